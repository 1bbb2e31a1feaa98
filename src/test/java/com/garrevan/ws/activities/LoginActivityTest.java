/*
 * Walks the login screen's ways in: Facebook, guest and the terms link. login and press are also
 * used by the e-mail login tests; press idles the main looper for 300 ms after the click. Facebook
 * tests choose the account through the fb.user system property and follow the started intent to
 * the dashboard or to sign-up, while a failed call must show the retry panel and clear the
 * session. Guest tests give the device a new ANDROID_ID each run, then answer the club-name
 * dialog.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Starts the app without a saved user and returns the login screen it opens. */
    public static Activity login() {
        AppRun.start();
        return AppRun.launch(AppRun.nextStarted(10000));
    }

    /** Clicks a view and lets its press animation end. */
    public static void press(Activity a, int id) {
        a.findViewById(id).performClick();
        // The main looper is advanced on Robolectric's clock rather than waited on, so the 300 ms
        // pass at once.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void facebookSignsInAKnownUserToTheDashboard() {
        System.setProperty("fb.user", "fb-user-1");
        press(login(), R.id.btnFacebook);
        Intent next = AppRun.nextStarted(5000);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", WSPref.GENERAL.getPref().getString("user_id"));
        AppRun.launch(next); // asks for publish permission, whose answer is the dashboard's, not a second sign-in
        // Null means no further activity was started within two seconds.
        assertNull(AppRun.nextStarted(2000));
    }

    @Test
    public void aNewFacebookUserGoesOnToSignUpWithTheirName() {
        // nanoTime makes the Facebook id new to the server, so the login answer leads to sign-up.
        System.setProperty("fb.user", "fb-new-" + System.nanoTime());
        press(login(), R.id.btnFacebook);
        Intent next = AppRun.nextStarted(5000);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(System.getProperty("fb.user"), next.getStringExtra("full_name"));
        Activity signUp = AppRun.launch(next);
        // The club name field is filled from full_name with "FC " in front, e.g. fb-new-123 gives
        // FC fb-new-123.
        assertEquals("FC " + System.getProperty("fb.user"), ((TextView) signUp.findViewById(R.id.etClubName)).getText().toString());
    }

    @Test
    public void aFailedFacebookLoginShowsTheRetryPanelAndLogsOut() {
        System.setProperty("fb.user", "fb-user-1");
        Activity login = login();
        // Only the next /login/fb call answers 500, so the press below hits the failure.
        AppRun.server().failNext("/login/fb", 500);
        press(login, R.id.btnFacebook);
        AppRun.idle(1000);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_network_retry).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_container).getVisibility());
        // A failed login must clear the Facebook token and leave no user_id saved; an unset
        // user_id reads as the empty string here.
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals("", WSPref.GENERAL.getPref().getString("user_id"));
    }

    @Test
    public void aGuestNamesTheClubAndReachesTheDashboard() {
        // A fresh ANDROID_ID each run makes the guest login come from a device the server has not
        // seen.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-" + System.nanoTime());
        Activity login = login();
        press(login, R.id.btPlayAsGuest);
        AppRun.idle(1000);
        // user_type is saved before the club is named, so it is checked while the name dialog is
        // still open.
        assertEquals("31", WSPref.GENERAL.getPref().getString("user_type"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The nanoTime remainder keeps the name to at most five digits after "Guests ", e.g.
        // "Guests 4217", and changes between runs.
        String club = "Guests " + System.nanoTime() % 100000;
        ((EditText) shadowOf(dialog).getView()).setText(club);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = AppRun.nextStarted(5000);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(club, WSPref.GENERAL.getPref().getString("user_fc_name"));
    }

    @Test
    public void aGuestWhoseClubNameIsTakenIsAskedForANameAgain() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-" + System.nanoTime());
        press(login(), R.id.btPlayAsGuest);
        AppRun.idle(1000);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("FC Ana");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(1000);
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // A refused name must open a new dialog, not reuse the first, and start no activity.
        assertTrue(again != dialog && again.isShowing());
        assertNull(AppRun.nextStarted(1000));
    }

    @Test
    public void termsOpenInAPopup() {
        press(login(), R.id.tvTerms);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The terms text is shown as the dialog's message.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Terms of use"));
    }
}
