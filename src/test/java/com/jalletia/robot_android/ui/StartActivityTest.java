/*
 * Robolectric tests of the start screen. The screen asks for InitSongService on a first run and
 * counts down in a TextView. When the countdown ends, or when skip is clicked, it opens the menu
 * and finishes. Time is advanced through Host, and the private timer is reached by reflection to
 * feed it a tick sequence by hand. Seeding runs under a MediaPlayer shadow that reports no length
 * before prepare. It is then checked in the DAO session of MyApplication, which must hold five
 * songs, each with its action rows.
 */
package com.jalletia.robot_android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalletia.robot_android.Host;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.bean.ActionBean;
import com.jalletia.robot_android.bean.ActionBeanDao;
import com.jalletia.robot_android.bean.DaoSession;
import com.jalletia.robot_android.bean.DemoMusicBean;
import com.jalletia.robot_android.service.InitSongService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Host host = new Host();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void countdownOpensTheMenuAndAFirstRunStartsTheSeeding() {
        StartActivity start = host.open(StartActivity.class);
        // peekNextStartedService reads the recorded service intent without removing it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(InitSongService.class.getName(), service.getComponent().getClassName());

        // One second in, the label must read 4s and no screen may have been started yet.
        Host.idleFor(1000);
        assertEquals("4s", ((TextView) start.findViewById(R.id.time_t)).getText().toString());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Six seconds in total is past the end of the countdown: the menu has been started and the
        // start screen is finishing.
        Host.idleFor(5000);
        assertEquals(SplashActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        // A further second must start nothing more, so the menu is opened just once.
        Host.idleFor(1000);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void whereThePlatformSkipsTheLastSubSecondTickTheEndOfTheCountdownOpensTheMenu() throws Exception {
        StartActivity start = host.open(StartActivity.class);
        // The private timer is fetched by reflection. cancel stops its scheduled callbacks, so the
        // tick and finish below are the only ones it sees.
        Field field = StartActivity.class.getDeclaredField("timer");
        field.setAccessible(true);
        CountDownTimer timer = (CountDownTimer) field.get(start);
        timer.cancel();
        // A tick at 1000 ms followed directly by onFinish, with no tick below one second, must
        // still open the menu and finish the screen.
        timer.onTick(1000);
        timer.onFinish();
        assertEquals(SplashActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    /** A player that, like a real one, knows no duration before it is prepared. */
    @Implements(MediaPlayer.class)
    public static class UnpreparedPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected int getDuration() {
            // Only IDLE and INITIALIZED give 0, and later states use the shadow's own duration.
            // The expected Host.SONG_MS below therefore fails if the service reads a song's length
            // before preparing it.
            return getState() == State.IDLE || getState() == State.INITIALIZED ? 0 : super.getDuration();
        }
    }

    /**
     * The UnpreparedPlayer shadow replaces MediaPlayer's for this test alone.
     */
    @Test
    @Config(shadows = UnpreparedPlayer.class)
    public void seedingStoresTheFiveSongsAndTheirActionsThenStops() throws Exception {
        host.open(StartActivity.class);
        // The services the start screen asked for are run through Host before the DAO is read.
        host.runStartedServices();
        DaoSession db = MyApplication.getInstance().getDaoSession();
        List<DemoMusicBean> songs = db.getDemoMusicBeanDao().loadAll();
        assertEquals(5, songs.size());
        assertEquals("Twinkle Twinkle Little Star", songs.get(0).getName());
        assertEquals(Host.SONG_MS, songs.get(0).getDuration());
        // Expected action rows per song, in loadAll order: for example, the first song has 4 and
        // the fifth 5. The last row of each song must end at the song's length.
        int[] actions = {4, 3, 4, 3, 5};
        for (int i = 0; i < songs.size(); i++) {
            List<ActionBean> dance = db.getActionBeanDao().queryBuilder()
                    .where(ActionBeanDao.Properties.Name.eq(songs.get(i).getName())).list();
            assertEquals(actions[i], dance.size());
            assertEquals(Host.SONG_MS, dance.get(dance.size() - 1).getEndTime());
        }
    }

    @Test
    public void skipOpensTheMenuAndASecondStartSeedsNothing() {
        host.open(StartActivity.class);
        // Clearing the recorded service starts makes the null below refer only to the second open,
        // which must not seed again after the first run.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        StartActivity again = host.open(StartActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        again.findViewById(R.id.skip_t).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
