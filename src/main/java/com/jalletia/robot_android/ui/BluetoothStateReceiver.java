/*
 * Reacts to system Bluetooth broadcasts for the splash screen: adapter power changes, bond
 * changes, and low-level link connects and disconnects. It shares state with the rest of the app
 * through the static BluetoothUtils.bleDevice and the "isConnect" preference. It also writes the
 * splash activity's ivBluetooth icon directly, so it only works while that activity's views are
 * bound. A link from a device whose name starts with the robot prefix drops all BLE connections
 * and, one second later, starts a fresh connect through the activity's initBlue.
 */
package com.jalletia.robot_android.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.clj.fastble.BleManager;
import com.jalletia.hysdk.utils.BluetoothUtils;
import com.jalletia.robot_android.R;

class BluetoothStateReceiver extends BroadcastReceiver {

    /**
     * Strong reference used to reach the bound icon and the activity's public checks; the receiver
     * is registered in initView and unregistered in onDestroy.
     */
    private final SplashActivity activity;

    BluetoothStateReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtils.d("蓝牙", "" + intent.getAction());
        // Present only on device broadcasts; adapter state broadcasts carry no device, and that
        // branch never reads it.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // A String switch throws NullPointerException on a null action, but the filter from
        // makeFilter only admits the four actions handled below.
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                    /*在BluetoothAdapter.ACTION_STATE_CHANGED检测应通过BluetoothAdapter.EXTRA_STATE
                    mode所有可能值如下：
                     10 STATE_OFF 本地蓝牙适配器已关闭
                     12 STATE_ON 本地蓝牙适配器打开并可以使用
                     11 STATE_TURNING_ON 本地蓝牙适配器正在打开，但是还没有用于连接设备
                     13 STATE_TURNING_OFF本地蓝牙适配器正在关闭，并且断开所有连接*/
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    // When the adapter is off, the saved connection is marked stale, the tracked
                    // BLE device is dropped and the icon shows disconnected.
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.d("STATE_OFF", "蓝牙");
                        // With "isConnect" false, the next initBlue(null) skips the saved
                        // "BLEDevice" record and scans instead.
                        SPUtils.getInstance().put("isConnect", false);
                        if (BluetoothUtils.bleDevice != null) {
                            BleManager.getInstance().disconnect(BluetoothUtils.bleDevice);
                        }
                        activity.ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_1);

                        break;
                    // The other three states are only logged; the default 0 from getIntExtra
                    // matches no case.
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.d("STATE_TURNING_ON", "蓝牙正在打开");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.d("STATE_ON", "蓝牙已打开");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.d("STATE_TURNING_OFF", "蓝牙开关手动关闭");
                        break;
                }
                break;

            // Receives a notification that the bond state has changed.
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                LogUtils.d("aaa", "device name: " + device.getName());
                // The default -1 matches no bond state, so an intent without the extra falls
                // through silently.
                switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)) {
                    case BluetoothDevice.BOND_NONE:
                        //未配对
                        LogUtils.d("aaa", "BOND_NONE 删除配对");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        //配对中
                        LogUtils.d("aaa", "BOND_BONDING 正在配对");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        //配对完成
                        LogUtils.d("aaa", "BOND_BONDED 配对成功");
                        break;
                }
                break;

            //Listen to the device and connect
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                LogUtils.d("onConnect:" + device.getName() + device.getAddress());
                // The null check must come before startsWith; links from devices with other names
                // are ignored.
                if (device.getName() != null && device.getName().startsWith(BluetoothUtils.ROBOT_NAME_PREFIX)) {
                    //主动断开连接
                    BleManager.getInstance().disconnectAllDevice();
                    // Runs on the main thread's looper, since onReceive runs there for this
                    // registration. After 1000 ms initBlue gets the non-null device and connects
                    // to it directly; hasConnectedDevice is only logged.
                    new Handler().postDelayed(() -> {
                        boolean hasConnectedDevice = activity.checkConnectDevice();
                        LogUtils.d("ACTION_ACL_CONNECTED:  " + (hasConnectedDevice ? "已经有蓝牙设备连接 " : "无蓝牙设备连接"));
                        Log.e("initBlue===", "设备已连接");
                        activity.initBlue(device);
                    }, 1000);
                }
                break;

            //Listen for device disconnection
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                LogUtils.d("onDisConnect:");
                // Any device's disconnection resets the icon and drops the tracked BLE device,
                // robot or not.
                activity.ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_1);
                if (BluetoothUtils.bleDevice != null) {
                    BleManager.getInstance().disconnect(BluetoothUtils.bleDevice);
                }
                break;
            default:
                break;
        }
    }
}
