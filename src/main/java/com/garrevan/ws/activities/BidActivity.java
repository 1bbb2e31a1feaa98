/*
 * Runs the live auction screen for one player and keeps local bid, token and money state in step
 * with the server. On each resume it loads the transfer over REST, fills the header, skills and
 * graph fragments, and stores the bids sorted by price, highest first. It then opens a WAMP socket
 * subscribed to `player_<id>`. Socket events and bid responses all pass through `parseEvent`,
 * which merges bids, updates the header and footer, and may end the auction as won or lost. A
 * Counter drives `onTick`; at zero time it either starts a knockout round or asks the server for
 * the result. `finish` reports a remove or watch-list result code to the caller.
 */
package com.garrevan.ws.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.BidResultView;
import com.garrevan.ws.classes.BitItemView;
import com.garrevan.ws.classes.CompoundBidButton;
import com.garrevan.ws.classes.CompoundBuyNowButton;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.ConfirmDialog;
import com.garrevan.ws.dialogs.NoNetworkConnectionDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.fragments.BaseFragment;
import com.garrevan.ws.fragments.BidHeaderFragment;
import com.garrevan.ws.fragments.GraphFragment;
import com.garrevan.ws.fragments.SkillsFragment;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.models.transfermodels.SocketEvent;
import com.garrevan.ws.models.transfermodels.TransferBid;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;
import de.tavendo.autobahn.Wamp;
import de.tavendo.autobahn.WampConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own listener for pager page changes, counter ticks and clicks on the bid, buy-now
 * and error-close views.
 */
public class BidActivity extends BaseActivity implements ViewPager.OnPageChangeListener, Counter.OnTickListener, View.OnClickListener {
    /**
     * Footer modes for `setFooter`; FOOTER_ENDED falls through to the same handling as
     * FOOTER_LOST.
     */
    private static final int FOOTER_ONGOING = 0;
    private static final int FOOTER_WON = 1;
    private static final int FOOTER_LOST = 2;
    private static final int FOOTER_ENDED = 3;

    public static final String KEY_PLAYER_ID = "playerId";

    private final static String LOG_TAG = "Bid";

    /**
     * Header states passed to `setHeader`, which forwards them to the header fragment and to
     * `setQualifier` for the status line.
     */
    public static final int STATE_NOT_QUALIFIED = 0x00;
    public static final int STATE_QUALIFIED = 0x01;
    public static final int STATE_KNOCKOUT = 0x02;
    public static final int STATE_LOST = 0x03;
    public static final int STATE_WON = 0x04;
    public static final int STATE_BOUGHT = 0x05;
    public static final int STATE_ENDED = 0x06;
    public static final int STATE_UNKNOWN = 0x07;

    /**
     * Fragment tag for the confirm dialog shown by `onBackPressed`.
     */
    private static final String DIALOG_CONFIRIM = "dl_confirm";

    private static final int PAGER_ITEM_SKILLS = 0x00;
    private static final int PAGER_ITEM_GRAPH = 0x01;

    private BidHeaderFragment bidHeaderFragment;
    private SkillsFragment skillsFragment;
    private GraphFragment graphFragment;

    /**
     * Calls back `onTick`; started in `onResume` and on retry, and stopped by `resetState` and
     * `disconnect`.
     */
    private Counter counter;

    /**
     * Read from preferences and compared with each bid's manager id to find the user's own bids.
     */
    private String userId;

    private BidAdapter bidAdapter;
    /**
     * Taken from the launching intent; 0 if the extra is missing.
     */
    private int playerId;
    /**
     * Null until the first successful load. `onTick` and `onBackPressed` check for null;
     * `parseEvent`, `reset` and `setEnded` assume it is set.
     */
    private PlayerTransferDetails player;
    final String socketUri = System.getProperty("ws.socket", "ws://sockets.example");
    /**
     * A single connection per activity; `getTransfer` connects only when it is not already
     * connected, and `disconnect` unsubscribes and closes it.
     */
    private final Wamp connection = new WampConnection();

    private Wamp.ConnectionHandler socketHandler = new BidSocket();

    /**
     * Starts at the server's buy-now count and is shown on the buy-now button. `parseEvent` lowers
     * it, but never below 3 there, and a successful `buyNow` deducts this many tokens.
     */
    private int buyNowTokens = 0;
    /**
     * Recomputed by `setFooter(FOOTER_ONGOING)`. Compared with bank money before a bid and
     * deducted after a successful buy-now.
     */
    private int buyNowPrice = 0;

