/*
 * Exercises the live match screen against the server from AppRun, which can schedule a kick-off
 * and publish events on a match topic. guest signs in a new guest club and kicks off its match so
 * many seconds in the past; the tests then open MatchActivity, move time with AppRun.idle and
 * AppRun.play, and read the timer through minute. post is this class's own form sender: unlike
 * FreshUser.post it takes the full path and adds the last guest's user id and api key. The drag
 * helpers find slots by walking the view tree and feed a drop straight to a slot's drag listener,
 * which is how the line-up test moves players.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.classes.PlayerView;
import com.garrevan.ws.classes.PossibilityPositionView;
import com.garrevan.ws.fragments.CommentsFragment;
import com.garrevan.ws.fragments.OpponentFragment;
import com.garrevan.ws.fragments.OverviewFragment;
import com.garrevan.ws.fragments.StatisticFragment;
import com.garrevan.ws.models.User;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import de.tavendo.autobahn.Wamp;
import de.tavendo.autobahn.WampConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {

    /**
     * Set by guest and read by post for its auth fields; a test that calls guest twice moves it to
     * the second club.
     */
    private User user;

    /** Signs in a fresh guest club; its next match kicked off secondsAgo before now (none when negative). */
    private String guest(long secondsAgo) throws Exception {
        // A random device id makes each call a new guest, and its first eight characters give the
        // club a name that differs per call.
        String device = UUID.randomUUID().toString();
        // This first login post carries no auth while user is still null, or the previous guest's
        // auth in a test that calls guest twice; its reply becomes user, so the naming post below
        // carries this guest's id and key.
        user = new Gson().fromJson(post("/api/login/guest", "device_id=" + device), User.class);
        post("/api/guest/fc_name", "fc_name=FC" + device.substring(0, 8));
        // A negative secondsAgo skips kickOff and the method returns null; otherwise it returns
        // the id used in the match topic.
        String id = secondsAgo < 0 ? null : AppRun.server().kickOff(user.getUser_id(), secondsAgo);
        // The guest is logged in a second time and this later reply is the one saved, so the
        // stored user is fetched after the naming and the kick-off.
        WSPref.GENERAL.saveUser(new Gson().fromJson(post("/api/login/guest", "device_id=" + device), User.class));
        return id;
    }

    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().url() + path).openConnection();
        c.setDoOutput(true);
        // An empty auth string leaves the form as given, as for the very first guest login.
        String auth = user == null ? "" : "&user_id=" + user.getUser_id() + "&api_key=" + user.getApi_key();
        c.getOutputStream().write((form + auth + "&client_type=android&lang=en").getBytes("UTF-8"));
        // Replies are parsed as JSON objects; a reply that is not an object throws here.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    private static MatchActivity open() {
        MatchActivity a = (MatchActivity) AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class));
        AppRun.idle(2500);
        return a;
    }

    private static Fragment tab(MatchActivity a, int id) {
        a.findViewById(id).performClick();
        AppRun.idle(300);
        return a.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    private static int minute(Activity a) {
        String t = AppRun.text(a, R.id.tvMatchTimer);
        // HT reads as 45 and FT as 91, one past any played minute, so loops waiting for a minute
        // past a goal or for minute 90 end at full time; other text loses its apostrophes, e.g.
        // '12 gives 12.
        return t.equals("HT") ? 45 : t.equals("FT") ? 91 : Integer.parseInt(t.replace("'", ""));
    }

    @Test
    public void goOpensTheLiveMatchAndItsMinutesRun() throws Exception {
        // With a kick-off 12 seconds ago, the timer must show minute 3 or later once the screen
        // has loaded.
        String id = guest(12);
        AppRun.start();
        Activity dashboard = AppRun.launch(AppRun.nextStarted(10000));
        AppRun.idle(500);
        dashboard.findViewById(R.id.rlNextMatchInfoWithoutType).performClick();
        MatchActivity a = (MatchActivity) AppRun.launch(AppRun.nextStarted(5000));
        AppRun.idle(2500);
        int start = minute(a);
        assertTrue(start >= 3);
        AppRun.play(15000);
        assertTrue(minute(a) >= start + 2);
        Object offline = a.findViewById(R.id.vAwayOnlineStatus).getBackground();
        // Comparing the Drawable objects by identity shows the away team's online dot was redrawn
        // after the server's online event.
        AppRun.server().publish("match_" + id, JsonParser.parseString("{command:online,team:away}"));
        AppRun.idle(1000);
        assertTrue(offline != a.findViewById(R.id.vAwayOnlineStatus).getBackground());
        RecyclerView comments = (RecyclerView) tab(a, R.id.commentsMatchItem).getView().findViewById(R.id.rvComment);
        assertTrue(comments.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void withoutAMatchTheScreenSaysNoMatch() throws Exception {
        guest(-1);
        MatchActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlNoMatch).getVisibility());
        assertEquals("No match!", AppRun.text(a, R.id.tv_no_match));
    }

    @Test
    public void chatBubblesGoBothWays() throws Exception {
        final String id = guest(12);
        MatchActivity a = open();
        final List<Object> heard = new ArrayList<Object>();
        final WampConnection listener = new WampConnection();
        // A second WAMP client on the socket address from ws.socket subscribes to the match topic
        // once open, so it hears what the screen sends.
        listener.connect(System.getProperty("ws.socket"), new Wamp.ConnectionHandler() {
            @Override
            public void onOpen() {
                listener.subscribe("match_" + id, Object.class, new Wamp.EventHandler() {
                    @Override
                    public void onEvent(String topic, Object event) {
                        heard.add(event);
                    }
                });
            }

            @Override
            public void onClose(int code, String reason) {
            }
        });
        AppRun.idle(1000);
        ((Spinner) a.findViewById(R.id.sChatHome)).setSelection(2);
        AppRun.idle(1500);
        assertEquals("What a goal!", ((Map) heard.get(heard.size() - 1)).get("text"));
        // An away-team bubble published on the match topic must appear in the screen's first away
        // message view.
        JsonObject bubble = JsonParser.parseString("{command:bubble,team:away,type:message,text:'Thanks!'}").getAsJsonObject();
        bubble.addProperty("match_id", id);
        AppRun.server().publish("match_" + id, bubble);
        AppRun.idle(1000);
        assertEquals("Thanks!", AppRun.text(a, R.id.tvAwayTeamMessage1));
        listener.disconnect();
    }

    @Test
    public void theGoalPlaysAsAnimationThenTheHighlightShows() throws Exception {
        guest(0);
        int goal = 0;
        // Takes the first comment, in the reply's key order, that has a live entry, and uses its
        // key as the goal minute; goal stays 0 if none has one.
        for (Map.Entry<String, JsonElement> e : post("/api/match/get_match", "").getAsJsonObject("comments").entrySet()) {
            goal = goal == 0 && e.getValue().getAsJsonObject().has("live") ? Integer.parseInt(e.getKey()) : goal;
        }
        // Kicks off about two minutes before the goal, counting five seconds a minute plus twenty
        // for half-time after minute 46: goal 30 gives 140 seconds, goal 60 gives 310.
        AppRun.server().kickOff(user.getUser_id(), (goal - 2) * 5 + (goal > 46 ? 20 : 0));
        MatchActivity a = open();
        // the jerseys as the CDN would send them (the stand-in's pictures are not on this address)
        for (int id : new int[]{R.id.ivHomeJersey, R.id.ivAwayJersey}) {
            ((ImageView) a.findViewById(id)).setImageBitmap(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        }
        // liveData is the activity's private map keyed by minute, read by reflection; the loop
        // waits up to 100 steps of 200 ms for the goal's entry.
        TreeMap<Integer, Object> live = ReflectionHelpers.getField(a, "liveData");
        for (int i = 0; i < 100 && live.get(goal) == null; i++) {
            AppRun.idle(200);
        }
        assertNotNull(live.get(goal));
        String before = AppRun.text(a, R.id.tvHomeGoalScoreInHeader) + AppRun.text(a, R.id.tvAwayGoalScoreInHeader);
        // Plays up to 400 steps of 100 ms, stopping once the timer passes the goal minute.
        for (int i = 0; i < 400 && minute(a) <= goal; i++) {
            AppRun.play(100);
        }
        assertTrue(minute(a) > goal);
        // Once played, the goal's entry must be gone, the header score must differ and the
        // highlight dialog must be the latest one.
        assertNull(live.get(goal));
        assertTrue(!before.equals(AppRun.text(a, R.id.tvHomeGoalScoreInHeader) + AppRun.text(a, R.id.tvAwayGoalScoreInHeader)));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvHighlightComment) != null);
    }

    @Test
    public void aPauseBeforeKickOffKeepsTheLiveUpdatesComing() throws Exception {
        guest(-1);
        // A negative secondsAgo schedules kick-off 60 seconds ahead, so the pause and resume below
        // happen before the match starts.
        String id = AppRun.server().kickOff(user.getUser_id(), -60);
        ActivityController<MatchActivity> c = Robolectric.buildActivity(MatchActivity.class).setup();
        AppRun.idle(2500);
        c.pause().resume();
        AppRun.idle(1500);
        MatchActivity a = c.get();
        Object offline = a.findViewById(R.id.vAwayOnlineStatus).getBackground();
        AppRun.server().publish("match_" + id, JsonParser.parseString("{command:online,team:away}"));
        AppRun.idle(1000);
        assertTrue(offline != a.findViewById(R.id.vAwayOnlineStatus).getBackground());
    }

    @Test
    public void aReturnDuringMinuteNinetyWaitsForFullTime() throws Exception {
        guest(-1);
        // A first screen is built with no match and left paused before the guest changes.
        Robolectric.buildActivity(MatchActivity.class).setup().pause();
        AppRun.idle(2500);
        // 225 seconds of first half, 20 of break, 210 for 42 second-half minutes and one more: 456
        // seconds, a little before minute 90 on the test's five-seconds-a-minute count.
        guest(45 * 5 + 20 + 42 * 5 + 1);
        ActivityController<MatchActivity> c = Robolectric.buildActivity(MatchActivity.class).setup();
        AppRun.idle(2500);
        MatchActivity a = c.get();
        // Played in 100 ms steps, at most 300, until the timer reaches 90.
        for (int i = 0; i < 300 && minute(a) < 90; i++) {
            AppRun.play(100);
        }
        assertEquals("'90", AppRun.text(a, R.id.tvMatchTimer));
        // Resuming at minute 90 must not jump to the statistics; only reaching FT six seconds of
        // play later does.
        c.pause().resume();
        AppRun.idle(300);
        assertTrue(!(a.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof StatisticFragment));
        AppRun.play(6000);
        assertEquals("FT", AppRun.text(a, R.id.tvMatchTimer));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof StatisticFragment);
    }

    @Test
    public void closingTheScreenStopsThePossessionBar() throws Exception {
        // 50 seconds is minute 10 on the five-second count, so the possession bar is running when
        // the screen closes.
        guest(10 * 5);
        ActivityController<MatchActivity> c = Robolectric.buildActivity(MatchActivity.class).setup();
        AppRun.idle(2500);
        View scale = c.get().findViewById(R.id.scale);
        c.pause().stop().destroy();
        // The PercentLayoutInfo is kept by reference, so any update after destroy would change
        // widthPercent on this same object.
        PercentLayoutHelper.PercentLayoutInfo bar = ((PercentRelativeLayout.LayoutParams) scale.getLayoutParams()).getPercentLayoutInfo();
        float width = bar.widthPercent;
        AppRun.play(2000);
        assertEquals(width, bar.widthPercent, 0f);
    }

    /**
     * Depth-first in child order, so slot numbering follows the layout's view order.
     */
    private static void slots(View v, List<PossibilityPositionView> out) {
        if (v instanceof PossibilityPositionView) {
            out.add((PossibilityPositionView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                slots(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static PossibilityPositionView slot(View root, String area, int skip) {
        List<PossibilityPositionView> all = new ArrayList<PossibilityPositionView>();
        slots(root, all);
        for (PossibilityPositionView p : all) {
            // skip counts down only on slots that pass the other checks, because && stops early;
            // skip 1 passes over the first occupied outfield slot of the area and returns the
            // second, and null comes back when there are too few.
            if (p.isPlayerHere() && area.equals(p.getPositionArea()) && !"GK".equals(p.getPositionName()) && skip-- == 0) {
                return p;
            }
        }
        return null;
    }

    /** Drops the player onto the slot, as the end of a drag does. */
    private static void drop(PossibilityPositionView target, PlayerView player) {
        // DragEvent has no public constructor, so one is made and its action and local state set
        // by reflection.
        DragEvent e = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(e, "mAction", DragEvent.ACTION_DROP);
        ReflectionHelpers.setField(e, "mLocalState", player);
        // The slot's drag listener is read from View's internal listener info and called directly,
        // with no drag in progress; a slot without one gives null and the call fails.
        View.OnDragListener l = ReflectionHelpers.getField(ReflectionHelpers.getField(target, "mListenerInfo"), "mOnDragListener");
        l.onDrag(target, e);
    }

    private boolean inFirstTeam(int playerId) throws Exception {
        // Checks the server's first-team list by player id, not what the screen shows.
        for (JsonElement p : post("/api/match/get_match", "").getAsJsonObject("team").getAsJsonArray("first")) {
            if (p.getAsJsonObject().get("id").getAsInt() == playerId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lineUpAndSubstitutionsAndTheRefusedReturn() throws Exception {
        guest(12);
        MatchActivity a = open();
        View squad = tab(a, R.id.matchMatchItem).getView();
        // Child 1 of an occupied slot is taken as its PlayerView.
        PlayerView first = (PlayerView) slot(squad, "FIRST", 0).getChildAt(1);
        // Dropping the first outfield player onto the second slot and saving must record exactly
        // one movement on the server.
        drop(slot(squad, "FIRST", 1), first);
        squad.findViewById(R.id.tvSaveChangeInFirst).performClick();
        AppRun.idle(2000);
        assertEquals(1, post("/api/match/get_match", "").getAsJsonArray("movements").size());

        PlayerView out = (PlayerView) slot(squad, "FIRST", 0).getChildAt(1);
        PlayerView in = (PlayerView) slot(squad, "SUB", 0).getChildAt(1);
        // The current first outfield player is dropped on the first substitute's slot; confirming
        // must swap the two on the server.
        drop(slot(squad, "SUB", 0), out);
        squad.findViewById(R.id.tvConfirmSubChange).performClick();
        AppRun.idle(2000);
        assertTrue(inFirstTeam(in.getPlayer().getId()));
        assertTrue(!inFirstTeam(out.getPlayer().getId()));

        // The substituted player is dropped back onto a first-team slot; the server must keep them
        // out and the view must leave them in a SUB slot.
        drop(slot(squad, "FIRST", 2), out);
        squad.findViewById(R.id.tvConfirmSubChange).performClick();
        AppRun.idle(2000);
        assertTrue(!inFirstTeam(out.getPlayer().getId()));
        assertEquals("SUB", ((PossibilityPositionView) out.getParent()).getPositionArea());
    }

    @Test
    public void statisticsDuringTheMatchAndTheSummaryAtFullTime() throws Exception {
        // 100 seconds is minute 20, and six more seconds of play give the statistics tab rows to
        // list.
        guest(20 * 5);
        MatchActivity a = open();
        AppRun.play(6000);
        RecyclerView stats = (RecyclerView) tab(a, R.id.statisticMatchItem).getView().findViewById(R.id.rvStatistic);
        assertTrue(stats.getAdapter().getItemCount() > 0);

        // 225 + 20 + 230 + 2 = 477 seconds, past minute 91 on the five-second count, so the screen
        // opens at FT with the statistics in front.
        guest(45 * 5 + 20 + 46 * 5 + 2);
        a = open();
        AppRun.play(1000);
        assertEquals("FT", AppRun.text(a, R.id.tvMatchTimer));
        Fragment end = a.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertTrue(end instanceof StatisticFragment);
        assertEquals("2", ((TextView) end.getView().findViewById(R.id.tvMoralValue)).getText().toString());
    }

    @Test
    public void historyOverviewAndOpponentTabsSurviveSavingState() throws Exception {
        guest(30 * 5);
        ActivityController<MatchActivity> c = Robolectric.buildActivity(MatchActivity.class).setup();
        AppRun.idle(2500);
        AppRun.play(6000);
        MatchActivity a = c.get();
        for (int id : new int[]{R.id.commentsMatchItem, R.id.overviewMatchItem, R.id.opponentMatchItem, R.id.statisticMatchItem, R.id.matchMatchItem}) {
            Fragment f = tab(a, id);
            Bundle saved = new Bundle();
            // Saving state after the pause and writing the Bundle to a Parcel fails if a tab put a
            // value in its state that cannot be parcelled.
            c.pause().saveInstanceState(saved);
            Parcel p = Parcel.obtain();
            saved.writeToParcel(p, 0);
            p.recycle();
            c.resume();
            // After the resume each tab must still show its data: 30 or more comments at minute
            // 30, at least one overview row, and 11 occupied opponent slots.
            if (f instanceof CommentsFragment) {
                assertTrue(((RecyclerView) f.getView().findViewById(R.id.rvComment)).getAdapter().getItemCount() >= 30);
            } else if (f instanceof OverviewFragment) {
                assertTrue(((RecyclerView) f.getView().findViewById(R.id.rvOverview)).getAdapter().getItemCount() >= 1);
            } else if (f instanceof OpponentFragment) {
                List<PossibilityPositionView> all = new ArrayList<PossibilityPositionView>();
                slots(f.getView(), all);
                int players = 0;
                for (PossibilityPositionView s : all) {
                    players += s.isPlayerHere() ? 1 : 0;
                }
                assertEquals(11, players);
            }
        }
    }
}
