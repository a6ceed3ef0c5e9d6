/*
 * A plain holder for one nine-byte robot command: each setter stores one byte, and toBytes gives
 * them back in a fixed order for DataPackage to copy into its packet.
 */
package com.jalletia.hysdk.data;

/**
 * One command for the robot: which action to do, how often, how fast, and how its eyes light up.
 * DataPackage writes its nine bytes in the order of the fields below.
 */
public class DataFrame {
    /**
     * Must equal the length of the array toBytes builds, since DataPackage sizes its buffer as 5
     * plus this times the frame count.
     */
    public static final int LENGTH = 9;

    /**
     * Fields start at 0, so any setter that is never called sends a zero byte in its place.
     */
    private byte actionIndex;
    private byte handActionIndex;
    private byte footActionIndex;
    private byte actionCount;
    private byte actionSpeed;
    private byte lightColor;
    private byte lightModle;
    private byte breathInterval;
    private byte breathSleepInterval;

    public void setActionIndex(byte actionIndex) {
        this.actionIndex = actionIndex;
    }

    public void setHandActionIndex(byte handActionIndex) {
        this.handActionIndex = handActionIndex;
    }

    public void setFootActionIndex(byte footActionIndex) {
        this.footActionIndex = footActionIndex;
    }

    public void setActionCount(byte actionCount) {
        this.actionCount = actionCount;
    }

    public void setActionSpeed(byte actionSpeed) {
        this.actionSpeed = actionSpeed;
    }

    public void setLightColor(byte lightColor) {
        this.lightColor = lightColor;
    }

    public void setLightModle(byte lightModle) {
        this.lightModle = lightModle;
    }

    public void setBreathInterval(byte breathInterval) {
        this.breathInterval = breathInterval;
    }

    public void setBreathSleepInterval(byte breathSleepInterval) {
        this.breathSleepInterval = breathSleepInterval;
    }

    /**
     * Package-private, so only the data package reads these bytes; the array order is the wire
     * order, so reordering it changes the packet.
     */
    byte[] toBytes() {
        return new byte[]{actionIndex, handActionIndex, footActionIndex, actionCount, actionSpeed,
                lightColor, lightModle, breathInterval, breathSleepInterval};
    }
}
