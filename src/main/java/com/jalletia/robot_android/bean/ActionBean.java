/*
 * Holds one action step as plain fields: a nullable Long id, name and path, and int values for
 * timing, action, eyes, eye mode, speed, drawable resource, order and tab count, plus an edit
 * flag. ActionBeanDao maps each field to a column of the ACTION_BEAN table. It uses the full
 * constructor when reading rows and the getters when writing them. ProgrammeActionAdapter displays
 * the resource, eyes, speed and duration.
 */
package com.jalletia.robot_android.bean;

public class ActionBean {
    /**
     * Null until the entity is inserted; ActionBeanDao then sets it to the new row id, and its
     * hasKey tests this field for null.
     */
    private Long id;
    private String name;
    /**
     * ProgrammeActionAdapter divides this by 1000 and labels the result in seconds, so the value
     * is in milliseconds.
     */
    private int duration;
    private int startTime;
    private int endTime;
    private String path;
    private int action;
    /**
     * Passed to LightMode.programmeMode2Res to pick the eye icon shown in the list.
     */
    private int eyes;
    private int eyesMode;
    /**
     * Passed to SpeedMode.programmeMode2Res to pick the speed icon shown in the list.
     */
    private int speed;
    /**
     * Used as a drawable resource id when decoding the GIF shown for this action.
     */
    private int res;
    private int sortNum;
    private int tabCount;
    /**
     * Stored in the database as an integer, 1 for true and 0 for false.
     */
    private boolean isEdit;
    /**
     * Parameter order matches the column order 0 to 13 that ActionBeanDao.readEntity reads, so a
     * new field must be added in the same position in both.
     */
    public ActionBean(Long id, String name, int duration, int startTime, int endTime, String path, int action, int eyes, int eyesMode, int speed, int res, int sortNum,
                      int tabCount, boolean isEdit) {
        this.id = id;
        this.name = name;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.path = path;
        this.action = action;
        this.eyes = eyes;
        this.eyesMode = eyesMode;
        this.speed = speed;
        this.res = res;
        this.sortNum = sortNum;
        this.tabCount = tabCount;
        this.isEdit = isEdit;
    }
    /**
     * Leaves id, name and path null, the numbers 0 and isEdit false.
     */
    public ActionBean() {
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
    public int getDuration() {
        return this.duration;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }
    public int getStartTime() {
        return this.startTime;
    }
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
    public int getEndTime() {
        return this.endTime;
    }
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
    public String getPath() {
        return this.path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public int getAction() {
        return this.action;
    }
    public void setAction(int action) {
        this.action = action;
    }
    public int getEyes() {
        return this.eyes;
    }
    public void setEyes(int eyes) {
        this.eyes = eyes;
    }
    public int getEyesMode() {
        return this.eyesMode;
    }
    public void setEyesMode(int eyesMode) {
        this.eyesMode = eyesMode;
    }
    public int getSpeed() {
        return this.speed;
    }
    public void setSpeed(int speed) {
        this.speed = speed;
    }
    public int getRes() {
        return this.res;
    }
    public void setRes(int res) {
        this.res = res;
    }
    public int getSortNum() {
        return this.sortNum;
    }
    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
    public int getTabCount() {
        return this.tabCount;
    }
    public void setTabCount(int tabCount) {
        this.tabCount = tabCount;
    }
    /**
     * Named getIsEdit rather than isEdit; ActionBeanDao calls it by this name.
     */
    public boolean getIsEdit() {
        return this.isEdit;
    }
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Lists every field, including the id, which is null for an entity not yet inserted.
     */
    @Override
    public String toString() {
        return "ActionBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", duration=" + duration +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", path='" + path + '\'' +
                ", action=" + action +
                ", eyes=" + eyes +
                ", eyesMode=" + eyesMode +
                ", speed=" + speed +
                ", res=" + res +
                ", sortNum=" + sortNum +
                ", tabCount=" + tabCount +
                ", isEdit=" + isEdit +
                '}';
    }
}
