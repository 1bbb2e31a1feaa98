/*
 * Drives a football squad screen: it loads the user's squad from the server, puts first-team
 * players on 24 bound field slots and fills the substitute and reserve lists, then lets the user
 * rearrange them by long-press drag and drop. PlayerTouchListener starts a drag with the
 * PlayerView as local state, and each slot's own PlayerDragListener reacts to the drag events.
 * Moves between the two bench lists are saved at once, while field changes wait for the save
 * button. Footer buttons switch what every PlayerView shows or open booster and inbox dialogs, and
 * EbusIncreaseBuster events update a player and the stored booster counts after the server
 * replies. A MatchManager fills the next-match header; when a match is scheduled or running, the
 * strategy panel stays hidden and a Counter drives the countdown in onTick.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.classes.PlayerView;
import com.garrevan.ws.classes.PossibilityPositionView;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.ConfirmDialog;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.eventbus.EbusIncreaseBuster;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.eventbus.EbusUnreadMessageCounter;
import com.garrevan.ws.fragments.StrategyFragment;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.Player;
import com.garrevan.ws.models.PlayerAfterChange;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.Squad;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements OnDialogClosedListener so that closing a dialog refreshes the footer,
 * Counter.OnTickListener for the pre-match countdown, and MatchManagerInterface, whose countdown
 * callbacks are left empty here.
 */
