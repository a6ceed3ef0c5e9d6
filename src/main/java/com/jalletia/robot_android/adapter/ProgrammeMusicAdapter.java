/*
 * Lists saved songs by name.
 */
package com.jalletia.robot_android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalletia.robot_android.R;
import com.jalletia.robot_android.bean.SaveSong;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProgrammeMusicAdapter extends BaseQuickAdapter<SaveSong, BaseViewHolder> {
    public ProgrammeMusicAdapter(@Nullable List<SaveSong> data) {
        super(R.layout.item_programme_musci, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, SaveSong item) {
        helper.setText(R.id.tv_music_name, item.getName());
        // Marks the name view selected, which a TextView needs before a marquee ellipsize will
        // scroll text that is too long to fit.
        helper.getView(R.id.tv_music_name).setSelected(true);
    }
}
