/*
 * Checks the received gifts dialog. Another user sends this fresh user a gift, the row shows the
 * sender's name, and sending the gift back leaves the no-gifts view showing. After the dialog is
 * reopened, the row's send-back button is disabled. The open helper clicks the gift button, finds
 * the dialog by its tag and lays out its list.
 */
package com.garrevan.ws.dialogs;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.activities.FreshUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ReceivedGiftsDialogTest {

    private static View open(FragmentActivity gifts) {
        gifts.findViewById(R.id.gift_btn).performClick();
        AppRun.idle(1000);
        View dialog = gifts.getSupportFragmentManager().findFragmentByTag("ReceivedGiftsDialog").getView();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.friend_list);
        // Measuring and laying out the list at 800 by 2000 binds its rows, so
        // findViewHolderForAdapterPosition(0) returns a holder instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 2000);
        return dialog;
    }

    @Test
    public void aReceivedGiftIsSentBackOnce() throws Exception {
        FreshUser.signIn("fb-backer");
        // The gift is posted directly to the server as user 2 naming this user in friends[],
        // before the gifts screen loads.
        FreshUser.post("/gifts/send", "user_id=2&api_key=key-fb1&friends[]=fb-backer");
        FragmentActivity gifts = (FragmentActivity) FreshUser.gifts();
        View dialog = open(gifts);
        View row = ((RecyclerView) dialog.findViewById(R.id.friend_list)).findViewHolderForAdapterPosition(0).itemView;
        AppRun.idle(300);
        assertEquals("the sender's name from Facebook", "fb-user-1", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        row.findViewById(R.id.send_back_gifts_btn).performClick();
        AppRun.idle(1500);
        // Once the only gift is sent back, the no-received-gifts view is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.no_received_gifts).getVisibility());

        dialog.findViewById(R.id.close).performClick();
        AppRun.idle(800);
        // Reopening builds a new dialog, so the disabled button shows the sent-back state survives
        // the rebuild.
        dialog = open(gifts);
        row = ((RecyclerView) dialog.findViewById(R.id.friend_list)).findViewHolderForAdapterPosition(0).itemView;
        assertFalse("already sent back", row.findViewById(R.id.send_back_gifts_btn).isEnabled());
    }
}
