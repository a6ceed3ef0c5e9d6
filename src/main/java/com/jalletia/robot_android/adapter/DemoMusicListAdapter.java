/*
 * Shows demo tracks as rows, each with the track name and a play/stop button pair where exactly
 * one button is visible, chosen by the track's playing flag. The base class supplies the list and
 * context and calls setLayout, setViewHolder and set to build and fill each row. Taps are
 * forwarded to an optional Callback together with both buttons, so the receiver can switch them
 * itself. update hands a new list to the base class and then redraws every row.
 */
package com.jalletia.robot_android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.robot_android.R;
import com.jalletia.robot_android.bean.DemoMusicBean;
import com.jalletia.robot_android.view_holder.BaseViewHolder;

import java.util.List;

public class DemoMusicListAdapter extends BaseViewHolder<DemoMusicBean> {
    /**
     * Optional listener set through setCallback; while it is null, taps on either button do
     * nothing.
     */
    private Callback callback;

    public DemoMusicListAdapter(List<DemoMusicBean> list, Context context) {
        super(list, context);
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.demo_music_list_item_layout;
    }

    @Override
    protected void set(RecyclerView.ViewHolder holder_, int position) {
        // Both locals are final because the click listeners below capture them and read them
        // later, at tap time.
        final DemoMusicBean bean = list.get(position);
        final ViewHolder holder = (ViewHolder) holder_;
        holder.musicNameT.setText(bean.getName());
        // GONE rather than INVISIBLE, so the hidden button takes no space and the visible one sits
        // in the same place in both states.
        if (bean.getIsPlaying()) {
            holder.playBt.setVisibility(View.GONE);
            holder.stopBt.setVisibility(View.VISIBLE);
        } else {
            holder.playBt.setVisibility(View.VISIBLE);
            holder.stopBt.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row always reports the bean now at
        // its position and not one bound earlier.
        holder.playBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read when the tap happens, so a callback set after the rows were
                // bound still receives taps.
                if (callback != null) {
                    callback.onPlay(bean, holder.playBt, holder.stopBt);
                }
            }
        });
        holder.stopBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onStop(bean, holder.playBt, holder.stopBt);
                }
            }
        });
    }

    /**
     * The adapter does not change button visibility on a tap; the receiver must swap the passed
     * play and stop views itself, or change the bean and call update.
     */
    public interface Callback {
        void onPlay(DemoMusicBean bean, View play, View stop);

        void onStop(DemoMusicBean bean, View play, View stop);
    }


    @Override
    public void update(List<DemoMusicBean> list) {
        super.update(list);
        // Redraws every row, so visibility follows each bean's current playing flag.
        notifyDataSetChanged();
    }

    /**
     * Caches the three child views, looked up once per inflated row instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView musicNameT;
        private ImageButton playBt;
        private ImageButton stopBt;

        ViewHolder(View view) {
            super(view);
            musicNameT = view.findViewById(R.id.music_name_t);
            playBt = view.findViewById(R.id.play_bt);
            stopBt = view.findViewById(R.id.stop_bt);
        }
    }

}