public class SquadActivity extends BaseActivity implements OnDialogClosedListener,
        MatchManagerInterface, AndroidFragmentApplication.Callbacks, Counter.OnTickListener {

    /**
     * Caps on bench list sizes: setUpRes, setUpSub and the bench drop logic add an empty drop slot
     * on top of a list only while it holds fewer players than these limits.
     */
    public static final int MAX_PLAYER_IN_RES = 15;
    public static final int MAX_PLAYER_IN_SUB = 7;

    @Bind(R.id.rl_network_retry)
    RelativeLayout rlNetworkRetry;
    @Bind(R.id.rl_retry)
    RelativeLayout rlRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvloading)
    TextView tvLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tvTimer)
    TextView tvTimer;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.tvTime)
    TextView tvHeaderTime;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.tvSaveChangeInFirst)
    TextView tvSaveChangeInFirst;


    @Bind(R.id.tvHomeFcName)
    TextView tvHomeFcName;
    @Bind(R.id.tvHomeManagerName)
    TextView tvHomeManagerName;
    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;

    @Bind(R.id.ivHomeClubSign)
    ImageView ivHomeClubSign;

    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;

    @Bind(R.id.ivAwayClubSign)
    ImageView ivAwayClubSign;
    @Bind(R.id.tvAwayManagerName)
    TextView tvAwayManagerName;
    @Bind(R.id.tvAwayFcName)
    TextView tvAwayFcName;
    @Bind(R.id.ivMatchGo)
    ImageView ivMatchGo;
    @Bind(R.id.iv_go)
    ImageView ivGo;
    /**
     * Twenty-four field slots. getPossibilityPositionViewHashMap keys them by field position 1 to
     * 24, and those keys must match each first-team player's field position from the server.
     */
    @Bind(R.id.possiblePosition1)
    PossibilityPositionView ppPossibilityPosition1;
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

    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;
    @Bind(R.id.llHomeTeamLayout)
    PercentRelativeLayout llHomeTeamLayout;
    /**
     * Each bench list holds one PossibilityPositionView per player, plus at most one empty drop
     * slot kept at child index 0; the drop logic relies on that index when counting players.
     */
    @Bind(R.id.llResContainer)
    ViewGroup llResContainer;
    @Bind(R.id.llSubContainer)
    ViewGroup llSubContainer;
    /**
     * Swapped with strategyContainer by strategyVisible, so the field and the reserve area are
     * hidden together whenever the strategy panel shows.
     */
    @Bind(R.id.prlFieldContainer)
    ViewGroup prlFieldContainer;
    @Bind(R.id.rlResContainer)
    ViewGroup rlResContainer;
    @Bind(R.id.strategyContainer)
    ViewGroup strategyContainer;

    @Bind(R.id.squadContainer)
    RelativeLayout squadContainer;
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;
    @Bind(R.id.rlMatchInProgress)
    RelativeLayout rlMatchInProgress;

    //Footer controls
    @Bind(R.id.flInfo)
    FrameLayout flInfo;
    @Bind(R.id.flEnergy)
    FrameLayout flEnergy;
    @Bind(R.id.flMoral)
    FrameLayout flMoral;
    @Bind(R.id.flStrategy)
    FrameLayout flStrategy;
    @Bind(R.id.flSkill)
    FrameLayout flSkill;
    @Bind(R.id.tvEnergy)
    TextView tvEnergy;
    @Bind(R.id.tvCredits)
    TextView tvCredits;
    @Bind(R.id.tvBankMoney)
    TextView tvBankMoney;
    @Bind(R.id.tvMoral)
    TextView tvMoral;
    @Bind(R.id.tvHealth)
    TextView tvHealth;

    @Bind(R.id.ivEnergy)
    ImageView ivEnergy;
    @Bind(R.id.ivCredits)
    ImageView ivCredits;
    @Bind(R.id.ivMoral)
    ImageView ivMoral;
    @Bind(R.id.ivMoney)
    ImageView ivMoney;
    @Bind(R.id.ivHealth)
    ImageView ivHealth;
    @Bind(R.id.ivInbox)
    ImageView ivInbox;
    @Bind(R.id.ivSettings)
    ImageView ivSettings;
    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;
    @Bind(R.id.tvNewMessages)
    TextView tvNewMessages;
    /**
     * Shown together with tvInfo, llTimer and tvTimer while the match is not yet in progress;
     * onTick hides all of them once the go button appears.
     */
    @Bind(R.id.forbidden_icon)
    ImageView forbidden_icon;
    @Bind(R.id.llTimer)
    LinearLayout llTimer;

    private int _xDelta;
    private int _yDelta;
    /**
     * Filled in initView and later passed to Utils.showSettingsPopup.
     */
    private DisplayMetrics metrics;
    /**
     * Match data read from matchManager in fillNextMatch; onCreate parses its match time to set
     * the countdown target.
     */
    private NextMatch nextMatch;
    /**
     * Created only when a match is scheduled or in progress, which is also the only case in which
     * counter is started, so onTick can read its remaining time.
     */
    private FriendlyMatchActivity.FriendlyMatchTimer cntMatch;
    private OneOnOneActivity.ForbiddenCountdown cnt;
    /**
     * Calls onTick on this activity once started; onDestroy stops it.
     */
    private Counter counter;
    /**
     * Rebuilt by setUpFirst, setUpSub and setUpRes on every squad load. allPlayerViews joins all
     * three lists; the footer mode buttons use it, and getSquadFromServer(true) uses it to detach
     * the old views.
     */
    private ArrayList<PlayerView> firstSquadPlayerViews;
    private ArrayList<PlayerView> subSquadPlayerViews;
    private ArrayList<PlayerView> resSquadPlayerViews;
    private ArrayList<PlayerView> allPlayerViews;
    /**
     * Set true when a footer animation starts, and false once its dialog is shown or on resume
     * when no match is pending.
     */
    private boolean isClickActive = false;
    private FragmentTransaction ft;
    /**
     * The footer mode button currently drawn as highlighted. Each mode click resets its background
     * to the default circle before highlighting the new button, so it must be set before the first
     * click, which initView does.
     */
    private FrameLayout previouseSelectedVerticalButton;
    /**
     * Recreated by fillNextMatch in onCreate and in every onResume. Its scheduled and in-progress
     * flags decide whether the strategy panel, the countdown and the theme fade-out apply.
     */
    private MatchManager matchManager;
    /**
     * Created in onCreate only when no match is scheduled or in progress.
     */
    private StrategyFragment strategyFragment;
    /**
     * Static, so it is shared by every instance of this activity. Every failure callback sets it
     * to 1, and onRetryClick reloads the squad for that value.
     */
    private static int whichApiCallCanRetry;


    /**
     * Field slots grouped by the position they stand for.
     * groupPossibilityPositionViewByPositionNames fills these lists, and a drag uses them to
     * highlight every slot that matches the dragged player's best position.
     */
    private ArrayList<PossibilityPositionView> gkPossibilityPositionViews = new ArrayList<>();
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
     * Marks unsaved changes on the field. A drop that changes first-team slots or a failed save
     * sets it, starting a save clears it, and onBackPressed checks it to ask before leaving.
     */
    private boolean isChangePlayerInFirst=false;
    /**
     * Builds the screen in a fixed order: binding, squad request, footer, counter and match
     * header. It then chooses between the strategy panel and the countdown depending on whether a
     * match is scheduled or in progress.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup, including setting the layout, runs only when Utils.checkVersions returns
        // false.
        if (!Utils.checkVersions(this, getClass())) {
            setContentView(R.layout.activity_squad);

            // Views must be bound before initView and the network callbacks touch them.
            ButterKnife.bind(this);
            // initView sets previouseSelectedVerticalButton, which the STRATEGY branch below
            // dereferences.
            initView();
            // Starts the asynchronous squad load. The field is filled later in the Retrofit
            // callback, after the rest of onCreate has run.
            getSquadFromServer(false);
            fillFooter();
            counter = new Counter(this);
            // Enlarges the back button's touch area by 170 through Utils.
            Utils.increaseClickAreaFor(ivBack, 170);
            // Creates matchManager, which must exist before its flags are read on the next line.
            fillNextMatch();
            //if match scheduled or match in progress hide strategy
            if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
                RateManager.INSTANCE.updateRating("squad");
                strategyFragment = new StrategyFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.strategyContainer, strategyFragment).commit();
                // With a STRATEGY extra, the strategy panel opens first and flStrategy takes the
                // highlight from flInfo. With no extras at all, the field is shown.
                Bundle args = getIntent().getExtras();
                if (args != null) {
                    if (args.containsKey("STRATEGY")) {
                        strategyVisible(true);
                        previouseSelectedVerticalButton.setBackgroundDrawable(getResources().
                                getDrawable(R.drawable.default_circle_shape));
                        flStrategy.setBackgroundDrawable(getResources().
                                getDrawable(R.drawable.rating_circle_shape));
                        previouseSelectedVerticalButton = flStrategy;
                    }
                } else {
                    strategyVisible(false);
                }
            } else {
                strategyVisible(false);
                // The countdown target is the parsed match time minus 10, in the unit
                // getMatch_time uses; parseLong throws on a non-numeric value.
                cntMatch = new FriendlyMatchActivity.FriendlyMatchTimer();
                cntMatch.setTarget(Long.parseLong(nextMatch.getMatch_time()) - 10L);
                counter.start();

            }

        }
    }

    @Override
    public String getScreenName() {
        return "Squad";
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration delivers the last sticky event of each handled type right away, as
        // well as later posts; onPause unregisters.
        EventBus.getDefault().registerSticky(this);
        // Rebuilds the match header on each resume, replacing the MatchManager made earlier;
        // matchManager's scheduled and in-progress flags are read right after.
        fillNextMatch();
        if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
            // The theme fades out only when no match is scheduled or running.
            SoundUtils.getInstance().fadeOutTheme();
            isClickActive = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Event delivery and the match manager's timer stop while paused; onResume registers again
        // and builds a new manager.
        EventBus.getDefault().unregister(this);
        matchManager.cancelTimer();
    }

    @Override
    public void onDestroy() {
        // counter is null when onCreate skipped setup, hence the check.
        if (counter != null) {
            counter.stop();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        SoundUtils.getInstance().playSound(R.raw.back, this);
        // When field changes are unsaved, back opens a confirm dialog instead of finishing, and
        // ConfirmDialog handles what follows.
        if (isChangePlayerInFirst) {
            ConfirmDialog.getInstance(getString(R.string.confirm_close),
                                      getString(R.string.confirm_heading))
                         .show(getSupportFragmentManager()
                                 .beginTransaction(), "DIALOG_CONFIRIM");
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Prepares state that later clicks depend on: the loading text, a visible strategy button, the
     * display metrics for the settings popup, and flInfo as the first highlighted footer button.
     */
    public void initView() {
        tvLoading.setText(getString(R.string.squad_is_loading));
        flStrategy.setVisibility(View.VISIBLE);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        previouseSelectedVerticalButton = flInfo;
    }

    /**
     * Builds a MatchManager over the header views, loads its data with setMatchData(true) and
     * keeps the resulting NextMatch. It is called from onCreate and again from every onResume.
     */
    private void fillNextMatch() {
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam,
                                        ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges,
                                        llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
        nextMatch = matchManager.getMathcData();
    }

    /**
     * Refreshes the footer counters from stored preferences. It runs after dialogs close and on
     * squad reload, so it shows whatever the last server reply or local update stored.
     */
    @Override
    public void fillFooter() {
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        // Bank money defaults to "0" when the key is absent, so a missing value shows zero; a
        // stored value that is not a number makes parseDouble throw.
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));

        // The unread badge shows only for a positive count: 3 shows "3", while 0 hides it.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Passing true hides the loading overlay and false shows it. Requests call it with false
     * before sending and with true when the reply arrives.
     */
    public void setInitLoading(boolean visible) {
        if (visible)
            rlLoading.setVisibility(View.GONE);
        else
            rlLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the overlay state and replaces its message text.
     */
    public void setInitLoading(boolean visible, String text) {
        setInitLoading(visible);
        tvLoading.setText(text);
    }

    /**
     * With recreate true, every PlayerView is first detached from its slot and both bench lists
     * are emptied, so the new load does not add duplicates; that path needs allPlayerViews from an
     * earlier load. The reply either builds the squad or, when the squad is not available, shows
     * the match-in-progress panel with both teams.
     */
    public void getSquadFromServer(boolean recreate) {
        if (recreate) {
            for (View player : allPlayerViews) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            llSubContainer.removeAllViews();
            llResContainer.removeAllViews();
            fillFooter();
        }
        setInitLoading(false);
        final String clientType = "android";

        // Authenticates with the stored user id and API key. The Retrofit Callback receives either
        // success or failure asynchronously.
        WSApp.getApi()
             .getSquad(WSPref.GENERAL.getPref().getString("user_id"),
                       WSPref.GENERAL.getPref().getString("user_api_key"),
                       clientType,
                       new Callback<Squad>() {
                           @Override
                           public void success(Squad squad, Response response) {
                               setInitLoading(true);
                               // An unavailable squad hides the squad area but keeps its layout
                               // space, and shows team details from the current match data in its
                               // place.
                               if (squad.isAvailable()) {
                                   setUpSquad(squad);
                               } else {
                                   setTeamsDetails(matchManager.getMathcData());
                                   rlMatchInProgress.setVisibility(View.VISIBLE);
                                   squadContainer.setVisibility(View.INVISIBLE);
                               }
                           }

                           @Override
                           public void failure(RetrofitError error) {
                               // Records the squad load as the call to repeat when the retry panel
                               // is pressed.
                               whichApiCallCanRetry = 1;
                               Utils.handleErrorResponse(error.getLocalizedMessage(),
                                                         SquadActivity.this, squadContainer,
                                                         rlLoading, rlNetworkRetry);
                           }
                       });
    }

    /**
     * Spends numberOfBuster moral boosters on one player. On success it updates the progress ring,
     * the player model and the stored booster count locally. Each booster adds 20 points, capped
     * at 100: moral "75.0" with two boosters gives 75 + 40 = 115, which is shown and stored as
     * 100.
     */
    private void updateMoral(final CircleProgressView circleProgressView, final Player player, final int numberOfBuster) {
        setInitLoading(false);
        tvLoading.setText(getString(R.string.update_moral));
        final String clientType = "android";

        WSApp.getApi()
             .updateMoral(WSPref.GENERAL.getPref().getString("user_id"),
                          WSPref.GENERAL.getPref().getString("user_api_key"),
                          clientType,
                          player.getId(),
                          numberOfBuster,
                          new Callback<Squad>() {
                              @Override
                              public void success(Squad squad, Response response) {
                                  circleProgressView.setMaxValue(100);
                                  int toValue = (int) (Float.parseFloat(player.getMoral()) + numberOfBuster * 20);
                                  if (toValue > 100) {
                                      toValue = 100;
                                  }
                                  circleProgressView.setValueAnimated(toValue, 1000);
                                  player.setMoral("" + toValue);

                                  // The stored booster count drops by the number used: a stored
                                  // "5" minus 2 stores and shows "3". The stored value must be an
                                  // integer string for parseInt.
                                  int newNum = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_moral_busters")) - numberOfBuster;
                                  WSPref.GENERAL.getPref().putString("user_moral_busters", Integer.toString(newNum));
                                  tvMoral.setText(Integer.toString(newNum));
                                  setInitLoading(true);
                              }

                              @Override
                              public void failure(RetrofitError error) {
                                  whichApiCallCanRetry = 1;
                                  setInitLoading(true);
                                  Utils.handleErrorResponse(error.getLocalizedMessage(),
                                                            SquadActivity.this, squadContainer,
                                                            rlLoading, rlNetworkRetry);
                              }
                          });
    }

    /**
     * Same flow as updateMoral, for condition boosters: 20 points each, capped at 100. For
     * example, condition 90 with one booster animates to 100, and the energy footer counter drops
     * by the boosters used.
     */
    private void updateCondition(final CircleProgressView circleProgressView, final Player player, final int numberOfBuster) {
        setInitLoading(false);
        tvLoading.setText(getString(R.string.update_condition));
        final String clientType = "android";

        WSApp.getApi()
             .updateCondition(WSPref.GENERAL.getPref().getString("user_id"),
                              WSPref.GENERAL.getPref().getString("user_api_key"),
                              clientType,
                              player.getId(),
                              numberOfBuster,
                              new Callback<Squad>() {
                                  @Override
                                  public void success(Squad squad, Response response) {
                                      circleProgressView.setMaxValue(100);
                                      int toValue = (int) (Float.parseFloat(player.getCondition()) + numberOfBuster * 20);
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
                                  public void failure(RetrofitError error) {
                                      whichApiCallCanRetry = 1;
                                      setInitLoading(true);
                                      Utils.handleErrorResponse(error.getLocalizedMessage(),
                                                                SquadActivity.this, squadContainer,
                                                                rlLoading, rlNetworkRetry);
                                  }
                              });
    }

    /**
     * Spends health boosters on an injured player, each booster reducing the remaining injury by
     * one.
     */
    private void updateHealth(final ImageView ivInjury, final Player player, final int numberOfBuster) {
        setInitLoading(false);
        tvLoading.setText(getString(R.string.update_health));
        final String clientType = "android";

        WSApp.getApi()
             .updateHealth(WSPref.GENERAL.getPref().getString("user_id"),
                           WSPref.GENERAL.getPref().getString("user_api_key"),
                           clientType,
                           player.getId(),
                           numberOfBuster,
                           new Callback<Squad>() {
                               @Override
                               public void success(Squad squad, Response response) {
                                   // The injury icon hides only when the remaining injury reaches
                                   // exactly 0: 3 left minus 2 boosters leaves 1 and keeps the
                                   // icon. The stored health booster count drops by the same
                                   // number.
                                   player.getInfo().setInjuryLast(player.getInfo().getInjuryLast() - numberOfBuster);
                                   if (player.getInfo().getInjuryLast() == 0) {
                                       ivInjury.setVisibility(View.GONE);
                                   }
                                   int newNum = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_health_busters")) - numberOfBuster;
                                   WSPref.GENERAL.getPref().putString("user_health_busters", Integer.toString(newNum));
                                   tvHealth.setText(Integer.toString(newNum));
                                   setInitLoading(true);
                               }

                               @Override
                               public void failure(RetrofitError error) {
                                   whichApiCallCanRetry = 1;
                                   Utils.handleErrorResponse(error.getLocalizedMessage(),
                                                             SquadActivity.this, squadContainer,
                                                             rlLoading, rlNetworkRetry);
                               }
                           });
    }

    /**
     * Opens the match screen from the go button, which onTick shows and starts blinking once the
     * match is in progress.
     */
    @OnClick(R.id.ivMatchGo)
    void onMatchGoClick() {
        SoundUtils.getInstance().playSound(R.raw.whistlebutton, ivMatchGo);
        Intent intent = new Intent(getApplicationContext(), MatchActivity.class);
        startActivity(intent);
    }

    /**
     * Plays the nudge animation first and finishes only when it ends, restoring the icon's white
     * tint just before leaving.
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

    /**
     * Repeats the failed call recorded in whichApiCallCanRetry, where 1 reloads the squad without
     * recreating. The retry panel hides for any value.
     */
    @OnClick(R.id.rl_retry)
    void onRetryClick() {
        switch (whichApiCallCanRetry) {
            case 1:
                getSquadFromServer(false);
                break;
        }
        rlNetworkRetry.setVisibility(View.GONE);
    }

    /**
     * Footer mode buttons share one pattern. The field view comes back even when offline. Only
     * when connected does the highlight move from previouseSelectedVerticalButton to this button
     * and each PlayerView switch mode; offline shows a toast instead.
     */
    @OnClick(R.id.flInfo)
    void showPalayersInfo() {

        strategyVisible(false);
        SoundUtils.getInstance().playSound(R.raw.choose, SquadActivity.this);
        if (WSApp.isConnectedToInternet) {
            previouseSelectedVerticalButton.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.default_circle_shape));
            flInfo.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.info_circle_shape));
            previouseSelectedVerticalButton = flInfo;

            WSAnimations.playOnClickAnimationImageVide(SquadActivity.this, flInfo);
            // allPlayerViews is null until the first squad load, so a tap before that only moves
            // the highlight.
            if (allPlayerViews != null && allPlayerViews.size() > 0) {
                for (PlayerView playerView : allPlayerViews) {
                    playerView.showInfo();
                }
            }
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();

        }
    }

    @OnClick(R.id.flEnergy)
    void showPalayersEnergy() {
        strategyVisible(false);
        SoundUtils.getInstance().playSound(R.raw.choose, SquadActivity.this);
        if (WSApp.isConnectedToInternet) {
            previouseSelectedVerticalButton.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.default_circle_shape));
            flEnergy.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.condition_circle_shape));
            previouseSelectedVerticalButton = flEnergy;
            WSAnimations.playOnClickAnimationImageVide(SquadActivity.this, flEnergy);
            if (allPlayerViews != null && allPlayerViews.size() > 0) {
                for (PlayerView playerView : allPlayerViews) {
                    playerView.showEnergy(this);
                }
            }
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.flMoral)
    void showPalayersMoral() {
        strategyVisible(false);
        SoundUtils.getInstance().playSound(R.raw.choose, SquadActivity.this);
        if (WSApp.isConnectedToInternet) {
            previouseSelectedVerticalButton.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.default_circle_shape));
            flMoral.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.moral_circle_shape));
            previouseSelectedVerticalButton = flMoral;
            WSAnimations.playOnClickAnimationImageVide(SquadActivity.this, flMoral);
            if (allPlayerViews != null && allPlayerViews.size() > 0) {
                for (PlayerView playerView : allPlayerViews) {
                    playerView.showMoral(SquadActivity.this);
                }
            }
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the strategy panel before checking the connection, so an offline tap still switches
     * panels but leaves the highlight where it was.
     */
    @OnClick(R.id.flStrategy)
    void showTeamStrategy() {
        strategyVisible(true);
        SoundUtils.getInstance().playSound(R.raw.choose, SquadActivity.this);
        if (WSApp.isConnectedToInternet) {
            previouseSelectedVerticalButton.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.default_circle_shape));
            flStrategy.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.rating_circle_shape));
            previouseSelectedVerticalButton = flStrategy;
            WSAnimations.playOnClickAnimationImageVide(SquadActivity.this, flStrategy);

        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Swaps the strategy panel with both the field and the reserve area. INVISIBLE keeps each
     * view's space in the layout, so switching does not shift the other views.
     */
    private void strategyVisible(boolean visible) {

        strategyContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        prlFieldContainer.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        rlResContainer.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.flSkill)
    void showPalayersSkill() {
        strategyVisible(false);
        SoundUtils.getInstance().playSound(R.raw.choose, SquadActivity.this);
        if (WSApp.isConnectedToInternet) {
            previouseSelectedVerticalButton.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.default_circle_shape));
            flSkill.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.skill_circle_shape));
            previouseSelectedVerticalButton = flSkill;
            WSAnimations.playOnClickAnimationImageVide(SquadActivity.this, flSkill);
            if (allPlayerViews != null && allPlayerViews.size() > 0) {
                for (PlayerView playerView : allPlayerViews) {
                    playerView.showSkill(SquadActivity.this);
                }
            }
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Collects every field slot that holds a player into a PlayerAfterChange with the player id,
     * the slot's current position and its field position. It serialises the list with Gson and
     * posts it as one JSON string. Empty slots are skipped, so eleven placed players give eleven
     * entries.
     */
    @OnClick(R.id.tvSaveChangeInFirst)
    void saveChangeInFirst() {
        SoundUtils.getInstance().playSound(R.raw.confirm01, tvSaveChangeInFirst);
        if (WSApp.isConnectedToInternet) {
            PossibilityPositionView possibilityPositionView;
            final ArrayList<PlayerAfterChange> firstSquadAfterChange = new ArrayList<>();
            // A fresh map is built for each save, so removing entries while iterating only empties
            // this local copy.
            HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap = getPossibilityPositionViewHashMap();
            Iterator<Map.Entry<Integer, PossibilityPositionView>> iter = possibilityPositionViewHashMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, PossibilityPositionView> pair = iter.next();
                possibilityPositionView = pair.getValue();
                PlayerView playerView;

                if (possibilityPositionView.isPlayerHere()) {
                    // The placed PlayerView is read from child index 1, where setUpFirst and the
                    // drop swaps insert it.
                    playerView = (PlayerView) possibilityPositionView.getChildAt(1);
                    int idPlayer = playerView.getPlayer().getId();
                    PlayerAfterChange player = new PlayerAfterChange(idPlayer, possibilityPositionView.getCurrentPosition(),
                                                                     possibilityPositionView.getFieldPosition());
                    firstSquadAfterChange.add(player);
                }
                iter.remove();
            }
            setInitLoading(false);
            tvLoading.setText(getString(R.string.saving));
            final String clientType = "android";
            Gson gson = new Gson();
            String json = gson.toJson(firstSquadAfterChange);
            WSApp.getApi()
                 .saveFirstSquad(WSPref.GENERAL.getPref().getString("user_id"),
                                 WSPref.GENERAL.getPref().getString("user_api_key"),
                                 clientType,
                                 json,
                                 new Callback<JSONObject>() {
                                     @Override
                                     public void success(JSONObject jsonObject, Response response) {
                                         setInitLoading(true);
                                     }

                                     @Override
                                     public void failure(RetrofitError error) {
                                         whichApiCallCanRetry = 1;
                                         setInitLoading(true);
                                         tvSaveChangeInFirst.setVisibility(View.VISIBLE);
                                         isChangePlayerInFirst = true;
                                         Utils.handleErrorResponse(error.getLocalizedMessage(),
                                                                   SquadActivity.this, squadContainer,
                                                                   rlLoading, rlNetworkRetry);
                                     }
                                 });
            // The button is hidden and the dirty flag is cleared right away, without waiting for
            // the server reply. A failed save shows both again and reports the error.
            WSAnimations.playOnClickAnimationImageVide(SquadActivity.this, tvSaveChangeInFirst);
            tvSaveChangeInFirst.setVisibility(View.GONE);
            isChangePlayerInFirst = false;
        } else {
            Toast.makeText(SquadActivity.this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens the settings popup below the gear icon with no offset, built with the display metrics
     * from initView.
     */
    @OnClick(R.id.ivSettings)
    void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.smallbutton, SquadActivity.this);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        PopupWindow popUp = Utils.showSettingsPopup(SquadActivity.this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }


    /**
     * Footer dialogs open only after the nudge animation ends. A dialog still registered under the
     * same tag is removed in the same transaction, so repeated taps do not stack copies. The
     * transaction goes on the back stack, so back dismisses the dialog.
     */
    @OnClick(R.id.ivInbox)
    void showInboxDialog() {

        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivInbox);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                ft = getSupportFragmentManager().beginTransaction();
                // The lookup tag must equal the one passed to show below, or an earlier copy would
                // not be found and removed.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("inboxFragment");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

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

    /**
     * Unlike the other footer items, credits start PaymentActivity when the animation ends instead
     * of showing a dialog.
     */
    @OnClick(R.id.ivCredits)
    void showCreditsDialog() {

        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivCredits);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(SquadActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivCredits.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivEnergy)
    void showEnergyBoostersDialog() {

        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivEnergy);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                ft = getSupportFragmentManager().beginTransaction();
                // Same tag-replacing pattern as the inbox; the string here and the one given to
                // show must stay identical.
                Fragment prev = getSupportFragmentManager().findFragmentByTag("energyBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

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

        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoral);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("moralBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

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

        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoney);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("moneyBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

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

        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivHealth);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("healthBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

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
    /**
     * Order matters here. setUpFirst removes the used field positions from the shared map, so
     * setUpEmptyPositionsOnField sees only free ones. setUpFirst also creates allPlayerViews,
     * which setUpSub and setUpRes append to.
     */
    private void setUpSquad(Squad squad) {
        HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap = getPossibilityPositionViewHashMap();
        groupPossibilityPositionViewByPositionNames();
        setUpFirst(squad, possibilityPositionViewHashMap);
        setUpEmptyPositionsOnField(possibilityPositionViewHashMap);
        setUpSub(squad);
        setUpRes(squad);
        // strategyFragment is set only when no match is scheduled or in progress, so the tactics
        // are passed only when it exists.
        if (strategyFragment != null) {
            strategyFragment.setTactics(squad.getTactics());
        }
    }

    /**
     * Makes each remaining field slot an empty drop target, removing map entries as they are
     * handled, which leaves the map empty.
     */
    private void setUpEmptyPositionsOnField(HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap) {
        Map.Entry<Integer, PossibilityPositionView> pair;
        PossibilityPositionView possibilityPositionView;
        Iterator<Map.Entry<Integer, PossibilityPositionView>> iter = possibilityPositionViewHashMap.entrySet().iterator();
        while (iter.hasNext()) {
            pair = iter.next();
            possibilityPositionView = pair.getValue();
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            possibilityPositionView.setIsPlayerHere(false);
            iter.remove();
        }
    }

    /**
     * Puts each first-team player on the slot keyed by their field position and removes that key
     * from the map. Every field position must be a key from 1 to 24 and appear only once; a
     * missing or repeated one gets null from the map and fails at setIsPlayerHere.
     */
    private void setUpFirst(Squad squad, HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap) {

        ArrayList<Player> firstSquad = squad.getFirst();
        firstSquadPlayerViews = new ArrayList<>();
        allPlayerViews = new ArrayList<>();
        PossibilityPositionView possibilityPositionView;
        for (Player player : firstSquad) {
            possibilityPositionView = possibilityPositionViewHashMap.get(player.getField_position());
            possibilityPositionViewHashMap.remove(player.getField_position());
            possibilityPositionView.setIsPlayerHere(true);
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            PlayerView playerView = new PlayerView(this, player, squad.getJersey_image(),
                                                   possibilityPositionView.getPositionName(),
                                                   "FIRST", null);
            // Field players show no position badges and are checked against their slot's position
            // name; bench players instead show all positions in the small form.
            playerView.hideAllPositions();
            playerView.checkIsOnTheWrongPosition();
            playerView.setOnLongClickListener(new PlayerTouchListener());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            playerView.setLayoutParams(params);
            // Inserted at child index 1; the save and drop code read the occupant from that index.
            possibilityPositionView.addView(playerView, 1);
            firstSquadPlayerViews.add(playerView);
        }
        allPlayerViews.addAll(firstSquadPlayerViews);
    }

    /**
     * Wraps each substitute in its own SUB slot inside llSubContainer. It adds one empty slot at
     * the top when fewer than seven are present: five substitutes give six children, with the
     * empty one first.
     */
    private void setUpSub(Squad squad) {
        ArrayList<Player> subSquad = squad.getSub();
        subSquadPlayerViews = new ArrayList<>();
        for (Player subPlayer : subSquad) {
            PossibilityPositionView possibilityPositionView = new PossibilityPositionView(this, "SUB", null);
            possibilityPositionView.setIsPlayerHere(true);
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            PlayerView playerView = new PlayerView(this, subPlayer, squad.getJersey_image(),
                                                   possibilityPositionView.getPositionName(),
                                                   "SUB", null);
            playerView.showALLPositions();
            playerView.showSmall(this);
            playerView.setOnLongClickListener(new PlayerTouchListener());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            possibilityPositionView.addView(playerView, 1, params);
            llSubContainer.addView(possibilityPositionView, params);
            subSquadPlayerViews.add(playerView);
        }
        allPlayerViews.addAll(subSquadPlayerViews);
        if (subSquad.size() < MAX_PLAYER_IN_SUB) {
            addEmptyPossibilityPositionV("SUB");
        }
    }

    /**
     * Same as setUpSub for reserves, also marking each slot's area as RES. An empty slot goes on
     * top while fewer than 15 are present; with exactly 15, no empty reserve slot is added.
     */
    private void setUpRes(Squad squad) {
        ArrayList<Player> resSquad = squad.getRes();
        resSquadPlayerViews = new ArrayList<>();
        for (Player resPlayer : resSquad) {
            PossibilityPositionView possibilityPositionView = new PossibilityPositionView(this, "RES", null);
            possibilityPositionView.setPositionArea("RES");
            possibilityPositionView.setIsPlayerHere(true);
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            PlayerView playerView = new PlayerView(this, resPlayer, squad.getJersey_image(),
                                                   possibilityPositionView.getPositionName(),
                                                   "RES", null);
            playerView.showALLPositions();
            playerView.showSmall(this);
            playerView.setOnLongClickListener(new PlayerTouchListener());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            possibilityPositionView.addView(playerView, 1, params);
            llResContainer.addView(possibilityPositionView, params);
            resSquadPlayerViews.add(playerView);
        }
        allPlayerViews.addAll(resSquadPlayerViews);
        if (resSquad.size() < MAX_PLAYER_IN_RES) {
            addEmptyPossibilityPositionV("RES");
        }
    }

    /**
     * Creates an empty drop slot at index 0 of the chosen list. The drop code counts players as
     * the child count minus one when child 0 is empty. An area other than RES or SUB adds nothing.
     */
    private void addEmptyPossibilityPositionV(String squadArea) {
        PossibilityPositionView possibilityPositionView;
        possibilityPositionView = new PossibilityPositionView(this, squadArea, null);
        possibilityPositionView.setOnDragListener(new PlayerDragListener());
        possibilityPositionView.setIsEmptyViewInResOrSub(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        if (squadArea.equals("RES")) {
            llResContainer.addView(possibilityPositionView, 0, params);
        } else if (squadArea.equals("SUB")) {
            llSubContainer.addView(possibilityPositionView, 0, params);
        }
    }

    /**
     * Maps field positions 1 to 24 to their bound slots. A new map is built on each call because
     * callers remove entries as they use them.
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

    //put all possibility position views to its position array list position for the best color highlighting
    //those highlighted positions show player when it touch the screen for a long time
    public void groupPossibilityPositionViewByPositionNames() {
        // Slots are grouped by field position: 1 GK, 2 DL, 3 to 5 DC, 6 DR, 7 DML, 8 to 10 DMC, 11
        // DMR, 12 ML, 13 to 15 MC, 16 MR, 17 AML, 18 to 20 AMC, 21 AMR, 22 to 24 S. These names
        // must match the cases in detectTheBestPossibilityPositions and
        // undetectTheBestPossibilityPositions.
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
     * Drag shadow used by PlayerTouchListener; it draws the dragged view at its own width and
     * height.
     */
    @SuppressWarnings("deprecation")
    public class CustomDragShadowBuilder extends View.DragShadowBuilder {

        private Point _offset;

        public CustomDragShadowBuilder(View view) {
            super(view);
        }

        // Shadow has the size of the view, touch point at its bottom-right corner
        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            size.set(getView().getWidth(), getView().getHeight());

            touch.set(getView().getWidth(), getView().getHeight());
        }

        public CustomDragShadowBuilder(View view, Point offset) {
            super(view);
            this._offset = offset;
        }
    }

    /**
     * Each slot gets its own instance, so the five drawables below belong to that slot alone.
     * ACTION_DRAG_STARTED picks them from the dragged player's area and the slot's own area, and
     * later enter, exit and drop events reuse them.
     */
    private class PlayerDragListener implements View.OnDragListener {

        Drawable enterShape;
        Drawable normalShape;
        Drawable hightPositionBackground;
        Drawable optimalPositionBackground;
        Drawable lowPositionBackground;

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // The local state is the PlayerView passed to startDrag. A drag without one is
            // ignored, but the method still returns true.
            PlayerView playerViewRequestChange = (PlayerView) event.getLocalState();
            if (playerViewRequestChange != null) {
                PossibilityPositionView possibilityPositionView = (PossibilityPositionView) v;
                // The dragged player's parent is its current slot, so both the source and the
                // target area are known for every event.
                PossibilityPositionView currentPositionView = (PossibilityPositionView) playerViewRequestChange.getParent();
                String currentPositionArea = currentPositionView.getPositionArea();
                String possibilityPositionArea = possibilityPositionView.getPositionArea();
                switch (event.getAction()) {
                    // Each slot taking part in the drag handles this once when it begins. A drag
                    // from reserves styles only empty SUB slots; every other target gets null
                    // drawables and shows no colour on enter. A drag from substitutes styles empty
                    // RES slots as free and occupied ones in the field style. Any other pairing
                    // gets the field style with its high, optimal and low colours.
                    case DragEvent.ACTION_DRAG_STARTED:
                        if (currentPositionArea.equals("RES")) {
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
                        } else {
                            if (possibilityPositionArea.equals("RES") && currentPositionArea.equals("SUB")) {
                                if (!possibilityPositionView.isPlayerHere()) {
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
                                normalShape = getResources().getDrawable(R.drawable.drag_target_state_in_first);
                                enterShape = getResources().getDrawable(R.drawable.drop_target_state);
                                hightPositionBackground = getResources().getDrawable(R.drawable.hight_position_background);
                                optimalPositionBackground = getResources().getDrawable(R.drawable.optimal_position_background);
                                lowPositionBackground = getResources().getDrawable(R.drawable.low_position_background);
                                possibilityPositionView.setPossibilityPositionBackground(normalShape);
                            }
                        }
                        break;
                    // Entering a field slot colours it by whether the slot's name matches the
                    // player's high, optimal or low position name, checked in that order. The good
                    // sound plays only for a high match and the bad sound when nothing matches. A
                    // slot named like the player's optimal but not high position gets the optimal
                    // colour and no sound.
                    case DragEvent.ACTION_DRAG_ENTERED:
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
                        } else if (possibilityPositionArea.equals("SUB") && possibilityPositionView.isPlayerHere() && currentPositionArea.equals("FIRST")) {
                            possibilityPositionView.setPossibilityPositionBackground(hightPositionBackground);
                            SoundUtils.getInstance().playSound(R.raw.goodposition, v);
                        } else if (!currentPositionArea.equals("FIRST") && !possibilityPositionView.isPlayerHere() && !currentPositionArea.equals(possibilityPositionArea)) {
                            possibilityPositionView.setPossibilityPositionBackground(enterShape);
                            SoundUtils.getInstance().playSound(R.raw.badposition, v);
                        }
                        break;
                    // Leaving a slot restores normalShape, except for RES slots when the drag came
                    // from the field or from reserves, or when the slot is occupied; those keep
                    // their current look.
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (!possibilityPositionArea.equals("FIRST") && !possibilityPositionArea.equals("SUB") && (currentPositionArea.equals("FIRST") || possibilityPositionView.isPlayerHere() || currentPositionArea.equals(possibilityPositionArea))) {

                        } else {
                            possibilityPositionView.setPossibilityPositionBackground(normalShape);
                        }
                        break;
                    // On an occupied target, the two players swap. The dragged view moves to the
                    // target, and the old occupant is taken from child 1 and placed at child 1 of
                    // the source. Bench-to-bench swaps need a connection and save both moves at
                    // once, while swaps involving the field only rearrange and resize the views.
                    case DragEvent.ACTION_DROP:
                        Log.d("DragEvent", "  ACTION_DROP ");
                        if (possibilityPositionView.isPlayerHere()) {
                            // Only a SUB and RES pairing, in either direction, reaches this
                            // branch.
                            if (!currentPositionArea.equals(possibilityPositionArea) && !currentPositionArea.equals("FIRST") && !possibilityPositionArea.equals("FIRST")) {
                                if (WSApp.isConnectedToInternet) {
                                    currentPositionView.removeView(playerViewRequestChange);
                                    possibilityPositionView.addView(playerViewRequestChange);
                                    possibilityPositionView.setIsPlayerHere(true);
                                    currentPositionView.setIsPlayerHere(true);
                                    PlayerView playerViewResponseChange = (PlayerView) possibilityPositionView.getChildAt(1);
                                    possibilityPositionView.removeView(playerViewResponseChange);
                                    currentPositionView.addView(playerViewResponseChange, 1);
                                    // The ids depend on the direction, and the player leaving SUB
                                    // always goes to saveChangePlayerFromSubToRes. Dragging
                                    // substitute A onto reserve B saves A sub-to-res and B
                                    // res-to-sub; dragging reserve B onto substitute A gives the
                                    // same two calls.
                                    if (currentPositionArea.equals("SUB")) {
                                        //change from sub to res the player and update info in sub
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
                                PlayerView playerViewResponseChange = (PlayerView) possibilityPositionView.getChildAt(1);
                                possibilityPositionView.removeView(playerViewResponseChange);
                                currentPositionView.addView(playerViewResponseChange, 1);
                                playerGoFromFirstToSub(playerViewRequestChange, playerViewResponseChange);
                            } else if (currentPositionArea.equals("SUB") && possibilityPositionArea.equals("FIRST")) {
                                currentPositionView.removeView(playerViewRequestChange);
                                possibilityPositionView.addView(playerViewRequestChange);
                                possibilityPositionView.setIsPlayerHere(true);
                                currentPositionView.setIsPlayerHere(true);
                                PlayerView playerViewResponseChange = (PlayerView) possibilityPositionView.getChildAt(1);
                                possibilityPositionView.removeView(playerViewResponseChange);
                                currentPositionView.addView(playerViewResponseChange, 1);
                                playerGoFromSubToFirst(playerViewRequestChange, playerViewResponseChange);
                            } else if (currentPositionArea.equals("FIRST") && possibilityPositionArea.equals("FIRST")) {
                                currentPositionView.removeView(playerViewRequestChange);
                                possibilityPositionView.addView(playerViewRequestChange);
                                possibilityPositionView.setIsPlayerHere(true);
                                currentPositionView.setIsPlayerHere(true);
                                PlayerView playerViewResponseChange = (PlayerView) possibilityPositionView.getChildAt(1);
                                possibilityPositionView.removeView(playerViewResponseChange);
                                currentPositionView.addView(playerViewResponseChange, 1);
                                playerViewRequestChange.checkIsOnTheWrongPosition();
                                playerViewResponseChange.checkIsOnTheWrongPosition();
                            }
                        } else {
                            // On an empty target, a drag from the field is handled only onto
                            // another field slot, and the source slot is marked empty.
                            if (currentPositionArea.equals("FIRST")) {
                                //a player on the GK position can't be moved to an empty position
                                if (!currentPositionView.getPositionName().equals("GK") && !possibilityPositionArea.equals("RES") && !possibilityPositionArea.equals("SUB")) {
                                    if (possibilityPositionArea.equals("FIRST")) {
                                        currentPositionView.setIsPlayerHere(false);
                                        currentPositionView.removeView(playerViewRequestChange);
                                        possibilityPositionView.addView(playerViewRequestChange);
                                        possibilityPositionView.setIsPlayerHere(true);
                                        playerViewRequestChange.checkIsOnTheWrongPosition();
                                    }
                                }
                            } else if (possibilityPositionArea.equals("FIRST")||possibilityPositionArea.equals(currentPositionArea)) {
                            } else {
                                // A bench player dropped on an empty field slot, or on an empty
                                // slot of its own list, is left in place by the empty branch
                                // above. Here the move goes to the other bench list's empty slot,
                                // and the counts start from the child counts.
                                int currentNumberOfPlayerInRes = llResContainer.getChildCount();
                                int currentNumberOfPlayerInSub = llSubContainer.getChildCount();
                                PossibilityPositionView topPossViewInRes = (PossibilityPositionView) llResContainer.getChildAt(0);
                                PossibilityPositionView topPossViewInSub = (PossibilityPositionView) llSubContainer.getChildAt(0);
                                // An empty slot at index 0 is not a player: ten reserves plus the
                                // empty top slot give 11 children and a count of 10, while seven
                                // substitutes have no empty slot, so their count stays 7.
                                if (!topPossViewInRes.isPlayerHere()) {
                                    currentNumberOfPlayerInRes--;
                                }
                                if (!topPossViewInSub.isPlayerHere()) {
                                    currentNumberOfPlayerInSub--;
                                }
                                // After this move, reserves gain one and substitutes lose one, and
                                // the emptied source slot is removed from its list. A new empty
                                // reserve slot is added while reserves stay below 15. An empty
                                // substitute slot reappears only when substitutes fall from 7 to
                                // 6, since below that one already exists. For example, 10 reserves
                                // and 7 subs become 11 and 6, adding one slot to each list.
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
                                        if (currentNumberOfPlayerInRes < MAX_PLAYER_IN_RES) {
                                            addEmptyPossibilityPositionV("RES");
                                        }
                                        if (currentNumberOfPlayerInSub == MAX_PLAYER_IN_SUB - 1) {
                                            addEmptyPossibilityPositionV("SUB");
                                        }
                                    } else {
                                        Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    // Mirror of the reserve case. For example, 15 reserves and 3
                                    // subs become 14 and 4: an empty reserve slot returns because
                                    // reserves fell to 14, and a new empty substitute slot is
                                    // added because 4 is below 7.
                                    if (WSApp.isConnectedToInternet) {
                                        currentPositionView.removeView(playerViewRequestChange);
                                        currentPositionView.setIsPlayerHere(false);
                                        possibilityPositionView.addView(playerViewRequestChange);
                                        possibilityPositionView.setIsPlayerHere(true);
                                        currentNumberOfPlayerInSub++;
                                        currentNumberOfPlayerInRes--;
                                        saveChangePlayerFromResToSub(playerViewRequestChange.getPlayer().getId());
                                        llResContainer.removeView(currentPositionView);
                                        if (currentNumberOfPlayerInRes == MAX_PLAYER_IN_RES - 1) {
                                            addEmptyPossibilityPositionV("RES");
                                        }
                                        if (currentNumberOfPlayerInSub < MAX_PLAYER_IN_SUB) {
                                            addEmptyPossibilityPositionV("SUB");
                                        }
                                    } else {
                                        Toast.makeText(getBaseContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        }

                        // The save button and unsaved flag turn on when source and target field
                        // positions differ, neither side is a RES slot, and the target reports a
                        // player after the steps above. Drops involving RES, which were already
                        // saved through the API above, never turn them on.
                        if (currentPositionView.getFieldPosition() != possibilityPositionView.getFieldPosition()
                            && !possibilityPositionArea.equals("RES") && !currentPositionArea.equals("RES")
                            && (currentPositionView.getFieldPosition() != 1 && possibilityPositionArea.equals("RES") || possibilityPositionView.isPlayerHere())) {
                            tvSaveChangeInFirst.setVisibility(View.VISIBLE);
                            isChangePlayerInFirst = true;
                        }
                        break;
                    // Each listening slot handles this, so every slot resets. Field slots not
                    // flagged as empty bench slots lose their background, and every non-field slot
                    // gets the default drag-target look. The dragged view becomes visible again
                    // and the best-position highlights clear; this repeats for each slot with the
                    // same result.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (!possibilityPositionView.isEmptyViewInResOrSub()
                            && possibilityPositionArea.equals("FIRST")) {
                            possibilityPositionView.setPossibilityPositionBackground(null);
                        } else if (!possibilityPositionArea.equals("FIRST")) {
                            normalShape = getResources().getDrawable(R.drawable.drag_target_state_in_first);
                            possibilityPositionView.setPossibilityPositionBackground(normalShape);
                        }
                        playerViewRequestChange.setVisibility(View.VISIBLE);
                        playerViewRequestChange.setBackgroundResource(0);
                        undetectTheBestPossibilityPositions(playerViewRequestChange.getPlayer().getHighPositionName());

                        break;
                }
            }
            // Returning true from ACTION_DRAG_STARTED is what keeps Android sending this view the
            // rest of the drag's events.
            return true;

        }

        /**
         * Resizes after a field-to-substitute swap. The dragged player shrinks to the bench form
         * at full opacity, and the substitute now on the field grows and is checked against their
         * new slot.
         */
        private void playerGoFromFirstToSub(PlayerView playerViewRequestChange, PlayerView playerViewResponseChange) {
            playerViewRequestChange.showSmall(getBaseContext());
            playerViewRequestChange.setAlpha(1.0f);
            playerViewResponseChange.showLarge(getBaseContext());
            playerViewResponseChange.checkIsOnTheWrongPosition();
        }

        /**
         * Mirror of playerGoFromFirstToSub: the dragged substitute grows and is checked on the
         * field, and the replaced field player shrinks at full opacity.
         */
        private void playerGoFromSubToFirst(PlayerView playerViewRequestChange, PlayerView playerViewResponseChange) {
            playerViewRequestChange.showLarge(getBaseContext());
            playerViewResponseChange.showSmall(getBaseContext());
            playerViewResponseChange.setAlpha(1.0f);
            playerViewRequestChange.checkIsOnTheWrongPosition();
        }
    }

    /**
     * A long press starts a drag only when the PlayerView's active property is 1; a value of 3
     * shows a short toast, and any other value does nothing. Reserve players get no best-position
     * highlight.
     */
    private class PlayerTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            SoundUtils.getInstance().playSound(R.raw.drag_and_drop, view);
            PlayerView playerView = (PlayerView) view;
            String positionArea = ((PossibilityPositionView) playerView.getParent()).getPositionArea();
            if (playerView.getActiveProperty() == 1) {
                if (!positionArea.equals("RES")) {
                    detectTheBestPossibilityPositions(playerView.getPlayer().getHighPositionName());
                    Log.d("THE_BEST_POSITION", "SHOW");
                }
                view.setBackgroundResource(R.drawable.draggering_state);
                ClipData data = ClipData.newPlainText("", "");
                CustomDragShadowBuilder shadowBuilder = new CustomDragShadowBuilder(view);
                // The view itself is the local state that PlayerDragListener reads through
                // getLocalState, and the empty ClipData carries no data. The view is hidden after
                // the drag starts, and ACTION_DRAG_ENDED shows it again.
                view.startDrag(data, shadowBuilder, view, 0);
                view.setVisibility(View.INVISIBLE);
            } else if (playerView.getActiveProperty() == 3) {
                Toast.makeText(getBaseContext(), "Moral", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }


    /**
     * Highlights every field slot in the group named by the player's high position; a name outside
     * the listed cases highlights nothing.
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
            default:
                break;
        }
    }

    /**
     * Clears the highlight set by detectTheBestPossibilityPositions. It must receive the same
     * position name to clear the same group.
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
            default:
                break;
        }

    }

    /**
     * Sets the high-position background on each slot in the group; hideTheBestPossibilityPositions
     * removes it by passing resource 0.
     */
    private void showTheBestPossibilityPositions(ArrayList<PossibilityPositionView> possibilityPositionViews) {
        for (int p = 0; p < possibilityPositionViews.size(); p++) {
            possibilityPositionViews.get(p).setBackgroundResource(R.drawable.hight_position_background);
        }
    }

    private void hideTheBestPossibilityPositions(ArrayList<PossibilityPositionView> possibilityPositionViews) {
        for (int p = 0; p < possibilityPositionViews.size(); p++) {
            possibilityPositionViews.get(p).setBackgroundResource(0);
        }
    }

    /**
     * Saves one player's move from substitutes to reserves. The views have already been moved when
     * this is called, and a failure reports the error without moving them back.
     */
    void saveChangePlayerFromSubToRes(int playerId) {
        setInitLoading(false);
        tvLoading.setText(getString(R.string.saving));
        final String clientType = "android";
        WSApp.getApi()
             .saveSubToRes(WSPref.GENERAL.getPref().getString("user_id"),
                           WSPref.GENERAL.getPref().getString("user_api_key"),
                           clientType,
                           playerId,
                           new Callback<JSONObject>() {
                               @Override
                               public void success(JSONObject jsonObject, Response response) {
                                   setInitLoading(true);
                               }

                               @Override
                               public void failure(RetrofitError error) {
                                   whichApiCallCanRetry=1;
                                   setInitLoading(true);
                                   Utils.handleErrorResponse(error.getLocalizedMessage(),
                                                             SquadActivity.this,
                                                             rlNextMatchDataInfoContainer,
                                                             rlLoading, rlNetworkRetry);
                               }
                           });
    }

    /**
     * Saves one player's move from reserves to substitutes, with the same overlay and error
     * handling as saveChangePlayerFromSubToRes.
     */
    void saveChangePlayerFromResToSub(int playerId) {
        setInitLoading(false);
        tvLoading.setText(getString(R.string.saving));
        final String clientType = "android";
        WSApp.getApi()
             .saveResToSub(WSPref.GENERAL.getPref().getString("user_id"),
                           WSPref.GENERAL.getPref().getString("user_api_key"),
                           clientType,
                           playerId,
                           new Callback<JSONObject>() {
                               @Override
                               public void success(JSONObject jsonObject, Response response) {
                                   setInitLoading(true);
                               }

                               @Override
                               public void failure(RetrofitError error) {
                                   whichApiCallCanRetry=1;
                                   setInitLoading(true);
                                   Utils.handleErrorResponse(error.getLocalizedMessage(),
                                                             SquadActivity.this, squadContainer,
                                                             rlLoading, rlNetworkRetry);
                               }
                           });
    }

    /**
     * Called when a dialog closes, so that counts changed there show in the footer.
     */
    @Override
    public void onDialogClosed() {
        fillFooter();
    }

    /**
     * EventBus handler for the unread badge; a count of 0 or less hides it.
     */
    public void onEvent(EbusUnreadMessageCounter ebusUnreadMessageCounter) {
        if (ebusUnreadMessageCounter.getCounter() > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(ebusUnreadMessageCounter.getCounter()));
        }else{
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the retry panel after a cancelled network call, unless a dialog is currently on
     * screen.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        if (!BaseDialog.isDialogShown) {
            rlNetworkRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }
    /**
     * Reloads the match header through setMatchData(false) on the existing manager, whereas
     * fillNextMatch builds a new manager and passes true.
     */
    public void onEvent(EbusRefreshNextMatchInfo ebusRefreshNextMatchInfo) {
        matchManager.setMatchData(false);
    }

    /**
     * Dispatches a booster use by the event's active property: 1 is health, 2 condition and 3
     * moral. Other values do nothing, and offline shows a toast.
     */
    public void onEvent(final EbusIncreaseBuster ebusIncreaseBuster) {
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
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The MatchManagerInterface countdown callbacks do nothing here; this screen runs its own
     * countdown in onTick.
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
    public void setMatchIsInProgress(long matchTime) {

    }

    @Override
    public void exit() {

    }

    /**
     * Called by counter, which starts only in the onCreate branch that sets cntMatch. When the
     * match is in progress and the go button is still hidden, the timer views hide and the
     * blinking go button shows; after that the button is visible, so this happens once.
     */
    @Override
    public void onTick() {
        CountDownItem.setCurrent();
        CountDownItem.RemainingTime remainingTime = cntMatch.getRemainingTime();
        if (matchManager.getIsMatchInProgress() && ivMatchGo.getVisibility() == View.GONE) {
            tvInfo.setVisibility(View.GONE);
            llTimer.setVisibility(View.GONE);
            forbidden_icon.setVisibility(View.INVISIBLE);
            tvTimer.setVisibility(View.GONE);
            ivMatchGo.setVisibility(View.VISIBLE);
            startBlinkAnimation();
        }
        if (cntMatch != null && !matchManager.getIsMatchInProgress()) {
            if (tvTimer.getVisibility() != View.VISIBLE) {
                ivMatchGo.setVisibility(View.INVISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                llTimer.setVisibility(View.VISIBLE);
                forbidden_icon.setVisibility(View.VISIBLE);
                tvTimer.setVisibility(View.VISIBLE);
            }

            // Otherwise the remaining time is written as zero-padded hours, minutes and seconds,
            // so 1 hour 5 minutes 9 seconds shows as "01:05:09".
            tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d",
                                          remainingTime.getHours(),
                                          remainingTime.getMinutes(),
                                          remainingTime.getSeconds()));
        }

    }

    /**
     * Fills the match-in-progress panel with both clubs' sign images, loaded by Picasso, along
     * with manager id texts and club names from the given match data.
     */
    private void setTeamsDetails(NextMatch nextMatch) {
        ivHomeClubSign.setVisibility(View.VISIBLE);
        tvHomeFcName.setVisibility(View.VISIBLE);
        String signUrlHome = nextMatch.getHome_sign_image();
        Picasso.with(this).load(signUrlHome).into(ivHomeClubSign);

        tvHomeManagerName.setText(nextMatch.getHome_manager_id());
        tvHomeFcName.setText(nextMatch.getHome_fc_name());

        ivAwayClubSign.setVisibility(View.VISIBLE);
        tvAwayFcName.setVisibility(View.VISIBLE);
        String signUrlAway = nextMatch.getAway_sign_image();
        Picasso.with(this).load(signUrlAway).into(ivAwayClubSign);
        tvAwayManagerName.setText(nextMatch.getAway_manager_id());
        tvAwayFcName.setText(nextMatch.getAway_fc_name());

    }

    /**
     * Pulses the go button between 70% and full opacity, 200 ms each way after a 70 ms start
     * offset, reversing with no end until another animation replaces it.
     */
    private void startBlinkAnimation() {
        Animation anim = new AlphaAnimation(0.7f, 1.0f);
        anim.setDuration(200);
        anim.setStartOffset(70);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivMatchGo.startAnimation(anim);
    }
    /**
     * After the nudge ends, opens the compare screen for the stored home manager id. An empty id
     * does nothing, and the user's own id shows a toast instead.
     */
    @OnClick(R.id.ivHomeTeam)
    void onHomeTeamClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivHomeTeam);
        // Captured because inside the anonymous listener this refers to the listener, not to the
        // activity needed by showCompareScreen.
        final SquadActivity activity = this;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                String homeId = WSPref.GENERAL.getPref().getString("home_manager_id");
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                if (!homeId.isEmpty()) {
                    if (!TextUtils.equals(homeId, userId)) {
                        Utils.showCompareScreen((FragmentActivity) activity, homeId);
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
    /**
     * Same flow as onHomeTeamClick, using the stored away manager id.
     */
    @OnClick(R.id.ivAwayTeam)
    void onAwayTeamClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivAwayTeam);
        final SquadActivity activity = this;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                String awayId = WSPref.GENERAL.getPref().getString("away_manager_id");
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                if (!awayId.isEmpty()) {
                    if (!TextUtils.equals(awayId, userId)) {
                        Utils.showCompareScreen((FragmentActivity) activity, awayId);
                    } else {
                        Toast.makeText(getBaseContext(), R.string.no_compare_with_you_message,
                                       Toast.LENGTH_SHORT).show();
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
}
