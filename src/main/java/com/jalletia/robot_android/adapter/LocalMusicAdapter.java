/*
 * Lists songs, each row showing a two-digit position, the song name and its duration formatted by
 * LocalMusicUtils.
 */
package com.jalletia.robot_android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalletia.hysdk.entity.Song;
import com.jalletia.hysdk.utils.LocalMusicUtils;
import com.jalletia.robot_android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocalMusicAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {
    /**
     * Keeps its own reference to the list given to the constructor, used only to find each song's
     * position.
     */
    List<Song> data;

    public LocalMusicAdapter(@Nullable List<Song> data) {
        super(R.layout.item_music, data);
        this.data = data;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, Song item) {
        // indexOf finds the first song equal to item, so songs that compare equal show the same
        // number.
        int index = data.indexOf(item);
        // Pads positions below 10 to two digits: index 3 gives "03", index 10 gives "10", and
        // numbering starts at "00".
        String num = (index <= 9) ? "0" + index : index + "";
        helper.setText(R.id.tv_num, num)
                .setText(R.id.tv_music_name, item.getName())
                .setText(R.id.tv_duration, LocalMusicUtils.formatTime(item.duration));
    }
}
