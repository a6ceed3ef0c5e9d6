package com.jalletia.hysdk.entity;

/**
 * One piece of music: a song from the device's media store, or a built-in demo song whose path is
 * its name.
 */
public class Song {
    public String name;
    public String singer;
    /** File size in bytes. */
    public long size;
    /** Length in milliseconds. */
    public int duration;
    public String path;
    public long albumId;
    /** The media store's id of the song. */
    public long id;
    public int saveStaus;
    public String saveDuration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
