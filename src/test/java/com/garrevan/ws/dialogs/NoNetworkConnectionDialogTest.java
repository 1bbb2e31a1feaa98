/*
 * Logs out from the settings popup and checks that the login screen starts and the stored user id
 * is cleared. It then feeds Utils.handleErrorResponse two failures: a network exception shows the
 * no-connection dialog with its title and check-connection text, while a "500" code instead makes
 * the given retry view visible.
 */
package com.garrevan.ws.dialogs;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.Constants;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.LoginActivity;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkConnectionDialogTest {

    @Test
    public void logoutLeavesForLoginAndFailuresShowTheDialogOrTheRetryPanel() {
        FragmentActivity dash = (FragmentActivity) AppRun.dashboard();
        MyProfileDialogTest.fromSettingsPopup(dash, R.id.tvLogout);
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(2000).getComponent().getClassName());
        assertEquals("", WSPref.GENERAL.getPref().getString("user_id"));
        // A plain view that starts GONE serves as the retry panel, so VISIBLE can only come from
        // the error handler.
        View retry = new View(dash);
        retry.setVisibility(View.GONE);
        Utils.handleErrorResponse(Constants.NETWORK_EXCEPTION, dash, null, null, retry);
        AppRun.idle(300);
        View dialog = dash.getSupportFragmentManager().findFragmentByTag("NoNetworkConnectionDialog").getView();
        assertEquals(dash.getString(R.string.internet_message), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(dash.getString(R.string.check_connection), ((TextView) dialog.findViewById(R.id.tvCheckConnection)).getText().toString());
        // No idle follows this call, so the retry view must be shown synchronously.
        Utils.handleErrorResponse("500", dash, null, null, retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
    }
}
