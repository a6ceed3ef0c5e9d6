/*
 * Stand-in for FastBle's notification callback (FastBle is not served by the package registries
 * here).
 */
package com.clj.fastble.callback;

public abstract class BleNotifyCallback {
    /** The device sent a new value of the characteristic. */
    public abstract void onCharacteristicChanged(byte[] data);
}
