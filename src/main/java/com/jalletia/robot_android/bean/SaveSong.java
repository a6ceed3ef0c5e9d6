/*
 * Plain bean for one SAVE_SONG row. SaveSongDao fills it through the full constructor when loading
 * and reads it back through the getters when binding, and setId is how a new row's id reaches it
 * after insert.
 */
package com.jalletia.robot_android.bean;

/**
 * Row of table SAVE_SONG, mapped by SaveSongDao: a local song the editor has saved actions for.
 * Its actions are the ActionBean rows with the same name.
 */
public class SaveSong {
    /**
     * Null until the row is inserted; the DAO then sets it from the row id.
     */
    private Long id;
    private String name;
    private String singer;
    /**
     * Primitive, like duration, albumId, songId and saveStaus, so their columns are declared NOT
     * NULL; only id and the String fields may be null.
     */
    private long size;
    private int duration;
    private String path;
    private long albumId;
    /** The media store's id of the song. */
    private long songId;
    private int saveStaus;
    private String saveDuration;

    /**
     * Parameters follow the table's column order, which is how SaveSongDao.readEntity passes
     * cursor values. Swapping two of the same type, such as albumId and songId, would still
     * compile.
     */
    public SaveSong(Long id, String name, String singer, long size, int duration, String path, long albumId,
                    long songId, int saveStaus, String saveDuration) {
        this.id = id;
        this.name = name;
        this.singer = singer;
        this.size = size;
        this.duration = duration;
        this.path = path;
        this.albumId = albumId;
        this.songId = songId;
        this.saveStaus = saveStaus;
        this.saveDuration = saveDuration;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return this.singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getSongId() {
        return this.songId;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public int getSaveStaus() {
        return this.saveStaus;
    }

    public void setSaveStaus(int saveStaus) {
        this.saveStaus = saveStaus;
    }

    public String getSaveDuration() {
        return this.saveDuration;
    }

    public void setSaveDuration(String saveDuration) {
        this.saveDuration = saveDuration;
    }
}
