/*
 * Keeps one Bluetooth LE link to the robot through the BleManager library. scan or connect opens
 * the link, and connectDevices then stores the device and its GATT in static fields, saves them
 * through SPUtils and subscribes to notifications; sendData writes through the same service and
 * characteristic. Every connection change and each notification is posted to the main looper, so
 * listeners and EventBus subscribers run on the UI thread. The listener is static and stays set
 * across instances until cleanEvent clears it.
 */
package com.jalletia.hysdk.utils;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.jalletia.hysdk.entity.BlueStatusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * The Bluetooth LE link to the robot. Connection changes are posted on the main thread as a
 * BlueStatusMessage and handed to the registered RobotBleListener, and so are the robot's
 * notifications. A connected robot is saved under SPUtils "isConnect" and "BLEDevice" (its JSON)
 * so that the screens can restore it.
 */
public class BluetoothUtils {
    /** The robot advertises a name that starts with this. */
    public static final String ROBOT_NAME_PREFIX = "Rock Mars";
    /**
     * This service and characteristic carry both the notifications from the robot and the writes
     * to it.
     */
    public static final String SERVICE_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String CHARACTERISTIC_UUID = "0000ffe1-0000-1000-8000-00805f9b34fb";

    /**
     * Set only on a successful connection and cleared when that same GATT disconnects; sendData
     * reads it to decide whether to write.
     */
    public static BleDevice bleDevice;
    public static BluetoothGatt gatt;

    private static BluetoothUtils instance;
    private static RobotBleListener robotBleListener;
    /**
     * Bound to the main looper, so report and the notification callback reach listeners on the UI
     * thread whatever thread the library calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BluetoothUtils(Context context) {
        // BleManager is set up once, with the application context taken from whichever context
        // first reaches getInstance.
        BleManager.getInstance().init((Application) context.getApplicationContext());
    }

    /**
     * The one instance; type is not used by this version of the SDK.
     */
    public static synchronized BluetoothUtils getInstance(Context context, int type) {
        // The method is synchronized on the class, so two threads calling at once still build only
        // one instance.
        if (instance == null) {
            instance = new BluetoothUtils(context);
        }
        return instance;
    }

    public void setRobotBleListener(RobotBleListener listener) {
        robotBleListener = listener;
    }

    public static void cleanEvent() {
        robotBleListener = null;
    }

    /**
     * Connects the first robot found.
     */
    public void scan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanning(BleDevice device) {
                String name = device.getName();
                // Devices that advertise no name are skipped. The scan is cancelled before
                // connecting, so only the first matching robot is taken.
                if (name != null && name.startsWith(ROBOT_NAME_PREFIX)) {
                    BleManager.getInstance().cancelScan();
                    connectDevices(device);
                }
            }
        });
    }

    public void connect(BluetoothDevice device) {
        connectDevices(new BleDevice(device));
    }

    public void connectDevices(BleDevice device) {
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt deviceGatt, int status) {
                bleDevice = device;
                gatt = deviceGatt;
                SPUtils.getInstance().put("isConnect", true);
                SPUtils.getInstance().put("BLEDevice", new Gson().toJson(device));
                BleManager.getInstance().notify(device, SERVICE_UUID, CHARACTERISTIC_UUID, new BleNotifyCallback() {
                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // The data array is passed on as received, on the main thread, and dropped
                        // when no listener is set.
                        mainHandler.post(() -> {
                            if (robotBleListener != null) {
                                robotBleListener.blueValueChange(data);
                            }
                        });
                    }
                });
                // Success is reported after the device and GATT are stored and notifications are
                // requested, so a listener told of success finds those fields set.
                report(RobotBleListener.ConnectStatusSuccess);
            }

            @Override
            public void onConnectFail(BleDevice device) {
                report(RobotBleListener.ConnectStatusFail);
            }

            @Override
            public void onDisConnected(BleDevice device, BluetoothGatt deviceGatt, int status) {
                // Only a disconnect of the GATT currently stored clears the fields, so a late
                // callback from an older link leaves a newer one in place; the saved flag is set
                // to false either way.
                if (gatt == deviceGatt) {
                    bleDevice = null;
                    gatt = null;
                }
                SPUtils.getInstance().put("isConnect", false);
                report(RobotBleListener.ConnectStatusBreak);
            }
        });
    }

    private void report(int status) {
        mainHandler.post(() -> {
            EventBus.getDefault().post(new BlueStatusMessage(status));
            if (robotBleListener != null) {
                robotBleListener.blueStautsChange(status);
            }
        });
    }

    /**
     * Writes to the robot; nothing happens while no robot is connected.
     */
    public void sendData(byte[] data) {
        if (bleDevice != null && BleManager.getInstance().isConnected(bleDevice)) {
            BleManager.getInstance().write(bleDevice, SERVICE_UUID, CHARACTERISTIC_UUID, data);
        }
    }
}
