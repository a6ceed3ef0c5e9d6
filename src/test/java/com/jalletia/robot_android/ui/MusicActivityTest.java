/*
 * Exercises the music screen, which lists songs seeded by InitSongService and, on play, sends each
 * stored action as the song's position reaches it. Before each test the service is started and
 * run, so the database holds the songs before the screen opens. A background poller thread follows
 * the song; the tests advance the simulated clock and wait for its frames. They also check that
 * switching songs leaves a single poller.
 */
package com.jalletia.robot_android.ui;

import static com.jalletia.robot_android.Host.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalletia.robot_android.Host;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.service.InitSongService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    private final Host host = new Host();
    private MusicActivity music;

    @Before
    public void seed() throws Exception {
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), InitSongService.class));
        // The host runs the started service synchronously, so the five songs exist when the screen
        // queries them.
        host.runStartedServices();
    }

    @After
    public void close() {
        host.close();
    }

    private void openConnected() {
        host.robotInRange("Rock Mars 01");
        host.open(SplashActivity.class);
        host.robotAccepts();
        music = host.open(MusicActivity.class);
        // Layout makes the list create view holders, so row() can find them.
        music.listV.measure(0, 0);
        music.listV.layout(0, 0, 320, 400);
    }

    /** The threads that poll the song's position. */
    private static long pollers() {
        String poller = MusicActivity.class.getName() + "$PlayMusicThread";
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(poller))).count();
    }

    private View row(int i, int id) {
        return music.listV.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    @Test
    public void playDancesEachActionAsTheSongReachesItAndStopPauses() throws Exception {
        openConnected();
        assertEquals(5, music.listV.getAdapter().getItemCount());
        assertEquals("Twinkle Twinkle Little Star", ((TextView) row(0, R.id.music_name_t)).getText().toString());

        row(0, R.id.play_bt).performClick();
        // Play sends the song's first action at once.
        assertArrayEquals(frame(40, 8, 0, 7, 4), host.writtenFrame());
        assertEquals(View.VISIBLE, row(0, R.id.stop_bt).getVisibility());
        assertEquals(View.GONE, row(0, R.id.play_bt).getVisibility());
        // Frames after the first come from the poller thread, not the main looper, so they are
        // awaited rather than read right away.
        Host.idleFor(6000);
        host.awaitFrame(frame(106, 8, 2, 1, 4));
        Host.idleFor(6000);
        host.awaitFrame(frame(115, 8, 0, 5, 4));

        row(0, R.id.stop_bt).performClick();
        // Stop writes a frame led by 0x4D and swaps the row back to its play button.
        assertArrayEquals(frame(0x4D, 8, 0, 1, 4), host.writtenFrame());
        assertEquals(View.VISIBLE, row(0, R.id.play_bt).getVisibility());
        assertEquals(View.GONE, row(0, R.id.stop_bt).getVisibility());
    }

    @Test
    public void aNewSongResetsTheRowThatWasPlayingAndTheEndResetsItsOwn() throws Exception {
        openConnected();
        row(0, R.id.play_bt).performClick();
        row(2, R.id.play_bt).performClick();
        // Starting row 2 while row 0 plays leaves exactly one poller, so the first one was
        // stopped.
        assertEquals(1, pollers());
        assertEquals(View.VISIBLE, row(0, R.id.play_bt).getVisibility());
        assertEquals(View.GONE, row(0, R.id.stop_bt).getVisibility());
        assertEquals(View.VISIBLE, row(2, R.id.stop_bt).getVisibility());

        Host.idleFor(Host.SONG_MS);
        // The reset at the song's end is driven by the poller, so the row is polled until its play
        // button returns.
        Host.await(() -> row(2, R.id.play_bt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(2, R.id.stop_bt).getVisibility());
    }

    @Test
    public void withoutTheRobotPlayShowsTheNotConnectedDialog() {
        // The screen is opened with no robot, so play must show the dialog and leave the row
        // unchanged.
        music = host.open(MusicActivity.class);
        music.listV.measure(0, 0);
        music.listV.layout(0, 0, 320, 400);
        row(0, R.id.play_bt).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, row(0, R.id.play_bt).getVisibility());
    }
}
