/*
 * Covers the e-mail login screen opened from the login screen's button. send reuses
 * LoginActivityTest's helpers to reach the screen, fills both fields and submits, idling a second
 * so a server reply has arrived. The tests then read the result from the next started intent, the
 * TextInputLayout errors, the latest toast and the saved user_id.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ManualLoginActivityTest {

    /** Opens the e-mail login from the login screen and sends the given fields. */
    static Activity send(String email, String pass) {
        // send starts the app again on each call through LoginActivityTest.login, so every call
        // leaves the caller on a new e-mail screen.
        Activity login = LoginActivityTest.login();
        // btnLogin on the login screen opens this screen; the same id names the submit button on
        // the e-mail screen.
        LoginActivityTest.press(login, R.id.btnLogin);
        Activity manual = AppRun.launch(AppRun.nextStarted(5000));
        ((EditText) manual.findViewById(R.id.etEmail)).setText(email);
        ((EditText) manual.findViewById(R.id.etPassword)).setText(pass);
        manual.findViewById(R.id.btnLogin).performClick();
        AppRun.idle(1000);
        return manual;
    }

    @Test
    public void emailAndPasswordSignInToTheDashboard() {
        send("ana@example.com", "secret1");
        Intent next = AppRun.nextStarted(5000);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", WSPref.GENERAL.getPref().getString("user_id"));
    }

    @Test
    public void emptyFieldsAndABadEmailAreRefusedOnTheScreen() {
        Activity manual = send("", "");
        // Empty fields are caught on the screen: each field's layout shows its own required
        // message.
        assertEquals(manual.getString(R.string.email_req), ((TextInputLayout) manual.findViewById(R.id.input_layout_email)).getError());
        assertEquals(manual.getString(R.string.pass_req), ((TextInputLayout) manual.findViewById(R.id.input_layout_password)).getError());

        ((EditText) manual.findViewById(R.id.etEmail)).setText("ana.example.com");
        ((EditText) manual.findViewById(R.id.etPassword)).setText("secret1");
        // ana.example.com is not an e-mail address, so the check fails with a toast and no
        // activity starts.
        manual.findViewById(R.id.btnLogin).performClick();
        AppRun.idle(500);
        assertEquals(manual.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted(500));
    }

    @Test
    public void serverErrorsAreShownAndTheFormComesBack() {
        Activity manual = send("ana@example.com", "wrong-pass");
        // The toast carries the server's error text, and the form container is visible again after
        // the request.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, manual.findViewById(R.id.mainContainer).getVisibility());

        ((EditText) manual.findViewById(R.id.etEmail)).setText("nobody@example.com");
        manual.findViewById(R.id.btnLogin).performClick();
        AppRun.idle(1000);
        assertEquals("No account with this e-mail", ShadowToast.getTextOfLatestToast());
        // After two refused logins nothing is saved as the user.
        assertEquals("", WSPref.GENERAL.getPref().getString("user_id"));
    }
}
