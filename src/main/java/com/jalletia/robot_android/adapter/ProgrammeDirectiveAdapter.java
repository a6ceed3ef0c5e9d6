/*
 * Shows each directive as an animated GIF decoded from its resource id. If decoding fails, the
 * image is hidden but keeps its space.
 */
package com.jalletia.robot_android.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.bean.DirectiveBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ProgrammeDirectiveAdapter extends BaseQuickAdapter<DirectiveBean, BaseViewHolder> {
    public ProgrammeDirectiveAdapter(@Nullable List<DirectiveBean> data) {
        super(R.layout.item_programme_directive, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DirectiveBean item) {
        GifImageView gif = helper.getView(R.id.iv_gif);
        GifDrawable gifDrawable = null;
        try {
            // Any exception from decoding is swallowed and leaves gifDrawable null, which the
            // branch below handles.
            gifDrawable = new GifDrawable(getContext().getResources(), item.getRes());
        } catch (Exception e) {

        }
        if (gifDrawable != null) {
            gif.setImageDrawable(gifDrawable);
            // A recycled row may have been hidden for an earlier item.
            gif.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row the same size as rows that do have a GIF.
            gif.setVisibility(View.INVISIBLE);
        }
    }
}
