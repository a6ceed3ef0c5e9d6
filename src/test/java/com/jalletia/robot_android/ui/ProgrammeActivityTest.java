/*
 * Exercises the programme editor, reached from the menu with a connected robot. A local song is
 * picked from the media store, actions are added from a popup, and their time spans are recorded
 * by toggling the record button. Songs are then saved through greenDAO, played back and deleted.
 * Helpers share the editor field set by openConnected and read the database through MyApplication.
 * Several tests seed saved songs straight into the DAO, and one checks the order in which guard
 * toasts name what is missing.
 */
package com.jalletia.robot_android.ui;

import static com.jalletia.robot_android.Host.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.robot_android.Host;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.bean.ActionBean;
import com.jalletia.robot_android.bean.DaoSession;
import com.jalletia.robot_android.bean.SaveSong;
import com.jalletia.robot_android.popwindow.GradeWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeActivityTest {
    private final Host host = new Host();
    private ProgrammeActivity editor;

    @After
    public void close() {
        host.close();
    }

    /**
     * Adds a music row to Robolectric's media store, then sets its file path with a second update
     * on the returned uri.
     */
    private static void addLocalSong(String title, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, "Band");
        // The editor shows this duration as its total time, "00:48".
        values.put(MediaStore.Audio.Media.DURATION, Host.SONG_MS);
        values.put(MediaStore.Audio.Media.SIZE, 1000L);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        ContentValues data = new ContentValues();
        data.put(MediaStore.Audio.Media.DATA, path);
        RuntimeEnvironment.getApplication().getContentResolver().update(uri, data, null, null);
    }

    private void openConnected() throws Exception {
        host.robotInRange("Rock Mars 01");
        SplashActivity menu = host.open(SplashActivity.class);
        host.robotAccepts();
        menu.findViewById(R.id.programe_ibt).performClick();
        editor = (ProgrammeActivity) host.follow(menu);
        // The reset comes after the editor opens, so guard tests see only dialogs the editor
        // shows.
        ShadowDialog.reset();
    }

    /**
     * The list is measured and laid out on each call, so the holder at the position exists even
     * after the adapter changes.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 300, 600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        Host.idle();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * The song dialog's list must already hold the song, so addLocalSong has to run before this.
     */
    private void pickSong(int position) {
        click(editor.ivMusic);
        click(item(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), position));
    }

    /** Adds the action in the given place of the body list and returns its number. */
    private int addBodyAction(int position) {
        click(editor.ivAction);
        click(popup().findViewById(R.id.iv_body));
        RecyclerView directives = popup().findViewById(R.id.recycleview);
        int action = ((com.jalletia.robot_android.bean.DirectiveBean) ((com.jalletia.robot_android.adapter.ProgrammeDirectiveAdapter)
                directives.getAdapter()).getItem(position)).getAction();
        click(item(directives, position));
        return action;
    }

    /**
     * Starts recording, lets ms of simulated time pass, stops, then idles so the stop is handled
     * before the next step.
     */
    private void record(long ms) {
        click(editor.ivTime);
        Host.idleFor(ms);
        stopRecording();
        Host.idle();
    }

    /** Taps the record button a moment after the play-back thread's last tick. */
    private void stopRecording() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        editor.ivTime.performClick();
    }

    @Test
    public void composeRecordAndSaveASong() throws Exception {
        addLocalSong("Morning Song", "/sdcard/Music/morning.ogg");
        openConnected();
        pickSong(0);
        assertEquals("Morning Song", editor.tvMusicName.getText().toString());
        assertEquals("00:48", editor.tvTotalTime.getText().toString());

        int action = addBodyAction(0);
        // Adding an action sends it at once, with 2 in the third byte.
        assertArrayEquals(frame(action, 8, 2, 7, 4), host.writtenFrame());
        click(editor.ivSpeed);
        click(popup().findViewById(R.id.iv_1));
        // Choosing iv_1 puts 3 in the third byte, and the frame now ends in 0.
        assertArrayEquals(frame(0x4D, 8, 3, 7, 0), host.writtenFrame());

        click(editor.ivTime);
        // Starting to record sends the chosen action with 0xFF in the second byte.
        assertArrayEquals(frame(action, 0xFF, 3, 7, 0), host.writtenFrame());
        // The simulated robot replies with a message carrying the action number.
        host.robotSends(new byte[]{(byte) 0xAA, 0x55, 0x32, 1, (byte) action, 3});
        Host.idleFor(3000);
        stopRecording();
        // Stopping writes a short packet instead of a five-value frame, so it is compared against
        // the raw bytes written.
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x55, 12, 0, 12}, host.written());
        Host.idle();

        click(editor.ivSave);
        DaoSession db = MyApplication.getInstance().getDaoSession();
        List<SaveSong> songs = db.getSaveSongDao().loadAll();
        assertEquals(1, songs.size());
        assertEquals("/sdcard/Music/morning.ogg", songs.get(0).getPath());
        List<ActionBean> actions = db.getActionBeanDao().loadAll();
        assertEquals(1, actions.size());
        ActionBean saved = actions.get(0);
        assertEquals("Morning Song", saved.getName());
        assertEquals(action, saved.getAction());
        // The tab count of 3 and speed 3 match the last byte of the robot's reply and the iv_1
        // choice.
        assertEquals(3, saved.getTabCount());
        assertEquals(3, saved.getSpeed());
        assertEquals(0, saved.getStartTime());
        // Recording ran 3000 ms of simulated time plus the 10 ms stopRecording adds, so the end is
        // at least 3000. Because the start is 0, the duration equals the end.
        assertTrue(saved.getEndTime() >= 3000);
        assertEquals(saved.getEndTime(), saved.getDuration());

        PopupWindow grade = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(grade instanceof GradeWindow);
        assertTrue(grade.isShowing());
        // The grade popup hides itself after 3 s; by then the saved list shows the new song.
        Host.idleFor(3000);
        assertFalse(grade.isShowing());
        assertEquals(1, editor.recycleviewMusic.getAdapter().getItemCount());
    }

    /**
     * Saves a song and one action per (start, end) pair. The action number is 11 + i and the sort
     * number is i / 2, with i stepping by 2. For example, ("Evening", 0, 2000, 2001, 4000) gives
     * action 11 over 0–2000 and action 13 over 2001–4000. With no times, the song gets no actions.
     */
    private static void saveSong(String name, int... actionTimes) {
        DaoSession db = MyApplication.getInstance().getDaoSession();
        db.getSaveSongDao().insert(new SaveSong(null, name, "Band", 1000L, Host.SONG_MS, "/sdcard/Music/" + name + ".ogg", 0, 0, 0, ""));
        for (int i = 0; i < actionTimes.length; i += 2) {
            db.getActionBeanDao().insert(new ActionBean(null, name, actionTimes[i + 1] - actionTimes[i], actionTimes[i],
                    actionTimes[i + 1], "/sdcard/Music/" + name + ".ogg", 11 + i, 3, 0, 2, R.drawable.group_011, i / 2, 8, true));
        }
    }

    /**
     * Returns the resource id the play button's current drawable was built from.
     */
    private int playIcon() {
        return shadowOf(editor.ivPlay.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSavedSongLoadsPlaysItsActionsInTurnAndCanBeDeleted() throws Exception {
        saveSong("Evening", 0, 2000, 2001, 4000);
        saveSong("Two Tigers");
        openConnected();
        DaoSession db = MyApplication.getInstance().getDaoSession();
        // Two Tigers, saved with no actions, is gone once the editor opens, so only Evening
        // remains.
        assertEquals(1, db.getSaveSongDao().count());
        assertEquals(1, editor.recycleviewMusic.getAdapter().getItemCount());

        click(item(editor.recycleviewMusic, 0));
        assertEquals("Evening", editor.tvMusicName.getText().toString());
        assertEquals(2, editor.recycleviewAction.getAdapter().getItemCount());

        click(editor.ivPlay);
        // While playing, the button shows ic_p_zt; it returns to ic_p_bf once the last action
        // ends.
        assertEquals(R.drawable.ic_p_zt, playIcon());
        Host.idleFor(200);
        host.awaitFrame(frame(11, 8, 2, 3, 0));
        Host.idleFor(2000);
        host.awaitFrame(frame(13, 8, 2, 3, 0));
        Host.idleFor(2000);
        Host.await(() -> playIcon() == R.drawable.ic_p_bf);
        // At the end a frame led by 0x4D is written.
        assertEquals(0x4D, host.writtenFrame()[0]);

        click(item(editor.recycleviewAction, 1).findViewById(R.id.iv_play));
        // A row's own play button sends only that row's action.
        assertArrayEquals(frame(13, 8, 2, 3, 0), host.writtenFrame());
        Host.idleFor(2000);
        Host.await(() -> playIcon() == R.drawable.ic_p_bf);

        click(item(editor.recycleviewMusic, 0).findViewById(R.id.fl_delete));
        // Deleting the song also deletes its actions and clears the editor's action list and
        // title.
        assertEquals(0, db.getSaveSongDao().count());
        assertEquals(0, db.getActionBeanDao().count());
        assertEquals(0, editor.recycleviewAction.getAdapter().getItemCount());
        assertEquals("", editor.tvMusicName.getText().toString());
    }

    @Test
    public void aRecordedRowPlaysAloneAndStopsAtItsEndWhileTheLastActionIsOpen() throws Exception {
        saveSong("Evening", 0, 2000);
        openConnected();
        click(item(editor.recycleviewMusic, 0));
        // The new action stays unrecorded, so row 0 must play alone while this row is still open.
        addBodyAction(0);
        click(item(editor.recycleviewAction, 0).findViewById(R.id.iv_play));
        assertArrayEquals(frame(11, 8, 2, 3, 0), host.writtenFrame());
        Host.idleFor(2000);
        Host.await(() -> playIcon() == R.drawable.ic_p_bf);
        assertEquals(0x4D, host.writtenFrame()[0]);
    }

    private ActionBean row(int position) {
        return ((com.jalletia.robot_android.adapter.ProgrammeActionAdapter) editor.recycleviewAction.getAdapter()).getItem(position);
    }

    /**
     * With rows 0 and 1 recorded and row 2 open, deleting row 1 also removes row 2. Editing row 0
     * keeps its action but clears its recorded times.
     */
    @Test
    public void editingOrDeletingARowDropsItAndEveryLaterRow() throws Exception {
        addLocalSong("Morning Song", "/sdcard/Music/morning.ogg");
        openConnected();
        pickSong(0);
        int first = addBodyAction(0);
        record(1000);
        addBodyAction(1);
        record(1000);
        addBodyAction(2);
        assertEquals(3, editor.recycleviewAction.getAdapter().getItemCount());
        assertTrue(row(1).getStartTime() > row(0).getEndTime());

        click(item(editor.recycleviewAction, 1));
        click(popup().findViewById(R.id.iv_delete));
        assertEquals(1, editor.recycleviewAction.getAdapter().getItemCount());

        click(item(editor.recycleviewAction, 0));
        click(popup().findViewById(R.id.iv_edit));
        assertEquals(1, editor.recycleviewAction.getAdapter().getItemCount());
        assertEquals(first, row(0).getAction());
        assertEquals(0, row(0).getDuration());
        assertEquals(0, row(0).getStartTime());
    }

    @Test
    public void leavingWithUnsavedActionsAsksToSave() throws Exception {
        addLocalSong("Morning Song", "/sdcard/Music/morning.ogg");
        openConnected();
        pickSong(0);
        addBodyAction(0);
        // One action is recorded, so the editor has unsaved work and back must ask first.
        record(1000);
        click(editor.ivBack);
        assertFalse(editor.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(editor.isFinishing());
        // Answering yes saves the recorded action before the editor finishes.
        assertEquals(1, MyApplication.getInstance().getDaoSession().getActionBeanDao().count());
    }

    /** The text of the last toast, which utilcodex's ToastUtils shows in a view of its own. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void guardsTellWhatIsMissingFirst() throws Exception {
        openConnected();
        click(editor.ivMusic);
        assertEquals("暂无本地音乐", toast());
        // With no local songs, the picker toasts and hides its list.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.rv_list).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        addLocalSong("Morning Song", "/sdcard/Music/morning.ogg");
        // With a song available but none chosen, each of these controls gives the same toast.
        for (View control : new View[]{editor.ivPlay, editor.ivTime, editor.ivSave, editor.ivSpeed, editor.ivAction}) {
            click(control);
            assertEquals("Please choose a song first", toast());
        }
        pickSong(0);
        // Each later guard names the next missing step: an action, then a recorded time, then a
        // fresh action.
        click(editor.ivTime);
        assertEquals("Please add an action first", toast());
        addBodyAction(0);
        click(editor.ivPlay);
        assertEquals("Please add an action and record its time first", toast());
        record(1000);
        click(editor.ivEyes);
        assertEquals("This action is recorded: add a new action first", toast());
        addBodyAction(1);
        // This click starts recording, so the action button after it is refused while the music
        // runs.
        click(editor.ivTime);
        click(editor.ivAction);
        assertEquals("Stop the music before choosing an action", toast());
    }

    @Test
    public void noActionFitsInTheLastFiveMillisecondsOfTheSong() throws Exception {
        // The saved action ends 5 ms before the song does.
        saveSong("Evening", 0, Host.SONG_MS - 5);
        openConnected();
        click(item(editor.recycleviewMusic, 0));
        addBodyAction(0);
        assertEquals("The song has no time left for another action", toast());
        // The refused action is not added, so only the saved row remains.
        assertEquals(1, editor.recycleviewAction.getAdapter().getItemCount());
    }

    @Test
    public void theLightButtonSwitchesBetweenBlinkingAndSteady() throws Exception {
        addLocalSong("Morning Song", "/sdcard/Music/morning.ogg");
        openConnected();
        pickSong(0);
        addBodyAction(0);
        click(editor.ivEyes);
        ImageView light = popup().findViewById(R.id.iv_light);
        // The light button first shows the blink icon; tapping it sends 0x14 as the last byte.
        assertEquals(R.drawable.ic_p_blink, shadowOf(light.getDrawable()).getCreatedFromResId());
        click(light);
        assertArrayEquals(frame(0x4D, 8, 2, 1, 0x14), host.writtenFrame());

        click(editor.ivEyes);
        light = popup().findViewById(R.id.iv_light);
        // After that tap the button shows the steady-light icon; tapping it sends 0 and stores
        // eyes mode 0 on the row.
        assertEquals(R.drawable.ic_p_light, shadowOf(light.getDrawable()).getCreatedFromResId());
        click(light);
        assertArrayEquals(frame(0x4D, 8, 2, 1, 0), host.writtenFrame());
        assertEquals(0, row(0).getEyesMode());
    }

    @Test
    public void ticksQueuedPastTheLastActionAreDropped() throws Exception {
        saveSong("Evening", 0, 2000);
        openConnected();
        click(item(editor.recycleviewMusic, 0));
        click(editor.ivPlay);
        Host.idleFor(200);
        host.awaitFrame(frame(11, 8, 2, 3, 0));
        // the play-back thread reports the end several times before the screen gets to it
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        Thread.sleep(400);
        Host.idle();
        // The extra ticks add no rows to the action list.
        assertEquals(1, editor.recycleviewAction.getAdapter().getItemCount());
    }
}
