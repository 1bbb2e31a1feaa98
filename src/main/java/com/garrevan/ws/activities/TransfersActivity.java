/*
 * Shows the transfer market screen and switches among three in-memory data sets: player auctions,
 * stars and the watch list, with currentDataType choosing which one the adapter shows. Auctions
 * and stars are fetched over Retrofit only when their cached list is empty, then narrowed by the
 * position and quality filter buttons through filter. Ticks of a Counter, running only while the
 * activity is resumed, prune players whose remaining time has reached zero. Bid and buy screens
 * report back through onActivityResult, which removes players or moves them into the watch list.
 * The footer of resource counters and the next-match header are refreshed on resume, when a dialog
 * closes and from EventBus events.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.PlayerTransferAdapter;
import com.garrevan.ws.classes.CompoundFilterButton;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.classes.PlayerPositionCompoundFilterButton;
import com.garrevan.ws.classes.PlayerQualityCompoundFilterButton;
import com.garrevan.ws.classes.PlayerTransferComparator;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.eventbus.EbusUnreadMessageCounter;
import com.garrevan.ws.models.transfermodels.PlayerTransfer;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.InternationalStarsResponse;
import com.garrevan.ws.web.responsemodels.TransfersResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.ListIterator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own listener for the filter buttons, the type toggle and watch-list fab, counter
 * ticks, dialog closing, list item taps and next-match timing, so each interface method below is
 * one of these hooks.
 */
