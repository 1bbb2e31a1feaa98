/*
 * Covers two welcome paths. First, a signed-in club with the welcome flag set is sent from the
 * dashboard to TaskManagerActivity with its club name as FC_NAME, and pressing Let's go sets the
 * tutorial-start flag, shows TutorialDialog and hides the welcome views. Second, the WelcomeDialog
 * opened from the profile settings greets the seed club by name and opens TutorialActivity, whose
 * pager holds six intro slides.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.dialogs.MyProfileDialogTest;
import com.garrevan.ws.mvp.training.tutorial.TutorialActivity;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerActivityTest {

    @Test
    public void aNewClubIsWelcomedAndLetsGoOpensTheTutorial() {
        // Both tests expect the club name FC Ana from the user that AppRun.signIn and
        // AppRun.dashboard provide.
        AppRun.signIn();
        WSPref.GENERAL.setLoadWelcome(true);
        AppRun.start();
        AppRun.launch(AppRun.nextStarted(10000));
        // The dashboard is launched first, and the welcome screen must be the next one it starts
        // within 3000 ms.
        Intent welcome = AppRun.nextStarted(3000);
        assertEquals(TaskManagerActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("FC Ana", welcome.getStringExtra("FC_NAME"));

        FragmentActivity manager = (FragmentActivity) AppRun.launch(welcome);
        manager.findViewById(R.id.btnLetsGo).performClick();
        AppRun.idle(1000);
        assertTrue(WSPref.GENERAL.checkLoadTutorialStart());
        assertNotNull(manager.getSupportFragmentManager().findFragmentByTag("TutorialDialog"));
        // isShown is false when the view or any ancestor is hidden, so this holds however the
        // welcome views were hidden.
        assertFalse(manager.findViewById(R.id.tvWelcomeMessage).isShown() || manager.findViewById(R.id.btnLetsGo).isShown());
    }

    @Test
    public void theSettingsWelcomeGreetsTheClubAndOpensTheIntroSlides() {
        FragmentActivity dash = (FragmentActivity) AppRun.dashboard();
        View welcome = MyProfileDialogTest.fromSettings(dash, R.id.tvTutorial, "WelcomeDialog");
        AppRun.play(1000);
        String text = ((TextView) welcome.findViewById(R.id.tvWelcomeMessage)).getText().toString();
        assertTrue(text, text.contains("FC Ana"));
        welcome.findViewById(R.id.btnOpenTutorial).performClick();
        Activity slides = AppRun.launch(AppRun.nextStarted(3000));
        assertEquals(TutorialActivity.class, slides.getClass());
        ViewPager pager = (ViewPager) slides.findViewById(R.id.vp_tutorials);
        assertEquals(6, pager.getAdapter().getCount());
    }
}
