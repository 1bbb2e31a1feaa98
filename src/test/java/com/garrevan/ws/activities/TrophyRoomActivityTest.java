/*
 * Opens the trophy room from the seed user's dashboard. Its list must hold seven entries: the
 * seed's league and cup trophies followed by five empty places. The second row must show Level 1,
 * and the third row, the first empty place, must have empty level text.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TrophyRoomActivityTest {

    @Test
    public void theTrophiesShowFirstThenFiveEmptyPlaces() {
        AppRun.dashboard().findViewById(R.id.iv_trophy_room).performClick();
        Activity room = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(800);
        RecyclerView trophies = (RecyclerView) room.findViewById(R.id.rvTrophyList);
        assertEquals("the seed's league and cup trophies and five empty places", 7, trophies.getAdapter().getItemCount());
        // Measuring and laying out gives rows their view holders, otherwise
        // findViewHolderForAdapterPosition returns null.
        trophies.measure(0, 0);
        trophies.layout(0, 0, 3000, 400);
        assertEquals("Level 1", ((TextView) trophies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvLevel)).getText().toString());
        assertEquals("", ((TextView) trophies.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvLevel)).getText().toString());
    }
}