public class TransfersActivity extends BaseActivity implements CompoundFilterButton.OnFilterClickedListener,
        View.OnClickListener, CompoundFilterButton.OnViewStateChangedListener, Counter.OnTickListener, OnDialogClosedListener, PlayerTransferAdapter.OnTransferClickListener, MatchManagerInterface {

    // Data lists
    private ArrayList<PlayerTransfer> playerAuctions;
    /**
     * Cached stars list, reused by loadInternationalStars while it is non-empty and replaced as a
     * whole by a successful non-empty fetch.
     */
    private ArrayList<PlayerTransfer> wsStars;
    /**
     * Filled from the bidding players of each auctions response, then extended by addToWatchList,
     * which re-sorts it with PlayerTransferComparator on every addition; spent entries are pruned
     * on ticks.
     */
    private ArrayList<PlayerTransfer> watchList;

    @Bind(R.id.pqfb_player_quality_filter)
    PlayerQualityCompoundFilterButton pqfbPlayerQualityFilter;
    /**
     * Despite its name, this field holds the position filter; it is the filter that toggleType
     * makes visible and onCollapse restores.
     */
    @Bind(R.id.ppfb_player_position_filter)
    PlayerPositionCompoundFilterButton ppfbPlayerQualityFilter;
    @Bind(R.id.btn_filter)
    Button btnFilterToggle;
    @Bind(R.id.fab_watch_list)
    ImageButton fabWatchList;
    @Bind(R.id.tv_watch_list)
    TextView tvWatchList;
    @Bind(R.id.ivCreditsHead)
    ImageView ivHeadLineCredits;
    /**
     * Shown in the headline for auctions and the watch list, and swapped for ivHeadLineCredits
     * when stars are shown.
     */
    @Bind(R.id.tvTimer)
    TextView tvTime;
    @Bind(R.id.rl_filters)
    RelativeLayout rlFilterContainer;
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.rv_transfers)
    RecyclerView recyclerView;
    @Bind(R.id.tvErrorMessage)
    TextView tvErrorMessage;

    // FOOTER
    // Footer TextViews
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvCredits)
    TextView tvCredits;
    @Bind(R.id.tvBankMoney)
    TextView tvBankMoney;
    @Bind(R.id.tvMoral)
    TextView tvMoral;
    @Bind(R.id.tvHealth)
    TextView tvHealth;
    @Bind(R.id.tvNewMessages)
    TextView tvNewMessages;
    @Bind(R.id.tvEnergy)
    TextView tvEnergy;

    // Footer ImageViews
    @Bind(R.id.ivCredits)
    ImageView ivCredits;
    @Bind(R.id.ivInbox)
    ImageView ivInbox;
    @Bind(R.id.ivMoney)
    ImageView ivMoney;
    @Bind(R.id.ivMoral)
    ImageView ivMoral;
    @Bind(R.id.ivHealth)
    ImageView ivHealth;
    @Bind(R.id.ivEnergy)
    ImageView ivEnergy;
    @Bind(R.id.ivSettings)
    ImageView ivSettings;
    @Bind(R.id.ivHelp)
    ImageView ivHelp;

    //VALUES FOR HEADER -----------------------------------------------------------------------------------------------------------//
    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;
    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;
    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;
    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;
    /**
     * Handed to MatchManager together with the other header views in fillNextMatch.
     */
    @Bind(R.id.tvTime)
    TextView tvHeaderTime;
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.iv_go)
    ImageView ivGo;

    @Bind(R.id.rlPlayerLoad)
    RelativeLayout rlPlayerLoad;

    @Bind(R.id.rl_retry)
    RelativeLayout rlRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;

    @Bind(R.id.rl_network_retry)
    RelativeLayout rlNetworkRetry;
    //VALUES FOR HEADER END -----------------------------------------------------------------------------------------------------------//

    private static final String LOG_TAG = "Transfers";
    /**
     * One adapter serves all three data types; setItems receives the list together with the
     * current type, or 2 when loadWatchList fills it.
     */
    private PlayerTransferAdapter adapter;
    /**
     * Holds the most recent transaction built to show a footer dialog.
     */
    private FragmentTransaction ft;
    private boolean isClickActive = false;

    /**
     * resultCode values handled in onActivityResult: 201 removes the player with the PLAYER_ID
     * extra from the lists, and 202 moves that auction into the watch list.
     */
    public static final int RESULT_PLAYER_REMOVED = 201;
    public static final int RESULT_PLAYER_WATCH = 202;

    public static final String PLAYER_ID = "player_id";

    // Filter types
    private static final int FILTER_TYPE_ALL = -1;
    /**
     * Position and quality each replace one remembered filter and keep the other; FILTER_TYPE_ALL
     * overwrites both at once.
     */
    private static final int FILTER_TYPE_POSITION = 0;
    private static final int FILTER_TYPE_QUALITY = 1;

    // RequestCodes
    private static final int NO_ERROR = -1;
    /**
     * Request codes tell onActivityResult which cached list to prune. The auctions code is also
     * used for taps in the watch list.
     */
    private static final int REQUEST_CODE_WS_STARS = 101;
    private static final int REQUEST_CODE_AUCTIONS = 102;
    // 0 = player auctions, 1 = WS stars, 2 = watch list
    private int currentDataType = 0;

    private DisplayMetrics metrics;

    /**
     * Marks a filter as cleared; filter compares the remembered strings against it with equals.
     */
    private static final String FILTER_ALL = "";

    /**
     * A response reporting this many players or more is rejected with an error instead of being
     * shown.
     */
    private static final int MAX_ALLOWED_PLAYERS = 25;

    /**
     * Started in onResume and stopped in onPause; each tick calls onTick.
     */
    private Counter counter;

    /**
     * Rebuilt by fillNextMatch on every onResume; onPause and the refresh event both call it, so
     * they rely on onResume having run first.
     */
    private MatchManager matchManager;

    /**
     * True only while loadWatchList has put the watch list in the adapter; it decides the fab's
     * look and what a fab tap switches to.
     */
    private boolean watchListVisible = false;

    /**
     * Last chosen quality and position values, remembered so that picking one filter reapplies the
     * other.
     */
    private String qualityFilter = FILTER_ALL;
    private String positionFilter = FILTER_ALL;

    // In order to prevent multiple click, presence of 2 activities etc
    private boolean clickEnabled = true;

    // Life cycle
    @Override
    public void onCreate(final Bundle in) {
        super.onCreate(in);
        // Setup runs only when Utils.checkVersions returns false; otherwise no layout is set, and
        // the bound views, lists, adapter and counter stay null.
        if (!Utils.checkVersions(this, this.getClass())) {
            setContentView(R.layout.activity_transfers);
            // Must follow setContentView, because the binder looks the views up in the inflated
            // layout.
            ButterKnife.bind(this, this);


            // Init
            playerAuctions = new ArrayList<>();
            wsStars = new ArrayList<>();
            watchList = new ArrayList<>();

            ((TextView) findViewById(R.id.tvloading)).setText(R.string.transfer_loading);

            // Add on expand listeners
            ppfbPlayerQualityFilter.addOnExpandListener(this);
            pqfbPlayerQualityFilter.addOnExpandListener(this);

            // Add on filter clicked listeners
            ppfbPlayerQualityFilter.setOnFilterClickedListener(this);
            pqfbPlayerQualityFilter.setOnFilterClickedListener(this);

            // Add obscurer
            ppfbPlayerQualityFilter.addObscurer(btnFilterToggle);

            // Add on click listener
            btnFilterToggle.setOnClickListener(this);
            // Both the type toggle and the watch-list fab go to onClick, which changes
            // currentDataType and then calls toggleType.
            fabWatchList.setOnClickListener(this);

            // Init recycler view
            adapter = new PlayerTransferAdapter(recyclerView, this);

            // Init counter
            counter = new Counter(this);

            //get metrics for layout
            metrics = new DisplayMetrics();

            //get metrics for popup
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Set data type
            currentDataType = 0;

            // Clear all first
            playerAuctions.clear();
            watchList.clear();
            wsStars.clear();

            // Headline, filter row and background are set for type 0 before loadData starts the
            // first auctions fetch.
            setHeadline();
            setHeaderVisibility();
            setBackgroundColor();

            // Load data type
            loadData(currentDataType);

            Utils.increaseClickAreaFor(ivBack, 170);

            //rating
            RateManager.INSTANCE.updateRating("transfers");
        }
    }

    @Override
    public String getScreenName() {
        return LOG_TAG;
    }

    @Override
    public void onResume() {
        // The footer is re-read from preferences, and the player-loading overlay that onItemClick
        // shows is hidden, on every return to this screen.
        fillFooter();
        rlPlayerLoad.setVisibility(View.GONE);
        super.onResume();
        // Start counter
        counter.start();

        // Re-arms the item taps that onItemClick disabled before opening a bid or buy screen.
        clickEnabled = true;

        // Registered only between onResume and onPause, so the onEvent handlers run only while the
        // screen is in the foreground.
        EventBus.getDefault().register(this);
        // Creates a fresh MatchManager on each resume; onPause cancels its timer.
        fillNextMatch();
        SoundUtils.getInstance().fadeOutTheme();
        isClickActive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop counter
        counter.stop();

        EventBus.getDefault().unregister(this);
        matchManager.cancelTimer();
    }

    //help click
    @OnClick(R.id.ivHelp)
    public void onHelpClick() {
        // The sound plays as the nudge starts, and the help dialog opens only after the animation
        // ends.
        final ObjectAnimator animator = Utils.nudgeViews2(ivHelp);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Utils.showHelpDialog(TransfersActivity.this, "TRANSFER");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    @Override
    protected void fillFooter() {
        // Each footer value is read as text from the general preferences. Bank money is parsed as
        // a double, with "0" passed as the fallback, and then formatted by Utils.
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        double bankMoney = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));
        tvBankMoney.setText(Utils.formatBankMoney(bankMoney));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // Zero unread messages hides the badge. It is shown again here or through the unread counter
        // event.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    private void fillNextMatch() {
        // All next-match header views are passed in, and setMatchData(true) fills them; the
        // refresh event later calls setMatchData(false) on this same instance.
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
    }

    // Load data
    public void loadData(int type) {
        // Reset filtering
        filter(FILTER_ALL, FILTER_TYPE_ALL);

        // The filter(FILTER_ALL, FILTER_TYPE_ALL) call above has already reset both remembered
        // filter strings and briefly shown the unfiltered list for the current type.
        switch (type) {
            // Player auctions
            case 0:
                // Remove spent players
                removeSpent(playerAuctions);
                // Spent auctions are pruned first, so a cache that has run out entirely becomes
                // empty and loadPlayerAuctions fetches again.
                loadPlayerAuctions();
                tvPrice.setText(getString(R.string.column_value));
                break;
            // WS Stars
            case 1:
                loadInternationalStars();
                // Stars show a price column; auctions and the watch list show value.
                tvPrice.setText(getString(R.string.price));
                break;
            // Watch list
            case 2:
                // The watch list is never fetched here; it holds whatever the last auctions
                // response and RESULT_PLAYER_WATCH results left in it.
                loadWatchList();
                tvPrice.setText(getString(R.string.column_value));
            default:
                break;
        }

        // Reset filters
        ppfbPlayerQualityFilter.resetButton();
        pqfbPlayerQualityFilter.resetButton();
    }

    //load player on watch list
    private void loadWatchList() {
        setLoading(true);
        // Shown straight from memory, so the loading state is switched on and off around a
        // synchronous swap.
        adapter.setItems(watchList, 2);
        // Set before setWatchList, so the fab takes the auctions icon and the count is hidden.
        watchListVisible = true;
        setWatchList();
        setLoading(false);
    }

    // Load international stars
    private void loadInternationalStars() {
        setWatchList();
        watchListVisible = false;
        // A non-empty cache is reused without a request.
        if (wsStars.size() != 0) {
            adapter.setItems(wsStars, currentDataType);
        } else {
            setLoading(true);
            final String user_id = WSPref.GENERAL.getPref().getString("user_id");
            final String api_key = WSPref.GENERAL.getPref().getString("user_api_key");
            // The callbacks run when the response arrives and use currentDataType as it is at that
            // moment when filling the adapter.
            WSApp.getApi().getInternationalStars(api_key, user_id, "android", new Callback<InternationalStarsResponse>() {
                @Override
                public void success(InternationalStarsResponse internationalStarsResponse, Response response) {
                    // When the count is rejected, isPlayerAmountAllowed has already shown the
                    // error and hidden the loading view, so nothing else runs.
                    if (isPlayerAmountAllowed(internationalStarsResponse.getNumPlayers())) {
                        if (internationalStarsResponse.getPlayers() != null && internationalStarsResponse.getPlayers().size() > 0) {
                            // Get international players
                            if (internationalStarsResponse.getPlayers() != null && internationalStarsResponse.getPlayers().size() > 0) {
                                wsStars = internationalStarsResponse.getPlayers();
                                adapter.setItems(wsStars, currentDataType);
                            }
                        } else {
                            // An empty player list leaves wsStars empty, so the next visit to
                            // stars requests them again.
                            Log.d(LOG_TAG, "Error: International stars are empty");
                        }

                        setLoading(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d(LOG_TAG, "Error: response error:\n" + error);
                    // Utils.handleErrorResponse receives the list, loading and retry views so it
                    // can adjust them for the error.
                    Utils.handleErrorResponse(error.getLocalizedMessage(), TransfersActivity.this, recyclerView, rlLoading, rlNetworkRetry);
                    setLoading(false);
                }
            });
        }
    }

    public void loadPlayerAuctions() {
        // Clears any earlier error before cached or freshly fetched auctions are shown.
        setError(NO_ERROR);
        watchListVisible = false;
        if (playerAuctions.size() != 0) {
            setWatchList();
            adapter.setItems(playerAuctions, currentDataType);
        } else {
            setLoading(true);
            final String user_id = WSPref.GENERAL.getPref().getString("user_id");
            final String api_key = WSPref.GENERAL.getPref().getString("user_api_key");
            // Recorded in whole seconds, matching the unit of the server's current_time used
            // below.
            final long apiCallStart = System.currentTimeMillis() / 1000;

            WSApp.getApi().getTransfersList(api_key, user_id, "android", WSPref.GENERAL.getPref().getInt("transfer_list_id"), new Callback<TransfersResponse>() {
                @Override
                public void success(TransfersResponse transfersResponse, Response response) {

                    // apiCallDelta is the round trip in whole seconds, and adding it to the
                    // server's current_time estimates the server time now. For example, a call
                    // started at second 1000 and answered at 1003 passes current_time + 3 to
                    // CountDownItem.adjust, before the player count is checked.
                    long apiCallDelta = (System.currentTimeMillis() / 1000) - apiCallStart;
                    CountDownItem.adjust(transfersResponse.getCurrent_time() + apiCallDelta);
                    if (isPlayerAmountAllowed(transfersResponse.getNumPlayers())) {
                        setError(NO_ERROR);

                        if ((transfersResponse.getRegularPlayers() != null) && (transfersResponse.getRegularPlayers().size() > 0)) {
                            // Replaced only when non-empty; otherwise playerAuctions stays empty,
                            // because a fetch runs only when the cache is empty, and the next
                            // loadData(0) fetches again.
                            playerAuctions = transfersResponse.getRegularPlayers();
                            adapter.setItems(playerAuctions, currentDataType);
                        }

                        // The watch list is rebuilt from the bidding players on every fetch, and
                        // spent ones are dropped, so earlier local additions are replaced.
                        watchList.clear();
                        if ((transfersResponse.getBiddingPlayers() != null) && (transfersResponse.getBiddingPlayers().size() > 0)) {
                            watchList.addAll(transfersResponse.getBiddingPlayers());
                            removeSpent(watchList);
                        }

                        setWatchList();
                        setLoading(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d(LOG_TAG, "Error: response error:\n" + error);
                    Utils.handleErrorResponse(error.getLocalizedMessage(), TransfersActivity.this, recyclerView, rlLoading, rlNetworkRetry);
                    setLoading(false);
                }
            });
        }
    }

    /**
     * Accepts any count below 25 other than 0. For 25 or more, or exactly 0, it shows the matching
     * error text in place of the list and stops the loading view. Example: 24 returns true; 25
     * returns false with transfer_error_more_than_25_players.
     */
    private boolean isPlayerAmountAllowed(int numPlayers) {
        boolean allowed = false;
        if (numPlayers >= MAX_ALLOWED_PLAYERS) {
            Log.d(LOG_TAG, "Error: more than 25 players");
            setError(R.string.transfer_error_more_than_25_players);
            setLoading(false);
        } else if (numPlayers == 0) {
            setError(R.string.transfer_error_no_players);
            setLoading(false);
        } else {
            allowed = true;
        }
        return allowed;
    }

    // Set watch list
    private void setWatchList() {
        // Set counter
        tvWatchList.setText(String.format("%d", watchList.size()));

        // Show or hide based on existence of items in watch list
        if (watchList.size() > 0) {
            // The fab and its count are shown only while the watch list holds at least one player.
            fabWatchList.setVisibility(View.VISIBLE);
            tvWatchList.setVisibility(View.VISIBLE);
            // While the watch list is showing, the fab takes the auctions look and hides its
            // count; otherwise it shows the bid icon with the count visible.
            if (watchListVisible) {
                fabWatchList.setBackgroundResource(R.drawable.bck_transfers_fab_inactive);
                fabWatchList.setImageResource(R.drawable.icon_auctions);
                tvWatchList.setVisibility(View.INVISIBLE);
            } else {
                fabWatchList.setBackgroundResource(R.drawable.bck_transfers_fab_active);
                fabWatchList.setImageResource(R.drawable.icon_bided);

            }
        } else {
            fabWatchList.setVisibility(View.INVISIBLE);
            tvWatchList.setVisibility(View.INVISIBLE);
        }
    }

    // Filter
    private void filter(String filter, int filterType) {
        ArrayList<PlayerTransfer> filtered = new ArrayList<PlayerTransfer>();
        ArrayList<PlayerTransfer> items;
        // items is playerAuctions for type 0 and wsStars for every other type, including 2.
        if (currentDataType == 0) {
            items = playerAuctions;
        } else {
            items = wsStars;
        }
        switch (filterType) {
            // Overwrites both remembered filters with the given value and shows the whole list.
            case FILTER_TYPE_ALL:
                qualityFilter = filter;
                positionFilter = filter;
                filtered = items;
                break;
            case FILTER_TYPE_POSITION:
                positionFilter = filter;

                // Each branch applies only the filters that are not FILTER_ALL. Example: with
                // qualityFilter already "3", picking a position takes the last branch and keeps
                // players whose quality text is "3" and whose position text equals the new value.
                if (positionFilter.equals(FILTER_ALL) && qualityFilter.equals(FILTER_ALL)) {
                    filtered = items;
                } else if (qualityFilter.equals(FILTER_ALL)) {
                    filtered = filterPosition(filter, items);
                } else if (positionFilter.equals(FILTER_ALL)) {
                    filtered = filterQuality(qualityFilter, items);
                } else {
                    filtered = filterPosition(positionFilter, filterQuality(qualityFilter, items));
                }
                break;
            case FILTER_TYPE_QUALITY:
                qualityFilter = filter;

                if (positionFilter.equals(FILTER_ALL) && qualityFilter.equals(FILTER_ALL)) {
                    filtered = items;
                } else if (qualityFilter.equals(FILTER_ALL)) {
                    filtered = filterPosition(positionFilter, items);
                } else if (positionFilter.equals(FILTER_ALL)) {
                    filtered = filterQuality(qualityFilter, items);
                } else {
                    // Applies the two filters in the opposite order to the position case; both
                    // orders keep the same players.
                    filtered = filterQuality(qualityFilter, filterPosition(positionFilter, items));
                }
                break;
            default:
                break;
        }
        // Update UI
        adapter.setItems(filtered, currentDataType);
    }

    /**
     * Builds a new list of players whose getPlayerPosition().getTxt() exactly equals the filter,
     * using case-sensitive equals, and leaves the input list untouched.
     */
    private ArrayList<PlayerTransfer> filterPosition(String filter, ArrayList<PlayerTransfer> items) {
        ArrayList<PlayerTransfer> filtered = new ArrayList<PlayerTransfer>();
        for (PlayerTransfer playerTransfer : items) {
            if (playerTransfer.getPlayerPosition().getTxt().equals(filter)) {
                filtered.add(playerTransfer);
            }
        }
        return filtered;
    }

    private ArrayList<PlayerTransfer> filterQuality(String filter, ArrayList<PlayerTransfer> items) {
        ArrayList<PlayerTransfer> filtered = new ArrayList<>();
        for (PlayerTransfer playerTransfer : items) {
            // Quality is compared as text, so filter "3" matches getQuality() == 3 while "03"
            // matches nothing.
            if (Integer.toString(playerTransfer.getQuality()).equals(filter)) {
                filtered.add(playerTransfer);
            }
        }
        return filtered;
    }


    // Toggle player type
    private void toggleType() {
        // Both filter buttons are collapsed and reset and the position filter is made visible
        // before the data set changes, so no expanded or selected filter carries over.
        ppfbPlayerQualityFilter.setVisibility(View.VISIBLE);
        ppfbPlayerQualityFilter.collapseForce();
        pqfbPlayerQualityFilter.collapseForce();
        ppfbPlayerQualityFilter.resetButton();
        pqfbPlayerQualityFilter.resetButton();

        setHeadline();
        setHeaderVisibility();
        setBackgroundColor();

        // For type 2 neither the quality filter nor the toggle button is changed.
        switch (currentDataType) {
            // Player auctions
            case 0:
                // The quality filter is shown only for auctions; the toggle button names the type
                // it will switch to.
                pqfbPlayerQualityFilter.setVisibility(View.VISIBLE);
                btnFilterToggle.setBackgroundResource(R.drawable.bck_transfers_type_toggle_ws_stars);
                btnFilterToggle.setText(getString(R.string.ws_stars));
                break;
            // WS Stars
            case 1:
                pqfbPlayerQualityFilter.setVisibility(View.GONE);
                btnFilterToggle.setBackgroundResource(R.drawable.bck_transfers_type_toggle_auction);
                btnFilterToggle.setText(getString(R.string.player_auction));
                break;
            default:
                break;
        }

        // loadData clears the remembered filters again and shows the list for the new type.
        loadData(currentDataType);
    }

    private void setHeadline() {
        switch (currentDataType) {
            case 0:
            case 2:
                // Auctions and the watch list show the timer in the headline; stars show the
                // credits icon instead.
                ivHeadLineCredits.setVisibility(View.INVISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivHeadLineCredits.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private void setBackgroundColor() {
        switch (currentDataType) {
            case 0:
            case 2:
                rlContainer.setBackgroundColor(getResources().getColor(R.color.transfers_bck));
                break;
            case 1:
                rlContainer.setBackgroundColor(getResources().getColor(R.color.transfers_bck_ws_stars));
                break;
            default:
                break;
        }
    }

    private void setHeaderVisibility() {
        switch (currentDataType) {
            case 0:
                rlFilterContainer.setVisibility(View.VISIBLE);
                break;
            case 1:
                rlFilterContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The filter row is hidden for the watch list because filter never works on it.
                rlFilterContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    // Set loading
    private void setLoading(boolean loading) {
        // Starting a load hides any error; finishing one leaves the error as setError last left
        // it.
        if (loading) {
            tvErrorMessage.setVisibility(View.GONE);
        }
        // The type toggle is disabled while loading, so it cannot start another load until this
        // one ends.
        btnFilterToggle.setEnabled(!loading);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        rlLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    // Set error
    private void setError(int error) {
        if (error == NO_ERROR) {
            tvErrorMessage.setVisibility(View.GONE);
        } else {
            // An error clears the adapter by passing null items, so the message takes the list's
            // place; error is a string resource id.
            adapter.setItems(null, currentDataType);
            tvErrorMessage.setText(error);
            tvErrorMessage.setVisibility(View.VISIBLE);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode first; requestCode only chooses which cached list to prune for a
        // removal.
        switch (resultCode) {
            case RESULT_PLAYER_REMOVED:
                // Remove player from lists
                switch (requestCode) {
                    case REQUEST_CODE_WS_STARS:
                        Log.d(LOG_TAG, "Find replace stars");
                        // getIntExtra returns 0 when the PLAYER_ID extra is missing.
                        findAndRemove(data.getIntExtra(PLAYER_ID, 0), wsStars);
                        break;
                    case REQUEST_CODE_AUCTIONS:
                        Log.d(LOG_TAG, "Find replace auctions");
                        findAndRemove(data.getIntExtra(PLAYER_ID, 0), playerAuctions);
                        break;
                    default:
                        // Not valid
                        break;
                }

                Log.d(LOG_TAG, "Find replace watch list");
                // The watch list and the adapter's items are pruned whatever requestCode is, so
                // the player disappears from whichever list is on screen.
                findAndRemove(data.getIntExtra(PLAYER_ID, 0), watchList);

                Log.d(LOG_TAG, "Find replace adapter");
                findAndRemove(data.getIntExtra(PLAYER_ID, 0), adapter.getItems());
                // Notify adapter that we want to update UI
                adapter.notifyDataSetChanged();

                break;

            case RESULT_PLAYER_WATCH:
                // Moves the auction with this id from playerAuctions into the watch list.
                addToWatchList(data.getIntExtra(PLAYER_ID, 0));
                break;

            default:
                // Not valid
                break;
        }

        // If watch list is empty, switch to another data set
        if (currentDataType == 2 && watchList.isEmpty()) {
            // Removing the last watched player leaves nothing to show, so the screen falls back to
            // auctions and reloads through toggleType.
            currentDataType = 0;
            toggleType();
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    private void addToWatchList(int id) {
        // Scans every auction and skips nulls. Each match is appended to the watch list, the watch
        // list is re-sorted, and the match is removed through the iterator, which avoids a
        // ConcurrentModificationException.
        Iterator<PlayerTransfer> iterator = playerAuctions.iterator();
        while (iterator.hasNext()) {
            PlayerTransfer playerTransfer = iterator.next();
            if (playerTransfer != null && playerTransfer.getId() == id) {
                watchList.add(playerTransfer);
                Collections.sort(watchList, new PlayerTransferComparator());
                iterator.remove();
            }
        }
        // Spent entries are pruned before the fab count is refreshed.
        removeSpent(watchList);
        setWatchList();
    }

    // Remove from all lists if existing
    private void findAndRemove(int id, ArrayList<PlayerTransfer> playerTransfers) {
        // Removes every entry with the id, not just the first, and skips nulls; the two log lines
        // record the size before and after.
        Log.d(LOG_TAG, "Find replace before " + playerTransfers.size());
        Iterator<PlayerTransfer> iterator = playerTransfers.iterator();
        while (iterator.hasNext()) {
            PlayerTransfer playerTransfer = iterator.next();
            if (playerTransfer != null && playerTransfer.getId() == id) {
                iterator.remove();
            }
        }
        Log.d(LOG_TAG, "Find replace after " + playerTransfers.size());
    }

    @Override
    public void onFilterClicked(String text, View view) {
        // Dispatches on the button's view id: the quality button updates the quality filter and
        // the position button the position filter, with text as the chosen value.
        SoundUtils.getInstance().playSound(R.raw.choose, view);
        switch (view.getId()) {
            case R.id.pqfb_player_quality_filter:
                filter(text, FILTER_TYPE_QUALITY);
                break;
            case R.id.ppfb_player_position_filter:
                filter(text, FILTER_TYPE_POSITION);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(PlayerTransfer playerTransfer, View view) {
        // In order to prevent double click
        if (clickEnabled) {
            //prevent double click
            clickEnabled = false;
            // Further taps are ignored until onResume sets clickEnabled back to true, so one tap
            // opens one screen; this overlay is also hidden again in onResume.
            rlPlayerLoad.setVisibility(View.VISIBLE);
            switch (currentDataType) {
                case 0:
                case 2:
                    Intent bidIntent = new Intent(this, BidActivity.class);
                    // Auctions and watch-list taps pass the id under "playerId" with
                    // REQUEST_CODE_AUCTIONS, while stars pass it under PLAYER_ID with
                    // REQUEST_CODE_WS_STARS.
                    bidIntent.putExtra("playerId", playerTransfer.getId());
                    startActivityForResult(bidIntent, REQUEST_CODE_AUCTIONS);
                    break;
                case 1:
                    Intent buyIntent = new Intent(this, BuyWSStarActivity.class);
                    buyIntent.putExtra(PLAYER_ID, playerTransfer.getId());
                    startActivityForResult(buyIntent, REQUEST_CODE_WS_STARS);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter:
                SoundUtils.getInstance().playSound(R.raw.check, this);
                WSAnimations.playOnClickAnimationImageVide(this, btnFilterToggle);
                // Alternates between auctions and stars; from the watch list (2) it goes to
                // auctions, because every non-zero type maps to 0.
                currentDataType = currentDataType == 0 ? 1 : 0;
                break;
            case R.id.fab_watch_list:
                SoundUtils.getInstance().playSound(R.raw.check, this);
                // The fab returns from the watch list to auctions, or opens the watch list from
                // either other type.
                if (watchListVisible) {
                    currentDataType = 0;
                } else {
                    currentDataType = 2;
                }
                break;
            default:
                break;
        }
        // Runs for every click routed here, so the current type is always reloaded through
        // toggleType.
        toggleType();
    }

    @Override
    public void onExpand(View view) {
        // Expanding one filter collapses the other one.
        SoundUtils.getInstance().playSound(R.raw.slide, view);
        switch (view.getId()) {
            case R.id.pqfb_player_quality_filter:
                ppfbPlayerQualityFilter.collapse();
                break;
            case R.id.ppfb_player_position_filter:
                pqfbPlayerQualityFilter.collapse();
                break;
        }
    }

    @Override
    public void onCollapse(View view) {
        switch (view.getId()) {
            case R.id.pqfb_player_quality_filter:
                // Restores the position filter after the quality filter collapses, but only if it
                // was INVISIBLE; a GONE filter is left as it is.
                if (ppfbPlayerQualityFilter.getVisibility() == View.INVISIBLE) {
                    ppfbPlayerQualityFilter.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back from stars or the watch list returns to auctions; only from auctions does it
        // play the back sound and leave the screen.
        switch (currentDataType) {
            case 1:
            case 2:
                currentDataType = 0;
                toggleType();
                break;
            default:
                SoundUtils.getInstance().playSound(R.raw.back, this);
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onTick() {
        CountDownItem.setCurrent();
        final String user_id = WSPref.GENERAL.getPref().getString("user_id");
        // Nothing is pruned while the stored user_id is empty.
        if (user_id.compareTo("") != 0) {
            switch (currentDataType) {
                case 0:
                case 2:
                    // Remove spent
                    if (adapter.getItemCount() != 0) {
                        // For auctions and the watch list, spent rows leave the adapter's list,
                        // the index from removeSpent goes to setRemovedRange, and every remaining
                        // row is redrawn. With an empty adapter the method returns early and skips
                        // the backing-list pruning below.
                        adapter.setRemovedRange(removeSpent(adapter.getItems()));
                        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    } else {
                        return;
                    }
                // Cases 0 and 2 fall through to here after pruning; stars skip the adapter
                // pruning.
                case 1:
                    break;

                default:
                    break;
            }
            // The backing lists are pruned on every tick that reaches this point, including star
            // ticks, and then the fab count is updated.
            removeSpent(playerAuctions);
            removeSpent(watchList);
            setWatchList();
        }
    }

    // Remove spent from passed list
    private int removeSpent(ArrayList<PlayerTransfer> items) {
        // Removes players whose remaining time is exactly 0 seconds. Returns the index the last
        // removed player had in the shortened list, or -1 if nothing was removed. Example: for [a
        // 10s, b 0s, c 5s], b is removed, the list becomes [a, c] and 1 is returned.
        ListIterator<PlayerTransfer> iterator = items.listIterator();
        int range = -1;
        while (iterator.hasNext()) {
            PlayerTransfer playerTransfer = iterator.next();
            if (playerTransfer != null && playerTransfer.getRemainingTime().getTotalSeconds() == 0) {
                iterator.remove();
                // After remove the cursor steps back one place, so nextIndex now equals the
                // removed player's former index.
                range = iterator.nextIndex();
            }
        }
        return range;
    }

    @OnClick(R.id.ivInbox)
    void showInboxDialog() {
        // The dialog opens only when the nudge ends. Its transaction first removes any fragment
        // still tagged inboxFragment, so repeated taps do not stack inbox dialogs, and the back
        // stack entry lets back dismiss it.
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivInbox);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("inboxFragment");
                if (prev != null) {
                    ft.remove(prev);
                }

                ft.addToBackStack(null);

                // Create and show the dialog.
                InboxDialog newFragment = InboxDialog.newInstance();
                newFragment.show(ft, "inboxFragment");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivInbox.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivCredits)
    void showCreditsDialog() {
        // Unlike the other footer items, this opens PaymentActivity rather than a dialog, and its
        // end callback leaves isClickActive true until onResume clears it.
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivCredits);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(TransfersActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivCredits.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivEnergy)
    void showEnergyBoostersDialog() {
        // Same flow as the inbox, with the tag energyBoostersDialog used both to remove an old
        // dialog and to show the new one.
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivEnergy);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("energyBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }

                ft.addToBackStack(null);

                // Create and show the dialog.
                EnergyBoostersDialog newFragment = EnergyBoostersDialog.newInstance();
                newFragment.show(ft, "energyBoostersDialog");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivEnergy.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivMoral)
    void showMoralBoostersDialog() {
        // Same flow as the inbox, keyed on the tag moralBoostersDialog.
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoral);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("moralBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }

                ft.addToBackStack(null);

                // Create and show the dialog.
                MoralBoostersDialog newFragment = MoralBoostersDialog.newInstance();
                newFragment.show(ft, "moralBoostersDialog");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivMoral.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivMoney)
    void showMoneyBoostersDialog() {
        // Same flow as the inbox, keyed on the tag moneyBoostersDialog.
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoney);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("moneyBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }

                ft.addToBackStack(null);

                // Create and show the dialog.
                MoneyBoostersDialog newFragment = MoneyBoostersDialog.newInstance();
                newFragment.show(ft, "moneyBoostersDialog");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivMoney.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivHealth)
    void showHealthBoostersDialog() {
        // Same flow as the inbox, keyed on the tag healthBoostersDialog.
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivHealth);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("healthBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }

                ft.addToBackStack(null);

                // Create and show the dialog.
                HealthBoostersDialog newFragment = HealthBoostersDialog.newInstance();
                newFragment.show(ft, "healthBoostersDialog");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivHealth.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivSettings)
    void onSettingsClick() {
        // Sound, animation and popup start together without waiting for the animation to end. The
        // popup is built with the display metrics read in onCreate and dropped below ivSettings
        // with no offset.
        SoundUtils.getInstance().playSound(R.raw.small_button, this);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        final PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    @OnClick(R.id.v_back_bck)
    void onBackPress() {
        // The header back arrow finishes the activity from any data type, unlike onBackPressed,
        // which first returns to auctions. The arrow's tint is set back to white just before
        // finishing.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ivBack.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onDialogClosed() {
        // Re-reads the footer from preferences whenever a dialog reports that it has closed.
        fillFooter();
    }

    /**
     * These MatchManagerInterface callbacks are left empty, so this screen takes no action at any
     * stage of next-match timing.
     */
    @Override
    public void setMatchStartForMinut(long duration) {
    }

    @Override
    public void setMatchStartMinutes(long duration) {
    }

    @Override
    public void setMatchStartForHourAndLess(long duration) {
    }

    @Override
    public void setMatchIsToday(long duration) {
    }

    @Override
    public void setMatchisForFewDays(long duration) {
    }

    @Override
    public void setMatchIsTomorow(long duration) {
    }

    @Override
    public void setMatchIsInProgress(long diff) {
    }

    //open compare on home team click
    @OnClick(R.id.ivHomeTeam)
    void onHomeTeamClick() {
        // After the nudge ends, it does nothing when home_manager_id is empty and shows a toast
        // when it equals the user's own id, using the null-safe TextUtils.equals. Otherwise it
        // opens the compare screen for that manager.
        ObjectAnimator animator = Utils.nudgeViews2(ivHomeTeam);
        final FragmentActivity activity = this;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                String managerId = WSPref.GENERAL.getPref().getString("home_manager_id");
                String currentUserId = WSPref.GENERAL.getPref().getString("user_id");
                if (!managerId.isEmpty()) {
                    if (!TextUtils.equals(managerId, currentUserId)) {
                        Utils.showCompareScreen(activity, managerId);
                    } else {
                        Toast.makeText(getBaseContext(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    //open compare on away team click
    @OnClick(R.id.ivAwayTeam)
    void onAwayTeamClick() {
        // Same rule as the home team click, using away_manager_id.
        ObjectAnimator animator = Utils.nudgeViews2(ivAwayTeam);
        final FragmentActivity activity = this;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                String managerId = WSPref.GENERAL.getPref().getString("away_manager_id");
                String currentUserId = WSPref.GENERAL.getPref().getString("user_id");
                if (!managerId.isEmpty()) {
                    if (!TextUtils.equals(managerId, currentUserId)) {
                        Utils.showCompareScreen(activity, managerId);
                    } else {
                        Toast.makeText(getBaseContext(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        // Shows the retry overlay only when BaseDialog.isDialogShown is false, so a visible dialog
        // is not covered.
        if (!BaseDialog.isDialogShown) {
            rlNetworkRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    @OnClick(R.id.rl_retry)
    void onRetryClick() {
        // Hides the overlay and reloads the current type; loadData reuses non-empty caches, so a
        // new request is sent only for an empty list.
        rlNetworkRetry.setVisibility(View.GONE);
        loadData(currentDataType);
    }

    public void onEvent(EbusUnreadMessageCounter ebusUnreadMessageCounter) {
        // Same badge rule as fillFooter, but the count comes from the event rather than from
        // preferences.
        if (ebusUnreadMessageCounter.getCounter() > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(ebusUnreadMessageCounter.getCounter()));
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    public void onEvent(EbusRefreshNextMatchInfo ebusRefreshNextMatchInfo) {
        // Refreshes the existing MatchManager with false, unlike the true used when fillNextMatch
        // builds it.
        matchManager.setMatchData(false);
    }
}
