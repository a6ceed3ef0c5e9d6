/*
 * Lists the stored demo songs and, while one plays, drives the robot over Bluetooth with the
 * actions stored under that song's name. initView loads the songs and the action DAO, wires the
 * row play and stop callbacks, and tries to connect the robot through a classic profile device, a
 * saved BLE device or a scan. playMusic sends the first action frame, then starts a MediaPlayer
 * and a thread that posts the playback position every 100 ms to MyHandler on the main thread.
 * MyHandler advances actionIndex as each action's end time passes and pauses after the last one.
 * pauseMusic and onDestroy must clear isPlaying before endPlayThread joins that thread.
 */
package com.jalletia.robot_android.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.jalletia.hysdk.data.DataFrame;
import com.jalletia.hysdk.data.DataPackage;
import com.jalletia.hysdk.entity.BlueStatusMessage;
import com.jalletia.hysdk.utils.BluetoothUtils;
import com.jalletia.hysdk.utils.ByteUtils;
import com.jalletia.hysdk.utils.RobotBleListener;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.adapter.DemoMusicListAdapter;
import com.jalletia.robot_android.bean.ActionBean;
import com.jalletia.robot_android.bean.ActionBeanDao;
import com.jalletia.robot_android.bean.DemoMusicBean;
import com.jalletia.robot_android.bean.DemoMusicBeanDao;
import com.jalletia.robot_android.dialog.TipBtNotConnectDialog;
import com.jalletia.robot_android.utils.SharedPreferencesUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class MusicActivity extends BaseActivity {


    /**
     * Poll period in milliseconds for PlayMusicThread, which is how often MyHandler compares the
     * position with the current action's end time.
     */
    public static final int THR_PLAY_FRAME = 100;
    @BindView(R.id.list_v)
    RecyclerView listV;

    private DemoMusicListAdapter listAdapter;
    /**
     * Filled from the database on each initView, replacing any earlier contents, and then handed
     * to the adapter.
     */
    private List<DemoMusicBean> dataList = new ArrayList<>();

    /**
     * Set by playMusic; when non-null, onPlay takes the pause-and-replace branch, and only then
     * does onStop pause.
     */
    private DemoMusicBean currentPlayMusicBean = null;

    private ActionBeanDao actionBeanDao;
    private int tapCount = 8;

    /**
     * Package type given to every DataPackage built by both sendCommand overloads.
     */
    private int dataPackageType = 0x32;

    /**
     * Actions of the current song in query order; MyHandler indexes it with actionIndex, so it
     * must be filled before the poll thread starts.
     */
    private List<ActionBean> actionBeanList = new ArrayList<>();

    //执行到第几个
    private   int actionIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The guard stops a repeated initView from building a second adapter and callback, while
        // the song list below is still reloaded every time.
        if (listAdapter == null) {
            listAdapter = new DemoMusicListAdapter(new ArrayList<DemoMusicBean>(), this);
            listAdapter.setCallback(new DemoMusicListAdapter.Callback() {
                @Override
                public void onPlay(DemoMusicBean demoMusicBean, View playV, View stopV) {
                    // Playing is allowed only when the status stored in preferences equals
                    // ConnectStatusSuccess; otherwise the not-connected dialog is shown.
                    if (((Integer) SharedPreferencesUtils.getBtStatus(MusicActivity.this, 0)) == RobotBleListener.ConnectStatusSuccess) {
                        if (currentPlayMusicBean == null) {
                            playMusic(demoMusicBean);
                            playV.setVisibility(View.GONE);
                            stopV.setVisibility(View.VISIBLE);
                            mPlayV = playV;
                            mStopV = stopV;
                        } else {
                            // Another song is running, so pauseMusic ends its poll thread and
                            // sends the stop frame before playMusic replaces the player and the
                            // action list.
                            pauseMusic();
                            playMusic(demoMusicBean);
                            //将上一次显示暂停的控件重置
                            if (mPlayV != null && mStopV != null) {
                                mPlayV.setVisibility(View.VISIBLE);
                                mStopV.setVisibility(View.GONE);
                            }
                            playV.setVisibility(View.GONE);
                            stopV.setVisibility(View.VISIBLE);
                            // These row buttons are remembered so the next play, or the end of the
                            // action list, can switch them back.
                            mPlayV = playV;
                            mStopV = stopV;
                        }
                    } else {
                        //显示未连接蓝牙的对话框
                        showBtNotConnectedDialog();
                    }
                }

                @Override
                public void onStop(DemoMusicBean demoMusicBean, View playV, View stopV) {
                    if (((Integer) SharedPreferencesUtils.getBtStatus(MusicActivity.this, 0)) == RobotBleListener.ConnectStatusSuccess) {
                        // Stop does nothing unless a song was started, so a second tap is ignored.
                        if (currentPlayMusicBean != null) {
                            pauseMusic();
                            playV.setVisibility(View.VISIBLE);
                            stopV.setVisibility(View.GONE);
                            mPlayV = playV;
                            mStopV = stopV;

                            // Clearing it makes the next onPlay take the fresh-start branch
                            // without another pause.
                            currentPlayMusicBean = null;
                        }
                    } else {
                        //显示未连接蓝牙的对话框
                        showBtNotConnectedDialog();
                    }

                }
            });
            listV.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            listV.setAdapter(listAdapter);
        }
        //获取数据库的数据
        DemoMusicBeanDao demoMusicBeanDao = MyApplication.getInstance().getDaoSession().getDemoMusicBeanDao();
        actionBeanDao = MyApplication.getInstance().getDaoSession().getActionBeanDao();
        dataList.clear();
        List<DemoMusicBean> list = demoMusicBeanDao.queryBuilder().build().list();
        dataList.addAll(list);
        listAdapter.update(dataList);


        // There are three cases. A classic profile is connected and BleManager has no device, so
        // the first device from getConnectDevice is connected directly, or initBlue(null) runs if
        // none is found. A classic profile is connected and BleManager already has devices, so
        // initBlue(null) runs. No profile is connected, so isConnect is stored as false and
        // nothing is started.
        boolean checkConnectDevice = checkConnectDevice();
        //获取到已经连接上的设备
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
        List<BluetoothDevice> connectDevice = null;


        if (checkConnectDevice) {
            if (allConnectedDevice.size() == 0) {
                connectDevice = getConnectDevice();
                if (connectDevice.size() > 0) {
                    initBlue(connectDevice.get(0));

                } else {
                    initBlue(null);
                }
            } else {
                initBlue(null);
            }
        } else {
            SPUtils.getInstance().put("isConnect",false);
        }

    }

    /**
     * Returns the bonded devices that report themselves connected, or an empty list when the
     * adapter is not in STATE_CONNECTED. Any reflection failure is printed, and whatever was
     * collected up to that point is returned.
     */
    private List<BluetoothDevice> getConnectDevice() {
        List<BluetoothDevice> devices = new ArrayList<>();


        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // 通过反射获取隐藏方法getConnectionState和isConnected，过滤出已经连接的已配对设备

        int state = 0;
        try {
            Method methodGetConnectState = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class<?>[]) null);
            methodGetConnectState.setAccessible(true);
            state = (int) methodGetConnectState.invoke(mBluetoothAdapter, (Object[]) null);
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
                Log.i("BLUETOOTH", "devices:" + bondedDevices.size());
                for (BluetoothDevice device : bondedDevices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    methodGetConnectState.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        Log.i("BLUETOOTH", "connected:" + device.getName());
                        //true为连接  能拿到当前连接设备的信息
                        devices.add(device);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return devices;
    }

    /**
     * 检测是否有蓝牙设备通过 A2DP、HEADSET 或 HEALTH 中的一种协议连接
     */
    public boolean checkConnectDevice() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // flag keeps a profile state only when it equals STATE_CONNECTED, so the result is true
        // when any of the three profiles is connected.
        int flag = -1;
        int a2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        int headset = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        int health = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);

        // 查看是否蓝牙是否连接到三种设备的一种，以此来判断是否处于连接状态还是打开并没有连接的状态
        if (a2dp == BluetoothProfile.STATE_CONNECTED) {
            flag = a2dp;
        } else if (headset == BluetoothProfile.STATE_CONNECTED) {
            flag = headset;
        } else if (health == BluetoothProfile.STATE_CONNECTED) {
            flag = health;
        }
        return flag != -1;
    }

    /**
     * Connects the robot link through the BluetoothUtils singleton. A given device is connected
     * directly. With null, the device saved as JSON under BLEDevice is reconnected when isConnect
     * is true; otherwise a scan starts.
     */
    public void initBlue(BluetoothDevice bluetoothDevice) {
        BluetoothUtils bluetoothUtils = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        if (bluetoothDevice != null) {
            bluetoothUtils.connect(bluetoothDevice);
        } else {
            boolean isConnect = SPUtils.getInstance().getBoolean("isConnect");
            if (isConnect) {
                String bleDeviceJson = SPUtils.getInstance().getString("BLEDevice");
                try {
                    BleDevice bleDevice = new Gson().fromJson(bleDeviceJson, BleDevice.class);
                    if (bleDevice.getDevice().toString() == null) {
                        SPUtils.getInstance().put("isConnect", false);
                        bluetoothUtils.scan();
                    } else {
                        bluetoothUtils.connectDevices(bleDevice);
                    }

                } catch (Exception e) {
                    // Any exception while reading the saved device, such as unparseable JSON or a
                    // missing device inside it, clears the flag and falls back to a scan.
                    LogUtils.d(e);
                    SPUtils.getInstance().put("isConnect", false);
                    bluetoothUtils.scan();
                }

            } else {
                bluetoothUtils.scan();
            }
        }

    }

    boolean isExecute = false;

    /**
     * Actions are sequenced only by end time: the first is sent at once, and each later one is
     * sent when the previous end time passes. The list, the player and actionIndex are set before
     * the thread starts because MyHandler reads them as soon as positions arrive.
     */
    private void playMusic(DemoMusicBean demoMusicBean) {
        //播放音乐
        currentPlayMusicBean = demoMusicBean;
        actionBeanList.clear();
        List<ActionBean> actionBeans =
                actionBeanDao.queryBuilder()
                        .where(ActionBeanDao.Properties.Name.eq(demoMusicBean.getName())).list();

        actionBeanList.addAll(actionBeans);

        initMediaPlayer(demoMusicBean);
        isPlaying = true;
        actionIndex = 0;
        isExecute = false;

        // This requires at least one stored action for the song, since index 0 is read here.
        sendCommand(actionBeanList.get(actionIndex));

        mediaPlayer.start();
        //用handler来发送
        playThread = new Thread(new PlayMusicThread());
        playThread.start();
    }

    private void pauseMusic() {

        // isPlaying is cleared first because the interrupt in endPlayThread only cuts the sleep
        // short. The thread catches it and keeps looping until isPlaying is false, so otherwise
        // the join would not return.
        isPlaying = false;
        endPlayThread();


        // The stop frame is sent after the poll thread is gone and its queued positions are
        // removed, so no queued position can send another action after it.
        sendCommand((byte)0x4d , (byte) 0x08);
        mediaPlayer.pause();

    }

    private MediaPlayer mediaPlayer;

    /**
     * Replaces the player: an earlier instance is stopped if playing, then reset and released, and
     * a new one is created from the raw resource whose string matches the song path. A path
     * matching none of the five strings leaves mediaPlayer null.
     */
    private void initMediaPlayer(DemoMusicBean demoMusicBean) {
        try {
            if (null != mediaPlayer) {
                //释放其占用的系统资源，以便让其他音频设备使用
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (TextUtils.equals(demoMusicBean.getPath(), getResources().getString(R.string.twinkle_twinkle_little_star))) {
                mediaPlayer = MediaPlayer.create(MusicActivity.this,R.raw.twinkle_twinkle_little_star);
            }else if (TextUtils.equals(demoMusicBean.getPath(), getResources().getString(R.string.pulling_the_radish))) {
                mediaPlayer = MediaPlayer.create(MusicActivity.this,R.raw.pulling_the_radish);
            }else if (TextUtils.equals(demoMusicBean.getPath(), getResources().getString(R.string.catch_a_loach))) {
                mediaPlayer = MediaPlayer.create(MusicActivity.this,R.raw.catch_a_loach);
            }else if (TextUtils.equals(demoMusicBean.getPath(), getResources().getString(R.string.two_tigers))) {
                mediaPlayer = MediaPlayer.create(MusicActivity.this,R.raw.two_tigers);
            }else if (TextUtils.equals(demoMusicBean.getPath(), getResources().getString(R.string.white_dragon_horse))) {
                mediaPlayer = MediaPlayer.create(MusicActivity.this,R.raw.white_dragon_horse);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared volatile because the poll thread reads it while the main thread clears it.
     */
    private volatile boolean isPlaying = false;
    private Thread playThread;

    /**
     * Waits for the poll thread to end once isPlaying is cleared, and drops the positions it
     * queued, so none reaches the next song or a released player.
     */
    private void endPlayThread() {
        if (playThread == null) return;
        playThread.interrupt();
        try {
            playThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        playThread = null;
        mHandler.removeMessages(UPDATE_MEDIA_PLAYER_STATE_MSG);
    }

    /**
     * Runs off the main thread and only reads the position, so actionIndex and actionBeanList are
     * touched only by MyHandler on the main thread.
     */
    class PlayMusicThread implements Runnable {

        @Override
        public void run() {
            while (isPlaying && (mediaPlayer != null)) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                Message message = Message.obtain();
                message.what = UPDATE_MEDIA_PLAYER_STATE_MSG;
                // The position in milliseconds is boxed as an Integer, and MyHandler unboxes it
                // with an int cast.
                message.obj = currentPosition;
                mHandler.sendMessage(message);
                try {
                    Thread.sleep(THR_PLAY_FRAME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created during field initialization, so it binds to the Looper of the thread that constructs
     * the activity, the main thread, and handleMessage runs there.
     */
    private MyHandler mHandler = new MyHandler(this);

    private static final int UPDATE_MEDIA_PLAYER_STATE_MSG = 1;

    /**
     * Declared static with a WeakReference so that messages queued by the poll thread do not keep
     * a finished activity reachable.
     */
    private static class MyHandler extends Handler {


        private final WeakReference<MusicActivity> mActivity;

        MyHandler(MusicActivity activity) {
            mActivity = new WeakReference<MusicActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicActivity activity = mActivity.get();
            if (msg.what == UPDATE_MEDIA_PLAYER_STATE_MSG) {
                // Worked example with endTime 3000 and polls reading 2900 and then 3000: 2920 is
                // not above 3000 but 3020 is, so the switch happens at the second poll. A poll
                // reading 2985 would also count, because 3005 > 3000.
                if ( (int )msg.obj+20>activity.actionBeanList.get(activity.actionIndex).getEndTime()){

                    //发送命令停止之前的动作

                    activity.sendCommand((byte)0x4d , (byte) 0x08);


                    // While more actions remain, the index moves by one per poll and that action
                    // is sent. After the last one, pauseMusic ends the thread, sends the stop
                    // frame and pauses the player, and the remembered row buttons are restored.
                    // currentPlayMusicBean stays set, so the next onPlay takes the
                    // pause-and-replace branch.
                    if (activity.actionIndex<activity.actionBeanList.size()-1){
                        //执行下一个
                        activity.actionIndex++;
                        Log.e("音乐","index = "+activity.actionIndex+"发送命令");
                        activity.sendCommand(activity.actionBeanList.get(activity.actionIndex));
                    }else {
                        //播放完毕

                        activity.pauseMusic();
                        if (activity.mPlayV != null && activity.mStopV != null) {
                            activity.mPlayV.setVisibility(View.VISIBLE);
                            activity.mStopV.setVisibility(View.GONE);

                            activity.mPlayV = null;
                            activity.mStopV = null;
                        }
                    }

                }
            }
        }
    }

    /**
     * Buttons of the row that currently shows stop, shared by the list callbacks and MyHandler.
     */
    private View mPlayV = null;
    private View mStopV = null;

    /**
     * Built on first need and reused afterwards.
     */
    private TipBtNotConnectDialog tipBtNotConnectDialog;

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBack();
                break;
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(BlueStatusMessage msg) {
        super.onEventMainThread(msg);
        if (msg.getStatus() == RobotBleListener.ConnectStatusBreak) {
            LogUtils.d("blueStautsChange: -------------" + "break");

        } else if (msg.getStatus() == RobotBleListener.ConnectStatusSuccess) {
            LogUtils.d("blueStautsChange: -------------" + "success");

        } else if (msg.getStatus() == RobotBleListener.ConnectStatusFail) {
            LogUtils.d("blueStautsChange: -------------" + "fail");

        }

    }

    private void onBack() {
            finish();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through onBack and returns false, so the key is not reported as consumed;
        // other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * @param actionBean 要发送的动作
     */
    private void sendCommand(ActionBean actionBean) {
        // Builds one package holding one frame. The stored action code goes into the body, hand
        // and foot indexes alike; count, speed, eye colour and eye mode come from the bean; the
        // breath values are fixed at 2. Each int is cast to byte, keeping only its low 8 bits, so
        // 200 is sent as the byte 0xC8.
        DataPackage mDataPackage = new DataPackage(dataPackageType);
            //一个数据帧
            DataFrame dataFrame = mDataPackage.createDataFrame();



            byte actionCode = (byte) actionBean.getAction();
            dataFrame.setActionIndex(actionCode);
            dataFrame.setHandActionIndex(actionCode);
            dataFrame.setFootActionIndex(actionCode);
            dataFrame.setActionCount((byte)actionBean.getTabCount());

            dataFrame.setActionSpeed((byte)actionBean.getSpeed());
            dataFrame.setLightColor((byte) actionBean.getEyes());
            //灯光模式
            dataFrame.setLightModle((byte) actionBean.getEyesMode());
            //呼吸间隔 这里先写2
            dataFrame.setBreathInterval((byte) 0x02);
            //呼吸停留（亮度停留时间） 这里先写2
            dataFrame.setBreathSleepInterval((byte) 0x02);

            mDataPackage.appendFrame(dataFrame);

        byte[] bytes = mDataPackage.toBytes();
        LogUtils.d(actionBean.toString());
        LogUtils.d(ByteUtils.byteToStr(bytes));


        // The BluetoothUtils instance is fetched with the same arguments that initBlue uses.
        BluetoothUtils bluetooth = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        bluetooth.sendData(bytes);
    }

    private void sendCommand(byte cmdByte, byte tabCount) {
        // Puts one code into all three index fields, with the given count and fixed speed, light
        // and breath bytes. pauseMusic, MyHandler and onDestroy call it with 0x4d and 0x08 as the
        // stop frame.
        DataPackage mDataPackage = new DataPackage(dataPackageType);
            DataFrame dataFrame = mDataPackage.createDataFrame();
            dataFrame.setActionIndex(cmdByte);
            dataFrame.setHandActionIndex(cmdByte);
            dataFrame.setFootActionIndex(cmdByte);
            dataFrame.setActionCount(tabCount);
            dataFrame.setActionSpeed((byte) 0x00);
            dataFrame.setLightColor((byte) 0x01);
            //灯光模式
            dataFrame.setLightModle((byte) 0x04);
            //呼吸间隔
            dataFrame.setBreathInterval((byte) 0x02);
            //呼吸停留（亮度停留时间） 这里先写2
            dataFrame.setBreathSleepInterval((byte) 0x02);
            mDataPackage.appendFrame(dataFrame);

        byte[] bytes = mDataPackage.toBytes();
        BluetoothUtils bluetooth = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        bluetooth.sendData(bytes);
    }

    private void showBtNotConnectedDialog() {
        if (tipBtNotConnectDialog == null) {
            tipBtNotConnectDialog = new TipBtNotConnectDialog.Builder(MusicActivity.this).create();
        }
        // Shown only when not already on screen, so repeated taps do not stack it.
        if (!tipBtNotConnectDialog.isShowing()) {
            tipBtNotConnectDialog.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loop is stopped and the thread joined before the player is released, so the poll
        // thread cannot query a released MediaPlayer.
        isPlaying = false;
        endPlayThread();
        // The final stop frame goes out only when the stored status says the robot is connected.
        if (((Integer) SharedPreferencesUtils.getBtStatus(MusicActivity.this, 0)) == RobotBleListener.ConnectStatusSuccess) {
            sendCommand((byte)0x4d , (byte) 0x08);

        }
        if (null != mediaPlayer) {
            //释放其占用的系统资源，以便让其他音频设备使用
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
