/*
 * Robolectric tests of the screen the app shows when the server flags its version. In the first
 * test the "app" entry carries the bug flag, so startup goes straight to BugUpdateScreen with TYPE
 * "BUG", and the notice's positive button closes that screen. In the second test the server
 * reports "club" at version 99, so opening the club tile ends on the update screen, whose store
 * dialog opens the market listing for the app's package. Each test puts the server's version back
 * in a finally block, because the server is shared by every test and a leftover flag would
 * redirect all later startups.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.dialogs.StoreDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BugUpdateScreenTest {

    @Test
    public void aBugFlagOnTheAppShowsTheBugNoticeAtTheStart() {
        Intent next;
        AppRun.server().setVersion("app", 1, true);
        try {
            AppRun.signIn();
            AppRun.start();
            // The 10000 ms wait covers sign-in, startup and the version check; the redirect intent
            // is the first activity started after them.
            next = AppRun.nextStarted(10000);
        } finally {
            AppRun.server().setVersion("app", 1, false);
        }
        assertEquals(BugUpdateScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("BUG", next.getStringExtra("TYPE"));
        Activity screen = AppRun.launch(next);
        AlertDialog notice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.bug_message), shadowOf(notice).getMessage().toString());
        // Tapping the positive button must finish the screen; the 200 ms idle lets the dismissal
        // and the finish run before the assertion.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(200);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewerVersionOfAnAreaSendsTheUserToTheStore() {
        Activity dashboard;
        AppRun.server().setVersion("club", 99, false);
        try {
            dashboard = AppRun.dashboard();
        } finally {
            AppRun.server().setVersion("club", 1, false);
        }
        dashboard.findViewById(R.id.rl_club).performClick();
        Intent club = AppRun.nextStarted(5000);
        // Only create() is run. The club screen should already be finishing at that point because
        // the server's club version (99) is newer than the app's, and it should have started the
        // update screen that the next wait picks up.
        Activity clubScreen = Robolectric.buildActivity(ClubActivity.class, club).create().get();
        assertTrue(clubScreen.isFinishing());
        Intent next = AppRun.nextStarted(5000);
        assertEquals("UPDATE", next.getStringExtra("TYPE"));

        FragmentActivity screen = (FragmentActivity) AppRun.launch(next);
        AppRun.idle(200);
        // The store dialog is looked up by its tag after the 200 ms idle, because the fragment
        // transaction that adds it runs asynchronously.
        StoreDialog store = (StoreDialog) screen.getSupportFragmentManager().findFragmentByTag("StoreDialog");
        store.getView().findViewById(R.id.btnUpdate).performClick();
        Intent market = AppRun.nextStarted(2000);
        assertEquals("market://details?id=" + screen.getPackageName(), market.getDataString());
        AppRun.idle(200);
        assertTrue(screen.isFinishing());
    }
}
