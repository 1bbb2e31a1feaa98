/*
 * Runs the live match screen: it loads the user's match from the API, then a self-reposting
 * handler loop advances a minute counter to full time, posting comments, statistics, condition,
 * morale and overview updates to EventBus and showing highlight dialogs. Minutes with a usable
 * live sequence get compressed animation data from a second API, cached per minute and handed to
 * the live fragment. A WAMP socket on the match topic pushes reloads, online status, squad changes
 * and chat bubbles. The loop, the socket handler and the tab builders share the match, the current
 * minute, the comment index and the live-data maps, and setMatch must run before the loop starts.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.utils.ByteArray;
import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.classes.CustomAdapter;
import com.garrevan.ws.classes.MatchItemMenuView;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.HighlightDialog;
import com.garrevan.ws.dialogs.NoNetworkConnectionDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EventBusRefreshRating;
import com.garrevan.ws.eventbus.EventBusTransferMatch;
import com.garrevan.ws.eventbus.EventBusUpdateComments;
import com.garrevan.ws.eventbus.EventBusUpdateCommentsInTab;
import com.garrevan.ws.eventbus.EventBusUpdateCondition;
import com.garrevan.ws.eventbus.EventBusUpdateMoral;
import com.garrevan.ws.eventbus.EventBusUpdateOpponentSquad;
import com.garrevan.ws.eventbus.EventBusUpdateOverviewInTab;
import com.garrevan.ws.eventbus.EventBusUpdatePlayerView;
import com.garrevan.ws.eventbus.EventBusUpdateStatisticInTab;
import com.garrevan.ws.fragments.CommentsFragment;
import com.garrevan.ws.fragments.LiveMatchFragment;
import com.garrevan.ws.fragments.MatchFragment;
import com.garrevan.ws.fragments.OpponentFragment;
import com.garrevan.ws.fragments.OverviewFragment;
import com.garrevan.ws.fragments.StatisticFragment;
import com.garrevan.ws.fragments.StrategyFragment;
import com.garrevan.ws.models.Overview;
import com.garrevan.ws.models.Player;
import com.garrevan.ws.models.Statistic;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.Attendance;
import com.garrevan.ws.web.responsemodels.Comment;
import com.garrevan.ws.web.responsemodels.FormationChange;
import com.garrevan.ws.web.responsemodels.HighlightItem;
import com.garrevan.ws.web.responsemodels.Live;
import com.garrevan.ws.web.responsemodels.Match;
import com.garrevan.ws.web.responsemodels.MatchMinute;
import com.garrevan.ws.web.responsemodels.MessageBubbles;
import com.garrevan.ws.web.responsemodels.Online;
import com.garrevan.ws.web.responsemodels.Opponent;
import com.garrevan.ws.web.responsemodels.OpponentSquad;
import com.garrevan.ws.web.responsemodels.StartAction;
import com.garrevan.ws.web.responsemodels.Substitution;
import com.garrevan.ws.web.responsemodels.TeamDetails;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.tavendo.autobahn.Wamp;
import de.tavendo.autobahn.WampConnection;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.lang3.exception.ExceptionUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MatchActivity extends BaseActivity implements
        MatchItemMenuView.OnMatchItemClickListener, AndroidFragmentApplication.Callbacks, LiveMatchFragment.LiveMatchActivityInterface, Counter.OnTickListener {
    /**
     * The loop plays minutes while the counter is below this value, so minute 90 is the last one
     * played. The segment builders also use it as the end of the last second-half segment.
     */
    public static final int LAST_MINUTE = 91;
    /**
     * Pause in milliseconds at half time. The loop passes it to showHighlights after minute 45, so
     * minute 46 starts 20 s later.
     */
    public static final int MATCH_HALFTIME_DURATION = 20000;
    /**
     * Delay in milliseconds before the loop leaves a minute that has no comment entry.
     * matchMinuteDuration uses the same 4 s, as seconds, for such minutes.
     */
    public static final int MATCH_MINUTE_DURATION_WITHOUT_COMMENT = 4000;

    /**
     * Loaded once from the application context and reused by liveMatchVisible for every switch
     * between the live view and the tab container.
     */
    Animation slideInRight = AnimationUtils.loadAnimation(WSApp.getInstance(), R.anim.slide_in_right);
    Animation slideOutLeft = AnimationUtils.loadAnimation(WSApp.getInstance(), R.anim.slide_out_left);
    /**
     * The socket address comes from the ws.socket system property, with a fixed fallback when the
     * property is unset.
     */
    final String socketUri = System.getProperty("ws.socket", "ws://match-socket.example");

    /**
     * The single socket connection. It is opened after the first match load or on resume, and
     * closed in onPause and at full time.
     */
    private final Wamp connection = new WampConnection();


    @Bind(R.id.tvAwayTeamMessage1)
    TextView tvAwayTeamMessage1;
    @Bind(R.id.sChatAway)
    Spinner sChatAway;
    @Bind(R.id.sChatHome)
    Spinner sChatHome;
    @Bind(R.id.ivHomeSign)
    ImageView ivHomeSign;
    @Bind(R.id.ivAwaySign)
    ImageView ivAwaySign;
    @Bind(R.id.tvHomeTeamMessage2)
    TextView tvHomeTeamMessage2;
    @Bind(R.id.tvAwayTeamMessage2)
    TextView tvAwayTeamMessage2;
    @Bind(R.id.tvHomeTeamMessage1)
    TextView tvHomeTeamMessage1;
    @Bind(R.id.tvOppMessage)
    TextView tvOppMessage;
    @Bind(R.id.tvOppMessageStrategy)
    TextView tvOppMessageStrategy;
    @Bind(R.id.ivHomeJersey)
    ImageView ivHomeJersey;
    @Bind(R.id.statisticMatchItem)
    MatchItemMenuView statisticMatchItem;
    @Bind(R.id.opponentMatchItem)
    MatchItemMenuView opponentMatchItem;
    @Bind(R.id.strategyMatchItem)
    MatchItemMenuView strategyMatchItem;
    @Bind(R.id.commentsMatchItem)
    MatchItemMenuView commentsMatchItem;
    @Bind(R.id.overviewMatchItem)
    MatchItemMenuView overviewMatchItem;
    @Bind(R.id.tvSubsValue)
    TextView tvSubsValue;
    @Bind(R.id.matchMatchItem)
    MatchItemMenuView matchMatchItem;
    @Bind(R.id.tvVisit)
    TextView tvVisit;
    @Bind(R.id.tvCapacity)
    TextView tvCapacity;
    @Bind(R.id.ivAwayJersey)
    ImageView ivAwayJersey;
    @Bind(R.id.liveMatchMatchItem)
    MatchItemMenuView liveMatchMatchItem;
    @Bind(R.id.rlMatchInProgress)
    RelativeLayout rlMatchInProgress;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tvMatchTimer)
    TextView tvMatchTimer;
    @Bind(R.id.tvloading)
    TextView tvLoading;
    @Bind(R.id.tvHomeClubName)
    TextView tvHomeClubName;
    @Bind(R.id.tvHomeGoalScoreInHeader)
    TextView tvHomeGoalScoreInHeader;
    @Bind(R.id.tvAwayClubName)
    TextView tvAwayClubName;
    @Bind(R.id.tvAwayGoalScoreInHeader)
    TextView tvAwayGoalScoreInHeader;
    /**
     * Tells onRetryClick what the retry button does: 1 reloads the match and 2 restarts the
     * activity. It is static, so the value outlives a single activity instance.
     */
    private static int whichApiCallCanRetry;

    /**
     * Opponent chat messages on screen, oldest first. showChatMessages keeps at most two, and each
     * bubble timer removes the head when it ends.
     */
    ArrayList<String> chatMessages = new ArrayList<>();
    /**
     * Current opponent substitution bubble text. setupTimer resets it to empty when its timer
     * finishes, which hides the bubble on the next redraw.
     */
    String substituteMessage = "";
    /**
     * Formation bubble text, cleared by its timer in the same way as substituteMessage.
     */
    String formationMessage = "";

    @Bind(R.id.vAwayOnlineStatus)
    View vAwayOnlineStatus;
    @Bind(R.id.vHomeOnlineStatus)
    View vHomeOnlineStatus;
    /**
     * The first selection callback of each spinner is skipped, so only later picks send a bubble
     * to the server.
     */
    private boolean sHomeFirstTime = true;
    private boolean sAwayFirstTime = true;

    @Bind(R.id.rlNoMatch)
    RelativeLayout rlNoMatch;
    @Bind(R.id.tv_no_match)
    TextView tvNoMatch;

    @Bind(R.id.rl_network_retry)
    RelativeLayout rlNetworkRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;

    /**
     * Set by showEndMatchScreen, so onResume opens the end screen at most once after full time.
     */
    private boolean isEndMatchScreenShown = false;

    @Bind(R.id.flContainer)
    FrameLayout flContainer;
    @Bind(R.id.flContainerLive)
    FrameLayout flContainerLive;

    @Bind(R.id.ivBack)
    ImageView ivBack;

    /**
     * The tab that is currently selected. Clicks on it are ignored, and it is deselected when
     * another tab is chosen.
     */
    MatchItemMenuView previousMatchItemMenuViewSelected;
    /**
     * The minute the loop plays next. It can be -1 before kickoff until startMatchTimer moves it
     * to 0, and the loop pins it to 90 at full time. The tab builders include only minutes below
     * it.
     */
    private int currentMatchTimerMinute = 0;

    /**
     * The tab fragment last placed in flContainer. setPossessionScale checks whether it is a
     * MatchFragment.
     */
    private Fragment currentFragment;
    private Fragment liveMatchFrag;
    private CustomAdapter adapter;

    private Match match;
    private String myTeam;

    private Counter counter;
    private Runnable runnable;
    /**
     * Null until startMatchTimer runs. onResume takes a non-null handler to mean that the match
     * loop has started.
     */
    Handler matchTimerHandler;
    /**
     * Moves the possession bar every 200 ms, separately from the minute loop.
     */
    Handler scaleHandler;
    private Runnable scaleRunnable;
    /**
     * Milliseconds each comment stays before the next loop step. It is taken from the match when
     * the loop starts.
     */
    private double commentLineDuration;
    /**
     * The latest bubble timer. Each setupTimer call replaces it, and onDestroy cancels the one
     * held here.
     */
    private CountDownTimer timer;
    /**
     * Handles the socket's open and close. It is created with the activity and passed on each
     * connect.
     */
    private Wamp.ConnectionHandler socketHandler = new MatchSocket();

    /**
     * Compressed live animation bytes per minute. prepareSequences puts a null placeholder for
     * every requested minute, and cacheLiveData fills it from the response, so a minute counts as
     * having live data only once its bytes have arrived. calculateSequence clears all three maps
     * before each request.
     */
    TreeMap<Integer, ByteArray> liveData = new TreeMap<>();
    /**
     * Uncompressed length per minute, passed to the live fragment together with the bytes.
     */
    TreeMap<Integer, Integer> liveDataDecompresSize = new TreeMap<>();
    /**
     * Animation duration per minute, as read from the response.
     */
    TreeMap<Integer, Float> liveDataAnimationDuration = new TreeMap<>();
    /**
     * The minute last handed to tryPlayLiveAction. A second call for the same minute returns at
     * once, so each minute's animation starts at most once.
     */
    private int lastPlayed = -1;
    /**
     * Built by populateRedCardsData. Keys are red card minutes, plus negative keys -1, -2 and so
     * on for players flagged to skip the match; values are player ids. A TreeMap iterates in
     * ascending key order, so the negative entries come first.
     */
    private TreeMap<Integer, Integer> redCardData;
    /**
     * Position of the next comment within the current minute. It is 0 at the start of each minute,
     * so the condition and morale updates gated on it fire once per minute, not once per comment.
     */
    private int commentIndex = 0;

    /**
     * Milliseconds a chat bubble stays on screen before its timer clears it.
     */
    private long chatBubbleVisibility = 5000;

    /**
     * Maps bubble text to its server id. It is rebuilt on each match load.
     */
    private Map<String, Integer> messagesMap = new HashMap<>();
    /**
     * Bubble texts in adapter order. A spinner position indexes this list, and the text found
     * there is the key into messagesMap.
     */
    private ArrayList<String> messageString = new ArrayList<>();
    private String clientType = "android";
    /**
     * Keeps the spinner adapter from being attached again when the match is reloaded.
     */
    private boolean adapterInitialized = false;

    /**
     * Builds the screen only when Utils.checkVersions returns false. The live fragment is added
     * before any match data exists, and then the match request starts. The rest of the setup runs
     * while that request is in flight.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Utils.checkVersions(this, this.getClass())) {
            try {
                setContentView(R.layout.activity_match);
                ButterKnife.bind(this);
            } catch (Exception e) {
                Log.e("error", e.toString());
            }
            // match is still null at this point. setMatch later passes the loaded match to this
            // fragment, and getMatchFromServer looks the instance up again.
            liveMatchFrag = LiveMatchFragment.getInstance(getSupportFragmentManager(), match);
            // With the MATCH tag, addLiveMatch skips the add when the fragment manager already
            // holds a fragment under that tag, for example after the activity is recreated.
            addLiveMatch("MATCH", liveMatchFrag);
            // First load: false shows the loading overlay. On success the header is filled, the
            // loop starts and the socket opens.
            getMatchFromServer(false, null);
            SoundUtils.getInstance().playSound(R.raw.whistlebutton, this);

            // The live view is the starting tab, so a first click on it does nothing.
            previousMatchItemMenuViewSelected = liveMatchMatchItem;
            opponentMatchItem.setOnMatchItemListener(this);
            strategyMatchItem.setOnMatchItemListener(this);
            commentsMatchItem.setOnMatchItemListener(this);
            overviewMatchItem.setOnMatchItemListener(this);
            statisticMatchItem.setOnMatchItemListener(this);
            matchMatchItem.setOnMatchItemListener(this);
            liveMatchMatchItem.setOnMatchItemListener(this);

            // This is the user's own picker when the user plays at home. getMatchFromServer shows
            // only the spinner of the user's side.
            sChatHome.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!sHomeFirstTime) {
                        // Position i indexes messageString, and the text found there gives the id
                        // sent to the server.
                        Integer messageId = messagesMap.get(messageString.get(i));
                        try {
                            WSApp.getApi().sendMessageBubbles(WSPref.GENERAL.getPref().getString("user_id"),
                                    WSPref.GENERAL.getPref().getString("user_api_key"), clientType, messageId, new retrofit.Callback<Object>() {
                                        @Override
                                        public void success(Object o, Response response) {
                                            Log.d("sendbubles", "success");
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            Log.d("sendbubles", "failed");
                                        }
                                    });
                        } catch (Exception e) {
                            Log.e("e", e.toString());
                        }
                    }
                    sHomeFirstTime = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Mirror of the home spinner, for a user playing away.
            sChatAway.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (!sAwayFirstTime) {
                        Integer messageId = messagesMap.get(messageString.get(i));
                        try {
                            WSApp.getApi().sendMessageBubbles(WSPref.GENERAL.getPref().getString("user_id"),
                                    WSPref.GENERAL.getPref().getString("user_api_key"), clientType, messageId, new retrofit.Callback<Object>() {
                                        @Override
                                        public void success(Object o, Response response) {
                                            Log.d("sendbubles", "success");
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            Log.d("sendbubles", "failed");
                                        }
                                    });
                        } catch (Exception e) {
                            Log.e("e", e.toString());
                        }
                    }
                    sAwayFirstTime = false;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            Utils.increaseClickAreaFor(ivBack, 170);

            RateManager.INSTANCE.updateRating("match");
        }
    }

    /**
     * Starts a countdown whose ticks only log. When it ends, onFinish clears the bubble content of
     * the given type and redraws the bubbles of the team opposite to the given one.
     */
    private void setupTimer(long timeinMiliseconds, final String team, final String type) {
        timer = new CountDownTimer(timeinMiliseconds, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.d("timer", "zed");
            }

            public void onFinish() {
                switch (type) {
                    case "message":
                        // Each message has its own timer, so each finish drops the oldest one:
                        // with [A, B] shown, the first finish leaves [B]. The empty check covers a
                        // finish after the list was already emptied.
                        if (!chatMessages.isEmpty())
                            chatMessages.remove(0);
                        break;
                    case "sub":
                        substituteMessage = "";
                        break;
                    case "formation":
                        formationMessage = "";
                        break;
                }

                // the bubbles shown belong to the opponent of the given team
                switch (team) {
                    case "home":
                        showAwayBubbles(type);
                        break;
                    case "away":
                        showHomeBubbles(type);
                        break;
                }
            }
        }.start();
    }

    @Override
    public String getScreenName() {
        return "Match";
    }

    @Override
    public void onResume() {
        super.onResume();
        SoundUtils.getInstance().playTheme(R.raw.bck_match, this);
        // Sticky registration also delivers the last sticky event of each subscribed type right
        // away. onPause undoes it, so events are handled only while the screen is in the
        // foreground.
        EventBus.getDefault().registerSticky(this);
        // Once the match loop has been started, the socket is reconnected after onPause dropped
        // it. Before that, the first match load opens it.
        if (matchTimerHandler != null && !connection.isConnected()) {
            connection.connect(socketUri, socketHandler);
        }
        // 90 with "FT" on the timer is the state the loop sets at full time, so a return from the
        // background after full time shows the end screen once.
        if (currentMatchTimerMinute == 90 && "FT".equals(tvMatchTimer.getText().toString()) && !isEndMatchScreenShown)
            showEndMatchScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerSticky in onResume.
        EventBus.getDefault().unregister(this);
        // Dropping the socket here is why onResume reconnects. MatchSocket.onClose checks the
        // close code to decide whether to show the no-network dialog.
        connection.disconnect();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void fillFooter() {

    }

    /**
     * Stops every pending step of the minute loop, the possession bar and the current bubble
     * timer, so none of them touches views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // runnable and matchTimerHandler are both set in startMatchTimer, so a non-null runnable
        // means the handler exists.
        if (runnable != null)
            matchTimerHandler.removeCallbacks(runnable);
        if (matchTimerHandler != null)
            matchTimerHandler.removeCallbacksAndMessages(null);
        if (scaleHandler != null)
            scaleHandler.removeCallbacks(scaleRunnable);
        if (timer != null)
            timer.cancel();

    }

    /**
     * Ignores a click on the tab that is already selected, and any click before the match has
     * loaded, since every tab is built from match data.
     */
    @Override
    public void onMatchItemClick(MatchItemMenuView matchItemMenuView) {
        if (!matchItemMenuView.equals(previousMatchItemMenuViewSelected) && match != null) {
            SoundUtils.getInstance().playSound(R.raw.check, this);

            WSAnimations.playOnClickAnimationImageVide(getBaseContext(), matchItemMenuView);
            previousMatchItemMenuViewSelected.setSelected(false);
            matchItemMenuView.setSelected(true);
            previousMatchItemMenuViewSelected = matchItemMenuView;

            // Each non-live tab gets a new fragment built from data up to the current minute. The
            // live tab only slides the existing live fragment back in.
            switch (matchItemMenuView.getId()) {
                case R.id.liveMatchMatchItem:
                    liveMatchVisible(true, liveMatchFrag);
                    break;
                case R.id.matchMatchItem:
                    replaceFragment(MatchFragment.newInstance(match));
                    break;
                case R.id.statisticMatchItem:
                    // Mid-match statistics use this overload with the comment line duration. The
                    // end screen passes boosters instead.
                    replaceFragment(StatisticFragment.newInstance(getStatisticHistory(), match.getCommentLineDurationInMiliSec()));
                    break;
                case R.id.overviewMatchItem:
                    replaceFragment(OverviewFragment.newInstance(getOverviewHistory()));
                    break;
                case R.id.commentsMatchItem:
                    replaceFragment(CommentsFragment.newInstance(getCommentHistory()));
                    break;
                case R.id.strategyMatchItem:
                    replaceFragment(StrategyFragment.newInstance(match.getTactics()));
                    break;
                case R.id.opponentMatchItem:
                    // The opponent tab shows the back jersey and the level of whichever side is
                    // not the user's.
                    String jerseyOpponent = getOpponentJersey();
                    int opponentLevel;
                    if (match.getMyTeam().equals("home")) {
                        opponentLevel = match.getAwayTeamDetails().getLevel();
                    } else {
                        opponentLevel = match.getHomeTeamDetails().getLevel();
                    }
                    replaceFragment(OpponentFragment.newInstance(match.getOpponentList(), jerseyOpponent, opponentLevel));
                    break;
            }
        }
    }

    /**
     * Plays the back sound and a nudge animation, and leaves the screen only when that animation
     * ends. The icon's tint is then set back to white.
     */
    @OnClick(R.id.ivBack)
    void onBackClick() {
        SoundUtils.getInstance().playSound(R.raw.back, this);
        ObjectAnimator scalex = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        scalex.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    onBackPressed();
                    ivBack.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        scalex.start();
    }

    /**
     * Runs the action recorded by the last failed request, then hides the retry panel whether or
     * not an action matched.
     */
    @OnClick(R.id.tvRetry)
    void onRetryClick() {
        switch (whichApiCallCanRetry) {
            case 1:
                getMatchFromServer(false, null);
                break;
            case 2:
                // Restarting with the same intent rebuilds the whole screen, including the loop
                // and the socket.
                startActivity(this.getIntent());
                finish();
                break;
        }
        rlNetworkRetry.setVisibility(View.GONE);
    }

    public void setLoadingText(String text) {
        tvLoading.setText(text);
    }

    public void setLoadingVisibility(boolean isVisible) {
        if (isVisible) {
            rlLoading.setVisibility(View.VISIBLE);
        } else {
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the live container out first if it is showing, so the new tab becomes visible. The
     * new fragment is recorded for setPossessionScale.
     */
    private void replaceFragment(Fragment fragment) {
        if (flContainerLive.getVisibility() == View.VISIBLE)
            liveMatchVisible(false, liveMatchFrag);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransaction.replace(R.id.flContainer, fragment);
        fragmentTransaction.commit();
        currentFragment = fragment;
    }

    /**
     * Adds the live fragment only if none is registered under the tag yet, so it is never stacked
     * twice in flContainerLive.
     */
    private void addLiveMatch(String tag, Fragment fragment) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            fragmentTransaction.add(R.id.flContainerLive, fragment, tag);
            fragmentTransaction.commit();
        }
    }

    /**
     * Cross-slides the two containers; visible true shows the live view. The incoming container
     * becomes visible when its animation starts and the outgoing one is hidden when its animation
     * ends. Each animation is then detached, so the next call starts clean.
     */
    private void liveMatchVisible(final boolean visible, Fragment fragment) {
        // Both containers use the shared slide animations, so each listener set here replaces the
        // one the previous call put on that animation instance.
        flContainerLive.startAnimation(visible ? slideInRight : slideOutLeft);
        flContainerLive.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (visible)
                    flContainerLive.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!visible)
                    flContainerLive.setVisibility(View.GONE);
                flContainerLive.setAnimation(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        flContainer.startAnimation(visible ? slideOutLeft : slideInRight);
        flContainer.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!visible)
                    flContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (visible)
                    flContainer.setVisibility(View.GONE);
                flContainer.setAnimation(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the final statistics, with boosters, in place of the live view and records that the
     * end screen was shown. A failure is logged instead of thrown.
     */
    private void showEndMatchScreen() {
        try {
            liveMatchVisible(false, liveMatchFrag);

            StatisticFragment statisticFragment = StatisticFragment.newInstance(getStatisticHistory(), match.getBoosters());
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            fragmentTransaction.replace(R.id.flContainer, statisticFragment);
            fragmentTransaction.commit();

            isEndMatchScreenShown = true;
        } catch (Exception e) {
            Utils.crashlyticsLog(e.getMessage());
        }

    }

    /**
     * Called at full time, so no tab can be opened once the end screen is up.
     */
    private void disableTabClicks() {
        liveMatchMatchItem.setClickable(false);
        matchMatchItem.setClickable(false);
        statisticMatchItem.setClickable(false);
        overviewMatchItem.setClickable(false);
        commentsMatchItem.setClickable(false);
        strategyMatchItem.setClickable(false);
        opponentMatchItem.setClickable(false);
    }

    /**
     * Fills the header on the first load: the score from goals before the current minute, badges,
     * jerseys, names, attendance and online markers. Each jersey load that succeeds makes the live
     * fragment refresh its jerseys, passing true once past minute 45.
     */
    private void populateDataInMatchHeader(TeamDetails teamHomeDetails, TeamDetails teamAwayDetails, Attendance attendance, Online online) {
        setCurrentMatchResult();
        Picasso.with(this).load(teamHomeDetails.getSign()).into(ivHomeSign);
        Picasso.with(this).load(teamHomeDetails.getJersey()).into(ivHomeJersey, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                ((LiveMatchFragment) liveMatchFrag).refreshJersey(currentMatchTimerMinute > 45);
            }

            @Override
            public void onError() {

            }
        });
        tvHomeClubName.setText(teamHomeDetails.getName());

        Picasso.with(this).load(teamAwayDetails.getSign()).into(ivAwaySign);
        Picasso.with(this).load(teamAwayDetails.getJersey()).into(ivAwayJersey, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                ((LiveMatchFragment) liveMatchFrag).refreshJersey(currentMatchTimerMinute > 45);
            }

            @Override
            public void onError() {

            }
        });
        tvAwayClubName.setText(teamAwayDetails.getName());

        // Visits and capacity are split across two views, shown for example as "12000/" and
        // "30000".
        tvVisit.setText(attendance.getVisits() + "/");
        tvCapacity.setText(attendance.getCapacity() + "");
        // Only ever sets the online background. A side that is not online keeps its layout default
        // here, and refreshOnlineEventSocket can mark it later.
        if (online.isHome()) {
            vHomeOnlineStatus.setBackgroundResource(R.drawable.online_bck);
        }
        if (online.isAway()) {
            vAwayOnlineStatus.setBackgroundResource(R.drawable.online_bck);
        }
    }

    private void populateSubsNumberData() {
        // Shown as the number used out of three, for example "2/3".
        tvSubsValue.setText(match.getSubsNum() + "/3");
    }

    /**
     * Sets the header score from the goals scored before the current minute.
     */
    private void setCurrentMatchResult() {
        int homeTeamGoalScore = 0;
        int awayTeamGoalScore = 0;

        int currentMin = match.getCurrMin();
        // A current minute of 0 or below, before kickoff, leaves the score at 0:0.
        if (currentMin > 0) {
            // calculate score till current time
            Map<Integer, MatchMinute> map = match.getComments();

            Iterator i = map.entrySet().iterator();
            while (i.hasNext()) {
                //fetch the entry
                Map.Entry pair = (Map.Entry) i.next();

                MatchMinute matchMinute = (MatchMinute) pair.getValue();
                // The break assumes the map yields minutes in ascending order. The current minute
                // itself is excluded because the loop adds its goals when it plays that minute.
                // Example: current minute 30, with goals for home at 12 and away at 30, gives 1:0.
                if (matchMinute.getMin() >= currentMin)
                    break;

                ArrayList<Comment> comments = matchMinute.getCommentList();
                for (Comment comment : comments) {
                    // Every comment that carries a goal highlight counts once for the minute's
                    // team.
                    if (comment.getHighlights().containsKey("goal")) {
                        if (matchMinute.getTeam().equals("home")) {
                            homeTeamGoalScore++;
                        } else {
                            awayTeamGoalScore++;
                        }
                    }
                }
            }

        }

        tvHomeGoalScoreInHeader.setText(Integer.toString(homeTeamGoalScore));
        tvAwayGoalScoreInHeader.setText(Integer.toString(awayTeamGoalScore));
        Log.d("TEST GOAL DIF", "SET MATCH RESULT ON ENTRY =========================>>>   " + homeTeamGoalScore + ":" + awayTeamGoalScore + "    | " + currentMin);
    }


    /**
     * Starts the minute loop at curMatchTime. The loop is one runnable that reposts itself on
     * matchTimerHandler: a minute with comments takes one step per comment plus a closing step,
     * and a minute without comments takes one 4 s step. Minute 45 ends with the half-time pause,
     * and the step after minute 90 shows full time. This method also starts the possession bar.
     */
    private void startMatchTimer(int curMatchTime) {
        currentMatchTimerMinute = curMatchTime;
        commentLineDuration = match.getCommentLineDurationInMiliSec();

        // Every post to a Handler goes through sendMessageAtTime. Removing the loop runnable here
        // first leaves at most one pending loop step, even when two paths post it close together.
        matchTimerHandler = new Handler() {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                removeCallbacks(runnable);
                Log.d("TEST GOAL DIF", "POST TO HANDLER OCCURED =========================>>>   " + currentMatchTimerMinute);
                return super.sendMessageAtTime(msg, uptimeMillis);
            }
        };
        Log.d("MATCH_COMMENT", "match start, current min is : " + currentMatchTimerMinute);
        Log.d("MATCH_COMMENT", "commentLineDuration : " + match.getCommentLineDurationInMiliSec());
        runnable = new Runnable() {
            // Texts of the comments already shown in the current minute, joined with spaces. They
            // are sent to the comments tab when the minute closes and then reset.
            String concatenationComment = "";
            // Makes the second-half start entry post only once, although minute 46 can run several
            // steps.
            boolean isStartSecondHalf = false;
            SimpleDateFormat sdFormat = new SimpleDateFormat("hh:mm:ss SSS");

            @Override
            public void run() {
                Date start = new Date();
                Log.d("MATCH_LIVE ti_dur START", currentMatchTimerMinute + " time = " + sdFormat.format(start));
                Log.d("TEST GOAL DIF", "TICK  --------------------------------------------------  " + currentMatchTimerMinute + " _" + commentIndex);

                // Minutes 0 to 90 are played, and the step with the counter at 91 is the full-time
                // step.
                if (currentMatchTimerMinute < LAST_MINUTE) {
                    tvMatchTimer.setText("'" + currentMatchTimerMinute);
                    Log.d("MATCH_LIVE blink", "min = " + currentMatchTimerMinute + " | liveData = " + (liveData != null) + " | haveData = " +
                            (liveData.get(currentMatchTimerMinute) != null));
                    // Example: at minute 10, the first step (commentIndex 0) posts a condition
                    // update and no morale update. At minute 15 it posts both.
                    if (currentMatchTimerMinute % 5 == 0 && currentMatchTimerMinute != 0 && commentIndex == 0) {
                        decreaseCondition();
                    }
                    if (currentMatchTimerMinute % 15 == 0 && currentMatchTimerMinute != 0 && commentIndex == 0) {
                        decreaseMoral();
                    }
                    Log.d("MATCH_COMMENT", "currentMatchTimerMinute : " + currentMatchTimerMinute + " LNG = " + matchMinuteDuration(currentMatchTimerMinute));

                    // Posted at the first step of minute 46. getOverviewHistory lists the same
                    // entry at minute 45.
                    if (currentMatchTimerMinute == 46 && !isStartSecondHalf) {
                        updateOverviewInTab(match.getStartActions().getSecondHalf());
                        isStartSecondHalf = true;
                    }
                    // Posted on each step taken while the counter is 25.
                    if (currentMatchTimerMinute == 25) {
                        //send rating event
                        EventBusRefreshRating refreshRatingEvent = new EventBusRefreshRating();
                        EventBus.getDefault().post(refreshRatingEvent);
                    }

                    // Minute 45 never goes through handleMatchMinute. Without live data, half time
                    // starts at once. With live data, the animation plays first and half time
                    // waits for its length; matchMinuteDuration gives that in seconds, hence the
                    // factor 1000. Example: 3 comments at 2.5 s each delay half time by 7500 ms.
                    if (currentMatchTimerMinute == 45) {
                        if (!haveLiveMatchData(currentMatchTimerMinute)) {
                            handleHalfTime();
                        } else {
                            double duration = matchMinuteDuration(currentMatchTimerMinute);
                            tryPlayLiveAction(currentMatchTimerMinute, duration);
                            matchTimerHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handleHalfTime();
                                }
                            }, (long) (duration * 1000.0));
                        }
                    } else {
                        //RUN EVERY MINUTE
                        if (matchMinuteHasComment(currentMatchTimerMinute)) {
                            // A live minute plays its animation and still steps through its
                            // comments. With live set, handleMatchMinute does not close the minute
                            // itself, so the loop moves on only when showHighlights is called for
                            // that minute.
                            if (!haveLiveMatchData(currentMatchTimerMinute)) {
                                handleMatchMinute(false);
                            } else {
                                double duration = matchMinuteDuration(currentMatchTimerMinute);
                                // tryPlayLiveAction returns at once for a minute it has already
                                // started, so calling it on every comment step does not restart
                                // the animation.
                                tryPlayLiveAction(currentMatchTimerMinute, duration);
                                handleMatchMinute(true);
                            }

                        } else {
                            // no comment in this minute: move on to the next minute after 4 seconds
                            matchTimerHandler.postDelayed(this, MATCH_MINUTE_DURATION_WITHOUT_COMMENT);
                            // The counter is raised after the post, but the posted step runs only
                            // after this one returns, so it sees the new minute. Example: at
                            // minute 7 with no entry, the timer shows '7 and minute 8 runs 4 s
                            // later.
                            currentMatchTimerMinute++;
                            Log.d("TEST GOAL DIF", "post delayed 1 - " + MATCH_MINUTE_DURATION_WITHOUT_COMMENT);
                        }
                    }


                } else {
                    // The step after minute 90 does not repost, so the loop ends here. When the
                    // app is not in the foreground, the end screen waits for onResume.
                    tvMatchTimer.setText("FT");
                    liveButtonBlinking(false);
                    Log.d("MATCH_COMMENT", "FT");
                    currentMatchTimerMinute = 90;
                    connection.disconnect();
                    disableTabClicks();
                    if (WSApp.isForeground()) {
                        showEndMatchScreen();
                    }
                }
                Log.d("MATCH_LIVE ti_dur END__", currentMatchTimerMinute + " time = " + sdFormat.format(new Date(new Date().getTime() - start.getTime())));

                // Only logs mismatches between the goal minutes from live data and those from
                // highlights.
                checkRegularity();
            }

            // Each call handles one step of the current minute. While comments remain, it posts
            // the next one, marks it as reproduced and schedules the next step one comment line
            // later. The step after the last comment sends the joined text to the comments tab,
            // posts the minute's statistics if any and resets the index; when not live, it also
            // advances through showHighlights with no delay. Example: 3 comments with 2000 ms
            // lines post at 0, 2000 and 4000 ms, and the closing step at 6000 ms starts the next
            // minute at once.
            private void handleMatchMinute(boolean live) {
                // The caller has already checked that the map holds this minute, so matchMinute is
                // not null here.
                MatchMinute matchMinute = match.getComments().get(currentMatchTimerMinute);
                ArrayList<Comment> commentsInCurrentMinute = matchMinute.getCommentList();
                int numberOfCommentsInMatchMinute = commentsInCurrentMinute.size();
                // An entry with an empty comment list goes straight to the closing step.
                if (commentIndex < numberOfCommentsInMatchMinute) {
                    Log.d("MATCH_COMMENT", "eventBusUpdateComments : " + currentMatchTimerMinute);
                    Comment comment = commentsInCurrentMinute.get(commentIndex);
                    EventBusUpdateComments eventBusUpdateComments = new EventBusUpdateComments(comment, currentMatchTimerMinute, matchMinute.getTeam(), commentLineDuration);
                    EventBus.getDefault().post(eventBusUpdateComments);

                    comment.setReproduce(true);

                    concatenationComment = concatenationComment.concat(comment.getText() + " ");

                    commentIndex++;
                    Log.d("TEST GOAL DIF", "comIndex++  _" + commentIndex);
                    matchTimerHandler.postDelayed(this, (long) commentLineDuration);
                    Log.d("TEST GOAL DIF", "post delayed 2 - " + commentLineDuration);
                } else {
                    EventBusUpdateCommentsInTab eventBusUpdateCommentsInTab = new EventBusUpdateCommentsInTab(new com.garrevan.ws.models.Comment(concatenationComment, currentMatchTimerMinute, matchMinute.getTeam()));
                    EventBus.getDefault().post(eventBusUpdateCommentsInTab);
                    commentIndex = 0;
                    Log.d("TEST GOAL DIF", "comIndex reset 1 _" + commentIndex);

                    concatenationComment = "";
                    Map<String, Integer> matchMinuteStatistic = matchMinute.getStats();
                    if (!matchMinuteStatistic.isEmpty()) {
                        EventBusUpdateStatisticInTab eventBusUpdateStatisticInTab = new EventBusUpdateStatisticInTab(matchMinute);
                        EventBus.getDefault().post(eventBusUpdateStatisticInTab);
                    }
                    if (!live) {
                        showHighlights(currentMatchTimerMinute, 0);
                        Log.d("TEST GOAL DIF", "post delayed 3 - " + 0);
                    }
                }
            }

            private boolean haveLiveMatchData(int currentMatchTimerMinute) {
                // A requested minute whose bytes have not arrived still holds the null
                // placeholder, so it counts as having no data.
                boolean haveLive = (liveData.get(currentMatchTimerMinute) != null);

                Log.d("TEST GOAL DIF", "have live = " + haveLive + " ==>  " + currentMatchTimerMinute);

                return haveLive;
            }

            // Shows HT, which also pauses the possession bar. The loop resumes with minute 46
            // after the half-time pause, through showHighlights.
            private void handleHalfTime() {
                tvMatchTimer.setText("HT");
                liveButtonBlinking(false);
                Log.d("MATCH_COMMENT", "HT");
                showHighlights(currentMatchTimerMinute, MATCH_HALFTIME_DURATION);
            }
        };

        // A current minute of -1 means kickoff has not happened yet. Both the loop and the
        // possession bar wait getMinus_minute seconds, and the loop then starts at 0. Example: 12
        // gives a 12000 ms delay.
        int delay = 0;
        if (currentMatchTimerMinute == -1) {
            delay = match.getMinus_minute() * 1000;
            ++currentMatchTimerMinute;
        }
        matchTimerHandler.postDelayed(runnable, delay);
        Log.d("TEST GOAL DIF", "post delayed 4 - " + delay);

        scaleHandler = new Handler();
        scaleRunnable = new Runnable() {
            @Override
            public void run() {
                if (tvMatchTimer.getText().toString().compareTo("HT") != 0)
                    setPossessionScale();

                // Reposts itself every 200 ms for the life of the activity; onDestroy removes it.
                scaleHandler.postDelayed(this, 200);
            }
        };
        scaleHandler.postDelayed(scaleRunnable, delay);

        // When joining a match already under way, condition and morale are applied once right
        // away. After the -1 case the counter is 0, so this is skipped.
        if (currentMatchTimerMinute != 0) {
            decreaseCondition();
            decreaseMoral();
        }
    }

    /**
     * Diagnostic lists: minutes whose live animation ended in a score, and minutes where a goal
     * highlight was shown. Only checkRegularity reads them.
     */
    ArrayList<Integer> liveTestArray = new ArrayList<Integer>();
    ArrayList<Integer> highlightTestArray = new ArrayList<Integer>();

    /**
     * Compares the two diagnostic lists with the expected goal minutes and only logs the
     * differences. The binary searches need goalsOnMatchTimings in ascending order, which holds
     * because it is filled from a TreeMap's keys. The comparator gives the same order as natural
     * Integer order.
     */
    private void checkRegularity() {
        if (liveTestArray.size() != highlightTestArray.size()) {
            Log.d("TEST GOAL DIF", "ARRAYs check " + liveTestArray.size() + "{}" + highlightTestArray.size()
                    + " ===    " + Arrays.toString(liveTestArray.toArray())
                    + " ||| " + Arrays.toString(highlightTestArray.toArray(new Integer[highlightTestArray.size()])));
        }
        for (Integer min : liveTestArray) {
            int index = Collections.binarySearch(goalsOnMatchTimings, min, new Comparator<Integer>() {
                @Override
                public int compare(Integer integer, Integer t1) {
                    return integer.intValue() == t1.intValue() ? 0 : (integer < t1 ? -1 : 1);
                }
            });
            if (index < 0) {
                Log.d("TEST GOAL DIF", "WRONG LIVE goal  MINUTE!!! " + min);
            }
        }
        for (Integer min : highlightTestArray) {
            int index = Collections.binarySearch(goalsOnMatchTimings, min, new Comparator<Integer>() {
                @Override
                public int compare(Integer integer, Integer t1) {
                    return integer.intValue() == t1.intValue() ? 0 : (integer < t1 ? -1 : 1);
                }
            });
            if (index < 0) {
                Log.d("TEST GOAL DIF", "WRONG LIVE highlight MINUTE!!! " + min);
            }
        }
    }

    /*
    * Shows the highlights of the given minute with 'HighlightDialog' and updates the overview tab,
    * then moves the match timer to the next minute after delayPost milliseconds.
    * */
    @Override
    public void showHighlights(int currentMatchTimerMinute, int delayPost) {
        // The parameter shadows the field, so the field is reached through this. A minute without
        // an entry shows nothing but still advances the loop.
        MatchMinute matchMinute = this.match.getComments().get(currentMatchTimerMinute);
        if (matchMinute != null) {
            ArrayList<Comment> commentsInCurrentMinute = matchMinute.getCommentList();

            for (Comment comment : commentsInCurrentMinute) {
                // Each comment with a highlight is handled separately, so a minute with two
                // highlighted comments can open two dialogs.
                if (comment.hasHighlight()) {
                    showHighlightsAndUpdateOverviewInTab(comment.getHighlights(), matchMinute.getTeam(), comment.getText(), commentLineDuration, matchMinute.getMin());
                }
            }
        }

        // Raising the counter and resetting the comment index here is what ends a minute with
        // comments. The loop calls this at half time and when closing a minute without live data.
        this.currentMatchTimerMinute++;
        commentIndex = 0;
        Log.d("TEST GOAL DIF", "comIndex reset 2 _" + commentIndex);
        matchTimerHandler.postDelayed(runnable, delayPost);
        Log.d("TEST GOAL DIF", "post delayed 5 - " + delayPost);
    }

    /**
     * Shows the home possession with a random offset of -5 to +4 points: floor(10 * random) is 0
     * to 9, minus 5. Example: 55 becomes 50 to 59 and is passed on as 0.50 to 0.59.
     */
    private void setPossessionScale() {
        float poss = match.getPossession().getHome();
        double perc = -5.0 + Math.floor(10 * Math.random());
        poss += perc;

        if (liveMatchFrag != null && match != null) {
            ((LiveMatchFragment) liveMatchFrag).setScale(poss / 100.0f);

            // The tab fragment gets the same value only while the match tab is open.
            if (currentFragment instanceof MatchFragment)
                ((MatchFragment) currentFragment).setScale(poss / 100.0f);
        }
    }

    /**
     * Returns seconds, not milliseconds: the minute's comment count times the comment line length
     * in seconds, or 4.0 when the minute has no entry. Example: 3 comments at 2.5 s give 7.5.
     */
    private double matchMinuteDuration(int currentMatchTimerMinute) {
        double player_wait;
        MatchMinute matchMinute = this.match.getComments().get(currentMatchTimerMinute);
        if (matchMinute != null) {
            ArrayList<Comment> commentsInCurrentMinute = matchMinute.getCommentList();
            int numberOfCommentsInMatchMinute = commentsInCurrentMinute.size();
            player_wait = numberOfCommentsInMatchMinute * match.getCommentLineDurationInSec();
        } else {
            player_wait = 4.0;
        }
        return player_wait;
    }

    /**
     * Starts the live animation for a minute. -1 as the minute means the current one, and -1 as
     * the duration means matchMinuteDuration of that minute. The start is skipped when no bytes
     * are cached or an animation is still playing. lastPlayed is set before that check, so a
     * skipped minute is not retried.
     */
    @Override
    public void tryPlayLiveAction(int currentMatchTimerMinute, double commentLineDuration) {
        if (lastPlayed == currentMatchTimerMinute)
            return;

        if (currentMatchTimerMinute == -1)
            currentMatchTimerMinute = this.currentMatchTimerMinute;

        LiveMatchFragment liveFrg = ((LiveMatchFragment) liveMatchFrag);
        // After the early return, this test can fail only when -1 was replaced by a current minute
        // equal to lastPlayed. In that case the play data time is not reset.
        if (lastPlayed != currentMatchTimerMinute)
            liveFrg.resetTryPlayDataTime();

        lastPlayed = currentMatchTimerMinute;

        Integer min = currentMatchTimerMinute;
        if (liveData.get(min) != null) {
            Log.d("TEST GOAL DIF", "live Player is playing - " + liveFrg.isPlaying());
            if (!liveFrg.isPlaying()) {
                if (commentLineDuration == -1)
                    commentLineDuration = matchMinuteDuration(currentMatchTimerMinute);

                Log.d("TEST GOAL DIF", "dur = " + commentLineDuration + " ==>  " + min);
                liveFrg.playAnimation(getApplicationContext(), currentMatchTimerMinute, liveData.get(min).toArray(),
                        liveDataDecompresSize.get(min),
                        currentMatchTimerMinute > 45, commentLineDuration, liveDataAnimationDuration.get(min));

                // Assumes the minute has a comment entry. A live ending that contains score is
                // recorded for checkRegularity.
                Live live = match.getComments().get(currentMatchTimerMinute).getLive();
                if (live != null && live.getEnd().contains("score")) {
                    liveTestArray.add(currentMatchTimerMinute);
                }
            }
        }
    }

    /**
     * Runs on the UI thread, so it can be called from any thread. Blinking shows the overlay on
     * the live tab and starts its animation only if none is attached, so repeated calls do not
     * restart it. Stopping hides the overlay and detaches the animation.
     */
    @Override
    public void liveButtonBlinking(final boolean blink) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("MATCH_LIVE blink", "min = " + currentMatchTimerMinute + " | blink = " + blink);
                View overlay = liveMatchMatchItem.getOverlayView();

                overlay.setVisibility(blink ? View.VISIBLE : View.INVISIBLE);

                if (blink) {
                    if (liveMatchMatchItem.getOverlayView().getAnimation() == null)
                        overlay.startAnimation(AnimationUtils.loadAnimation(MatchActivity.this, R.anim.match_item_overlay_anim));
                } else {
                    overlay.clearAnimation();
                    overlay.setAnimation(null);
                }
            }
        });
    }


    /**
     * Handles one highlighted comment. For each of goal, injury, red card and yellow card present,
     * it posts an overview entry. A goal also raises the header score, and injuries and cards for
     * the user's team update that player's squad view. In the foreground it plays the whistle and
     * opens one dialog typed by the last kind matched, in the order goal, injury, red card, yellow
     * card, so a goal plus a yellow card gives a yellow_card dialog.
     */
    private void showHighlightsAndUpdateOverviewInTab(Map<String, HighlightItem> highlights, String team, String commentText, double duration, int matchMinute) {
        Log.d("TEST GOAL DIF", "show highlights " + team + " forMin = " + matchMinute + " H ===> " + Arrays.toString(highlights.entrySet().toArray()));
        String highlightType = "";

        if (highlights.containsKey("goal")) {
            highlightType = "goal";
            updateOverviewInTab(highlights, highlightType, team, matchMinute);
            if (team.equals("home")) {
                changeMatchResult(tvHomeGoalScoreInHeader);
            } else {
                changeMatchResult(tvAwayGoalScoreInHeader);
            }

            // Only logs when the goal minute or team disagrees with the goal list built from live
            // data. The score is raised either way.
            if (goalsOnMatch.get(matchMinute) == null) {
                Log.d("TEST GOAL DIF", "WRONG GOAL TIME " + matchMinute + " curTimerMIN = " + currentMatchTimerMinute + "    " + Log.getStackTraceString(new Exception()));
            } else if (team.compareTo(goalsOnMatch.get(matchMinute)) != 0) {
                Log.d("TEST GOAL DIF", "WRONG TEAM SCORE UPDATE!!! " + matchMinute + " curTimerMIN = " + currentMatchTimerMinute + "    " + Log.getStackTraceString(new Exception()));

            }
            highlightTestArray.add(matchMinute);
        }
        if (highlights.containsKey("injury")) {
            highlightType = "injury";
            updateOverviewInTab(highlights, highlightType, team, matchMinute);
            if (team.equals(match.getMyTeam())) {
                updatePlayerViewOnSquad(highlights, highlightType);
            }
        }
        if (highlights.containsKey("red_card")) {
            highlightType = "red_card";
            updateOverviewInTab(highlights, highlightType, team, matchMinute);
            if (team.equals(match.getMyTeam())) {
                updatePlayerViewOnSquad(highlights, highlightType);
            }
        }
        if (highlights.containsKey("yellow_card")) {
            highlightType = "yellow_card";
            updateOverviewInTab(highlights, highlightType, team, matchMinute);
            if (team.equals(match.getMyTeam())) {
                updatePlayerViewOnSquad(highlights, highlightType);
            }
        }

        if (WSApp.isForeground()) {
            if (highlights.containsKey("goal")) {
                // A goal crossfades back to the match theme before the whistle.
                SoundUtils.getInstance().crossFadeToTheme(R.raw.bck_match, this);
                SoundUtils.getInstance().playSound(R.raw.whistlebutton, this);
            } else
                SoundUtils.getInstance().playSound(R.raw.whistlebutton, this);

            try {
                // No dialog is shown while the activity is finishing. A failure to show it is
                // logged with the user id instead of thrown.
                if (!isFinishing()) {
                    HighlightDialog.getInstance(highlightType, team, commentText, duration)
                            .show(getSupportFragmentManager().beginTransaction(), "DIALOG_HIGHLIGHT");
                }
            } catch (Exception e) {
                Utils.crashlyticsLog("Highlight dialog can't be shown." +
                        " (UserID = " + WSPref.GENERAL.getPref().getString("user_id") + ")\n" + ExceptionUtils.getStackTrace(e));
            }
        }
    }


    /**
     * Raises the score text by one, for example "2" to "3", and pulses it. The text grows to 1.5
     * times over the first quarter of a comment line, then from three quarters it shrinks by 0.67,
     * ending near normal size (1.5 × 0.67 ≈ 1.0); fill-after keeps that last frame. With 2000 ms
     * lines it grows over 0–500 ms and shrinks over 1500–2000 ms. The device vibrates for 500 ms
     * only in the foreground.
     */
    private void changeMatchResult(TextView tvTeamGoalSctoreInHeader) {
        // The text must hold a plain integer, as setCurrentMatchResult sets it.
        tvTeamGoalSctoreInHeader.setText(Integer.toString(Integer.valueOf(tvTeamGoalSctoreInHeader.getText().toString()) + 1));

        AnimationSet animationSet = new AnimationSet(false);
        ScaleAnimation scaleIn = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleIn.setDuration((long) match.getCommentLineDurationInMiliSec() / 4L);
        animationSet.addAnimation(scaleIn);

        ScaleAnimation scaleOut = new ScaleAnimation(1, 0.67f, 1, 0.67f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleOut.setDuration((long) match.getCommentLineDurationInMiliSec() / 4L);
        scaleOut.setStartOffset((long) (3.0 * match.getCommentLineDurationInMiliSec() / 4.0));
        animationSet.addAnimation(scaleOut);

        animationSet.setFillAfter(true);
        tvTeamGoalSctoreInHeader.startAnimation(animationSet);

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (WSApp.isForeground())
            v.vibrate(500);
    }

    /**
     * Creates overview object and post in one dedicated tab
     * It will be add in overview list
     */
    private void updateOverviewInTab(Map<String, HighlightItem> highlights, String highlightType, String team, int min) {
        // Callers only pass a type that is a key of highlights, so highlightItem is not null here.
        HighlightItem highlightItem = highlights.get(highlightType);
        Overview overview = new Overview(min, highlightItem.getName(), team, highlightType);
        EventBusUpdateOverviewInTab eventBusUpdateOverviewInTab = new EventBusUpdateOverviewInTab(overview);
        EventBus.getDefault().post(eventBusUpdateOverviewInTab);
    }

    /**
     * Entry for the second-half kickoff, listed at minute 45 to match getOverviewHistory. The loop
     * posts it when minute 46 starts.
     */
    private void updateOverviewInTab(StartAction secondHalfAction) {
        Overview overviewStartActionFirstHalf = new Overview(45, getString(R.string.message_for_start_action) + secondHalfAction.getFcName(), secondHalfAction.getTeam(), "start_action");
        EventBusUpdateOverviewInTab eventBusUpdateOverviewInTab = new EventBusUpdateOverviewInTab(overviewStartActionFirstHalf);
        EventBus.getDefault().post(eventBusUpdateOverviewInTab);
    }


    /**
     * Update view on player in squad depending on the highlight type
     */
    private void updatePlayerViewOnSquad(Map<String, HighlightItem> highlights, String highlightType) {
        // Subscribers get the item's player id to find the player whose view changes.
        HighlightItem highlightItem = highlights.get(highlightType);
        EventBusUpdatePlayerView eventBusUpdatePlayerView = new EventBusUpdatePlayerView(highlightItem.getPlayerId(), highlightType);
        EventBus.getDefault().post(eventBusUpdatePlayerView);
    }


    /**
     * True for any minute with an entry, even one whose comment list is empty.
     */
    private boolean matchMinuteHasComment(int curMatchTime) {
        boolean contais = match.getComments().containsKey(curMatchTime);
        Log.d("TEST GOAL DIF", "minute has comment  ==>>>>> " + contais);
        return contais;
    }

    /**
     * Rebuilds the comments tab from minutes before the current one, one entry per minute with its
     * comment texts joined by spaces. The list is empty before kickoff. The break assumes
     * ascending minute order, as in setCurrentMatchResult. Example: at minute 10, minutes 0 to 9
     * that have entries are listed.
     */
    private ArrayList<com.garrevan.ws.models.Comment> getCommentHistory() {
        ArrayList<com.garrevan.ws.models.Comment> commentsForCommentTab = new ArrayList<>();
        if (currentMatchTimerMinute > 0) {
            Map<Integer, MatchMinute> map = match.getComments();

            Iterator i = map.entrySet().iterator();
            while (i.hasNext()) {
                //fetch the entry
                Map.Entry pair = (Map.Entry) i.next();

                MatchMinute matchMinute = (MatchMinute) pair.getValue();

                if (matchMinute.getMin() >= currentMatchTimerMinute)
                    break;

                ArrayList<Comment> comments = matchMinute.getCommentList();
                String concatenationComment = "";
                for (Comment comment : comments) {
                    concatenationComment = concatenationComment + comment.getText() + " ";

                }
                com.garrevan.ws.models.Comment commentForTab = new com.garrevan.ws.models.Comment(concatenationComment, matchMinute.getMin(), matchMinute.getTeam());
                commentsForCommentTab.add(commentForTab);
            }

        }

        return commentsForCommentTab;
    }


    /**
     * This method helps how to create one object which will hold all statistic data for one type
     * We will create new statistic and the rule is when next event comes one of each type we will increase that event for one
     *
     * @return Statistic list
     */
    private ArrayList<Statistic> getStatisticHistory() {
        // The possession row uses the match totals as percentages. The other rows start at 0 and
        // are counted from the minutes below.
        ArrayList<Statistic> statistics = new ArrayList<>();

        //first item is special for possession
        Statistic possession = new Statistic(match.getPossession().getHome() + "%", getString(R.string.possession), match.getPossession().getAway() + "%", "possession");
        Statistic assist = new Statistic("0", getString(R.string.assists), "0", "assist");
        Statistic shoot = new Statistic("0", getString(R.string.shoots), "0", "shoots");
        Statistic onTarget = new Statistic("0", getString(R.string.shoots_on_target), "0", "on_target");
        Statistic corners = new Statistic("0", getString(R.string.corners), "0", "corners");
        Statistic freeKick = new Statistic("0", getString(R.string.free_kicks), "0", "free_kick");
        Statistic fouls = new Statistic("0", getString(R.string.fouls), "0", "fouls");
        Statistic offsides = new Statistic("0", getString(R.string.offsides), "0", "offsides");
        Statistic saves = new Statistic("0", getString(R.string.saves), "0", "saves");
        Statistic yellowCard = new Statistic("0", getString(R.string.yellow_cards), "0", "yellow_card");
        Statistic redCard = new Statistic("0", getString(R.string.red_cards), "0", "red_card");
        if (currentMatchTimerMinute > 0) {
            Map<Integer, MatchMinute> map = match.getComments();
            Iterator i = map.entrySet().iterator();
            while (i.hasNext()) {
                //fetch the entry
                Map.Entry pair = (Map.Entry) i.next();

                MatchMinute matchMinute = (MatchMinute) pair.getValue();
                // Only minutes before the current one count, and the walk stops at the first later
                // minute.
                if (matchMinute.getMin() > currentMatchTimerMinute - 1)
                    break;

                String team = matchMinute.getTeam();
                Map<String, Integer> stats = matchMinute.getStats();
                Iterator j = stats.entrySet().iterator();

                // Each statistic key present in a minute counts once for that minute; the mapped
                // number is not read. Example: {"shoots": 2, "corners": 1} in a home minute adds
                // one shot and one corner to home. Unknown keys are ignored.
                while (j.hasNext()) {
                    Map.Entry pairStat = (Map.Entry) j.next();
                    String statisticType = (String) pairStat.getKey();

                    switch (statisticType) {
                        case "assist":
                            increaseStatistic(assist, team);
                            break;
                        case "shoots":
                            increaseStatistic(shoot, team);
                            break;
                        case "on_target":
                            increaseStatistic(onTarget, team);
                            break;
                        case "corners":
                            increaseStatistic(corners, team);
                            break;
                        case "free_kick":
                            increaseStatistic(freeKick, team);
                            break;
                        case "fouls":
                            increaseStatistic(fouls, team);
                            break;
                        case "offsides":
                            increaseStatistic(offsides, team);
                            break;
                        case "saves":
                            increaseStatistic(saves, team);
                            break;
                        case "yellow_card":
                            increaseStatistic(yellowCard, team);
                            break;
                        case "red_card":
                            increaseStatistic(redCard, team);
                            break;
                    }

                }
            }
        }

        // Rows are added in a fixed order with possession first, whatever order the events came
        // in.
        statistics.add(possession);
        statistics.add(assist);
        statistics.add(shoot);
        statistics.add(onTarget);
        statistics.add(corners);
        statistics.add(freeKick);
        statistics.add(fouls);
        statistics.add(offsides);
        statistics.add(saves);
        statistics.add(yellowCard);
        statistics.add(redCard);

        return statistics;
    }

    /**
     * Adds one to the minute's team, except for saves, which go to the other team. Example: a home
     * minute with saves raises the away value, and a home minute with fouls raises the home value.
     */
    private void increaseStatistic(Statistic statistic, String team) {
        Log.d("Statistic_in_match", "team : " + team + " statistic happen: " + statistic.getType() + " min: " + (currentMatchTimerMinute - 1));
        if (!statistic.getType().equals("saves")) {
            if (team.equals("home")) {
                statistic.increaseHomeValue();
            } else {
                statistic.increaseAwayValue();
            }
        } else {
            if (team.equals("home")) {
                statistic.increaseAwayValue();
            } else {
                statistic.increaseHomeValue();
            }
        }
    }

    /**
     * Rebuilds the overview tab: the first-half kickoff at minute 1, the second-half kickoff at 45
     * once past minute 45, and one entry per highlighted comment from minutes before the current
     * one. Every substitution in match.getSubs is added too, and the list is sorted with
     * Overview's own ordering.
     */
    public ArrayList<Overview> getOverviewHistory() {
        ArrayList<Overview> overviews = new ArrayList<>();

        StartAction startActionFirstHalf = match.getStartActions().getFirstHalf();
        Overview overviewStartActionFirstHalf = new Overview(1, getString(R.string.message_for_start_action) + startActionFirstHalf.getFcName(), startActionFirstHalf.getTeam(), "start_action");
        overviews.add(overviewStartActionFirstHalf);

        if (currentMatchTimerMinute > 0) {
            Map<Integer, MatchMinute> map = match.getComments();
            if (currentMatchTimerMinute > 45) {
                StartAction startActionSecondHalf = match.getStartActions().getSecondHalf();
                Overview overviewStartActionSecondHalf = new Overview(45, getString(R.string.message_for_start_action) + startActionSecondHalf.getFcName(), startActionSecondHalf.getTeam(), "start_action");
                overviews.add(overviewStartActionSecondHalf);
            }

            // Looks minutes up by key from 0 to one below the current minute, so map order does
            // not matter here.
            for (int min = 0; min <= currentMatchTimerMinute - 1; min++) {
                Integer minKey = min;
                if (map.containsKey(minKey)) {
                    MatchMinute matchMinute = map.get(minKey);

                    String team = matchMinute.getTeam();
                    ArrayList<Comment> matchMinuteCommentList = matchMinute.getCommentList();

                    for (Comment comment : matchMinuteCommentList) {
                        Map<String, HighlightItem> mapHighlights = comment.getHighlights();
                        if (!mapHighlights.isEmpty()) {
                            // One entry per highlighted comment even when it carries several
                            // kinds. The first kind in the order goal, injury, red card, yellow
                            // card, substitution is used.
                            Overview overview = null;
                            if (mapHighlights.containsKey("goal")) {
                                overview = new Overview(matchMinute.getMin(), mapHighlights.get("goal").getName(), team, "goal");
                            } else if (mapHighlights.containsKey("injury")) {
                                overview = new Overview(matchMinute.getMin(), mapHighlights.get("injury").getName(), team, "injury");
                            } else if (mapHighlights.containsKey("red_card")) {
                                overview = new Overview(matchMinute.getMin(), mapHighlights.get("red_card").getName(), team, "red_card");
                            } else if (mapHighlights.containsKey("yellow_card")) {
                                overview = new Overview(matchMinute.getMin(), mapHighlights.get("yellow_card").getName(), team, "yellow_card");
                            } else if (mapHighlights.containsKey("substitution")) {
                                overview = new Overview(matchMinute.getMin(), mapHighlights.get("substitution").getName(), team, "substitution");
                            }
                            overviews.add(overview);
                        }
                    }
                }
            }

        }
        // A substitution is added for every minute the map holds, with the minute parsed from the
        // key. The HTML shows the incoming player in green, a line break, then the outgoing player
        // in red.
        Map<String, Substitution> subs = match.getSubs();

        for (Map.Entry<String, Substitution> stringSubstitutionEntry : subs.entrySet()) {
            Substitution substitution = stringSubstitutionEntry.getValue();

            int min = Integer.parseInt(stringSubstitutionEntry.getKey());

            String text = "\'" + stringSubstitutionEntry.getKey() + " <font color=#6B8A41>"
                    + substitution.getInPlayerName() + "<br>&#160;&#160;&#160;&#160;</font> <font color=#B31A2E>"
                    + substitution.getOutPlayerName() + "</font>";

            Spanned htmText = Html.fromHtml(text);
            Overview overview = new Overview(min, htmText, substitution.getTeam(), "substitution");
            overviews.add(overview);
        }
        Collections.sort(overviews);

        return overviews;
    }


    /**
     * Back jersey of the side that is not the user's. Also refreshes the myTeam field.
     */
    private String getOpponentJersey() {
        myTeam = match.getMyTeam();
        TeamDetails teamHomeDetails = match.getHomeTeamDetails();
        TeamDetails teamAwayDetails = match.getAwayTeamDetails();
        String jerseyOpponent;
        if (myTeam.equals("home")) {
            jerseyOpponent = teamAwayDetails.getJerseyBack();
        } else {
            jerseyOpponent = teamHomeDetails.getJerseyBack();
        }
        return jerseyOpponent;
    }

    public int getCurrentMatchTimerMinute() {
        return currentMatchTimerMinute;
    }

    public Match getMatch() {
        return match;
    }

    /**
     * Installs a match and derives everything computed from it, in an order that matters.
     * Movements are sorted and red cards collected first because fetchLiveMatchData's segment
     * logic reads both. Then the live fragment gets the match, live data is requested and goal
     * minutes are recorded for the diagnostics.
     */
    public void setMatch(Match match, boolean recreateLiveData) {
        this.match = match;
        sortMovements();
        populateRedCardsData();

        ((LiveMatchFragment) liveMatchFrag).setMatch(match);
        fetchLiveMatchData(recreateLiveData);

        createMatchGoalInfo();
    }

    /**
     * Leaves movements in descending minute order, so 0, 60, 30 becomes 60, 30, 0. getFormation
     * relies on this to find the latest change first, and findGenerateToMinute walks the list from
     * the end.
     */
    private void sortMovements() {
        Collections.sort(match.getMovements(), new Comparator<FormationChange>() {
            @Override
            public int compare(FormationChange formationChange, FormationChange t1) {
                return formationChange.getMin() - t1.getMin();
            }
        });

        Collections.reverse(match.getMovements());
    }


    /**
     * Maps minute to scoring team for minutes whose live sequence ends in a score.
     * goalsOnMatchTimings holds those minutes in ascending order for binary search.
     */
    TreeMap<Integer, String> goalsOnMatch = new TreeMap<Integer, String>();
    ArrayList<Integer> goalsOnMatchTimings = new ArrayList<Integer>();

    /**
     * Collects goal minutes from the live data only; nothing here reads the comment highlights.
     */
    private void createMatchGoalInfo() {
        Set<Map.Entry<Integer, MatchMinute>> comm = match.getComments().entrySet();
        com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();
        for (Map.Entry<Integer, MatchMinute> entry : comm) {
            Live ll = entry.getValue().getLive();
            if (ll != null && ll.getEnd().contains("score")) {
                goalsOnMatch.put(entry.getKey(), entry.getValue().getTeam());

                sb.append(entry.getKey() + " - " + entry.getValue().getTeam() +"\n");
            }
        }
        Log.d("TEST GOAL DIF", "GOALS ON MATCH = " + sb.toString());

        goalsOnMatchTimings.addAll(goalsOnMatch.keySet());
    }

    /**
     * Players of either side for whom shouldSkipMatch is true for this match type get negative
     * keys, counting down from -1. Each red card highlight adds its minute with the player's id.
     * Negative keys sort first, and isInRedCardData stops at the first key at or past the segment
     * end. So skipping players are left out of every segment, and a red-carded player drops out of
     * segments ending after the card minute.
     */
    private void populateRedCardsData() {
        redCardData = new TreeMap<Integer, Integer>();
        int negativeHelper = -1;
        ArrayList<Player> myTeam = match.getTeam().getFirst();
        for (Player player : myTeam) {
            if (player.getInfo().shouldSkipMatch((match.getMatch_type()))) {
                redCardData.put(negativeHelper--, player.getId());
            }
        }

        ArrayList<Opponent> oppTeam = match.getOpponentList();
        for (Opponent player : oppTeam) {
            if (player.getInfo().shouldSkipMatch((match.getMatch_type()))) {
                redCardData.put(negativeHelper--, player.getId());
            }
        }

        Set<Map.Entry<Integer, MatchMinute>> commSet = match.getComments().entrySet();
        for (Map.Entry<Integer, MatchMinute> curM : commSet) {
            MatchMinute matchMin = curM.getValue();
            for (Comment comm : matchMin.getCommentList()) {
                HighlightItem red = comm.getHighlights().get("red_card");
                if (red != null) {
                    // The red card item's player id is a string, parsed to compare with the
                    // integer player ids.
                    redCardData.put(curM.getKey(), Integer.parseInt(red.getPlayerId()));
                }
            }
        }
    }


    /**
     * Requests live animation data for every minute with a usable live sequence. The request
     * carries the minutes, the sequences, the left and right formations per sequence and the
     * jersey data, and cacheLiveData caches the byte response. Nothing is sent when no minute
     * qualifies.
     */
    private void fetchLiveMatchData(boolean recreateLiveData) {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        String client_type = "android";

        // While the counter is 0 it takes the server's current minute, with -1 mapped to 0.
        // startMatchTimer later sets it again from the match.
        if (currentMatchTimerMinute == 0)
            currentMatchTimerMinute = match.getCurrMin() == -1 ? 0 : match.getCurrMin();

        // Filled by calculateFormation: for each segment end minute, the position codes used in
        // that segment mapped to shirt numbers. It is sent as JSON after both jersey images.
        HashMap<Integer, HashMap<Integer, String>> shirtNumData = new HashMap<>();
        com.badlogic.gdx.utils.StringBuilder minutesBuilder = new com.badlogic.gdx.utils.StringBuilder();
        // Also fills minutesBuilder and resets the live-data maps, so it must run before the
        // request is built.
        String[] seqForGenerator = calculateSequence(minutesBuilder);

        // The maps are already cleared at this point, so with no sequences no minute plays live.
        if (seqForGenerator.length == 0)
            return;

        // The formation arrays are built over the same segments and counts as the sequences, so
        // element i of each array belongs to sequence i.
        WSApp.getLiveMatchApi().live(userId, apiKey, client_type,
                match.getMyTeam(), Boolean.toString(recreateLiveData),
                minutesBuilder.toString().trim(),
                calculateFormation(true, shirtNumData),
                calculateFormation(false, shirtNumData),
                formJerseyData(new Gson().toJson(shirtNumData)),
                seqForGenerator,
                new retrofit.Callback<byte[]>() {
                    @Override
                    public void success(byte[] data, Response response) {
                        cacheLiveData(data);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure only a log is written. The requested minutes keep their null
                        // placeholders, so the loop treats them as having no live data.
                        Utils.crashlyticsLog(error.getMessage());
                    }
                });
    }

    /**
     * Joins the home jersey, the away jersey and the shirt-number JSON with "<>" separators.
     */
    private String formJerseyData(String jerseyNumbers) {
        return match.getHomeTeamDetails().getJersey() + "<>"
                + match.getAwayTeamDetails().getJersey() + "<>"
                + jerseyNumbers;
    }


    /**
     * Cuts the match into segments with findGenerateToMinute, starting at 0 and stopping once a
     * segment reaches LAST_MINUTE, and collects each segment's sequences. Example: a formation
     * change at 20 and a red card at 30 give the segments [0,20), [20,30), [30,46) and [46,91).
     */
    private String[] calculateSequence(com.badlogic.gdx.utils.StringBuilder minutesBuilder) {
        // Clearing here drops placeholders and bytes from any earlier request.
        liveData.clear();
        liveDataDecompresSize.clear();
        liveDataAnimationDuration.clear();

        ArrayList<String> sequenceArray = new ArrayList<String>();
        int toMinute = findGenerateToMinute(0);
        ArrayList<String> seqTemp = prepareSequences(0, toMinute, minutesBuilder);
        sequenceArray.addAll(seqTemp);
        while (toMinute != LAST_MINUTE) {
            int fromMinute = toMinute;
            toMinute = findGenerateToMinute(fromMinute);
            seqTemp = prepareSequences(fromMinute, toMinute, minutesBuilder);
            sequenceArray.addAll(seqTemp);
        }

        return sequenceArray.toArray(new String[sequenceArray.size()]);
    }

    /**
     * Builds one formation string per sequence for the left or right side. Each segment's
     * formation is repeated as many times as that segment sends sequences, so this array lines up
     * with calculateSequence's result.
     */
    private String[] calculateFormation(boolean left, HashMap<Integer, HashMap<Integer, String>> shirtNumData) {
        ArrayList<String> formationArray = new ArrayList<String>();
        int toMinute = findGenerateToMinute(0);
        // countLiveComments applies the same filter as prepareSequences, which keeps the counts
        // equal.
        int countLive = countLiveComments(0, toMinute);

        String formationTemp = prepareFormation(left, 0, toMinute, shirtNumData);
        for (int i = 0; i < countLive; ++i) {
            formationArray.add(formationTemp);
        }
        while (toMinute != LAST_MINUTE) {
            int fromMinute = toMinute;
            toMinute = findGenerateToMinute(fromMinute);

            countLive = countLiveComments(fromMinute, toMinute);
            formationTemp = prepareFormation(left, fromMinute, toMinute, shirtNumData);

            for (int i = 0; i < countLive; ++i) {
                formationArray.add(formationTemp);
            }
        }

        return formationArray.toArray(new String[formationArray.size()]);
    }

    /**
     * Counts minutes in [fromMinute, toMinute) that have live data whose sequence is not dirty,
     * the same minutes prepareSequences sends. Minutes with no MatchMinute are skipped.
     */
    private int countLiveComments(int fromMinute, int toMinute) {
        int cnt = 0;
        Gson gson = new Gson();
        for (int i = fromMinute; i < toMinute; ++i) {
            MatchMinute minute = this.match.getComments().get(i);
            if (minute == null)
                continue;

            if (minute.getLive() != null && !isDirty(sequenceJson(minute, toMinute, gson)))
                ++cnt;
        }

        return cnt;
    }

    /** The minute's live sequence, adapted to the segment ending at toMinute, as JSON. */
    private String sequenceJson(MatchMinute minute, int toMinute, Gson gson) {
        // adaptSequence turns the player numbers into position codes for the side the team plays
        // on in that minute.
        Live live = new Live(minute.getLive());
        adaptSequence(toMinute, minute.getMin(), live, minute.getTeam());
        return gson.toJson(live);
    }

    /**
     * Lists the position codes of one side for the segment [fromMinute, toMinute). A code is the
     * field position minus 1, plus 100 on the right side, and players out before toMinute are left
     * out. Each code's shirt number is stored under toMinute. Example: field position 7 gives 6 on
     * the left and 106 on the right, and the result looks like "0 3 6".
     */
    private String prepareFormation(boolean left, int fromMinute, int toMinute, HashMap<Integer, HashMap<Integer, String>> shirtNumData) {
        Log.d("PREPARE FORMATION", left + " range(" + fromMinute + " - " + toMinute + ")");
        if (!shirtNumData.containsKey(toMinute))
            shirtNumData.put(toMinute, new HashMap<Integer, String>());

        HashMap<Integer, String> jerseyData = shirtNumData.get(toMinute);
        // A segment counts as first half when it starts at or before minute 45.
        boolean firstHalf = fromMinute <= 45;
        boolean myTeamHome = match.getMyTeam().equals("home");
        boolean isMyTeamSide = sideLogic(left, myTeamHome, firstHalf);
        ArrayList<? extends Serializable> team = getFormation(isMyTeamSide, left, firstHalf, fromMinute);

        com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
        for (Object plr : team) {
            if (plr instanceof Player) {
                if (!isInRedCardData(toMinute, ((Player) plr).getId())) {
                    int posOnField = (((Player) plr).getField_position() - 1) + (left ? 0 : 100);
                    builder.append(Integer.toString(posOnField)).append(' ');
                    jerseyData.put(posOnField, getShirtForPlayer(true, ((Player) plr).getId()));
                }
            } else if (plr instanceof Opponent) {
                if (!isInRedCardData(toMinute, ((Opponent) plr).getId())) {
                    int posOnField = (((Opponent) plr).getFieldPosition() - 1) + (left ? 0 : 100);
                    builder.append(Integer.toString(posOnField)).append(' ');
                    jerseyData.put(posOnField, getShirtForPlayer(false, ((Opponent) plr).getId()));
                }
            }
        }

        Log.d("PREPARE FORMATION", " formation = " + builder.toString().trim());
        return builder.toString().trim();
    }

    /**
     * Finds a shirt number by id in the first team or the opponent list, then in the substitutions
     * as the player coming in or going out. Returns null when the id appears nowhere.
     */
    private String getShirtForPlayer(boolean myTeam, int id) {
        if (myTeam) {
            for (Player player : match.getTeam().getFirst())
                if (player.getId() == id)
                    return player.getShirt_number();
        } else {
            for (Opponent player : match.getOpponentList())
                if (player.getId() == id)
                    return player.getShirtNumber();
        }

        Set<Map.Entry<String, Substitution>> set = match.getSubs().entrySet();
        for (Map.Entry<String, Substitution> entry : set) {
            Substitution sub = entry.getValue();
            if (sub.getInId() == id)
                return sub.getIn_shirt_number();
            else if (sub.getOutId() == id)
                return sub.getOut_shirt_number();
        }

        return null;
    }

    /**
     * movements are in descending minute order, so the first change at or before fromMinute that
     * belongs on this side is the latest one. Home plays on the left in the first half and on the
     * right in the second, and away the opposite way. Without such a change, the side's starting
     * list is used.
     */
    private ArrayList<? extends Serializable> getFormation(boolean isMyTeamSide, boolean left, boolean firstHalf, int fromMinute) {
        ArrayList<FormationChange> movements = match.getMovements();
        for (FormationChange entry : movements) {
            if (entry.getMin() <= fromMinute && entry.getTeam().contains("home") && left && firstHalf) {
                return entry.getFormation();
            } else if (entry.getMin() <= fromMinute && entry.getTeam().contains("home") && !left && !firstHalf) {
                return entry.getFormation();
            } else if (entry.getMin() <= fromMinute && entry.getTeam().contains("away") && !left && firstHalf) {
                return entry.getFormation();
            } else if (entry.getMin() <= fromMinute && entry.getTeam().contains("away") && left && !firstHalf) {
                return entry.getFormation();
            }
        }

        return isMyTeamSide ? match.getTeam().getFirst() : match.getOpponentList();
    }

    /**
     * Returns the players of one side still on the pitch for a segment ending at toMinute. The
     * half is taken from the current minute, not from toMinute.
     */
    @Override
    public ArrayList<Object> getPlayers(boolean left, int toMinute) {
        boolean firstHalf = currentMatchTimerMinute <= 45;
        boolean myTeamHome = match.getMyTeam().equals("home");
        ArrayList<? extends Serializable> team;
        if (sideLogic(left, myTeamHome, firstHalf))
            team = match.getTeam().getFirst();
        else
            team = match.getOpponentList();

        ArrayList<Object> ret = new ArrayList<Object>();
        for (Object plr : team) {
            if (plr instanceof Player) {
                if (!isInRedCardData(toMinute, ((Player) plr).getId()))
                    ret.add(plr);
            } else if (plr instanceof Opponent) {
                if (!isInRedCardData(toMinute, ((Opponent) plr).getId()))
                    ret.add(plr);
            }

        }

        return ret;
    }

    /**
     * Returns the end of the segment that starts at fromMinute. That is the first red card minute
     * after it, cut to 46 in the first half, or else 46 or LAST_MINUTE. The result is then moved
     * earlier to the first formation change inside the range. Example with red cards at 30 and 70
     * and changes at 20 and 60: from 0 it gives 20, then 30, 46, 60, 70 and 91.
     */
    private int findGenerateToMinute(int fromMinute) {
        boolean firstHalf = fromMinute <= 45;

        //ascending sort
        int ret = -1;
        Set<Map.Entry<Integer, Integer>> redCardSet = redCardData.entrySet();
        // redCardData is a TreeMap, so its entries come in ascending key order. The first key
        // above fromMinute sets ret and ends the walk. A key past 45 in the first half clamps the
        // result to 46.
        for (Map.Entry<Integer, Integer> redCardEntry : redCardSet) {
            if (redCardEntry.getKey() > fromMinute) {
                if (firstHalf && redCardEntry.getKey() > 45) {
                    ret = 46;
                } else {
                    ret = redCardEntry.getKey();
                }
                break;
            }
        }

        if (ret == -1) {
            if (firstHalf)
                ret = 46;
            else
                ret = LAST_MINUTE;
        }

        // movements are sorted descending, so walk them from the end
        ArrayList<FormationChange> moments = match.getMovements();
        // Walking from the end visits changes in ascending order, so the first one strictly
        // between fromMinute and ret is the earliest one.
        for (int i = moments.size() - 1; i >= 0; --i) {
            Integer val = moments.get(i).getMin();
            if (val > fromMinute && val < ret) {
                ret = val;
                break;
            }
        }

        return ret;
    }


    /**
     * Parses the response as back-to-back records, each starting with a flag byte. Flag 10: one
     * more byte, then big-endian fields (a float duration, an int minute, an int uncompressed
     * length, an int compressed size) and that many bytes, stored under the minute. Flag 15: an
     * int size and that many bytes, which are skipped. Any other flag advances one byte. Example:
     * a flag 10 record at 0 with size 100 ends at 118.
     */
    private void cacheLiveData(byte[] data) {
        if (data == null || data.length == 0)
            return;

        int cursor = 0;
        while (cursor < data.length) {
            byte flag = data[cursor++];
            int comprSize;

            if (flag == 10) {
                ++cursor;
                float animationDuration = ByteBuffer.wrap(data, cursor, 4).getFloat();
                int tag = ByteBuffer.wrap(data, cursor + 4, 4).getInt();
                int jsonLen = ByteBuffer.wrap(data, cursor + 8, 4).getInt();
                comprSize = ByteBuffer.wrap(data, cursor + 12, 4).getInt();

                ByteArray bd = new ByteArray();
                bd.addAll(data, cursor + 16, comprSize);
                liveData.put(tag, bd);
                liveDataDecompresSize.put(tag, jsonLen);
                liveDataAnimationDuration.put(tag, animationDuration);

                cursor = cursor + 16 + comprSize;

            } else if (flag == 15) {
                comprSize = ByteBuffer.wrap(data, cursor, 4).getInt();
                cursor += 4 + comprSize;
            }
        }
    }

    /**
     * Returns, in map order, the JSON of every minute in [fromMin, toMinute) that has a live
     * sequence which is not dirty, with quotes removed inside its first bracketed array. Each kept
     * minute gets a null placeholder in liveData and is appended to minutesBuilder, so the nth
     * minute listed matches the nth sequence.
     */
    private ArrayList<String> prepareSequences(int fromMin, int toMinute, com.badlogic.gdx.utils.StringBuilder minutesBuilder) {
        Log.d("PREPARE SEQUENCE", "range(" + fromMin + " - " + toMinute + ")");
        Map<Integer, MatchMinute> map = match.getComments();
        ArrayList<String> filtered = new ArrayList<String>();
        Gson gson = new Gson();
        for (Map.Entry<Integer, MatchMinute> entry : map.entrySet()) {
            MatchMinute matchMinute = entry.getValue();
            Integer min = entry.getKey();
            int minInt = min;
            if (matchMinute.getLive() != null) {
                if (minInt >= fromMin && minInt < toMinute) {
                    String json = sequenceJson(matchMinute, toMinute, gson);
                    if (!isDirty(json)) {
                        json = removeSpecChars(json);
                        filtered.add(json);
                        liveData.put(min, null);

                        minutesBuilder.append(min).append(' ');
                        Log.d("PREPARE SEQUENCE", matchMinute.getTeam() + " - " + min + " = " + json);
                    }
                }
            }
        }

        return filtered;
    }

    /**
     * Turns each player number into the position code used by prepareFormation: minus 1, plus 100
     * when the team plays on the right, which is home in the second half and away in the first.
     * Example: player 9 gives 108 for home at minute 50, 108 for away at minute 20, and 8 for home
     * at minute 20.
     */
    private void adaptSequence(int toMinute, int min, Live live, String team) {
        Log.d("PREPARE SEQUENCE", "adapt seq - " + min + " == " + live.getSeq());
        for (int i = 0; i < live.getSeq().size(); ++i) {
            int plr = live.getSeq().get(i);
            plr--;
            if (!(team.equals("away") == min > 45)) {
                plr += 100;
            }

            live.getSeq().set(i, plr);
        }
    }

    private int getPlayerId(String team, Integer plrNumPos) {
        if (team.equals("home")) {
            for (Player plr : match.getTeam().getFirst()) {
                if (plr.getField_position() == plrNumPos)
                    return plr.getId();
            }
        } else {
            for (Opponent plr : match.getOpponentList()) {
                if (plr.getFieldPosition() == plrNumPos)
                    return plr.getId();
            }
        }

        return -1;
    }

    /**
     * Removes double quotes inside the first [...] of the JSON, so ["a","b"] becomes [a,b]. The
     * JSON must contain a bracketed array.
     */
    private String removeSpecChars(String seq) {
        com.badlogic.gdx.utils.StringBuilder builde = new com.badlogic.gdx.utils.StringBuilder(seq);
        String str = builde.substring(builde.indexOf("["), builde.indexOf("]") + 1).replace("\"", "");
        builde.replace(builde.indexOf("["), builde.indexOf("]") + 1, str);
        return builde.toString();
    }

    /**
     * A sequence is dropped when it contains an empty array or any of the listed markers.
     */
    private boolean isDirty(String seq) {
        String[] unwonted = {"[]", "FKL", "FKR", "CORL", "CORR"};
        for (String unw : unwonted)
            if (seq.contains(unw))
                return true;

        return false;
    }

    /**
     * True when the given side belongs to the user's team. The home team is on the left in the
     * first half, and the sides swap in the second. Example: user at home, left side, first half
     * gives true; the same in the second half gives false.
     */
    private boolean sideLogic(boolean left, boolean myTeamHome, boolean firstHalf) {
        boolean logic = left == myTeamHome;
        if (!firstHalf)
            logic = !logic;

        return logic;
    }

    /**
     * Walks the red card entries in ascending minute order and stops at the first minute at or
     * past toMinute, so only earlier cards and the negative skip entries count. Example: a red
     * card at 30 for player 12 keeps him in the segment ending at 30 and removes him from the one
     * ending at 46.
     */
    private boolean isInRedCardData(int toMinute, int plrId) {
        Set<Map.Entry<Integer, Integer>> redCardSet = redCardData.entrySet();
        for (Map.Entry<Integer, Integer> entry : redCardSet) {
            if (entry.getKey() >= toMinute) {
                return false;
            } else if (entry.getValue() == plrId) {
                return true;
            }
        }

        return false;
    }

    /**
     * The flag is inverted: true hides the loading overlay and false shows it.
     */
    public void setInitLoading(boolean visible) {
        if (visible)
            rlLoading.setVisibility(View.GONE);
        else
            rlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the match. With isMatchInProgress false this is the first load: the loading overlay
     * stays until the response, then the header is filled, the loop starts and the socket
     * connects. With true it is a reload after a socket refresh: the match and its derived data
     * are replaced, and the opponent squad is broadcast again when the substitution was the
     * opponent's. A response without a team shows the match-in-progress panel.
     */
    private void getMatchFromServer(final boolean isMatchInProgress, final LinkedHashMap<String, String> substitution) {
        tvLoading.setText(R.string.loading_match_data);
        if (!isMatchInProgress) {
            setInitLoading(false);
        }

        WSApp.getApi().getMatch(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"), clientType, new retrofit.Callback<Match>() {
                    @Override
                    public void success(Match matchResponse, Response response) {
                        if (matchResponse.getTeam() != null) {
                            // Rebuilt on each load, so spinner positions match the newest bubble
                            // list.
                            messagesMap = new HashMap<>();
                            messageString = new ArrayList<>();
                            for (MessageBubbles messageBubbles : matchResponse.getMessage_bubbles()) {
                                messagesMap.put(messageBubbles.getText(), messageBubbles.getId());
                                messageString.add(messageBubbles.getText());
                            }

                            // Replacing the match also clears and re-requests the cached live
                            // animations.
                            setMatch(matchResponse, false);
                            liveMatchFrag = LiveMatchFragment.getInstance(getSupportFragmentManager(), match);

                            try {
                                Context context = MatchActivity.this.getApplication().getBaseContext();
                                adapter = new CustomAdapter(context, R.layout.rv_chat_item, messageString);
                                matchResponse.getHomeTeamDetails().getName();
                                // Only the user's own spinner is shown and given the adapter. The
                                // user's own message views are hidden, since the bubbles shown are
                                // always the opponent's.
                                if (!adapterInitialized) {
                                    myTeam = match.getMyTeam();
                                    if (myTeam.equals("home")) {
                                        sChatAway.setVisibility(View.INVISIBLE);
                                        tvHomeTeamMessage1.setVisibility(View.INVISIBLE);
                                        tvHomeTeamMessage2.setVisibility(View.INVISIBLE);
                                        sChatHome.setVisibility(View.VISIBLE);
                                        sChatHome.setAdapter(adapter);
                                        adapterInitialized = true;
                                    } else if (myTeam.equals("away")) {
                                        sChatHome.setVisibility(View.INVISIBLE);
                                        tvAwayTeamMessage1.setVisibility(View.INVISIBLE);
                                        tvAwayTeamMessage2.setVisibility(View.INVISIBLE);
                                        sChatAway.setVisibility(View.VISIBLE);
                                        sChatAway.setAdapter(adapter);
                                        adapterInitialized = true;
                                    }
                                }

                            } catch (Exception e) {
                                Log.e("error", e.toString());
                            }

                            populateSubsNumberData();
                            // The event carries the in-progress flag alongside the match.
                            EventBusTransferMatch eventBusTransMatch = new EventBusTransferMatch(match, isMatchInProgress);
                            EventBus.getDefault().post(eventBusTransMatch);

                            if (!isMatchInProgress) {
                                setInitLoading(true);
                                populateDataInMatchHeader(match.getHomeTeamDetails(), match.getAwayTeamDetails(), match.getAttendance(), match.getOnline());
                                startMatchTimer(match.getCurrMin());
                                if (!connection.isConnected())
                                    connection.connect(socketUri, socketHandler);
                            } else {
                                // substitution is non-null only on this path, coming from the
                                // socket's refresh command.
                                if (!match.getMyTeam().equals(substitution.get("team"))) {
                                    EventBusUpdateOpponentSquad eventBusUpdateOpponentSquad = new EventBusUpdateOpponentSquad(match.getOpponentList());
                                    EventBus.getDefault().post(eventBusUpdateOpponentSquad);
                                }

                            }
                        } else {
                            rlMatchInProgress.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Sets the retry button to reload the match. An error message equal to
                        // "17" also shows the no-match panel.
                        whichApiCallCanRetry = 1;
                        if ("17".equals(error.getLocalizedMessage())) {
                            rlNoMatch.setVisibility(View.VISIBLE);
                            tvNoMatch.setText("No match!");
                        }
                        Utils.handleErrorResponse(error.getLocalizedMessage(), MatchActivity.this, flContainer, rlLoading, rlNetworkRetry);

                    }
                });

    }


    /**
     * Posts the current minute together with the match's condition data.
     */
    private void decreaseCondition() {
        EventBusUpdateCondition eventBusUpdateCondition = new EventBusUpdateCondition(currentMatchTimerMinute, match.getCondition());

        EventBus.getDefault().post(eventBusUpdateCondition);
    }

    /**
     * Posts the current minute together with the match's morale data.
     */
    private void decreaseMoral() {
        EventBusUpdateMoral eventBusUpdateMoral = new EventBusUpdateMoral(currentMatchTimerMinute, match.getMoral());
        EventBus.getDefault().post(eventBusUpdateMoral);
    }

    /**
     * Fetches the opponent squad, stores it in the match and broadcasts it. On failure, the retry
     * button is set to reload the match.
     */
    private void refreshOpponentEventSocket() {
        WSApp.getApi().getOpponentSquad(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "android", new retrofit.Callback<OpponentSquad>() {
            @Override
            public void success(OpponentSquad opponentSquad, Response response) {
                match.setOpponentList(opponentSquad.getOpponentList());
                EventBusUpdateOpponentSquad eventBusUpdateOpponentSquad = new EventBusUpdateOpponentSquad(opponentSquad.getOpponentList());
                EventBus.getDefault().post(eventBusUpdateOpponentSquad);
            }

            @Override
            public void failure(RetrofitError error) {

                whichApiCallCanRetry = 1;
                Utils.handleErrorResponse(error.getLocalizedMessage(), MatchActivity.this, flContainer, rlLoading, rlNetworkRetry);

            }
        });
    }

    /**
     * EventBus calls this for the event while the activity is registered. It shows the retry panel
     * unless a dialog is already up.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        if (!BaseDialog.isDialogShown) {
            rlNetworkRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    /**
     * Reloads the match after a substitution event from the socket.
     */
    private void refreshMatchEventSocket(LinkedHashMap<String, String> substitution) {
        getMatchFromServer(true, substitution);
    }

    /**
     * Any team value other than home marks the away side as online.
     */
    private void refreshOnlineEventSocket(String team) {
        if (team.equals("home")) {
            vHomeOnlineStatus.setBackgroundResource(R.drawable.online_bck);
        } else {
            vAwayOnlineStatus.setBackgroundResource(R.drawable.online_bck);
        }
    }

    /**
     * in this metho we update TAB for opponent substitution
     * main goal of this method is to parse substitution in form we want to show in TAB Overview
     */
    private void updateOpponentSubInOverviewTab(int currentMin, String playerNameIn, String playerNameOut, String team) {
        // Uses the same HTML layout as the substitution entries in getOverviewHistory, posted for
        // the given minute.
        String text = "'" + currentMin + " <font color=#6B8A41>" + playerNameIn + "<br>&#160;&#160;&#160;&#160;&#160;&#160;</font> <font color=#B31A2E>" + playerNameOut + "</font>";

        Spanned htmText = Html.fromHtml(text);
        Overview overview = new Overview(currentMin, htmText, team, "substitution");
        EventBusUpdateOverviewInTab eventBusUpdateOverviewInTab = new EventBusUpdateOverviewInTab(overview);
        EventBus.getDefault().post(eventBusUpdateOverviewInTab);
    }

    /**
     * On open, subscribes to the match topic, and each event is a map whose command chooses the
     * action. The topic uses the match id, so the match must be loaded before the socket connects;
     * getMatchFromServer and onResume both connect only after that.
     */
    class MatchSocket implements Wamp.ConnectionHandler {
        @Override
        public void onOpen() {
            connection.subscribe("match_" + match.getMatchId(), Object.class, new Wamp.EventHandler() {
                @Override
                public void onEvent(String topicUri, Object event) {

                    LinkedHashMap<String, Object> matchSocketResponse = (LinkedHashMap) event;
                    String command = (String) matchSocketResponse.get("command");
                    Log.d("MATCH SOCKET", "comm = " + command);
                    switch (command) {
                        // refresh reloads the match. An opponent substitution is also posted to
                        // the overview at the current minute.
                        case "refresh":
                            LinkedHashMap<String, String> substitution = (LinkedHashMap<String, String>) matchSocketResponse.get("sub");
                            refreshMatchEventSocket(substitution);
                            // is this for my or opponent team
                            if (!match.getMyTeam().equals(substitution.get("team"))) {
                                updateOpponentSubInOverviewTab(currentMatchTimerMinute, substitution.get("in"), substitution.get("out"), substitution.get("team"));
                            }
                            break;
                        case "online":
                            refreshOnlineEventSocket((String) matchSocketResponse.get("team"));
                            break;
                        // The opponent squad is reloaded only when the change came from the other
                        // team.
                        case "opponent_squad":
                            String team = (String) matchSocketResponse.get("team");
                            if (!match.getMyTeam().equals(team))
                                refreshOpponentEventSocket();
                            break;
                        // get_live requests live data again only when the command names the user's
                        // team.
                        case "get_live":
                            team = (String) matchSocketResponse.get("team");
                            if (match.getMyTeam().equals(team)) {
                                fetchLiveMatchData(false);
                            }
                            break;
                        // Bubbles from the user's own team are ignored. Sub and message texts go
                        // to showChatMessages.
                        case "bubble":
                            team = (String) matchSocketResponse.get("team");
                            String type = (String) matchSocketResponse.get("type");
                            if (!match.getMyTeam().equals(team)) {
                                try {
                                    if (type.equals("sub")) {
                                        Integer intMatchID = (Integer) matchSocketResponse.get("match_id");
                                        Integer.toString(intMatchID);
                                        String text = (String) matchSocketResponse.get("text");
                                        showChatMessages(text, type);
                                    } else if (type.equals("message")) {
                                        String matchId = (String) matchSocketResponse.get("match_id");
                                        String text = (String) matchSocketResponse.get("text");
                                        showChatMessages(text, type);
                                    }
                                } catch (Exception e) {
                                    Log.e("error", e.toString());
                                }
                            }
                            break;
                    }
                }
            });
        }

        @Override
        public void onClose(final int code, String reason) {
            Log.d("sockettest", "onClose: " + code + " " + reason);
            // Reacts 3 s after the close, on a handler bound to the thread that reported it.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A normal close, asked for by the app, gets no dialog. Any other close stops
                    // the match loop after 3 s and offers a restart of the activity.
                    if (code != CLOSE_NORMAL) {
                        matchTimerHandler.removeCallbacks(runnable);
                        Utils.createNoNetworkDialog(MatchActivity.this, 1, new NoNetworkConnectionDialog.Callback() {
                            @Override
                            public void onRetry(int errorCode) {
                                startActivity(getIntent());
                                finish();
                            }
                        });
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void exit() {

    }

    /**
     * Home jersey first and away second, as currently loaded in the header.
     */
    @Override
    public Drawable[] getJerseys() {
        return new Drawable[]{ivHomeJersey.getDrawable(), ivAwayJersey.getDrawable()};
    }

    /**
     * Drops a minute's cached bytes, length and duration. Afterwards haveLiveMatchData reports no
     * data for that minute.
     */
    @Override
    public void removePlayedData(int liveActionPlayingMinute) {
        if (liveData.size() > 0)
            liveData.remove(liveActionPlayingMinute);

        if (liveDataDecompresSize.size() > 0)
            liveDataDecompresSize.remove(liveActionPlayingMinute);

        if (liveDataAnimationDuration.size() > 0)
            liveDataAnimationDuration.remove(liveActionPlayingMinute);
    }

    @Override
    public void onTick() {

    }

    /**
     * Stores an opponent bubble, shows it on the opponent's side, then starts a timer that clears
     * it after chatBubbleVisibility. Messages keep the two newest: with [A, B], a new C gives [B,
     * C]. Sub and formation texts replace their single slot.
     */
    private void showChatMessages(String text, String type) {
        switch (type) {
            case "message":
                if (chatMessages.size() != 2) {
                    chatMessages.add(text);
                } else {
                    chatMessages.set(0, chatMessages.get(1));
                    chatMessages.set(1, text);
                }
                break;
            case "sub":
                substituteMessage = text;
                break;
            case "formation":
                formationMessage = text;
                break;
        }
        if (myTeam.equals("home")) {
            showAwayBubbles(type);
        } else if (myTeam.equals("away")) {
            showHomeBubbles(type);
        }
        // The timer gets the user's team, and setupTimer redraws the side opposite that team, the
        // same side drawn here.
        setupTimer(chatBubbleVisibility, match.getMyTeam(), type);

    }

    /**
     * Redraws the home-side bubbles for one type. Zero, one or two queued messages show as that
     * many message views, and a sub bubble is hidden when its text is empty.
     */
    private void showHomeBubbles(String type) {
        switch (type) {
            case "message":
                switch (chatMessages.size()) {
                    case 0:
                        tvHomeTeamMessage1.setVisibility(View.INVISIBLE);
                        tvHomeTeamMessage2.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvHomeTeamMessage1.setVisibility(View.VISIBLE);
                        tvHomeTeamMessage1.setText(chatMessages.get(0));
                        tvHomeTeamMessage2.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvHomeTeamMessage1.setVisibility(View.VISIBLE);
                        tvHomeTeamMessage1.setText(chatMessages.get(0));
                        tvHomeTeamMessage2.setVisibility(View.VISIBLE);
                        tvHomeTeamMessage2.setText(chatMessages.get(1));
                        break;
                }

                break;
            case "sub":
                if (substituteMessage.equals("")) {
                    tvOppMessage.setVisibility(View.INVISIBLE);
                } else {
                    tvOppMessage.setVisibility(View.VISIBLE);
                }
                tvOppMessage.setText(substituteMessage);
                break;
            case "formation":
                Log.e("error", "zed");
                if (formationMessage.equals("")) {
                    tvOppMessageStrategy.setVisibility(View.INVISIBLE);
                } else {
                    tvOppMessageStrategy.setVisibility(View.VISIBLE);
                }
                tvOppMessage.setText(formationMessage);
                break;
        }
    }

    /**
     * Away-side counterpart of showHomeBubbles; the formation type changes nothing here.
     */
    private void showAwayBubbles(String type) {
        switch (type) {
            case "message":
                switch (chatMessages.size()) {
                    case 0:
                        tvAwayTeamMessage1.setVisibility(View.INVISIBLE);
                        tvAwayTeamMessage2.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        tvAwayTeamMessage1.setVisibility(View.VISIBLE);
                        tvAwayTeamMessage1.setText(chatMessages.get(0));
                        tvAwayTeamMessage2.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvAwayTeamMessage1.setVisibility(View.VISIBLE);
                        tvAwayTeamMessage1.setText(chatMessages.get(0));
                        tvAwayTeamMessage2.setVisibility(View.VISIBLE);
                        tvAwayTeamMessage2.setText(chatMessages.get(1));
                        break;
                }
                break;
            case "sub":
                if (substituteMessage.equals("")) {
                    tvOppMessage.setVisibility(View.INVISIBLE);
                } else {
                    tvOppMessage.setVisibility(View.VISIBLE);
                }
                tvOppMessage.setText(substituteMessage);
                break;
            case "formation":
                break;
        }

    }

    private void showMessage(String s) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.messages_popup, null);


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupView.setLayoutParams(params);
        final PopupWindow popupWindow = new PopupWindow(popupView);

        int yourPixels = (int) getResources().getDimension(R.dimen.popup_width);
        popupWindow.setWidth(yourPixels);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        TextView choosePlayerTextHeader = (TextView) popupView.findViewById(R.id.signedFor);

        choosePlayerTextHeader.setText("");
        View renewUC = popupView.findViewById(R.id.renew);
        renewUC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, view);
                WSAnimations.playDashboardItemAnimation(view, new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                });
            }
        });

        popupWindow.setClippingEnabled(false);
        popupWindow.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }
}
