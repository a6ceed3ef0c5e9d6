/*
 * Screen that shows the feedback layout and offers only a way out: a click on back_img and the
 * hardware back key both go through onBack, which finishes the activity.
 */
package com.jalletia.robot_android.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.jalletia.robot_android.R;

public class FeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_img) {
            onBack();
        }
    }

    private void onBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen and is reported back with false instead of going to the
        // default handling; every other key is passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
