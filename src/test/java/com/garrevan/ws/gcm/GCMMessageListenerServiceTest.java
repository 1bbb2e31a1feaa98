/*
 * Delivers pushes to GCMMessageListenerService and checks their effects. Types 1 to 9 each post a
 * notification, but none when that type's setting is off, and tapping one starts StartActivity.
 * Once the app's screen is launched, the same nine types add only two notifications. Type 11 sets
 * refresh_user and type 12 sets refresh_config and starts the dashboard. Type 10 clears the user
 * and starts the login screen, which shows a login-again alert.
 */
package com.garrevan.ws.gcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.activities.LoginActivity;
import com.garrevan.ws.activities.StartActivity;
import com.garrevan.ws.storage.TinyDB;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GCMMessageListenerServiceTest {

    /** The GCM stand-in delivers a push of the given type. */
    static void push(int type) {
        // Builds the extras from the number, with type sent as a string; type 7 gives title "Title
        // 7" and text "Text 7".
        Intent message = new Intent().putExtra("from", "000000000000").putExtra("type", String.valueOf(type))
                .putExtra("title", "Title " + type).putExtra("text", "Text " + type);
        // Starting the service with the message intent runs its handling; the short idle lets work
        // it posted to the main looper finish.
        Robolectric.buildService(GCMMessageListenerService.class, message).create().startCommand(0, 1);
        AppRun.idle(5);
    }

    /**
     * Shadow of the system NotificationManager, used to count and read what was posted.
     */
    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void notificationsFollowTheirSettingsAndTheForegroundAndOpenTheApp() throws Exception {
        AppRun.signIn();
        TinyDB pref = WSPref.GENERAL.getPref();
        // The unread count before any push, so the inbox pushes can be measured against it.
        int unread = pref.getInt("user_unread_inbox");
        for (int type = 1; type <= 9; type++) {
            push(type);
        }
        assertEquals(9, notifications().size());
        // With inbox notifications off, another type 7 push posts nothing, and the unread count
        // still ends exactly one above its start.
        pref.putBoolean("notifications_inbox", false);
        push(7);
        assertEquals(9, notifications().size());
        assertEquals(unread + 1, pref.getInt("user_unread_inbox"));

        Notification first = notifications().getAllNotifications().get(0);
        // Sending the first notification's PendingIntent must start StartActivity.
        first.contentIntent.send();
        Intent opened = AppRun.nextStarted(2000);
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());

        // With the app's screen launched, nine more pushes raise the count only from 9 to 11.
        AppRun.launch(opened);
        for (int type = 1; type <= 9; type++) {
            push(type);
        }
        assertEquals(11, notifications().size());
    }

    @Test
    public void logoutAndRefreshPushesActOnTheApp() {
        AppRun.signIn();
        push(11);
        assertTrue(WSPref.GENERAL.getPref().getBoolean("refresh_user"));
        AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        // Takes the start the start screen makes, so the next nextStarted check sees only the one
        // caused by push 12.
        AppRun.nextStarted(5000);
        push(12);
        assertTrue(WSPref.GENERAL.getPref().getBoolean("refresh_config"));
        assertEquals(DashboardActivity.class.getName(), AppRun.nextStarted(1000).getComponent().getClassName());

        // Push 10 starts LoginActivity with extra "1" set to "logout" and clears user_id.
        push(10);
        Intent login = AppRun.nextStarted(1000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("logout", login.getStringExtra("1"));
        assertEquals("", WSPref.GENERAL.getPref().getString("user_id"));
        Activity screen = AppRun.launch(login);
        // The login screen launched from that intent shows an alert with the login_again message.
        assertEquals(screen.getString(R.string.login_again), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
