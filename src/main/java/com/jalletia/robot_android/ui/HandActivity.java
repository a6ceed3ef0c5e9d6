/*
 * Robot remote-control screen: pressing one of four arrow buttons sends a movement code through
 * DataPackage, and releasing any of the five pad buttons sends the 0x4D/0x08 command. A
 * four-column grid shows twelve action codes per page, and tapping one sends it. Every command
 * goes through sendCommand, which adds the shared speed, eye and package-type fields, so the speed
 * and eyes buttons change what later commands carry and also resend at once. Most sends first
 * check the Bluetooth status stored in SharedPreferences and show one reused dialog when it is not
 * connected. EventBus status messages only change the Bluetooth icon.
 */
package com.jalletia.robot_android.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.jalletia.hysdk.data.DataPackage;
import com.jalletia.hysdk.entity.BlueStatusMessage;
import com.jalletia.hysdk.utils.RobotBleListener;
import com.jalletia.robot_android.Constants;
import com.jalletia.robot_android.LightMode;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.SpeedMode;
import com.jalletia.robot_android.adapter.HandActionAdapter;
import com.jalletia.robot_android.dialog.TipBtNotConnectDialog;
import com.jalletia.robot_android.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HandActivity extends BaseActivity implements View.OnTouchListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_speed)
    ImageView ivSpeed;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.page_index_t)
    TextView pageIndexT;
    private HandActionAdapter adapter;
    private List<String> datas = new ArrayList<>();

    /**
     * Position in the LightMode cycle shown on the eyes button; onViewClicked derives defEyes and
     * defEyesMode from it, and those two are what sendCommand transmits.
     */
    private int defEyesValue = LightMode.Blue;
    private int defEyes = 1;
    private int defEyesMode = 0;
    /**
     * Advanced by SpeedMode.toNext on each speed press and sent with every command.
     */
    private int defSpeed = SpeedMode.Slow;

    /**
     * Offset of the first action on the visible page; the guards in onViewClicked keep it at 0, 12
     * or 24, which match pages 1/3 to 3/3.
     */
    private int startIndex = 0;
    /*记录手柄模式*/
    private int dataPackageType = 50;
    /**
     * Action codes as decimal strings; getActionData reads indices up to startIndex + 11, so the
     * last page needs at least 36 entries.
     */
    private List<String> randomAction;
    /**
     * Created on first need and reused, so the not-connected prompt is never shown twice at once.
     */
    private TipBtNotConnectDialog tipBtNotConnectDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hand;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The icon starts in its connected state until onEventMainThread receives a status
        // message.
        ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_3);
        randomAction = Constants.getRandomAction();

        recycleview.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        adapter = new HandActionAdapter(datas);
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped string is parsed as a decimal byte (Byte.parseByte throws
            // NumberFormatException outside -128..127) and sent with the tapCount field, 8, as the
            // second byte; position indexes the current page's entries in datas.
            if ((int) SharedPreferencesUtils.getBtStatus(HandActivity.this, 0) == RobotBleListener.ConnectStatusSuccess) {
                byte actionData = Byte.parseByte(datas.get(position));
                sendCommand(actionData, (byte) tapCount);
            } else {
                showBtNotConnectedDialog();
            }

        });
        // Must follow the randomAction load and the adapter setup above, because getActionData
        // reads the one and notifies the other.
        getActionData();
        showPageIndex();
        // Touch listeners rather than click listeners let one command go out on press and another
        // on release.
        ivOk.setOnTouchListener(this);
        ivLeft.setOnTouchListener(this);
        ivRight.setOnTouchListener(this);
        ivUp.setOnTouchListener(this);
        ivDown.setOnTouchListener(this);
        // Sends 0x4D/0x08 once with the starting settings; unlike the other sends, this one does
        // not check the stored connection status.
        sendCommand((byte) 0x4D, (byte) 0x08);
        adjustLeftAndRightButton();
    }

    /**
     * At 0 the left arrow is activated and disabled, at 24 the right arrow is; every other
     * startIndex enables both.
     */
    private void adjustLeftAndRightButton() {
        if (startIndex == 0) {
            leftImg.setActivated(true);
            leftImg.setEnabled(false);
            rightImg.setActivated(false);
            rightImg.setEnabled(true);
        } else if (startIndex == 24) {
            leftImg.setActivated(false);
            leftImg.setEnabled(true);
            rightImg.setActivated(true);
            rightImg.setEnabled(false);
        } else {
            leftImg.setActivated(false);
            leftImg.setEnabled(true);
            rightImg.setActivated(false);
            rightImg.setEnabled(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On release the 0x4D/0x08 command is sent whichever pad button it was, and then that
        // button's image goes back to its unselected drawable.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if ((int) SharedPreferencesUtils.getBtStatus(HandActivity.this, 0) == RobotBleListener.ConnectStatusSuccess) {
                sendCommand((byte) 0x4D, (byte) 0x08);
            } else {
                showBtNotConnectedDialog();
            }
            switch (v.getId()) {
                case R.id.iv_ok:
                    ((ImageView) v).setImageResource(R.mipmap.stop_unselect);
                    break;
                case R.id.iv_left:
                    ((ImageView) v).setImageResource(R.mipmap.ic_left_unselect);
                    break;
                case R.id.iv_up:
                    ((ImageView) v).setImageResource(R.mipmap.ic_up_unselect);
                    break;
                case R.id.iv_down:
                    ((ImageView) v).setImageResource(R.mipmap.ic_down_unselect);
                    break;
                case R.id.iv_right:
                    ((ImageView) v).setImageResource(R.mipmap.ic_right_unselect);
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press iv_ok only changes its image and logs; each arrow sends its own code (up
            // 0x01, down 0x02, left 0x03, right 0x04) with -1 as the second byte.
            switch (v.getId()) {
                case R.id.iv_ok:
                    ((ImageView) v).setImageResource(R.mipmap.stop_select);
                    LogUtils.d("不知道什么指令");
                    break;
                case R.id.iv_left:
                    if ((int) SharedPreferencesUtils.getBtStatus(HandActivity.this, 0) == RobotBleListener.ConnectStatusSuccess) {
                        sendCommand((byte) 0x03, (byte) -1);
                    } else {
                        showBtNotConnectedDialog();
                    }
                    ((ImageView) v).setImageResource(R.mipmap.ic_left_select);
                    break;
                case R.id.iv_up:
                    if ((int) SharedPreferencesUtils.getBtStatus(HandActivity.this, 0) == RobotBleListener.ConnectStatusSuccess) {
                        sendCommand((byte) 0x01, (byte) -1);
                    } else {
                        showBtNotConnectedDialog();
                    }
                    ((ImageView) v).setImageResource(R.mipmap.ic_up_select);
                    break;
                case R.id.iv_down:
                    if ((int) SharedPreferencesUtils.getBtStatus(HandActivity.this, 0) == RobotBleListener.ConnectStatusSuccess) {
                        sendCommand((byte) 0x02, (byte) -1);
                    } else {
                        showBtNotConnectedDialog();
                    }
                    ((ImageView) v).setImageResource(R.mipmap.ic_down_select);
                    break;
                case R.id.iv_right:
                    if ((int) SharedPreferencesUtils.getBtStatus(HandActivity.this, 0) == RobotBleListener.ConnectStatusSuccess) {
                        sendCommand((byte) 0x04, (byte) -1);
                    } else {
                        showBtNotConnectedDialog();
                    }
                    ((ImageView) v).setImageResource(R.mipmap.ic_right_select);
                    break;
                default:
                    break;
            }
        }
        // Returning true consumes ACTION_DOWN, which Android requires before this listener
        // receives the matching ACTION_UP.
        return true;
    }

    //点击次数
    private int tapCount = 8;

    /**
     * The parameter shadows the tapCount field; each command also carries dataPackageType 50, the
     * current defSpeed, defEyes and defEyesMode, and the MyApplication instance.
     */
    private void sendCommand(byte actionData, byte tapCount) {
        DataPackage.sendCommand(actionData, tapCount, dataPackageType, defSpeed, defEyes, defEyesMode, MyApplication.getInstance());
    }

    @OnClick({R.id.iv_back, R.id.iv_bluetooth, R.id.iv_speed, R.id.iv_eyes, R.id.left_img, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_speed:
                // Speed changes only while connected, so the icon and defSpeed are never updated
                // without the new value also being sent.
                if ((int) SharedPreferencesUtils.getBtStatus(HandActivity.this, 0) == RobotBleListener.ConnectStatusSuccess) {
                    defSpeed = SpeedMode.toNext(defSpeed);
                    ivSpeed.setImageResource(SpeedMode.handMode2Res(defSpeed));
                    sendCommand((byte) 0x4D, (byte) 0x08);
                } else {
                    showBtNotConnectedDialog();
                }
                break;
            case R.id.iv_eyes:
                if ((int) SharedPreferencesUtils.getBtStatus(HandActivity.this, 0) == RobotBleListener.ConnectStatusSuccess) {

                    // What gets sent depends on the new value: 0 sends eyes 1 with mode 0, Blink_2
                    // sends eyes 1 with mode Blink_2_Value, and any other value is sent as defEyes
                    // with mode 0. For example, if toNext returns Blink_2, defEyes becomes 1 and
                    // defEyesMode becomes Blink_2_Value.
                    defEyesValue = LightMode.toNext(defEyesValue);
                    if (defEyesValue == 0) {
                        defEyesMode = 0;
                        defEyes = 1;
                    } else if (defEyesValue == LightMode.Blink_2) {
                        defEyesMode = LightMode.Blink_2_Value;
                        defEyes = 1;
                    } else {
                        defEyes = defEyesValue;
                        defEyesMode = 0;
                    }
                    ivEyes.setImageResource(LightMode.handMode2Res(defEyesValue));
                    sendCommand((byte) 0x4D, (byte) 0x08);
                } else {
                    showBtNotConnectedDialog();
                }
                break;
            case R.id.left_img:
                // Goes back one page of 12; the guard stops at 0, and then the arrows, the data
                // and the label are refreshed.
                if (startIndex > 0) {
                    startIndex -= 12;
                    adjustLeftAndRightButton();
                    getActionData();
                    showPageIndex();
                }
                break;
            case R.id.right_img:
                // Goes forward 12 only while below 24, so a press at 12 gives 24, the label 3/3
                // and a disabled right arrow.
                if (startIndex < 24) {
                    startIndex += 12;
                    adjustLeftAndRightButton();
                    getActionData();
                    showPageIndex();
                }
                break;
            default:
                break;
        }
    }

    private void showPageIndex() {
        switch (startIndex) {
            case 0:
                pageIndexT.setText("1/3");
                break;
            case 12:
                pageIndexT.setText("2/3");
                break;
            case 24:
                pageIndexT.setText("3/3");
                break;
        }
    }

    private void getActionData() {
        // Refills datas in place with the twelve codes starting at startIndex; for startIndex 12
        // that is indices 12 to 23.
        datas.clear();
        for (int i = startIndex; i < startIndex + 12; i++) {
            datas.add(randomAction.get(i));
        }
        adapter.notifyDataSetChanged();
    }


    @Subscribe
    @Override
    public void onEventMainThread(BlueStatusMessage message) {
        // Only the icon reacts here, and statuses other than these three leave it as it is; the
        // SharedPreferences status that gates sends is not changed.
        int status = message.getStatus();
        if (status == RobotBleListener.ConnectStatusBreak) {
            LogUtils.d("blueStautsChange: -------------break");
            //切换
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
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void showBtNotConnectedDialog() {
        if (tipBtNotConnectDialog == null) {
            tipBtNotConnectDialog = new TipBtNotConnectDialog.Builder(this)
                    .create();
        }
        if (!tipBtNotConnectDialog.isShowing()) {
            tipBtNotConnectDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On leaving the screen, 0x4D/0x08 is sent only if the stored status says connected, and
        // no dialog is shown.
        if ((int) SharedPreferencesUtils.getBtStatus(HandActivity.this, 0) == RobotBleListener.ConnectStatusSuccess) {
            sendCommand((byte) 0x4D, (byte) 0x08);
        }
    }
}
