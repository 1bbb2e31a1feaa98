/*
 * Tests the Earn credits screen for fresh users. It covers signing a credit contract, the
 * tutorial's contract step leading to the bid tutorial, collecting credits for a watched video ad
 * and for a page like, and an achievement reward that pays once when tapped twice. open returns
 * the ActivityController instead of the activity so tests can pause, stop and resume the screen as
 * if the user left for the ad or the page and came back. The collect assertions are read after
 * that return.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EarnCreditsActivityTest {

    /** Opens Earn credits from the dashboard tile of a new user; the controller plays the user leaving and coming back. */
    private static ActivityController<EarnCreditsActivity> open(String fbId) throws Exception {
        FreshUser.dashboard(fbId).findViewById(R.id.iv_credits_opt).performClick();
        Intent intent = AppRun.nextStarted(5000);
        assertEquals(EarnCreditsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EarnCreditsActivity> screen = Robolectric.buildActivity(EarnCreditsActivity.class, intent).setup();
        AppRun.idle(800);
        return screen;
    }

    /**
     * Measures the list and lays it out 800 by 3000 so the holder at the requested position
     * exists. Without the layout, findViewHolderForAdapterPosition returns null and the call would
     * throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 800, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Parses the stored balance; a missing or non-numeric value makes parseInt throw and fails the
     * test.
     */
    private static int tokens() {
        return Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
    }

    @Test
    public void signingACreditContractAddsItsCreditsAndStartsTheCountdown() throws Exception {
        Activity screen = open("fb-contract").get();
        int before = tokens();
        RecyclerView contracts = (RecyclerView) screen.findViewById(R.id.rv_credits);
        // The first tap selects the contract; the confirm control inside the same row then signs
        // it.
        row(contracts, 0).performClick();
        AppRun.idle(300);
        row(contracts, 0).findViewById(R.id.rl_confirm_credit).performClick();
        AppRun.idle(1000);
        // The first contract adds 5 tokens, for example 20 becomes 25.
        assertEquals(before + 5, tokens());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_timer_area).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.tv_timer_days)).getText().toString().endsWith("d"));
        assertTrue("the dashboard badge", WSPref.GENERAL.getNotifications().isCredits());
    }

    @Test
    public void theTutorialsContractOpensTheTransferStep() throws Exception {
        FreshUser.signIn("fb-tutorial-credits");
        // Both tutorial flags are set before startup so the dashboard runs the tutorial; play(600)
        // advances its animations between taps.
        WSPref.GENERAL.setLoadWelcome(true);
        WSPref.GENERAL.setLoadTutorialStart(true);
        FragmentActivity dash = (FragmentActivity) FreshUser.start();
        dash.findViewById(R.id.iv_taskManager).performClick();
        AppRun.play(600);
        ((DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("TutorialDialog")).getView().findViewById(R.id.iv_credit_sign).performClick();
        AppRun.play(600);
        FragmentActivity screen = (FragmentActivity) AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(800);
        View tutorial = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TutorialCreditsDialog")).getView();
        RecyclerView contracts = (RecyclerView) tutorial.findViewById(R.id.rv_credits);
        row(contracts, 0).performClick();
        row(contracts, 0).findViewById(R.id.rl_confirm_credit).performClick();
        AppRun.idle(1000);
        for (int sign : new int[]{R.id.iv_credit_sign, R.id.iv_transfer_buy_sign}) {
            ImageView view = (ImageView) tutorial.findViewById(sign);
            // After signing, both step signs must be fully opaque (image alpha 255 and view alpha
            // 1), showing the transfer step is unlocked.
            assertEquals(255, view.getImageAlpha());
            assertEquals(1f, view.getAlpha(), 0f);
        }
        tutorial.findViewById(R.id.iv_transfer_buy_sign).performClick();
        AppRun.play(600);
        Intent next = AppRun.nextStarted(3000);
        assertEquals(BidTutorialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tutorial", false));
    }

    @Test
    public void aWatchedVideoAdIsCollectedForTheAdCreditsAndTheServerKeepsThem() throws Exception {
        ActivityController<EarnCreditsActivity> controller = open("fb-video");
        Activity screen = controller.get();
        int before = tokens();
        View ad = screen.findViewById(R.id.rvVideoAd);
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        Intent adScreen = AppRun.nextStarted(3000);
        // The screen is paused and stopped before the ad screen launches, the order Android uses
        // when another activity covers it; restart, start and resume then model the return.
        controller.pause().stop();
        AppRun.launch(adScreen);
        AppRun.idle(1000);
        controller.restart().start().resume();
        AppRun.idle(1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rvContractArea).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.llCollectHolder).getVisibility());
        ad.findViewById(R.id.llCollectButton).performClick();
        // The balance rises by exactly 1 right after the tap, with no idle in between.
        assertEquals(before + 1, tokens());
        // Signing in again as the same user reloads the balance, so an unchanged value shows the
        // server stored the credit.
        FreshUser.signIn("fb-video");
        assertEquals("the server keeps it", before + 1, tokens());
    }

    @Test
    public void aLikeIsCollectedOnceAfterThePageWasOpened() throws Exception {
        ActivityController<EarnCreditsActivity> controller = open("fb-like");
        Activity screen = controller.get();
        int before = tokens();
        View like = screen.findViewById(R.id.rvFacebookLike);
        like.performClick();
        Intent page = AppRun.nextStarted(3000);
        assertEquals("https://www.facebook.com/ExampleGamePage", page.getDataString());
        // A full leave-and-return cycle after the page opens is what makes the like collectable;
        // it pays 3 tokens and hides the row.
        controller.pause().stop().restart().start().resume();
        AppRun.idle(1000);
        like.findViewById(R.id.llCollectButton).performClick();
        AppRun.idle(800);
        assertEquals(before + 3, tokens());
        assertEquals(View.GONE, like.getVisibility());
        // A pause and resume refreshes the screen again, and the like row must stay hidden.
        controller.pause().resume();
        AppRun.idle(1000);
        assertEquals("the server keeps the like", View.GONE, like.getVisibility());
    }

    @Test
    public void anAchievementRewardIsCollectedOnceEvenWhenTappedTwice() throws Exception {
        Activity screen = open("fb-reward").get();
        int before = tokens();
        RecyclerView rewards = (RecyclerView) screen.findViewById(R.id.rv_win_credits);
        View collect = row(rewards, 0).findViewById(R.id.rl_confirm);
        collect.performClick();
        // Two taps before any idle: the expected total is still before + 2, so the second
        // collection must not pay.
        collect.performClick();
        AppRun.idle(1500);
        assertEquals("the wins reward once; the server refuses the second", before + 2, tokens());
        assertEquals(Integer.toString(before + 2), ((TextView) screen.findViewById(R.id.tvCredits)).getText().toString());
        assertEquals(View.VISIBLE, row(rewards, 0).findViewById(R.id.tv_win_total).getVisibility());
    }
}
