/*
 * Runs the tutorial form of the training screen. It binds the layout and builds a MatchManager for
 * the next-match header. It then either asks TrainingPresenterImplementation for training data or,
 * when a match is scheduled or under way, only counts down to that match. The presenter calls back
 * through the TrainingView methods to show loaders, overlays, info texts and the player list,
 * while each Counter tick calls onTick to refresh the training countdowns, the energy refill and
 * the background theme. Player changes arrive as sticky EventBus events, and every list change
 * goes through filter so the adapter always shows the current filter's subset.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.garrevan.ws.Constants;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.ActionCompoundFilterButton;
import com.garrevan.ws.classes.CompoundFilterButton;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.classes.VerticalTextView;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusTrainingPlayerDelete;
import com.garrevan.ws.eventbus.EbusTrainingPlayerUpdate;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.models.treining.TrainingOpsResponse;
import com.garrevan.ws.mvp.training.TrainingPlayerAdapter;
import com.garrevan.ws.mvp.training.TrainingPresenterImplementation;
import com.garrevan.ws.mvp.training.TrainingView;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TrainingTutorialActivity extends BaseActivity implements TrainingView, OnDialogClosedListener, Counter.OnTickListener, MatchManagerInterface, CompoundFilterButton.OnViewStateChangedListener, CompoundFilterButton.OnFilterClickedListener {

    private static final String DIALOG_CONFIRM = "confirm_dl";


    /**
     * onCreate creates this counter with the activity as its tick listener in both branches.
     * onResume and onPause start and stop it without a null check, so it must exist before the
     * first onResume.
     */
    private Counter counter;

    /**
     * Every fillNextMatch call replaces this with a new instance. onPause cancels the timer of
     * whichever instance is current at that moment.
     */
    private MatchManager matchManager;
    private boolean matchScheduled;
    private boolean matchInProgress;

    @Bind(R.id.rl_central_area)
    PercentRelativeLayout prlTrainingDataArea;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoader;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.llTimer)
    LinearLayout llTimer;
    @Bind(R.id.ivMatchGo)
    ImageView ivMatchGo;
    @Bind(R.id.rl_loading_booster)
    RelativeLayout rlLoadingBooster;
    @Bind(R.id.rl_match_in_progress)
    RelativeLayout rlMatchInProgress;
    @Bind(R.id.rv_training_player)
    RecyclerView rvTrainingPlayers;
    @Bind(R.id.rl_training_button)
    RelativeLayout rlOpenCloseTraining;
    @Bind(R.id.sv_traing_type_scroll)
    ScrollView svTrainings;
    @Bind(R.id.iv_open_training_button)
    ImageView ivOpenTraining;
    @Bind(R.id.iv_close_training_button)
    ImageView ivCloseTraining;
    @Bind(R.id.vt_open_close)
    VerticalTextView vtOpenClose;
    @Bind(R.id.rlPlayerLoad)
    RelativeLayout rlPlayerLoad;
    @Bind(R.id.rl_header_int)
    RelativeLayout rlHeaderInt;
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
    @Bind(R.id.tvTime)
    TextView tvHeaderTime;
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.iv_go)
    ImageView ivGo;
    @Bind(R.id.ivHelp)
    ImageView ivHelp;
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
    @Bind(R.id.rl_training_light)
    RelativeLayout rlTrLight;
    @Bind(R.id.rl_training_standard)
    RelativeLayout rlTrStandard;
    @Bind(R.id.rl_training_master)
    RelativeLayout rlTrMaster;
    @Bind(R.id.rl_training_moral)
    RelativeLayout rlTrMoral;
    @Bind(R.id.training_light_overlay)
    RelativeLayout rlTrLightOverlay;
    @Bind(R.id.training_standard_overlay)
    RelativeLayout rlTrStandardOverlay;
    @Bind(R.id.training_master_overlay)
    RelativeLayout rlTrMasterOverlay;
    @Bind(R.id.training_moral_overlay)
    RelativeLayout rlTrMoralOverlay;
    @Bind(R.id.rlLoaderTrLight)
    RelativeLayout rlLoaderTrLight;
    @Bind(R.id.rlLoaderTrStandard)
    RelativeLayout rlLoaderTrStandard;
    @Bind(R.id.rlLoaderTrMaster)
    RelativeLayout rlLoaderTrMaster;
    @Bind(R.id.rlLoaderTrMoral)
    RelativeLayout rlLoaderTrMoral;
    @Bind(R.id.tv_tr_light_time)
    TextView tvTrLightTime;
    @Bind(R.id.tv_tr_light_health)
    TextView tvTrLightEnergy;
    @Bind(R.id.tv_tr_light_points)
    TextView tvTrLightPoints;
    @Bind(R.id.tv_tr_standard_time)
    TextView tvTrStandardTime;
    @Bind(R.id.tv_tr_standard_health)
    TextView tvTrStandardEnergy;
    @Bind(R.id.tv_tr_standard_points)
    TextView tvTrStandardPoints;
    @Bind(R.id.tv_tr_master_time)
    TextView tvTrMasterTime;
    @Bind(R.id.tv_tr_master_health)
    TextView tvTrMasterEnergy;
    @Bind(R.id.tv_tr_master_points)
    TextView tvTrMasterPoints;
    @Bind(R.id.tv_tr_moral_time)
    TextView tvTrMoralTime;
    @Bind(R.id.tv_tr_moral_points)
    TextView tvTrMoralPercentage;
    @Bind(R.id.tvTrLightTimer)
    TextView tvTrLightTimer;
    @Bind(R.id.tvTrStandardTimer)
    TextView tvTrStandardTimer;
    @Bind(R.id.tvTrMasterTimer)
    TextView tvTrMasterTimer;
    @Bind(R.id.tvTrMoralTimer)
    TextView tvTrMoralTimer;
    @Bind(R.id.rlTrLightTimer)
    RelativeLayout rlTrLightTimer;
    @Bind(R.id.rlTrStandardTimer)
    RelativeLayout rlTrStandarTimer;
    @Bind(R.id.rlTrMasterTimer)
    RelativeLayout rlTrMasterTimer;
    @Bind(R.id.rlTrMoralTimer)
    RelativeLayout rlTrMoralTimer;
    @Bind(R.id.rl_energy_five_percentage_button)
    RelativeLayout rlEnergyFiveButton;
    @Bind(R.id.iv_energy_five)
    ImageView ivEnergyFive;
    @Bind(R.id.rl_energy_five_percentage_loader)
    RelativeLayout rlEnergyFiveLoader;
    @Bind(R.id.tvTrEnergyTimerMain)
    TextView tvTrEnergyTimer;
    @Bind(R.id.rcEnergyProgress)
    RoundCornerProgressBar rcEnergyProgress;
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;
    @Bind(R.id.actionFilter)
    ActionCompoundFilterButton actionFilter;
    @Bind(R.id.tvTimer)
    TextView tvTimer;
    @Bind(R.id.forbidden_icon)
    ImageView forbidden_icon;

    /**
     * Created in onCreate with this activity as its view. It stays null when Utils.checkVersions
     * returns true, which is why onTick checks it before use.
     */
    private TrainingPresenterImplementation trainingPresenter;
    /**
     * Created only in initializeTrainingPlayerRecycleView. Until then, filter treats the list as
     * unavailable and resets the filter instead.
     */
    private TrainingPlayerAdapter trainingPlayerAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Set to true on onCreate's normal path and to false when the intent carries tutorial set to
     * true.
     */
    private boolean showTrainingPanel;
    private FragmentTransaction ft;
    /**
     * Set when a player click's nudge animation starts, and it blocks every later player click.
     * onResume clears it only when no match is scheduled or in progress.
     */
    private boolean isClickActive = false;
    /**
     * Taken from the MatchManager on each fillNextMatch call. In onCreate its match_time is parsed
     * as a long to aim the header countdown.
     */
    private NextMatch nextMatch;
    private DisplayMetrics metrics;
    /**
     * playsound recomputes this on every tick from the training availability.
     */
    private boolean playThemeSound = false;
    /**
     * Only set when a match is scheduled or in progress. onTick skips the header countdown while
     * this is null; the training countdowns are still updated.
     */
    private FriendlyMatchActivity.FriendlyMatchTimer cnt;

    /**
     * These are the option codes for the overlay methods. The show methods react to
     * SHOW_TRAINING_LOADER and SHOW_TRAINING_TIMER, the hide methods to the three HIDE codes, and
     * any other value falls through to the default case.
     */
    public static final int SHOW_TRAINING_LOADER = 0;
    public static final int SHOW_TRAINING_TIMER = 1;
    public static final int HIDE_TRAINING_LOADER = 2;
    public static final int HIDE_TRAINING_TIMER = 3;
    public static final int HIDE_BOTH = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup below runs only when Utils.checkVersions returns false. Otherwise no layout is
        // set and none of the fields is initialised.
        if (!Utils.checkVersions(this, getClass())) {
            setContentView(R.layout.training_activity);
            // Must come after setContentView, because binding looks up views in the content just
            // set and throws if any required id is missing.
            ButterKnife.bind(this);

            //Get metrics
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Placed after binding because it works on the bound ivBack.
            Utils.increaseClickAreaFor(ivBack, 190);
            // The presenter takes this activity as its TrainingView and calls back into the
            // methods below.
            trainingPresenter = new TrainingPresenterImplementation(TrainingTutorialActivity.this);
            // Must run before the check on the next line, because it is what creates matchManager.
            fillNextMatch();
            if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
                // Training data is requested only when no match is scheduled or in progress. The
                // request uses the user id and API key stored in the general preferences.
                trainingPresenter.getTrainingDataFromAPI(WSPref.GENERAL.getPref().getString("user_id"),
                        WSPref.GENERAL.getPref().getString("user_api_key"));
                counter = new Counter(this);
                RateManager.INSTANCE.updateRating("training");
                showTrainingPanel = true;
                // The filter listeners are attached only in this branch. With a match pending,
                // expanding the panel or clicking a filter triggers none of the handlers below.
                actionFilter.addOnExpandListener(this);
                actionFilter.setOnFilterClickedListener(this);

                // A missing extras bundle, or a "tutorial" value that is false or absent, keeps
                // the panel shown. A true value hides the panel and opens the tutorial dialog.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    boolean tutorial = getIntent().getExtras().getBoolean("tutorial");
                    if (tutorial) {
                        showTrainingPanel = false;
                        Utils.showTrainingTutorialDialog(this);
                    }
                }
            } else {
                // On the match path the header counts down to the match time minus 10, so a
                // match_time of "1500000000" gives a target of 1499999990. A match_time that is
                // not numeric makes Long.parseLong throw NumberFormatException.
                cnt = new FriendlyMatchActivity.FriendlyMatchTimer();
                cnt.setTarget(Long.parseLong(nextMatch.getMatch_time()) - 10);
                counter = new Counter(this);
                counter.start();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "Training";
    }

    @Override
    public void onResume() {
        // Hidden before super.onResume, every time the screen comes back.
        rlPlayerLoad.setVisibility(View.GONE);
        super.onResume();
        // registerSticky delivers the latest sticky player update or delete event that was posted
        // while the screen was away. The handlers remove each event, so it is not replayed on the
        // next resume.
        EventBus.getDefault().registerSticky(this);
        counter.start();
        fillFooter();
        // Rebuilds the header with a fresh MatchManager, because onPause cancelled the timer of
        // the previous one.
        fillNextMatch();
        // Re-enables player clicks, but only when no match is scheduled or in progress.
        if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
            isClickActive = false;
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume step for step. Without this, events would keep reaching the paused
        // screen and the counter would keep calling onTick.
        super.onPause();
        EventBus.getDefault().unregister(this);
        counter.stop();
        matchManager.cancelTimer();
    }

    @Override
    public void fillNextMatch() {
        // Each call builds a new manager over the same header views. setMatchData(true) fills
        // those views, and getMathcData returns the match they display.
        matchManager = new MatchManager(this,
                this,
                rlNextMatchDataInfoContainer,
                ivGo,
                ivHomeTeam,
                ivAwayTeam,
                ivMatchType,
                tvHeaderTime,
                rlMatchBadges,
                llMatchTimeDate,
                tvDay);
        matchManager.setMatchData(true);
        nextMatch = matchManager.getMathcData();
    }

    @Override
    public void fillFooter() {
        //Fill footer values
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        // The balance is stored as a string. A missing value reads as "0", but a value that is not
        // numeric makes parseDouble throw.
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // With no unread messages the badge is hidden. It is shown again once the count is
        // positive.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay becomes visible whatever the option. SHOW_TRAINING_LOADER swaps the timer for
     * the loader and SHOW_TRAINING_TIMER does the reverse, so afterwards at most one of the two is
     * visible.
     */
    @Override
    public void showTrLightOverlay(int showOption) {
        rlTrLightOverlay.setVisibility(View.VISIBLE);
        switch (showOption) {
            case SHOW_TRAINING_LOADER:
                rlTrLightTimer.setVisibility(View.GONE);
                rlLoaderTrLight.setVisibility(View.VISIBLE);
                break;
            case SHOW_TRAINING_TIMER:
                rlLoaderTrLight.setVisibility(View.GONE);
                rlTrLightTimer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The loader and timer options each hide only their own child and leave the overlay up. Only
     * HIDE_BOTH removes the overlay and both children, freeing the tile.
     */
    @Override
    public void hideTrLightOverlay(int hideOption) {
        switch (hideOption) {
            case HIDE_TRAINING_LOADER:
                rlLoaderTrLight.setVisibility(View.GONE);
                break;
            case HIDE_TRAINING_TIMER:
                rlTrLightTimer.setVisibility(View.GONE);
                break;
            case HIDE_BOTH:
                rlTrLightOverlay.setVisibility(View.GONE);
                rlLoaderTrLight.setVisibility(View.GONE);
                rlTrLightTimer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Same switch as the light tile, applied to the standard tile's views, whose timer field is
     * rlTrStandarTimer.
     */
    @Override
    public void showTrStandardOverlay(int showOption) {
        rlTrStandardOverlay.setVisibility(View.VISIBLE);
        switch (showOption) {
            case SHOW_TRAINING_LOADER:
                rlTrStandarTimer.setVisibility(View.GONE);
                rlLoaderTrStandard.setVisibility(View.VISIBLE);
                break;
            case SHOW_TRAINING_TIMER:
                rlLoaderTrStandard.setVisibility(View.GONE);
                rlTrStandarTimer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * For each of the four tiles, an unavailable training gets its overlay with the countdown and
     * an available one loses overlay, loader and timer. Only the light, standard and master
     * branches write a log line.
     */
    @Override
    public void showStatusAvaibilityForTrainings() {
        if (!trainingPresenter.isLightTrainingAvailable()) {
            showTrLightOverlay(SHOW_TRAINING_TIMER);
            Log.d("TrainingAvability", "Light 1");
        } else {
            hideTrLightOverlay(HIDE_BOTH);
            Log.d("TrainingAvability", "Light 2");
        }
        if (!trainingPresenter.isStandardTrainingAvailable()) {
            showTrStandardOverlay(SHOW_TRAINING_TIMER);
            Log.d("TrainingAvability", "Standard 1");
        } else {
            hideTrStandardOverlay(HIDE_BOTH);
            Log.d("TrainingAvability", "Standard 2");
        }
        if (!trainingPresenter.isMasterTrainingAvailable()) {
            showTrMasterOverlay(SHOW_TRAINING_TIMER);
            Log.d("TrainingAvability", "Master 1");
        } else {
            hideTrMasterOverlay(HIDE_BOTH);
            Log.d("TrainingAvability", "Master 2");
        }
        if (!trainingPresenter.isMoralTrainingAvailable()) {
            showTrMoralOverlay(SHOW_TRAINING_TIMER);
        } else {
            hideTrMoralOverlay(HIDE_BOTH);
        }
    }

    /**
     * Same rules as hideTrLightOverlay, applied to the standard tile.
     */
    @Override
    public void hideTrStandardOverlay(int hideOption) {
        switch (hideOption) {
            case HIDE_TRAINING_LOADER:
                rlLoaderTrStandard.setVisibility(View.GONE);
                break;
            case HIDE_TRAINING_TIMER:
                rlTrStandarTimer.setVisibility(View.GONE);
                break;
            case HIDE_BOTH:
                rlTrStandardOverlay.setVisibility(View.GONE);
                rlLoaderTrStandard.setVisibility(View.GONE);
                rlTrStandarTimer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Same switch as the light tile, applied to the master tile.
     */
    @Override
    public void showTrMasterOverlay(int showOption) {
        rlTrMasterOverlay.setVisibility(View.VISIBLE);
        switch (showOption) {
            case SHOW_TRAINING_LOADER:
                rlTrMasterTimer.setVisibility(View.GONE);
                rlLoaderTrMaster.setVisibility(View.VISIBLE);
                break;
            case SHOW_TRAINING_TIMER:
                rlLoaderTrMaster.setVisibility(View.GONE);
                rlTrMasterTimer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Same rules as hideTrLightOverlay, applied to the master tile.
     */
    @Override
    public void hideTrMasterOverlay(int hideOption) {
        switch (hideOption) {
            case HIDE_TRAINING_LOADER:
                rlLoaderTrMaster.setVisibility(View.GONE);
                break;
            case HIDE_TRAINING_TIMER:
                rlTrMasterTimer.setVisibility(View.GONE);
                break;
            case HIDE_BOTH:
                rlTrMasterOverlay.setVisibility(View.GONE);
                rlLoaderTrMaster.setVisibility(View.GONE);
                rlTrMasterTimer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showTrGiftsOverlay(int showOption) {

    }

    /**
     * Same switch as the light tile, applied to the moral tile.
     */
    @Override
    public void showTrMoralOverlay(int showOption) {
        rlTrMoralOverlay.setVisibility(View.VISIBLE);
        switch (showOption) {
            case SHOW_TRAINING_LOADER:
                rlTrMoralTimer.setVisibility(View.GONE);
                rlLoaderTrMoral.setVisibility(View.VISIBLE);
                break;
            case SHOW_TRAINING_TIMER:
                rlLoaderTrMoral.setVisibility(View.GONE);
                rlTrMoralTimer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Same rules as hideTrLightOverlay, applied to the moral tile.
     */
    @Override
    public void hideTrMoralOverlay(int hideOption) {
        switch (hideOption) {
            case HIDE_TRAINING_LOADER:
                rlLoaderTrMoral.setVisibility(View.GONE);
                break;
            case HIDE_TRAINING_TIMER:
                rlTrMoralTimer.setVisibility(View.GONE);
                break;
            case HIDE_BOTH:
                rlTrMoralOverlay.setVisibility(View.GONE);
                rlLoaderTrMoral.setVisibility(View.GONE);
                rlTrMoralTimer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The light, standard and master tiles read the stretching, running and game trainings
     * respectively. A time of 30, condition of 10 and points of 5 show as "30 min", "10%" and
     * "5%", and a moral of 5 shows as "+5%". Every training and its info must be non-null when
     * this runs.
     */
    @Override
    public void setTrainingnInfo() {
        tvTrLightTime.setText(Long.toString(trainingPresenter.getTrainingStretching().getInfo().getTime()) + " min");
        tvTrLightEnergy.setText(Integer.toString(trainingPresenter.getTrainingStretching().getInfo().getCondition()) + "%");
        tvTrLightPoints.setText(Integer.toString(trainingPresenter.getTrainingStretching().getInfo().getPoints()) + "%");

        tvTrStandardTime.setText(Long.toString(trainingPresenter.getTrainingRunning().getInfo().getTime()) + " min");
        tvTrStandardEnergy.setText(Integer.toString(trainingPresenter.getTrainingRunning().getInfo().getCondition()) + "%");
        tvTrStandardPoints.setText(Integer.toString(trainingPresenter.getTrainingRunning().getInfo().getPoints()) + "%");

        tvTrMasterTime.setText(Long.toString(trainingPresenter.getTrainingGame().getInfo().getTime()) + " min");
        tvTrMasterEnergy.setText(Integer.toString(trainingPresenter.getTrainingGame().getInfo().getCondition()) + "%");
        tvTrMasterPoints.setText(Integer.toString(trainingPresenter.getTrainingGame().getInfo().getPoints()) + "%");

        tvTrMoralTime.setText(Long.toString(trainingPresenter.getTrainingMoral().getInfo().getTime()) + " min");
        tvTrMoralPercentage.setText("+" + Integer.toString(trainingPresenter.getTrainingMoral().getInfo().getMoral()) + "%");
    }

    /**
     * Acts only while the training panel is visible. It slides the panel out to the left and swaps
     * the open and close controls once the slide finishes.
     */
    @Override
    public void showInjuriesDialog(String injuries) {
        if (svTrainings.getVisibility() == View.VISIBLE) {
            Animation closeAnimation = outToLeftAnimation();
            closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel is set to GONE only when the animation ends, because
                    // TranslateAnimation moves only the drawing. Without this step the panel would
                    // snap back into place after the slide.
                    svTrainings.setVisibility(View.GONE);
                    ivOpenTraining.setVisibility(View.VISIBLE);
                    ivCloseTraining.setVisibility(View.GONE);
                    vtOpenClose.setText(R.string.open_training);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            svTrainings.startAnimation(closeAnimation);
        }
    }

    @Override
    public void showEnergyFiveLoader() {
        rlEnergyFiveLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEnergyFiveLoader() {
        rlEnergyFiveLoader.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The value goes straight to the bar, and onTick then adds one to it on every tick.
     */
    @Override
    public void setEnergyProfresBarValue(long progres) {
        rcEnergyProgress.setProgress(progres);
    }

    /**
     * Passes errorType to Utils.handleErrorResponse together with the training area, the loader
     * and the retry views.
     */
    @Override
    public void handleApiErrorGetTrainingData(String errorType) {
        Utils.handleErrorResponse(errorType, this, prlTrainingDataArea, rlLoader, rlTimeoutRetry);
    }

    @Override
    public void openPlayerActivity() {

    }

    /**
     * Sets up a vertical, non-reversed list whose adapter reads from the presenter. This must run
     * before filter, notifyItemChanged or notifyItemsChanged, since they all use
     * trainingPlayerAdapter.
     */
    @Override
    public void initializeTrainingPlayerRecycleView() {
        layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        trainingPlayerAdapter = new TrainingPlayerAdapter(trainingPresenter, getBaseContext());
        rvTrainingPlayers.setLayoutManager(layoutManager);
        rvTrainingPlayers.setAdapter(trainingPlayerAdapter);
        trainingPlayerAdapter.setOnPlayerClick(new TrainingPlayerAdapter.onPlayerClick() {
            @Override
            public void onItemClick(View view, PlayerTraining playerTraining) {
                // A click counts only while isClickActive is false. The flag turns true as the
                // nudge starts, so later clicks on any row are ignored until onResume clears it.
                if(!isClickActive){
                    ObjectAnimator animator = Utils.nudgeViewsTransfers(view);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            isClickActive = true;
                            SoundUtils.getInstance().playSound(R.raw.open_player, rlOpenCloseTraining);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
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

            @Override
            public void onActionClick(View view, PlayerTraining playerTraining, String action) {
            }

            @Override
            public void onIntesityClick(View view, PlayerTraining playerTraining) {

            }

            @Override
            public void onMoralClick(View view, PlayerTraining playerTraining) {
                // Moral and energy taps only play the click animation on the tapped view.
                WSAnimations.playOnClickAnimationImageVide(TrainingTutorialActivity.this.getBaseContext(), view);
            }

            @Override
            public void onEnergyClick(View view, PlayerTraining playerTraining) {
                WSAnimations.playOnClickAnimationImageVide(TrainingTutorialActivity.this.getBaseContext(), view);
            }

            @Override
            public void onHealthClick(View view, PlayerTraining player) {
            }
        });
    }

    @Override
    public void hideLoader() {
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public void showLoader() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTrainingAreaView() {
        prlTrainingDataArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTrainingAreaView() {
        prlTrainingDataArea.setVisibility(View.GONE);
    }

    @Override
    public void showMatchInProgressView() {
        rlMatchInProgress.setVisibility(View.VISIBLE);
        actionFilter.setVisibility(View.GONE);
    }

    @Override
    public void hideMatchInProgressView() {
        rlMatchInProgress.setVisibility(View.GONE);
        actionFilter.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyItemChanged(int position) {
        trainingPlayerAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemsChanged() {
        trainingPlayerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUpdateEnergyError(String error) {
        Toast.makeText(getBaseContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBoosterLoader() {
        // Does nothing while the field is null, which is the case before binding.
        if (rlLoadingBooster != null) {
            rlLoadingBooster.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBoosterLoader() {
        if (rlLoadingBooster != null) {
            rlLoadingBooster.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the footer values from the preferences again whenever a dialog reports through
     * OnDialogClosedListener.
     */
    @Override
    public void onDialogClosed() {
        fillFooter();
    }

    /**
     * Slides a view left by its own full width, from 0 to -1.0 of that width with no vertical
     * move, over 500 ms and speeding up as it goes. showInjuriesDialog uses it to close the panel.
     */
    private Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * The reverse slide: it starts one own width to the left and ends in place, with the same 500
     * ms and acceleration.
     */
    private Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * CountDownItem.setCurrent runs first, before any remaining time is read in this tick.
     * playsound then runs on every tick, so the theme follows availability changes at once.
     */
    @Override
    public void onTick() {
        CountDownItem.setCurrent();

        //START BACKGROUND SOUND
        playsound();
        if (this.cnt != null) {
            CountDownItem.RemainingTime remainingTime = this.cnt.getRemainingTime();
            // Pads each field to two digits, so 1 h 5 min 9 s prints as "01:05:09". Hours above 99
            // print in full.
            tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d", remainingTime.getHours(), remainingTime.getMinutes(), remainingTime.getSeconds()));
        }
        // The presenter is null when onCreate skipped setup, and each training stays null until
        // its data has arrived.
        if (trainingPresenter != null) {

            //Update training timers
            if (trainingPresenter.getTrainingStretching() != null) {
                CountDownItem.RemainingTime timerLight = trainingPresenter.getTrainingStretching().getRemainingTime();
                // At zero the tile is freed and the training is marked available. This repeats on
                // every later tick for as long as the time stays at zero.
                if (timerLight.getTotalSeconds() == 0) {
                    hideTrLightOverlay(HIDE_BOTH);
                    trainingPresenter.getTrainingStretching().setAvailable(true);
                    Log.d("LightKraj", "Kraj light");
                }
                String timeLight = String.format("%1$02d:%2$02d:%3$02d", timerLight.getHours(), timerLight.getMinutes(), timerLight.getSeconds());
                tvTrLightTimer.setText(timeLight);
            }

            if (trainingPresenter.getTrainingRunning() != null) {
                CountDownItem.RemainingTime timerStandard = trainingPresenter.getTrainingRunning().getRemainingTime();
                if (timerStandard.getTotalSeconds() == 0) {
                    hideTrStandardOverlay(HIDE_BOTH);
                    trainingPresenter.getTrainingRunning().setAvailable(true);
                    Log.d("LightKraj", "Kraj standard");
                }
                String timeStandard = String.format("%1$02d:%2$02d:%3$02d", timerStandard.getHours(), timerStandard.getMinutes(), timerStandard.getSeconds());
                tvTrStandardTimer.setText(timeStandard);
            }

            if (trainingPresenter.getTrainingGame() != null) {
                CountDownItem.RemainingTime timerMaster = trainingPresenter.getTrainingGame().getRemainingTime();
                if (timerMaster.getTotalSeconds() == 0) {
                    hideTrMasterOverlay(HIDE_BOTH);
                    trainingPresenter.getTrainingGame().setAvailable(true);
                    Log.d("LightKraj", "Kraj master");
                }
                String timeMaster = String.format("%1$02d:%2$02d:%3$02d", timerMaster.getHours(), timerMaster.getMinutes(), timerMaster.getSeconds());
                tvTrMasterTimer.setText(timeMaster);
            }

            if (trainingPresenter.getTrainingMoral() != null) {
                CountDownItem.RemainingTime timerMoral = trainingPresenter.getTrainingMoral().getRemainingTime();
                if (timerMoral.getTotalSeconds() == 0) {
                    hideTrMoralOverlay(HIDE_BOTH);
                    trainingPresenter.getTrainingMoral().setAvailable(true);
                    Log.d("LightKraj", "Kraj master");
                }
                String timeMoral = String.format("%1$02d:%2$02d:%3$02d", timerMoral.getHours(), timerMoral.getMinutes(), timerMoral.getSeconds());
                tvTrMoralTimer.setText(timeMoral);
            }

            if (trainingPresenter.getTrainingEnergy() != null) {
                //Update time for refill energy
                CountDownItem.RemainingTime timerEnergy = trainingPresenter.getTrainingEnergy().getRemainingTime();

                // When the refill countdown hits zero, the presenter updates the players'
                // condition and the whole list is redrawn. Both the presenter's cron time and the
                // energy item's left time are then set back to ENERGY_TRAING_CROWN_TIME.
                if (timerEnergy.getTotalSeconds() == 0) {
                    //Here update players and show them on screen.
                    trainingPresenter.updatePlayersConditionOnEndTicker();
                    notifyItemsChanged();

                    trainingPresenter.setCronTime(Constants.ENERGY_TRAING_CROWN_TIME);
                    trainingPresenter.getTrainingEnergy().setLeftTime(Constants.ENERGY_TRAING_CROWN_TIME);
                    // The bar receives the full period minus the cron time just set, which comes
                    // to 0 if getCronTime returns that value.
                    setEnergyProfresBarValue(Constants.ENERGY_TRAING_CROWN_TIME - trainingPresenter.getCronTime());
                }
                //Update progres bar
                float newValue = rcEnergyProgress.getProgress() + 1;
                // The bar grows by one on every tick, including the tick that reset it, so a bar
                // reset to 0 shows 1 by the end of that same tick.
                rcEnergyProgress.setProgress(newValue);

                String timeEnergy = String.format("%1$02d:%2$02d:%3$02d", timerEnergy.getHours(), timerEnergy.getMinutes(), timerEnergy.getSeconds());
                tvTrEnergyTimer.setText(timeEnergy);
            }
        }
    }

    /**
     * Does nothing until the presenter holds a stretching training.
     */
    private void playsound() {
        if (trainingPresenter != null && trainingPresenter.getTrainingStretching() != null) {
            boolean isLightActive = trainingPresenter.isLightTrainingAvailable();
            boolean isStandardActive = trainingPresenter.isStandardTrainingAvailable();
            boolean isMasterActive = trainingPresenter.isMasterTrainingAvailable();
            // The theme plays while any of the light, standard or master trainings is unavailable
            // and fades out once all three are available; the moral training plays no part. For
            // example, with light and standard free but master still counting down, the theme
            // plays.
            if (isLightActive && isStandardActive && isMasterActive) {
                playThemeSound = false;
            } else {
                playThemeSound = true;
            }
            if (playThemeSound) {
                SoundUtils.getInstance().playTheme(R.raw.starttraining, getBaseContext());
            } else {
                SoundUtils.getInstance().fadeOutTheme();
            }
        }
    }

    /**
     * Use: Update single player state on list after return
     */
    public void onEvent(EbusTrainingPlayerUpdate update) {
        // Positions at or past the end of the list are ignored; for example, position 5 in a
        // five-player list is skipped. The event is removed either way.
        if (update.getPosition() < trainingPresenter.getPlayersList().size()) {
            trainingPresenter.getPlayersList().set(update.getPosition(), update.getPlayer());
        }
        // Removing the sticky event stops registerSticky in onResume from delivering it again.
        EventBus.getDefault().removeStickyEvent(update);
        // Reapplies the current filter so the adapter gets the list that holds the replaced
        // player.
        filter(actionFilter.getFilter());
    }

    /**
     * Use: When player is deleted, remove him from list.
     */
    public void onEvent(EbusTrainingPlayerDelete delete) {
        // Removes the player by index from the presenter's list and reports that index to the
        // adapter, before filter replaces the adapter's items.
        trainingPresenter.getPlayersList().remove(delete.getPosition());
        trainingPlayerAdapter.notifyItemRemoved(delete.getPosition());
        EventBus.getDefault().removeStickyEvent(delete);
        filter(actionFilter.getFilter());
    }

    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    @Override
    public void setMatchIsToday(long time) {

    }

    @Override
    public void setMatchIsTomorow(long time) {

    }

    @Override
    public void setMatchisForFewDays(long time) {

    }

    @Override
    public void setMatchStartForHourAndLess(long time) {

    }

    @Override
    public void setMatchStartMinutes(long time) {

    }

    @Override
    public void setMatchStartForMinut(long time) {

    }

    @Override
    public void setMatchIsInProgress(long time) {

    }

    @Override
    public void onBackPressed() {
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
        super.onBackPressed();
    }

    @Override
    public void onExpand(View containerView) {
        SoundUtils.getInstance().playSound(R.raw.slide, containerView);
    }

    /**
     * Collapsing the panel resets the filter and applies whatever getFilter returns afterwards.
     */
    @Override
    public void onCollapse(View containerView) {
        SoundUtils.getInstance().playSound(R.raw.slide, containerView);
        actionFilter.resetFilter();
        filter(actionFilter.getFilter());
    }

    @Override
    public void onFilterClicked(String filter, View buttonView) {
        SoundUtils.getInstance().playSound(R.raw.choose, buttonView);
        filter(filter);
    }

    /**
     * A null or empty filter hands the presenter's own list object to the adapter, not a copy. Any
     * other value builds a new list of the players that playerFits accepts. If the list or the
     * adapter is missing, the filter is reset instead.
     */
    private void filter(String filter) {
        ArrayList<PlayerTraining> players = trainingPresenter.getPlayersList();
        if (players != null && trainingPlayerAdapter != null) {
            ArrayList<PlayerTraining> filteredPlayers = new ArrayList<>();
            if (!TextUtils.isEmpty(filter)) {
                for (PlayerTraining player : players) {
                    if (playerFits(player, filter)) {
                        filteredPlayers.add(player);
                    }
                }
            } else {
                filteredPlayers = players;
            }
            trainingPlayerAdapter.setItems(filteredPlayers, filter);
        } else {
            actionFilter.resetFilter();
        }
    }

    private boolean playerFits(PlayerTraining player, String filter) {
        boolean result;
        // "dismiss" and "sell" share one rule: both positions must be 0. "renew" needs a contract
        // below 3 and years below 34, so contract 2 at 33 fits but 34 does not. Any other string
        // matches no player, which leaves an empty list.
        switch (filter) {
            case "dismiss":
                result = player.getFieldPosition() == 0 && player.getCurrentPosition() == 0;
                break;
            case "sell":
                result = player.getFieldPosition() == 0 && player.getCurrentPosition() == 0;
                break;
            case "renew":
                result = player.getContract() < 3 && player.getYears() < 34;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    private boolean checkMoney(int value) {
        // The comparison is strict, so a balance of 1000.0 against a value of 1000 fails and opens
        // the no-resources popup with code 3. A missing stored balance reads as 0.
        boolean hasEnough = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0")) > value ? true : false;
        if (!hasEnough) {
            Utils.showNoResourcesPopUp(this, 3);
        }
        return hasEnough;
    }

    private void setMoney(long value) {
        // Subtracts the value and stores the result back as a string, so "1000.0" minus 200
        // becomes "800.0".
        double money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));
        WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(money - value));
    }

    private void dismiss(final PlayerTraining player) {
        // The cost is 20% of the player's value, computed in float and cut to an int, so a value
        // of 1000 costs 200. The balance is checked before the connection.
        if (checkMoney((int) (player.getValue() * 0.2f))) {
            if (!WSApp.isConnectedToInternet) {
                Toast.makeText(this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            } else {
                showBoosterLoader();
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String userApiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                // The player id is cast to int for the request.
                WSApp.getApi().dismiss(userId, userApiKey, "android", (int) player.getId(), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        hideBoosterLoader();
                        // Removes that exact player object from the presenter's list, then
                        // refreshes the adapter through filter.
                        trainingPresenter.getPlayersList().remove(player);
                        filter(actionFilter.getFilter());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the loader is hidden and the list is left as it was.
                        hideBoosterLoader();
                    }
                });
            }
        }
    }

    /**
     * Unlike dismiss and renew, sell checks no balance. It sends 70% of the player's value as a
     * string, so a value of 1000 is sent as "700.0".
     */
    private void sell(final PlayerTraining player) {
        if (!WSApp.isConnectedToInternet) {
            Toast.makeText(this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        } else {
            showBoosterLoader();
            String userId = WSPref.GENERAL.getPref().getString("user_id");
            String userApiKey = WSPref.GENERAL.getPref().getString("user_api_key");
            WSApp.getApi().sell(userId, userApiKey, "android", (int) player.getId(), String.valueOf(player.getValue() * 0.7f), new Callback<TrainingOpsResponse>() {
                @Override
                public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                    hideBoosterLoader();
                    trainingPresenter.getPlayersList().remove(player);
                    filter(actionFilter.getFilter());
                }

                @Override
                public void failure(RetrofitError error) {
                    hideBoosterLoader();
                }
            });
        }
    }

    private void renew(final PlayerTraining player) {
        // The cost is 30% of the player's value cut to an int, so a value of 1000 costs 300.
        if (checkMoney((int) (player.getValue() * 0.3f))) {
            if (!WSApp.isConnectedToInternet) {
                Toast.makeText(this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            } else {
                showBoosterLoader();
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String userApiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                WSApp.getApi().renewal(userId, userApiKey, "android", (int) player.getId(), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure only the booster loader is hidden.
                        hideBoosterLoader();
                    }
                });
            }
        }
    }

    @OnClick(R.id.ivMatchGo)
    void onMatchGoClick(){
        // Plays the whistle sound, then starts MatchActivity from the application context.
        SoundUtils.getInstance().playSound(R.raw.whistlebutton, ivMatchGo);
        Intent mIntent = new Intent(getApplicationContext(), MatchActivity.class);
        startActivity(mIntent);
    }

    @OnClick(R.id.ivBack)
    void onBackClick(){
        // The back button is nudged and tinted first. The sound plays as the animation starts, and
        // DashboardActivity opens only when it ends.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Passes tutorialTrain set to true to the dashboard. This activity is not finished
                // here.
                Intent intent = new Intent(TrainingTutorialActivity.this, DashboardActivity.class);
                intent.putExtra("tutorialTrain", true);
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

    private void startBlinkAnimation() {
        // Alpha moves between 0.7 and 1.0, starting after 70 ms and reversing forever, so
        // ivMatchGo pulses until its animation is cleared.
        Animation anim = new AlphaAnimation(0.7f, 1.0f);
        anim.setDuration(200); //You can manage the time of the blink with this parameter
        anim.setStartOffset(70);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivMatchGo.startAnimation(anim);
    }
}
