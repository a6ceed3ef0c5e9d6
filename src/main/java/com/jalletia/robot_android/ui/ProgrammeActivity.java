/*
 * Lets the user build, record and replay a timeline of robot moves set to a local music track, and
 * sends each move to the robot as a Bluetooth data package. A song is picked from the saved list
 * or the device's music, and its stored ActionBean rows are loaded into actionBeans. Popups then
 * set the move, speed and eye light of the last action, which is the one not yet recorded.
 * presentation() plays from that action's start, and stopping it fixes the action's end and
 * duration. playing() replays from zero while a PlayMusicThread polls the player every 80 ms and
 * posts positions to handler, which sends each action's command as the music reaches it;
 * saveAction() writes the recorded actions and the song through the DAOs.
 */
package com.jalletia.robot_android.ui;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.jalletia.hysdk.data.DataFrame;
import com.jalletia.hysdk.data.DataPackage;
import com.jalletia.hysdk.entity.BlueStatusMessage;
import com.jalletia.hysdk.entity.Song;
import com.jalletia.hysdk.utils.BluetoothUtils;
import com.jalletia.hysdk.utils.ByteUtils;
import com.jalletia.hysdk.utils.LocalMusicUtils;
import com.jalletia.hysdk.utils.RobotBleListener;
import com.jalletia.robot_android.Constants;
import com.jalletia.robot_android.LightMode;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.SpeedMode;
import com.jalletia.robot_android.adapter.ProgrammeActionAdapter;
import com.jalletia.robot_android.adapter.ProgrammeDirectiveAdapter;
import com.jalletia.robot_android.adapter.ProgrammeMusicAdapter;
import com.jalletia.robot_android.bean.ActionBean;
import com.jalletia.robot_android.bean.ActionBeanDao;
import com.jalletia.robot_android.bean.DirectiveBean;
import com.jalletia.robot_android.bean.SaveSong;
import com.jalletia.robot_android.bean.SaveSongDao;
import com.jalletia.robot_android.dialog.TipBtNotConnectDialog;
import com.jalletia.robot_android.popwindow.GradeWindow;
import com.jalletia.robot_android.utils.SharedPreferencesUtils;
import com.jalletia.robot_android.weight.MusicListDialog;
import com.jalletia.robot_android.weight.SaveActionTipsDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements RobotBleListener so that, once initView registers it, BluetoothUtils reports link
 * status to blueStautsChange and incoming robot bytes to blueValueChange.
 */
