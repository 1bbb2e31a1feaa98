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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GCMIntentServiceTest.PlayServices.class)
public class GCMIntentServiceTest {

    /** The host device has Google Play services. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServices {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Test
    public void theLoginScreenRegistersForPushAndTheDashboardSendsTheToken() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Intent> done = new ArrayList<Intent>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.add(intent);
            }
        }, new IntentFilter(LoginActivity.REGISTRATION_COMPLETE));
        LoginActivityTest.login();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildIntentService(GCMIntentService.class, start).create().get().onHandleIntent(start);
        AppRun.idle(100);
        assertEquals(1, done.size());
        assertFalse(WSPref.GENERAL.getPref().getString("user_gcm_token").isEmpty());
        assertTrue(GCMHelper.isPendingRefresh());

        AppRun.dashboard();
        assertFalse(GCMHelper.isPendingRefresh());

        Robolectric.buildService(IdListenerService.class).create().startCommand(0, 1);
        assertTrue(GCMHelper.isPendingRefresh());
    }
}
