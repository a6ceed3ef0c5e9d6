/*
 * Stand-in for FastBle's scan callback (FastBle is not served by the package registries here).
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public abstract class BleScanCallback {
    /** Called for each advertisement seen while scanning. */
    public abstract void onScanning(BleDevice bleDevice);
}
