package com.garrevan.ws.activities;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.dialogs.RattingHelpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RattingActivityTest {

    static FragmentActivity open() {
        AppRun.dashboard().findViewById(R.id.iv_rank_opt).performClick();
        FragmentActivity rank = (FragmentActivity) AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(1500);
        return rank;
    }

    static int rows(FragmentActivity rank) {
        return ((RecyclerView) rank.findViewById(R.id.rvList)).getAdapter().getItemCount();
    }

    @Test
    public void theWorldRankingPagesOnScrollAndOtherTabsReload() {
        FragmentActivity rank = open();
        assertEquals(6, rows(rank)); // the stand-in's page
        RecyclerView rv = (RecyclerView) rank.findViewById(R.id.rvList);
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 1000);
        rv.scrollBy(50, 0);
        AppRun.idle(1500);
        int all = rows(rank);
        assertTrue("no second page: " + all, all > 6);

        rank.findViewById(R.id.countryRanking).performClick();
        AppRun.idle(1500);
        assertTrue(rows(rank) > 0 && rows(rank) < all);
        rank.findViewById(R.id.friendsRanking).performClick();
        AppRun.idle(1500);
        assertEquals(2, rows(rank)); // Ana and her one friend
    }

    @Test
    public void helpShowsThePointsTable() {
        FragmentActivity rank = open();
        rank.findViewById(R.id.help).performClick();
        AppRun.idle(1000);
        RattingHelpDialog help = (RattingHelpDialog) rank.getSupportFragmentManager().findFragmentByTag("RattingHelpDialog");
        assertNotNull(help);
        assertNotNull(help.getView());
    }
}
