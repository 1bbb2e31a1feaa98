/*
 * Runs the squad screen's tutorial step. It loads the user's squad from the server, lays the first
 * team onto 24 field slots and the subs into a side list, and adds one reserve player built from
 * the PlayerTransferDetails passed under the PLAYER extra. A long press starts a drag, and each
 * slot's own PlayerDragListener highlights targets during the drag. On drop it swaps or moves
 * player views between the FIRST, SUB and RES areas, saving sub/reserve moves through the API. A
 * drop that leaves a player on a changed non-reserve slot hides the tutorial hints, sets a
 * preference flag and shows a redirect dialog two seconds later; if a match is scheduled or
 * running, the squad is never built and a Counter drives a countdown instead.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.classes.PlayerTutorialView;
import com.garrevan.ws.classes.PossibilityPositionView;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusIncreaseBuster;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.eventbus.EbusUnreadMessageCounter;
import com.garrevan.ws.fragments.StrategyFragment;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.Player;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.responsemodels.Info;
import com.garrevan.ws.web.responsemodels.Squad;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as listener for dialog closing (which refreshes the footer), for MatchManager's match-time
 * callbacks, for exit from AndroidFragmentApplication.Callbacks, and for Counter ticks that drive
 * onTick.
 */
public class SquadTutorialActivity extends BaseActivity implements OnDialogClosedListener, MatchManagerInterface, AndroidFragmentApplication.Callbacks, Counter.OnTickListener {

    //tags
    private static final String PLAYER = "PLAYER";

    /**
     * Reset to false in onResume when no match is scheduled or in progress.
     */
    private boolean isClickActive = false;
    private boolean matchScheduled;
    private boolean matchInProgress;

    private int _xDelta;
    private int _yDelta;

    //this variable is for checking witch api call is for error handaling and it can be retry and witch is not.
    private static int whichApiCallCanRetry;

    private FragmentTransaction ft;
    private StrategyFragment strategyFragment;

    //screen dimensions
    private DisplayMetrics metrics;
    /**
     * initView sets this to flInfo.
     */
    private FrameLayout previouseSelectedVerticalButton;

    /**
     * Created in onCreate with this activity as tick listener. It is started in onResume when a
     * match is scheduled or running, started again by onTick when the countdown reaches zero, and
     * stopped in onDestroy.
     */
    private Counter counter;

    //timer
    private FriendlyMatchActivity.FriendlyMatchTimer cnt;

    //next match
    private MatchManager matchManager;
    /**
     * Match data read from the MatchManager in fillNextMatch. onResume parses its match_time with
     * Long.parseLong to aim the countdown, so it must be numeric whenever a match is scheduled or
     * running.
     */
    private NextMatch nextMatch;

    //Maximum number of players in res and sub squad
    public static final int MAX_PLAYER_IN_RES = 15;
    /**
     * The same limits also appear as the literals 15/14 and 7/6 in setUpSub, setUpRes and the drop
     * handler, so a change to the squad sizes has to be made in those places as well.
     */
    public static final int MAX_PLAYER_IN_SUB = 7;

    //Here is all the variable from this activity
    private ArrayList<PlayerTutorialView> allPlayerViews;
    /**
     * Filled by setUpFirst, which also recreates allPlayerViews. allPlayerViews then gains the sub
     * and tutorial-reserve views, and getSquadFromServer(true) walks it to detach every player
     * view.
     */
    private ArrayList<PlayerTutorialView> firstSquadPlayerViews;
    private ArrayList<PlayerTutorialView> subSquadPlayerViews;
    private ArrayList<PlayerTutorialView> resSquadPlayerViews;
    /**
     * Read from the PLAYER extra in onCreate, used to build resPlayer, and handed back to
     * DashboardActivity by onBackClick.
     */
    private PlayerTransferDetails player;

    @Bind(R.id.prlFieldContainer)
    ViewGroup prlFieldContainer;
    @Bind(R.id.squadContainer)
    RelativeLayout squadContainer;
    @Bind(R.id.llSubContainer)
    ViewGroup llSubContainer;
    @Bind(R.id.llResContainer)
    ViewGroup llResContainer;
    @Bind(R.id.rlResContainer)
    ViewGroup rlResContainer;
    @Bind(R.id.strategyContainer)
    ViewGroup strategyContainer;
    @Bind(R.id.llTimer)
    ViewGroup llTimer;

    //possibility positions field
    @Bind(R.id.possiblePosition1)
    PossibilityPositionView ppPossibilityPosition1;
    /**
     * These 24 bound slots are the field positions. getPossibilityPositionViewHashMap keys them 1
     * to 24 to match Player.getField_position, and groupPossibilityPositionViewByPositionNames
     * sorts them into the per-name lists below.
     */
    @Bind(R.id.possiblePosition2)
    PossibilityPositionView ppPossibilityPosition2;
    @Bind(R.id.possiblePosition3)
    PossibilityPositionView ppPossibilityPosition3;
    @Bind(R.id.possiblePosition4)
    PossibilityPositionView ppPossibilityPosition4;
    @Bind(R.id.possiblePosition5)
    PossibilityPositionView ppPossibilityPosition5;
    @Bind(R.id.possiblePosition6)
    PossibilityPositionView ppPossibilityPosition6;
    @Bind(R.id.possiblePosition7)
    PossibilityPositionView ppPossibilityPosition7;
    @Bind(R.id.possiblePosition8)
    PossibilityPositionView ppPossibilityPosition8;
    @Bind(R.id.possiblePosition9)
    PossibilityPositionView ppPossibilityPosition9;
    @Bind(R.id.possiblePosition10)
    PossibilityPositionView ppPossibilityPosition10;
    @Bind(R.id.possiblePosition11)
    PossibilityPositionView ppPossibilityPosition11;
    @Bind(R.id.possiblePosition12)
    PossibilityPositionView ppPossibilityPosition12;
    @Bind(R.id.possiblePosition13)
    PossibilityPositionView ppPossibilityPosition13;
    @Bind(R.id.possiblePosition14)
    PossibilityPositionView ppPossibilityPosition14;
    @Bind(R.id.possiblePosition15)
    PossibilityPositionView ppPossibilityPosition15;
    @Bind(R.id.possiblePosition16)
    PossibilityPositionView ppPossibilityPosition16;
    @Bind(R.id.possiblePosition17)
    PossibilityPositionView ppPossibilityPosition17;
    @Bind(R.id.possiblePosition18)
    PossibilityPositionView ppPossibilityPosition18;
    @Bind(R.id.possiblePosition19)
    PossibilityPositionView ppPossibilityPosition19;
    @Bind(R.id.possiblePosition20)
    PossibilityPositionView ppPossibilityPosition20;
    @Bind(R.id.possiblePosition21)
    PossibilityPositionView ppPossibilityPosition21;
    @Bind(R.id.possiblePosition22)
    PossibilityPositionView ppPossibilityPosition22;
    @Bind(R.id.possiblePosition23)
    PossibilityPositionView ppPossibllityPosition23;
    @Bind(R.id.possiblePosition24)
    PossibilityPositionView ppPossibilityPosition24;

    //Main Resources displayed in the footer
    @Bind(R.id.tvBankMoney)
    TextView tvBankMoney;
    @Bind(R.id.tvCredits)
    TextView tvCredits;
    @Bind(R.id.tvEnergy)
    TextView tvEnergy;
    @Bind(R.id.tvHealth)
    TextView tvHealth;
    @Bind(R.id.tvMoral)
    TextView tvMoral;

