/*
 * Exercises the stadium screen against the server at AppRun.server(). The helpers sign in either
 * the seed user or a new guest club, open the stadium from the dashboard tile, expand the parts
 * panel, and press a part's build and confirm buttons. The tests then read the club's money,
 * credits and notifications from WSPref, and the rows of the parts list, to check building,
 * refused builds, speeding up with credits and claiming gifts. Tests that spend resources pass
 * true so each gets a new club. The last two tests enter through the task manager with every
 * earlier tutorial flag set and build the tutorial's grass.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.models.User;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StadionActivityTest {

    /** Posts a form to the stand-in server and returns its JSON reply. */
    static JsonObject post(String path, String form) {
        // Any IOException becomes an unchecked IllegalStateException, so callers need no throws
        // clause. This includes an HTTP error status, which surfaces when getInputStream is
        // called.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().url() + "/api" + path).openConnection();
            // setDoOutput(true) sends the form as a POST body. The body must be written before
            // getInputStream is called.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
            return new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs a fresh, named guest club in, so the start opens its dashboard. */
    static void guest() {
        // Both guest logins use the same random device id, so the second login refers to the same
        // guest, which now has a club name.
        String device = "device_id=" + UUID.randomUUID() + "&lang=en&client_type=android";
        User u = new Gson().fromJson(post("/login/guest", device), User.class);
        // The club name is G followed by the user id, for example G42 for user 42, so each guest's
        // name differs.
        post("/guest/fc_name", "user_id=" + u.getUser_id() + "&api_key=" + u.getApi_key() + "&client_type=android&fc_name=G" + u.getUser_id() + "&country=RS");
        // The User saved here comes from a login made after naming, not from the first reply.
        WSPref.GENERAL.saveUser(new Gson().fromJson(post("/login/guest", device), User.class));
    }

    /** The dashboard of the seed user, or of a fresh guest club. */
    public static Activity dashboard(boolean fresh) {
        // With false, the shared seed user's dashboard comes from AppRun. With true, a new guest
        // is created and the app starts from the splash.
        if (!fresh) {
            return AppRun.dashboard();
        }
        guest();
        AppRun.start();
        Activity dash = AppRun.launch(AppRun.nextStarted(10000));
        AppRun.play(500);
        return dash;
    }

    static Activity open(boolean fresh) {
        dashboard(fresh).findViewById(R.id.iv_stadion_opt).performClick();
        Activity stadion = AppRun.launch(AppRun.nextStarted(5000));
        AppRun.play(1500);
        stadion.findViewById(R.id.ivOpenParts).performClick(); // the parts list lives in the panel this opens
        AppRun.play(600);
        return stadion;
    }

    /** The row at a position of a laid-out list. */
    static View row(RecyclerView list, int position) {
        // The list is scrolled, measured and laid out at 6000 by 400 so that a view holder is
        // bound for the position. Without this, findViewHolderForAdapterPosition returns null and
        // .itemView throws NullPointerException.
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 6000, 400);
        AppRun.play(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Selects a part and confirms its build (positions follow the server's config order). */
    static void build(View root, int position) {
        RecyclerView parts = (RecyclerView) root.findViewById(R.id.rv_build_parts);
        row(parts, position).findViewById(R.id.rlBuild).performClick();
        AppRun.play(400);
        row(parts, position).findViewById(R.id.rl_confirm).performClick();
        AppRun.play(500);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String pref(String key) {
        // Money and credits are kept as strings, so callers parse them with Double.parseDouble or
        // Integer.parseInt.
        return WSPref.GENERAL.getPref().getString(key);
    }

    static String partLevel(Activity stadion, int position) {
        return ((TextView) row((RecyclerView) stadion.findViewById(R.id.rv_build_parts), position).findViewById(R.id.tv_part_level)).getText().toString();
    }

    /** Builds lighting (level 1, one hour) and finishes it with a credit. */
    static void buildAndSpeedUp(Activity stadion) {
        // Position 4 is lighting in the config order. Its level-1 build costs 120000 and takes an
        // hour, as the tests below check.
        build(root(stadion), 4);
        AppRun.play(1500);
        row((RecyclerView) stadion.findViewById(R.id.rv_build_parts), 4).findViewById(R.id.llSpeedUp).performClick();
        // The fast-build confirm button lives in the activity's layout, not in the row, so it is
        // found from the activity.
        stadion.findViewById(R.id.rlConfirmFastBuild).performClick();
        AppRun.play(2000);
    }

    @Test
    public void showsTheStadiumAndEachPartsNextLevel() {
        // This test uses the seed user, so the level check assumes the seed's lighting has not
        // been built.
        Activity stadion = open(false);
        assertEquals(View.GONE, stadion.findViewById(R.id.rl_loading).getVisibility());
        assertTrue(stadion.findViewById(R.id.rlBuildNowConfirDialog).getVisibility() == View.GONE && stadion.findViewById(R.id.rlGiftsClaimItDialog).getVisibility() == View.GONE);
        assertNotNull(((ImageView) stadion.findViewById(R.id.iv_stadion_background)).getDrawable());
        // The parts list holds 11 entries from the server config.
        assertEquals(11, ((RecyclerView) stadion.findViewById(R.id.rv_build_parts)).getAdapter().getItemCount());
        assertTrue(partLevel(stadion, 4).endsWith("1")); // lighting is at level 0
    }

    @Test
    public void buildingTakesTheMoneyAndStartsTheCountdown() {
        Activity stadion = open(true);
        // Money is read after opening, so the difference below comes from the build alone.
        double money = Double.parseDouble(pref("user_bank_money"));
        build(root(stadion), 4);
        // For example, 500000 before the build must read 380000 after it. The 0.1 delta absorbs
        // floating-point error.
        assertEquals(money - 120000, Double.parseDouble(pref("user_bank_money")), 0.1);
        // The stadium notification counter becomes 1 while a build runs.
        assertEquals(1, WSPref.GENERAL.getNotifications().getStadium());
        AppRun.play(2000);
        View row = row((RecyclerView) stadion.findViewById(R.id.rv_build_parts), 4);
        // One hour less about two seconds is 59 minutes and 58 seconds, shown as 59m. Seconds are
        // dropped, not rounded up to 60m.
        assertEquals("59m", ((TextView) row.findViewById(R.id.tvMinutesProgress)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.llSpeedUp).getVisibility());
    }

    @Test
    public void refusedBuildsLeaveTheClubAsItWas() {
        Activity stadion = open(true);
        build(root(stadion), 2); // grass (level 1) waits until every part has level 1
        assertEquals("Build is not allowed", ShadowToast.getTextOfLatestToast());
        // Cutting the stored money to 1000, below lighting's 120000, forces the no-resources path.
        // The check afterwards shows nothing was charged.
        WSPref.GENERAL.getPref().putString("user_bank_money", "1000");
        build(root(stadion), 4);
        assertNotNull(((FragmentActivity) stadion).getSupportFragmentManager().findFragmentByTag("NoResourcesDialog"));
        assertEquals("1000", pref("user_bank_money"));
    }

    @Test
    public void speedUpSpendsCreditsAndFinishesTheBuild() {
        Activity stadion = open(true);
        build(root(stadion), 4);
        AppRun.play(1500);
        row((RecyclerView) stadion.findViewById(R.id.rv_build_parts), 4).findViewById(R.id.llSpeedUp).performClick();
        assertEquals(View.VISIBLE, stadion.findViewById(R.id.rlBuildNowConfirDialog).getVisibility());
        String tokens = pref("user_tokens");
        // Credits are saved, set to 0 to bring up NoResourcesDialog, then restored before the
        // second confirm.
        WSPref.GENERAL.getPref().putString("user_tokens", "0");
        stadion.findViewById(R.id.rlConfirmFastBuild).performClick();
        AppRun.play(200);
        assertNotNull(((FragmentActivity) stadion).getSupportFragmentManager().findFragmentByTag("NoResourcesDialog"));
        WSPref.GENERAL.getPref().putString("user_tokens", tokens);
        stadion.findViewById(R.id.rlConfirmFastBuild).performClick();
        AppRun.play(2000);
        // Finishing the one-hour build costs exactly one credit.
        assertEquals(Integer.parseInt(tokens) - 1, Integer.parseInt(pref("user_tokens")));
        assertEquals(View.GONE, stadion.findViewById(R.id.rl_open_close_progress).getVisibility());
        // A next level of 2 means lighting now stands at level 1.
        assertTrue(partLevel(stadion, 4).endsWith("2"));
    }

    @Test
    public void claimingGiftsAddsThemAndClosesThePanel() {
        Activity stadion = open(true);
        buildAndSpeedUp(stadion);
        // the finished level-1 build brings 1 credit, 2 energy, 2 moral and 50,000 money
        assertEquals(View.VISIBLE, stadion.findViewById(R.id.rlGiftsClaimItDialog).getVisibility());
        int tokens = Integer.parseInt(pref("user_tokens"));
        stadion.findViewById(R.id.rlClaimIt).performClick();
        AppRun.play(500);
        assertEquals(View.GONE, stadion.findViewById(R.id.rlGiftsClaimItDialog).getVisibility());
        // Credits rise by the gift's single credit in both the pref and the tvCredits label.
        assertEquals(tokens + 1, Integer.parseInt(pref("user_tokens")));
        assertEquals(String.valueOf(tokens + 1), ((TextView) stadion.findViewById(R.id.tvCredits)).getText().toString());
    }

    /** With every earlier tutorial step done, the task manager asks for the stadium step. */
    private static Intent stadiumStepFromTheTaskManager() {
        // The seed user has all five earlier tutorial flags set, so the task manager's next screen
        // is the stadium step. The first tutorial test checks this through the tutorial extra.
        Activity dash = dashboard(false);
        WSPref.GENERAL.setLoadTutorialCredits(true);
        WSPref.GENERAL.setLoadTutorialTransfers(true);
        WSPref.GENERAL.setLoadTutorialSquad(true);
        WSPref.GENERAL.setLoadTutorialTrain(true);
        WSPref.GENERAL.setLoadWelcome(true);
        dash.findViewById(R.id.iv_taskManager).performClick();
        return AppRun.nextStarted(5000);
    }

    /** Opens the tutorial stadium and starts building its grass. */
    private static FragmentActivity startTheGrassBuild(Intent intent) {
        FragmentActivity stadion = (FragmentActivity) AppRun.launch(intent);
        AppRun.play(1500);
        // In the tutorial, the parts panel and list live in the view of TutorialStadiumDialog, so
        // that view, not the window, is passed to build as root.
        View tutorial = stadion.getSupportFragmentManager().findFragmentByTag("TutorialStadiumDialog").getView();
        tutorial.findViewById(R.id.ivOpenParts).performClick();
        // Position 2 is grass, which the tutorial lets the club build even though a normal club is
        // refused.
        build(tutorial, 2);
        return stadion;
    }

    @Test
    public void tutorialBuildsGrassLocallyThenCompletes() {
        Intent intent = stadiumStepFromTheTaskManager();
        assertTrue(intent.getBooleanExtra("tutorial", false));
        startTheGrassBuild(intent);
        // About 6.5 seconds of played time is enough for the tutorial build to end and start the
        // completion screen.
        AppRun.play(6500);
        Intent done = AppRun.nextStarted(1000);
        assertTrue(done.getBooleanExtra("tutorialCompleted", false));
        FragmentActivity next = (FragmentActivity) AppRun.launch(done);
        AppRun.play(500);
        assertNotNull(next.getSupportFragmentManager().findFragmentByTag("TutorialCompleteDialog"));
        // Completion clears the welcome flag that the helper set to true.
        assertFalse(WSPref.GENERAL.checkWelcomeLoad());
    }

    @Test
    public void turningTheDeviceDuringTheTutorialBuildLeavesNoCountdownBehind() {
        // recreate() rebuilds the activity mid-build. The null from nextStarted shows that the
        // countdown did not go on to start the completion screen.
        startTheGrassBuild(stadiumStepFromTheTaskManager()).recreate();
        AppRun.play(6500);
        assertNull(AppRun.nextStarted(500));
    }
}
