/*
 * Checks that HandActionAdapter and ProgrammeActionAdapter set the GIF view's visibility on every
 * bind. A row for an item with no GIF hides it, and the same row shows it again when reused for an
 * item that has one.
 */
package com.jalletia.robot_android.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletia.robot_android.R;
import com.jalletia.robot_android.bean.ActionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GifRowTest {

    private static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        return list;
    }

    private static View gif(RecyclerView list) {
        // Measuring and laying out creates the view holders; before that
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_gif);
    }

    private static ActionBean action(int res) {
        // Only the eleventh argument, the GIF resource, differs between the rows these tests
        // build.
        return new ActionBean(null, "Evening", 0, 0, 0, "", 11, 3, 0, 2, res, 0, 8, true);
    }

    @Test
    public void aRowHiddenForAMissingGifShowsTheGifOfTheItemItIsReusedFor() {
        // No group drawable exists for 999, since ConstantsTest shows group_999 resolving to 0, so
        // its row hides the GIF.
        HandActionAdapter hand = new HandActionAdapter(new ArrayList<>(Collections.singletonList("999")));
        RecyclerView handList = list(hand);
        View row = gif(handList);
        assertEquals(View.INVISIBLE, row.getVisibility());
        hand.setList(Collections.singletonList("011"));
        // The same view comes back, so the change in visibility shows that the rebind resets it
        // rather than a fresh row being made.
        assertEquals(row, gif(handList));
        assertEquals(View.VISIBLE, row.getVisibility());

        ProgrammeActionAdapter actions = new ProgrammeActionAdapter(new ArrayList<>(Collections.singletonList(action(0))));
        RecyclerView actionList = list(actions);
        row = gif(actionList);
        // A resource of 0 hides the GIF just as a missing code does.
        assertEquals(View.INVISIBLE, row.getVisibility());
        actions.setList(Collections.singletonList(action(R.drawable.group_011)));
        assertEquals(row, gif(actionList));
        assertEquals(View.VISIBLE, row.getVisibility());
    }
}
