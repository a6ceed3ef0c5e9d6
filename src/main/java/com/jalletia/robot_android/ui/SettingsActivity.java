/*
 * Settings screen whose three taps, back, feedback and privacy policy, either close it or open the
 * matching screen on top of it.
 */
package com.jalletia.robot_android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalletia.robot_android.R;

/**
 * Settings: the feedback page and the privacy policy.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All three views share this activity as their listener, so onClick tells them apart by
        // id; an id missing from the layout makes findViewById return null and this line throw.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.feedback_t).setOnClickListener(this);
        findViewById(R.id.policy_t).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.feedback_t:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.policy_t:
                startActivity(new Intent(this, PolicyActivity.class));
                break;
            default:
                break;
        }
    }
}
