/*
 * Main screen: on creation it sets up BleManager, shows the version label, requests permissions,
 * shows the privacy dialog on first install, decides whether to reconnect, and registers
 * BluetoothStateReceiver. The ivBluetooth icon reflects connection status and is updated from
 * three places: the scan of connected BLE devices in initView, BlueStatusMessage events, and the
 * receiver. The persisted "isConnect" and "BLEDevice" values decide in initBlue whether to connect
 * a given device, reconnect the saved one or scan. onDestroy resets them together with the static
 * BluetoothUtils fields. Buttons open feature screens, and two back presses within 2 s finish
 * every activity.
 */
package com.jalletia.robot_android.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.jalletia.hysdk.entity.BlueStatusMessage;
import com.jalletia.hysdk.utils.BluetoothUtils;
import com.jalletia.hysdk.utils.RobotBleListener;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.dialog.UserAgreementAndPrivacyDialog;
import com.jalletia.robot_android.utils.SharedPreferencesUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 */
public class SplashActivity extends BaseActivity {

    /**
     * Filled in by SplashActivity_ViewBinding, which assigns these fields directly, so they cannot
     * be private.
     */
    @BindView(R.id.hand_ibt)
    ImageButton handIBt;
    @BindView(R.id.programe_ibt)
    ImageButton programeIbt;
    @BindView(R.id.music_ibt)
    ImageButton musicIbt;
    @BindView(R.id.setting_ibt)
    ImageButton settingIbt;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.space_1)
    Space space1;
    @BindView(R.id.space_2)
    Space space2;
    @BindView(R.id.space_3)
    Space space3;
    @BindView(R.id.space_4)
    Space space4;
    @BindView(R.id.space_5)
    Space space5;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 guarantees the first
     * press only shows the toast.
     */
    private long mExitTime;
    /**
     * Request code passed with the permission request in requirePermission.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 99;
    @BindView(R.id.version_name_t)
    TextView versionNameT;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts as disconnected and is switched to the connected icon below only if BleManager
        // reports a live BLE link.
        ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_1);
        BleManager bleManager = BleManager.getInstance();
        // BleManager must be initialised before getAllConnectedDevice is called a few lines down.
        bleManager.init(MyApplication.getInstance());
        String versionName = MyApplication.getVersionName(this);
        // An empty or null version name leaves the label blank rather than showing the prefix
        // alone.
        if (TextUtils.isEmpty(versionName)) {
            versionNameT.setText("");
        } else {
            versionNameT.setText(getResources().getString(R.string.version_name1) + versionName);
        }
        requirePermission();
        // Defaults to true, so a fresh install with no stored value shows the privacy dialog.
        Boolean isFirstInstall = (Boolean) SharedPreferencesUtils.getParam(MyApplication.getContext(), "isFirstInstall", true);
        if (isFirstInstall) {
            // 展现用户隐私弹窗
            showPrivacyPolice();
        }
        //判断蓝牙连接状态
        boolean hasConnectedDevice = checkConnectDevice();
        // checkConnectDevice looks only at classic profiles (A2DP, headset, health); if one is
        // connected, initBlue(null) reconnects the saved device or scans, otherwise the
        // saved-connection flag is cleared.
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
        if (hasConnectedDevice) {
            initBlue(null);
        } else {
            SPUtils.getInstance().put("isConnect", false);
        }
        // Stops at the first device BleManager confirms as connected; one is enough to show the
        // connected icon.
        if (allConnectedDevice != null) {
            for (BleDevice bleDevice : allConnectedDevice) {
                LogUtils.d(bleDevice.getName());
                boolean connected = BleManager.getInstance().isConnected(bleDevice);
                if (connected) {
                    ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_3);
                    break;
                }
            }
        }
        // Registered after the initial check so broadcasts only update state that is already set;
        // onDestroy unregisters it.
        registerReceiver(stateChangeReceiver, makeFilter());
    }


    /**
     * Calls the hidden BluetoothAdapter.getConnectionState by reflection. If the adapter reports
     * STATE_CONNECTED, it walks the bonded devices and keeps those whose hidden isConnected
     * returns true. Any exception is printed and the devices collected so far are returned,
     * possibly none.
     */
    private List<BluetoothDevice> getConnectedBtDevice() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Method isConnectedMethod;
        Method getConnectionStateMethod;

        List<BluetoothDevice> deviceList = new ArrayList<>();

        try {
            // A null parameter array looks up the no-argument overload.
            getConnectionStateMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            getConnectionStateMethod.setAccessible(true);
            int state = (int) getConnectionStateMethod.invoke(bluetoothAdapter, (Object[]) null);

            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");

                Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();

                Log.i("BLUETOOTH", "devices:" + devices.size());

                for (BluetoothDevice device : devices) {
                    // 得到连接状态的方法
                    isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    // 打开权限
                    getConnectionStateMethod.setAccessible(true);

                    // The reflective result is boxed, so it is unboxed through Boolean before
                    // testing.
                    if ((Boolean) isConnectedMethod.invoke(device, (Object[]) null)) {
                        Log.i("BLUETOOTH-dh", "connected:" + device.getName());
                        deviceList.add(device);
                    }
                }
            }
            Log.e("getConnectedBtDevice", "deviceList.size() = " + deviceList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceList;
    }

    /**
     * Declining dismisses the dialog, waits 200 ms and finishes this activity. Agreeing stores
     * isFirstInstall=false so the dialog never reappears. The privacy link opens PolicyActivity
     * and leaves the dialog showing.
     */
    private void showPrivacyPolice() {
        new UserAgreementAndPrivacyDialog.Builder(this).setPositiveButton(new UserAgreementAndPrivacyDialog.OptionResultListener() {
            @Override
            public void onNotAgree(UserAgreementAndPrivacyDialog dialog) {
                dialog.dismiss();
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }

            @Override
            public void onAgree(UserAgreementAndPrivacyDialog dialog) {
                dialog.dismiss();
                SharedPreferencesUtils.setParam(MyApplication.getContext(), "isFirstInstall", false);
            }

            @Override
            public void onPrivacy() {
                startActivity(new Intent(SplashActivity.this, PolicyActivity.class));
            }
        }).create().show();
    }

    /*蓝牙扫描并连接*/
    public void initBlue(BluetoothDevice device) {

        // Three paths: a given device is connected directly; otherwise, if "isConnect" is set, the
        // saved "BLEDevice" JSON is deserialised and reconnected; in every other case a scan
        // starts. Gson returns null for a missing string, so bleDevice.getDevice() throws, and the
        // catch then clears the flag and scans.
        Log.e("initBlue===", "device = " + device);
        //初始化蓝牙连接管理器
        BluetoothUtils bluetoothUtils = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        if (device != null){
                bluetoothUtils.connect(device);
        }else if (SPUtils.getInstance().getBoolean("isConnect")) {
            String bleDeviceJson = SPUtils.getInstance().getString("BLEDevice");
            try {
                BleDevice bleDevice = new Gson().fromJson(bleDeviceJson, BleDevice.class);
                // A saved record without a device throws here and ends in the catch branch.
                if (bleDevice.getDevice().toString() != null) {
                    bluetoothUtils.connectDevices(bleDevice);
                } else {
                    SPUtils.getInstance().put("isConnect", false);
                    bluetoothUtils.scan();
                }
            } catch (Exception e) {
                LogUtils.d(e);
                SPUtils.getInstance().put("isConnect", false);
                bluetoothUtils.scan();
            }
        } else {
            bluetoothUtils.scan();
        }
    }


    private void requirePermission() {
        // Runtime permissions exist only from API 23; older versions grant them at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] neededPermissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            // Coarse location and storage are requested together under code 99.
            requestPermissions(neededPermissions, PERMISSION_REQUEST_LOCATION);
        }
    }

    @OnClick({R.id.setting_ibt, R.id.iv_bluetooth, R.id.hand_ibt, R.id.programe_ibt, R.id.music_ibt, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The on-screen back arrow uses the same double-press exit as the hardware back key.
            case R.id.iv_back:
                onBack();
                break;
            case R.id.setting_ibt:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.iv_bluetooth:
                //跳转到手机系统蓝牙设置
                Intent blueintent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                // Opens the system Bluetooth settings with request code 0, returning to this
                // screen afterwards.
                startActivityForResult(blueintent, 0);
                break;
            case R.id.hand_ibt:
                startActivity(new Intent(this, HandActivity.class));
                break;
            case R.id.programe_ibt:
                startActivity(new Intent(this, ProgrammeActivity.class));
                break;
            case R.id.music_ibt:
                startActivity(new Intent(this, MusicActivity.class));
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(BlueStatusMessage message) {
        super.onEventMainThread(message);
        int status = message.getStatus();
        LogUtils.d("onEventMainThread: -------------------");
        // Break and fail both show the disconnected icon; any other status value leaves the icon
        // unchanged.
        if (status == RobotBleListener.ConnectStatusBreak) {
            LogUtils.d("blueStautsChange: -------------break");
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_1);
        } else if (status == RobotBleListener.ConnectStatusSuccess) {
            LogUtils.d("blueStautsChange: -------------success");
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_3);
        } else if (status == RobotBleListener.ConnectStatusFail) {
            LogUtils.d("blueStautsChange: -------------fail");
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window background is removed before super.onCreate builds the screen.
        getWindow().getDecorView().setBackground(null);
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up in the window's decor view, so this must come after the
        // layout is in place.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    /*检测是否已有蓝牙设备连接上*/
    public boolean checkConnectDevice() {

        // 获取蓝牙适配器
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

//用于判断是否连接设备
        int state = -1;
        // 获取连接状态
        int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.A2DP);
        int headset = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
        int health = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEALTH);

//判断连接状态
        if (a2dp == BluetoothHeadset.STATE_CONNECTED) {
            // Any one of the three profiles being STATE_CONNECTED makes the result true; BLE GATT
            // links are not counted here.
            state = a2dp;
        } else if (headset == BluetoothHeadset.STATE_CONNECTED) {
            state = headset;
        } else if (health == BluetoothHeadset.STATE_CONNECTED) {
            state = health;
        } else {
            state = -1;
        }

//判断是否有设备连接
        return (state != -1);

    }

    @Override
    protected void onDestroy() {
        // Unregister Bluetooth state change Receiver
        super.onDestroy();
        // Clears the saved-connection flag and static BLE handles so a new instance starts from a
        // scan.
        SPUtils.getInstance().put("isConnect", false);
        BluetoothUtils.bleDevice = null;
        BluetoothUtils.gatt = null;
        if (stateChangeReceiver != null){
            unregisterReceiver(stateChangeReceiver);
        }
    }

    /**
     * Built when this activity is constructed, so it exists before initView registers it.
     */
    private BroadcastReceiver stateChangeReceiver = new BluetoothStateReceiver(this);

    /**
     * Covers the four actions BluetoothStateReceiver switches on; any other action reaches its
     * default branch.
     */
    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        //Notify when the Bluetooth device is turned on or off
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        //Notify that the bonding process has started
        intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        //Send monitoring pairing status
        intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        //Send monitoring connection device
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        //Send the listener to disconnect the device
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        return intentFilter;

    }

    /*连续点击两次退出应用*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs and onBack
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBack() {
        // Example: mExitTime=0, a press at t shows the toast and sets mExitTime=t. A second press
        // at t+1500 gives 1500≤2000, so every activity finishes; a press at t+2500 shows the toast
        // again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, getResources().getString(R.string.press_back_exit_app), Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            //销毁所有Activity界面
            List<Activity> activityList = application.getActivityList();
            for (Activity activity : activityList) {
                // Null entries in the list are skipped.
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

}
