/*
 * Stand-in for FastBle's connection callback (FastBle is not served by the package registries
 * here).
 */
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;

public abstract class BleGattCallback {
    /** The link is up and the device's services are known. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** The link could not be made. */
    public abstract void onConnectFail(BleDevice bleDevice);

    /** A link that was up has gone down. */
    public abstract void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status);
}
