/*
 * Robolectric test that opens the settings screen through the shared Host and clicks its feedback,
 * policy and back controls, checking for each click either the screen it starts or that a screen
 * is finishing. The @After method closes the Host after every test, so each test starts from a
 * fresh Host.
 */
package com.jalletia.robot_android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jalletia.robot_android.Host;
import com.jalletia.robot_android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void opensFeedbackAndPolicyAndEachGoesBack() throws Exception {
        SettingsActivity settings = host.open(SettingsActivity.class);
        settings.findViewById(R.id.feedback_t).performClick();
        FeedBackActivity feedback = (FeedBackActivity) host.follow(settings);
        feedback.findViewById(R.id.back_img).performClick();
        // The feedback screen's back button finishes only that screen, so settings is still open
        // for the policy and back clicks that follow.
        assertTrue(feedback.isFinishing());

        settings.findViewById(R.id.policy_t).performClick();
        // The policy screen is not launched here; only the intent recorded on settings is checked,
        // so settings stays the screen whose back button is clicked next.
        assertEquals(PolicyActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
