/*
 * Tracks connectivity changes and mirrors them into the shared WSApp.isConnectedToInternet flag,
 * posting an EbusNetworkChanged event on the default EventBus each time the flag is set.
 */
package com.garrevan.ws.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garrevan.ws.WSApp;
import com.garrevan.ws.eventbus.EbusNetworkChanged;

import de.greenrobot.event.EventBus;

public class ConnectionReceiver extends BroadcastReceiver {
    /**
     * Shared by all calls; true means a connected state should still be reported, so repeated
     * connected broadcasts post only once until a disconnect re-arms it.
     */
    private static boolean firstConnect = true;

    public void onReceive(Context context, Intent intent) {
        isNetworkAvailable(context);
    }

    public static void isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();

            if(netInfo != null) {
				if(firstConnect && netInfo.getState() == NetworkInfo.State.CONNECTED) {
					WSApp.isConnectedToInternet = true;
					EventBus.getDefault().post(new EbusNetworkChanged(WSApp.isConnectedToInternet));
					firstConnect = false;
				}
            }
            else {
                WSApp.isConnectedToInternet = false;
				EventBus.getDefault().post(new EbusNetworkChanged(WSApp.isConnectedToInternet));
				firstConnect = true;
            }
        }
    }
}
