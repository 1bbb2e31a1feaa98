/*
 * Tests the dashboard: the saved club, credits and theme music, the screen and extras each tile
 * opens, resyncing a stale user and config, a guest linking a Facebook account to unlock gifts,
 * and stored popups shown one at a time. The public helpers are reused elsewhere. post sends a
 * form to the test server's /api path and parses the JSON reply with Gson. guestDashboard uses
 * post to create a guest, saves that user and starts the app to its dashboard.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.User;
import com.garrevan.ws.mvp.training.TrainingActivity;
import com.garrevan.ws.sound.LoopMediaPlayer;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /** Posts a form to the stand-in server and reads the reply, as the app's client would. */
    public static <T> T post(String path, String form, Class<T> type) {
        try {
            // setDoOutput(true) turns the connection into a POST carrying the form as its body. An
            // error status makes getInputStream throw, and that failure, like any connect, write
            // or parse error, is rethrown as IllegalStateException.
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().url() + "/api" + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
            return new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), type);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs a new guest in as the guest login does, starts the app and returns its dashboard. */
    public static FragmentActivity guestDashboard() {
        // A random device id makes each call register a new guest. The reply is saved as the
        // current user before startup, so the app starts signed in.
        WSPref.GENERAL.saveUser(post("/login/guest", "device_id=" + UUID.randomUUID() + "&lang=en&client_type=android", User.class));
        AppRun.start();
        FragmentActivity dash = (FragmentActivity) AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        return dash;
    }

    @Test
    public void showsTheSavedClubAndPlaysTheTheme() throws Exception {
        Activity dash = AppRun.dashboard();
        assertEquals("FC Ana", AppRun.text(dash, R.id.tvClubName));
        // The drawable's class name shows that the country image was set through Picasso.
        assertEquals("PicassoDrawable", ((ImageView) dash.findViewById(R.id.ivCountryClub)).getDrawable().getClass().getSimpleName());
        assertEquals(WSPref.GENERAL.getPref().getString("user_tokens"), AppRun.text(dash, R.id.tvCredits));
        assertEquals(View.VISIBLE, dash.findViewById(R.id.rlNextMatchInfoWithoutType).getVisibility());
        assertFalse(AppRun.text(dash, R.id.tvTime).isEmpty());
        // The squad tile must be exactly half the option container's height; for example, a 600 px
        // container gives a 300 px tile. half > 0 stops an unlaid-out screen from passing with 0
        // equal to 0.
        int half = dash.findViewById(R.id.rl_option_container).getHeight() / 2;
        assertTrue(half > 0);
        assertEquals(half, dash.findViewById(R.id.iv_squad_opt).getHeight());
        // loopMediaPlayer is a private field of the SoundUtils singleton, so it is read by
        // reflection to check that the theme is playing.
        Field player = SoundUtils.class.getDeclaredField("loopMediaPlayer");
        player.setAccessible(true);
        assertTrue("theme not playing", ((LoopMediaPlayer) player.get(SoundUtils.getInstance())).isPlaying());
    }

    @Test
    public void everyTileOpensItsScreen() {
        Activity dash = AppRun.dashboard();
        // Each row holds the tile's view id, the expected activity, and an optional extra key and
        // value. Strategy opens SquadActivity with STRATEGY true, and the league, cup and
        // champions tiles share LeagueActivity, told apart by TYPE 0, 1 and 2.
        Object[][] tiles = {
                {R.id.iv_calendar, CalendarActivity.class, null, null},
                {R.id.rl_club, ClubActivity.class, null, null},
                {R.id.iv_stadion_opt, StadionActivity.class, null, null},
                {R.id.rl_friendly_match, FriendlyMatchActivity.class, null, null},
                {R.id.rl_con_training, TrainingActivity.class, null, null},
                {R.id.iv_one_on_one_opt, OneOnOneActivity.class, null, null},
                {R.id.iv_transfers_opt, TransfersActivity.class, null, null},
                {R.id.iv_squad_opt, SquadActivity.class, null, null},
                {R.id.iv_strategy, SquadActivity.class, "STRATEGY", true},
                {R.id.iv__opt_budget, BudgetActivity.class, null, null},
                {R.id.iv_trophy_room, TrophyRoomActivity.class, null, null},
                {R.id.rl_con_gifts, GiftsActivity.class, null, null},
                {R.id.iv_credits_opt, EarnCreditsActivity.class, null, null},
                {R.id.iv_league_opt, LeagueActivity.class, "TYPE", 0},
                {R.id.rl_cup_opt, LeagueActivity.class, "TYPE", 1},
                {R.id.rl_chl_opt, LeagueActivity.class, "TYPE", 2},
                {R.id.iv_rank_opt, RattingActivity.class, null, null},
                {R.id.iv_taskManager, TasksActivity.class, null, null},
                {R.id.ivSale, PaymentActivity.class, null, null},
                {R.id.ivCredits, PaymentActivity.class, null, null}};
        for (Object[] tile : tiles) {
            dash.findViewById((Integer) tile[0]).performClick();
            // A tile that starts nothing yields null here, and the failure message names the
            // screen that was expected.
            Intent next = AppRun.nextStarted(5000);
            assertNotNull("no screen from " + tile[1], next);
            assertEquals(((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            if (tile[2] != null) {
                assertEquals(tile[3], next.getExtras().get((String) tile[2]));
            }
        }
    }

    @Test
    public void staleUserAndConfigAreResyncedAndRedrawn() {
        AppRun.signIn();
        AppRun.start();
        AppRun.nextStarted(10000);
        // A wrong club name plus both refresh flags make the stored user stale. On launch the
        // dashboard must fetch the user and config again, draw "FC Ana", clear both flags and hide
        // the loading overlay.
        WSPref.GENERAL.getPref().putString("user_fc_name", "Old name");
        WSPref.GENERAL.getPref().putBoolean("refresh_user", true);
        WSPref.GENERAL.getPref().putBoolean("refresh_config", true);
        Activity dash = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        AppRun.idle(1500);
        assertEquals("FC Ana", AppRun.text(dash, R.id.tvClubName));
        assertFalse(WSPref.GENERAL.getPref().getBoolean("refresh_user"));
        assertFalse(WSPref.GENERAL.getPref().getBoolean("refresh_config"));
        assertEquals(View.GONE, dash.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void aGuestConnectsToFacebookAndGetsTheGiftsTile() {
        // The fb.user property carries the account id for this run's Facebook login. The random
        // suffix keeps it new each run, and the finally block clears it so later tests don't
        // inherit it.
        System.setProperty("fb.user", "fb-" + UUID.randomUUID());
        try {
            Activity dash = guestDashboard();
            assertEquals(View.VISIBLE, dash.findViewById(R.id.rl_con_gifts_fb_connect).getVisibility());
            dash.findViewById(R.id.rl_con_gifts_fb_connect).performClick();
            AppRun.idle(1500);
            // After connecting, the stored user_type becomes "1", and the gifts tile replaces the
            // connect tile.
            assertEquals("1", WSPref.GENERAL.getPref().getString("user_type"));
            assertEquals(View.VISIBLE, dash.findViewById(R.id.rl_con_gifts).getVisibility());
            assertEquals(View.INVISIBLE, dash.findViewById(R.id.rl_con_gifts_fb_connect).getVisibility());
        } finally {
            System.clearProperty("fb.user");
        }
    }

    @Test
    public void savedPopupsShowOneAtATimeAndLeaveOnDismiss() {
        AppRun.signIn();
        // The popups are built as LinkedTreeMap entries, the map type Gson produces for JSON
        // objects, and stored under "popups" before startup.
        List<LinkedTreeMap<String, Object>> popups = new ArrayList<>();
        for (String image : new String[]{"first.png", "second.png"}) {
            LinkedTreeMap<String, Object> p = new LinkedTreeMap<>();
            p.put("image", image);
            p.put("url", "");
            p.put("share_url", "");
            p.put("share", false);
            popups.add(p);
        }
        WSPref.GENERAL.getPref().putObject("popups", popups);
        AppRun.start();
        FragmentActivity dash = (FragmentActivity) AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        DialogFragment shown = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("EndSeasonPopup");
        assertNotNull(shown);
        shown.dismiss();
        AppRun.idle(500);
        // Dismissing the shown popup must remove it from the stored list, leaving only
        // "second.png", so the next one waits for a later showing.
        List<?> left = (List<?>) WSPref.GENERAL.getPref().getObject("popups", List.class);
        assertEquals(1, left.size());
        assertEquals("second.png", ((Map<?, ?>) left.get(0)).get("image"));
    }
}
