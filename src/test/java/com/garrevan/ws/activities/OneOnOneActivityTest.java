/*
 * Drives the one-on-one screen under Robolectric, starting from a fresh user's dashboard, and
 * checks what pressing Play leads to. In one case a bot opponent arrives and the match is stored
 * with the entry tokens taken. In another the user has fewer than five tokens and gets a refusal
 * dialog. In the last, the search socket closes after the opponent came, and no network dialog
 * appears. Each test reaches the screen through oneOnOne, which taps the dashboard tile and
 * launches whatever activity that tap queued.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OneOnOneActivityTest {

    /**
     * Taps the one-on-one tile on the dashboard that FreshUser.dashboard returns for this id, then
     * launches the activity the tap started, waiting up to 5000 ms for it. The 800 ms idle lets
     * the screen finish its first work before tests inspect it.
     */
    private static FragmentActivity oneOnOne(String fbId) throws Exception {
        FreshUser.dashboard(fbId).findViewById(R.id.iv_one_on_one_opt).performClick();
        Activity screen = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(800);
        return (FragmentActivity) screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBotOpponentArrivesOnTheSocketAndTheMatchIsSaved() throws Exception {
        FragmentActivity screen = oneOnOne("one-player");
        AppRun.picture(screen, "one-on-one");
        // Before any search the Try again button must not be shown.
        assertFalse("no Try again before a search", screen.findViewById(R.id.btnTryAgain).isShown());
        screen.findViewById(R.id.btnPlay).performClick();
        // Five seconds of idle give the socket time to deliver an opponent; an empty club name
        // afterwards would mean none arrived.
        AppRun.idle(5000);
        assertFalse("the opponent's club is shown", ((TextView) screen.findViewById(R.id.tvOpponentClubName)).getText().toString().isEmpty());
        assertEquals("oneonone", WSPref.GENERAL.getNextMatchData().getMatch_type());
        assertEquals("20 less the five-token entry", "15", WSPref.GENERAL.getPref().getString("user_tokens"));
    }

    @Test
    public void playIsRefusedWithFewerThanFiveTokens() throws Exception {
        FreshUser.signIn("one-poor");
        // Buys a premium item at index 3 with this user's credentials so the later token check
        // finds 0 left, which puts the balance under the five-token entry before Play is pressed.
        FreshUser.post("/shop/buy_premium_sign", "user_id=" + WSPref.GENERAL.getPref().getString("user_id")
                + "&api_key=" + WSPref.GENERAL.getPref().getString("user_api_key") + "&index=3&num=1");
        FragmentActivity screen = oneOnOne("one-poor");
        screen.findViewById(R.id.btnPlay).performClick();
        AppRun.idle(500);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("NoResourcesDialog"));
        assertEquals("0", WSPref.GENERAL.getPref().getString("user_tokens"));
    }

    @Test
    public void closingTheSearchSocketAfterTheOpponentCameShowsNoNetworkDialog() throws Exception {
        FragmentActivity screen = oneOnOne("one-closer");
        screen.findViewById(R.id.btnPlay).performClick();
        AppRun.idle(5000);
        assertFalse("the opponent's club is shown", ((TextView) screen.findViewById(R.id.tvOpponentClubName)).getText().toString().isEmpty());
        // Advances scheduled time 3500 ms, past the point where the search socket closes. The null
        // lookup then shows that a close after an opponent came is not treated as a lost
        // connection.
        AppRun.play(3500);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NoNetworkConnectionDialog"));
    }
}
