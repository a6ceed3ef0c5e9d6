/*
 * Shows each string item as an animated GIF whose drawable resource is looked up by the name
 * "group_" followed by the item. If the lookup or decoding fails, the image is hidden but keeps
 * its space, so the row is not dropped from the list.
 */
package com.jalletia.robot_android.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalletia.robot_android.Constants;
import com.jalletia.robot_android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HandActionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HandActionAdapter(@Nullable List<String> data) {
        super(R.layout.item_hand_action, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        GifImageView gif = helper.getView(R.id.iv_gif);
        GifDrawable gifDrawable = null;
        try {
            // For item "3" the name looked up is "group_3".
            int resId = Constants.getResourceId("group_" + item);
            // Any exception from the lookup or from decoding is swallowed and leaves gifDrawable
            // null, which the branch below handles.
            gifDrawable = new GifDrawable(getContext().getResources(), resId);
        } catch (Exception e) {

        }
        if (gifDrawable != null) {
            gif.setImageDrawable(gifDrawable);
            // A recycled row may have been hidden for an earlier item.
            gif.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so rows with and without a GIF
            // keep the same size.
            gif.setVisibility(View.INVISIBLE);
        }
    }
}
