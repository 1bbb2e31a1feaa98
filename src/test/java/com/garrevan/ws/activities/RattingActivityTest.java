/*
 * Opens the ranking screen from the dashboard and checks world paging, the country and friends
 * tabs, the help dialog, and the path for a low-level guest. The open and rows helpers are
 * package-visible statics that give every test the same entry and the same row count. In the guest
 * test, tapping the rank tile starts nothing. The screen is then launched with an explicit intent,
 * and its first cell connects an fb account whose id comes from a system property.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.dialogs.RattingHelpDialog;
import com.garrevan.ws.mvp.training.TrainingActivityTest;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RattingActivityTest {

    /**
     * Taps the rank tile, launches the activity it started, and idles 1500 ms so the first ranking
     * load has arrived.
     */
    static FragmentActivity open() {
        AppRun.dashboard().findViewById(R.id.iv_rank_opt).performClick();
        FragmentActivity rank = (FragmentActivity) AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(1500);
        return rank;
    }

    /**
     * Counts adapter items, not laid-out children, so rows not yet on screen are counted too.
     */
    static int rows(FragmentActivity rank) {
        return ((RecyclerView) rank.findViewById(R.id.rvList)).getAdapter().getItemCount();
    }

    @Test
    public void theWorldRankingPagesOnScrollAndOtherTabsReload() {
        FragmentActivity rank = open();
        // the stand-in pages by 6; the grid shows fewer columns than it holds, so the next page is fetched at once
        int all = rows(rank);
        // Passing needs at least 8 rows, more than one page of 6 plus one row can give, so a
        // second page must have been fetched.
        assertTrue("no second page: " + all, all > 1 + 6);

        rank.findViewById(R.id.countryRanking).performClick();
        AppRun.idle(1500);
        assertTrue(rows(rank) > 0);
        rank.findViewById(R.id.friendsRanking).performClick();
        AppRun.idle(1500);
        assertEquals(3, rows(rank)); // the connect cell, Ana and her one friend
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

    @Test
    public void aGuestBelowLevelTwoIsRefusedAndConnectsFacebookFromTheRankingCell() throws Exception {
        TrainingActivityTest.guest(); // level 1
        Activity dash = FreshUser.start();
        dash.findViewById(R.id.iv_rank_opt).performClick();
        // A level 1 guest's tap starts no activity within 2000 ms.
        assertNull(AppRun.nextStarted(2000));
        FragmentActivity rank = (FragmentActivity) AppRun.launch(new Intent(dash, RattingActivity.class));
        AppRun.idle(1500);
        RecyclerView rv = (RecyclerView) rank.findViewById(R.id.rvList);
        // The list is measured and laid out by hand so that getChildAt(0) returns the connect cell
        // instead of null.
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 1000);
        // A nanoTime suffix gives each run a new fb id; the finally block clears the property so
        // later tests in the same JVM do not pick it up.
        System.setProperty("fb.user", "fb-rank-" + System.nanoTime());
        try {
            rv.getChildAt(0).performClick(); // the connect cell
            AppRun.idle(2000);
        } finally {
            System.clearProperty("fb.user");
        }
        // After the connect, user_type is "1" and the stored fb id carries the prefix set above.
        assertEquals("1", WSPref.GENERAL.getPref().getString("user_type"));
        assertTrue(WSPref.GENERAL.getPref().getString("user_fb_id").startsWith("fb-rank-"));
    }
}
