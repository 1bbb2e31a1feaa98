/*
 * Checks the shop reached from the dashboard's sale badge. It covers an in-app purchase that comes
 * back unpaid or paid, where the phone-bill tile sits after the offers, and phone-bill credits
 * arriving through MpActivity. The static switches BillingServiceStandIn.paid and
 * MpUtils.paidCredits decide whether a purchase succeeds. Tests set them, and the @After method
 * resets them. Tokens are read back from WSPref, and in the paid case also from a fresh sign-in,
 * so both the device and the server count are checked.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStandIn;
import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.storage.WSPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import mp.MpActivity;
import mp.MpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * Both switches are static, so they outlive a test in the same JVM; resetting them after each
     * test keeps every test starting unpaid.
     */
    @After
    public void unpaid() {
        BillingServiceStandIn.paid = false;
        MpUtils.paidCredits = null;
    }

    /** Opens the shop from the dashboard's sale badge and clicks the offer tile at a position. */
    private static Activity buy(int position) {
        AppRun.dashboard().findViewById(R.id.ivSale).performClick();
        Activity payments = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(300);
        RecyclerView offers = (RecyclerView) payments.findViewById(R.id.rv_payments);
        // Six offers plus the phone tile make 7 items, so position 0 is the first offer and
        // position 6 the phone tile.
        assertEquals("six offers and the phone tile", 7, offers.getAdapter().getItemCount());
        offers.scrollToPosition(position);
        // The list gets no real layout pass here, so it is measured and laid out into a fixed
        // 1000x400 box; without that no view holder exists for the position and
        // findViewHolderForAdapterPosition returns null.
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 400);
        offers.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppRun.idle(500);
        return payments;
    }

    /**
     * Parses the token count stored in preferences; a non-numeric value throws
     * NumberFormatException.
     */
    private static int tokens() {
        return Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
    }

    @Test
    public void unpaidPlayPurchaseComesBackCancelledAndAddsNoCredits() {
        int before = Integer.parseInt(AppRun.signIn().getTokens());
        Activity payments = buy(0);
        // The offer click starts an IntentSender flow, and the shadow records it so the test can
        // fire it and hand the store's answer back by hand.
        ShadowActivity.IntentSenderRequest request = shadowOf(payments).getLastIntentSenderRequest();
        request.send();
        Activity store = AppRun.launch(AppRun.nextStarted(2000));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(store).getResultCode());
        // Robolectric does not return results by itself, so the store's result code and intent are
        // passed to onActivityResult under the request's own code.
        shadowOf(payments).callOnActivityResult(request.requestCode, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        AppRun.idle(300);
        assertFalse("the shop stays open", payments.isFinishing());
        assertEquals(before, tokens());
        assertEquals(Integer.toString(before), ((TextView) payments.findViewById(R.id.tvCredits)).getText().toString());
    }

    @Test
    public void paidPlayPurchaseIsConsumedAndReported() {
        BillingServiceStandIn.paid = true;
        Activity payments = buy(0);
        int before = tokens();
        shadowOf(payments).getLastIntentSenderRequest().send();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Here the request code 1001 is passed directly, and the intent the store was started with
        // serves as the result data.
        shadowOf(payments).callOnActivityResult(1001, Activity.RESULT_OK, store);
        AppRun.idle(1000);
        // A paid purchase of the first offer must add exactly 10 tokens locally, and a new sign-in
        // must report the same total from the server.
        assertEquals(before + 10, tokens());
        assertEquals("the server added them too", Integer.toString(before + 10), AppRun.signIn().getTokens());
    }

    @Test
    public void withFourOffersThePhoneTileFollowsTheLastOne() {
        Activity dashboard = AppRun.dashboard();
        Config config = WSPref.GENERAL.getConfig();
        // Clearing from index 4 to the end leaves four offers, so the adapter holds 4 + 1 = 5
        // items and the phone tile sits at position 4.
        config.getPayments().subList(4, config.getPayments().size()).clear();
        WSPref.GENERAL.saveConfig(config);
        dashboard.findViewById(R.id.ivSale).performClick();
        Activity payments = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(300);
        RecyclerView offers = (RecyclerView) payments.findViewById(R.id.rv_payments);
        assertEquals(5, offers.getAdapter().getItemCount());
        offers.scrollToPosition(4);
        offers.measure(0, 0);
        offers.layout(0, 0, 1000, 400);
        offers.findViewHolderForAdapterPosition(4).itemView.performClick();
        AppRun.idle(500);
        assertEquals(MpActivity.class.getName(), AppRun.nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void phoneBillTileUnpaidAddsNothingPaidAddsTheCredits() {
        // Grants the app this payment broadcast permission before the phone-bill flow runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.garrevan.ws.live.PAYMENT_BROADCAST_PERMISSION");
        buy(6);
        Intent request = AppRun.nextStarted(2000);
        assertEquals(MpActivity.class.getName(), request.getComponent().getClassName());
        int before = tokens();
        // The same MpActivity request is launched twice: with paidCredits null the count stays at
        // before, and after setting "15" it rises by exactly 15.
        AppRun.launch(request);
        AppRun.idle(300);
        assertEquals(before, tokens());

        MpUtils.paidCredits = "15";
        AppRun.launch(request);
        AppRun.idle(300);
        assertEquals(before + 15, tokens());
    }
}
