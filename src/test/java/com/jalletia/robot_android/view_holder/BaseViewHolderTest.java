/*
 * Robolectric test that binds two songs in a real RecyclerView and inserts a row above a bound
 * row. It then clicks the old row view and checks that the click reports that row's current
 * adapter position and item, not the values from when it was bound.
 */
package com.jalletia.robot_android.view_holder;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.robot_android.adapter.DemoMusicListAdapter;
import com.jalletia.robot_android.bean.DemoMusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseViewHolderTest {

    /**
     * Only the name is set, which is all the listener and the assertions read.
     */
    private static DemoMusicBean song(String name) {
        DemoMusicBean song = new DemoMusicBean();
        song.setName(name);
        return song;
    }

    @Test
    public void aClickReportsTheRowsOwnItemAfterAnInsertAboveIt() {
        List<DemoMusicBean> songs = new ArrayList<>();
        songs.add(song("A"));
        songs.add(song("B"));
        DemoMusicListAdapter adapter = new DemoMusicListAdapter(songs, RuntimeEnvironment.getApplication()) {{
            // The initializer of the anonymous subclass sets the adapter's isItemClick before any
            // row is bound.
            isItemClick = true;
        }};
        List<String> clicked = new ArrayList<>();
        adapter.setItemClickListener((view, target, isAll, pos) -> clicked.add(target.getName() + "@" + pos));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Measuring and laying out at 320x400 makes the RecyclerView bind rows, so a view holder
        // exists for position 1.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        // B's row view is kept from before the insert and clicked afterwards.
        View rowB = list.findViewHolderForAdapterPosition(1).itemView;

        // Inserting at 0 turns A, B into New, A, B, so B moves from position 1 to 2.
        songs.add(0, song("New"));
        adapter.notifyItemInserted(0);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        rowB.performClick();
        // The click must report B at its current position 2, not the bound position 1, and
        // optionTarget must be set to B.
        assertEquals("B@2", clicked.get(0));
        assertEquals("B", adapter.optionTarget.getName());
    }
}
