/*
 * Checks that the policy screen picks its text by locale and that its back button finishes it.
 */
package com.jalletia.robot_android.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.jalletia.robot_android.Host;
import com.jalletia.robot_android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    private final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    private String text() {
        PolicyActivity policy = host.open(PolicyActivity.class);
        return ((TextView) policy.findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void englishForOtherLanguagesAndBackCloses() {
        // Under the default test locale the English text is shown.
        assertTrue(text().contains("Privacy Policy"));
        PolicyActivity policy = host.open(PolicyActivity.class);
        policy.findViewById(R.id.iv_back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void chineseForAnyChineseLocale() {
        assertTrue(text().contains("隐私权政策"));
    }
}
