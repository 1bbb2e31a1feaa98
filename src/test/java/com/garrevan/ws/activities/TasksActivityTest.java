/*
 * Opens the task list from a guest dashboard and checks where the stadium task sits. It must come
 * after any open jersey and sign tasks. Tapping it must start StadionActivity with the tasks extra
 * and finish the list.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.storage.WSPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TasksActivityTest {

    @Test
    public void listsTheOpenSetupTasksAndOpensTheStadium() {
        Activity dash = DashboardActivityTest.guestDashboard();
        dash.findViewById(R.id.iv_taskManager).performClick();
        Activity tasks = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(1000);
        Notifications open = WSPref.GENERAL.getNotifications();
        // The stadium row's index counts the setup tasks still open before it: jersey and sign
        // each add 1 when not done. For example, jersey done and sign open gives index 1.
        int stadium = (open.isJersey_image() ? 0 : 1) + (open.isSign_image() ? 0 : 1);
        // A stadium count of 0 means no build is running, so the stadium task is still listed.
        assertEquals(0, open.getStadium());
        RecyclerView list = (RecyclerView) tasks.findViewById(R.id.rv_tasks);
        // The list must hold more rows than the index, otherwise the stadium row is absent.
        assertTrue(list.getAdapter().getItemCount() > stadium);

        list.findViewHolderForAdapterPosition(stadium).itemView.findViewById(R.id.rlTaskManagerItem).performClick();
        Intent next = AppRun.nextStarted(3000);
        assertEquals(StadionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("tasks", false));
        assertTrue(tasks.isFinishing());
    }
}
