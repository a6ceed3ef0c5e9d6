/*
 * Shows each programmed action as a GIF from its resource id, two icons for its eye light mode and
 * its speed, and its duration in whole seconds. If the GIF fails to load, the image is hidden
 * instead of failing the bind. LightMode and SpeedMode turn the stored integers into icon
 * resources.
 */
package com.jalletia.robot_android.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalletia.robot_android.LightMode;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.SpeedMode;
import com.jalletia.robot_android.bean.ActionBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ProgrammeActionAdapter extends BaseQuickAdapter<ActionBean, BaseViewHolder> {
    public ProgrammeActionAdapter(@Nullable List<ActionBean> data) {
        super(R.layout.item_programme_action, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ActionBean item) {
        GifImageView gif = helper.getView(R.id.iv_gif);
        GifDrawable gifDrawable = null;
        try {
            // Any exception from decoding the resource is swallowed and leaves gifDrawable null.
            gifDrawable = new GifDrawable(getContext().getResources(), item.getRes());
        } catch (Exception e) {

        }
        if (gifDrawable != null) {
            gif.setImageDrawable(gifDrawable);
            // A recycled row may have been hidden for an earlier item.
            gif.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space, so the icons and time label do not shift.
            gif.setVisibility(View.INVISIBLE);
        }
        // Integer division drops the remainder: 2500 ms gives 2 and is shown as "(2S)", and
        // anything under 1000 ms shows "(0S)".
        int mss = item.getDuration() / 1000;
        helper.setImageResource(R.id.iv_1, LightMode.programmeMode2Res(item.getEyes()))
                .setImageResource(R.id.iv_2, SpeedMode.programmeMode2Res(item.getSpeed()))
                .setText(R.id.tv_time, "(" + mss + "S)");
    }
}
