/*
 * Walks a guest through the training tutorial, which the task manager opens once the credits,
 * transfers and squad flags are set. The training button reveals the training types. A type leads
 * to the points card, which starts TrainingPlayerTutorialActivity. Picking a skill value brings a
 * quality dialog; closing it sets the train flag and starts the dashboard with tutorialStadium. A
 * second test checks that the energy refill timer shows an hh:mm:ss countdown.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.mvp.training.TrainingActivityTest;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrainingTutorialActivityTest {

    private static View dialog(Activity a, String tag) {
        // Each lookup first waits 300 ms so a dialog shown just before is attached. A missing tag
        // throws NullPointerException. The decor view of the dialog's own window is used because
        // dialog content is not in the activity's view tree.
        AppRun.idle(300);
        return ((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    /** A guest past the credits, transfers and squad steps opens the task manager's next step. */
    private static Activity openFromTheTaskManager() throws Exception {
        TrainingActivityTest.guest();
        for (String step : new String[]{"Credits", "Transfers", "Squad"}) {
            // The setters are called by reflection, with names built as setLoadTutorial plus the
            // step, for example setLoadTutorialSquad. Renaming one throws NoSuchMethodException,
            // which the throws Exception clause passes on.
            WSPref.GENERAL.getClass().getMethod("setLoadTutorial" + step, boolean.class).invoke(WSPref.GENERAL, true);
        }
        AppRun.start();
        Activity dashboard = AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        dashboard.findViewById(R.id.iv_taskManager).performClick();
        return AppRun.launch(AppRun.nextStarted(5000));
    }

    @Test
    public void theTaskManagerLeadsThroughTheTrainingTutorialToTheStadiumStep() throws Exception {
        Activity training = openFromTheTaskManager();
        assertEquals(TrainingTutorialActivity.class, training.getClass());

        // The training types stay hidden until the training button is pressed.
        assertEquals(View.GONE, dialog(training, "TutorialTreningDialog").findViewById(R.id.sv_traing_type_scroll).getVisibility());
        dialog(training, "TutorialTreningDialog").findViewById(R.id.rl_training_button).performClick();
        AppRun.play(600);
        assertEquals(View.VISIBLE, dialog(training, "TutorialTreningDialog").findViewById(R.id.sv_traing_type_scroll).getVisibility());
        dialog(training, "TutorialTreningDialog").findViewById(R.id.rl_training_types).performClick();
        dialog(training, "TutorialTrainingPoenDialog").findViewById(R.id.cvPts).performClick();
        Activity player = AppRun.launch(AppRun.nextStarted(3000));
        assertEquals(TrainingPlayerTutorialActivity.class, player.getClass());

        // After tsv_3 inside tscv1 is pressed, about 2100 ms of played time passes before the
        // quality update dialog is looked up.
        dialog(player, "TutorialTrainingSkilsDialog").findViewById(R.id.tscv1).findViewById(R.id.tsv_3).performClick();
        AppRun.play(2100);
        dialog(player, "dialog_player_quality_update").findViewById(R.id.ivClose).performClick();
        Intent next = AppRun.nextStarted(3000);

        assertTrue(WSPref.GENERAL.checkLoadTutorialTrain());
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tutorialStadium", false));
    }

    @Test
    public void theTutorialTrainingScreenCountsTheEnergyRefillDown() throws Exception {
        Activity training = openFromTheTaskManager();
        AppRun.idle(1000);
        AppRun.play(1100);

        // The timer must read three two-digit groups, such as 01:59:58, after about a second of
        // played time.
        assertTrue(AppRun.text(training, R.id.tvTrEnergyTimerMain).matches("\\d\\d:\\d\\d:\\d\\d"));
    }
}
