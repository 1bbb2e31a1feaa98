/*
 * Follows the tutorial from the dashboard's task manager into BidTutorialActivity and on to the
 * squad tutorial. With the credits step set to load and the transfers step not, the task manager
 * starts the bid tutorial with the tutorial extra; a bid click then sets the transfers flag and
 * saves a player, and the redirect dialog passes that same player to SquadTutorialActivity.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BidTutorialActivityTest {

    @Test
    public void afterTheCreditsStepTheTaskManagerOpensTheTransferStepWhichLeadsToTheSquad() {
        AppRun.signIn();
        // Both flags are set before AppRun.start so the app reads them when it launches.
        WSPref.GENERAL.setLoadTutorialCredits(true);
        WSPref.GENERAL.setLoadTutorialTransfers(false);
        AppRun.start();
        Activity dashboard = AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        dashboard.findViewById(R.id.iv_taskManager).performClick();
        Intent intent = AppRun.nextStarted(5000);
        assertEquals(BidTutorialActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("tutorial", false));
        FragmentActivity tutorial = (FragmentActivity) AppRun.launch(intent);
        AppRun.idle(1500);

        tutorial.findViewById(R.id.cbb_bid).performClick();
        AppRun.idle(500);

        assertTrue(WSPref.GENERAL.checkLoadTutorialTransfers());
        PlayerTransferDetails saved = WSPref.GENERAL.getPlayerTransfers();
        assertNotNull(saved.getName());
        DialogFragment redirect = (DialogFragment) tutorial.getSupportFragmentManager().findFragmentByTag("TutorialRedirectToSquadDialog");
        redirect.getView().findViewById(R.id.iv_squad_sign).performClick();
        Intent squad = AppRun.nextStarted(5000);
        assertEquals(SquadTutorialActivity.class.getName(), squad.getComponent().getClassName());
        // The parcel is a separate object, so the saved player and the passed one are compared by
        // id.
        assertEquals(saved.getId(), ((PlayerTransferDetails) squad.getParcelableExtra("PLAYER")).getId());
    }
}
