/*
 * Covers sign-up in two steps. Step one is opened from the login screen's sign-up button and tried
 * with valid input, with input refused on the screen, and with an address the server rejects. Step
 * two is reached through the fb login, takes its place from a geo URL on the test server, and must
 * store the country, language and club name before opening the dashboard. stepOne, set and
 * stepTwoShown are shared helpers; stepOne returns the sign-up activity still open so a test can
 * edit fields and resend.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.fragments.SignUpStepTwoFragment;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /** Opens sign-up from the login screen, fills step one and sends it. */
    static Activity stepOne(String email, String pass, String repeat, String name) {
        // Presses the sign-up button on the login screen, then launches the activity that press
        // started.
        LoginActivityTest.press(LoginActivityTest.login(), R.id.btnSignUp);
        Activity signUp = AppRun.launch(AppRun.nextStarted(5000));
        set(signUp, R.id.etEmail, email);
        set(signUp, R.id.etPassword, pass);
        set(signUp, R.id.etPasswordRepeat, repeat);
        set(signUp, R.id.etName, name);
        signUp.findViewById(R.id.btnSignUp).performClick();
        // One second of idle lets the server answer the sign-up before the caller checks the
        // screen.
        AppRun.idle(1000);
        return signUp;
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static boolean stepTwoShown(Activity a) {
        // Step two counts as shown only when the fragment in mainContainer is a
        // SignUpStepTwoFragment; no fragment or any other fragment gives false.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof SignUpStepTwoFragment;
    }

    @Test
    public void stepOneCreatesTheAccountAndOpensStepTwo() {
        // The nanoTime part makes the address unique, so the server creates a new account on every
        // run.
        String email = "new" + System.nanoTime() + "@example.com";
        Activity signUp = stepOne(email, "secret9", "secret9", "Mila Novak");
        assertTrue(stepTwoShown(signUp));
        assertEquals(email, WSPref.GENERAL.getPref().getString("user_email"));
        assertFalse(WSPref.GENERAL.getPref().getString("user_api_key").isEmpty());
        // Step two arrives with the club name already filled in as "FC " followed by the entered
        // name.
        assertEquals("FC Mila Novak", ((TextView) signUp.findViewById(R.id.etClubName)).getText().toString());
    }

    @Test
    public void stepOneRefusesBadInputOnTheScreenAndShowsServerErrors() {
        // Empty email, empty password, a repeat that matches nothing and a one-letter name must
        // each turn on the error of their input layout.
        Activity signUp = stepOne("", "", "x", "M");
        for (int id : new int[]{R.id.input_layout_email, R.id.input_layout_password, R.id.input_layout_password_repeat, R.id.input_layout_name}) {
            assertTrue(((TextInputLayout) signUp.findViewById(id)).isErrorEnabled());
        }
        set(signUp, R.id.etEmail, "ana.example.com");
        set(signUp, R.id.etPassword, "secret9");
        set(signUp, R.id.etPasswordRepeat, "secret9");
        set(signUp, R.id.etName, "Mila Novak");
        signUp.findViewById(R.id.btnSignUp).performClick();
        // The toast is read without any idle, so this refusal of a malformed address happens on
        // the screen itself.
        assertEquals(signUp.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());

        set(signUp, R.id.etEmail, "ana@example.com");
        signUp.findViewById(R.id.btnSignUp).performClick();
        AppRun.idle(1000);
        assertEquals("E-mail is already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(stepTwoShown(signUp));
    }

    @Test
    public void stepTwoTakesTheGeoPlaceAndTheChosenLanguageToTheDashboard() {
        // ws.geo points the place lookup at the test server's /geo path, and a fresh fb.user id
        // makes the fb login lead into sign-up instead of an existing account.
        System.setProperty("ws.geo", AppRun.server().url() + "/geo");
        System.setProperty("fb.user", "fb-step2-" + System.nanoTime());
        LoginActivityTest.press(LoginActivityTest.login(), R.id.btnFacebook);
        Activity signUp = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(1000);
        assertEquals("Croatia", ((TextView) signUp.findViewById(R.id.countryAutocomplete)).getText().toString());
        assertEquals("Split", ((TextView) signUp.findViewById(R.id.etCity)).getText().toString());
        // play(300) runs the delayed image load, after which the state image holds a
        // PicassoDrawable.
        AppRun.play(300);
        assertEquals("PicassoDrawable", ((ImageView) signUp.findViewById(R.id.ivState)).getDrawable().getClass().getSimpleName());

        set(signUp, R.id.etClubName, "FC Ana");
        ((Spinner) signUp.findViewById(R.id.spLanguage)).setSelection(1);
        AppRun.idle(200);
        signUp.findViewById(R.id.btnGoal).performClick();
        AppRun.idle(1000);
        assertEquals("This club name is taken", ShadowToast.getTextOfLatestToast());
        // A taken club name keeps the user here: no activity starts within 200 ms.
        assertNull(AppRun.nextStarted(200));

        // nanoTime % 100000 gives at most five digits, for example "Split 4821", so each run tries
        // a new club name.
        String club = "Split " + System.nanoTime() % 100000;
        set(signUp, R.id.etClubName, club);
        signUp.findViewById(R.id.btnGoal).performClick();
        Intent next = AppRun.nextStarted(5000);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The geo place becomes country "hr", and spinner position 1 becomes language "de".
        assertEquals("hr", WSPref.GENERAL.getPref().getString("user_country"));
        assertEquals("de", WSPref.GENERAL.getPref().getString("user_lang"));
        assertEquals(club, WSPref.GENERAL.getPref().getString("user_fc_name"));
    }
}
