package com.garrevan.ws.dialogs;

import android.support.v4.app.FragmentActivity;
import android.view.View;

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
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkConnectionDialogTest {

    @Test
    public void logoutLeavesForLoginAndFailuresShowTheDialogOrTheRetryPanel() {
        FragmentActivity dash = (FragmentActivity) AppRun.dashboard();
        MyProfileDialogTest.fromSettingsPopup(dash, R.id.tvLogout);
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(2000).getComponent().getClassName());
        assertEquals("", WSPref.GENERAL.getPref().getString("user_id"));
        View retry = new View(dash);
        retry.setVisibility(View.GONE);
        Utils.handleErrorResponse(Constants.NETWORK_EXCEPTION, dash, null, null, retry);
        AppRun.idle(300);
        assertNotNull(dash.getSupportFragmentManager().findFragmentByTag("NoNetworkConnectionDialog"));
        Utils.handleErrorResponse("500", dash, null, null, retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

    }
}
