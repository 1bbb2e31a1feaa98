/*
 * Drives the club comparison dialog end to end under Robolectric. It opens the squad screen, shows
 * the comparison for club id "2", and checks the opponent's header, page count and player list
 * once the reply is handled. It then finds the home-team fragment among the dialog's child
 * fragments and toggles its friend button both ways; removal passes through a confirmation dialog
 * and reaches the listener. A last block adds latency so the club reply lands after the dialog has
 * been dismissed.
 */
package com.garrevan.ws.dialogs;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.SquadActivity;
import com.garrevan.ws.activities.SquadActivityTest;
import com.garrevan.ws.fragments.HomeTeamStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompareDialogTest {

    @Test
    public void comparingWithAClubShowsItsPagesAndAddsAndRemovesTheFriend() throws Exception {
        SquadActivity squad = SquadActivityTest.open(R.id.iv_squad_opt);
        // Collects the ids passed to the removal listener; it is final so the anonymous listener
        // can capture it.
        final List<String> removed = new ArrayList<>();
        CompareDialog compare = Utils.showCompareScreen(squad, "2");
        // The listener is set right after the dialog is shown and before any idling, so it is in
        // place before the removal click later on.
        compare.setOnFriendRemovedListener(new CompareDialog.OnFriendRemoved() {
            @Override
            public void onFriendRemoved(String id) {
                removed.add(id);
            }
        });
        AppRun.idle(1500);
        assertEquals("FC Facebook", ((TextView) compare.getView().findViewById(R.id.tvOpponentTeamClubName)).getText().toString());
        ViewPager pager = (ViewPager) compare.getView().findViewById(R.id.opponentPager);
        // Three opponent pages are expected; index 2 is the last of them, and after moving there
        // the player list must hold 11 entries.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        AppRun.idle(300);
        AppRun.play(300);
        RecyclerView players = (RecyclerView) compare.getView().findViewById(R.id.rv_opponent_player);
        assertEquals(11, players.getAdapter().getItemCount());

        HomeTeamStatusFragment home = null;
        // Keeps the last HomeTeamStatusFragment found among the child fragments; if there is none,
        // home stays null and the getView call below throws NullPointerException.
        for (Fragment f : compare.getChildFragmentManager().getFragments()) {
            home = f instanceof HomeTeamStatusFragment ? (HomeTeamStatusFragment) f : home;
        }
        TextView friend = (TextView) home.getView().findViewById(R.id.btn_add_friend);
        assertEquals(squad.getString(R.string.btn_add_friend), friend.getText().toString());
        // The first click adds the friend; the label turning from the add text into the friends
        // text shows the change was applied.
        friend.performClick();
        AppRun.idle(500);
        assertEquals(squad.getString(R.string.btn_friends), friend.getText().toString());

        // A second click on a current friend does not remove at once but opens a confirmation
        // dialog in the home fragment's child manager under the tag looked up below.
        friend.performClick();
        AppRun.idle(300);
        DialogFragment confirm = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("DIALOG_CONFIRIM");
        confirm.getView().findViewById(R.id.rlConfirm).performClick();
        AppRun.idle(500);
        assertEquals(squad.getString(R.string.btn_add_friend), friend.getText().toString());
        // Confirming restores the add label and reports "2", the same club id given to
        // showCompareScreen.
        assertEquals("2", removed.get(0));

        // closed before the club arrives: the late reply changes nothing
        System.setProperty("ws.latency", "300");
        // The finally block clears the latency property so the delay cannot reach later tests run
        // in the same JVM.
        try {
            CompareDialog closed = Utils.showCompareScreen(squad, "2");
            // Idling the main looper commits the show transaction, so dismiss acts on a dialog
            // that is really added while its club request is still delayed.
            shadowOf(Looper.getMainLooper()).idle();
            closed.dismiss();
            AppRun.idle(1000);
            assertFalse(closed.isAdded());
        } finally {
            System.clearProperty("ws.latency");
        }
    }
}
