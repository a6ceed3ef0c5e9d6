/*
 * Seeds the local database with five bundled raw audio tracks and a fixed set of ActionBean rows
 * for each track, then stops itself. onCreate fetches both DAOs from the application's DaoSession
 * and starts a worker thread. That thread first runs readDefaultSong, which measures each track
 * with MediaPlayer and inserts a DemoMusicBean per track. It then runs initAction, which builds
 * three to five ActionBean rows per track on a fixed 5000, 6000 or 10000 ms grid, with the last
 * row stretched to the track's measured end. Finally it sends message 1 to mHandler, which calls
 * stopSelf on the main thread.
 */
package com.jalletia.robot_android.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.jalletia.hysdk.entity.Song;
import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.bean.ActionBean;
import com.jalletia.robot_android.bean.ActionBeanDao;
import com.jalletia.robot_android.bean.DemoMusicBean;
import com.jalletia.robot_android.bean.DemoMusicBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务：生成默认歌曲和编排动作
 */

public class InitSongService extends Service {

    private static final int DIVIDE_COPIES_FIVE = 5;
    /**
     * Every ActionBean built below receives this value doubled, 8, as its thirteenth constructor
     * argument.
     */
    private static final int DIVIDE_COPIES_FOUR = 4;
    private static final int DIVIDE_COPIES_THREE = 3;

