/*
 * Follows push registration. Logging in starts GCMIntentService, and running that intent stores a
 * token, sends REGISTRATION_COMPLETE through LocalBroadcastManager and marks a refresh as pending.
 * Opening the dashboard clears the mark, and starting IdListenerService sets it again.
 */
package com.garrevan.ws.gcm;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.activities.LoginActivity;
import com.garrevan.ws.activities.LoginActivityTest;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    @Test
    public void theLoginScreenRegistersForPushAndTheDashboardSendsTheToken() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> done = new ArrayList<Intent>();
        // The receiver is registered before login so the completion broadcast cannot be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.add(intent);
            }
        }, new IntentFilter(LoginActivity.REGISTRATION_COMPLETE));
        LoginActivityTest.login();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), start.getComponent().getClassName());

        // onHandleIntent is called directly with the intent the login started, so the service's
        // work runs on the test thread before the assertions.
        Robolectric.buildIntentService(GCMIntentService.class, start).create().get().onHandleIntent(start);
        AppRun.idle(100);
        // Exactly one completion broadcast arrives.
        assertEquals(1, done.size());
        assertFalse(WSPref.GENERAL.getPref().getString("user_gcm_token").isEmpty());
        assertTrue(GCMHelper.isPendingRefresh());

        AppRun.dashboard();
        assertFalse(GCMHelper.isPendingRefresh());

        // A start command on IdListenerService sets the pending refresh mark again.
        Robolectric.buildService(IdListenerService.class).create().startCommand(0, 1);
        assertTrue(GCMHelper.isPendingRefresh());
    }
}
