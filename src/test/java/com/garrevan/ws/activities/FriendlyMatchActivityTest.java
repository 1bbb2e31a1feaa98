/*
 * Drives the friendly-match screen end to end against the server reached through AppRun. Each test
 * signs in two new Facebook users so that the host has the other added as a friend, then clicks
 * through the dashboard tile, the friend list and the confirm button. The first test reads the
 * result from the next-match data WSPref keeps. The second keeps the activity controller so it can
 * pause and resume the screen and check that the timer text still changes afterwards.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class FriendlyMatchActivityTest {

    @Test
    public void aFriendlyIsScheduledAgainstAPickedFriend() throws Exception {
        String friendId = hostWithFriend("friendly-guest", "friendly-host");
        scheduleWithTheFirstFriend();
        NextMatch next = WSPref.GENERAL.getNextMatchData();
        assertEquals("friendly", next.getMatch_type());
        assertEquals("against the picked friend", friendId, next.getAway_manager_id());
    }

    @Test
    public void theCountdownToTheFriendlyGoesOnWhenTheScreenComesBack() throws Exception {
        hostWithFriend("friendly-away", "friendly-back");
        ActivityController<FriendlyMatchActivity> screen = scheduleWithTheFirstFriend();
        Activity friendly = screen.get();
        screen.pause().resume();
        // The timer text is read after the resume and compared with the text three seconds of
        // played time later, so a countdown left stopped by the pause fails the test.
        String shown = AppRun.text(friendly, R.id.tvTimer);
        AppRun.play(3000);
        assertNotEquals("the countdown still runs", shown, AppRun.text(friendly, R.id.tvTimer));
    }

    /** Signs in the friend, then the host, who adds them; returns the friend's id. */
    private static String hostWithFriend(String friend, String host) throws Exception {
        // The friend's id must be read before the host signs in, because signIn saves the host
        // over the same user_id key.
        FreshUser.signIn(friend);
        String friendId = WSPref.GENERAL.getPref().getString("user_id");
        FreshUser.signIn(host);
        // add_friend is sent with the host's id and api key, so the friend goes into the host's
        // list.
        FreshUser.post("/compare/add_friend", "user_id=" + WSPref.GENERAL.getPref().getString("user_id")
                + "&api_key=" + WSPref.GENERAL.getPref().getString("user_api_key") + "&friend_id=" + friendId);
        return friendId;
    }

    /** Opens the friendly screen from the dashboard, picks the first friend and confirms. */
    private static ActivityController<FriendlyMatchActivity> scheduleWithTheFirstFriend() throws Exception {
        FreshUser.start().findViewById(R.id.rl_friendly_match).performClick();
        // Builds the screen from the intent the click started, through Robolectric rather than
        // AppRun.launch, so the caller gets the controller and can drive pause and resume.
        ActivityController<FriendlyMatchActivity> screen = Robolectric.buildActivity(FriendlyMatchActivity.class, AppRun.nextStarted(5000)).setup();
        Activity friendly = screen.get();
        AppRun.idle(800);
        RecyclerView friends = (RecyclerView) friendly.findViewById(R.id.rvFriends);
        // A RecyclerView binds no rows until it is measured and laid out; measure(0, 0) passes
        // unspecified specs and the 900 by 900 layout gives room for the first row, so
        // findViewHolderForAdapterPosition(0) is not null.
        friends.measure(0, 0);
        friends.layout(0, 0, 900, 900);
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(500);
        friendly.findViewById(R.id.confirm).performClick();
        AppRun.idle(800);
        return screen;
    }
}
