/*
 * Stand-in for FastBle's BleManager (FastBle is not served by the package registries here). It
 * does the same work through Android's own Bluetooth LE API: scanning, connecting with service
 * discovery, writing a characteristic and turning on its notifications.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private ScanCallback scanCallback;
    /** The links that are up, by address. */
    private final Map<String, BluetoothGatt> gatts = new LinkedHashMap<>();
    /** Notification callbacks, by address and characteristic. */
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * Reports every device seen until cancelScan. Does nothing while Bluetooth is off.
     */
    public void scan(BleScanCallback callback) {
        // Unlike FastBle, whose scan stops after its configured timeout and reports onScanStarted
        // and onScanFinished, this stub has no timeout and calls only onScanning.
        cancelScan();
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (scanCallback == this) {
                    callback.onScanning(new BleDevice(result.getDevice()));
                }
            }
        };
        scanner.startScan(scanCallback);
    }

    public void cancelScan() {
        BluetoothLeScanner scanner = scanner();
        if (scanCallback != null && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
    }

    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    /**
     * Connects and discovers the device's services; success is reported only after both. A
     * device whose link is up is reported connected at once.
     */
    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        // FastBle reports onStartConnect before connecting; this stub's callback has no such
        // method.
        String mac = bleDevice.getMac();
        if (gatts.containsKey(mac)) {
            callback.onConnectSuccess(bleDevice, gatts.get(mac), BluetoothGatt.GATT_SUCCESS);
            return;
        }
        BluetoothGatt gatt = bleDevice.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!gatt.discoverServices()) {
                        gatt.disconnect();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    if (gatts.get(mac) == gatt) {
                        gatts.remove(mac);
                        callback.onDisConnected(bleDevice, gatt, status);
                    } else {
                        callback.onConnectFail(bleDevice);
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    gatts.put(mac, gatt);
                    callback.onConnectSuccess(bleDevice, gatt, status);
                } else {
                    gatt.disconnect();
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(mac + characteristic.getUuid());
                if (notifyCallback != null) {
                    notifyCallback.onCharacteristicChanged(characteristic.getValue());
                }
            }
        });
        if (gatt == null) {
            callback.onConnectFail(bleDevice);
        }
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid, byte[] data) {
        BluetoothGattCharacteristic characteristic = characteristic(bleDevice, serviceUuid, characteristicUuid);
        if (characteristic != null) {
            // The whole array goes out in one write and no result is reported. FastBle's write
            // takes a callback and by default splits data longer than 20 bytes into packets.
            characteristic.setValue(data);
            gatts.get(bleDevice.getMac()).writeCharacteristic(characteristic);
        }
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(bleDevice, serviceUuid, characteristicUuid);
        BluetoothGatt gatt = gatts.get(bleDevice.getMac());
        // Failures return silently here, while FastBle reports them to onNotifyFailure and a
        // success to onNotifySuccess.
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
        notifyCallbacks.put(bleDevice.getMac() + characteristic.getUuid(), callback);
    }

    private BluetoothGattCharacteristic characteristic(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        BluetoothGatt gatt = gatts.get(bleDevice.getMac());
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUuid));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
    }

    /** Never null. */
    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (BluetoothGatt gatt : gatts.values()) {
            devices.add(new BleDevice(gatt.getDevice()));
        }
        return devices;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && gatts.containsKey(bleDevice.getMac());
    }

    /** The link's end is reported to the connect callback. */
    public void disconnect(BleDevice bleDevice) {
        BluetoothGatt gatt = gatts.get(bleDevice.getMac());
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (BleDevice bleDevice : getAllConnectedDevice()) {
            disconnect(bleDevice);
        }
    }
}
