/*
 * Exercises the squad screen for a fresh guest club: slot filling and view modes, drag-and-drop
 * between field, bench and reserves, an energy booster, renewing and selling through a confirm
 * dialog, the pre-match panel, and the strategy tab. The helpers also post straight to the test
 * server over HTTP, so assertions check what the server now stores and not only what the screen
 * shows. Static state ties the calls together: guest sets user, and auth reads it for every later
 * post. shown keeps the last squad screen so it can be unregistered from EventBus before the next
 * one opens. guest must run before auth, served or start.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.classes.PlayerView;
import com.garrevan.ws.classes.PossibilityPositionView;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.Player;
import com.garrevan.ws.models.User;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.Squad;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SquadActivityTest {

    /**
     * The guest signed in last; each guest() call replaces it, and auth builds its credentials
     * from it.
     */
    static User user;

    /** Signs a fresh guest club in, as the guest login does, on a device whose network is up. */
    public static void guest() throws Exception {
        // A random device id makes each call create a new guest.
        String device = UUID.randomUUID().toString();
        user = post("/login/guest", "device_id=" + device, User.class);
        // Names the club "FC" plus the first 8 characters of the device id, then logs in again so
        // the saved user is the one returned after the name was set.
        post("/guest/fc_name", auth() + "&fc_name=FC" + device.substring(0, 8), User.class);
        user = post("/login/guest", "device_id=" + device, User.class);
        WSPref.GENERAL.saveUser(user);
        // Broadcasts a connectivity change so receivers registered for it react as on a device
        // whose network is up.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    static String auth() {
        // Builds the form fields identifying the current guest; it throws NullPointerException if
        // guest() has not run.
        return "user_id=" + user.getUser_id() + "&api_key=" + user.getApi_key();
    }

    static <T> T post(String path, String form, Class<T> type) throws Exception {
        // Posts the form to "/api" plus path on the test server and parses the JSON reply with
        // Gson. setDoOutput makes the request a POST, and client_type and lang are appended to
        // every form. On an error status, getInputStream throws IOException, which fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().url() + "/api" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write((form + "&client_type=android&lang=en").getBytes("UTF-8"));
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), type);
    }

    /** The squad as the server now holds it. */
    public static Squad served() throws Exception {
        return post("/squad", auth(), Squad.class);
    }

    static Activity shown;

    /** The screen an earlier test left open stops listening, as the system pauses it when the next one opens. */
    static void shown(Activity next) {
        // The isRegistered check lets this run when the earlier screen never registered or has
        // already unregistered.
        if (shown != null && EventBus.getDefault().isRegistered(shown)) {
            EventBus.getDefault().unregister(shown);
        }
        shown = next;
    }

    /** A fresh guest opens the squad from a Dashboard tile (squad or strategy). */
    public static SquadActivity open(int tile) throws Exception {
        guest();
        return start(tile);
    }

    /**
     * Opens the squad for the current guest without creating a new one, so tests can prepare the
     * server first.
     */
    static SquadActivity start(int tile) throws Exception {
        AppRun.start();
        Activity dashboard = AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        dashboard.findViewById(tile).performClick();
        // play(600) runs delayed work after the tap before the started intent is read;
        // shown(squad) then detaches the previous test's screen from EventBus.
        AppRun.play(600);
        SquadActivity squad = (SquadActivity) AppRun.launch(AppRun.nextStarted(5000));
        shown(squad);
        AppRun.idle(1000);
        AppRun.play(100);
        return squad;
    }

    public static PlayerView tile(View slot) {
        // The tile is the slot's second child (index 1); a slot that is not a ViewGroup, or holds
        // something else there, throws ClassCastException.
        return (PlayerView) ((ViewGroup) slot).getChildAt(1);
    }

    static View slot(Activity a, int list, int i) {
        return ((ViewGroup) a.findViewById(list)).getChildAt(i);
    }

    /** Long-presses the tile and drops it on the target through the drag listener the screen set on it. */
    public static void drag(View tile, View target) {
        // The long click puts the tile into its dragging state before the drop.
        tile.performLongClick();
        // Robolectric delivers no drag events, so the listener the screen set on the target is
        // read from View's private ListenerInfo through reflection.
        View.OnDragListener listener = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(target, "getListenerInfo"), "mOnDragListener");
        // The events are fed in the order a real drag gives them: STARTED, DROP, ENDED, each
        // carrying the dragged tile as local state.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            DragEvent e = ReflectionHelpers.callConstructor(DragEvent.class);
            ReflectionHelpers.setField(e, "mAction", action);
            ReflectionHelpers.setField(e, "mLocalState", tile);
            listener.onDrag(target, e);
        }
        AppRun.idle(500);
    }

    static Player find(List<Player> list, int id) {
        // A linear search by id; null means the player is not in the list, which tests use to
        // prove a player left it.
        for (Player p : list) {
            if (p.getId() == id) {
                return p;
            }
        }
        return null;
    }

    static View popup() {
        // Content of the most recent popup window; it throws NullPointerException if no popup has
        // been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static Object dialog(Activity a, String tag) {
        // The 300 ms idle lets a just-committed dialog transaction land before the lookup; the
        // result is null when no fragment has the tag.
        AppRun.idle(300);
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the tile, picks an option of its popup and confirms it. */
    static void option(SquadActivity squad, PlayerView tile, int option) {
        // Tap the tile, pick the popup option, let the confirm dialog "confirm_dl" appear, press
        // rlConfirm, then idle a second for the server call.
        tile.performClick();
        popup().findViewById(option).performClick();
        AppRun.play(300);
        ((DialogFragment) dialog(squad, "confirm_dl")).getView().findViewById(R.id.rlConfirm).performClick();
        AppRun.idle(1000);
    }

    @Test
    public void theSquadFillsTheSlotsAndTheViewsSwitch() throws Exception {
        SquadActivity squad = open(R.id.iv_squad_opt);
        int onField = 0;
        ViewGroup field = (ViewGroup) squad.findViewById(R.id.possiblePosition1).getParent();
        for (int i = 0; i < field.getChildCount(); i++) {
            View v = field.getChildAt(i);
            // Counts only PossibilityPositionView children that hold a player; a full lineup gives
            // 11.
            onField += v instanceof PossibilityPositionView && ((PossibilityPositionView) v).isPlayerHere() ? 1 : 0;
        }
        assertEquals(11, onField);
        assertEquals(7, ((ViewGroup) squad.findViewById(R.id.llSubContainer)).getChildCount());
        // Three reserve tiles plus one more child of the container make 4.
        assertEquals(3 + 1, ((ViewGroup) squad.findViewById(R.id.llResContainer)).getChildCount());
        PlayerView keeper = tile(squad.findViewById(R.id.possiblePosition1));
        assertEquals("M.Vuk", ((TextView) keeper.findViewById(R.id.tvName)).getText().toString());

        // Pairs of a mode tab and the active property it must set: energy 2, moral 3, skill 4,
        // info 1. The circle view is visible only for 2 and 3.
        int[] modes = {R.id.flEnergy, 2, R.id.flMoral, 3, R.id.flSkill, 4, R.id.flInfo, 1};
        for (int i = 0; i < modes.length; i += 2) {
            squad.findViewById(modes[i]).performClick();
            AppRun.idle(50);
            assertEquals(modes[i + 1], keeper.getActiveProperty());
            assertEquals(modes[i + 1] == 2 || modes[i + 1] == 3, keeper.findViewById(R.id.spvCircleView).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void benchMovesAreSavedAtOnceAndFieldMovesOnSaveWithAConfirmOnBack() throws Exception {
        SquadActivity squad = open(R.id.iv_squad_opt);
        PlayerView sub = tile(slot(squad, R.id.llSubContainer, 0));
        // A bench-to-reserve move is sent at once: the server has the player in reserves right
        // away, and the bench drops to 6.
        drag(sub, slot(squad, R.id.llResContainer, 0));
        assertNotNull(find(served().getRes(), sub.getPlayer().getId()));
        assertEquals(6, served().getSub().size());

        PlayerView striker = tile(squad.findViewById(R.id.possiblePosition22));
        drag(striker, squad.findViewById(R.id.possiblePosition4));
        // A field move waits for save: the tile dims to 0.35 alpha, the save button appears, and
        // the server still has the player in slot 22.
        assertEquals(0.35f, striker.getAlpha(), 0.01f);
        assertEquals(View.VISIBLE, squad.findViewById(R.id.tvSaveChangeInFirst).getVisibility());
        squad.onBackPressed();
        // Back with unsaved field changes opens DIALOG_CONFIRIM instead of finishing the screen.
        assertNotNull(dialog(squad, "DIALOG_CONFIRIM"));
        assertFalse(squad.isFinishing());
        assertEquals(22, find(served().getFirst(), striker.getPlayer().getId()).getField_position());

        // Pressing save sends the pending move, and the server then has the striker in slot 4.
        squad.findViewById(R.id.tvSaveChangeInFirst).performClick();
        AppRun.idle(500);
        assertEquals(4, find(served().getFirst(), striker.getPlayer().getId()).getField_position());
    }

    @Test
    public void aBenchPlayerSavedOntoAStartersSlotSendsTheStarterToTheBench() throws Exception {
        SquadActivity squad = open(R.id.iv_squad_opt);
        // Index 3 is the fourth bench tile.
        PlayerView oda = tile(slot(squad, R.id.llSubContainer, 3));
        drag(oda, squad.findViewById(R.id.possiblePosition16));
        squad.findViewById(R.id.tvSaveChangeInFirst).performClick();
        AppRun.idle(500);
        List<Player> first = served().getFirst();
        // Collecting the slots into a set checks that no two starters share one. With 11 starters
        // in 11 distinct slots, the starter who held slot 16 has left the first team.
        Set<Integer> slots = new HashSet<>();
        for (Player p : first) {
            slots.add(p.getField_position());
        }
        assertEquals(11, first.size());
        assertEquals(11, slots.size());
        assertEquals(16, find(first, oda.getPlayer().getId()).getField_position());
    }

    @Test
    public void movesTheSlotRulesForbidChangeNothing() throws Exception {
        SquadActivity squad = open(R.id.iv_squad_opt);
        PlayerView keeper = tile(squad.findViewById(R.id.possiblePosition1));
        // Keeper to slot 7 and a reserve to slot 8 are both forbidden. The checks below show
        // neither tile moved, the save button stayed hidden, and the reserve is still a reserve on
        // the server.
        drag(keeper, squad.findViewById(R.id.possiblePosition7));
        PlayerView reserve = tile(slot(squad, R.id.llResContainer, 1));
        drag(reserve, squad.findViewById(R.id.possiblePosition8));

        assertEquals(keeper, tile(squad.findViewById(R.id.possiblePosition1)));
        assertFalse(((PossibilityPositionView) squad.findViewById(R.id.possiblePosition7)).isPlayerHere());
        assertFalse(((PossibilityPositionView) squad.findViewById(R.id.possiblePosition8)).isPlayerHere());
        assertEquals(View.GONE, squad.findViewById(R.id.tvSaveChangeInFirst).getVisibility());
        assertNotNull(find(served().getRes(), reserve.getPlayer().getId()));
    }

    @Test
    public void anEnergyBoosterRaisesConditionAndSpendsTheBooster() throws Exception {
        SquadActivity squad = open(R.id.iv_squad_opt);
        squad.findViewById(R.id.flEnergy).performClick();
        PlayerView keeper = tile(squad.findViewById(R.id.possiblePosition1));
        // In energy mode the circle view is visible, and tapping it opens the booster popup.
        keeper.findViewById(R.id.spvCircleView).performClick();
        popup().findViewById(R.id.ivIncrease).performClick();
        popup().findViewById(R.id.tvConfirmNumBuster).performClick();
        AppRun.idle(500);

        // One increase, once confirmed, takes the keeper's condition to 100; the booster count of
        // 4 must match in both preferences and the label.
        assertEquals("100", find(served().getFirst(), keeper.getPlayer().getId()).getCondition());
        assertEquals("4", WSPref.GENERAL.getPref().getString("user_condition_busters"));
        assertEquals("4", ((TextView) squad.findViewById(R.id.tvEnergy)).getText().toString());
    }

    @Test
    public void renewAndSellGoThroughConfirmAndReloadTheSquad() throws Exception {
        SquadActivity squad = open(R.id.iv_squad_opt);
        PlayerView hale = tile(squad.findViewById(R.id.possiblePosition12));
        option(squad, hale, R.id.renew);
        // Renewing takes the contract from 2, as the next test shows unchanged, to 3.
        assertEquals("3", find(served().getFirst(), hale.getPlayer().getId()).getContract());
        // Expected money: 5,000,000 - 900,000 * 3 / 10 = 5,000,000 - 270,000 = 4,730,000, with a
        // tolerance of 1.
        assertEquals(5000000 - 900000 * 3 / 10, Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money")), 1);

        PlayerView reserve = tile(slot(squad, R.id.llResContainer, 1));
        option(squad, reserve, R.id.sell);
        assertNull(find(served().getRes(), reserve.getPlayer().getId()));
        // After one of the three reserves is sold, the container holds 2 tiles plus the one extra
        // child.
        assertEquals(2 + 1, ((ViewGroup) squad.findViewById(R.id.llResContainer)).getChildCount());
    }

    @Test
    public void renewWithoutEnoughMoneyShowsTheNoMoneyPopup() throws Exception {
        SquadActivity squad = open(R.id.iv_squad_opt);
        // Only the stored bank money is lowered to 1000, so renewing is refused on the device and
        // the server contract stays at 2.
        WSPref.GENERAL.getPref().putString("user_bank_money", "1000");
        PlayerView hale = tile(squad.findViewById(R.id.possiblePosition12));
        option(squad, hale, R.id.renew);
        assertNotNull(dialog(squad, "NoResourcesDialog"));
        assertEquals("2", find(served().getFirst(), hale.getPlayer().getId()).getContract());
    }

    @Test
    public void inTheMinutesBeforeAMatchTheSquadShowsTheMatchPanel() throws Exception {
        guest();
        // Befriending user 2 and scheduling a match with them puts this guest inside the pre-match
        // window when the squad opens.
        post("/compare/add_friend", auth() + "&friend_id=2", Object.class);
        post("/friends/schedule", auth() + "&friend_id=2", Object.class);
        SquadActivity squad = start(R.id.iv_squad_opt);
        assertEquals(View.VISIBLE, squad.findViewById(R.id.rlMatchInProgress).getVisibility());
        assertEquals(View.INVISIBLE, squad.findViewById(R.id.squadContainer).getVisibility());

        // Destroying the activity must stop its countdown, read through reflection from the
        // private field counter and its stopped flag.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(squad);
        assertTrue("the countdown ends with the screen", (Boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(squad, "counter"), "stopped"));
    }

    @Test
    public void aSquadServedWhileTheStoredMatchIsMinutesAwayFillsTheField() throws Exception {
        guest();
        // The first guest becomes the friend; the second befriends it and schedules a match,
        // keeping the NextMatch the server returns.
        String friend = "" + user.getUser_id();
        guest();
        post("/compare/add_friend", auth() + "&friend_id=" + friend, Object.class);
        NextMatch soon = post("/friends/schedule", auth() + "&friend_id=" + friend, NextMatch.class);
        guest(); // a club with no fixture, so the server serves its squad; the device still holds a kickoff in five minutes
        AppRun.start();
        Activity dashboard = AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        // The scheduled match is saved after the dashboard loads and before the tap, so the squad
        // screen opens with a near kickoff stored. It must still fill the field from the squad the
        // server sent.
        WSPref.GENERAL.saveNextMatch(soon);
        dashboard.findViewById(R.id.iv_squad_opt).performClick();
        AppRun.play(600);
        SquadActivity squad = (SquadActivity) AppRun.launch(AppRun.nextStarted(5000));
        shown(squad);
        AppRun.idle(1000);
        assertTrue(((PossibilityPositionView) squad.findViewById(R.id.possiblePosition1)).isPlayerHere());
    }

    @Test
    public void theStrategyTileOpensTheTacticsAndAChoiceIsSaved() throws Exception {
        SquadActivity squad = open(R.id.iv_strategy);
        assertEquals(View.VISIBLE, squad.findViewById(R.id.strategyContainer).getVisibility());
        assertFalse(squad.findViewById(R.id.possiblePosition1).isShown()); // the field sits in prlFieldContainer, hidden here
        Spinner attack = (Spinner) squad.findViewById(R.id.spinnerAttack);
        // On load, the attack spinner offers 3 choices with position 2 selected, and passes sits
        // at position 1.
        assertEquals(3, attack.getCount());
        assertEquals(2, attack.getSelectedItemPosition());
        assertEquals(1, ((Spinner) squad.findViewById(R.id.spinnerPasses)).getSelectedItemPosition());

        attack.setSelection(0);
        AppRun.play(200);
        // Selecting position 0 is saved on the server as attack 1.
        assertEquals(1, served().getTactics().getSaved().getAttack());
        squad.findViewById(R.id.flInfo).performClick();
        AppRun.play(300);
        // The info tab brings the field container back into view.
        assertTrue(squad.findViewById(R.id.possiblePosition1).isShown());
    }
}