    @Bind(R.id.ivCredits)
    ImageView ivCredits;
    @Bind(R.id.ivEnergy)
    ImageView ivEnergy;
    @Bind(R.id.ivHealth)
    ImageView ivHealth;
    @Bind(R.id.ivMoney)
    ImageView ivMoney;
    @Bind(R.id.ivMoral)
    ImageView ivMoral;
    @Bind(R.id.ivSettings)
    ImageView ivSettings;
    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivInbox)
    ImageView ivInbox;

    @Bind(R.id.tvNewMessages)
    TextView tvNewMessages;
    @Bind(R.id.tvSaveChangeInFirst)
    TextView tvSaveChangeInFirst;

    @Bind(R.id.tvloading)
    TextView tvLoading;

    //the view that is shown when the squad isn't available
    @Bind(R.id.rlMatchInProgress)
    RelativeLayout rlMatchInProgress;
    /**
     * Tutorial overlay; every long press on a player gives it a translucent dark background.
     */
    @Bind(R.id.rlTutorialSquad)
    RelativeLayout rlTutorialSquad;

    //Next match info
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;

    //strategy buttons
    @Bind(R.id.flInfo)
    FrameLayout flInfo;
    @Bind(R.id.flEnergy)
    FrameLayout flEnergy;
    @Bind(R.id.flMoral)
    FrameLayout flMoral;
    @Bind(R.id.flSkill)
    FrameLayout flSkill;
    @Bind(R.id.flStrategy)
    FrameLayout flStrategy;

    //play button
    @Bind(R.id.iv_go)
    ImageView ivGo;
    /**
     * Hidden until onTick sees the match in progress, then shown and pulsed; tapping it opens
     * MatchActivity.
     */
    @Bind(R.id.ivMatchGo)
    ImageView ivMatchGo;

    //Home team and away team views
    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;

    //LinearLayout wich contain texviews for time and date
    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;

    //TextView wich contain time
    @Bind(R.id.tvTime)
    TextView tvHeaderTime;

    //TextView wich contain day
    @Bind(R.id.tvDay)
    TextView tvDay;

    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;

    //Loading layout used to show progress while a request is running
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;

    //network retry handaling
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlNetworkRetry;
    /**
     * Tapping the retry panel only shows the tutorial toast in this screen. rlNetworkRetry itself
     * is passed to Utils.handleErrorResponse and made visible by the EbusNetworkCancel handler.
     */
    @Bind(R.id.rl_retry)
    RelativeLayout rlRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;

    //Tutorial resources
    @Bind(R.id.arrow)
    ImageView iwArrow;
    /**
     * Started with a side-to-side shake on the first long press only, guarded by isLong. The
     * top-down arrow appears on drop, and both are cleared when the tutorial step completes.
     */
    @Bind(R.id.arrowUp)
    ImageView ivArrowUp;
    @Bind(R.id.arrowTopDown)
    ImageView ivArrowTopDown;
    @Bind(R.id.tvPersonalAsistentText)
    AutofitTextView tvAssistantText;
    @Bind(R.id.ivWelcomeAssistent)
    ImageView ivWelcomeAssistent;
    @Bind(R.id.ivWelcomeMessageTut)
    ImageView ivWelcomeMessageTut;
    @Bind(R.id.ivWelcomeMessageArrow)
    ImageView ivWelcomeMessageArrow;

    //Forbidden icon
    @Bind(R.id.forbidden_icon)
    ImageView forbidden_icon;
    /**
     * Countdown text that onTick formats as HH:MM:SS while the match has not started.
     */
    @Bind(R.id.tvTimer)
    TextView tvTimer;
    @Bind(R.id.tvInfo)
    TextView tvInfo;

    //ArrayList grupping by possiblity positon name groups
    private ArrayList<PossibilityPositionView> gkPossibilityPositionViews = new ArrayList<>();

    /**
     * One list per position name. Each starts empty, is filled by
     * groupPossibilityPositionViewByPositionNames, and is then used to highlight every slot
     * matching a dragged player's best position.
     */
    private ArrayList<PossibilityPositionView> dlPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> dcPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> drPossibilityPositionViews = new ArrayList<>();

    private ArrayList<PossibilityPositionView> dmlPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> dmcPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> dmrPossibilityPositionViews = new ArrayList<>();

    private ArrayList<PossibilityPositionView> mlPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> mcPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> mrPossibilityPositionViews = new ArrayList<>();

    private ArrayList<PossibilityPositionView> amlPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> amcPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> amrPossibilityPositionViews = new ArrayList<>();

    private ArrayList<PossibilityPositionView> sPossibilityPositionViews = new ArrayList<>();

    /**
     * The single reserve-list player in this tutorial. It is built in onCreate from the transfer
     * details, with fixed values for the other stats and one position entry, and setUpSquad places
     * it through setUpTutorialRes.
     */
    private Player resPlayer;
    /**
     * Set to true when a drop completes the tutorial step.
     */
    private boolean isChangePlayerInFirst = false;

    /**
     * Becomes true on the first long press, so the upward hint arrow starts only once; the drop
     * handler checks it before showing the top-down arrow.
     */
    private boolean isLong = false;

    /**
     * Builds the screen only when Utils.checkVersions returns false, and the squad UI only when no
     * match is scheduled or in progress. The squad request starts before resPlayer and
     * strategyFragment are assigned. Retrofit delivers its Android callbacks through the main
     * thread, so success runs after onCreate returns, and by then setUpSquad can use both. The
     * intent must carry extras with a PLAYER parcelable.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Utils.checkVersions(this, getClass())) {
            setContentView(R.layout.activity_tutorial_squad);
            ButterKnife.bind(this);
            counter = new Counter(this);
            // Must run before the test below, because it is what creates matchManager.
            fillNextMatch();

            if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
                initView();
                getSquadFromServer(false);
                fillFooter();

                player = getIntent().getExtras().getParcelable(PLAYER);

                LinkedHashMap<String, Position> playerPositions = new LinkedHashMap<>();
                Position p = new Position();
                p.setPosition("131");
                p.setTxt("S");
                p.setPercentage("100");
                p.setPriority("1");
                playerPositions.put("81", p);
                // Every field not taken from the transfer details is a fixed literal. The ranks go
                // through toString, so getRank_current and getRank_previous must be non-null here.
                resPlayer = new Player(player.getId(), player.getFirst_name(), "11", player.getLast_name(), player.getYears(), player.getValue(), player.getSalary(), "100", "30", "1", player.getCountry(), "10", "" + player.getBonus(), player.getWeight(), player.getHeight(), "" + player.getLeg(), "2", 0, 0, "125", "125", player.getAverage(), player.getPlayer_image(), player.getRank_current().toString(), player.getRank_previous().toString(), player.getInt_star(), player.getSpecial_skill(), playerPositions, new Info(false, 0, new ArrayList<>(0), new ArrayList<>(0)));

                Utils.increaseClickAreaFor(ivBack, 190);
                RateManager.INSTANCE.updateRating("squad");

                // The fragment replaces whatever is in strategyContainer; setUpSquad later hands
                // it the squad's tactics.
                strategyFragment = new StrategyFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.strategyContainer, strategyFragment)
                        .commit();

            }

        }
    }

    @Override
    public String getScreenName() {
        return "Squad";
    }

    /**
     * registerSticky also delivers the latest sticky event of each subscribed type straight away.
     * fillNextMatch replaces the MatchManager created in onCreate, so the schedule check below
     * uses fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);

        fillNextMatch();

        if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
            // No pending match: theme music fades out and no countdown is created, so cnt stays
            // null and onTick does nothing beyond refreshing the current time.
            SoundUtils.getInstance().fadeOutTheme();
            isClickActive = false;
        } else {
            // A new timer per resume, aimed at the match time minus 10. Creating it before
            // counter.start() guarantees onTick sees a non-null cnt.
            cnt = new FriendlyMatchActivity.FriendlyMatchTimer();
            cnt.setTarget(Long.parseLong(nextMatch.getMatch_time()) - 10);
            counter.start();
        }
    }

    /**
     * Mirrors onResume by unregistering from EventBus and cancelling the MatchManager's timer; the
     * Counter is only stopped in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        matchManager.cancelTimer();
    }

    @Override
    public void onDestroy() {
        // counter is null when Utils.checkVersions returned true in onCreate, because it is only
        // created inside that branch.
        if (counter != null) {
            counter.stop();
        }
        super.onDestroy();
    }

    /**
     * Left empty, so the system back key has no effect; the on-screen back arrow is the way out of
     * this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Sets the loading text, shows the strategy button, reads the display metrics into metrics and
     * marks flInfo as the selected vertical button. Called only from onCreate, before the squad
     * request starts.
     */
    public void initView() {
        tvLoading.setText(getString(R.string.squad_is_loading));
        flStrategy.setVisibility(View.VISIBLE);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        previouseSelectedVerticalButton = flInfo;
    }

    /**
     * Creates a fresh MatchManager bound to the header views, loads its data with
     * setMatchData(true) and keeps the resulting NextMatch. Because both onCreate and every
     * onResume call it, matchManager is replaced each time.
     */
    private void fillNextMatch() {
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
        nextMatch = matchManager.getMathcData();
    }

    /**
     * Fills the footer counters straight from the GENERAL preferences. The bank money is parsed as
     * a double, defaulting to "0", before formatting, so a non-numeric stored value throws
     * NumberFormatException here.
     */
    @Override
    public void fillFooter() {
        /*
        * filling the data from the preference
        * */
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));

        // The inbox badge appears only for a positive unread count; zero or a negative count hides
        // it, the same rule the EbusUnreadMessageCounter handler uses.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is the reverse of the overlay's visibility: true hides rlLoading (loading finished)
     * and false shows it. That is why each request calls setInitLoading(false) before starting and
     * setInitLoading(true) when its reply arrives.
     */
    public void setInitLoading(boolean visible) {
        if (visible) {
            rlLoading.setVisibility(View.GONE);
        } else {
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as the one-argument form, but also replaces the loading text.
     */
    public void setInitLoading(boolean visible, String text) {
        setInitLoading(visible);
        tvLoading.setText(text);
    }

    /**
     * With recreate true, this first detaches every view listed in allPlayerViews, empties both
     * side lists and refreshes the footer. That path relies on allPlayerViews already existing
     * from an earlier setUpFirst.
     */
    public void getSquadFromServer(boolean recreate) {
        if (recreate) {
            for (PlayerTutorialView player : allPlayerViews) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            llSubContainer.removeAllViews();
            llResContainer.removeAllViews();
            fillFooter();
        }

        // Shows the loading overlay before the request; both callbacks below hide it again, the
        // failure path through Utils.handleErrorResponse.
        setInitLoading(false);
        final String clientType = "android";
        // Authenticates with the user id and API key from the GENERAL preferences plus the fixed
        // client type "android", the same triple every request in this class sends.
        WSApp.getApi().getSquad(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                clientType, new retrofit.Callback<Squad>() {

                    @Override
                    public void success(Squad squad, Response response) {
                        setInitLoading(true);
                        // An available squad is laid out by setUpSquad. Otherwise the
                        // match-in-progress panel replaces the squad container and every tutorial
                        // arrow and assistant view is hidden, so the user is left with the panel
                        // and a toast.
                        if (squad.isAvailable()) {
                            setUpSquad(squad);
                        } else {
                            rlMatchInProgress.setVisibility(View.VISIBLE);
                            squadContainer.setVisibility(View.INVISIBLE);

                            //tutorial hiding
                            iwArrow.setVisibility(View.GONE);
                            ivArrowUp.setVisibility(View.GONE);
                            ivArrowTopDown.setVisibility(View.GONE);
                            tvAssistantText.setVisibility(View.GONE);
                            ivWelcomeAssistent.setVisibility(View.GONE);
                            ivWelcomeMessageArrow.setVisibility(View.GONE);
                            ivWelcomeMessageTut.setVisibility(View.GONE);
                            Toast.makeText(getBaseContext(), R.string.tutorial_match_in_progress, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Every failure handler in this class writes the same value 1 into this
                        // shared static field before handing the error to
                        // Utils.handleErrorResponse.
                        whichApiCallCanRetry = 1;
                        Utils.handleErrorResponse(error.getLocalizedMessage(), SquadTutorialActivity.this, squadContainer, rlLoading, rlNetworkRetry);
                    }
                });

    }

    /**
     * Asks the server to spend numberOfBuster morale boosters on the player; the Squad in the
     * reply is not read. On success the new morale is computed locally as the old value plus 20
     * per booster, capped at 100. The ring animates to it over 1000 ms, the Player keeps the new
     * string, and the stored booster count drops by numberOfBuster.
     */
    private void updateMoral(final CircleProgressView circleProgressView, final Player player, final int numberOfBuster) {
        setInitLoading(false);
        tvLoading.setText(getString(R.string.update_moral));
        final String clientType = "android";
        WSApp.getApi().updateMoral(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                clientType, player.getId(), numberOfBuster, new retrofit.Callback<Squad>() {
                    @Override
                    public void success(Squad s, Response response) {
                        circleProgressView.setMaxValue(100f);

                        // Adding happens in float and the int cast truncates afterwards. Example:
                        // morale "65.5" with 2 boosters gives 105.5, then 105, which the cap below
                        // turns into 100; "72.9" with 1 booster gives 92.
                        int toValue = (int) (Float.parseFloat(player.getMoral()) + (20 * numberOfBuster));
                        if (toValue > 100) {
                            toValue = 100;
                        }

                        circleProgressView.setValueAnimated(toValue, 1000);
                        player.setMoral("" + toValue);
                        // The booster count is stored as a string preference, so it is parsed,
                        // decremented and written back. Example: "5" with 2 boosters becomes "3",
                        // and a non-numeric stored value throws NumberFormatException.
                        int newNum = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_moral_busters")) - numberOfBuster;
                        WSPref.GENERAL.getPref().putString("user_moral_busters", Integer.toString(newNum));
                        tvMoral.setText(Integer.toString(newNum));
                        setInitLoading(true);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        whichApiCallCanRetry = 1;
                        setInitLoading(true);
                        Utils.handleErrorResponse(retrofitError.getLocalizedMessage(), SquadTutorialActivity.this, squadContainer, rlLoading, rlNetworkRetry);
                    }
                });
    }

    /**
     * Same flow as updateMoral, applied to the player's condition and the condition-booster
     * preference, and shown in the energy footer text. Example: condition "90" with one booster
     * gives 110, capped to 100.
     */
    private void updateCondition(final CircleProgressView circleProgressView, final Player player, final int numberOfBuster) {
        setInitLoading(false);
        tvLoading.setText(getString(R.string.update_condition));
        final String clientType = "android";
        WSApp.getApi().updateCondition(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                clientType, player.getId(), numberOfBuster, new retrofit.Callback<Squad>() {
                    @Override
                    public void success(Squad s, Response response) {
                        circleProgressView.setMaxValue(100f);

                        int toValue = (int) (Float.parseFloat(player.getCondition()) + (20 * numberOfBuster));
                        if (toValue > 100) {
                            toValue = 100;
                        }

                        circleProgressView.setValueAnimated(toValue, 1000);
                        player.setCondition("" + toValue);
                        int newNum = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters")) - numberOfBuster;
                        WSPref.GENERAL.getPref().putString("user_condition_busters", Integer.toString(newNum));
                        tvEnergy.setText(Integer.toString(newNum));
                        setInitLoading(true);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        whichApiCallCanRetry = 1;
                        setInitLoading(true);
                        Utils.handleErrorResponse(retrofitError.getLocalizedMessage(), SquadTutorialActivity.this, squadContainer, rlLoading, rlNetworkRetry);
                    }
                });
    }

    /**
     * Spends health boosters on the player's injury. On success the injury counter drops by
     * numberOfBuster, and the footer health-booster count is decremented the same way as in
     * updateMoral.
     */
    private void updateHealth(final ImageView ivInjury, final Player player, final int numberOfBuster) {
        setInitLoading(false);
        tvLoading.setText(getString(R.string.update_health));
        final String clientType = "android";
        WSApp.getApi().updateHealth(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                clientType, player.getId(), numberOfBuster, new retrofit.Callback<Squad>() {
                    @Override
                    public void success(Squad s, Response response) {
                        player.getInfo().setInjuryLast(player.getInfo().getInjuryLast() - numberOfBuster);
                        // The icon is hidden only at exactly 0. Example: 3 − 2 = 1 keeps it
                        // visible, while 2 − 2 hides it.
                        if (player.getInfo().getInjuryLast() == 0) {
                            ivInjury.setVisibility(View.GONE);
                        }
                        int newNum = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_health_busters")) - numberOfBuster;
                        WSPref.GENERAL.getPref().putString("user_health_busters", Integer.toString(newNum));
                        tvHealth.setText(Integer.toString(newNum));
                        setInitLoading(true);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        whichApiCallCanRetry = 1;
                        Utils.handleErrorResponse(retrofitError.getLocalizedMessage(), SquadTutorialActivity.this, squadContainer, rlLoading, rlNetworkRetry);
                    }
                });
    }

    /**
     * Plays the whistle sound and opens MatchActivity; this activity is not finished.
     */
    @OnClick(R.id.ivMatchGo)
    void onMatchGoClick() {
        SoundUtils.getInstance().playSound(R.raw.whistlebutton, ivMatchGo);
        Intent intent = new Intent(getApplicationContext(), MatchActivity.class);
        startActivity(intent);
    }

    /**
     * Runs the nudge animation from Utils, playing the back sound as it starts. When it ends it
     * opens DashboardActivity with the tutorialSquad flag and the same PLAYER parcelable this
     * screen received; this activity itself is not finished.
     */
    @OnClick(R.id.ivBack)
    void onBackClick() {
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent = new Intent(SquadTutorialActivity.this, DashboardActivity.class);
                intent.putExtra("tutorialSquad", true);
                intent.putExtra(PLAYER, player);
                startActivity(intent);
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

    private void strategyVisible(boolean visible) {


    }

    /**
     * Like most buttons on this screen, the strategy-panel buttons below only show the
     * tutorial_click toast.
     */
    @OnClick(R.id.ivInfo)
    void showPalayersInfo() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    ;

    @OnClick(R.id.ivEnergy)
    void showPalayersEnergy() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    ;

    @OnClick(R.id.ivMoral)
    void showPalayersMoral() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    ;

    @OnClick(R.id.ivStrategy)
    void showTeamStrategy() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    ;

    @OnClick(R.id.ivSkill)
    void showPalayersSkill() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    ;

    @Override
    public void onDialogClosed() {
        fillFooter();
    }

    /**
     * Long-press handler attached to every player view. It darkens the tutorial overlay and swaps
     * the shaking hint arrow for the upward one on the first press. For active property 1 it
     * starts a platform drag whose local state is the pressed view itself, which each
     * PlayerDragListener reads back from event.getLocalState(). Returning true consumes the long
     * press.
     */
    private class PlayerTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {

            SoundUtils.getInstance().playSound(R.raw.drag_and_drop, view);

            final PlayerTutorialView playerView = (PlayerTutorialView) view;
            rlTutorialSquad.setBackgroundColor(getResources().getColor(R.color.transparent_black_35));
            iwArrow.clearAnimation();
            iwArrow.setVisibility(View.INVISIBLE);
            if (!isLong) {
                isLong = true;
                ivArrowUp.setVisibility(View.VISIBLE);
                ivArrowUp.startAnimation(AnimationUtils.loadAnimation(SquadTutorialActivity.this, R.anim.arrow_shake_left_to_right));
            }


            // The pressed view's parent is always a PossibilityPositionView for the views set up
            // in this class. Its area string, FIRST, SUB or RES, decides whether best positions
            // are highlighted.
            String positionArea = ((PossibilityPositionView) playerView.getParent()).getPositionArea();
            
            // 1: drag, 3: morale
            if (playerView.getActiveProperty() == 1) {
                // Reserve players get no best-position highlight. For the others, slots matching
                // getHighPositionName keep the high background until ACTION_DRAG_ENDED clears it.
                if (!positionArea.equals("RES")) {
                    detectTheBestPossibilityPositions(playerView.getPlayer().getHighPositionName());
                    Log.d("THE_BEST_POSITION", "SHOW");
                }
                view.setBackgroundResource(R.drawable.draggering_state);

                ClipData data = ClipData.newPlainText("", "");
                CustomDragShadowBuilder shadowBuilder = new CustomDragShadowBuilder(view);
                // Flags 0 starts a plain drag. The original view is hidden so only the shadow
                // moves; ACTION_DRAG_ENDED and blinkPlayer make it visible again.
                view.startDrag(data, shadowBuilder, view, 0);
                view.setVisibility(View.INVISIBLE);
            } else if (playerView.getActiveProperty() == 3) {
                Toast.makeText(getBaseContext(), "Moral", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    /**
     * Each slot gets its own instance, so the five drawables below describe how that one slot
     * should look during the current drag. They are chosen in ACTION_DRAG_STARTED, which the
     * platform sends to every listening view, and reused by the later events. A drag without a
     * local state is ignored. Returning true, including from DRAG_STARTED, keeps the slot
     * receiving the rest of the drag's events.
     */
    private class PlayerDragListener implements View.OnDragListener {

        Drawable normalShape;
        Drawable enterShape;
        Drawable hightPositionBackground;
        Drawable optimalPositionBackground;
        Drawable lowPositionBackground;

        @Override
        public boolean onDrag(View v, DragEvent event) {
            PlayerTutorialView playerViewRequestChange = (PlayerTutorialView) event.getLocalState();
            if (playerViewRequestChange != null) {
                PossibilityPositionView possibilityPositionView = (PossibilityPositionView) v;
                PossibilityPositionView currentPositionView = (PossibilityPositionView) playerViewRequestChange.getParent();
                String currentPositionArea = currentPositionView.getPositionArea();
                String possibilityPositionArea = possibilityPositionView.getPositionArea();
                //Handle different events which occurred on drag
                switch (event.getAction()) {
                    //signal start of drag
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Drag from FIRST or SUB. An empty RES slot gets the side-list target look
                        // only when the drag comes from SUB. Every other slot gets the field
                        // target look plus the three rating backgrounds used on entry.
                        if (!currentPositionArea.equals("RES")) {

                            if (possibilityPositionArea.equals("RES") && currentPositionArea.equals("SUB") && !possibilityPositionView.isPlayerHere()) {
                                normalShape = getResources().getDrawable(R.drawable.drag_target_state_in_res_and_sub);
                                enterShape = getResources().getDrawable(R.drawable.hight_position_background);
                                hightPositionBackground = null;
                                optimalPositionBackground = null;
                                lowPositionBackground = null;
                                possibilityPositionView.setPossibilityPositionBackground(normalShape);
                            } else {
                                normalShape = getResources().getDrawable(R.drawable.drag_target_state_in_first);
                                enterShape = getResources().getDrawable(R.drawable.drop_target_state);

                                hightPositionBackground = getResources().getDrawable(R.drawable.hight_position_background);
                                optimalPositionBackground = getResources().getDrawable(R.drawable.optimal_position_background);
                                lowPositionBackground = getResources().getDrawable(R.drawable.low_position_background);
                                possibilityPositionView.setPossibilityPositionBackground(normalShape);

                            }
                        } else {
                            // Drag from RES. Only an empty SUB slot is marked; every other slot
                            // keeps its look and gets null drawables, so later ENTERED, EXITED or
                            // ENDED calls that apply them clear its background.
                            if (possibilityPositionArea.equals("SUB") && !possibilityPositionView.isPlayerHere()) {
                                normalShape = getResources().getDrawable(R.drawable.drag_target_state_in_res_and_sub);
                                enterShape = getResources().getDrawable(R.drawable.hight_position_background);
                                hightPositionBackground = null;
                                optimalPositionBackground = null;
                                lowPositionBackground = null;
                                possibilityPositionView.setPossibilityPositionBackground(normalShape);

                            } else {
                                enterShape = null;
                                normalShape = null;

                                hightPositionBackground = null;
                                optimalPositionBackground = null;
                                lowPositionBackground = null;
                            }
                        }
                        break;
                    // signals the drag is over
                    case DragEvent.ACTION_DROP:
                        // Every drop advances the tutorial text and shows the top-down arrow once
                        // a long press has happened. It also schedules the dragged view's
                        // grow-and-shrink blink one second later, whether or not a move follows.
                        tvAssistantText.setText(getResources().getString(R.string.tutorial_squad_2));
                        if (isLong) {
                            ivArrowTopDown.setVisibility(View.VISIBLE);
                            ivArrowTopDown.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.arrow_tutorial_squad_topdown));
                        }
                        blinkPlayer(playerViewRequestChange);
                        Log.d("DragEvent", "  ACTION_DROP ");

                        // Target occupied: the two players swap. The dragged view is appended to
                        // the target, and the target's existing player, at child index 1 where
                        // every setUp method places players, moves to the source slot at index 1.
                        // Both slots stay marked occupied.
                        if (possibilityPositionView.isPlayerHere()) {
                            // A swap between SUB and RES needs a connection and is saved as two
                            // server calls; which player counts as sub-to-reserve depends on the
                            // source area. Example: dragging sub player A onto reserve player B
                            // saves A as sub-to-res and B as res-to-sub.
                            if (!currentPositionArea.equals(possibilityPositionArea) && !currentPositionArea.equals("FIRST") && !possibilityPositionArea.equals("FIRST")) {
                                if (WSApp.isConnectedToInternet) {
                                    currentPositionView.removeView(playerViewRequestChange);
                                    possibilityPositionView.addView(playerViewRequestChange);
                                    possibilityPositionView.setIsPlayerHere(true);
                                    currentPositionView.setIsPlayerHere(true);

                                    PlayerTutorialView playerViewResponseChange = (PlayerTutorialView) possibilityPositionView.getChildAt(1);
                                    possibilityPositionView.removeView(playerViewResponseChange);
                                    currentPositionView.addView(playerViewResponseChange, 1);

                                    if (currentPositionArea.equals("SUB")) {
                                        saveChangePlayerFromSubToRes(playerViewRequestChange.getPlayer().getId());
                                        saveChangePlayerFromResToSub(playerViewResponseChange.getPlayer().getId());
                                    } else {
                                        saveChangePlayerFromSubToRes(playerViewResponseChange.getPlayer().getId());
                                        saveChangePlayerFromResToSub(playerViewRequestChange.getPlayer().getId());
                                    }
                                } else {
                                    Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
                                }
                            } else if (currentPositionArea.equals("FIRST") && possibilityPositionArea.equals("SUB")) {
                                currentPositionView.removeView(playerViewRequestChange);
                                possibilityPositionView.addView(playerViewRequestChange);
                                possibilityPositionView.setIsPlayerHere(true);
                                currentPositionView.setIsPlayerHere(true);

                                PlayerTutorialView playerViewResponseChange = (PlayerTutorialView) possibilityPositionView.getChildAt(1);
                                possibilityPositionView.removeView(playerViewResponseChange);
                                currentPositionView.addView(playerViewResponseChange, 1);

                                playerGoFromFirstToSub(playerViewRequestChange, playerViewResponseChange);
                            } else if (currentPositionArea.equals("SUB") && possibilityPositionArea.equals("FIRST")) {
                                currentPositionView.removeView(playerViewRequestChange);
                                possibilityPositionView.addView(playerViewRequestChange);
                                possibilityPositionView.setIsPlayerHere(true);
                                currentPositionView.setIsPlayerHere(true);

                                PlayerTutorialView playerViewResponseChange = (PlayerTutorialView) possibilityPositionView.getChildAt(1);
                                possibilityPositionView.removeView(playerViewResponseChange);
                                currentPositionView.addView(playerViewResponseChange, 1);

                                playerGoFromSubToFirst(playerViewRequestChange, playerViewResponseChange);
                            } else if (currentPositionArea.equals("FIRST") && possibilityPositionArea.equals("FIRST")) {
                                currentPositionView.removeView(playerViewRequestChange);
                                possibilityPositionView.addView(playerViewRequestChange);
                                possibilityPositionView.setIsPlayerHere(true);
                                currentPositionView.setIsPlayerHere(true);

                                PlayerTutorialView playerViewResponseChange = (PlayerTutorialView) possibilityPositionView.getChildAt(1);
                                possibilityPositionView.removeView(playerViewResponseChange);
                                currentPositionView.addView(playerViewResponseChange, 1);

                                playerViewRequestChange.checkIsOnTheWrongPosition();
                                playerViewResponseChange.checkIsOnTheWrongPosition();
                            }
                        } else {
                            // Target empty. A field player, except from the slot named "GK", may
                            // move only to another empty field slot, and its old slot is then
                            // marked empty. Field players dropped on empty SUB or RES slots do
                            // nothing.
                            if (currentPositionArea.equals("FIRST")) {
                                if (!currentPositionView.getPositionName().equals("GK")) {
                                    if (!possibilityPositionArea.equals("RES") && !possibilityPositionArea.equals("SUB")) {
                                        if (possibilityPositionArea.equals("FIRST")) {
                                            currentPositionView.setIsPlayerHere(false);
                                            currentPositionView.removeView(playerViewRequestChange);
                                            possibilityPositionView.addView(playerViewRequestChange);
                                            possibilityPositionView.setIsPlayerHere(true);
                                            playerViewRequestChange.checkIsOnTheWrongPosition();
                                        }
                                    }
                                }

                            } else if (!possibilityPositionArea.equals("FIRST") && !possibilityPositionArea.equals(currentPositionArea)) {
                                // A SUB or RES player dropped on an empty slot of the other side
                                // list moves there. Each list's player count is its child count,
                                // minus one when the top child (index 0, where placeholders are
                                // inserted) is empty.
                                int currentNumberOfPlayerInRes = llResContainer.getChildCount();
                                int currentNumberOfPlayerInSub = llSubContainer.getChildCount();

                                PossibilityPositionView topPossViewInRes = (PossibilityPositionView) llResContainer.getChildAt(0);
                                PossibilityPositionView topPossViewInSub = (PossibilityPositionView) llSubContainer.getChildAt(0);

                                if (!topPossViewInRes.isPlayerHere()) {
                                    currentNumberOfPlayerInRes--;
                                }

                                if (!topPossViewInSub.isPlayerHere()) {
                                    currentNumberOfPlayerInSub--;
                                }

                                // Sub to reserves: the player moves, the server is told, and the
                                // emptied sub slot is removed from the list. Example: RES has a
                                // placeholder and 3 players (count 3) and SUB has 7 players. After
                                // the move RES counts 4, below 15, so a new RES placeholder is
                                // added, and SUB counts 6, so SUB gains one too. Had SUB already
                                // held a placeholder, its count would fall to 5 and none would be
                                // added.
                                if (possibilityPositionArea.equals("RES")) {
                                    if (WSApp.isConnectedToInternet) {
                                        currentPositionView.removeView(playerViewRequestChange);
                                        currentPositionView.setIsPlayerHere(false);
                                        possibilityPositionView.addView(playerViewRequestChange);
                                        possibilityPositionView.setIsPlayerHere(true);

                                        currentNumberOfPlayerInRes++;
                                        currentNumberOfPlayerInSub--;

                                        saveChangePlayerFromSubToRes(playerViewRequestChange.getPlayer().getId());
                                        llSubContainer.removeView(currentPositionView);

                                        if (currentNumberOfPlayerInRes < 15) {
                                            addEmptyPossibilityPositionV("RES");
                                        }
                                        if (currentNumberOfPlayerInSub == 6) {
                                            addEmptyPossibilityPositionV("SUB");
                                        }
                                    } else {
                                        Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    // Reserves to sub, mirrored. A RES count of exactly 14 after
                                    // the move gains a placeholder; for example, 15 reserves with
                                    // no placeholder become 14. A SUB count below 7 gets a
                                    // placeholder for the next free place.
                                    if (WSApp.isConnectedToInternet) {
                                        currentPositionView.removeView(playerViewRequestChange);
                                        currentPositionView.setIsPlayerHere(false);
                                        possibilityPositionView.addView(playerViewRequestChange);
                                        possibilityPositionView.setIsPlayerHere(true);

                                        currentNumberOfPlayerInSub++;
                                        currentNumberOfPlayerInRes--;

                                        saveChangePlayerFromResToSub(playerViewRequestChange.getPlayer().getId());
                                        llResContainer.removeView(currentPositionView);

                                        if (currentNumberOfPlayerInRes == 14) {
                                            addEmptyPossibilityPositionV("RES");
                                        }
                                        if (currentNumberOfPlayerInSub < 7) {
                                            addEmptyPossibilityPositionV("SUB");
                                        }
                                    } else {
                                        Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }

                        //When a player really changed position outside the reserves, finish this tutorial step
                        if (currentPositionView.getFieldPosition() != possibilityPositionView.getFieldPosition() && !possibilityPositionArea.equals("RES") && !currentPositionArea.equals("RES")) {
                            if (currentPositionView.getFieldPosition() != 1 && possibilityPositionArea.equals("RES") || possibilityPositionView.isPlayerHere()) {
                                // Completes the step by hiding the assistant and both arrows and
                                // storing setLoadTutorialSquad(true). The Handler is created on
                                // the UI thread that delivers drag events, so the
                                // redirect-to-training dialog is shown there after 2000 ms.
                                tvAssistantText.setVisibility(View.GONE);
                                ivWelcomeAssistent.setVisibility(View.GONE);
                                ivWelcomeMessageArrow.setVisibility(View.GONE);
                                ivWelcomeMessageTut.setVisibility(View.GONE);
                                ivArrowTopDown.clearAnimation();
                                ivArrowTopDown.setVisibility(View.INVISIBLE);
                                ivArrowUp.clearAnimation();
                                ivArrowUp.setVisibility(View.INVISIBLE);
                                WSPref.GENERAL.setLoadTutorialSquad(true);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.showTutorialRedirectToTrainingDialog(SquadTutorialActivity.this);
                                    }
                                }, 2000);
                                isChangePlayerInFirst = true;
                            }
                        }

                        break;
                    // signals that the drag has ended
                    case DragEvent.ACTION_DRAG_ENDED:
                        // ENDED reaches every listening slot. Field slots lose their highlight,
                        // and SUB or RES slots get the drag_target_state_in_first drawable back.
                        if (!possibilityPositionView.isEmptyViewInResOrSub() && possibilityPositionArea.equals("FIRST")) {
                            possibilityPositionView.setPossibilityPositionBackground(null);
                        } else {
                            if (!possibilityPositionArea.equals("FIRST")) {
                                normalShape = getResources().getDrawable(R.drawable.drag_target_state_in_first);
                                possibilityPositionView.setPossibilityPositionBackground(normalShape);
                            }
                        }

                        // This runs once per listening slot for the same dragged view. Each time
                        // it re-shows the view, clears its dragging background and removes the
                        // best-position highlight started in onLongClick.
                        playerViewRequestChange.setVisibility(View.VISIBLE);
                        playerViewRequestChange.setBackgroundResource(0);
                        undetectTheBestPossibilityPositions(playerViewRequestChange.getPlayer().getHighPositionName());
                        break;
                    // signal first point of entry of dragged item into bound of view
                    case DragEvent.ACTION_DRAG_ENTERED:
                        // Entering a field slot rates it against the dragged player's high,
                        // optimal and low position names, in that order, with sounds for the best
                        // match and for no match. When the drag began in RES all these drawables
                        // are null, so the slot's background is cleared instead.
                        if (possibilityPositionArea.equals("FIRST")) {
                            if (possibilityPositionView.getPositionName().equals(playerViewRequestChange.getPlayer().getHighPositionName())) {
                                possibilityPositionView.setPossibilityPositionBackground(hightPositionBackground);
                                SoundUtils.getInstance().playSound(R.raw.goodposition, v);
                            } else if (possibilityPositionView.getPositionName().equals(playerViewRequestChange.getPlayer().getOptimalPositionName())) {
                                possibilityPositionView.setPossibilityPositionBackground(optimalPositionBackground);
                            } else if (possibilityPositionView.getPositionName().equals(playerViewRequestChange.getPlayer().getLowPositionName())) {
                                possibilityPositionView.setPossibilityPositionBackground(lowPositionBackground);
                            } else {
                                possibilityPositionView.setPossibilityPositionBackground(enterShape);
                                SoundUtils.getInstance().playSound(R.raw.badposition, v);
                            }
                        } else {
                            // In the side lists, a field player over an occupied SUB slot gets the
                            // high background, marking a possible swap. A side-list player over an
                            // empty slot of the other list gets enterShape and the bad-position
                            // sound.
                            if (possibilityPositionArea.equals("SUB") && possibilityPositionView.isPlayerHere() && currentPositionArea.equals("FIRST")) {
                                possibilityPositionView.setPossibilityPositionBackground(hightPositionBackground);
                                SoundUtils.getInstance().playSound(R.raw.goodposition, v);
                            } else {
                                if (!currentPositionArea.equals("FIRST") && !possibilityPositionView.isPlayerHere() && !currentPositionArea.equals(possibilityPositionArea)) {
                                    possibilityPositionView.setPossibilityPositionBackground(enterShape);
                                    SoundUtils.getInstance().playSound(R.raw.badposition, v);
                                }
                            }
                        }
                        break;
                    // signals the dragged item has exited bound of view
                    case DragEvent.ACTION_DRAG_EXITED:
                        // The && operators bind tighter than ||, so this reads: FIRST, or SUB, or
                        // (a side-list player over an empty slot) in an area other than the
                        // player's own. Matching slots go back to their normalShape from
                        // DRAG_STARTED.
                        if (possibilityPositionArea.equals("FIRST") || possibilityPositionArea.equals("SUB") || (!currentPositionArea.equals("FIRST") && !possibilityPositionView.isPlayerHere()) && !currentPositionArea.equals(possibilityPositionArea)) {

                            possibilityPositionView.setPossibilityPositionBackground(normalShape);
                        }
                        break;
                    default:

                        break;
                }
            }
            return true;

        }

        /**
         * Field player moved to the bench: it shrinks to the small look at full opacity. The bench
         * player it replaced grows to the large look and is checked against its new field slot.
         */
        private void playerGoFromFirstToSub(PlayerTutorialView playerViewRequestChange, PlayerTutorialView playerViewResponseChange) {
            playerViewRequestChange.showSmall(getBaseContext());
            playerViewRequestChange.setAlpha(1.0f);
            playerViewResponseChange.showLarge(getBaseContext());
            playerViewResponseChange.checkIsOnTheWrongPosition();
        }

        /**
         * Bench player moved onto the field: it grows and is checked against its new slot, while
         * the field player it replaced shrinks and is set to full opacity.
         */
        private void playerGoFromSubToFirst(PlayerTutorialView playerViewRequestChange, PlayerTutorialView playerViewResponseChange) {
            playerViewRequestChange.showLarge(getBaseContext());
            playerViewResponseChange.showSmall(getBaseContext());
            playerViewResponseChange.setAlpha(1.0f);
            playerViewRequestChange.checkIsOnTheWrongPosition();
        }
    }

    /**
     * The shadow is the size of the dragged view. The touch point is set to the view's width and
     * height, so the finger sits at the shadow's bottom-right corner and the shadow is drawn above
     * and to the left of it. onDraw is inherited, so the shadow shows the view's own drawing.
     */
    public class CustomDragShadowBuilder extends View.DragShadowBuilder {

        private Point _offset;

        public CustomDragShadowBuilder(View v) {
            super(v);
        }

        public CustomDragShadowBuilder(View v, Point point) {
            super(v);
            _offset = point;
        }

        @Override
        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
            outShadowSize.set(getView().getWidth(), getView().getHeight());

            outShadowTouchPoint.set(getView().getWidth(), getView().getHeight());
        }
    }

    /**
     * The save, settings, inbox, footer booster, retry and team-badge buttons from here on all
     * show only the tutorial_click toast.
     */
    @OnClick(R.id.tvSaveChangeInFirst)
    void saveChangeInFirst() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    ;

    @OnClick(R.id.ivSettings)
    void onSettingsClick() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();

    }

    ;

    @OnClick(R.id.ivInbox)
    void showInboxDialog() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.ivCredits)
    void showCreditsDialog() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.ivEnergyBuster)
    void showEnergyBoostersDialog() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.ivHealthBuster)
    void showHealthBoostersDialog() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.ivMoney)
    void showMoneyBoostersDialog() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.ivMoralBuster)
    void showMoralBoostersDialog() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }
    @OnClick(R.id.rl_retry)
    void onRetryClick() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }
    @OnClick(R.id.ivHomeTeam)
    void onHomeTeamClick() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }
    @OnClick(R.id.ivAwayTeam)
    void onAwayTeamClick() {
        Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
    }

    /**
     * Order matters here. setUpFirst removes occupied slots from the slot map, so
     * setUpEmptyPositionsOnField sees only the rest. It also creates allPlayerViews, which
     * setUpSub and setUpTutorialRes append to.
     */
    private void setUpSquad(Squad squad) {
        HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap = getPossibilityPositionViewHashMap();
        // Appends to the per-name lists; nothing in this class clears them.
        groupPossibilityPositionViewByPositionNames();


        setUpFirst(squad, possibilityPositionViewHashMap);
        setUpEmptyPositionsOnField(possibilityPositionViewHashMap);

        setUpSub(squad);
        // The squad's own reserves are not shown; the single tutorial player built in onCreate
        // fills the reserve list instead.
        setUpTutorialRes(resPlayer);
        Toast.makeText(this, "Press long on player and drag him", Toast.LENGTH_LONG).show();

        // strategyFragment was created in onCreate before this callback could run.
        strategyFragment.setTactics(squad.getTactics());
    }

    /**
     * Gives every still-unoccupied field slot a drag listener and marks it empty, draining the map
     * as it goes. The map is local to setUpSquad, so nothing reads it afterwards.
     */
    private void setUpEmptyPositionsOnField(HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap) {
        Iterator<Map.Entry<Integer, PossibilityPositionView>> it = possibilityPositionViewHashMap.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<Integer, PossibilityPositionView> pair = it.next();
            PossibilityPositionView possibilityPositionView = pair.getValue();
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            possibilityPositionView.setIsPlayerHere(false);
            it.remove(); // avoids a ConcurrentModificationException
        }
    }

    /**
     * Places each first-team player in the slot keyed by its field_position. That value must be
     * one of 1 to 24 and must not repeat another player's, since each slot is removed from the map
     * as it is taken and a second lookup would return null.
     */
    private void setUpFirst(Squad squad, HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap) {
        ArrayList<Player> firstSquad = squad.getFirst();
        firstSquadPlayerViews = new ArrayList<>();
        allPlayerViews = new ArrayList<>();

        for (Player player : firstSquad) {
            PossibilityPositionView possibilityPositionView = possibilityPositionViewHashMap.get(player.getField_position());
            possibilityPositionViewHashMap.remove(player.getField_position());
            possibilityPositionView.setIsPlayerHere(true);
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            PlayerTutorialView playerView = new PlayerTutorialView(this, player, squad.getJersey_image(), possibilityPositionView.getPositionName(), "FIRST", null);
            // Field players show no position list, only the mark set by checkIsOnTheWrongPosition.
            playerView.hideAllPositions();
            playerView.checkIsOnTheWrongPosition();
            playerView.setOnLongClickListener(new PlayerTouchListener());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            playerView.setLayoutParams(params);
            // Index 1 is the child position the drop handler reads back with getChildAt(1) during
            // swaps.
            possibilityPositionView.addView(playerView, 1);
            firstSquadPlayerViews.add(playerView);
        }
        allPlayerViews.addAll(firstSquadPlayerViews);

    }

    /**
     * Creates one new SUB slot per sub player and appends it to llSubContainer in server order.
     * Fewer than 7 subs add one empty placeholder at the top; for example, 5 subs give 6 children,
     * with the placeholder at index 0.
     */
    private void setUpSub(Squad squad) {
        ArrayList<Player> subSquad = squad.getSub();
        subSquadPlayerViews = new ArrayList<>();

        for (Player player : subSquad) {
            PossibilityPositionView possibilityPositionView = new PossibilityPositionView(this, "SUB", null);
            possibilityPositionView.setIsPlayerHere(true);
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            PlayerTutorialView playerView = new PlayerTutorialView(this, player, squad.getJersey_image(), possibilityPositionView.getPositionName(), "SUB", null);
            playerView.showALLPositions();
            playerView.showSmall(this);
            playerView.setOnLongClickListener(new PlayerTouchListener());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // One params object serves both the player inside the slot and the slot inside the
            // list.
            possibilityPositionView.addView(playerView, 1, params);
            llSubContainer.addView(possibilityPositionView, params);
            subSquadPlayerViews.add(playerView);
        }
        allPlayerViews.addAll(subSquadPlayerViews);
        if (subSquad.size() < 7) {
            addEmptyPossibilityPositionV("SUB");
        }
    }

    /**
     * Same layout as setUpSub, applied to the squad's reserve list, with a placeholder added when
     * there are fewer than 15 reserves.
     */
    private void setUpRes(Squad squad) {
        ArrayList<Player> resSquad = squad.getRes();
        resSquadPlayerViews = new ArrayList<>();
        for (Player player : resSquad) {
            PossibilityPositionView possibilityPositionView = new PossibilityPositionView(this, "RES", null);
            possibilityPositionView.setPositionArea("RES");
            possibilityPositionView.setIsPlayerHere(true);
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            PlayerTutorialView playerView = new PlayerTutorialView(this, player, squad.getJersey_image(), possibilityPositionView.getPositionName(), "RES", null);
            playerView.showALLPositions();
            playerView.showSmall(this);
            playerView.setOnLongClickListener(new PlayerTouchListener());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            possibilityPositionView.addView(playerView, 1, params);

            llResContainer.addView(possibilityPositionView, params);
            resSquadPlayerViews.add(playerView);
        }
        allPlayerViews.addAll(resSquadPlayerViews);
        if (resSquad.size() < 15) {
            addEmptyPossibilityPositionV("RES");
        }
    }

    /**
     * Builds the reserve list with just the tutorial player, using a fixed default jersey image.
     * No placeholder is added, so RES holds one occupied slot.
     */
    private void setUpTutorialRes(Player player) {
        resSquadPlayerViews = new ArrayList<>();

        PossibilityPositionView possibilityPositionView = new PossibilityPositionView(this, "RES", null);
        possibilityPositionView.setPositionArea("RES");
        possibilityPositionView.setIsPlayerHere(true);
        possibilityPositionView.setOnDragListener(new PlayerDragListener());
        PlayerTutorialView playerView = new PlayerTutorialView(this, player, "https://cdn.app.example/public/game/images/default-jersey/jersey_back.png", possibilityPositionView.getPositionName(), "RES", null);
        playerView.showALLPositions();
        playerView.showSmall(this);
        // The player blinks and the shaking hint arrow starts, pointing the user to the player to
        // long-press; the arrow is cleared by the first long press.
        blinkPlayer(playerView);
        playerView.setOnLongClickListener(new PlayerTouchListener());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        possibilityPositionView.addView(playerView, 1, params);

        llResContainer.addView(possibilityPositionView, params);
        resSquadPlayerViews.add(playerView);
        // resSquadPlayerViews was just replaced, so only the tutorial view is appended to
        // allPlayerViews.
        allPlayerViews.addAll(resSquadPlayerViews);

        iwArrow.setVisibility(View.VISIBLE);
        iwArrow.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));

    }

    /**
     * Inserts an empty, drop-enabled placeholder at index 0 of the RES or SUB list. That is the
     * position the drop handler checks to tell whether a list's top child is occupied. Any other
     * area string builds the view but adds it nowhere.
     */
    private void addEmptyPossibilityPositionV(String squadArea) {
        PossibilityPositionView possibilityPositionView = new PossibilityPositionView(this, squadArea, null);
        possibilityPositionView.setOnDragListener(new PlayerDragListener());
        possibilityPositionView.setIsEmptyViewInResOrSub(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        if (squadArea.equals("RES")) {
            llResContainer.addView(possibilityPositionView, 0, params);
        } else if (squadArea.equals("SUB")) {
            llSubContainer.addView(possibilityPositionView, 0, params);
        }
    }


    /**
     * Maps each field_position number 1 to 24 to its bound slot view. A new map is built on each
     * call because setUpFirst and setUpEmptyPositionsOnField remove entries from it.
     */
    private HashMap<Integer, PossibilityPositionView> getPossibilityPositionViewHashMap() {
        HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap = new HashMap<>();

        possibilityPositionViewHashMap.put(1, ppPossibilityPosition1);
        possibilityPositionViewHashMap.put(2, ppPossibilityPosition2);
        possibilityPositionViewHashMap.put(3, ppPossibilityPosition3);
        possibilityPositionViewHashMap.put(4, ppPossibilityPosition4);
        possibilityPositionViewHashMap.put(5, ppPossibilityPosition5);
        possibilityPositionViewHashMap.put(6, ppPossibilityPosition6);
        possibilityPositionViewHashMap.put(7, ppPossibilityPosition7);
        possibilityPositionViewHashMap.put(8, ppPossibilityPosition8);
        possibilityPositionViewHashMap.put(9, ppPossibilityPosition9);
        possibilityPositionViewHashMap.put(10, ppPossibilityPosition10);
        possibilityPositionViewHashMap.put(11, ppPossibilityPosition11);
        possibilityPositionViewHashMap.put(12, ppPossibilityPosition12);
        possibilityPositionViewHashMap.put(13, ppPossibilityPosition13);
        possibilityPositionViewHashMap.put(14, ppPossibilityPosition14);
        possibilityPositionViewHashMap.put(15, ppPossibilityPosition15);
        possibilityPositionViewHashMap.put(16, ppPossibilityPosition16);
        possibilityPositionViewHashMap.put(17, ppPossibilityPosition17);
        possibilityPositionViewHashMap.put(18, ppPossibilityPosition18);
        possibilityPositionViewHashMap.put(19, ppPossibilityPosition19);
        possibilityPositionViewHashMap.put(20, ppPossibilityPosition20);
        possibilityPositionViewHashMap.put(21, ppPossibilityPosition21);
        possibilityPositionViewHashMap.put(22, ppPossibilityPosition22);
        possibilityPositionViewHashMap.put(23, ppPossibllityPosition23);
        possibilityPositionViewHashMap.put(24, ppPossibilityPosition24);
        return possibilityPositionViewHashMap;
    }

    /**
     * Slot-to-name table for best-position highlighting: slot 1 is "GK", slots 3–5 "DC", 8–10
     * "DMC", 13–15 "MC", 18–20 "AMC" and 22–24 "S". Every other name gets one slot.
     */
    public void groupPossibilityPositionViewByPositionNames() {
        gkPossibilityPositionViews.add(ppPossibilityPosition1);
        dlPossibilityPositionViews.add(ppPossibilityPosition2);
        dcPossibilityPositionViews.add(ppPossibilityPosition3);
        dcPossibilityPositionViews.add(ppPossibilityPosition4);
        dcPossibilityPositionViews.add(ppPossibilityPosition5);
        drPossibilityPositionViews.add(ppPossibilityPosition6);
        dmlPossibilityPositionViews.add(ppPossibilityPosition7);
        dmcPossibilityPositionViews.add(ppPossibilityPosition8);
        dmcPossibilityPositionViews.add(ppPossibilityPosition9);
        dmcPossibilityPositionViews.add(ppPossibilityPosition10);
        dmrPossibilityPositionViews.add(ppPossibilityPosition11);
        mlPossibilityPositionViews.add(ppPossibilityPosition12);
        mcPossibilityPositionViews.add(ppPossibilityPosition13);
        mcPossibilityPositionViews.add(ppPossibilityPosition14);
        mcPossibilityPositionViews.add(ppPossibilityPosition15);
        mrPossibilityPositionViews.add(ppPossibilityPosition16);
        amlPossibilityPositionViews.add(ppPossibilityPosition17);
        amcPossibilityPositionViews.add(ppPossibilityPosition18);
        amcPossibilityPositionViews.add(ppPossibilityPosition19);
        amcPossibilityPositionViews.add(ppPossibilityPosition20);
        amrPossibilityPositionViews.add(ppPossibilityPosition21);
        sPossibilityPositionViews.add(ppPossibilityPosition22);
        sPossibilityPositionViews.add(ppPossibllityPosition23);
        sPossibilityPositionViews.add(ppPossibilityPosition24);
    }

    /**
     * Saves the move of a player from the sub to the res squad
     */
    void saveChangePlayerFromSubToRes(final int playerId) {
        // Shows the saving overlay and reports one player moved from sub to reserves. Success
        // hides the overlay; failure marks the call retryable and passes
        // rlNextMatchDataInfoContainer, not squadContainer, to the error handler. The view move
        // already happened in the drop handler, and neither callback changes the views.
        setInitLoading(false);
        tvLoading.setText(getString(R.string.saving));
        final String clientType = "android";
        WSApp.getApi().saveSubToRes(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                clientType, playerId, new retrofit.Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject s, Response response) {
                        setInitLoading(true);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        whichApiCallCanRetry = 1;
                        setInitLoading(true);
                        Utils.handleErrorResponse(retrofitError.getLocalizedMessage(), SquadTutorialActivity.this, rlNextMatchDataInfoContainer, rlLoading, rlNetworkRetry);
                    }
                });

    }

    /**
     * Counterpart for a reserve-to-sub move. In a SUB/RES swap both saves run at once and each
     * success hides the shared overlay, so it disappears when the first reply arrives.
     */
    void saveChangePlayerFromResToSub(final int playerId) {
        setInitLoading(false);
        tvLoading.setText(getString(R.string.saving));
        final String clientType = "android";
        WSApp.getApi().saveResToSub(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                clientType, playerId, new retrofit.Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject s, Response response) {
                        setInitLoading(true);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        whichApiCallCanRetry = 1;
                        setInitLoading(true);
                        Utils.handleErrorResponse(retrofitError.getLocalizedMessage(), SquadTutorialActivity.this, squadContainer, rlLoading, rlNetworkRetry);
                    }
                });
    }

    /**
     * Highlights every slot in the list for the given name. An unmatched name highlights nothing,
     * and a null name throws NullPointerException, because a switch on a String calls hashCode.
     */
    void detectTheBestPossibilityPositions(String bestPlayerPosition) {
        switch (bestPlayerPosition) {
            case "GK":
                showTheBestPossibilityPositions(gkPossibilityPositionViews);
                break;
            case "DL":
                showTheBestPossibilityPositions(dlPossibilityPositionViews);
                break;
            case "DC":
                showTheBestPossibilityPositions(dcPossibilityPositionViews);
                break;
            case "DR":
                showTheBestPossibilityPositions(drPossibilityPositionViews);
                break;
            case "DML":
                showTheBestPossibilityPositions(dmlPossibilityPositionViews);
                break;
            case "DMC":
                showTheBestPossibilityPositions(dmcPossibilityPositionViews);
                break;
            case "DMR":
                showTheBestPossibilityPositions(dmrPossibilityPositionViews);
                break;
            case "ML":
                showTheBestPossibilityPositions(mlPossibilityPositionViews);
                break;
            case "MC":
                showTheBestPossibilityPositions(mcPossibilityPositionViews);
                break;
            case "MR":
                showTheBestPossibilityPositions(mrPossibilityPositionViews);
                break;
            case "AML":
                showTheBestPossibilityPositions(amlPossibilityPositionViews);
                break;
            case "AMC":
                showTheBestPossibilityPositions(amcPossibilityPositionViews);
                break;
            case "AMR":
                showTheBestPossibilityPositions(amrPossibilityPositionViews);
                break;
            case "S":
                showTheBestPossibilityPositions(sPossibilityPositionViews);
                break;
        }
    }

    /**
     * Inverse of detectTheBestPossibilityPositions; ACTION_DRAG_ENDED calls it with the same
     * getHighPositionName value.
     */
    void undetectTheBestPossibilityPositions(String bestPlayerPosition) {
        switch (bestPlayerPosition) {
            case "GK":
                hideTheBestPossibilityPositions(gkPossibilityPositionViews);
                break;
            case "DL":
                hideTheBestPossibilityPositions(dlPossibilityPositionViews);
                break;
            case "DC":
                hideTheBestPossibilityPositions(dcPossibilityPositionViews);
                break;
            case "DR":
                hideTheBestPossibilityPositions(drPossibilityPositionViews);
                break;
            case "DML":
                hideTheBestPossibilityPositions(dmlPossibilityPositionViews);
                break;
            case "DMC":
                hideTheBestPossibilityPositions(dmcPossibilityPositionViews);
                break;
            case "DMR":
                hideTheBestPossibilityPositions(dmrPossibilityPositionViews);
                break;
            case "ML":
                hideTheBestPossibilityPositions(mlPossibilityPositionViews);
                break;
            case "MC":
                hideTheBestPossibilityPositions(mcPossibilityPositionViews);
                break;
            case "MR":
                hideTheBestPossibilityPositions(mrPossibilityPositionViews);
                break;
            case "AML":
                hideTheBestPossibilityPositions(amlPossibilityPositionViews);
                break;
            case "AMC":
                hideTheBestPossibilityPositions(amcPossibilityPositionViews);
                break;
            case "AMR":
                hideTheBestPossibilityPositions(amrPossibilityPositionViews);
                break;
            case "S":
                hideTheBestPossibilityPositions(sPossibilityPositionViews);
                break;
        }
    }

    /**
     * Sets each slot's own view background; hideTheBestPossibilityPositions resets it with
     * resource 0.
     */
    private void showTheBestPossibilityPositions(ArrayList<PossibilityPositionView> possibilityPositionViews) {
        for (int p = 0; p < possibilityPositionViews.size(); p++) {
            possibilityPositionViews.get(p).setBackgroundResource(R.drawable.hight_position_background);
        }
    }


    /**
     * Counter timer for update time
     */
    @Override
    public void onTick() {
        // Refreshes CountDownItem's current time on every tick; nothing more happens until
        // onResume has created cnt.
        CountDownItem.setCurrent();

        if (cnt != null) {
            CountDownItem.RemainingTime remainingTime = cnt.getRemainingTime();
            // Once the match is in progress, the timer widgets give way to the pulsing go button.
            // The GONE check makes this switch happen only once, because the button is made
            // visible right away.
            if (matchManager.getIsMatchInProgress() && ivMatchGo.getVisibility() == View.GONE) {
                //Set visibility of some layout, texts
                tvInfo.setVisibility(View.GONE);
                llTimer.setVisibility(View.GONE);
                forbidden_icon.setVisibility(View.INVISIBLE);
                tvTimer.setVisibility(View.GONE);
                ivMatchGo.setVisibility(View.VISIBLE);
                startBlinkAnimation();
            }
            // Before kickoff the timer widgets are shown once, and the text is refreshed on every
            // tick. Example: 1 h 5 min 9 s remaining shows "01:05:09".
            if (!matchManager.getIsMatchInProgress()) {
                if (tvTimer.getVisibility() != View.VISIBLE) {
                    ivMatchGo.setVisibility(View.INVISIBLE);
                    tvInfo.setVisibility(View.VISIBLE);
                    llTimer.setVisibility(View.VISIBLE);
                    forbidden_icon.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.VISIBLE);
                }

                //Set time
                tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d", remainingTime.getHours(), remainingTime.getMinutes(), remainingTime.getSeconds()));
            }

            // At zero the Counter is started again and the timer row is hidden.
            if (remainingTime.getTotalSeconds() == 0) {
                counter.start();
                llTimer.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Plays scale_up and scale_down together in one AnimationSet, where false lets each keep its
     * own interpolator, with fillAfter set on both. The 1000 ms delay ends by making the view
     * visible, which also restores a view hidden when its drag started.
     */
    private void blinkPlayer(final View view) {
        final AnimationSet animationSet = new AnimationSet(false);
        Animation scaleUp = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_up);
        Animation scaleDown = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_down);
        scaleUp.setFillAfter(true);
        scaleDown.setFillAfter(true);

        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(scaleDown);

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(animationSet);
            }
        }, 1000);
    }

    private void hideTheBestPossibilityPositions(ArrayList<PossibilityPositionView> possibilityPositionViews) {
        for (int p = 0; p < possibilityPositionViews.size(); p++) {
            possibilityPositionViews.get(p).setBackgroundResource(0);
        }
    }

    /**
     * Pulses the go button between 70% and full opacity forever, reversing each cycle, after a 70
     * ms start offset.
     */
    private void startBlinkAnimation() {
        Animation anim = new AlphaAnimation(0.7f, 1.0f);
        anim.setDuration(200); //You can manage the blinking time with this parameter
        anim.setStartOffset(70);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivMatchGo.startAnimation(anim);
    }

    /**
     * EventBus calls this for each unread-count event while the activity is registered; the badge
     * follows the same positive-only rule as fillFooter.
     */
    public void onEvent(EbusUnreadMessageCounter ebusUnreadMessageCounter) {
        if (ebusUnreadMessageCounter.getCounter() > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(ebusUnreadMessageCounter.getCounter()));
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the retry panel with the retry message unless a BaseDialog is open.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        if (!BaseDialog.isDialogShown) {
            rlNetworkRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    /**
     * Reloads the header's match data with setMatchData(false), where fillNextMatch passes true.
     */
    public void onEvent(EbusRefreshNextMatchInfo ebusRefreshNextMatchInfo) {
        matchManager.setMatchData(false);
    }

    /**
     * MatchManager callbacks down to setMatchIsInProgress; this screen takes no action on them.
     */
    @Override
    public void setMatchIsToday(long matchTime) {

    }

    @Override
    public void setMatchIsTomorow(long matchTime) {

    }

    @Override
    public void setMatchisForFewDays(long matchTime) {

    }

    @Override
    public void setMatchStartForHourAndLess(long matchTime) {

    }

    @Override
    public void setMatchStartMinutes(long matchTime) {

    }

    @Override
    public void setMatchStartForMinut(long matchTime) {

    }


    @Override
    public void setMatchIsInProgress(long time) {

    }

    /**
     * Routes a booster request by active property: 1 is health, 2 condition and 3 morale, and any
     * other value is ignored. Without a connection only the internet toast is shown and nothing is
     * sent.
     */
    public void onEvent(EbusIncreaseBuster ebusIncreaseBuster) {
        if (WSApp.isConnectedToInternet) {
            switch (ebusIncreaseBuster.getActiveProperty()) {
                case 1:
                    updateHealth(ebusIncreaseBuster.getIvInjury(), ebusIncreaseBuster.getPlayer(), ebusIncreaseBuster.getNumberOfBuster());
                    break;
                case 2:
                    updateCondition(ebusIncreaseBuster.getCircleProgressView(), ebusIncreaseBuster.getPlayer(), ebusIncreaseBuster.getNumberOfBuster());
                    break;
                case 3:
                    updateMoral(ebusIncreaseBuster.getCircleProgressView(), ebusIncreaseBuster.getPlayer(), ebusIncreaseBuster.getNumberOfBuster());
                    break;
                default:
                    //do nothing
                    break;
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * AndroidFragmentApplication.Callbacks exit hook; no action is taken here.
     */
    @Override
    public void exit() {

    }

}
