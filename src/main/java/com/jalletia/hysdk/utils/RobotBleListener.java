/*
 * Callbacks for Bluetooth connection status, given as one of three constants, and for received
 * bytes.
 */
package com.jalletia.hysdk.utils;

public interface RobotBleListener {
    public final static int ConnectStatusSuccess = 1;
    public final static int ConnectStatusFail = 0;
    public final static int ConnectStatusBreak = -1;
    void blueStautsChange(int status);
    void blueValueChange(byte[] value);
}
