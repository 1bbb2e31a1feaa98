/*
 * Checks that gift packs on the gifts screen pay out only when the user holds enough received
 * gifts. A new user gets one gift from another account and opens the screen. The test then tries
 * the pack at row 1 and the pack at row 0, comparing bank money and condition busters read from
 * WSPref before and after each click.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GiftsActivityTest {

    private static String pref(String key) {
        return WSPref.GENERAL.getPref().getString(key);
    }

    @Test
    public void aPackIsCollectedOnlyWithEnoughGifts() throws Exception {
        FreshUser.signIn("fb-pack");
        // User 2 sends one gift to the new user's Facebook id before the screen opens, so the
        // screen loads with it.
        FreshUser.post("/gifts/send", "user_id=2&api_key=key-fb1&friends[]=fb-pack");
        Activity gifts = FreshUser.gifts();
        String bank = pref("user_bank_money"), energy = pref("user_condition_busters");
        RecyclerView packs = (RecyclerView) gifts.findViewById(R.id.gift_list);
        packs.measure(0, 0);
        // Laid out 800 by 3000 so rows 0 and 1 are bound and their giftPoints views can be
        // clicked.
        packs.layout(0, 0, 800, 3000);

        packs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.giftPoints).performClick();
        AppRun.idle(800);
        assertEquals("five gifts are needed, one was received", bank, pref("user_bank_money"));

        packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.giftPoints).performClick();
        AppRun.idle(1500);
        // Row 0 pays with the one gift: a bank of 1000 before must read 51000 after, with one more
        // condition buster.
        assertEquals(Long.toString(Long.parseLong(bank) + 50000), pref("user_bank_money"));
        assertEquals(Integer.toString(Integer.parseInt(energy) + 1), pref("user_condition_busters"));
        assertEquals("the gift was spent", View.GONE, gifts.findViewById(R.id.point_bobble).getVisibility());
    }
}
