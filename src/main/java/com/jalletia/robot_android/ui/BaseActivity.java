package com.jalletia.robot_android.ui;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.jalletia.hysdk.entity.BlueStatusMessage;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every screen: sets its layout, binds its views, joins the application's activity list and hears
 * the robot's connection status before initView runs.
 */
public abstract class BaseActivity extends Activity {
    protected MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.getActivityList().add(this);
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Stores the status (an Integer) that the screens check, 1 meaning connected, before they
     * send to the robot.
     */
    @Subscribe
    public void onEventMainThread(BlueStatusMessage message) {
        SharedPreferencesUtils.setBtStatus(this, message.getStatus());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        application.getActivityList().remove(this);
    }
}
