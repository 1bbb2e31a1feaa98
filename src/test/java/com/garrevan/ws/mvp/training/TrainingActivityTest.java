package com.garrevan.ws.mvp.training;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.User;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.models.treining.TrainingResponse;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrainingActivityTest {

    static User user;
    static String device;

    /** A fresh guest club, signed in. */
    public static User guest() throws Exception {
        device = UUID.randomUUID().toString();
        User u = post("/login/guest", "device_id=" + device, User.class);
        post("/guest/fc_name", "user_id=" + u.getUser_id() + "&api_key=" + u.getApi_key() + "&fc_name=FC" + device.substring(0, 8), User.class);
        u = post("/login/guest", "device_id=" + device, User.class);
        WSPref.GENERAL.saveUser(u);
        user = u;
        return u;
    }

    public static <T> T post(String path, String form, Class<T> type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().url() + "/api" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write((form + "&client_type=android&lang=en").getBytes("UTF-8"));
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), type);
    }

    /** The server's players, first team, bench, reserves. */
    public static ArrayList<PlayerTraining> players(User u) throws Exception {
        TrainingResponse t = post("/training", "user_id=" + u.getUser_id() + "&api_key=" + u.getApi_key(), TrainingResponse.class);
        ArrayList<PlayerTraining> all = new ArrayList<>(t.getPlayers().getFirst());
        all.addAll(t.getPlayers().getSub());
        all.addAll(t.getPlayers().getReserve());
        return all;
    }

    /** Signs a fresh guest in and opens the training screen from the Dashboard tile. */
    public static TrainingActivity open() throws Exception {
        guest();
        // a device delivers the sticky connectivity broadcast when the app registers for it
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.start();
        Activity dashboard = AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        dashboard.findViewById(R.id.rl_con_training).performClick();
        TrainingActivity a = (TrainingActivity) AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(1500);
        return a;
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static Object dialog(Activity a, String tag) {
        AppRun.idle(300);
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    static View row(Activity a, int i) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rv_training_player);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 10000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a training card, opening the training panel first when it is closed. */
    static void train(Activity a, int card) {
        if (a.findViewById(R.id.sv_traing_type_scroll).getVisibility() != View.VISIBLE) {
            a.findViewById(R.id.rl_training_button).performClick();
            AppRun.play(600);
        }
        a.findViewById(card).performClick();
        AppRun.idle(1000);
        AppRun.play(600);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trainingsCoolDownAndTireTheTeamUntilPlayersAreInjured() throws Exception {
        TrainingActivity a = open();
        AppRun.picture(a, "training");
        User u = user;
        a.findViewById(R.id.rl_header_int).performClick();
        popup().findViewById(R.id.rl_intesity_level_3).performClick();
        AppRun.idle(1000);

        train(a, R.id.rl_training_master);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlTrMasterTimer).getVisibility());
        train(a, R.id.rl_training_master);
        assertEquals("a card cooling down takes no tap", View.VISIBLE, a.findViewById(R.id.rlTrMasterTimer).getVisibility());
        train(a, R.id.rl_training_standard);
        assertNull(dialog(a, "TrainingInjuryiesDialog"));
        train(a, R.id.rl_training_light);

        assertNotNull(dialog(a, "TrainingInjuryiesDialog"));
        PlayerTraining p = players(u).get(0);
        assertEquals(3, p.getIntesity());
        assertEquals(90 - 22 - 15 - 7, p.getCondition());
        assertTrue(p.getInfo().isInjury());
        assertEquals(3.0 * (1 + 2 + 3) / 2, p.getGeneralPoints(), 0.001);
    }

    @Test
    public void boostersAndIntensityChangeOneRowAndTooFewBoostersAreRefused() throws Exception {
        TrainingActivity a = open();
        a.findViewById(R.id.rl_energy_five_percentage_button).performClick();
        AppRun.idle(1000);
        assertEquals("0", WSPref.GENERAL.getPref().getString("user_condition_busters"));
        assertEquals(95, players(user).get(3).getCondition());
        a.findViewById(R.id.rl_energy_five_percentage_button).performClick();
        assertNotNull(dialog(a, "NoResourcesDialog"));

        row(a, 1).findViewById(R.id.rl_header_moral).performClick();
        popup().findViewById(R.id.ivIncrease).performClick();
        popup().findViewById(R.id.tvConfirmNumBuster).performClick();
        AppRun.idle(1000);
        row(a, 1).findViewById(R.id.rl_intesity).performClick();
        popup().findViewById(R.id.rl_intesity_level_0).performClick();
        AppRun.idle(1000);

        PlayerTraining p = players(user).get(1);
        assertEquals(100, p.getMoral());
        assertEquals(0, p.getIntesity());
        assertEquals(2, players(user).get(2).getIntesity());
        assertEquals("4", WSPref.GENERAL.getPref().getString("user_moral_busters"));
    }

    /** Taps the filter item, then the action on the row at index i and confirms it; returns the rows listed before. */
    static int act(Activity a, String filter, int i) {
        a.findViewById(R.id.actionFilter).findViewWithTag(filter).performClick();
        int listed = ((RecyclerView) a.findViewById(R.id.rv_training_player)).getAdapter().getItemCount();
        row(a, i).findViewById(R.id.rl_agreement).performClick();
        AppRun.idle(300);
        ((android.support.v4.app.DialogFragment) dialog(a, "confirm_dl")).getDialog().findViewById(R.id.rlConfirm).performClick();
        AppRun.idle(1000);
        return listed;
    }

    @Test
    public void theFiltersListWhoCanBeRenewedSoldOrDismissed() throws Exception {
        TrainingActivity a = open();
        assertEquals(2, act(a, "renew", 0));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_training_player)).getAdapter().getItemCount());
        assertEquals(3, act(a, "sell", 0));
        assertEquals(2, act(a, "dismiss", 0));
        ArrayList<PlayerTraining> all = players(user);
        assertEquals(19, all.size());
        assertEquals(3, all.get(5).getContract());
        assertEquals(5000000 - 900000 * 3 / 10 + 900000 * 7 / 10 - 900000 * 2 / 10,
                Double.parseDouble(post("/login/guest", "device_id=" + device, User.class).getBank_money()), 1);
    }
}
