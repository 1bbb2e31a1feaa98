/*
 * Opens notification settings from the settings popup and checks that the switch swStadiumBuild,
 * whose label reads "Inbox", turns the notifications_inbox preference off and back on with each
 * click.
 */
package com.garrevan.ws.dialogs;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.activities.DashboardActivityTest;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsDialogTest {

    @Test
    public void eachSwitchWritesItsNotificationSetting() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        View settings = MyProfileDialogTest.fromSettings(dash, R.id.tvNotifications, "NotificationSettingsDialog");
        // The setting starts true, so the first click must make it false and the second restores
        // it.
        assertTrue(WSPref.GENERAL.getPref().getBoolean("notifications_inbox"));
        assertEquals("Inbox", ((TextView) settings.findViewById(R.id.swStadiumBuild)).getText().toString());
        settings.findViewById(R.id.swStadiumBuild).performClick();
        assertFalse(WSPref.GENERAL.getPref().getBoolean("notifications_inbox"));
        settings.findViewById(R.id.swStadiumBuild).performClick();
        assertTrue(WSPref.GENERAL.getPref().getBoolean("notifications_inbox"));
    }
}
