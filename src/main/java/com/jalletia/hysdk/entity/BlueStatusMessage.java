package com.jalletia.hysdk.entity;

/**
 * Event posted on the main thread whenever the link to the robot changes. status carries
 * RobotBleListener's ConnectStatusSuccess (1), ConnectStatusFail (0) or ConnectStatusBreak (-1).
 */
public class BlueStatusMessage {
    private final int status;

    public BlueStatusMessage(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
