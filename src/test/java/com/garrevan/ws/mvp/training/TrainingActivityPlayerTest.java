/*
 * Tests the player training screen opened from row 8 of the training list. One test spends a skill
 * point, resets, spends another, saves, and checks the server's values, the second pager page and
 * that the list's presenter receives the new points on close. The other stops and restarts the
 * screen after spending a point, checks that reset refunds it only once, then confirms a contract
 * renewal whose reply arrives after the screen is destroyed. The list, row, dialog, server player
 * and user helpers come from TrainingActivityTest.
 */
package com.garrevan.ws.mvp.training;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.treining.PlayerTraining;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import static com.garrevan.ws.mvp.training.TrainingActivityTest.dialog;
import static com.garrevan.ws.mvp.training.TrainingActivityTest.players;
import static com.garrevan.ws.mvp.training.TrainingActivityTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class TrainingActivityPlayerTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pointsSpentOnSkillsAreSavedAndTheListTakesThePlayerBack() throws Exception {
        TrainingActivity list = TrainingActivityTest.open();
        TrainingActivityTest.row(list, 8).findViewById(R.id.rl_player).performClick();
        AppRun.play(600);
        // The player screen is the next activity the row click started, launched through AppRun.
        TrainingActivityPlayer a = (TrainingActivityPlayer) AppRun.launch(AppRun.nextStarted(3000));
        AppRun.idle(500);
        assertFalse("nothing spent, nothing to save", a.findViewById(R.id.btSave).isEnabled());

        View physical = a.findViewById(R.id.tscv1);
        // tsv_1 spends a point, reset refunds it, and tsv_0 spends one; only that last choice is
        // saved.
        physical.findViewById(R.id.tsv_1).performClick();
        a.findViewById(R.id.btReset).performClick();
        physical.findViewById(R.id.tsv_0).performClick();
        a.findViewById(R.id.btSave).performClick();
        AppRun.idle(1000);

        assertNotNull(dialog(a, "dialog_player_quality_update"));
        PlayerTraining p = players(user).get(8);
        // The server then holds 2.0 general points, speed 61, strength 60 and an average of 20.07.
        assertEquals(2.0, p.getGeneralPoints(), 0.001);
        assertEquals(61, p.getPhysical().getSpeed());
        assertEquals(60, p.getPhysical().getStrength());
        assertEquals(20.07, p.getAverageF(), 0.001);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppRun.play(500);
        AppRun.picture(a, "training-graph");
        // On the second page the points panel is INVISIBLE and the first action button reads
        // "Renew".
        assertEquals(View.INVISIBLE, a.findViewById(R.id.llPoints).getVisibility());
        assertEquals("Renew", ((TextView) a.findViewById(R.id.tav0).findViewById(R.id.btAction)).getText().toString());

        a.findViewById(R.id.ibClose).performClick();
        // the host's back handling (SDK 35) ends the activity without its own finish(), which the app's devices call
        a.finish();
        AppRun.idle(300);
        // Reads the list activity's private trainingPresenter by reflection; its copy of player 8
        // must already hold the saved 2.0 points.
        TrainingPresenterImplementation presenter = ReflectionHelpers.getField(list, "trainingPresenter");
        assertEquals(2.0, presenter.getPlayersList().get(8).getGeneralPoints(), 0.001);
    }

    @Test
    public void pointsSpentBeforeTheAppWentToTheBackgroundAreNotGivenBackTwice() throws Exception {
        TrainingActivity list = TrainingActivityTest.open();
        TrainingActivityTest.row(list, 8).findViewById(R.id.rl_player).performClick();
        AppRun.play(600);
        ActivityController<TrainingActivityPlayer> c = Robolectric.buildActivity(TrainingActivityPlayer.class, AppRun.nextStarted(3000)).setup();
        AppRun.idle(500);
        TrainingActivityPlayer a = c.get();
        // Spends one of the 3 points, then the controller takes the activity through stop and
        // restart.
        a.findViewById(R.id.tscv1).findViewById(R.id.tsv_1).performClick();

        c.pause().stop();
        c.restart().start().resume();
        // Reset after the restart must refund that point once, leaving 3.0 in the private player
        // field; a second refund would give 4.0.
        a.findViewById(R.id.btReset).performClick();

        PlayerTraining p = ReflectionHelpers.getField(a, "player");
        assertEquals(3.0, p.getGeneralPoints(), 0.001);

        // a renewal whose reply comes after the user has left the screen
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppRun.play(500);
        // The first action button on the second page opens the confirm_dl dialog.
        a.findViewById(R.id.tav0).findViewById(R.id.btAction).performClick();
        // With 300 added latency, confirming and destroying at once makes the reply arrive after
        // destroy; the finally clears the property for later tests.
        System.setProperty("ws.latency", "300");
        try {
            ((DialogFragment) dialog(a, "confirm_dl")).getView().findViewById(R.id.rlConfirm).performClick();
            c.pause().stop().destroy();
            AppRun.idle(1000);
        } finally {
            System.clearProperty("ws.latency");
        }
        // The renewal still reaches the server, whose contract value for player 8 becomes 3.
        assertEquals("renewed on the server", 3, players(user).get(8).getContract());
    }
}
