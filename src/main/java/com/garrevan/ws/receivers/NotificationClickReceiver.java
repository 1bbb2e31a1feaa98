/*
 * Each tap records the title extra, then starts StartActivity in a fresh task.
 */
package com.garrevan.ws.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.StartActivity;
import com.garrevan.ws.gcm.GCMHelper;

/**
 * Opens the app from a tapped push notification, reporting which notification it was.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.fabricEvent("NOTIFICATION CLICK", GCMHelper.TITLE, intent.getStringExtra(GCMHelper.TITLE));
        Intent start = new Intent(context, StartActivity.class);
        // A receiver's context is not an activity, so NEW_TASK is required to start one;
        // CLEAR_TASK first removes the activities already in that task.
        start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(start);
    }
}
