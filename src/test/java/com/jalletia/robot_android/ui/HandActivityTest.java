/*
 * Drives the hand-control pad against a simulated robot and compares the last frame the host saw
 * written. Connected tests reach the pad through the menu's hand button after the robot accepts.
 * One test opens the pad directly, with no robot. The shared host is closed after each test.
 */
package com.jalletia.robot_android.ui;

import static com.jalletia.robot_android.Host.frame;
import static com.jalletia.robot_android.ui.RobotLinkTest.icon;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.robot_android.Host;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.adapter.HandActionAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HandActivityTest {
    private final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    /**
     * The order matters: the robot must be in range before the menu opens so the scan can find it,
     * and it must accept before the hand button is tapped.
     */
    private HandActivity connectedPad() throws Exception {
        host.robotInRange("Rock Mars 01");
        SplashActivity menu = host.open(SplashActivity.class);
        host.robotAccepts();
        menu.findViewById(R.id.hand_ibt).performClick();
        // Dialogs recorded while the menu was open are cleared, so a later null check sees only
        // dialogs the pad shows.
        ShadowDialog.reset();
        return (HandActivity) host.follow(menu);
    }

    /**
     * Builds an event at (0, 0) with both times 0 and sends it through dispatchTouchEvent, so the
     * pad's touch listener runs; performClick would skip it.
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * Idling runs the main-looper work the click posted, so its frames and icon changes are in
     * place before the assertions.
     */
    private static void click(View view) {
        view.performClick();
        Host.idle();
    }

    @Test
    public void padsSendOnPressAndStopOnRelease() throws Exception {
        HandActivity pad = connectedPad();
        // Opening the pad already writes this frame, and each release below writes it again.
        assertArrayEquals(frame(0x4D, 8, 3, 1, 0), host.writtenFrame());
        int[] pads = {R.id.iv_left, R.id.iv_up, R.id.iv_down, R.id.iv_right};
        // The codes are index-aligned with the pads: left 3, up 1, down 2, right 4.
        int[] codes = {3, 1, 2, 4};
        int[] selected = {R.mipmap.ic_left_select, R.mipmap.ic_up_select, R.mipmap.ic_down_select, R.mipmap.ic_right_select};
        for (int i = 0; i < pads.length; i++) {
            touch(pad.findViewById(pads[i]), MotionEvent.ACTION_DOWN);
            // While a pad is held, its code leads the frame and the second byte is 0xFF instead of
            // 8.
            assertArrayEquals(frame(codes[i], 0xFF, 3, 1, 0), host.writtenFrame());
            assertEquals(selected[i], icon(pad.findViewById(pads[i])));
            touch(pad.findViewById(pads[i]), MotionEvent.ACTION_UP);
            assertArrayEquals(frame(0x4D, 8, 3, 1, 0), host.writtenFrame());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void speedAndEyesCycleAndResend() throws Exception {
        HandActivity pad = connectedPad();
        // The first press puts 2 in the third byte, and two more presses bring back 3, so three
        // presses return the speed to its start.
        click(pad.ivSpeed);
        assertArrayEquals(frame(0x4D, 8, 2, 1, 0), host.writtenFrame());
        assertEquals(R.mipmap.ic_speed_2, icon(pad.ivSpeed));
        click(pad.ivSpeed);
        click(pad.ivSpeed);
        assertArrayEquals(frame(0x4D, 8, 3, 1, 0), host.writtenFrame());

        // eye values 4, 6, 0, 20, 5: 0 is the plain light and 20 the blinking one
        int[][] sent = {{4, 0}, {6, 0}, {1, 0}, {1, 4}, {5, 0}};
        // Each press moves to the next eye setting and resends with speed 3. The fifth press
        // leaves the red icon.
        for (int i = 0; i < sent.length; i++) {
            click(pad.ivEyes);
            assertArrayEquals(frame(0x4D, 8, 3, sent[i][0], sent[i][1]), host.writtenFrame());
        }
        assertEquals(R.mipmap.ic_eyes_red, icon(pad.ivEyes));
    }

    @Test
    public void theGridSendsTheTappedActionAndPagesThroughAll36() throws Exception {
        HandActivity pad = connectedPad();
        RecyclerView grid = pad.recycleview;
        TextView page = pad.findViewById(R.id.page_index_t);
        Set<String> seen = new HashSet<>();
        // Each page shows 12 of the 36 actions. The set proves no item repeats across the three
        // pages.
        for (int p = 1; p <= 3; p++) {
            assertEquals(p + "/3", page.getText().toString());
            assertEquals(12, grid.getAdapter().getItemCount());
            for (int i = 0; i < 12; i++) {
                seen.add(((HandActionAdapter) grid.getAdapter()).getItem(i));
            }
            // On page 3 this click hits a disabled arrow, and the "3/3" check below shows the page
            // does not move.
            click(pad.rightImg);
        }
        assertEquals(36, seen.size());
        assertEquals("3/3", page.getText().toString());
        assertFalse(pad.rightImg.isEnabled());
        assertTrue(pad.rightImg.isActivated());

        // Three clicks from page 3 reach page 1 with one to spare; the spare click leaves the page
        // at 1/3.
        click(pad.leftImg);
        click(pad.leftImg);
        click(pad.leftImg);
        assertEquals("1/3", page.getText().toString());
        assertFalse(pad.leftImg.isEnabled());
        assertTrue(pad.rightImg.isEnabled());

        // Measure and layout make the list bind its view holders; without them
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 400);
        String first = ((HandActionAdapter) grid.getAdapter()).getItem(0);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        // The item's text is the action number, sent as the first byte with the pad's defaults.
        assertArrayEquals(frame(Integer.parseInt(first), 8, 3, 1, 0), host.writtenFrame());
    }

    @Test
    public void withoutTheRobotEveryControlShowsTheNotConnectedDialog() {
        // The pad is opened directly, so no robot was scanned or connected.
        HandActivity pad = host.open(HandActivity.class);
        int[] controls = {R.id.iv_left, R.id.iv_speed, R.id.iv_eyes};
        for (int id : controls) {
            ShadowDialog.reset();
            // The left pad reacts to touch rather than to clicks, so it is pressed with
            // ACTION_DOWN.
            if (id == R.id.iv_left) {
                touch(pad.findViewById(id), MotionEvent.ACTION_DOWN);
            } else {
                click(pad.findViewById(id));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.confirm_t).performClick();
            assertFalse(dialog.isShowing());
        }
        // No control wrote anything to the robot.
        assertNull(host.written());
    }
}
