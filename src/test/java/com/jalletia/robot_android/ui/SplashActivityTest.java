/*
 * Robolectric tests of the menu screen that comes after the start screen, driven through the
 * shared Host. The tests check the consent dialog shown while the isFirstInstall preference is
 * still true. Agreeing clears the flag and declining keeps it. They also check the version label,
 * the intent each menu button starts, and the double back press that finishes the menu together
 * with other open screens. The preference is read back through SharedPreferencesUtils, the same
 * helper the screen is expected to use.
 */
package com.jalletia.robot_android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalletia.robot_android.Host;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    /**
     * The default true means a missing key counts as a first install; getParam returns the type of
     * its default, so the cast to Boolean matches.
     */
    private static boolean firstInstall() {
        return (Boolean) SharedPreferencesUtils.getParam(MyApplication.getContext(), "isFirstInstall", true);
    }

    @Test
    public void agreeingStoresTheConsentAndTheDialogStaysAway() {
        host.open(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree_continue_t).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(firstInstall());

        // Clearing Robolectric's record of shown dialogs makes the null below mean the second open
        // showed no consent dialog, not that the old one was found again.
        ShadowDialog.reset();
        host.open(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainNextTime() {
        SplashActivity menu = host.open(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.not_agree_t).performClick();
        assertTrue(menu.isFinishing());
        // Declining must leave the flag at its default true, so the dialog is shown again on the
        // next start.
        assertTrue(firstInstall());
    }

    @Test
    public void policyLinkOpensThePolicyAndLeavesTheDialogOpen() {
        SplashActivity menu = host.open(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.privacy_polices_t).performClick();
        assertEquals(PolicyActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Opening the policy must not dismiss the consent dialog, so the user can still answer it
        // on return.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void menuShowsTheVersionAndOpensEachScreen() {
        SplashActivity menu = host.open(SplashActivity.class);
        assertEquals("Version 1.0.0", ((TextView) menu.findViewById(R.id.version_name_t)).getText().toString());
        // buttons[i] must start screens[i]; getNextStartedActivity removes the intent it returns,
        // so each pass of the loop sees only the start caused by its own click.
        int[] buttons = {R.id.hand_ibt, R.id.programe_ibt, R.id.music_ibt, R.id.setting_ibt};
        Class<?>[] screens = {HandActivity.class, ProgrammeActivity.class, MusicActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Host.idle();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.iv_bluetooth).performClick();
        // The Bluetooth icon's intent is read from the record of activities started for a result
        // and matched by the system Bluetooth settings action.
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void backTwiceFinishesEveryScreen() {
        // The policy screen is opened before the menu, so the final check can show that leaving
        // the menu also finishes another open screen.
        PolicyActivity policy = host.open(PolicyActivity.class);
        SplashActivity menu = host.open(SplashActivity.class);
        // A first back key press only shows the toast and leaves the menu running; the iv_back
        // click afterwards is what finishes it.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        menu.findViewById(R.id.iv_back).performClick();
        assertTrue(menu.isFinishing());
        assertTrue(policy.isFinishing());
    }
}
