/*
 * Sends gifts to ten friends at once and checks the reward: ten more credits in preferences, on
 * the credits label and on the server, plus a congratulations popup whose OK button also closes
 * the friends dialog. The friend lists come from the fb.friends and fb.invitable system
 * properties, and an @After method clears them.
 */
package com.garrevan.ws.fragments;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.activities.FreshUser;
import com.garrevan.ws.dialogs.CongratulationsPopUp;
import com.garrevan.ws.storage.WSPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SelectFriendsDialogTest {

    @After
    public void noFriends() {
        System.clearProperty("fb.friends");
        System.clearProperty("fb.invitable");
    }

    @Test
    public void theTenthGiftSentEarnsTenCreditsAndTheCongratulations() throws Exception {
        System.setProperty("fb.friends", "fb-user-1");
        // One playing friend plus nine invitable ids make the ten rows the test selects.
        System.setProperty("fb.invitable", "i1,i2,i3,i4,i5,i6,i7,i8,i9");
        FreshUser.signIn("fb-giver");
        FragmentActivity gifts = (FragmentActivity) FreshUser.gifts();
        // Starting credits are parsed as an int so the reward can be checked as before + 10; with
        // 20 the expected total is 30.
        int before = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        gifts.findViewById(R.id.send_gifts_btn).performClick();
        AppRun.idle(800);
        SelectFriendsDialog dialog = (SelectFriendsDialog) gifts.getSupportFragmentManager().findFragmentByTag("SelectFriendsDialog");
        RecyclerView friends = (RecyclerView) dialog.getView().findViewById(R.id.friend_list);
        assertEquals("the friend who plays and the nine to invite", 10, friends.getAdapter().getItemCount());
        friends.measure(0, 0);
        // A 3000 by 1000 layout binds all ten rows, so each holder lookup in the loop is non-null.
        friends.layout(0, 0, 3000, 1000);
        for (int i = 0; i < 10; i++) {
            friends.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        dialog.getView().findViewById(R.id.send_gifts_btn).performClick();
        AppRun.idle(1500);

        assertEquals(before + 10, Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")));
        CongratulationsPopUp popUp = (CongratulationsPopUp) gifts.getSupportFragmentManager().findFragmentByTag("CongratulationsPopUp");
        assertNotNull(popUp);
        popUp.getView().findViewById(R.id.btnOk).performClick();
        AppRun.idle(800);
        assertNull("the friends dialog closes with it", gifts.getSupportFragmentManager().findFragmentByTag("SelectFriendsDialog"));
        assertEquals(Integer.toString(before + 10), ((TextView) gifts.findViewById(R.id.tvCredits)).getText().toString());
        String user = "user_id=" + WSPref.GENERAL.getPref().getString("user_id") + "&api_key=" + WSPref.GENERAL.getPref().getString("user_api_key");
        // /gifts reports num_sent 10 for this user, and a fresh login returns the credit total the
        // server stored.
        assertEquals(10, FreshUser.post("/gifts", user).get("num_sent").getAsInt());
        assertEquals("the server gave them too", before + 10, FreshUser.post("/login/fb", "fb_access_token=fbtoken-fb-giver").get("tokens").getAsInt());
    }
}
