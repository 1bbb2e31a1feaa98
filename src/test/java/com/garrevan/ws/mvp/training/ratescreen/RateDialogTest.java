package com.garrevan.ws.mvp.training.ratescreen;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.activities.DashboardActivityTest;
import com.garrevan.ws.models.UserRefresh;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void dueAfterEnoughVisitsAndRateUsIsSent() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        dash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(200);
        assertNull(dash.getSupportFragmentManager().findFragmentByTag("RateDialog"));
        for (int i = 0; i < 51; i++) {
            RateManager.INSTANCE.updateRating("squad");
        }
        RateManager.INSTANCE.showRateDialog(dash);
        AppRun.idle(500);
        RateDialog rate = (RateDialog) dash.getSupportFragmentManager().findFragmentByTag("RateDialog");
        assertNotNull(rate);

        rate.getView().findViewById(R.id.rlRateUs).performClick();
        Intent market = AppRun.nextStarted(3000);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(WSPref.GENERAL.getPref().getBoolean("is_rated"));
        assertEquals(0, WSPref.GENERAL.getPref().getInt("rate_total"));
        UserRefresh user = DashboardActivityTest.post("/refresh/android", "user_id=" + WSPref.GENERAL.getPref().getString("user_id")
                + "&api_key=" + WSPref.GENERAL.getPref().getString("user_api_key") + "&client_type=android", UserRefresh.class);
        assertTrue(user.isRate_us());
    }
}
