/*
 * Exercises the match calendar opened from the dashboard tile. It checks matches listed under date
 * headers, the details dialog of a finished match, paying tokens for a replay and watching it in
 * WS TV, a replay charge that persists on the server, and a refusal when tokens run short. The
 * static helpers open, details and finishedRow are package-private so other tests can reuse them.
 * Tests that need their own token or replay state start from a FreshUser dashboard with a distinct
 * id, so one test's purchases don't change another's starting point.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.dialogs.MatchDetailsDialog;
import com.garrevan.ws.dialogs.NoResourcesDialog;
import com.garrevan.ws.dialogs.PayForReplay;
import com.garrevan.ws.fragments.LiveMatchFragment;
import com.garrevan.ws.models.MatchCalendar;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /** Signs in and opens the calendar from the dashboard tile. */
    static FragmentActivity open() {
        return open(AppRun.dashboard());
    }

    /**
     * Taps the calendar tile, launches whatever activity it started, and idles 1500 ms so the
     * match list has loaded before callers read it.
     */
    static FragmentActivity open(Activity dashboard) {
        dashboard.findViewById(R.id.iv_calendar).performClick();
        FragmentActivity calendar = (FragmentActivity) AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(1500);
        return calendar;
    }

    /** Taps the score of a finished match and returns the details dialog it opens. */
    static MatchDetailsDialog details(FragmentActivity calendar) {
        finishedRow(calendar).findViewById(R.id.score).performClick();
        AppRun.idle(1500);
        return (MatchDetailsDialog) calendar.getSupportFragmentManager().findFragmentByTag("MatchDetailsDialog");
    }

    /** The laid-out row of the first finished match. */
    static View finishedRow(Activity calendar) {
        // A RecyclerView creates no child views until it is measured and laid out, so the list is
        // scrolled to the top and laid out 800 by 4000 to bind enough rows to search.
        RecyclerView rv = (RecyclerView) calendar.findViewById(R.id.calendarRecycleView);
        rv.scrollToPosition(0);
        rv.measure(0, 0);
        rv.layout(0, 0, 800, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView score = (TextView) rv.getChildAt(i).findViewById(R.id.tvScoreHome);
            // Rows without tvScoreHome, such as date headers, fail the null check. A match row
            // counts as finished when its home score is anything but "-".
            if (score != null && !"-".equals(score.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        // Reaching here means no laid-out row was finished, so the test fails with a clear message
        // instead of a null pointer.
        throw new AssertionError("no finished match");
    }

    @Test
    public void theTileListsMatchesUnderDateHeadersAndOpensDetails() {
        FragmentActivity calendar = open();
        RecyclerView rv = (RecyclerView) calendar.findViewById(R.id.calendarRecycleView);
        // More than 2 items means the list holds at least a header and matches, not just one
        // entry.
        assertTrue(rv.getAdapter().getItemCount() > 2);
        // Called for its layout side effect and to fail early if no finished match exists; the
        // scroll to position 0 makes the first child the top date header.
        finishedRow(calendar);
        assertNotNull(rv.getChildAt(0).findViewById(R.id.tvDate));
        View v = details(calendar).getView();
        // The result must contain two digits with anything between them, for example "2 : 1".
        assertTrue(((TextView) v.findViewById(R.id.match_result)).getText().toString().matches(".*\\d.*\\d.*"));
        assertTrue(((TextView) v.findViewById(R.id.tvMyTeamClubNameLeft)).getText().length() > 0);
        assertEquals(View.GONE, v.findViewById(R.id.rl_loading).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.fb_share).getVisibility()); // not a Facebook user
    }

    @Test
    public void aFacebookUserCanShareTheMatchDetails() throws Exception {
        FragmentActivity calendar = open(FreshUser.dashboard("fb-user-1"));
        View v = details(calendar).getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.fb_share).getVisibility());
    }

    @Test
    public void payingForAReplayTakesTokensAndOpensWSTV() {
        FragmentActivity calendar = open();
        WSPref.GENERAL.getPref().putString("user_tokens", "30");
        finishedRow(calendar).findViewById(R.id.ivWSTV).performClick();
        AppRun.idle(500);
        PayForReplay pay = (PayForReplay) calendar.getSupportFragmentManager().findFragmentByTag("PayForReplay");
        pay.getView().findViewById(R.id.btnBuy).performClick();
        Intent next = AppRun.nextStarted(3000);
        assertEquals(WSTVActivity.class.getName(), next.getComponent().getClassName());
        MatchCalendar match = (MatchCalendar) next.getSerializableExtra("MATCH");
        // Worked example: with 30 tokens and a replayPrice of 10, the stored balance must read
        // "20". needToPay must be false on the match passed to WS TV, meaning it was marked paid
        // before launch.
        assertEquals(Integer.toString(30 - match.replayPrice()), WSPref.GENERAL.getPref().getString("user_tokens"));
        assertTrue(!match.needToPay());

        // WS TV: the preview's match JSON goes to the generator, one goal selector per goal
        Activity tv = AppRun.launch(next);
        // The long 20000 ms idle lets the preview load and the goals be generated before the
        // selectors are counted.
        AppRun.idle(20000);
        // One selector per goal: for example, a 2–1 result must give 3 children in
        // goalSelectorContainer.
        int goals = Integer.parseInt(match.getScoreHome()) + Integer.parseInt(match.getScoreAway());
        ViewGroup selectors = (ViewGroup) tv.findViewById(R.id.goalSelectorContainer);
        assertEquals(goals, selectors.getChildCount());

        // tapping the first goal plays it through LiveMatchFragment's libGDX game, then the next goal follows
        for (int id : new int[]{R.id.ivHomeJersey, R.id.ivAwayJersey}) {
            ((ImageView) tv.findViewById(id)).setImageBitmap(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        }
        // Before this lookup, the two jersey views get a real 16x16 ARGB bitmap. The game field is
        // the fragment in fieldContainer.
        LiveMatchFragment field = (LiveMatchFragment) ((FragmentActivity) tv).getSupportFragmentManager().findFragmentById(R.id.fieldContainer);
        selectors.getChildAt(0).performClick();
        // Advances the game in 16 ms frames, at most 500 of them (about 8 s), until the field
        // reports playing; the assertion after the loop fails if it never started.
        for (int i = 0; i < 500 && !field.isPlaying(); i++) {
            AppRun.play(16);
        }
        assertTrue(field.isPlaying());
        assertTrue(selectors.getChildAt(0).isSelected());
        // The minute label is an apostrophe, the selected goal's tag, then a space; a tag of 23
        // gives "'23 ".
        assertEquals("'" + selectors.getChildAt(0).getTag() + " ", AppRun.text(tv, R.id.tvMatchMinute));
        // After the first goal the home and away scores add up to 1, whichever side scored.
        assertEquals(1, Integer.parseInt(AppRun.text(tv, R.id.tvScoreHome)) + Integer.parseInt(AppRun.text(tv, R.id.tvScoreAway)));
        // Up to 2000 more frames (about 32 s) for the first goal to end and the second selector to
        // become selected; the sum must then be 2.
        for (int i = 0; i < 2000 && !selectors.getChildAt(1).isSelected(); i++) {
            AppRun.play(16);
        }
        assertTrue(selectors.getChildAt(1).isSelected());
        assertEquals(2, Integer.parseInt(AppRun.text(tv, R.id.tvScoreHome)) + Integer.parseInt(AppRun.text(tv, R.id.tvScoreAway)));
    }

    @Test
    public void aPaidReplayIsChargedOnTheServerAndStaysPaid() throws Exception {
        FragmentActivity calendar = open(FreshUser.dashboard("replay-payer"));
        finishedRow(calendar).findViewById(R.id.ivWSTV).performClick();
        AppRun.idle(500);
        ((PayForReplay) calendar.getSupportFragmentManager().findFragmentByTag("PayForReplay")).getView().findViewById(R.id.btnBuy).performClick();
        AppRun.launch(AppRun.nextStarted(3000));
        AppRun.idle(1000);
        // The balance after paying is kept, then the app is started again for the same user. An
        // equal balance shows that the charge came back from the server once and was not applied a
        // second time.
        String tokens = WSPref.GENERAL.getPref().getString("user_tokens");
        calendar = open(FreshUser.start());
        assertEquals(tokens, WSPref.GENERAL.getPref().getString("user_tokens"));
        // An invisible lock on the finished row shows that the server still counts the replay as
        // paid after the restart.
        assertEquals(View.INVISIBLE, finishedRow(calendar).findViewById(R.id.ivLock).getVisibility());
    }

    @Test
    public void tooFewTokensForAReplayShowsNoResources() throws Exception {
        FragmentActivity calendar = open(FreshUser.dashboard("replay-poor"));
        // One token is below the replay price, so buying must open NoResourcesDialog and leave the
        // stored balance at "1".
        WSPref.GENERAL.getPref().putString("user_tokens", "1");
        finishedRow(calendar).findViewById(R.id.ivWSTV).performClick();
        AppRun.idle(500);
        PayForReplay pay = (PayForReplay) calendar.getSupportFragmentManager().findFragmentByTag("PayForReplay");
        pay.getView().findViewById(R.id.btnBuy).performClick();
        AppRun.idle(1000);
        assertNotNull(calendar.getSupportFragmentManager().findFragmentByTag("NoResourcesDialog"));
        assertEquals("1", WSPref.GENERAL.getPref().getString("user_tokens"));
    }
}
