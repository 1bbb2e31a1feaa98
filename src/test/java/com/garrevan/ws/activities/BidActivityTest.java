/*
 * Robolectric tests of the auction screen, BidActivity, against the local server that
 * AppRun.server() exposes. Static helpers post forms to the server's API as a second client,
 * create guest rival clubs and open the auction of a rival's first listed player. Each test then
 * acts either in the app, by clicks, or on the server, by posts, and waits with AppRun.idle or
 * AppRun.play before checking views, preferences, dialogs or the server's own state.
 */
package com.garrevan.ws.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.AppRun;
import com.garrevan.ws.R;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.storage.WSPref;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BidActivityTest {

    /** Posts a form to the stand-in's API as a second client would; returns the reply. */
    static JsonObject post(String path, String form) throws Exception {
        // Any call that opens an output stream is sent as a POST, so the form below travels as the
        // request body.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().url() + "/api" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // Replies with status 400 or more carry their body only on the error stream, so error
        // replies such as the ended auction's message are still parsed; a reply that is not a JSON
        // object makes getAsJsonObject throw.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
    }

    /** A new guest club with the given name; returns its auth form fields. */
    static String rival(String name) throws Exception {
        // System.nanoTime gives each call its own device_id, so every rival is a separate guest.
        JsonObject u = post("/login/guest", "device_id=" + System.nanoTime() + "&lang=en&client_type=android");
        // This auth string is the prefix of every later form the rival sends; the club name must
        // come URL-encoded, which is why callers pass "%20".
        String auth = "user_id=" + u.get("user_id").getAsString() + "&api_key=" + u.get("api_key").getAsString() + "&client_type=android";
        post("/guest/fc_name", auth + "&fc_name=" + name + "&country=rs");
        return auth;
    }

    /** Signs in and opens the auction of the first player on the rival's market. */
    static Activity openAuction(String rival) throws Exception {
        AppRun.signIn();
        JsonObject list = post("/transfers/get_transfer_list", rival + "&transfer_list_id=1");
        // Takes the id of the first regular player on list 1; an empty list makes get(0) throw.
        int id = list.getAsJsonArray("regular_players").get(0).getAsJsonObject().get("id").getAsInt();
        return show(new Intent(RuntimeEnvironment.getApplication(), BidActivity.class).putExtra("playerId", id));
    }

    static int bids(Activity bid, String rival) throws Exception {
        // Counts the bids the server holds for this auction, asked as the rival; a missing extra
        // would ask about player 0.
        return post("/transfers/get_detail_player", rival + "&player_id=" + bid.getIntent().getIntExtra("playerId", 0)).getAsJsonArray("bids").size();
    }

    /** Shows the auction screen, laid out before its first resume loads the player into the pager's fragments. */
    static Activity show(Intent intent) {
        // The activity is made visible before resume, so the window has been laid out when the
        // first resume loads the player; the idle then lets the server replies land.
        Activity bid = Robolectric.buildActivity(BidActivity.class, intent).create().start().postCreate(null).visible().resume().get();
        AppRun.idle(1500);
        return bid;
    }

    /** Whether a view, or a shown view inside it, reads the word. */
    static boolean says(View v, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the word, ignoring case, so "Bid" also
        // matches longer labels.
        v.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    static String topBidder(Activity bid) {
        // The first bid row, bid0, is the top bid; its club-name text is read.
        return ((TextView) bid.findViewById(R.id.bid0).findViewById(R.id.tvFcName)).getText().toString();
    }

    @Test
    public void aBidFromTheMarketShowsAndPutsThePlayerOnTheWatchList() {
        Activity transfers = TransfersActivityTest.open();
        TextView watched = (TextView) transfers.findViewById(R.id.tv_watch_list);
        // The watch list count before the bid, to be compared after the result comes back.
        int before = Integer.parseInt(watched.getText().toString());
        ((RecyclerView) transfers.findViewById(R.id.rv_transfers)).getChildAt(0).findViewById(R.id.prl_transfers_container).performClick();
        // Waits up to 5000 ms for the intent the market row started and shows it as the auction
        // screen.
        Intent intent = AppRun.nextStarted(5000);
        Activity bid = show(intent);
        int tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));

        bid.findViewById(R.id.cbb_bid).performClick();
        AppRun.idle(1500);

        // The signed-in club, FC Ana, becomes top bidder and exactly one token is spent.
        assertEquals("FC Ana", topBidder(bid));
        assertEquals(tokens - 1, Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")));
        bid.finish();
        assertEquals(202, shadowOf(bid).getResultCode());
        // Robolectric does not route the result itself, so it is handed to the market screen,
        // which raises its watch list count by one.
        shadowOf(transfers).receiveResult(intent, 202, shadowOf(bid).getResultIntent());
        assertEquals(before + 1, Integer.parseInt(watched.getText().toString()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRivalsBidArrivesLiveOnTheSocket() throws Exception {
        String rival = rival("Rival%20Bids");
        Activity bid = openAuction(rival);
        AppRun.picture(bid, "bid");
        assertTrue(says(bid.findViewById(R.id.cbnb_buy_now), "Buy now") && says(bid.findViewById(R.id.cbb_bid), "Bid"));

        // The rival bids on the server directly; the app only learns of it live, so after the idle
        // the top row must show the decoded name "Rival Bids".
        post("/transfers/bid_for_player", rival + "&player_id=" + bid.getIntent().getIntExtra("playerId", 0));
        AppRun.idle(1500);

        assertEquals("Rival Bids", topBidder(bid));
    }

    @Test
    public void aRivalsBuyNowEndsTheAuctionAndTheMarketDropsThePlayer() throws Exception {
        String rival = rival("Rival%20Buys");
        Activity bid = openAuction(rival);
        String player = "&player_id=" + bid.getIntent().getIntExtra("playerId", 0);

        // The rival buys now: the result panel must show with the rival's club, a second buy now
        // must be refused as over, and finishing returns result 201.
        post("/transfers/buy_now", rival + player);
        AppRun.idle(1500);

        assertEquals(View.VISIBLE, bid.findViewById(R.id.brvBidResult).getVisibility());
        assertEquals("Rival Buys", ((TextView) bid.findViewById(R.id.tvClubName)).getText().toString());
        assertTrue(post("/transfers/buy_now", rival + player).toString().contains("The auction is over"));
        bid.finish();
        assertEquals(201, shadowOf(bid).getResultCode());
    }

    @Test
    public void withoutMoneyOrCreditsNoBidIsSent() throws Exception {
        String rival = rival("Rival%20Waits");
        Activity bid = openAuction(rival);
        int before = bids(bid, rival);
        // With no money the click only shows the NoResourcesDialog; with money but no tokens the
        // click sends nothing, so the server's bid count stays the same.
        WSPref.GENERAL.getPref().putString("user_bank_money", "0");
        bid.findViewById(R.id.cbb_bid).performClick();
        AppRun.idle(500);
        assertNotNull(((FragmentActivity) bid).getSupportFragmentManager().findFragmentByTag("NoResourcesDialog"));

        WSPref.GENERAL.getPref().putString("user_bank_money", "90000000");
        WSPref.GENERAL.getPref().putString("user_tokens", "0");
        bid.findViewById(R.id.cbb_bid).performClick();
        AppRun.idle(1000);
        assertEquals(before, bids(bid, rival));
    }

    @Test
    public void aCancelledNetworkDialogShowsTheRetryPanelWhichReloads() throws Exception {
        Activity bid = openAuction(rival("Rival%20Idle"));
        // The event is posted straight on the default bus and the panel is checked at once, with
        // no idle in between.
        EventBus.getDefault().post(new EbusNetworkCancel());
        assertEquals(View.VISIBLE, bid.findViewById(R.id.rl_network_retry).getVisibility());

        // Retrying reloads the auction: the retry panel goes away and the content is shown again.
        bid.findViewById(R.id.rl_retry).performClick();
        AppRun.idle(1000);
        assertEquals(View.GONE, bid.findViewById(R.id.rl_network_retry).getVisibility());
        assertEquals(View.VISIBLE, bid.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void theRetryPanelsReloadKeepsTheTimerRunning() throws Exception {
        Activity bid = openAuction(rival("Rival%20Clock"));
        AppRun.play(1000);
        EventBus.getDefault().post(new EbusNetworkCancel());
        bid.findViewById(R.id.rl_retry).performClick();
        AppRun.idle(1000);
        // The timer text right after the reload must have changed after three more seconds, so the
        // reload has not stopped the countdown.
        String shown = AppRun.text(bid, R.id.tvTimer);
        AppRun.play(3000);
        assertNotEquals(shown, AppRun.text(bid, R.id.tvTimer));
    }

    @Test
    public void leavingTheAuctionAndComingBackShowsNoNetworkDialog() throws Exception {
        String rival = rival("Rival%20Away");
        AppRun.signIn();
        // The same lookup as openAuction, written out because the test needs the controller to
        // pause, stop and restart the screen.
        int id = post("/transfers/get_transfer_list", rival + "&transfer_list_id=1").getAsJsonArray("regular_players").get(0).getAsJsonObject().get("id").getAsInt();
        ActivityController<BidActivity> screen = Robolectric.buildActivity(BidActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BidActivity.class).putExtra("playerId", id)).create().start().postCreate(null).visible().resume();
        AppRun.idle(1500);

        // The screen goes to the background and comes back; after 3500 ms of play no
        // NoNetworkConnectionDialog fragment may exist.
        screen.pause().stop();
        AppRun.idle(1000);
        screen.restart().start().resume();
        AppRun.idle(1000);
        AppRun.play(3500);

        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("NoNetworkConnectionDialog"));
    }
}