    /**
     * Both DAOs are assigned in onCreate before the worker thread is started, so the thread sees
     * them already set.
     */
    private DemoMusicBeanDao demoMusicBeanDao;
    private ActionBeanDao actionBeanDao;
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        actionBeanDao = MyApplication.getInstance().getDaoSession().getActionBeanDao();
        demoMusicBeanDao = MyApplication.getInstance().getDaoSession().getDemoMusicBeanDao();
        new Thread(new Runnable() {
            @Override
            public void run() {
                readDefaultSong();
                initAction();
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    //初始化完成后停止服务
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler is created while the service object is constructed on the
            // main thread, so it uses the main Looper and stopSelf runs there. Only what == 1,
            // sent once at the end of the worker, stops the service.
            if (msg.what ==1){
                stopSelf();
            }
        }
    };

    //读取歌曲raw资源文件，并写入数据库
    private void readDefaultSong(){

        // Songs are added in the order of the five blocks below. A block that throws is left out,
        // so the list can hold anywhere from zero to five songs.
        List<Song> songList = new ArrayList<>();
        //小星星
        MediaPlayer tlsMplayer = new MediaPlayer();
        // A raw resource is stored inside the APK, so the player is given the descriptor together
        // with its start offset and length rather than a path.
        AssetFileDescriptor tlsAFD = this.getResources().openRawResourceFd(R.raw.twinkle_twinkle_little_star);
        try {
            tlsMplayer.setDataSource(tlsAFD.getFileDescriptor(),
                    tlsAFD.getStartOffset(),tlsAFD.getLength());
            // prepare() is synchronous, so getDuration below returns the track length in
            // milliseconds, or -1 if MediaPlayer cannot report one.
            tlsMplayer.prepare();
            // The player keeps its own handle once setDataSource returns, so closing the
            // descriptor here does not affect getDuration.
            tlsAFD.close();
            Song song = new Song();
            // Name and path are both set to the same localized title string; no file path is
            // stored for the song.
            song.setName(getResources().getString(R.string.twinkle_twinkle_little_star));
            song.setPath(getResources().getString(R.string.twinkle_twinkle_little_star));
            song.setDuration(tlsMplayer.getDuration());
            songList.add(song);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // release() comes after the catch, so the player is freed whether or not the block threw.
        tlsMplayer.release();

        //拔萝卜
        MediaPlayer prMplayer = new MediaPlayer();
        // Same steps as the first track; an exception here drops only this song from the list.
        AssetFileDescriptor prAFD = this.getResources().openRawResourceFd(R.raw.pulling_the_radish);
        try {
            prMplayer.setDataSource(prAFD.getFileDescriptor(),
                    prAFD.getStartOffset(),prAFD.getLength());
            prMplayer.prepare();
            prAFD.close();
            Song song = new Song();
            song.setName(getResources().getString(R.string.pulling_the_radish));
            song.setPath(getResources().getString(R.string.pulling_the_radish));
            song.setDuration(prMplayer.getDuration());
            songList.add(song);
        } catch (Exception e) {
            e.printStackTrace();
        }
        prMplayer.release();

        //抓泥鳅
        MediaPlayer cloachMplayer = new MediaPlayer();
        // Same steps again; each track gets its own player and descriptor, so one failing track
        // does not affect the next.
        AssetFileDescriptor cloachAFD = this.getResources().openRawResourceFd(R.raw.catch_a_loach);
        try {
            cloachMplayer.setDataSource(cloachAFD.getFileDescriptor(),
                    cloachAFD.getStartOffset(),cloachAFD.getLength());
            cloachMplayer.prepare();
            cloachAFD.close();
            Song song = new Song();
            song.setName(getResources().getString(R.string.catch_a_loach));
            song.setPath(getResources().getString(R.string.catch_a_loach));
            song.setDuration(cloachMplayer.getDuration());
            songList.add(song);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cloachMplayer.release();

        //两只老虎
        MediaPlayer ttMplayer = new MediaPlayer();
        // Same steps as the blocks above.
        AssetFileDescriptor ttAFD = this.getResources().openRawResourceFd(R.raw.two_tigers);
        try {
            ttMplayer.setDataSource(ttAFD.getFileDescriptor(),
                    ttAFD.getStartOffset(),ttAFD.getLength());
            ttMplayer.prepare();
            ttAFD.close();
            Song song = new Song();
            song.setName(getResources().getString(R.string.two_tigers));
            song.setPath(getResources().getString(R.string.two_tigers));
            song.setDuration(ttMplayer.getDuration());
            songList.add(song);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ttMplayer.release();

        //白龙马
        MediaPlayer wdhMplayer = new MediaPlayer();
        // Same steps as the blocks above, for the last of the five tracks.
        AssetFileDescriptor wdhAFD = this.getResources().openRawResourceFd(R.raw.white_dragon_horse);
        try {
            wdhMplayer.setDataSource(wdhAFD.getFileDescriptor(),
                    wdhAFD.getStartOffset(),wdhAFD.getLength());
            wdhMplayer.prepare();
            wdhAFD.close();
            Song song = new Song();
            song.setName(getResources().getString(R.string.white_dragon_horse));
            song.setPath(getResources().getString(R.string.white_dragon_horse));
            song.setDuration(wdhMplayer.getDuration());
            songList.add(song);
        } catch (Exception e) {
            e.printStackTrace();
        }
        wdhMplayer.release();

        // Each run inserts new rows and nothing here looks for rows from an earlier run, so
        // starting the service again after it has stopped adds duplicates. saveDuration starts as
        // an empty string for each seeded song.
        for (Song song :songList){
            DemoMusicBean musicBean = new DemoMusicBean();
            musicBean.setName(song.getName());
            musicBean.setDuration(song.getDuration());
            musicBean.setSaveDuration("");
            musicBean.setPath(song.getPath());
            demoMusicBeanDao.insert(musicBean);
        }
    }

    /**
     * Calls the five per-track builders one after another on the worker thread. Each builder
     * catches its own exceptions, so a failure for one track does not stop the others.
     */
    private void initAction(){

        //小星星
        initTwinkleAction();

        //抓泥鳅
        initCatchLoachAction();

        //拔萝卜
        initPullingRadishAction();

        //两只老虎
        initTwoTigersAction();


        //白龙马
        initWhiteDragonHorseAction();
    }

    private void initTest(){
        MediaPlayer mediaPlayer = MediaPlayer.create(this,R.raw.two_tigers);
        if (mediaPlayer!=null){
            mediaPlayer.getDuration();
        }
    }

    //小星星
    private void initTwinkleAction(){
        // Rows are collected first and inserted only after the loop.
        List<ActionBean> actionBeanList = new ArrayList<>();

        new MediaPlayer();
        try {
            // MediaPlayer.create returns null when the resource cannot be loaded. getDuration then
            // throws, the catch logs it and no rows are added for this track.
            MediaPlayer mediaPlayer = MediaPlayer.create(this,R.raw.twinkle_twinkle_little_star);
            int musicDuration = mediaPlayer.getDuration();
            mediaPlayer.release();
            // Four rows on a 6000 ms grid. Rows 0 to 2 take 0 to 6000, 6000 to 12000 and 12000 to
            // 18000 as fourth and fifth arguments, with 6000 as the third. Row 3 runs from 18000
            // to musicDuration with third argument musicDuration - 18000, so a 44500 ms track
            // gives 26500, 18000, 44500. In every row the third argument equals the fifth minus
            // the fourth, and i is passed again as the twelfth argument.
            for (int i = 0 ; i<4; i++){
                if (i==0){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.twinkle_twinkle_little_star),
                            6000,
                            i*6000,
                            (i+1)*6000,
                            getResources().getString(R.string.twinkle_twinkle_little_star),
                            40,
                            7,
                            4,
                            0,
                            R.drawable.group_040,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }else if (i==1){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.twinkle_twinkle_little_star),
                            6000,
                            i*6000,
                            (i+1)*6000,
                            getResources().getString(R.string.twinkle_twinkle_little_star),
                            106,
                            1,
                            4,
                            2,
                            R.drawable.hand_106,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));

                }else if (i==2){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.twinkle_twinkle_little_star),
                            6000,
                            i*6000,
                            (i+1)*6000,
                            getResources().getString(R.string.twinkle_twinkle_little_star),
                            115,
                            5,
                            4,
                            0,
                            R.drawable.head_115,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));

                }else{
                    // The last row ends at the measured track length instead of a fixed multiple,
                    // so together the rows reach the end of the track.
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.twinkle_twinkle_little_star),
                            musicDuration - i*6000,
                            i*6000,
                            musicDuration,
                            getResources().getString(R.string.twinkle_twinkle_little_star),
                            9,
                            4,
                            4,
                            3,
                            R.drawable.group_011,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the other builders, this insert loop is outside the try: rows added before an
        // exception are still stored, and an empty list inserts nothing.
        for (ActionBean actionBean: actionBeanList){
            actionBeanDao.insert(actionBean);
        }
    }

    //抓泥鳅
    private void initCatchLoachAction(){
        List<ActionBean> actionBeanList = new ArrayList<>();
        try {
            // Same null behaviour as in the twinkle builder: if create fails, getDuration throws
            // and this track gets no rows.
            MediaPlayer mediaPlayer = MediaPlayer.create(this,R.raw.catch_a_loach);
            int musicDuration = mediaPlayer.getDuration();
            mediaPlayer.release();
            // Four rows on a 5000 ms grid: three 5000 ms rows starting at 0, 5000 and 10000, then
            // a row from 15000 to musicDuration. A 40000 ms track gives that row 25000, 15000,
            // 40000 as its third to fifth arguments.
            for (int i = 0 ; i<4; i++){
                if (i==0){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.catch_a_loach),
                            5000,
                            i*5000,
                            (i+1)*5000,
                            getResources().getString(R.string.catch_a_loach),
                            226,
                            3,
                            4,
                            0,
                            R.drawable.foot_226,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }else if (i==1){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.catch_a_loach),
                            5000,
                            i*5000,
                            (i+1)*5000,
                            getResources().getString(R.string.catch_a_loach),
                            69,
                            7,
                            4,
                            2,
                            R.drawable.group_069,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));

                }else if (i==2){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.catch_a_loach),
                            5000,
                            i*5000,
                            (i+1)*5000,
                            getResources().getString(R.string.catch_a_loach),
                            101,
                            2,
                            4,
                            0,
                            R.drawable.hand_101,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));

                }else{
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.catch_a_loach),
                            musicDuration - i*5000,
                            i*5000,
                            musicDuration,
                            getResources().getString(R.string.catch_a_loach),
                            228,
                            6,
                            4,
                            2,
                            R.drawable.head_113,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }
            }
            // The inserts run inside the try, so an insert that throws skips the remaining rows of
            // this track.
            for (ActionBean actionBean: actionBeanList){
                actionBeanDao.insert(actionBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拔萝卜
    private void initPullingRadishAction(){
        List<ActionBean> actionBeanList = new ArrayList<>();
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(this,R.raw.pulling_the_radish);
            int musicDuration = mediaPlayer.getDuration();
            mediaPlayer.release();
            // Three rows on a 5000 ms grid: 0 to 5000, 5000 to 10000, then 10000 to the track end.
            // A 32000 ms track gives the last row 22000, 10000, 32000 as its third to fifth
            // arguments.
            for (int i = 0 ; i<3; i++){
                if (i==0){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.pulling_the_radish),
                            5000,
                            i*5000,
                            (i+1)*5000,
                            getResources().getString(R.string.pulling_the_radish),
                            29,
                            5,
                            4,
                            0,
                            R.drawable.group_029,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }else if (i==1){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.pulling_the_radish),
                            5000,
                            i*5000,
                            (i+1)*5000,
                            getResources().getString(R.string.pulling_the_radish),
                            40,
                            4,
                            4,
                            2,
                            R.drawable.group_040,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));

                }else{
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.pulling_the_radish),
                            musicDuration - i*5000,
                            i*5000,
                            musicDuration,
                            getResources().getString(R.string.pulling_the_radish),
                            10,
                            6,
                            4,
                            0,
                            R.drawable.group_010,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }
            }
            // As in the other builders, an exception during an insert leaves the rows after it
            // unstored.
            for (ActionBean actionBean: actionBeanList){
                actionBeanDao.insert(actionBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //两只老虎
    private void initTwoTigersAction(){
        List<ActionBean> actionBeanList = new ArrayList<>();
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(this,R.raw.two_tigers);
            int musicDuration = mediaPlayer.getDuration();
            mediaPlayer.release();
            // Same three-row layout as the radish builder: two fixed 5000 ms rows, then a row from
            // 10000 to musicDuration.
            for (int i = 0 ; i<3; i++){
                if (i==0){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.two_tigers),
                            5000,
                            i*5000,
                            (i+1)*5000,
                            getResources().getString(R.string.two_tigers),
                            209,
                            4,
                            4,
                            0,
                            R.drawable.foot_209,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }else if (i==1){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.two_tigers),
                            5000,
                            i*5000,
                            (i+1)*5000,
                            getResources().getString(R.string.two_tigers),
                            59,
                            3,
                            4,
                            2,
                            R.drawable.group_059,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));

                }else{
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.two_tigers),
                            musicDuration - i*5000,
                            i*5000,
                            musicDuration,
                            getResources().getString(R.string.two_tigers),
                            104,
                            5,
                            4,
                            0,
                            R.drawable.hand_104,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }
            }
            // Inserted inside the try, in list order, so row 0 is stored first.
            for (ActionBean actionBean: actionBeanList){
                actionBeanDao.insert(actionBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //白龙马
    private void initWhiteDragonHorseAction(){
        List<ActionBean> actionBeanList = new ArrayList<>();
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(this,R.raw.white_dragon_horse);
            int musicDuration = mediaPlayer.getDuration();
            mediaPlayer.release();
            // Five rows on a 10000 ms grid: four fixed 10000 ms rows covering 0 to 40000, then one
            // from 40000 to musicDuration. A 60000 ms track gives that row 20000, 40000, 60000 as
            // its third to fifth arguments.
            for (int i = 0 ; i<5; i++){
                if (i==0){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.white_dragon_horse),
                            10000,
                            i*10000,
                            (i+1)*10000,
                            getResources().getString(R.string.white_dragon_horse),
                            43,
                            2,
                            4,
                            0,
                            R.drawable.group_043,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }else if (i==1){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.white_dragon_horse),
                            10000,
                            i*10000,
                            (i+1)*10000,
                            getResources().getString(R.string.white_dragon_horse),
                            8,
                            1,
                            4,
                            2,
                            R.drawable.foot_008,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));

                }else if (i==2){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.white_dragon_horse),
                            10000,
                            i*10000,
                            (i+1)*10000,
                            getResources().getString(R.string.white_dragon_horse),
                            114,
                            4,
                            4,
                            0,
                            R.drawable.head_114,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));

                }else if (i==3){
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.white_dragon_horse),
                            10000,
                            i*10000,
                            (i+1)*10000,
                            getResources().getString(R.string.white_dragon_horse),
                            250,
                            7,
                            4,
                            2,
                            R.drawable.waist_250,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }else{
                    // Row 4 is the only one whose length depends on the track; the other four rows
                    // are the same for any track length.
                    actionBeanList.add(new ActionBean(null,
                            getResources().getString(R.string.white_dragon_horse),
                            musicDuration - i*10000,
                            i*10000,
                            musicDuration,
                            getResources().getString(R.string.white_dragon_horse),
                            111,
                            6,
                            4,
                            2,
                            R.drawable.hand_111,
                            i,
                            DIVIDE_COPIES_FOUR*2,
                            true));
                }
            }
            // This is the last seeding step; the worker sends the stop message only after this
            // loop ends or its exception is caught.
            for (ActionBean actionBean: actionBeanList){
                actionBeanDao.insert(actionBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