    /**
     * Set only when the header reaches STATE_QUALIFIED and cleared only by `resetState`. `setLost`
     * uses it to choose the LOST or the BOUGHT header.
     */
    private boolean qualified = false;
    /**
     * Set by `reset`. While true, `parseEvent` neither re-checks qualification nor moves the
     * target time, and `shouldEnterKnockOut` returns false.
     */
    private boolean inKnockOut = false;
    private boolean isBought = false;
    /**
     * Read by `finish` to choose the result code; shouldRemovePlayer wins if both are set.
     */
    private boolean shouldRemovePlayer = false;
    private boolean shouldAddToWatchList = false;
    /**
     * Set when the auction ends on this screen, so the next `onResume` closes the activity instead
     * of reloading.
     */
    private boolean ended = false;
    /**
     * Stops `onTick` from scheduling more than one delayed server check at zero time, and blocks
     * that check while a bid request is pending.
     */
    private boolean requestInProgress = false;

    @Bind(R.id.vpPager)
    ViewPager vpPager;

    @Bind(R.id.ivIndicator0)
    ImageView ivIndicator0;

    @Bind(R.id.ivIndicator1)
    ImageView ivIndicator1;

    @Bind(R.id.cbnb_buy_now)
    CompoundBuyNowButton cbnbBuyNow;

    @Bind(R.id.cbb_bid)
    CompoundBidButton cbbBid;

    @Bind(R.id.bidLoading)
    View bidLoading;

    @Bind(R.id.tvTimer)
    TextView tvTimer;

    @Bind(R.id.tvStatus)
    TextView tvStatus;

    @Bind(R.id.bid0)
    FrameLayout flBid0;

    @Bind(R.id.bid1)
    FrameLayout flBid1;

    @Bind(R.id.bid2)
    FrameLayout flBid2;

    @Bind(R.id.tvFooterPrice)
    TextView tvPrice;

    @Bind(R.id.brvBidResult)
    BidResultView brvBidResult;

    @Bind(R.id.prlBidHolder)
    View prlBidHolder;

    @Bind(R.id.rlWon)
    View rlWon;

    @Bind(R.id.rlOngoing)
    View rlOngoing;

    @Bind(R.id.tvBidInfo)
    TextView tvBidInfo;

    @Bind(R.id.rlError)
    View rlError;

    @Bind(R.id.ivErrorClose)
    ImageView ivErrorClose;

    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;

    @Bind(R.id.content)
    RelativeLayout content;

    @Bind(R.id.rl_loading_bid)
    RelativeLayout rlLoadingBid;

    @Bind(R.id.tvLoadingBid)
    TextView tvLoadingBid;

    @Bind(R.id.rl_retry)
    RelativeLayout rlRetry;

    @Bind(R.id.tvRetry)
    TextView tvRetry;