public class ProgrammeActivity extends BaseActivity implements RobotBleListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_alarm)
    ImageView ivAlarm;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_speed)
    ImageView ivSpeed;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.iv_action)
    ImageView ivAction;
    @BindView(R.id.iv_add_action)
    ImageView ivAddAction;
    @BindView(R.id.recycleview_music)
    RecyclerView recycleviewMusic;
    @BindView(R.id.recycleview_action)
    RecyclerView recycleviewAction;

    /**
     * Items shown in the action popup's grid; refilled from drawable names each time a body-part
     * button is tapped.
     */
    private List<DirectiveBean> directiveBeans = new ArrayList<>();
    /**
     * Saved songs backing the music list; kept in step with saveSongDao when songs are deleted or
     * saved.
     */
    private List<SaveSong> saveMusics = new ArrayList<>();
    /**
     * Timeline of the current song in order. The code treats a last action with duration 0 as the
     * move still being configured or recorded, and appends a new action only when the list is
     * empty or its last action is recorded.
     */
    private List<ActionBean> actionBeans = new ArrayList<>();


    private SaveSongDao saveSongDao;
    private ActionBeanDao actionBeanDao;
    private ProgrammeMusicAdapter saveMusicAdapter;
    private ProgrammeActionAdapter actionAdapter;
    private ProgrammeDirectiveAdapter directiveAdapter;
    private MediaPlayer mediaPlayer;
    /**
     * Song currently loaded in mediaPlayer, set from the saved list or the device music dialog;
     * used when saving, for the end-of-song limit and as the path of new actions.
     */
    private SaveSong saveSong;
    /**
     * Action the polling ticks compare against: the last action during recording and full
     * playback, the tapped action during single play. addNewAction clears it so robot replies are
     * not stored on an older action.
     */
    private ActionBean curActionBean;

    /**
     * Set by addNewAction and cleared by saveAction and by the discard choice; while true,
     * switching songs or leaving the screen asks whether to save.
     */
    private boolean saveActionStatus = false;//是否加入过动作
    private boolean musicIsAdd = false;//是否已添加音乐
    private boolean presentionStatus = false;//是否在演示
    /**
     * Incremented on each position tick handled while recording.
     */
    private int presentionCount;//进度数
    /**
     * Index of the action tapped in the list; the edit and delete buttons of its popup truncate
     * the timeline from here.
     */
    private int curActionPos;
    /**
     * Position captured by pauseMusic; shown by the completion listener and used as a recorded
     * action's end time.
     */
    private int curMusicTime = 0;//当前播放时间
    /**
     * Read by the polling thread as its loop condition, hence volatile; toggled by playing(),
     * playing(ActionBean) and presentation().
     */
    private volatile boolean isPlaying = false;//是否正在播放

    private PopupWindow popSpeed;
    private PopupWindow popEyes;
    private PopupWindow popAction;
    private PopupWindow popActionEdit;

    /**
     * Current speed, eye colour and eye mode from the popups. sendCommand(byte, byte) sends these
     * rather than an action's own values, and the popup click listener copies them onto an
     * unrecorded last action.
     */
    private int speed;
    /**
     * Package type passed to every DataPackage built for a move command in this class.
     */
    private int dataPackageType = 50;

    private int eyes;
    private int eyeMode;
    private int action;

    /**
     * Shared between the main thread and the polling thread. hasSendCmd asks for one extra tick
     * per loop before the sleep and hasPlaySendCmd one after it; sendCmdType picks the handler
     * branch, 2 for a single action and 3 for stepping through the whole timeline.
     */
    private volatile boolean hasSendCmd;
    private volatile boolean hasPlaySendCmd;
    private volatile int sendCmdType;
    /**
     * Polling period of PlayMusicThread in milliseconds, giving about 12 position ticks a second.
     */
    public static final int THR_PLAY_FRAME = 80;


    /**
     * Handles only the grade popup's delayed dismissal, holding the activity weakly.
     */
    private final MyHandler mHandler = new MyHandler(this);
    private static final int DISMISS_GRADE_POP_WINDOW_MSG = 1;
    private GradeWindow gradeWindow;
    /**
     * 250 grades from 75.0 to 99.9 in steps of 0.1. showGrade draws the index with nextInt(250),
     * so it never passes the last element.
     */
    private float[] gradeArray = {75f, 75.1f, 75.2f, 75.3f, 75.4f, 75.5f, 75.6f, 75.7f, 75.8f, 75.9f,
            76f, 76.1f, 76.2f, 76.3f, 76.4f, 76.5f, 76.6f, 76.7f, 76.8f, 76.9f,
            77f, 77.1f, 77.2f, 77.3f, 77.4f, 77.5f, 77.6f, 77.7f, 77.8f, 77.9f,
            78f, 78.1f, 78.2f, 78.3f, 78.4f, 78.5f, 78.6f, 78.7f, 78.8f, 78.9f,
            79f, 79.1f, 79.2f, 79.3f, 79.4f, 79.5f, 79.6f, 79.7f, 79.8f, 79.9f,
            80f, 80.1f, 80.2f, 80.3f, 80.4f, 80.5f, 80.6f, 80.7f, 80.8f, 80.9f,
            81f, 81.1f, 81.2f, 81.3f, 81.4f, 81.5f, 81.6f, 81.7f, 81.8f, 81.9f,
            82f, 82.1f, 82.2f, 82.3f, 82.4f, 82.5f, 82.6f, 82.7f, 82.8f, 82.9f,
            83f, 83.1f, 83.2f, 83.3f, 83.4f, 83.5f, 83.6f, 83.7f, 83.8f, 83.9f,
            84f, 84.1f, 84.2f, 84.3f, 84.4f, 84.5f, 84.6f, 84.7f, 84.8f, 84.9f,
            85f, 85.1f, 85.2f, 85.3f, 85.4f, 85.5f, 85.6f, 85.7f, 85.8f, 85.9f,
            86f, 86.1f, 86.2f, 86.3f, 86.4f, 86.5f, 86.6f, 86.7f, 86.8f, 86.9f,
            87f, 87.1f, 87.2f, 87.3f, 87.4f, 87.5f, 87.6f, 87.7f, 87.8f, 87.9f,
            88f, 88.1f, 88.2f, 88.3f, 88.4f, 88.5f, 88.6f, 88.7f, 88.8f, 88.9f,
            89f, 89.1f, 89.2f, 89.3f, 89.4f, 89.5f, 89.6f, 89.7f, 89.8f, 89.9f,
            90f, 90.1f, 90.2f, 90.3f, 90.4f, 90.5f, 90.6f, 90.7f, 90.8f, 90.9f,
            91f, 91.1f, 91.2f, 91.3f, 91.4f, 91.5f, 91.6f, 91.7f, 91.8f, 91.9f,
            92f, 92.1f, 92.2f, 92.3f, 92.4f, 92.5f, 92.6f, 92.7f, 92.8f, 92.9f,
            93f, 93.1f, 93.2f, 93.3f, 93.4f, 93.5f, 93.6f, 93.7f, 93.8f, 93.9f,
            94f, 94.1f, 94.2f, 94.3f, 94.4f, 94.5f, 94.6f, 94.7f, 94.8f, 94.9f,
            95f, 95.1f, 95.2f, 95.3f, 95.4f, 95.5f, 95.6f, 95.7f, 95.8f, 95.9f,
            96f, 96.1f, 96.2f, 96.3f, 96.4f, 96.5f, 96.6f, 96.7f, 96.8f, 96.9f,
            97f, 97.1f, 97.2f, 97.3f, 97.4f, 97.5f, 97.6f, 97.7f, 97.8f, 97.9f,
            98f, 98.1f, 98.2f, 98.3f, 98.4f, 98.5f, 98.6f, 98.7f, 98.8f, 98.9f,
            99f, 99.1f, 99.2f, 99.3f, 99.4f, 99.5f, 99.6f, 99.7f, 99.8f, 99.9f};

    /**
     * Created on the main thread during field setup, so messages posted by PlayMusicThread are
     * handled on the UI thread. Each message's obj is the player position in milliseconds that the
     * thread read.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int curPosition = (int) msg.obj;

            // The what-1 branch runs on every tick: it updates the clock, stops full or single
            // playback once the position reaches curActionBean's end, and ends a recording after
            // 45 seconds.
            if (msg.what == 1) {
                int endTime = curActionBean.getEndTime();
                // Skipped while recording, because the recorded action's end is only set when
                // recording stops.
                if (!presentionStatus&&curPosition >= endTime) {
                    playing();
                }
                tvTime.setText(Constants.formatTime(curPosition));
                if (presentionStatus) {
                    int duration = curPosition - curActionBean.getStartTime();
                    presentionCount++;
                    // Caps a recording at 45 s past the action's start. For example, starting at
                    // 10000 ms, a tick at 55080 ms gives 45080, so presentation() is called to
                    // stop and record.
                    if (duration > 45000) presentation();
                }
            } else if (msg.what == 2) {
                if (curPosition - curActionBean.getStartTime() > 100) {
                    LogUtils.d("记录时长或单个动作播放", "开始播放 ");
                    hasSendCmd = false;
                    sendCommand(curActionBean);
                }
            } else if (msg.what == 3) {
                if (curPosition == 0) return;
                // Once index has moved past the last action, ticks still queued send nothing.
                if (actionBeans.size() <= index) return;
                //如果符合规定位置的时间
                ActionBean bean = actionBeans.get(index);
                // Example with actions spanning 0–3000 and 3001–6000: a tick at 3050 passes the
                // 100 ms check for the first action and is past its end, so index becomes 1. The
                // next tick, near 3130, is 129 ms past the second action's start and sends it
                // once.
                if (curPosition - bean.getStartTime() > 100) {

                    if (curPosition > bean.getEndTime()) {
                        // Moving to the next action sends nothing itself; the following tick
                        // handles the new index.
                        index++;
                        isExecute = false;
                    } else if (!isExecute) {
                        LogUtils.d(curPosition + " 位置:" + bean.getSortNum());
                        isExecute = true;
                        sendCommand(bean);
                    }
                }
            }


        }
    };

    /**
     * Stepping state for full playback: index is the action being played, and isExecute is true
     * once that action has been sent. playing() resets both before each start.
     */
    boolean isExecute = false;
    int index = 0;//动作索引

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programme;
    }

    /**
     * Sets up the screen. It registers the Bluetooth callbacks, wires both lists and the player,
     * loads the saved songs, then tries to reconnect to the robot.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        BluetoothUtils.getInstance(MyApplication.getInstance(), 0).setRobotBleListener(this);
        if (gradeWindow == null) {
            // showGrade replaces this grade through setGrade before each showing.
            gradeWindow = new GradeWindow(this, 90);
        }

        actionBeanDao = MyApplication.getInstance().getDaoSession().getActionBeanDao();
        saveSongDao = MyApplication.getInstance().getDaoSession().getSaveSongDao();
        //音乐
        recycleviewMusic.setLayoutManager(new LinearLayoutManager(this));
        saveMusicAdapter = new ProgrammeMusicAdapter(saveMusics);
        recycleviewMusic.setAdapter(saveMusicAdapter);
        // Tapping a saved song loads its stored actions and prepares the player. If there are
        // unsaved new actions, it only offers the save dialog and leaves the timeline in place.
        saveMusicAdapter.setOnItemClickListener((adapter, view, position) -> {
            clearAllPop();
            if (actionBeans.size() != 0 && saveActionStatus) {
                showIsSaveDialog(false);
                return;
            }
            // Stopping playback first sets isPlaying to false, which ends the polling loop before
            // the list and the player change.
            if (isPlaying) {
                playing();
            }
            SaveSong saveSong = saveMusics.get(position);
            // Actions are tied to songs only by song name, so two songs with the same name share
            // one timeline.
            List<ActionBean> actionBeanList =
                    actionBeanDao.queryBuilder().where(ActionBeanDao.Properties.Name.eq(saveSong.getName())).list();
            actionBeans.clear();
            actionBeans.addAll(actionBeanList);
            actionAdapter.notifyDataSetChanged();
            musicIsAdd = true;
            presentionStatus = false;
            tvMusicName.setText(saveSong.getName());
            tvMusicName.setSelected(true);
            tvTotalTime.setText(Constants.formatTime(saveSong.getDuration()));
            this.saveSong = saveSong;
            initMediaPlayer(saveSong);
        });

        saveMusicAdapter.addChildClickViewIds(R.id.fl_delete);
        // Deleting a saved song removes every action row with its name, then the song row and its
        // list entry; it is refused while playing.
        saveMusicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (isPlaying) {
                ToastUtils.showShort(getResources().getString(R.string.please_pause_music));
                return;
            }
            String curMusicName = saveMusics.get(position).getName();
            List<ActionBean> actionBeanList =
                    actionBeanDao.queryBuilder().where(ActionBeanDao.Properties.Name.eq(curMusicName)).list();
            for (ActionBean actionBean : actionBeanList) {
                actionBeanDao.delete(actionBean);
            }
            //如果当前显示的是这首音乐，将控件置空
            if (TextUtils.equals(tvMusicName.getText().toString(), curMusicName)) {
                tvMusicName.setText("");
                tvTime.setText("00:00");
                tvTotalTime.setText("00:00");
                actionBeans.clear();
                actionAdapter.notifyDataSetChanged();

            }
            saveSongDao.delete(saveMusics.get(position));
            adapter.remove(position);
        });


        //动作
        recycleviewAction.setLayoutManager(new LinearLayoutManager(this));
        actionAdapter = new ProgrammeActionAdapter(actionBeans);
        recycleviewAction.setAdapter(actionAdapter);
        actionAdapter.addChildClickViewIds(R.id.iv_play);
        // Tapping an action opens its edit/delete popup beside the item's animation view;
        // curActionPos records which action that popup acts on.
        actionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int curStatus = (Integer) SharedPreferencesUtils.getBtStatus(ProgrammeActivity.this, 0);
                if (curStatus != ConnectStatusSuccess) {
                    showBtNotConnectedDialog();
                    return;
                }
                if (isPlaying) {
                    playing();
                }
                View gifImageView = adapter.getViewByPosition(position, R.id.iv_gif);
                clearAllPop();
                curActionPos = position;
                showActionEditPopWindow(gifImageView);
            }
        });
        // The per-item play button plays that one action: a recorded action with its music
        // segment, an unrecorded one as a robot-only preview.
        actionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int curStatus = (Integer) SharedPreferencesUtils.getBtStatus(ProgrammeActivity.this, 0);
            if (curStatus != ConnectStatusSuccess) {
                showBtNotConnectedDialog();
                return;
            }
            playing(actionBeans.get(position));
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        // When the track ends, the active mode is switched off through the same call a stop tap
        // uses, and the clock shows the position that pauseMusic captured.
        mediaPlayer.setOnCompletionListener(mp -> {
            LogUtils.d("onCompletion: ---------------播放完毕--------------------");
            if (presentionStatus) {
                presentation();
            } else {
                playing();
            }
            tvTime.setText(Constants.formatTime(curMusicTime));
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
            }
        });

        // Loads the saved songs, deleting and leaving out any whose name equals one of the five
        // titles that isDeleteSaveSong checks.
        List<SaveSong> allSaveSong =
                saveSongDao.queryBuilder().build().list();
        List<SaveSong> saveSongs = new ArrayList<>();
        for (SaveSong saveSong : allSaveSong) {
            if (isDeleteSaveSong(saveSong)) {
                saveSongDao.delete(saveSong);
            } else {
                saveSongs.add(saveSong);
            }
        }
        saveMusics.addAll(saveSongs);
        saveMusicAdapter.notifyDataSetChanged();
        tvMusicName.setSelected(true);


        //判断是否有手机关联的蓝牙设备处于连接中（不是本应用蓝牙）
        boolean hasConnectedDevice = checkConnectDevice();
        //判断BleManager中是否有已经连接的设备
        List<BleDevice> connectedBLEs = BleManager.getInstance().getAllConnectedDevice();

        // A reconnect is tried only when the phone reports some Bluetooth profile connected. A
        // connected device found by reflection is connected directly; otherwise initBlue uses the
        // stored device or a scan. With nothing connected, the stored connection flag is cleared.
        if (hasConnectedDevice) {  //手机连接有蓝牙处于连接状态
            if (connectedBLEs.size() == 0) //BleManager连接列表为0
            {
                List<BluetoothDevice> list = getConnectDevice();//返回手机连接的蓝牙列表
                if (list.size() > 0) {
                    initBlue(list.get(0));
                } else
                    initBlue(null);
            } else  //BleManager连接列表不为0
                initBlue(null);
        } else {
            SPUtils.getInstance().put("isConnect", false);
        }

    }

    /**
     * 获取处于连接状态的蓝牙
     * <p>
     * 1. 先获取当前手机的蓝牙连接状态
     * 2. 当获得该设备已经连接时，获取所有已配对蓝牙设备
     * 3. 获取已配对搭配的连接状态
     *
     * @return 连接的蓝牙列表
     */
    private List<BluetoothDevice> getConnectDevice() {
        List<BluetoothDevice> devices = new ArrayList<>();
        //1. 获取当前手机Bluetooth连接状态,连接返回BluetoothAdapter.STATE_CONNECTED
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Both getConnectionState and isConnected are reached by reflection. Any failure lands in
        // the catch, and the method returns the devices found so far, possibly none.
        try {
            //通过反射机制找到getConnectionState方法
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            method.setAccessible(true);
            //获取当前设备的蓝牙状态
            int state = (int) method.invoke(adapter, (Object[]) null);
            // 2. 如果当前手机有蓝牙连接，则获取已配对蓝牙设备
            if (state == BluetoothAdapter.STATE_CONNECTED) {
                Log.i("BLUETOOTH", "BluetoothAdapter.STATE_CONNECTED");
                //获取已配对蓝牙设备
                Set<BluetoothDevice> devicesSet = adapter.getBondedDevices();
                Log.i("BLUETOOTH", "devices:" + devicesSet.size());
                // 3. 判断配对蓝牙设备列表中那一个设备连接（isConnected默认为私有方法 反射）
                // 通过反射回去connected状态的蓝牙设备
                for (BluetoothDevice device : devicesSet) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    if (isConnected) {
                        Log.i("BLUETOOTH", "connected:" + device.getName());
                        devices.add(device);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return devices;
    }

    //查询手机是否有其它和本手机连接的蓝牙
    public boolean checkConnectDevice() {
        BluetoothAdapter myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //检查手机连接的设备当中是否有耳机
        int headset = myBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
        //检查手机连接的当中是否有A2DP设备
        int a2dp = myBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        //检查手机连接的设备当中是否有健康装备
        int health = myBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
        // state stays -1 unless one of the three profiles reports connected, so the method returns
        // true exactly when at least one of them does.
        int state = -1;
        if (headset == BluetoothHeadset.STATE_CONNECTED) {
            state = headset;
        } else if (a2dp == BluetoothHeadset.STATE_CONNECTED) {
            state = a2dp;
        } else if (health == BluetoothHeadset.STATE_CONNECTED) {
            state = health;
        }
        return state != -1;
    }

    /**
     * Connects to the robot: directly to a given device; otherwise to the device saved as JSON
     * under "BLEDevice" when "isConnect" is set; otherwise by scanning. Any exception while
     * restoring the saved device clears the flag and starts a scan instead.
     */
    public void initBlue(BluetoothDevice bluetoothDevice) {
        Log.e("initBlue===", "device = " + bluetoothDevice);
        BluetoothUtils bluetoothUtils = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        if (bluetoothDevice != null) {
            bluetoothUtils.connect(bluetoothDevice);
        } else {
            if (SPUtils.getInstance().getBoolean("isConnect")) {
                String bleDeviceJson = SPUtils.getInstance().getString("BLEDevice");
                Gson gson = new Gson();
                try {
                    BleDevice connectDevice = gson.fromJson(bleDeviceJson, BleDevice.class);
                    if (connectDevice.getDevice().toString() == null) {
                        SPUtils.getInstance().put("isConnect", false);
                        bluetoothUtils.scan();
                    } else {
                        bluetoothUtils.connectDevices(connectDevice);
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
    }

    /**
     * True for a non-null song whose name equals one of five built-in titles taken from string
     * resources; initView deletes such rows at startup.
     */
    private boolean isDeleteSaveSong(SaveSong saveSong) {
        return saveSong != null && (TextUtils.equals(saveSong.getName(),
                getResources().getString(R.string.twinkle_twinkle_little_star))
                || TextUtils.equals(saveSong.getName(),
                getResources().getString(R.string.pulling_the_radish))
                || TextUtils.equals(saveSong.getName(),
                getResources().getString(R.string.catch_a_loach))
                || TextUtils.equals(saveSong.getName(),
                getResources().getString(R.string.two_tigers))
                || TextUtils.equals(saveSong.getName(),
                getResources().getString(R.string.white_dragon_horse)));
    }

    /**
     * 展示评分
     */
    private void showGrade() {
        // Picks a random grade, shows it over the back button and posts a dismiss message to
        // mHandler for 3 seconds later. For example, index 37 gives 78.7.
        int ran = new Random().nextInt(250);
        Log.e("编辑页面随机数 = ", ran + "");
        float grade = gradeArray[ran];
        if (gradeWindow == null) {
            gradeWindow = new GradeWindow(this, grade);
        } else {
            gradeWindow.setGrade(grade);
        }
        gradeWindow.show(ivBack);
        if (null != mHandler)
            mHandler.sendEmptyMessageDelayed(DISMISS_GRADE_POP_WINDOW_MSG, 3000);
    }


    /**
     * Every popup is dismissed first. Each tool button then checks the stored Bluetooth status,
     * and most also need a loaded song, before acting.
     */
    @OnClick({R.id.iv_back, R.id.tv_time, R.id.tv_music_name, R.id.tv_total_time, R.id.iv_music, R.id.iv_bluetooth,
            R.id.iv_action, R.id.iv_eyes, R.id.iv_speed, R.id.iv_play, R.id.iv_time, R.id.iv_save})
    public void onViewClicked(View view) {
        clearAllPop();
        switch (view.getId()) {
            case R.id.iv_back://返回
                onBackPressed();
                break;
            case R.id.iv_save://保存
                if ((Integer) SharedPreferencesUtils.getBtStatus(ProgrammeActivity.this, 0) != ConnectStatusSuccess) {
                    showBtNotConnectedDialog();
                    return;
                }
                if (!musicIsAdd) {
                    ToastUtils.showShort(getResources().getString(R.string.please_add_music));
                    return;
                }
                saveAction();
                break;
            case R.id.iv_time://计时
                if ((Integer) SharedPreferencesUtils.getBtStatus(ProgrammeActivity.this, 0) != ConnectStatusSuccess) {
                    showBtNotConnectedDialog();
                    return;
                }
                if (!musicIsAdd) {
                    ToastUtils.showShort(getResources().getString(R.string.please_add_music));
                    return;
                }
                // Recording needs at least one action added since the last save or discard.
                if (!saveActionStatus) {
                    ToastUtils.showShort(getResources().getString(R.string.please_add_cmd));
                    return;
                }
                presentation();
                break;
            case R.id.iv_music://选择本地音乐
                if ((Integer) SharedPreferencesUtils.getBtStatus(ProgrammeActivity.this, 0) != ConnectStatusSuccess) {
                    showBtNotConnectedDialog();
                    return;
                }
                showMusicDialog();
                break;
            case R.id.iv_play://播放音乐
                if ((Integer) SharedPreferencesUtils.getBtStatus(ProgrammeActivity.this, 0) != ConnectStatusSuccess) {
                    showBtNotConnectedDialog();
                    return;
                }
                if (!musicIsAdd) {
                    ToastUtils.showShort(getResources().getString(R.string.please_add_music));
                    return;
                }
                playing();
                break;
            case R.id.iv_speed://速度
                if ((Integer) SharedPreferencesUtils.getBtStatus(ProgrammeActivity.this, 0) != ConnectStatusSuccess) {
                    showBtNotConnectedDialog();
                    return;
                }
                if (!musicIsAdd) {
                    ToastUtils.showShort(getResources().getString(R.string.please_add_music));
                    return;
                }
                // Speed and eye settings are refused while playing, because the listener applies
                // them only to an unrecorded last action.
                if (isPlaying || (saveSong == null)) {
                    ToastUtils.showShort(getResources().getString(R.string.hint3));
                    return;
                }
                // A recorded last action leaves nothing to configure, so the user is told to save
                // the command first.
                if (actionBeans.size() > 0) {
                    ActionBean actionBean = actionBeans.get(actionBeans.size() - 1);
                    if (actionBean.getDuration() != 0) {
                        ToastUtils.showShort(getResources().getString(R.string.please_save_cmd));
                        return;
                    }
                }
                showSpeedPopWindow();
                break;
            case R.id.iv_eyes://眼睛 颜色
                if ((Integer) SharedPreferencesUtils.getBtStatus(ProgrammeActivity.this, 0) != ConnectStatusSuccess) {
                    showBtNotConnectedDialog();
                    return;
                }
                if (!musicIsAdd) {
                    ToastUtils.showShort(getResources().getString(R.string.please_add_music));
                    return;
                }
                if (isPlaying || (saveSong == null)) {
                    ToastUtils.showShort(getResources().getString(R.string.hint2));
                    return;
                }
                if (actionBeans.size() > 0) {
                    ActionBean actionBean = actionBeans.get(actionBeans.size() - 1);
                    if (actionBean.getDuration() != 0) {
                        ToastUtils.showShort(getResources().getString(R.string.please_save_cmd));
                        return;
                    }
                }

                showEyesPopWindow();

                break;
            case R.id.iv_action://动作
                if ((Integer) SharedPreferencesUtils.getBtStatus(ProgrammeActivity.this, 0) != ConnectStatusSuccess) {
                    showBtNotConnectedDialog();
                    return;
                }
                if (!musicIsAdd) {
                    ToastUtils.showShort(getResources().getString(R.string.please_add_music));
                    return;
                }
                if (isPlaying || (saveSong == null)) {
                    ToastUtils.showShort(getResources().getString(R.string.hint1));
                    return;
                }
                // Adding a move needs no recorded-state check: the picker either edits the
                // unrecorded last action or appends a new one.
                showActionPopWindow();
                break;
        }
    }

    //保存动作
    private void saveAction() {
        // The editor is reset to its empty state first, whether or not anything is written below.
        saveActionStatus = false;
        musicIsAdd = false;
        tvTime.setText(Constants.formatTime(0));
        tvTotalTime.setText(Constants.formatTime(0));
        tvMusicName.setText(getResources().getString(R.string.please_switch_music));
        if (isPlaying) {
            playing();
        }
        // With no actions, saving means removing the song and every stored action with its name,
        // so nothing stays saved for it.
        if (actionBeans.size() == 0) {
            if (saveSong == null) {
                return;
            }
            String curMusicName = saveSong.getName();
            List<ActionBean> actionBeanList =
                    actionBeanDao.queryBuilder().where(ActionBeanDao.Properties.Name.eq(curMusicName)).list();
            for (ActionBean actionBean : actionBeanList) {
                actionBeanDao.delete(actionBean);
            }
            if (saveMusics.contains(saveSong)) {
                saveSongDao.delete(saveSong);
                saveMusics.remove(saveSong);
                saveMusicAdapter.notifyDataSetChanged();
            }
            return;
        }

        //删除旧数据
        List<ActionBean> actionBeanList = actionBeanDao.queryBuilder().where(ActionBeanDao.Properties.Name.eq(actionBeans.get(0).getName())).list();
        for (ActionBean actionBean : actionBeanList) {
            actionBeanDao.delete(actionBean);
        }

        for (ActionBean actionBean : actionBeans) {//保存新数据
            // An unrecorded last action, one with duration 0, is dropped rather than stored.
            if (actionBean.getDuration() != 0) {
                actionBeanDao.insert(actionBean);
            }
        }
        actionBeans.clear();
        actionAdapter.notifyDataSetChanged();


        // The song row is inserted on its first save and updated on later saves, matched by name.
        long songCount =
                saveSongDao.queryBuilder().where(SaveSongDao.Properties.Name.eq(saveSong.getName())).count();
        if (songCount == 0) {
            saveSongDao.insert(saveSong);
            saveMusics.add(saveSong);
            saveMusicAdapter.notifyDataSetChanged();
        } else {
            saveSongDao.update(saveSong);

        }

        // The grade is drawn at random and does not depend on the saved actions.
        showGrade();
    }


    /**
     * Dismisses whichever popups have been created; each field keeps the last window it was given.
     */
    private void clearAllPop() {
        if (popSpeed != null) {
            popSpeed.dismiss();
        }
        if (popEyes != null) {
            popEyes.dismiss();
        }
        if (popAction != null) {
            popAction.dismiss();
        }
        if (popActionEdit != null) {
            popActionEdit.dismiss();
        }
    }

    private final int PRESENTION_MAX = 562;//总进度数

    /**
     * Lists the device's music. Picking a track reuses the saved SaveSong row with the same name
     * if there is one, otherwise builds a SaveSong from the track's fields; it then loads that
     * name's actions and prepares the player.
     */
    private void showMusicDialog() {
        List<Song> musics = LocalMusicUtils.getMusics(this);

        LogUtils.d("showMusicDialog: ----------------" + musics.size());
        MusicListDialog dialog = new MusicListDialog(this, musics);
        dialog.show();
        dialog.setOnItemClickListener(song -> {
            // As with the saved list, a pick made while there are unsaved new actions only offers
            // the save dialog.
            if (actionBeans.size() != 0 && saveActionStatus) {
                showIsSaveDialog(false);
                return;
            }
            tvMusicName.setText(song.getName());
            tvMusicName.setSelected(true);
            actionBeans.clear();
            List<SaveSong> saveSongs =
                    saveSongDao.queryBuilder().where(SaveSongDao.Properties.Name.eq(song.name)).list();
            if (saveSongs != null && saveSongs.size() > 0) {
                LogUtils.d("音乐查询个数: " + saveSongs.size() + " 音乐id:" + saveSongs.get(0).getId());
                saveSong = saveSongs.get(0);
            } else {
                // This song is not written here; saveAction inserts it when the timeline is saved.
                saveSong = new SaveSong(null, song.name, song.singer, song.size, song.duration, song.getPath(), song.albumId, song.id, song.saveStaus, song.saveDuration);

            }
            List<ActionBean> actionBeanList =
                    actionBeanDao.queryBuilder().where(ActionBeanDao.Properties.Name.eq(song.getName())).list();
            if (actionBeanList.size() > 0) {
                actionBeans.addAll(actionBeanList);
            }
            musicIsAdd = true;
            actionAdapter.notifyDataSetChanged();
            initMediaPlayer(saveSong);
        });
    }

    /**
     * 演示
     */
    public void presentation() {
        // Starts or stops recording the last action's length against the music. Both directions
        // need a loaded song, at least one action flagged as edited and an unrecorded last action;
        // if any is missing, nothing toggles.
        if (saveSong == null) {
            return;
        }
        if (actionBeans.size() == 0) {
            return;
        }
        boolean hasEdit = false;
        for (ActionBean actionBean : actionBeans) {
            if (actionBean.getIsEdit()) {
                hasEdit = true;
            }
        }
        if (!hasEdit) {
            ToastUtils.showShort(getResources().getString(R.string.please_add_cmd_2));
            return;
        }
        // Stopping also passes this check, because the last action's duration stays 0 until
        // pauseMusic sets it below.
        curActionBean = actionBeans.get(actionBeans.size() - 1);
        if (curActionBean.getDuration() != 0) {
            return;
        }

        presentionStatus = !presentionStatus;
        isPlaying = !isPlaying;
        if (presentionStatus) {
            LogUtils.d("开始时长记录收集");
            BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
            int startTime = curActionBean.getStartTime();
            // Recording starts at the action's start, which addNewAction set to one millisecond
            // after the previous action's end.
            mediaPlayer.seekTo(startTime);
            // The command is sent now and, through the what-2 branch, once more after 100 ms of
            // playback.
            hasSendCmd = true;
            sendCmdType = 2;
            sendCommand(curActionBean);
            playMusic();
        } else {
            LogUtils.d("结束时长记录收集");
            // Stopping sends the stop package, then pauseMusic stores the current player position
            // as the action's end and derives its duration.
            sendCommandPresentStop();
            pauseMusic("presentation");
        }
    }


    /**
     * 演示
     * 播放
     * <p>
     * ----录制演示的时候以最后一个动作条播放
     */
    private void playing() {
        // Toggles playback of the whole timeline from 0. It is ignored while recording; starting
        // needs the last action to be recorded, while stopping is always allowed.
        if (presentionStatus) {
            return;
        }
        if (actionBeans.size() == 0) {
            return;
        }
        // The last action supplies the end time at which the what-1 branch stops playback.
        curActionBean = actionBeans.get(actionBeans.size() - 1);
        if (!isPlaying && curActionBean.getDuration() == 0) {
            ToastUtils.showShort(getString(R.string.please_add_cmd_2));
            return;
        }
        isPlaying = !isPlaying;
        ivPlay.setImageResource(isPlaying ? R.drawable.ic_p_zt : R.drawable.ic_p_bf);
        if (isPlaying) {
            LogUtils.d("开始播放");
            BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
            // Polling ticks use the what-3 branch, so each action is sent when the music reaches
            // it; index and isExecute restart at the first action.
            mediaPlayer.seekTo(0);
            hasPlaySendCmd = true;
            sendCmdType = 3;
            index = 0;
            isExecute = false;
            playMusic();
        } else {
            hasPlaySendCmd = false;
            LogUtils.d("结束播放");
            // Built from the current speed and eye fields, as every sendCommand(byte, byte) call
            // is.
            sendCommand((byte) 0x4D, (byte) 0x08);//停止本次动作
            pauseMusic("playing");
        }
    }

    /**
     * Toggles play of one tapped action. A recorded action plays its music segment from its start,
     * and its end time stops playback in the what-1 branch. An unrecorded action only sends its
     * move with count 8, and the play state flips straight back, so no music starts.
     */
    private void playing(ActionBean actionBean) {
        if (presentionStatus) {
            return;
        }
        if (actionBeans.size() == 0) {
            return;
        }
        curActionBean = actionBean;

        isPlaying = !isPlaying;
        ivPlay.setImageResource(isPlaying ? R.drawable.ic_p_zt : R.drawable.ic_p_bf);
        if (isPlaying) {
            LogUtils.d("开始播放");
            BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
            mediaPlayer.seekTo(curActionBean.getStartTime());
            hasSendCmd = true;
            sendCmdType = 2;
            if (curActionBean.getDuration() != 0) {
                sendCommand(curActionBean);
                playMusic();
            } else {
                sendCommand(curActionBean, 8);
                isPlaying = !isPlaying;
                ivPlay.setImageResource(isPlaying ? R.drawable.ic_p_zt : R.drawable.ic_p_bf);
            }
        } else {
            LogUtils.d("结束播放");
            sendCommand((byte) 0x4D, (byte) 0x08);//停止本次动作
            pauseMusic("playing");
        }
    }


    /**
     * Pauses the player and stores its position in curMusicTime. The flag picks the side effects:
     * "presentation" sets the last action's end and a duration measured from curActionBean's
     * start, "onStop" clears isPlaying, and "playing" changes no action. For example, a start of
     * 12000 paused at 20500 gives end 20500 and duration 8500.
     */
    private void pauseMusic(String flag) {
        if (mediaPlayer != null) {
            curMusicTime = mediaPlayer.getCurrentPosition();
        }
        LogUtils.d("curMusicTime: " + curMusicTime + " ======= flag " + flag);
        if (actionBeans.size() > 0) {
            if (!flag.equals("playing")) {
                actionBeans.get(actionBeans.size() - 1).setEndTime(curMusicTime);
            }
        }

        if (flag.equals("presentation") && curActionBean != null) {
            curActionBean.setDuration(curMusicTime - curActionBean.getStartTime());
            curActionBean.setEndTime(curMusicTime);
            actionAdapter.notifyDataSetChanged();
        } else if (flag.equals("onStop")) {
            isPlaying = false;
        }

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

    }

    /**
     * Resets the shared player and loads the song synchronously with prepare(), then shows its
     * duration and a zero clock. If the file cannot be loaded, the exception is only printed and
     * the player is left unprepared.
     */
    private void initMediaPlayer(SaveSong saveSong) {
        try {
            if (mediaPlayer != null)
                mediaPlayer.reset();
            mediaPlayer.setDataSource(saveSong.getPath());
            mediaPlayer.prepare();
            if (mediaPlayer != null) {
                int duration = mediaPlayer.getDuration();
                tvTotalTime.setText(Constants.formatTime(duration));
                tvTime.setText(Constants.formatTime(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        // Starts the player and a new polling thread. The thread runs until isPlaying turns false,
        // so callers set isPlaying before calling this.
        if (curActionBean == null) return;
        mediaPlayer.start();
        new Thread(new PlayMusicThread()).start();
    }

    /**
     * 判断是否需要保存创作内容
     */
    private void showIsSaveDialog(boolean isExist) {
        // Asks whether to keep the new actions: yes saves through saveAction, no discards the list
        // and clears the flags. With isExist set, either answer also closes the activity, which is
        // how a back press leaves.
        SaveActionTipsDialog dialog = new SaveActionTipsDialog(this, isExist);
        dialog.show();
        dialog.setOnItemClickListener(new SaveActionTipsDialog.OnItemClickListener() {
            @Override
            public void clickYes(boolean isExist) {
                saveAction();
                if (isExist) {
                    finish();
                }
            }

            @Override
            public void clickNo(boolean isExist) {
                actionBeans.clear();
                actionAdapter.notifyDataSetChanged();
                musicIsAdd = false;
                saveActionStatus = false;
                if (isExist) {
                    finish();
                }
            }
        });

    }


    /**
     * Opens the move picker under the action button. Its grid stays hidden until a body-part
     * button fills directiveBeans from drawable names. Picking a move sets it on the unrecorded
     * last action or appends a new action, then previews it on the robot.
     */
    private void showActionPopWindow() {
        View view = LinearLayout.inflate(ProgrammeActivity.this,
                R.layout.pop_action, null);
        popAction = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popAction.setTouchable(true); // 是否可触
        popAction.setOutsideTouchable(true);
        popAction.getContentView().setFocusableInTouchMode(true);
        popAction.setFocusable(true);
        popAction.getContentView().measure(0, 0);
        popAction.showAsDropDown(ivAction);

        ImageView iv_hand = view.findViewById(R.id.iv_hand);
        ImageView iv_foot = view.findViewById(R.id.iv_foot);
        ImageView iv_waist = view.findViewById(R.id.iv_waist);
        ImageView iv_body = view.findViewById(R.id.iv_body);
        RecyclerView recyclerView = view.findViewById(R.id.recycleview);
        recyclerView.setVisibility(View.INVISIBLE);
        directiveAdapter = new ProgrammeDirectiveAdapter(directiveBeans);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(directiveAdapter);
        directiveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                action = directiveBeans.get(position).getAction();
                int res = directiveBeans.get(position).getRes();
                LogUtils.d("点击了动作编号:" + action);
                // Picking again before recording replaces the pending action's move instead of
                // adding another action.
                if (actionBeans.size() > 0) {
                    ActionBean actionBean = actionBeans.get(actionBeans.size() - 1);
                    if (actionBean.getDuration() == 0) {
                        actionBean.setAction(action);
                        actionBean.setRes(res);
                        actionAdapter.notifyDataSetChanged();
                    } else {
                        addNewAction(action, res);
                    }
                } else {
                    addNewAction(action, res);
                }
                // The action number is cast to a byte to fit the frame.
                sendCommand((byte) action, (byte) 0x08);//播放动作
                popAction.dismiss();


            }
        });


        iv_hand.setOnClickListener(v -> {
            recyclerView.setVisibility(View.VISIBLE);
            directiveBeans.clear();
            directiveBeans.addAll(ProgrammeActivity.this.getAllResName("hand_"));
            directiveAdapter.notifyDataSetChanged();

        });
        iv_foot.setOnClickListener(v -> {
            recyclerView.setVisibility(View.VISIBLE);
            directiveBeans.clear();
            directiveBeans.addAll(ProgrammeActivity.this.getAllResName("foot_"));
            directiveAdapter.notifyDataSetChanged();

        });
        iv_waist.setOnClickListener(v -> {
            recyclerView.setVisibility(View.VISIBLE);
            directiveBeans.clear();
            directiveBeans.addAll(ProgrammeActivity.this.getAllResName("waist_"));
            // The waist button lists both waist and head moves.
            directiveBeans.addAll(ProgrammeActivity.this.getAllResName("head_"));
            directiveAdapter.notifyDataSetChanged();

        });
        iv_body.setOnClickListener(v -> {
            recyclerView.setVisibility(View.VISIBLE);
            directiveBeans.clear();
            directiveBeans.addAll(ProgrammeActivity.this.getAllResName("group_"));
            directiveAdapter.notifyDataSetChanged();

        });
    }

    /**
     * 反射机制获取所有名称中含指定字符串的R.drawable 对象
     */
    public List<DirectiveBean> getAllResName(String regex) {
        List<DirectiveBean> resList = new ArrayList<>();
        // 返回R.drawable中所有的Field对象
        Field[] fields = R.drawable.class.getDeclaredFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            if (fieldName.contains(regex)) {//筛选
                // The text after the prefix length is parsed as the action number; for example,
                // field hand_12 with prefix hand_ gives 12. A matching name whose remainder is not
                // an integer throws NumberFormatException. getDeclaredFields guarantees no order,
                // so the grid is not sorted by number.
                String num = fieldName.substring(regex.length());
                resList.add(new DirectiveBean(Constants.getResourceId(fieldName), Integer.valueOf(num).intValue()));
            }
        }
        return resList;
    }

    /**
     * Shows three speed buttons under the speed icon; all share onClickListener, which maps them
     * to slow, middle and quick.
     */
    private void showSpeedPopWindow() {
        View view = LinearLayout.inflate(ProgrammeActivity.this,
                R.layout.pop_speed, null);
        popSpeed = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popSpeed.setTouchable(true); // 是否可触
        popSpeed.setOutsideTouchable(true);
        popSpeed.getContentView().setFocusableInTouchMode(true);
        popSpeed.setFocusable(true);
        popSpeed.getContentView().measure(0, 0);
        popSpeed.showAsDropDown(ivSpeed);
        ImageView iv1 = view.findViewById(R.id.iv_1);
        ImageView iv2 = view.findViewById(R.id.iv_2);
        ImageView iv3 = view.findViewById(R.id.iv_3);

        iv1.setOnClickListener(onClickListener);
        iv2.setOnClickListener(onClickListener);
        iv3.setOnClickListener(onClickListener);
    }


    /**
     * Shows the light button and seven colour buttons under the eyes icon, all handled by
     * onClickListener.
     */
    private void showEyesPopWindow() {
        View view = LinearLayout.inflate(ProgrammeActivity.this,
                R.layout.pop_eyes, null);
        popEyes = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popEyes.setTouchable(true); // 是否可触
        popEyes.setOutsideTouchable(true);
        popEyes.getContentView().setFocusableInTouchMode(true);
        popEyes.setFocusable(true);
        popEyes.getContentView().measure(0, 0);
        popEyes.showAsDropDown(ivEyes);

        ImageView ivLight = view.findViewById(R.id.iv_light);
        // The light button's tag is fixed when the popup opens and decides in the listener whether
        // blink mode is set: while blinking it offers the steady light.
        if (eyeMode == LightMode.Blink_2) {
            ivLight.setTag("light");
            ivLight.setImageResource(R.drawable.ic_p_light);
        } else {
            ivLight.setTag("blink");
            ivLight.setImageResource(R.drawable.ic_p_blink);
        }
        view.findViewById(R.id.iv_light).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_blue).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_drakblue).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_green).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_purple).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_red).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_white).setOnClickListener(onClickListener);
        view.findViewById(R.id.iv_yellow).setOnClickListener(onClickListener);


    }

    /**
     * Shows edit and delete buttons on the right of the tapped item's animation view. The negative
     * y offset, equal to that view's height, lifts the popup up to the anchor's top edge.
     */
    private void showActionEditPopWindow(View view) {
        View vi = LinearLayout.inflate(ProgrammeActivity.this,
                R.layout.pop_action_edit, null);
        popActionEdit = new PopupWindow(vi, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popActionEdit.setTouchable(true); // 是否可触
        popActionEdit.setOutsideTouchable(true);
        popActionEdit.getContentView().setFocusableInTouchMode(true);
        popActionEdit.setFocusable(true);
        popActionEdit.getContentView().measure(0, 0);
        popActionEdit.showAsDropDown(view, 0, -view.getHeight(), Gravity.RIGHT);
        vi.findViewById(R.id.iv_edit).setOnClickListener(onClickListener);
        vi.findViewById(R.id.iv_delete).setOnClickListener(onClickListener);

    }


    /**
     * Shared handler for the speed, eye and edit popups. It resets eyeMode to 0 first, so picking
     * a colour also ends blinking. Speed and eye picks preview the new fields on the robot with
     * the 0x4D command, and every pick copies the current speed, eyes and eyeMode onto an
     * unrecorded last action.
     */
    @SuppressLint("NonConstantResourceId")
    View.OnClickListener onClickListener = v -> {
        clearAllPop();
        boolean sendCommand = true;
        eyeMode = 0;
        switch (v.getId()) {
            case R.id.iv_1:
                speed = SpeedMode.Slow;
                break;
            case R.id.iv_2:
                speed = SpeedMode.Middle;
                break;
            case R.id.iv_3:
                speed = SpeedMode.Quick;
                break;
            // The tag set by showEyesPopWindow chooses between blink mode and steady light; both
            // use eye colour 1.
            case R.id.iv_light:
                if (v.getTag().equals("blink")) {
                    eyeMode = LightMode.Blink_2;
                    eyes = 1;
                } else {
                    eyeMode = 0;
                    eyes = 1;
                }
                break;
            case R.id.iv_blue:
                eyes = LightMode.Blue;
                break;
            case R.id.iv_drakblue:
                eyes = LightMode.DrakBlue;
                break;
            case R.id.iv_green:
                eyes = LightMode.Green;
                break;
            case R.id.iv_purple:
                eyes = LightMode.Purple;
                break;
            case R.id.iv_red:
                eyes = LightMode.Red;
                break;
            case R.id.iv_white:
                eyes = LightMode.White;
                break;
            case R.id.iv_yellow:
                eyes = LightMode.Yellow;
                break;
            // Edit removes the tapped action and all actions after it, then appends an action with
            // the same move that starts after the new last action's end, ready to be recorded
            // again. If addNewAction refuses because the song end is near, nothing replaces the
            // removed actions.
            case R.id.iv_edit:
                sendCommand = false;
                ActionBean actionBean = actionBeans.get(curActionPos);
                removeFrom(actionBeans, curActionPos);
                addNewAction(actionBean.getAction(), actionBean.getRes());
                actionAdapter.notifyDataSetChanged();
                break;
            // Delete truncates the timeline from the tapped action onward.
            case R.id.iv_delete:
                sendCommand = false;
                removeFrom(actionBeans, curActionPos);
                actionAdapter.notifyDataSetChanged();

                break;
        }
        if (sendCommand) {
            sendCommand((byte) 0x4D, (byte) 0x08);
        }

        // After an edit, addNewAction has just reset speed, eyes and eyeMode to their defaults, so
        // the re-added action keeps those defaults.
        if (actionBeans.size() > 0) {
            ActionBean actionBean = actionBeans.get(actionBeans.size() - 1);
            if (actionBean.getDuration() == 0) {
                actionBean.setSpeed(speed);
                actionBean.setEyes(eyes);
                actionBean.setEyesMode(eyeMode);
                actionAdapter.notifyDataSetChanged();
            }
        }

    };

    /**
     * 发送演示，暂停指令命令
     */
    private void sendCommandPresentStop() {
        LogUtils.d("sendCommandPresentStop: ------------发送暂停指令");
        byte[] bytes = new DataPackage(12).toBytes();
        BluetoothUtils bluetoothUtils = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        bluetoothUtils.sendData(bytes);
    }


    /**
     * 添加新的动作
     */
    private void addNewAction(int action, int res) {
        // The new action starts one millisecond after the last action's end, or at 0 when the list
        // is empty. For example, with a 180000 ms song, a last end of 179996 gives 180001 >=
        // 180000, so the action is refused with a hint; a last end of 60000 gives a start of
        // 60001.
        int startime = 0;
        if (actionBeans.size() > 0) {
            int endTime = actionBeans.get(actionBeans.size() - 1).getEndTime();
            if (endTime + 5 >= saveSong.getDuration()) {
                ToastUtils.showShort(getResources().getString(R.string.hint4));
                return;
            }
            startime = endTime + 1;
        }
        // Also resets the popup fields to middle speed, white eyes and eye mode 4, the same values
        // the new action is built with.
        saveActionStatus = true;
        speed = SpeedMode.Middle;
        eyes = LightMode.White;
        eyeMode = 4;
        ActionBean actionBean =
                new ActionBean(null, tvMusicName.getText().toString(), 0, startime, 0, saveSong.getPath(), action,
                        LightMode.White, 4, SpeedMode.Middle, res, actionBeans.size(), 0x0ff, true);
        actionBeans.add(actionBean);
        // Clearing curActionBean keeps robot replies from changing an older action's tab count.
        curActionBean = null;
        actionAdapter.notifyDataSetChanged();
        recycleviewAction.scrollToPosition(actionBeans.size() - 1);
    }

    //删除从start开始到末尾的所有元素
    private void removeFrom(List list, int start) {
        list.removeAll(list.subList(start, list.size()));
    }


    @Override
    public void onBackPressed() {
        if (saveActionStatus) {
            showIsSaveDialog(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtils.d("onWindowFocusChanged: " + hasFocus);
        if (!hasFocus && isPlaying) {
            if (presentionStatus) {
                presentation();
            } else {
                playing();
            }
        }
    }

    @Override
    protected void onStop() {
        // When the screen is hidden, the robot's move is stopped and the music paused.
        // hasPlaySendCmd is cleared so no more what-3 ticks are posted, and pauseMusic with
        // "playing" leaves the actions unchanged.
        super.onStop();
        hasPlaySendCmd = false;
        sendCommand((byte) 0x4D, (byte) 0x08);//停止本次动作
        pauseMusic("playing");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing isPlaying ends the polling loop; the position messages already queued are
        // removed below, so they never reach the released player's views.
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        EventBus.getDefault().unregister(this);
        BluetoothUtils.cleanEvent();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    //播放整个音乐带的动作
    private void sendWholeCommand(List<ActionBean> actionBeans) {

        // Packs every given action into one data package, one frame per action, with the same
        // fields sendCommand(ActionBean) uses, and sends it in a single write.
        DataPackage dp = new DataPackage(dataPackageType);
        for (ActionBean bean : actionBeans) {
            LogUtils.d("sendWholeCommand: " + bean.getAction());
            DataFrame frame = dp.createDataFrame();
            frame.setActionIndex((byte) bean.getAction());
            frame.setHandActionIndex((byte) bean.getAction());
            frame.setFootActionIndex((byte) bean.getAction());
            frame.setActionCount((byte) bean.getTabCount());
            frame.setActionSpeed((byte) bean.getSpeed());//速度
            frame.setLightColor((byte) bean.getEyes());
            frame.setLightModle((byte) bean.getEyesMode());
            frame.setBreathInterval((byte) 0x02);
            frame.setBreathSleepInterval((byte) 0x02);
            dp.appendFrame(frame);
        }
        byte[] bs = dp.toBytes();
        BluetoothUtils bluetoothUtils = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        bluetoothUtils.sendData(bs);
    }

    //播放一个动作
    private void sendCommand(ActionBean bean) {
        // The action number fills the action, hand and foot indexes alike. The count is the
        // action's tab count, which blueValueChange updates from robot replies, and speed and
        // light come from the action; both breath intervals are fixed at 0x02.
        DataPackage dp = new DataPackage(dataPackageType);
        DataFrame frame = dp.createDataFrame();
        byte action = (byte) bean.getAction();
        frame.setActionIndex(action);
        frame.setHandActionIndex(action);
        frame.setFootActionIndex(action);
        frame.setActionCount((byte) bean.getTabCount());
        frame.setActionSpeed((byte) bean.getSpeed());//速度
        frame.setLightColor((byte) bean.getEyes());
        frame.setLightModle((byte) bean.getEyesMode());
        frame.setBreathInterval((byte) 0x02);
        frame.setBreathSleepInterval((byte) 0x02);
        dp.appendFrame(frame);
        byte[] bs = dp.toBytes();
        LogUtils.d(bean.toString());
        LogUtils.d(ByteUtils.byteToStr(bs));
        BluetoothUtils bluetoothUtils = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        bluetoothUtils.sendData(bs);
    }

    /**
     * Same as sendCommand(ActionBean) except that the count is passed in instead of the bean's tab
     * count. 8 is used for previews.
     */
    private void sendCommand(ActionBean bean, int count) {
        DataPackage dp = new DataPackage(dataPackageType);
        DataFrame frame = dp.createDataFrame();
        byte action = (byte) bean.getAction();
        frame.setActionIndex(action);
        frame.setHandActionIndex(action);
        frame.setFootActionIndex(action);
        frame.setActionCount((byte) count);
        frame.setActionSpeed((byte) bean.getSpeed());//速度
        frame.setLightColor((byte) bean.getEyes());
        frame.setLightModle((byte) bean.getEyesMode());
        frame.setBreathInterval((byte) 0x02);
        frame.setBreathSleepInterval((byte) 0x02);
        dp.appendFrame(frame);
        byte[] bs = dp.toBytes();
        LogUtils.d(bean.toString());
        LogUtils.d(ByteUtils.byteToStr(bs));
        BluetoothUtils bluetoothUtils = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        bluetoothUtils.sendData(bs);
    }

    /**
     * 发送指令
     *
     * @param action 动作代码
     * @param count  表情或动作次数
     */
    private void sendCommand(byte action, byte count) {

        // Unlike the action-based versions, speed and light come from the activity's current popup
        // fields, so previews match the latest picks.
        DataPackage dp = new DataPackage(dataPackageType);
        DataFrame frame = dp.createDataFrame();

        frame.setActionIndex(action);
        frame.setHandActionIndex(action);
        frame.setFootActionIndex(action);
        frame.setActionCount(count);
        frame.setActionSpeed((byte) speed);//速度
        frame.setLightColor((byte) eyes);
        frame.setLightModle((byte) eyeMode);
        frame.setBreathInterval((byte) 0x02);
        frame.setBreathSleepInterval((byte) 0x02);
        dp.appendFrame(frame);
        byte[] bs = dp.toBytes();

        BluetoothUtils bluetoothUtils = BluetoothUtils.getInstance(MyApplication.getInstance(), 0);
        bluetoothUtils.sendData(bs);
    }

    /**
     * 编辑状态时监听蓝牙
     */
    @Override
    @Subscribe
    public void onEventMainThread(BlueStatusMessage message) {
        super.onEventMainThread(message);
        // Mirrors the connection status posted on the event bus in the Bluetooth icon; break and
        // fail share the disconnected icon, and any other status leaves the icon as it is.
        int btStatus = message.getStatus();
        LogUtils.d("onEventMainThread: -------------------");
        if (btStatus == ConnectStatusBreak) {
            LogUtils.d("blueStautsChange: -------------break");
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_1);
        } else if (btStatus == ConnectStatusSuccess) {
            LogUtils.d("blueStautsChange: -------------success");
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_3);
        } else if (btStatus == ConnectStatusFail) {
            LogUtils.d("blueStautsChange: -------------fail");
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_1);
        }
    }

    @Override
    public void blueStautsChange(int status) {

        // Same mapping as the event-bus handler, but using the drawable icon set.
        if (status == ConnectStatusBreak) {
            LogUtils.d("blueStautsChange: -------------break");
            ivBluetooth.setImageResource(R.drawable.ic_p_bluetooth1);
        } else if (status == ConnectStatusSuccess) {
            LogUtils.d("blueStautsChange: -------------success");
            ivBluetooth.setImageResource(R.drawable.ic_p_bluetooth3);
        } else if (status == ConnectStatusFail) {
            LogUtils.d("blueStautsChange: -------------fail");
            ivBluetooth.setImageResource(R.drawable.ic_p_bluetooth1);
        }
    }

    @Override
    public void blueValueChange(byte[] data) {//获取动作编号等数据
        // Byte 5 of each robot reply becomes the current action's tab count, which
        // sendCommand(ActionBean) later sends as its count. A reply needs at least six bytes,
        // since byte 5 is read even for the log. Replies that arrive while curActionBean is null
        // are not stored.
        LogUtils.d("blueValueChange: " + ByteUtils.byteToStr(data) + " === " + data[5]);
        if (curActionBean != null) {
            curActionBean.setTabCount(data[5]);
        }
    }

    /**
     * Static and holding the activity through a weak reference, so a delayed dismiss message does
     * not keep a finished activity alive; once the activity is collected, the message is simply
     * dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ProgrammeActivity> mActivity;

        public MyHandler(ProgrammeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ProgrammeActivity activity = mActivity.get();
            switch (msg.what) {
                case DISMISS_GRADE_POP_WINDOW_MSG:
                    if (null != activity) {
                        // gradeWindow is created in initView, so it exists by the time this
                        // message arrives.
                        activity.gradeWindow.dismiss();
                    }
                    break;
            }

        }
    }

    /**
     * Polls the player while isPlaying holds. Each loop posts a what-1 message with the position,
     * a sendCmdType message before the 80 ms sleep when hasSendCmd is set and another after it
     * when hasPlaySendCmd is set, all carrying the position read at the start of the loop.
     */
    class PlayMusicThread implements Runnable {
        @Override
        public void run() {
            while (isPlaying && mediaPlayer != null) {
                int position = mediaPlayer.getCurrentPosition();
                Message msg1 = new Message();
                msg1.what = 1;
                msg1.obj = position;
                handler.sendMessage(msg1);
                if (hasSendCmd) {
                    Message msg = new Message();
                    msg.what = sendCmdType;
                    msg.obj = position;
                    handler.sendMessage(msg);
                }
                try {
                    Thread.sleep(THR_PLAY_FRAME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (hasPlaySendCmd) {
                    Message msg = new Message();
                    msg.what = sendCmdType;
                    msg.obj = position;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Built once and reused; it is shown only when not already showing, so repeated taps do not
     * stack dialogs.
     */
    private TipBtNotConnectDialog tipBtNotConnectDialog;

    private void showBtNotConnectedDialog() {
        if (tipBtNotConnectDialog == null) {
            tipBtNotConnectDialog = new TipBtNotConnectDialog.Builder(ProgrammeActivity.this).create();
        }
        if (!tipBtNotConnectDialog.isShowing()) {
            tipBtNotConnectDialog.show();
        }
    }

}
