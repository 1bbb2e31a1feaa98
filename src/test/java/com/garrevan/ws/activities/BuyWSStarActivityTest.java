/*
 * Tests buying a player from the transfer market. The test opens transfers, applies the filter,
 * taps the first listed player and opens the purchase screen. With 0 stored tokens the buy shows
 * NoResourcesDialog and the player stays on sale. With 1000 tokens the won panel shows and the
 * player leaves the market. onSale reads the server's international list directly, so the test
 * checks the server's state and not only what the screen shows.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuyWSStarActivityTest {

    /**
     * Posts to /transfers/get_international with the stored API key and searches the raw JSON text
     * for the id. Both "id":N, and "id":N} are accepted, so an id in the last field of an object
     * still matches. The delimiter after the number stops id 1 from matching 12.
     */
    static boolean onSale(int id) throws Exception {
        String stars = BidActivityTest.post("/transfers/get_international", "user_id=1&api_key=" + WSPref.GENERAL.getPref().getString("user_api_key") + "&client_type=android").toString();
        return stars.contains("\"id\":" + id + ",") || stars.contains("\"id\":" + id + "}");
    }

    @Test
    public void aStarFromTheMarketIsRefusedWithoutCreditsAndBoughtWithThem() throws Exception {
        // the device's connectivity broadcast, which the app's receiver turns into "online"
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity transfers = TransfersActivityTest.open();
        transfers.findViewById(R.id.btn_filter).performClick();
        AppRun.idle(1000);
        ((RecyclerView) transfers.findViewById(R.id.rv_transfers)).getChildAt(0).findViewById(R.id.prl_transfers_container).performClick();
        Intent intent = AppRun.nextStarted(5000);
        // The player id comes from the intent extra (0 if absent); the same id is checked on the
        // server and in the screen's result.
        int id = intent.getIntExtra("player_id", 0);
        Activity buy = AppRun.launch(intent);
        AppRun.idle(1500);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.content).getVisibility());

        // Only the locally stored balance is set to "0". The assertions that follow expect the
        // refusal dialog and the player still on sale, so no purchase may have happened.
        WSPref.GENERAL.getPref().putString("user_tokens", "0");
        buy.findViewById(R.id.cbnb_buy_now).performClick();
        AppRun.idle(500);
        assertNotNull(((FragmentActivity) buy).getSupportFragmentManager().findFragmentByTag("NoResourcesDialog"));
        assertTrue(onSale(id));

        // With 1000 stored tokens the same button must complete the purchase; the 1500 ms idle
        // covers the server round-trip before the won panel is checked.
        WSPref.GENERAL.getPref().putString("user_tokens", "1000");
        buy.findViewById(R.id.cbnb_buy_now).performClick();
        AppRun.idle(1500);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.rlWon).getVisibility());
        assertFalse(onSale(id));
        buy.finish();
        // After finish(), the screen must hand result code 201 and the bought player's id back to
        // whoever started it.
        assertEquals(201, shadowOf(buy).getResultCode());
        assertEquals(id, shadowOf(buy).getResultIntent().getIntExtra("player_id", 0));
    }
}
