/*
 * Checks the byte layout of the robot packages that DataPackage builds, plus LocalMusicUtils'
 * media-store query and time format, with Robolectric supplying the content resolver.
 */
package com.jalletia.hysdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.provider.MediaStore;

import com.jalletia.hysdk.data.DataFrame;
import com.jalletia.hysdk.data.DataPackage;
import com.jalletia.hysdk.entity.Song;
import com.jalletia.hysdk.utils.LocalMusicUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    /**
     * Hand and foot indexes are action plus one and plus two, so the expected bytes show their
     * order; the other six fields are fixed and sum to 25.
     */
    private static DataFrame frame(DataPackage dataPackage, int action) {
        DataFrame frame = dataPackage.createDataFrame();
        frame.setActionIndex((byte) action);
        frame.setHandActionIndex((byte) (action + 1));
        frame.setFootActionIndex((byte) (action + 2));
        frame.setActionCount((byte) 8);
        frame.setActionSpeed((byte) 3);
        frame.setLightColor((byte) 7);
        frame.setLightModle((byte) 4);
        frame.setBreathInterval((byte) 2);
        frame.setBreathSleepInterval((byte) 1);
        return frame;
    }

    @Test
    public void aPackageCarriesItsFramesInOrderAndAByteSum() {
        DataPackage dataPackage = new DataPackage(50);
        // Created from the package but never appended, so the frame count stays 2 and its bytes
        // must not appear.
        DataFrame unsent = frame(dataPackage, 1);
        dataPackage.appendFrame(frame(dataPackage, 0x70));
        dataPackage.appendFrame(frame(dataPackage, 0x7D));
        byte[] bytes = dataPackage.toBytes();
        // The last byte sums everything after 0xAA 0x55 and keeps the low eight bits: 50 + 2 + 339
        // + 25 + 378 + 25 = 819, and 819 & 0xFF = 51.
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 0x32, 2,
                0x70, 0x71, 0x72, 8, 3, 7, 4, 2, 1,
                0x7D, 0x7E, 0x7F, 8, 3, 7, 4, 2, 1,
                (byte) ((0x32 + 2 + 0x70 * 3 + 3 + 25 + 0x7D * 3 + 3 + 25) & 0xFF)}, bytes);
    }

    @Test
    public void theStopRecordingPackageHasNoFrame() {
        // With no frames the count byte is 0 and the sum is just the 12.
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 12, 0, 12}, new DataPackage(12).toBytes());
    }

    @Test
    public void localMusicIsTheMediaStoresMusicOnly() {
        ContentValues music = new ContentValues();
        music.put(MediaStore.Audio.Media.TITLE, "Morning Song");
        music.put(MediaStore.Audio.Media.ARTIST, "Band");
        music.put(MediaStore.Audio.Media.DURATION, 65000);
        music.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        ContentValues ringtone = new ContentValues(music);
        ringtone.put(MediaStore.Audio.Media.TITLE, "Bell");
        ringtone.put(MediaStore.Audio.Media.IS_MUSIC, 0);
        // The ringtone goes in first, so a query that took the first row instead of filtering on
        // IS_MUSIC would fail.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ringtone);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, music);

        List<Song> songs = LocalMusicUtils.getMusics(RuntimeEnvironment.getApplication());
        assertEquals(1, songs.size());
        assertEquals("Morning Song", songs.get(0).getName());
        assertEquals("Band", songs.get(0).singer);
        // The stored 65000 ms reads as 01:05, with minutes and seconds padded to two digits.
        assertEquals("01:05", LocalMusicUtils.formatTime(songs.get(0).duration));
        // 3661000 ms is 61 minutes and 1 second, and the minutes are not folded into hours.
        assertEquals("61:01", LocalMusicUtils.formatTime(3661000));
    }
}
