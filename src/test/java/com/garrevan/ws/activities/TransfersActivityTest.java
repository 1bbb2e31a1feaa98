/*
 * Opens the seed user's transfer market and checks its list. Each row shows an hh:mm:ss countdown
 * and stays recyclable after the countdown redraws it. The position filter tagged S narrows the
 * list to rows whose position text is S, and pressing it again restores the full count. The
 * quality filter 5 leaves only quality-5 players. btn_filter loads a list of more than one entry,
 * each with positive credits.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.adapters.PlayerTransferAdapter;
import com.garrevan.ws.models.transfermodels.PlayerTransfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransfersActivityTest {

    /** Signs in and opens the market from the dashboard's transfers tile. */
    static Activity open() {
        AppRun.dashboard().findViewById(R.id.iv_transfers_opt).performClick();
        Activity transfers = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(1000);
        return transfers;
    }

    static PlayerTransferAdapter adapter(Activity a) {
        // This cast throws ClassCastException if the list is given another adapter type.
        return (PlayerTransferAdapter) ((RecyclerView) a.findViewById(R.id.rv_transfers)).getAdapter();
    }

    @Test
    public void theTileShowsAuctionsWithCountdownsFiltersAndStars() {
        Activity transfers = open();
        PlayerTransferAdapter adapter = adapter(transfers);
        int all = adapter.getItemCount();
        // More than two auctions are needed so a filter can visibly shrink the list.
        assertTrue(all > 2);
        AppRun.idle(1200);
        RecyclerView rv = (RecyclerView) transfers.findViewById(R.id.rv_transfers);
        String timer = ((TextView) rv.getChildAt(0).findViewById(R.id.tvTimer)).getText().toString();
        assertTrue(timer, timer.matches("\\d\\d:\\d\\d:\\d\\d"));
        AppRun.play(1100);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A holder marked not recyclable is kept out of the pool, so the redraws must leave
            // every visible holder recyclable.
            assertTrue("a row redrawn by the countdown can be recycled", rv.getChildViewHolder(rv.getChildAt(i)).isRecyclable());
        }

        ViewGroup positions = (ViewGroup) transfers.findViewById(R.id.ppfb_player_position_filter).findViewById(R.id.llContainer);
        positions.findViewWithTag("S").performClick();
        assertTrue(adapter.getItemCount() < all);
        for (PlayerTransfer p : adapter.getItems()) {
            // Items may contain null entries, which the filter checks skip.
            assertTrue(p == null || p.getPlayerPosition().getTxt().equals("S"));
        }
        // Pressing the same tag again clears the filter, which restores the full count.
        positions.findViewWithTag("S").performClick();
        assertEquals(all, adapter.getItemCount());

        ViewGroup qualities = (ViewGroup) transfers.findViewById(R.id.pqfb_player_quality_filter).findViewById(R.id.llContainer);
        qualities.findViewWithTag("5").performClick();
        for (PlayerTransfer p : adapter.getItems()) {
            assertTrue(p == null || p.getQuality() == 5);
        }

        transfers.findViewById(R.id.btn_filter).performClick();
        AppRun.idle(1000);
        // The adapter is read again from the RecyclerView, so the check holds even if the filter
        // request installs a new one.
        assertTrue(adapter(transfers).getItemCount() > 1);
        for (PlayerTransfer p : adapter(transfers).getItems()) {
            assertTrue(p == null || p.getCredits() > 0);
        }
    }
}
