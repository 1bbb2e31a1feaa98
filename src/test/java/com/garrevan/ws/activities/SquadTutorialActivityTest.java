/*
 * Drives the squad step of the tutorial from start to end. A new guest fetches the tutorial
 * auction list, takes the details of the first tutorial player and stores them as the won
 * transfer, then opens the task manager from the dashboard to reach SquadTutorialActivity.
 * Dropping that player on a substitute slot must not finish the step or show the retry panel, and
 * the server's squad must then list him among the subs. Only dropping him on field slot 22 sets
 * the squad tutorial flag, and the training tutorial dialog follows.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.classes.PlayerTutorialView;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SquadTutorialActivityTest {

    /**
     * Each slot is a ViewGroup whose second child, at index 1, holds the player tile. If a slot's
     * layout changes, this cast throws ClassCastException.
     */
    static PlayerTutorialView tile(View slot) {
        return (PlayerTutorialView) ((ViewGroup) slot).getChildAt(1);
    }

    @Test
    public void theBoughtPlayerDraggedOntoTheFieldEndsTheStepAndLeadsToTraining() throws Exception {
        // The tutorial auction's player, won as the bid tutorial records it.
        SquadActivityTest.guest();
        JsonObject list = SquadActivityTest.post("/transfers/get_transfer_list", SquadActivityTest.auth() + "&transfer_list_id=1&tutorial=1", JsonObject.class);
        String id = list.getAsJsonArray("tutorial_players").get(0).getAsJsonObject().get("id").getAsString();
        PlayerTransferDetails bought = SquadActivityTest.post("/transfers/get_detail_player",
                SquadActivityTest.auth() + "&player_id=" + id + "&tutorial=1", PlayerTransferDetails.class);
        // The stored transfer and the transfers flag together mark the transfer step as done. The
        // cast to SquadTutorialActivity below relies on the task manager then opening the squad
        // step.
        WSPref.GENERAL.saveTransferObject(bought);
        WSPref.GENERAL.setLoadTutorialTransfers(true);

        AppRun.start();
        Activity dashboard = AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        dashboard.findViewById(R.id.iv_taskManager).performClick();
        AppRun.play(600);
        SquadTutorialActivity squad = (SquadTutorialActivity) AppRun.launch(AppRun.nextStarted(5000));
        SquadActivityTest.shown(squad);
        AppRun.idle(1000);
        AppRun.play(100);

        // The first reserve tile must be the bought player, otherwise the drags below would move a
        // different player.
        PlayerTutorialView player = tile(((ViewGroup) squad.findViewById(R.id.llResContainer)).getChildAt(0));
        assertEquals(bought.getId(), player.getPlayer().getId());
        SquadActivityTest.drag(player, ((ViewGroup) squad.findViewById(R.id.llSubContainer)).getChildAt(0));
        // A drop on a sub slot is accepted but does not finish the step.
        assertFalse(WSPref.GENERAL.checkLoadTutorialSquad());
        assertNotEquals(View.VISIBLE, squad.findViewById(R.id.rl_network_retry).getVisibility());
        assertNotNull(SquadActivityTest.find(SquadActivityTest.served().getSub(), bought.getId()));
        SquadActivityTest.drag(player, squad.findViewById(R.id.possiblePosition22));
        assertEquals(player, tile(squad.findViewById(R.id.possiblePosition22)));
        // Only a drop on a field position sets the squad flag.
        assertTrue(WSPref.GENERAL.checkLoadTutorialSquad());

        AppRun.play(2100);
        assertNotNull(squad.getSupportFragmentManager().findFragmentByTag("TutorialTrainingDialog"));
    }
}
