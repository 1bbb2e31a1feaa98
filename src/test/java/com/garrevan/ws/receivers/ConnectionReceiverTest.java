package com.garrevan.ws.receivers;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.StartActivity;
import com.garrevan.ws.eventbus.EbusNetworkChanged;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectionReceiverTest {

    public static class Listener {
        final List<EbusNetworkChanged> events = new ArrayList<EbusNetworkChanged>();

        public void onEvent(EbusNetworkChanged event) {
            events.add(event);
        }
    }

    /** The device's network changes to the given one (null: none). */
    static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(50);
    }

    @Test
    public void networkChangesArePostedAndTheForegroundFollowsResumedScreens() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        network(null);
        assertFalse(WSApp.isConnectedToInternet);
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(WSApp.isConnectedToInternet);
        EventBus.getDefault().unregister(listener);
        assertEquals(2, listener.events.size());

        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(WSApp.isForeground());
        start.pause();
        assertFalse(WSApp.isForeground());
    }
}
