package com.jalletia.robot_android.bean;

/**
 * Row of table DEMO_MUSIC_BEAN, mapped by DemoMusicBeanDao: one built-in song. Its actions are the
 * ActionBean rows with the same name.
 */
public class DemoMusicBean {
    private Long id;
    private String name;
    private int duration;
    private String saveDuration;
    /**
     * The string resource that names the song's raw file.
     */
    private String path;
    /**
     * Not stored.
     */
    private boolean isPlaying;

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

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getSaveDuration() {
        return this.saveDuration;
    }

    public void setSaveDuration(String saveDuration) {
        this.saveDuration = saveDuration;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean getIsPlaying() {
        return this.isPlaying;
    }
}
