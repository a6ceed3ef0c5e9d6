/*
 * Shows a song list in a full-height dialog pinned to the right edge, and hands the tapped song to
 * a listener before closing. The list given to the constructor backs both the adapter and the
 * lookup in the click handler, so adapter positions index straight into it. The view field is
 * filled by the generated binding during onCreate.
 */
package com.jalletia.robot_android.weight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.jalletia.hysdk.entity.Song;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.adapter.LocalMusicAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   :播放列表
 * </pre>
 */
public class MusicListDialog extends Dialog {
    private static final String TAG = "MusicListDialog";
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private OnItemClickListener listener;
    private Context mContext;
    /**
     * app应用内的本地音乐列表
     */
    private List<Song> mSongList = new ArrayList<>();
    private LocalMusicAdapter musicAdapter;

    public MusicListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public MusicListDialog(@NonNull Context context,List<Song> list){
        // Theme 0 leaves the dialog on its default theme. mContext is set only by this constructor
        // and is later given to the layout manager.
        this(context,0);
        mContext=context;
        mSongList=list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and ButterKnife.bind must
        // follow setContentView so that rv_list exists when the binding looks it up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_music);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();//得到属性
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT; //高度设置
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT; //宽度设置
        layoutParams.gravity = Gravity.RIGHT;//可设置dialog的位置
        getWindow().getDecorView().setPadding(0, 0, 0, 0); //消除边距
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        getWindow().setAttributes(layoutParams);     //设置生效
        setCanceledOnTouchOutside(true);//外部点击取消
        initView();

    }


    @SuppressLint("WrongConstant")
    private void initView() {
        // An empty or null list only shows a toast and hides the list; the dialog still opens and
        // the adapter is still set.
        if (mSongList == null || mSongList.size() == 0) {
            ToastUtils.showShort("暂无本地音乐");
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        musicAdapter = new LocalMusicAdapter(mSongList);
        mRecyclerView.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With no listener set, a tap neither reports the song nor closes the dialog.
            if (listener!=null){
                listener.click(mSongList.get(position));
                dismiss();
            }
        });
    }


    public interface OnItemClickListener {
        void click(Song song);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
