/*
 * Covers the profile dialog reached through the dashboard settings popup: the music switch, saving
 * name, city, club and country, and a club name that is already taken. Its two public static
 * helpers open a settings entry and are reused by other dialog tests. Results are checked on the
 * server through EnergyBoostersDialogTest.serverUser and in local preferences.
 */
package com.garrevan.ws.dialogs;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.activities.DashboardActivityTest;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MyProfileDialogTest {

    /** Opens the settings popup from the dashboard and picks one of its entries. */
    public static View fromSettings(FragmentActivity dash, int entry, String tag) {
        fromSettingsPopup(dash, entry);
        return dash.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Clicks the settings icon, then the entry by id inside the latest popup window Robolectric
     * recorded; if the first click showed no popup, getLatestPopupWindow returns null and this
     * throws.
     */
    public static void fromSettingsPopup(FragmentActivity dash, int entry) {
        dash.findViewById(R.id.ivSettings).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        AppRun.idle(500);
    }

    /**
     * Fills the four fields the save reads; only the club name varies between calls.
     */
    private static void fill(View profile, String club) {
        ((EditText) profile.findViewById(R.id.etName)).setText("Guest Tester");
        ((EditText) profile.findViewById(R.id.etCity)).setText("Paris");
        ((EditText) profile.findViewById(R.id.etClubName)).setText(club);
        ((TextView) profile.findViewById(R.id.autoCountry)).setText("Croatia");
    }

    @Test
    public void savesTheProfileAndTheMusicSwitch() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        View profile = fromSettings(dash, R.id.tvProfile, "MyProfileDialog");
        // The music switch writes its preference at once, without pressing save.
        profile.findViewById(R.id.switchMusic).performClick();
        assertFalse(WSPref.GENERAL.getPref().getBoolean("settings_music"));

        // The club ends in nanoTime modulo 100000, for example "FC 4217", so repeated runs against
        // the same server rarely reuse a name.
        String club = "FC " + System.nanoTime() % 100000;
        fill(profile, club);
        profile.findViewById(R.id.btnSave).performClick();
        AppRun.idle(1000);
        assertEquals(club, EnergyBoostersDialogTest.serverUser().getFcName());
        assertEquals("Paris", EnergyBoostersDialogTest.serverUser().getCity());
        assertEquals(club, WSPref.GENERAL.getPref().getString("user_fc_name"));
        // A successful save closes the dialog, so its tag no longer resolves.
        assertNull(dash.getSupportFragmentManager().findFragmentByTag("MyProfileDialog"));
    }

    @Test
    public void aTakenClubNameIsRefusedAndNothingIsSaved() {
        FragmentActivity dash = DashboardActivityTest.guestDashboard();
        View profile = fromSettings(dash, R.id.tvProfile, "MyProfileDialog");
        // This fixed club name is expected to belong to another user, so the server keeps an empty
        // club name and the local value is not set to it.
        fill(profile, "FC Ana");
        profile.findViewById(R.id.btnSave).performClick();
        AppRun.idle(1000);
        assertEquals("", EnergyBoostersDialogTest.serverUser().getFcName());
        assertFalse("FC Ana".equals(WSPref.GENERAL.getPref().getString("user_fc_name")));
    }
}
