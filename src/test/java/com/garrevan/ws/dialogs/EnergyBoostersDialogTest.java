/*
 * Tests buying energy boosters from the dashboard dialog, checking credits and booster counts both
 * in local preferences and on the server through a direct /refresh/android request. Helpers find
 * the dialog by its tag and click the first booster row. The cases are a normal buy, too few
 * credits, a server failure, and a purchase refused after the dialog was dismissed. The assertions
 * rely on a fresh guest dashboard holding 20 credits and 5 boosters, with the first booster
 * costing 2 credits and raising boosters to 10.
 */
package com.garrevan.ws.dialogs;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.activities.DashboardActivityTest;
import com.garrevan.ws.models.UserRefresh;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnergyBoostersDialogTest {

    /**
     * Reads the user straight from the server with the stored id and api key, so assertions see
     * server state and not only the local copy; package-private because MyProfileDialogTest reuses
     * it.
     */
    static UserRefresh serverUser() {
        return DashboardActivityTest.post("/refresh/android", "user_id=" + WSPref.GENERAL.getPref().getString("user_id")
                + "&api_key=" + WSPref.GENERAL.getPref().getString("user_api_key") + "&client_type=android", UserRefresh.class);
    }

    /**
     * Returns null when no fragment has the tag, in which case callers fail with
     * NullPointerException on getView.
     */
    private static EnergyBoostersDialog dialog(FragmentActivity dash) {
        return (EnergyBoostersDialog) dash.getSupportFragmentManager().findFragmentByTag("energyBoostersDialog");
    }

    /**
     * Clicks adapter position 0, which must already be bound or findViewHolderForAdapterPosition
     * returns null, then idles so the purchase reply is handled before the caller asserts.
     */
    private static void buyFirst(FragmentActivity dash) {
        RecyclerView list = (RecyclerView) dialog(dash).getView().findViewById(R.id.rvEnergyBooster);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(1000);
    }

    @Test
    public void buyingWithCreditsUpdatesServerAndFooter() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        dash.findViewById(R.id.ivEnergy).performClick();
        AppRun.idle(500);
        buyFirst(dash);
        // The first booster costs 2 credits: 20 becomes 18 on the server and locally, and boosters
        // go from 5 to 10.
        assertEquals("18", serverUser().getTokens());
        assertEquals("18", WSPref.GENERAL.getPref().getString("user_tokens"));
        assertEquals("10", WSPref.GENERAL.getPref().getString("user_condition_busters"));
        dialog(dash).getView().findViewById(R.id.rlClose).performClick();
        AppRun.idle(1000);
        // The dashboard energy label is read only after closing the dialog, and must show the 10
        // stored boosters.
        assertEquals("10", ((TextView) dash.findViewById(R.id.tvEnergy)).getText().toString());
    }

    @Test
    public void tooFewCreditsOpensNoResourcesAndAFailedBuyRollsBackToWholeNumbers() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        dash.findViewById(R.id.ivEnergy).performClick();
        AppRun.idle(500);
        // Only the local count is lowered to 1 while the server keeps 20, so the unchanged server
        // total below shows that no purchase was sent and the no-resources dialog was shown
        // instead.
        WSPref.GENERAL.getPref().putString("user_tokens", "1");
        buyFirst(dash);
        assertNotNull(dash.getSupportFragmentManager().findFragmentByTag("NoResourcesDialog"));
        assertEquals("20", serverUser().getTokens());

        WSPref.GENERAL.getPref().putString("user_tokens", "20");
        // Local credits go back to 20 and only the next /shop/buy answers 500; the app must then
        // restore both credits and boosters.
        AppRun.server().failNext("/shop/buy", 500);
        buyFirst(dash);
        assertEquals("20", WSPref.GENERAL.getPref().getString("user_tokens"));
        // Integer.parseInt throws on a value such as "5.0", so this check also requires the
        // rolled-back booster count to be stored as a whole number.
        assertEquals(5, Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters")));
        assertEquals("20", serverUser().getTokens());
    }

    @Test
    public void aPurchaseRefusedAfterTheDialogClosedIsRolledBack() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        // the credits were spent on another device: the server has none left, the app still shows 20
        String form = "user_id=" + WSPref.GENERAL.getPref().getString("user_id") + "&api_key="
                + WSPref.GENERAL.getPref().getString("user_api_key") + "&client_type=android&type=condition&index=";
        // Indexes 2 and 1 are bought directly on the server, outside the app, so only the server's
        // credits change.
        DashboardActivityTest.post("/shop/buy", form + 2, JsonObject.class);
        DashboardActivityTest.post("/shop/buy", form + 1, JsonObject.class);
        dash.findViewById(R.id.ivEnergy).performClick();
        AppRun.idle(500);
        RecyclerView list = (RecyclerView) dialog(dash).getView().findViewById(R.id.rvEnergyBooster);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // task by task until the nudge ends and the purchase is sent, then the user closes the dialog
        for (int i = 0; i < 100000 && !"18".equals(WSPref.GENERAL.getPref().getString("user_tokens")); i++) {
            // Runs one main-looper task at a time and stops as soon as local credits read 18, so
            // the dialog is closed while the purchase is still unanswered; the 100000 cap ends the
            // loop if that never happens.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("18", WSPref.GENERAL.getPref().getString("user_tokens"));
        // executePendingTransactions removes the dialog at once, so the refusal arrives after the
        // dialog is gone.
        dialog(dash).dismiss();
        dash.getSupportFragmentManager().executePendingTransactions();
        AppRun.idle(1000);
        // Even so, the refusal rolls local credits back to 20 and boosters back to 5.
        assertEquals("20", WSPref.GENERAL.getPref().getString("user_tokens"));
        assertEquals("5", WSPref.GENERAL.getPref().getString("user_condition_busters"));
    }
}