    @Bind(R.id.rl_network_retry)
    RelativeLayout rlNetworkRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid);
        // Activity is both target and view source; this must follow `setContentView`, or the
        // required views are not found.
        ButterKnife.bind(this, this);

        userId = WSPref.GENERAL.getPref().getString("user_id");

        playerId = getIntent().getIntExtra(KEY_PLAYER_ID, 0);
        ((TextView) findViewById(R.id.tvloading)).setText(R.string.transfers_loading_player_data);

        // create fragments
        skillsFragment = SkillsFragment.getInstance();
        graphFragment = GraphFragment.getInstance();

        // The adapter hands out the two fragment instances created just above, so they must exist
        // first.
        vpPager.setAdapter(new BidPagerAdapter(getSupportFragmentManager()));
        vpPager.addOnPageChangeListener(this);

        cbbBid.setOnClickListener(this);
        cbnbBuyNow.setOnClickListener(this);

        // The header fragment comes from the layout and must be found before `setHeader` below
        // uses it.
        bidHeaderFragment = (BidHeaderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_bid_header);

        setHeader(STATE_NOT_QUALIFIED);

        // Created here but not started until `onResume`.
        counter = new Counter(this);

        bidAdapter = new BidAdapter();

        // Routes the error-close tap to `onClick`, which goes through the back-press logic,
        // confirm dialog included.
        ivErrorClose.setOnClickListener(this);
    }

    /**
     * Clears the local auction flags before a reload on retry; `getTransfer` then replaces the
     * player and the bids. The counter is stopped here and restarted by the caller.
     */
    private void resetState() {
        counter.stop();
        buyNowTokens = 0;
        buyNowPrice = 0;
        qualified = false;
        inKnockOut = false;
        isBought = false;
        shouldRemovePlayer = false;
        shouldAddToWatchList = false;
        ended = false;
    }

    @Override
    public String getScreenName() {
        return LOG_TAG;
    }

    @Override
    protected void fillFooter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes `onEvent(EbusNetworkCancel)`; `onPause` unregisters it again.
        EventBus.getDefault().register(this);
        // finish() only queues closing, so return before the transfer is reloaded.
        if (ended) {
            finish();
            return;
        }
        // Reloads on every resume because `onPause` closes the socket; the success callback
        // reconnects it.
        getTransfer();
        counter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Also stops the counter, so no ticks fire while the screen is hidden.
        disconnect();
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when 1 to 20 seconds remain, the user has a bid in the list
        // and the player is not marked for removal. With 15 s left and a user bid the dialog
        // shows; with 0 s left the back press goes through.
        if (player != null && player.getRemainingTime().getTotalSeconds() <= 20 && player.getRemainingTime().getTotalSeconds() != 0 && checkIfQualified() && !shouldRemovePlayer) {
            ConfirmDialog.getInstance(getString(R.string.transfers_confirm_close), getString(R.string.transfers_confirm_heading))
                    .show(getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRIM);
        } else {
            SoundUtils.getInstance().playSound(R.raw.back, this);
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // remove player here if necesary
        if (shouldRemovePlayer) {
            Intent intent = new Intent();
            intent.putExtra("player_id", getIntent().getIntExtra(KEY_PLAYER_ID, 0));
            setResult(201, intent);
        } else if (shouldAddToWatchList) {
            Intent intent = new Intent();
            intent.putExtra("player_id", getIntent().getIntExtra(KEY_PLAYER_ID, 0));
            setResult(202, intent);
        }

        super.finish();
    }

    /**
     * Null hides the processing overlay; any text shows it with that message.
     */
    private void setBuyLoading(String message) {
        if (message == null) {
            rlLoadingBid.setVisibility(View.GONE);
        } else {
            tvLoadingBid.setText(message);
            rlLoadingBid.setVisibility(View.VISIBLE);
        }
    }

    private void setLoading(boolean loading) {
        rlLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void getTransfer() {
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        // Kept in whole seconds so the call's duration can be added to the server time below.
        final long apiCallStart = System.currentTimeMillis() / 1000;
        WSApp.getApi().getPlayerTransfer(apiKey, userId, playerId, "android", new Callback<PlayerTransferDetails>() {

            @Override
            public void success(PlayerTransferDetails playerTransferDetails, Response response) {
                // A response counts as valid only when it is non-null and carries no error field.
                if (playerTransferDetails != null && playerTransferDetails.getError() == null) {
                    // Adds the request's round trip to the server's clock. For example, a call
                    // starting at 1000 and returning at 1002 with server time 5000 adjusts the
                    // countdown clock to 5002.
                    long apiCallDelta = (System.currentTimeMillis() / 1000) - apiCallStart;
                    CountDownItem.adjust(playerTransferDetails.getCurrent_time() + apiCallDelta);
                    player = playerTransferDetails;
                    bidHeaderFragment.initViews(playerTransferDetails);
                    skillsFragment.initViews(playerTransferDetails);
                    graphFragment.initViews(playerTransferDetails);
                    buyNowTokens = player.getBuy_now();
                    // Replaces the whole bid list with the server's, then sorts it and redraws the
                    // top three.
                    bidAdapter.addBids(player.getBids());

                    // Needs `player` to be set, because `setFooter` reads the transfer price when
                    // there are no bids.
                    setQualified();
                    if (!connection.isConnected()) {
                        connection.connect(socketUri, socketHandler);
                    }

                    setLoading(false);
                    content.setVisibility(View.VISIBLE);
                } else {
                    setLoading(false);
                    shouldRemovePlayer = true;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ;
                Log.d(LOG_TAG, "Rest failure " + error);
                setLoading(false);
                // A REST failure shows the error handling, then closes the screen with result 201
                // through `finish`.
                Utils.handleErrorResponse(error.getLocalizedMessage(), BidActivity.this, content, rlLoading, rlNetworkRetry);

                shouldRemovePlayer = true;
                finish();
            }
        });
    }

    /**
     * True if any bid in the list, at any rank, belongs to the user.
     */
    private boolean checkIfQualified() {
        for (TransferBid transferBid : bidAdapter.getTransferBids()) {
            if (transferBid.getManager_id().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the first three bids of the sorted list, highest price first; fewer than three
     * bids are handled by the size check.
     */
    private boolean checkIfUserInTopThree() {
        boolean inTopThree = false;
        for (int i = 0; i < bidAdapter.getTransferBids().size() && i < 3; i++) {
            if (bidAdapter.getTransferBids().get(i).getManager_id().equals(userId)) {
                inTopThree = true;
                break;
            }
        }

        return inTopThree;
    }

    /**
     * True when a top-three bid belongs to someone else, the user also holds a top-three bid, and
     * no knockout has started. For example, [me, A, B] gives true, [me] alone gives false, and [A,
     * B, C] gives false.
     */
    private boolean shouldEnterKnockOut() {
        boolean should = false;
        int size = bidAdapter.getTransferBids().size() < 3 ? bidAdapter.getTransferBids().size() : 3;
        for (int i = 0; i < size; i++) {
            if (!bidAdapter.getTransferBids().get(i).getManager_id().equals(userId)) {
                should = true;
                break;
            }
        }
        return should && !inKnockOut && checkIfUserInTopThree();
    }

    /**
     * Requires at least one bid; true when the user holds the highest one.
     */
    private boolean checkIfMe() {
        return userId.equals(bidAdapter.getTransferBids().get(0).getManager_id());
    }

    private void parseEvent(Object event, boolean fromSocket) {
        setBuyLoading(null);
        // REST callbacks pass a SocketEvent; socket messages arrive as raw objects and are
        // converted here.
        SocketEvent socketEvent = event instanceof SocketEvent ? (SocketEvent) event : new SocketEvent(event);

        Log.v("retrofit_sock", socketEvent.toString());

        // Plays the other-bid sound when the event's first bid is not the user's; the event must
        // carry at least one bid.
        if (!socketEvent.getTransferBid().get(0).getManager_id().equals(userId)) {
            SoundUtils.getInstance().playSound(R.raw.other_bid, this);
        }

        bidAdapter.appendBids(socketEvent.getTransferBid());

        // During knockout the header stays on KNOCKOUT instead of being re-evaluated.
        if (!inKnockOut) {
            setQualified();
        }

        isBought = socketEvent.isBought_now();
        // Only results of the user's own requests lower the count, never below 3: for example, 5
        // becomes 4, while 3 stays 3.
        if (socketEvent.isReduce_buy_now() && buyNowTokens > 3 && !fromSocket) {
            buyNowTokens--;
        }

        long currTime = System.currentTimeMillis() / 1000;
        long remSec = player.getRemainingTime().getTotalSeconds();
        if (!inKnockOut) {
            // `left_time` is in milliseconds; for example, 30000 ms with 25 s remaining passes 5
            // to `setTarget`.
            player.setTarget((socketEvent.getLeft_time() / 1000) - remSec);
        }
        Log.v("DEV_TEST", "c - " + currTime + " | rd -  | rs - " + remSec + " | crs - " + player.getRemainingTime().getTotalSeconds());

        // A reset flag starts the knockout round; otherwise a bought event ends the auction as won
        // when the user holds the top bid, and as lost otherwise.
        if (socketEvent.isReset()) {
            reset();
        } else {
            if (isBought) {
                if (checkIfMe()) {
                    setWon();
                } else {
                    setLost();
                }
            } else {
                setFooter(FOOTER_ONGOING);
            }
        }
    }

    private void setQualified() {
        // Qualified means the user has a bid and that bid is in the top three.
        setHeader(checkIfQualified() && checkIfUserInTopThree() ? STATE_QUALIFIED : STATE_NOT_QUALIFIED);
        setFooter(FOOTER_ONGOING);
    }

    /**
     * Replaces the top-three bid slots with the result view.
     */
    private void hideBids() {
        prlBidHolder.setVisibility(View.INVISIBLE);
        brvBidResult.setVisibility(View.VISIBLE);
        tvBidInfo.setVisibility(View.INVISIBLE);
    }

    private void setLost() {
        SoundUtils.getInstance().playSound(R.raw.lost, this);

        // A user who was qualified at some point sees LOST; otherwise the BOUGHT header, which
        // hides the status line.
        if (qualified) {
            setHeader(STATE_LOST);
        } else {
            setHeader(STATE_BOUGHT);
        }

        // Closes the socket and stops the counter so that no later event or tick changes the final
        // result.
        disconnect();
        setFooter(FOOTER_LOST);
        // Shows the top bidder's club name and sign image with the buy-now price; the last
        // argument is 1 when bought, otherwise 0.
        brvBidResult.setBought(bidAdapter.getTransferBids().get(0).getFc_name(), Utils.formatBankMoney(buyNowPrice), bidAdapter.getTransferBids().get(0).getSign_image(), isBought ? 1 : 0);
        hideBids();
        shouldRemovePlayer = true;
        // Makes the next `onResume` finish the activity.
        ended = true;
    }

    private void setWon() {
        SoundUtils.getInstance().playSound(R.raw.win_auction, this);

        int result = 0;
        // Passes 2 to the result view when bought, otherwise 0.
        if (isBought) {
            result = 2;
        }
        disconnect();
        brvBidResult.setBought(bidAdapter.getTransferBids().get(0).getFc_name(), Utils.formatBankMoney(buyNowPrice), bidAdapter.getTransferBids().get(0).getSign_image(), result);
        setHeader(STATE_WON);
        setFooter(FOOTER_WON);
        hideBids();
        shouldRemovePlayer = true;
        ended = true;
    }

    private void setKnockout() {
        setHeader(STATE_KNOCKOUT);
    }

    /**
     * Ends without a winner: hides the bids and status and shows an ended message with the
     * player's name. Unlike won and lost, it does not mark the player for removal;
     * `checkWonWithServer` sets that flag after calling this method.
     */
    private void setEnded() {
        disconnect();
        prlBidHolder.setVisibility(View.INVISIBLE);
        brvBidResult.setError(getString(R.string.ended), String.format(getString(R.string.transfers_auction_ended), player.getName()));
        brvBidResult.setVisibility(View.VISIBLE);
        tvBidInfo.setVisibility(View.INVISIBLE);
        tvStatus.setVisibility(View.INVISIBLE);
        setFooter(FOOTER_ENDED);

        ended = true;
    }

    /**
     * Holds all known bids sorted by price, highest first, and draws the first three into the
     * three bid frames.
     */
    class BidAdapter {

        private ArrayList<TransferBid> transferBids;

        public BidAdapter() {
            transferBids = new ArrayList<>();
        }

        /**
         * Replaces the list with the server's bids.
         */
        public void addBids(ArrayList<TransferBid> transferBids) {
            this.transferBids.clear();
            this.transferBids.addAll(transferBids);
            Collections.sort(this.transferBids, new BidComparator());
            populate();
        }

        /**
         * Skips bids already present, as `TransferBid.equals` decides; the insert position does
         * not matter because the list is sorted right after.
         */
        public void appendBids(ArrayList<TransferBid> transferBids) {
            for (TransferBid bid : transferBids) {
                if (!this.transferBids.contains(bid)) {
                    this.transferBids.add(0, bid);
                }
            }
            Collections.sort(this.transferBids, new BidComparator());
            populate();
        }

        /**
         * Adds without a duplicate check, then re-sorts and redraws.
         */
        public void addBid(TransferBid transferBid) {
            transferBids.add(transferBid);
            Collections.sort(transferBids, new BidComparator());
            populate();
        }

        /**
         * Returns the live list itself, so the activity's rank checks always see the current
         * order.
         */
        public ArrayList<TransferBid> getTransferBids() {
            return transferBids;
        }

        /**
         * Redraws only slots that have a bid, and only the first slot passes true to BitItemView;
         * slots beyond the list size keep their current views.
         */
        private void populate() {
            if (transferBids.size() > 0 && transferBids.get(0) != null) {
                flBid0.removeAllViews();
                flBid0.addView(new BitItemView(getBaseContext(), transferBids.get(0), true));
            }
            if (transferBids.size() > 1 && transferBids.get(1) != null) {
                flBid1.removeAllViews();
                flBid1.addView(new BitItemView(getBaseContext(), transferBids.get(1), false));
            }
            if (transferBids.size() > 2 && transferBids.get(2) != null) {
                flBid2.removeAllViews();
                flBid2.addView(new BitItemView(getBaseContext(), transferBids.get(2), false));
            }
        }

    }

    private void setHeader(int state) {
        // `qualified` is sticky: this method can set it but never clears it.
        if (state == STATE_QUALIFIED) {
            qualified = true;
        }
        bidHeaderFragment.setHeader(state);
        setQualifier(state);
    }

    private void setFooter(int state) {
        switch (state) {
            case FOOTER_ONGOING:
                ;
                // The buy-now button shows the token count, not a money price.
                cbnbBuyNow.setPrice(Integer.toString(buyNowTokens));

                if (bidAdapter.getTransferBids().size() > 0) {
                    long price = bidAdapter.getTransferBids().get(0).getPrice();
                    if (price != 0) {
                        // With bids, the price is the top bid plus 2%, truncated: a top bid of
                        // 1000 gives 1020.
                        tvPrice.setText(Utils.formatBankMoney((int) (price * 1.02f)));
                        buyNowPrice = (int) (price * 1.02f);
                    }
                } else {
                    // With no bids, the price comes from the stored level. For example, level 3
                    // and a base of 100 give (10 + 21) tenths × 100 = 310. Level 1 uses the base
                    // price unchanged.
                    float level = Float.parseFloat(WSPref.GENERAL.getPref().getString("level"));
                    int price = (int) ((level != 1 ? 10 + ((double) level * 7) : 10) * player.getTransfer_details().getPrice() / 10);
                    tvPrice.setText(Utils.formatBankMoney(price));
                    buyNowPrice = price;
                }
                // Buy-now is enabled only while the user holds a top-three bid.
                cbnbBuyNow.setEnabled(checkIfUserInTopThree());
                break;
            case FOOTER_WON:
                rlOngoing.setVisibility(View.INVISIBLE);
                rlWon.setVisibility(View.VISIBLE);
                break;
            // ENDED intentionally shares LOST's handling, which only hides the ongoing footer.
            case FOOTER_ENDED:
                ;
            case FOOTER_LOST:
                rlOngoing.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Sets the status text and icon; STATE_BOUGHT hides the status line instead, and any state not
     * listed leaves it unchanged.
     */
    private void setQualifier(int state) {
        switch (state) {
            case STATE_NOT_QUALIFIED:
                tvStatus.setText(getString(R.string.not_knockout));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_not_quilifed, 0, 0, 0);
                break;
            case STATE_QUALIFIED:
                tvStatus.setText(getString(R.string.qualified));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_qualifed, 0, 0, 0);
                break;
            case STATE_KNOCKOUT:
                tvStatus.setText(getString(R.string.knockout));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_knock_out, 0, 0, 0);
                break;
            case STATE_LOST:
                tvStatus.setText(getString(R.string.lost));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lose, 0, 0, 0);
                break;
            case STATE_WON:
                tvStatus.setText(getString(R.string.won));
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_won, 0, 0, 0);
                break;

            case STATE_BOUGHT:
                tvStatus.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Runs without local token or money checks; the button's enabled state is the only gate. The
     * returned SocketEvent is not used here.
     */
    private void buyNow() {
        setBuyLoading(getString(R.string.transfers_processing_buy_now));

        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().buyNowPlayer(apiKey, userId, playerId, "android", new Callback<SocketEvent>() {
            @Override
            public void success(SocketEvent socketEvent, Response response) {
                // On success, deducts `buyNowTokens` tokens and `buyNowPrice` money from the
                // values stored in preferences.
                setTokens(buyNowTokens);
                setMoney(buyNowPrice);
                setBuyLoading(null);
            }

            @Override
            public void failure(RetrofitError error) {
                setBuyLoading(null);
                Utils.handleErrorResponse(error.getLocalizedMessage(), BidActivity.this, content, rlLoading, rlNetworkRetry);
            }
        });
    }

    private void bid() {
        // Set before the call so that `onTick` does not start a result check while this bid is
        // pending.
        requestInProgress = true;
        setBuyLoading(getString(R.string.transfers_processing_bid));

        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().bidForPlayer(apiKey, userId, playerId, "android", new Callback<SocketEvent>() {
            @Override
            public void success(SocketEvent socketEvent, Response response) {
                // Passes false so that a buy-now reduction in the response can lower
                // `buyNowTokens`.
                parseEvent(socketEvent, false);
                // A successful bid costs one token and makes the player eligible for the watch
                // list on close.
                setTokens(1);
                shouldAddToWatchList = true;
                setBuyLoading(null);
                requestInProgress = false;
            }

            @Override
            public void failure(RetrofitError error) {
                setBuyLoading(null);
                Utils.handleErrorResponse(error.getLocalizedMessage(), BidActivity.this, content, rlLoading, rlNetworkRetry);
                requestInProgress = false;
            }
        });
    }

    /**
     * Positions 0 and 1 match the skills and graph pages.
     */
    private void setIndicator(int position) {
        switch (position) {
            case 0:
                ivIndicator0.setImageResource(R.drawable.icon_view_pager_indicator_active);
                ivIndicator1.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                break;
            case 1:
                ivIndicator0.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                ivIndicator1.setImageResource(R.drawable.icon_view_pager_indicator_active);
                break;
        }
    }

    /**
     * `user_tokens` must parse as an int; when the user has too few, the no-resources popup is
     * shown and false is returned.
     */
    private boolean checkTokens(int amount) {
        boolean tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")) >= amount;
        if (!tokens) {
            Utils.showNoResourcesPopUp(this, 0);
        }

        return tokens;
    }

    /**
     * Compares stored bank money, defaulting to "0", with the current buy-now price.
     */
    private boolean checkMoney() {
        boolean money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0")) >= buyNowPrice;
        if (!money) {
            Utils.showNoResourcesPopUp(this, 3);
        }

        return money;
    }

    /**
     * Subtracts locally from the stored token count; the server is not asked.
     */
    private void setTokens(int amount) {
        int tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(tokens - amount));
    }

    private void setMoney(int amount) {
        double money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));
        WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(money - amount));
    }

    /**
     * Enters knockout with a 10 s target: at 0 s remaining, 10 is passed to `setTarget`. It then
     * ticks at once to refresh the display.
     */
    private void reset() {
        player.setTarget(10 - player.getRemainingTime().getTotalSeconds());
        inKnockOut = true;
        setKnockout();
        onTick();
    }

    public class BidComparator implements Comparator<TransferBid> {
        @Override
        public int compare(TransferBid lhs, TransferBid rhs) {
            // Sorts by price in descending order: prices 1500 and 1200 give -300, so the 1500 bid
            // comes first.
            return (int) (rhs.getPrice() - lhs.getPrice());
        }
    }

    @Override
    public void onTick() {
        // Updates the shared countdown clock before remaining time is read.
        CountDownItem.setCurrent();
        if (player != null) {
            CountDownItem.RemainingTime remainingTime = player.getRemainingTime();
            // The timer turns red at 10 seconds or less.
            tvTimer.setTextColor(getResources().getColor(remainingTime.getTotalSeconds() <= 10 ? R.color.red : R.color.white));
            // Shows hours, minutes and seconds padded to two digits: 1, 5 and 9 show as 01:05:09.
            tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d", remainingTime.getHours(), remainingTime.getMinutes(), remainingTime.getSeconds()));

            // At zero, a pending knockout restarts the clock; otherwise, when no request is
            // running, it schedules a single server check.
            if (remainingTime.getTotalSeconds() == 0 && shouldEnterKnockOut()) {
                reset();
            } else if (remainingTime.getTotalSeconds() == 0 && !requestInProgress) {
                setBidLoader(true);
                requestInProgress = true;
                // Waits 2 s with the bid button hidden before asking the server; the runnable runs
                // on the main thread.
                tvTimer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setBidLoader(false);
                        checkWonWithServer();
                        requestInProgress = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Swaps the bid button for the loader and back again.
     */
    private void setBidLoader(boolean visible) {
        bidLoading.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        cbbBid.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    private void checkWonWithServer() {
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().isWonPlayer(apiKey, userId, "android", playerId, new Callback<SocketEvent>() {
            @Override
            public void success(SocketEvent o, Response response) {
                // A response that cannot be parsed is logged as raw text, and the decision below
                // still runs on the local list.
                try {
                    parseEvent(o, false);
                } catch (Exception ex) {
                    Utils.crashlyticsLog(Utils.getResponseAsString(response));
                }
                // Decides only if time is still zero, since `parseEvent` may have moved the
                // target.
                if (player.getRemainingTime().getTotalSeconds() == 0) {
                    // Ends without a winner when a knockout is still due or the user is not in the
                    // top three; otherwise the auction is won when the user holds the top bid and
                    // lost when they do not.
                    if (shouldEnterKnockOut() || !checkIfUserInTopThree()) {
                        setEnded();
                    } else if (checkIfMe()) {
                        setWon();
                    } else {
                        setLost();
                    }

                    shouldRemovePlayer = true;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure, decides from the local list alone: no bids means ended, otherwise
                // won or lost by the top bid.
                if (bidAdapter.getTransferBids().isEmpty()) {
                    setEnded();
                } else if (checkIfMe()) {
                    setWon();
                } else {
                    setLost();
                }
            }
        });
    }

    class BidSocket implements Wamp.ConnectionHandler {
        @Override
        public void onOpen() {
            connection.subscribe("player_" + player.getId(), Object.class, new Wamp.EventHandler() {
                @Override
                public void onEvent(String topicUri, Object event) {
                    // Each event is handled as a map. A `watchers` key carries only the watcher
                    // count; any other message is a bid event.
                    LinkedHashMap<String, Object> msg = (LinkedHashMap<String, Object>) event;
                    if (msg.get("watchers") != null) {
                        long wac = Long.parseLong(msg.get("watchers").toString());
                        Log.v("DEV_WAC", "" + wac);
                        bidHeaderFragment.setWatcher(wac);
                    } else {
                        parseEvent(event, true);
                    }
                }
            });
        }

        @Override
        public void onClose(final int code, String reason) {
            // The Handler is created on the callback's thread, and the check runs 3 s later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A normal close, which the app asks for itself, raises no dialog. Any other
                    // code shows the retry dialog after 3 s.
                    if (code != CLOSE_NORMAL) {
                        Utils.createNoNetworkDialog(BidActivity.this, 1, new NoNetworkConnectionDialog.Callback() {
                            @Override
                            public void onRetry(int errorCode) {
                                // Retry does a full reload: it clears flags, fetches the transfer,
                                // which reconnects, and restarts the counter.
                                resetState();
                                getTransfer();
                                counter.start();
                            }
                        });
                    }

                }
            }, 3000);
        }
    }

    private void disconnect() {
        // Any exception from unsubscribing or disconnecting, including when no player is loaded
        // yet, is ignored so that the counter still stops.
        try {
            connection.unsubscribe("player_" + player.getId());
            connection.disconnect();
        } catch (Exception e) {
        }
        counter.stop();
    }

    /**
     * Serves the two pre-created fragments; any position other than the graph page falls back to
     * skills.
     */
    class BidPagerAdapter extends FragmentStatePagerAdapter {

        public BidPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case PAGER_ITEM_SKILLS:
                    fragment = skillsFragment;
                    break;
                case PAGER_ITEM_GRAPH:
                    fragment = graphFragment;
                    break;
                default:
                    fragment = skillsFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * EventBus calls this on a network cancel; it shows the inline retry banner only when no
     * dialog is already showing.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        if (!BaseDialog.isDialogShown) {
            rlNetworkRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    /**
     * Also wired with click debouncing by the generated binder. It hides the banner and runs the
     * same reload as the socket retry.
     */
    @OnClick(R.id.rl_retry)
    void onRetryClick() {
        rlNetworkRetry.setVisibility(View.GONE);
        this.resetState();
        this.getTransfer();
        counter.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cbnb_buy_now:
                SoundUtils.getInstance().playSound(R.raw.buy_now, this);
                WSAnimations.playOnClickAnimationImageVide(this, cbnbBuyNow);
                buyNow();
                break;
            case R.id.cbb_bid:
                // A bid needs at least one token and bank money of at least the current buy-now
                // price; otherwise the error sound plays.
                if (checkTokens(1) && checkMoney()) {
                    SoundUtils.getInstance().playSound(R.raw.bid, this);
                    WSAnimations.playOnClickAnimationImageVide(this, cbbBid);
                    bid();
                } else {
                    SoundUtils.getInstance().playSound(R.raw.error, this);
                }
                break;
            case R.id.ivErrorClose:
                onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the two page dots in step with the visible page.
        setIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
