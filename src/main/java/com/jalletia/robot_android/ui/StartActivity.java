/*
 * Shows the launch screen (an animated GIF background, a skip button and a seconds countdown),
 * then moves on to SplashActivity. onCreate resets the stored Bluetooth status to 0, loads the GIF
 * and, when the preference flags call for it, starts InitSongService and records that it ran.
 * initView starts a timer whose tick or finish callback opens SplashActivity and finishes this
 * activity, as the skip click also does. onDestroy cancels that timer so no callback fires
 * afterwards.
 */
package com.jalletia.robot_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.service.InitSongService;
import com.jalletia.robot_android.utils.DrawableStyleUtils;
import com.jalletia.robot_android.utils.SharedPreferencesUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class StartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Boolean preference recording that InitSongService has been started; an absent key reads as
     * false, which starts the service on the next launch.
     */
    private static final String HAS_INIT_SONG_KEY = "hasInitSong";
    /**
     * Int preference read by isNeedUpdateDatabase; any value below 2, including the default 1 when
     * unset, starts song initialisation, and onCreate writes 2 once the service is started.
     */
    private static final String NEED_UPDATE_DATABASE_KEY = "needUpdateDatabase";
    private TextView skipT,timeT;
    private CountDownTimer timer;
    private GifImageView gifImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findView();
        // initStyle sets the background of skipT, so findView has to run first.
        initStyle();
        /**
         * 设置设备的蓝牙状态
         */
        SharedPreferencesUtils.setBtStatus(this,0);

        // A GIF that fails to load only prints its stack trace; the view is left without this
        // drawable and startup carries on.
        try {
            GifDrawable gifDrawable=new GifDrawable(getResources(), R.mipmap.start_gif_bg);
            gifImg.setImageDrawable(gifDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both branches start InitSongService and store the same two values, so the service starts
        // when the update flag is below 2 or hasInitSong is false. Example: on a first launch
        // neither key exists, the flag reads as 1, the service starts and 2 is written, so later
        // launches skip it while hasInitSong stays true.
        if(isNeedUpdateDatabase()) {
            startService(new Intent(this, InitSongService.class));
            SharedPreferencesUtils.setParam(this, HAS_INIT_SONG_KEY, true);
            SharedPreferencesUtils.setParam(MyApplication.getContext(), NEED_UPDATE_DATABASE_KEY, 2);
        } else {
            boolean hasInitSong = (boolean) SharedPreferencesUtils.getParam(MyApplication.getContext(), HAS_INIT_SONG_KEY, false);
            if (!hasInitSong) {
                startService(new Intent(this, InitSongService.class));
                SharedPreferencesUtils.setParam(this, HAS_INIT_SONG_KEY, true);
                SharedPreferencesUtils.setParam(MyApplication.getContext(), NEED_UPDATE_DATABASE_KEY, 2);
            }
        }
    }

    private boolean isNeedUpdateDatabase() {
        // An unset key yields the default 1, so it counts as needing an update; any stored value
        // of 2 or more returns false.
        int needUpdateDatabaseVersion=(int)SharedPreferencesUtils.getParam(MyApplication.getContext(),NEED_UPDATE_DATABASE_KEY,1);
        if(needUpdateDatabaseVersion<2) {
            return true;
        } else {
            return false;
        }
    }

    private void findView() {
        skipT=findViewById(R.id.skip_t);
        timeT=findViewById(R.id.time_t);
        gifImg=findViewById(R.id.gif_img);
        skipT.setOnClickListener(this);
    }

    private void initStyle() {
        skipT.setBackground(DrawableStyleUtils.getInstance().angleBorderStyle(new DrawableStyleUtils.Bundle().setAngle(45).setFillStringColor("#666666").setStoreWidth(2)
                .setStoreIntColor(R.color.transparent)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Counts down 6000 ms in 1000 ms ticks. l/1000 truncates, so l = 5990 shows "5s".
        // Navigation happens in onTick once less than one second remains, or in onFinish where the
        // platform skips that last tick; whichever comes first finishes this activity.
        timer=new CountDownTimer(6000,1000) {
            @Override
            public void onTick(long l) {
                if(l>=1000) {
                    String time=(l/1000)+"s";
                    timeT.setText(time);
                } else {
                    Intent intent = new Intent(StartActivity.this, SplashActivity.class);
                    startActivity(intent);
                    StartActivity.this.finish();
                }
            }

            @Override
            public void onFinish() {
                // onTick may already have opened SplashActivity and called finish; this check
                // stops a second launch.
                if (!isFinishing()) {
                    startActivity(new Intent(StartActivity.this, SplashActivity.class));
                    StartActivity.this.finish();
                }
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skipping leaves at once; the pending timer is stopped in onDestroy before it can
            // navigate again.
            case R.id.skip_t:
                startActivity(new Intent(StartActivity.this, SplashActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from running after the activity is destroyed;
        // nulling the field makes a repeat call a no-op.
        if(timer!=null) {
            timer.cancel();
            timer = null;
        }
    }
}
