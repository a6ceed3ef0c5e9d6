/*
 * Stand-in for FastBle's BleDevice (FastBle is not served by the package registries here): a
 * Bluetooth LE device known by name and address. Only these two are kept, so it survives a Gson
 * round trip; the BluetoothDevice is fetched from the adapter again by address.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private String name;
    private String mac;
    private transient BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
        this.name = device.getName();
        this.mac = device.getAddress();
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Throws IllegalArgumentException when the address is missing or malformed.
     */
    public BluetoothDevice getDevice() {
        if (device == null) {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        }
        return device;
    }
}
