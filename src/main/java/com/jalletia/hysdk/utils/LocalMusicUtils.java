/*
 * Reads the device's music from the media store into Song objects and formats song lengths as
 * minutes and seconds.
 */
package com.jalletia.hysdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.jalletia.hysdk.entity.Song;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicUtils {

    /**
     * The music in the device's media store, in title order. An unreadable store gives an empty
     * list.
     */
    public static List<Song> getMusics(Context context) {
        List<Song> list = new ArrayList<>();
        // Selects rows on external storage whose IS_MUSIC is not "0", sorted by title; the null
        // projection returns every column.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                MediaStore.Audio.Media.TITLE);
        // A null cursor gives the empty list without reading anything.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                Song song = new Song();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent; a
                // null TITLE, ARTIST or DATA stays null in the Song.
                song.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                song.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                song.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                song.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                song.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                song.albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                song.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                list.add(song);
            }
        } finally {
            // Closed in finally, so an exception thrown while reading rows still releases the
            // cursor.
            cursor.close();
        }
        return list;
    }

    /**
     * Milliseconds as mm:ss, e.g. 65000 gives "01:05"; minutes go past 59 rather than wrap.
     */
    public static String formatTime(long time) {
        // Integer division drops the leftover milliseconds: 3,725,999 ms is 3725 s, which gives
        // "62:05".
        long seconds = time / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
