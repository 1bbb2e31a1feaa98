/*
 * Opens the league, cup and champions screens from the dashboard tiles and checks what each shows
 * from the server's data. open clicks a tile and launches whatever activity that click started;
 * layout binds a RecyclerView's rows so they can be clicked. One test edits the saved config into
 * a league that has not begun and launches LeagueActivity directly with TYPE 0, to see the
 * start-date panel in place of the table.
 */
package com.garrevan.ws.activities;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeagueActivityTest {

    /**
     * The screen is idled 1.5 seconds after launch so its data has loaded before the tests read
     * the adapters.
     */
    static FragmentActivity open(int tile) {
        AppRun.dashboard().findViewById(tile).performClick();
        FragmentActivity league = (FragmentActivity) AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(1500);
        return league;
    }

    /**
     * Without measure and layout a RecyclerView has no child views, so getChildAt would return
     * null; 800 by 3000 leaves room for several rows.
     */
    static void layout(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 800, 3000);
    }

    @Test
    public void theLeagueTileShowsTheTableAndATapOnAClubCompares() {
        FragmentActivity league = open(R.id.iv_league_opt);
        RecyclerView rv = (RecyclerView) league.findViewById(R.id.rv_league);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertTrue(rv.getAdapter().getItemCount() > 5);
        layout(rv);
        for (int i = 0; i < 2; i++) { // one of the first two rows is another club
            rv.getChildAt(i).performClick();
            AppRun.idle(800);
        }
        AppRun.idle(1500);
        // After both clicks the comparison dialog must have been added under the tag
        // CompareDialog.
        assertNotNull(league.getSupportFragmentManager().findFragmentByTag("CompareDialog"));
    }

    @Test
    public void aLeagueNotGoingShowsItsStartDate() {
        // Opened first so WSPref holds a config to read and edit.
        AppRun.dashboard();
        String json = new Gson().toJson(WSPref.GENERAL.getConfig());
        // The config is edited in its JSON form: Gson writes it compactly, so the literal
        // "league_going":true can match, and the regex replaces the first league_starts value
        // whatever it was with "1 May". If neither text is found the config is saved unchanged and
        // the asserts below fail.
        WSPref.GENERAL.saveConfig(new Gson().fromJson(json.replace("\"league_going\":true", "\"league_going\":false")
                .replaceFirst("\"league_starts\":\"[^\"]*\"", "\"league_starts\":\"1 May\""), Config.class));
        FragmentActivity league = (FragmentActivity) AppRun.launch(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), LeagueActivity.class).putExtra("TYPE", 0));
        AppRun.idle(1000);
        assertEquals(View.VISIBLE, league.findViewById(R.id.rl_league_begin).getVisibility());
        assertEquals("1 May", ((TextView) league.findViewById(R.id.tv_new_league_date)).getText().toString());
        assertEquals(View.GONE, league.findViewById(R.id.rv_league).getVisibility());
    }

    @Test
    public void theCupOpensOnItsCurrentRoundAndEarlierRoundsAreTabs() {
        FragmentActivity cup = open(R.id.rl_cup_opt);
        RecyclerView q8 = (RecyclerView) cup.findViewById(R.id.rl_q8_pairs); // one cup match played: 1/8 is on
        assertEquals(View.VISIBLE, q8.getVisibility());
        // The 1/8 round lists 8 pairs and the 1/16 round 16; the earlier round is reached through
        // its menu tab, while the 1/4 tab is not clickable yet.
        assertEquals(8, q8.getAdapter().getItemCount());
        assertTrue(!cup.findViewById(R.id.tv_new_cup_date).isShown()); // the begin time is in its own state
        assertTrue(!cup.findViewById(R.id.rl_menu_1_4).isClickable());
        cup.findViewById(R.id.rl_menu_1_16).performClick();
        AppRun.idle(800);
        RecyclerView q16 = (RecyclerView) cup.findViewById(R.id.rl_q16_pairs);
        assertEquals(View.VISIBLE, q16.getVisibility());
        assertEquals(16, q16.getAdapter().getItemCount());
    }

    @Test
    public void championsShowTheGroups() {
        FragmentActivity ch = open(R.id.rl_chl_opt);
        RecyclerView groups = (RecyclerView) ch.findViewById(R.id.rl_groups);
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertEquals(2, groups.getAdapter().getItemCount());
    }
}
