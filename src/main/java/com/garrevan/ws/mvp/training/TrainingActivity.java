/*
 * Runs the training screen: four timed training tiles, a list of the club's players with
 * per-player boosters, intensity and contract actions, a footer of booster and money counts, and a
 * next-match header. onCreate builds a MatchManager first and then picks a mode. With no match
 * scheduled or in progress, it creates the TrainingPresenterImplementation, which loads data and
 * reports back through the TrainingView methods here; otherwise it shows the match-in-progress
 * panel and a match countdown. A Counter calls onTick, which drives either the match countdown or
 * the training and energy countdowns, depending on whether cntMatch was set. Player changes arrive
 * as sticky EventBus events that rewrite the presenter's list, and filter pushes the list to the
 * adapter after these changes. Contract actions call the API directly and adjust the bank money
 * stored in preferences.
 */
package com.garrevan.ws.mvp.training;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.gson.Gson;
import com.garrevan.ws.Constants;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.BaseActivity;
import com.garrevan.ws.activities.FriendlyMatchActivity;
import com.garrevan.ws.activities.MatchActivity;
import com.garrevan.ws.activities.PaymentActivity;
import com.garrevan.ws.classes.ActionCompoundFilterButton;
import com.garrevan.ws.classes.CompoundFilterButton;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.classes.PlayerIntensityPopup;
import com.garrevan.ws.classes.PlayerStatsPopup;
import com.garrevan.ws.classes.VerticalTextView;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.ConfirmDialog;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusTrainingPlayerDelete;
import com.garrevan.ws.eventbus.EbusTrainingPlayerUpdate;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.models.treining.TrainingOpsResponse;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.OneOnOneResponse;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements TrainingView for the presenter's callbacks, Counter.OnTickListener for the per-tick
 * countdowns, MatchManagerInterface for next-match updates, and the filter button's listeners for
 * expanding, collapsing and choosing a filter.
 */
public class TrainingActivity extends BaseActivity implements TrainingView ,OnDialogClosedListener,Counter.OnTickListener,MatchManagerInterface,CompoundFilterButton.OnViewStateChangedListener,CompoundFilterButton.OnFilterClickedListener{


    //layout training light
    @Bind(R.id.rl_training_light)
    RelativeLayout rlTrLight;
    /**
     * Each training tile has an overlay that holds a loader and a countdown. The show and hide
     * overlay methods below switch the overlay and these two children together.
     */
    @Bind(R.id.training_light_overlay)
    RelativeLayout rlTrLightOverlay;
    @Bind(R.id.tv_tr_light_time)
    TextView tvTrLightTime;
    @Bind(R.id.tv_tr_light_health)
    TextView tvTrLightEnergy;
    @Bind(R.id.tv_tr_light_points)
    TextView tvTrLightPoints;
    @Bind(R.id.tvTrLightTimer)
    TextView tvTrLightTimer;
    @Bind(R.id.rlLoaderTrLight)
    RelativeLayout rlLoaderTrLight;
    @Bind(R.id.rlTrLightTimer)
    RelativeLayout rlTrLightTimer;

    //layout training standard
    @Bind(R.id.rl_training_standard)
    RelativeLayout rlTrStandard;
    @Bind(R.id.training_standard_overlay)
    RelativeLayout rlTrStandardOverlay;
    @Bind(R.id.tvTrStandardTimer)
    TextView tvTrStandardTimer;
    @Bind(R.id.tv_tr_standard_health)
    TextView tvTrStandardEnergy;
    @Bind(R.id.tv_tr_standard_time)
    TextView tvTrStandardTime;
    @Bind(R.id.tv_tr_standard_points)
    TextView tvTrStandardPoints;
    @Bind(R.id.rlTrStandardTimer)
    RelativeLayout rlTrStandarTimer;
    @Bind(R.id.rlLoaderTrStandard)
    RelativeLayout rlLoaderTrStandard;

    //layout training master
    @Bind(R.id.rl_training_master)
    RelativeLayout rlTrMaster;
    @Bind(R.id.training_master_overlay)
    RelativeLayout rlTrMasterOverlay;
    @Bind(R.id.tv_tr_master_health)
    TextView tvTrMasterEnergy;
    @Bind(R.id.tv_tr_master_time)
    TextView   tvTrMasterTime;
    @Bind(R.id.tv_tr_master_points)
    TextView   tvTrMasterPoints;
    @Bind(R.id.tvTrMasterTimer)
    TextView tvTrMasterTimer;
    @Bind(R.id.rlTrMasterTimer)
    RelativeLayout rlTrMasterTimer;
    @Bind(R.id.rlLoaderTrMaster)
    RelativeLayout rlLoaderTrMaster;

    //training Moral
    @Bind(R.id.rl_training_moral)
    RelativeLayout rlTrMoral;
    @Bind(R.id.training_moral_overlay)
    RelativeLayout rlTrMoralOverlay;
    @Bind(R.id.tv_tr_moral_time)
    TextView tvTrMoralTime;
    /**
     * Bound to the points view of the moral tile, but setTrainingnInfo fills it with the moral
     * gain, written with a leading plus sign.
     */
    @Bind(R.id.tv_tr_moral_points)
    TextView tvTrMoralPercentage;
    @Bind(R.id.tvTrMoralTimer)
    TextView tvTrMoralTimer;
    @Bind(R.id.rlTrMoralTimer)
    RelativeLayout rlTrMoralTimer;
    @Bind(R.id.rlLoaderTrMoral)
    RelativeLayout rlLoaderTrMoral;



    //layouts
    @Bind(R.id.rl_header_int)
    RelativeLayout rlHeaderInt;
    @Bind(R.id.rv_training_player)
    RecyclerView rvTrainingPlayers;
    @Bind(R.id.sv_traing_type_scroll)
    ScrollView svTrainings;
    @Bind(R.id.ivInbox)
    ImageView ivInbox;
    @Bind(R.id.ivCredits)
    ImageView ivCredits;
    @Bind(R.id.ivMoney)
    ImageView ivMoney;
    @Bind(R.id.ivHealth)
    ImageView ivHealth;
    @Bind(R.id.ivEnergy)
    ImageView ivEnergy;
    @Bind(R.id.ivMoral)
    ImageView ivMoral;
    @Bind(R.id.ivSettings)
    ImageView ivSettings;
    @Bind(R.id.ivHelp)
    ImageView ivHelp;
    @Bind(R.id.mainLoading)
    RelativeLayout rlLoading;
    @Bind(R.id.iv_open_training_button)
    ImageView ivOpenTraining;
    @Bind(R.id.iv_close_training_button)
    ImageView ivCloseTraining;
    @Bind(R.id.vt_open_close)
    VerticalTextView vtOpenClose;
    @Bind(R.id.rl_training_button)
    RelativeLayout rlOpenCloseTraining;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoader;
    @Bind(R.id.tvRetry)
    TextView tvRetry;
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;
    @Bind(R.id.rl_energy_five_percentage_button)
    RelativeLayout rlEnergyFiveButton;
    @Bind(R.id.iv_energy_five)
    ImageView ivEnergyFive;
    @Bind(R.id.rl_loading_booster)
    RelativeLayout rlLoadingBooster;
    @Bind(R.id.rl_energy_five_percentage_loader)
    RelativeLayout rlEnergyFiveLoader;
    @Bind(R.id.rl_match_in_progress)
    RelativeLayout rlMatchInProgress;
    /**
     * The central data area is handed to Utils.handleErrorResponse together with the loader and
     * the retry panel when loading fails. The presenter also toggles it through
     * showTrainingAreaView and hideTrainingAreaView.
     */
    @Bind(R.id.rl_central_area)
    PercentRelativeLayout prlTrainingDataArea;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.ivMatchGo)
    ImageView ivMatchGo;
    @Bind(R.id.iv_go)
    ImageView ivGo;
    @Bind(R.id.rlPlayerLoad)
    RelativeLayout rlPlayerLoad;


    //TextViews
    @Bind(R.id.tvTime)
    TextView tvHeaderTime;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.tvMoral)
    TextView tvMoral;
    @Bind(R.id.tvHealth)
    TextView tvHealth;
    @Bind(R.id.tvEnergy)
    TextView tvEnergy;
    @Bind(R.id.tvNewMessages)
    TextView tvNewMessages;
    @Bind(R.id.tvBankMoney)
    TextView tvBankMoney;
    @Bind(R.id.tvCredits)
    TextView tvCredits;
    @Bind(R.id.tvHomeManagerName)
    TextView tvHomeManagerName;
    @Bind(R.id.tvAwayManagerName)
    TextView tvAwayManagerName;
    @Bind(R.id.tvTrEnergyTimerMain)
    TextView tvTrEnergyTimer;
    /**
     * onTick advances this bar by one on every tick and resets it when the energy countdown
     * reaches zero.
     */
    @Bind(R.id.rcEnergyProgress)
    RoundCornerProgressBar rcEnergyProgress;
    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;
    @Bind(R.id.clubSign)
    ImageView clubSign;
    @Bind(R.id.fcName)
    TextView fcName;
    @Bind(R.id.llTimer)
    LinearLayout llTimer;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.tvTimer)
    TextView tvTimer;
    @Bind(R.id.awayClubSign)
    ImageView awayClubSign;
    @Bind(R.id.awayFcName)
    TextView awayFcName;
    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;
    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;
    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;
    /**
     * Shown with the pre-match countdown. When the go button takes over it is set INVISIBLE rather
     * than GONE, so it keeps its space in the layout.
     */
    @Bind(R.id.forbidden_icon)
    ImageView forbidden_icon;


    /**
     * Constants
     */
    public static final int SHOW_TRAINING_LOADER = 0;
    /**
     * Values 0 and 1 are handled by the show overlay methods and 2 to 4 by the hide methods. A
     * value passed to the wrong kind of method falls to the default branch, which changes no child
     * view.
     */
    public static final int SHOW_TRAINING_TIMER = 1;
    public static final int HIDE_TRAINING_LOADER = 2;
    public static final int HIDE_TRAINING_TIMER = 3;
    public static final int HIDE_BOTH = 4;
    /**
     * One fragment tag is shared by the renew, sell and dismiss confirm dialogs.
     */
    private static final String DIALOG_CONFIRM = "confirm_dl";


    /**
     * Objects
     */
    private NextMatch nextMatch;
    private OneOnOneResponse oneResponse;
    /**
     * Created once in onCreate, started in onResume and stopped in onPause, so onTick runs only
     * while the screen is in the foreground.
     */
    private Counter counter;
    /**
     * Set only in the match branch of onCreate. Whether it is null decides which half of onTick
     * runs.
     */
    private FriendlyMatchActivity.FriendlyMatchTimer cntMatch;
    private FragmentTransaction ft;
    private DisplayMetrics metrics;
    /**
     * fillNextMatch replaces this with a new instance on every call; onPause cancels the current
     * instance's timer.
     */
    private MatchManager matchManager;
    private LinearLayoutManager layoutManager;
    /**
     * Created only when no match is scheduled or in progress, so it stays null in match mode;
     * playsound checks for that.
     */
    private TrainingPresenterImplementation trainingPresenter;
    private TrainingPlayerAdapter trainingPlayerAdapter;
    /**
     * Primitive types
     */
    private boolean showTrainingPanel;
    /**
     * Blocks a second player-row tap while that row's nudge animation plays. The footer buttons
     * also set it, and onResume clears it.
     */
    private boolean isClickActive=false;
    /**
     * Recomputed on every tick by playsound; it decides between starting the training theme and
     * fading it out.
     */
    private boolean playThemeSound=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup runs only when Utils.checkVersions returns false; otherwise no layout is
        // set and none of the fields below are initialised.
        if (!Utils.checkVersions(this, TrainingActivity.this.getClass())) {
        setContentView(R.layout.training_activity);
        ButterKnife.bind(this);
        // The counter is created before the mode is chosen because both modes use it, and onResume
        // starts it unconditionally.
        counter = new Counter(this);
        // This call must come before the mode check, because it creates the matchManager that the
        // check reads.
        fillNextMatch();
        // The display metrics are kept for the settings popup, which receives them in
        // onSettingsClick.
        metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
        trainingPresenter= new TrainingPresenterImplementation(this);
        // Loads training data with the stored user id and API key; the presenter answers through
        // the TrainingView callbacks in this class.
        trainingPresenter.getTrainingDataFromAPI(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"));
            RateManager.INSTANCE.updateRating("training");
            showTrainingPanel = true;
        actionFilter.addOnExpandListener(this);
        actionFilter.setOnFilterClickedListener(this);
        // A true "tutorial" extra replaces the automatic panel slide with the training tutorial
        // dialog.
        if (getIntent() != null && getIntent().getExtras() != null) {
            boolean tutorial = getIntent().getExtras().getBoolean("tutorial");
            if (tutorial) {
                showTrainingPanel = false;
                Utils.showTrainingTutorialDialog(this);
            }
        }
    } else {
        showMatchInProgressView();
        cntMatch = new FriendlyMatchActivity.FriendlyMatchTimer();
        // The countdown target is the match time minus 10, so a match time of 1000 gives a target
        // of 990.
        cntMatch.setTarget(Long.parseLong(nextMatch.getMatch_time()) - 10);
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
        // Hides the loader that a player-row tap shows just before it opens the player screen.
        rlPlayerLoad.setVisibility(View.GONE);
        super.onResume();
        // Sticky registration also delivers the newest player update or delete posted while this
        // screen was paused. The handlers remove each event so it is not delivered again on the
        // next resume.
        EventBus.getDefault().registerSticky(this);
        counter.start();
        fillFooter();
        // Rebuilding the match manager on each resume refreshes the header and the scheduled and
        // in-progress flags that the check below reads.
        fillNextMatch();
        if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
        if(showTrainingPanel)
            showTrainingPanel();
    }
    else{
        // In match mode no training data is loaded, so the general loader is hidden here.
        rlLoader.setVisibility(View.GONE);
        showMatchInProgressView();
    }
        // Clears a flag that a footer button may have left set when it opened another screen.
        isClickActive = false;
    }


    /**
     * This button becomes visible only once onTick sees the match in progress.
     */
    @OnClick(R.id.ivMatchGo)
    void onMatchGoClick() {
        SoundUtils.getInstance().playSound(R.raw.whistlebutton, ivMatchGo);
        Intent intent = new Intent(getApplicationContext(), MatchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ivHelp)
    public void onHelpClick() {
        // The help dialog opens only when the nudge animation ends, after the sound played at its
        // start.
        ObjectAnimator animator = Utils.nudgeViews2(ivHelp);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Utils.showHelpDialog(TrainingActivity.this,"TRAINING");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animator.start();
    }

    private void showTrainingPanel() {
        // onOpenCloseTraining toggles, so this slides the panel in when it is hidden. The delayed
        // second call, 2000 ms later, slides it out again.
        onOpenCloseTraining();
        Handler closeTrainingPanel = new Handler();
        closeTrainingPanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag stops later resumes from repeating the automatic slide. The
                // isFinishing check keeps the animation from starting on a closing screen.
                showTrainingPanel = false;
                if (!isFinishing())
                    onOpenCloseTraining();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        // Undoes onResume in order: event delivery stops, ticks stop, and the match manager's
        // timer is cancelled before the next resume builds a new manager.
        super.onPause();
        EventBus.getDefault().unregister(this);
        counter.stop();
        matchManager.cancelTimer();
    }

    @Override
    public void fillNextMatch() {
        // The manager fills the header views passed here and keeps the scheduled and in-progress
        // flags that the rest of the class reads.
        matchManager = new MatchManager(this,this,rlNextMatchDataInfoContainer,ivGo,ivHomeTeam,ivAwayTeam,ivMatchType,tvHeaderTime,rlMatchBadges,llMatchTimeDate,tvDay);
        matchManager.setMatchData(true);
        nextMatch=matchManager.getMathcData();
    }

    @Override
    public void fillFooter() {

        //Fill basic user info
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        // Bank money is stored as a string, and a missing value falls back to "0", so parsing
        // succeeds before formatting.
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));

        // The unread badge is hidden when the count is zero or less, and shown again when a later
        // count is non-zero.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /********** Metods for training  Light  **/
    @Override
    public void showTrLightOverlay(int showOption){
        // The overlay container becomes visible for any option. The loader and the timer are then
        // made mutually exclusive, so the tile shows either a pending request or a countdown.
        rlTrLightOverlay.setVisibility(View.VISIBLE);

        switch(showOption){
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

    @Override
    public void hideTrLightOverlay(int hideOption){
        // HIDE_TRAINING_LOADER and HIDE_TRAINING_TIMER hide one child but leave the overlay
        // container visible; only HIDE_BOTH clears the whole overlay and frees the tile for taps.
        switch (hideOption){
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


    /***************STANDARD******************************/
    /********** Metods for training  Standard  **/
    @Override
    public void showTrStandardOverlay(int showOption){
        // Same rules as the light tile: the container always shows, with either the loader or the
        // countdown.
        rlTrStandardOverlay.setVisibility(View.VISIBLE);
        switch(showOption){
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

    @Override
    public void showStatusAvaibilityForTrainings(){
        // For each tile, an unavailable training shows its countdown overlay and an available one
        // clears the overlay entirely. The countdown text itself is written by onTick.
        if(!trainingPresenter.isLightTrainingAvailable()){
            showTrLightOverlay(SHOW_TRAINING_TIMER);
            Log.d("TrainingAvability", "Light 1");
        }else{
            hideTrLightOverlay(HIDE_BOTH);
            Log.d("TrainingAvability", "Light 2");
        }

        if(!trainingPresenter.isStandardTrainingAvailable()){
            showTrStandardOverlay(SHOW_TRAINING_TIMER);
            Log.d("TrainingAvability", "Standard 1");
        }else {
            hideTrStandardOverlay(HIDE_BOTH);
            Log.d("TrainingAvability", "Standard 2");
        }

        if(!trainingPresenter.isMasterTrainingAvailable()){
            showTrMasterOverlay(SHOW_TRAINING_TIMER);
            Log.d("TrainingAvability", "Master 1");
        }else {
            hideTrMasterOverlay(HIDE_BOTH);
            Log.d("TrainingAvability", "Master 2");
        }

        // The moral tile follows the same rule as the other three tiles.
        if(!trainingPresenter.isMoralTrainingAvailable()){
            showTrMoralOverlay(SHOW_TRAINING_TIMER);
        }else {
            hideTrMoralOverlay(HIDE_BOTH);
        }

    }

    @Override
    public void hideTrStandardOverlay(int hideOption){
        // Same three hide options as the light tile, applied to the standard tile.
        switch (hideOption){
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

    /********** Metods for training  Master  **/
    @Override
    public void showTrMasterOverlay(int showOption){
        // Same rules as the light tile, applied to the master tile.
        rlTrMasterOverlay.setVisibility(View.VISIBLE);

        switch(showOption){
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

    @Override
    public void hideTrMasterOverlay(int hideOption){
        // Same three hide options as the light tile, applied to the master tile.
        switch (hideOption){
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

    /********** Metods for training  Gifts  **/
    @Override
    public void showTrGiftsOverlay(int showOption){
    }

    /********** Metods for training  Moral  **/
    @Override
    public void showTrMoralOverlay(int showOption){
        // Same rules as the light tile, applied to the moral tile.
        rlTrMoralOverlay.setVisibility(View.VISIBLE);
        switch(showOption){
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

    @Override
    public void hideTrMoralOverlay(int hideOption){
        // Same three hide options as the light tile, applied to the moral tile.
        switch (hideOption){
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




    /********** Metods for training info  **/
    @Override
    public void setTrainingnInfo() {
        // Times are shown in minutes, and condition and points as percentages: a time of 30 shows
        // "30 min" and points of 5 show "5%".
        tvTrLightTime.setText(Long.toString(trainingPresenter.getTrainingStretching().getInfo().getTime())+" min");
        tvTrLightEnergy.setText(Integer.toString(trainingPresenter.getTrainingStretching().getInfo().getCondition())+"%");
        tvTrLightPoints.setText(Integer.toString(trainingPresenter.getTrainingStretching().getInfo().getPoints())+"%");

        tvTrStandardTime.setText(Long.toString(trainingPresenter.getTrainingRunning().getInfo().getTime())+" min");
        tvTrStandardEnergy.setText(Integer.toString(trainingPresenter.getTrainingRunning().getInfo().getCondition())+"%");
        tvTrStandardPoints.setText(Integer.toString(trainingPresenter.getTrainingRunning().getInfo().getPoints())+"%");

        tvTrMasterTime.setText(Long.toString(trainingPresenter.getTrainingGame().getInfo().getTime())+" min");
        tvTrMasterEnergy.setText(Integer.toString(trainingPresenter.getTrainingGame().getInfo().getCondition())+"%");
        tvTrMasterPoints.setText(Integer.toString(trainingPresenter.getTrainingGame().getInfo().getPoints())+"%");

        tvTrMoralTime.setText(Long.toString(trainingPresenter.getTrainingMoral().getInfo().getTime())+" min");
        // The moral tile shows only its time and a signed gain, so a moral value of 10 shows
        // "+10%".
        tvTrMoralPercentage.setText("+"+Integer.toString(trainingPresenter.getTrainingMoral().getInfo().getMoral())+"%");
    }

    @Override
    public void showInjuriesDialog(final String injuries) {
        // The dialog is opened from the end of the slide-out animation, so it appears only when
        // the training panel was visible at the time of the call.
        if (svTrainings.getVisibility() == View.VISIBLE) {
            Animation closeAnimation = outToLeftAnimation();
            closeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The same end state as a normal close in onOpenCloseTraining, so the open
                    // button and label stay consistent with the hidden panel.
                    svTrainings.setVisibility(View.GONE);
                    ivOpenTraining.setVisibility(View.VISIBLE);
                    ivCloseTraining.setVisibility(View.GONE);
                    vtOpenClose.setText(R.string.open_training);
                    Utils.showTrainingInjyriesDialog(TrainingActivity.this,injuries);
                }
            });
            svTrainings.startAnimation(closeAnimation);
        }
    }

    @Override
    public void showEnergyFiveLoader() {
        // Shown by onEnergyFivePercentage while the +5% condition request is pending.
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

    @Override
    public void setEnergyProfresBarValue(long progres) {
        // The value is handed straight to the bar; onTick then adds one per tick from this
        // starting point.
        rcEnergyProgress.setProgress(progres);
    }


    @Override
    public void handleApiErrorGetTrainingData(String errorType) {
        // The shared error handler receives the central area, the loader and the retry panel, so
        // it can switch between them for this screen.
        Utils.handleErrorResponse(errorType, this, prlTrainingDataArea, rlLoader, rlTimeoutRetry);
    }


//Metods for Players recyclerView

    @Override
    public void openPlayerActivity() {

    }

    @Override
    public void initializeTrainingPlayerRecycleView(){
        // A vertical, non-reversed list. The adapter reads from the presenter, so the presenter
        // must exist before this is called.
        layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        trainingPlayerAdapter = new TrainingPlayerAdapter(trainingPresenter,getBaseContext());
        rvTrainingPlayers.setLayoutManager(layoutManager);
        rvTrainingPlayers.setAdapter(trainingPlayerAdapter);
        trainingPlayerAdapter.setOnPlayerClick(new TrainingPlayerAdapter.onPlayerClick() {
            @Override
            public void onItemClick(final View view, final PlayerTraining playerTraining) {

                // Taps are ignored while the flag is set; the flag is raised when the nudge
                // animation starts and lowered after the player screen is launched.
                if(!isClickActive){
                    ObjectAnimator animator = Utils.nudgeViewsTransfers(view);
                    animator.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            isClickActive=true;
                            SoundUtils.getInstance().playSound(R.raw.open_player, rlOpenCloseTraining);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // This loader stays visible until onResume hides it when the user
                            // returns.
                            rlPlayerLoad.setVisibility(View.VISIBLE);
                            PlayerTraining player = playerTraining;
                            Gson gson = new Gson();
                            // The player is passed as a JSON string, because the extra carries
                            // only text.
                            String playerString = gson.toJson(player);
                            Intent trainingPlayer = new Intent (TrainingActivity.this,TrainingActivityPlayer.class);
                            trainingPlayer.putExtra("player",playerString);
                            // The position is the player's index in the presenter's full list, not
                            // in the filtered adapter list, so it matches the index that
                            // EbusTrainingPlayerUpdate later uses. indexOf returns -1 if the
                            // player is no longer in the list.
                            trainingPlayer.putExtra("position",trainingPresenter.getPlayersList().indexOf(player));
                            startActivity(trainingPlayer);
                            isClickActive=false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                    animator.start();
                }

            }

            @Override
            public void onMoralClick(View view, final PlayerTraining playerTraining) {
                WSAnimations.playOnClickAnimationImageVide(getBaseContext(), view);
                // Type 1 opens the popup for moral and starts it from the player's current moral.
                new PlayerStatsPopup.Builder()
                        .setType(1) // moral
                        .withValue(playerTraining.getMoral())
                        .withAnchor(view)
                        .setOnPlayerStatsChangedListener(new PlayerStatsPopup.OnPlayerStatsChangedListener() {
                            @Override
                            public void onPlayerStatChanged(int spentBoosters) {
                                // The spent booster count and the player's index in the full list
                                // go to the presenter, which applies the change.
                                trainingPresenter.updateMoral(spentBoosters,trainingPresenter.getPlayersList().indexOf(playerTraining));
                            }
                        })
                        .create(TrainingActivity.this)
                        .show();
            }

            @Override
            public void onEnergyClick(View view, final PlayerTraining playerTraining) {
                WSAnimations.playOnClickAnimationImageVide(getBaseContext(), view);
                // Type 2 opens the popup for energy and starts it from the player's condition.
                new PlayerStatsPopup.Builder()
                        .setType(2) // energy
                        .withValue(playerTraining.getCondition())
                        .withAnchor(view)
                        .setOnPlayerStatsChangedListener(new PlayerStatsPopup.OnPlayerStatsChangedListener() {
                            @Override
                            public void onPlayerStatChanged(int spentBoosters) {
                                trainingPresenter.updateEnergy(spentBoosters,trainingPresenter.getPlayersList().indexOf(playerTraining));
                            }
                        })
                        .create(TrainingActivity.this)
                        .show();
            }

            @Override
            public void onHealthClick(View view, final PlayerTraining playerTraining) {
                WSAnimations.playOnClickAnimationImageVide(getBaseContext(), view);
                // Type 0 opens the popup for health and starts it from the player's last injury
                // value.
                new PlayerStatsPopup.Builder()
                        .setType(0) // health
                        .withValue(playerTraining.getInfo().getInjuryLast())
                        .withAnchor(view)
                        .setOnPlayerStatsChangedListener(new PlayerStatsPopup.OnPlayerStatsChangedListener() {
                            @Override
                            public void onPlayerStatChanged(int spentBoosters) {
                                trainingPresenter.updateHealth(spentBoosters,trainingPresenter.getPlayersList().indexOf(playerTraining));
                            }
                        })
                        .create(TrainingActivity.this)
                        .show();
            }

            @Override
            public void onActionClick(final View view, final PlayerTraining playerTraining, String type) {
                WSAnimations.playOnClickAnimationImageVide(getBaseContext(), view);
                SoundUtils.getInstance().playSound(R.raw.small_button,view);
                // Type strings other than renew, sell and dismiss only play the click animation
                // and sound.
                switch (type){
                    case "renew":
                        // The label is lowercased and then its first letter is raised, so a
                        // resource text "SIGN" becomes "Sign".
                        String signTextLow = getString(R.string.budget_item_signcontract).toLowerCase();
                        signTextLow = signTextLow.substring(0, 1).toUpperCase() + signTextLow.substring(1, signTextLow.length());
                        // The displayed cost is 30 percent of the player's value, cast to int; a
                        // value of 1000000 shows 300000, the same amount renew checks and deducts.
                        final ConfirmDialog confirmDialogRenew = ConfirmDialog.getInstance(signTextLow+ " 3 " + getString(R.string.label_training_years)+ " "+"("+Utils.formatBankMoney((int)(playerTraining.getValue()*0.3f))+")", getString(R.string.renew).toUpperCase());
                        confirmDialogRenew.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, TrainingActivity.this);
                                renew(playerTraining);
                                confirmDialogRenew.dismiss();
                            }
                        });
                        confirmDialogRenew.show(getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                        break;
                    case "sell":
                        // The sell price is 70 percent of the value, so a value of 1000000 offers
                        // 700000, the same amount sell sends to the server.
                        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(String.format(getString(R.string.training_sell_message), playerTraining.getFormatedName(), Utils.formatBankMoney((long) (playerTraining.getValue() * 0.7f))), getString(R.string.training_sell_heading));
                        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, TrainingActivity.this);
                                sell(playerTraining);
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show(getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                        break;
                    case "dismiss":
                        // The penalty is 20 percent of the value, so 1000000 gives 200000. The
                        // joined text is itself the format string, with the player's name as its
                        // argument.
                        final ConfirmDialog confirmDialogDiss = ConfirmDialog.getInstance(String.format(getString(R.string.training_dismiss_message)+"\n"+getString(R.string.breach_of_contracr)+" "+ Utils.formatBankMoney((long) (playerTraining.getValue() * 0.2f)),playerTraining.getFormatedName()), getString(R.string.training_dismiss_heading));
                        confirmDialogDiss.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, TrainingActivity.this);
                                dismiss(playerTraining);
                                confirmDialogDiss.dismiss();
                            }
                        });
                        confirmDialogDiss.show(getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                        break;
                }
            }

            @Override
            public void onIntesityClick(final View view, final PlayerTraining playerTraining) {
                WSAnimations.playOnClickAnimationImageVide(getBaseContext(), view);
                SoundUtils.getInstance().playSound(R.raw.add, rlOpenCloseTraining);
                // last argument 1: intensity for a single player
                PlayerIntensityPopup popup = new PlayerIntensityPopup(TrainingActivity.this, view,new PlayerIntensityPopup.OnIntensityClickListener() {
                    @Override
                    public void onIntensityClick(int level) {
                        // The index in the full list lets the presenter update the right row after
                        // the server answers.
                        trainingPresenter.setPlayerIntesity(level, playerTraining.getId(),trainingPresenter.getPlayersList().indexOf(playerTraining));
                        showBoosterLoader();
                    }
                },1);
                popup.show();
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
        // Fills the team names and logos from the current match data before showing the panel.
        setTeamsDetails(matchManager.getMathcData());
        rlMatchInProgress.setVisibility(View.VISIBLE);
        // The player filter is hidden in match mode and shown again by hideMatchInProgressView.
        actionFilter.setVisibility(View.GONE);
    }

    @Override
    public void hideMatchInProgressView() {
        rlMatchInProgress.setVisibility(View.GONE);
        actionFilter.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyItemChanged(int position) {
        // Positions here are adapter positions, so the presenter must pass indexes that match the
        // items currently set on the adapter.
        trainingPlayerAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemsChanged() {
        trainingPlayerAdapter.notifyDataSetChanged();
    }


    @Override
    public void showUpdateEnergyError(String error) {
        Toast.makeText(getBaseContext(),error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBoosterLoader() {
        // The null check lets the loader be toggled even when the view is not bound.
        if(rlLoadingBooster != null) {
            rlLoadingBooster.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBoosterLoader() {
        if(rlLoadingBooster != null)
            rlLoadingBooster.setVisibility(View.GONE);
    }

    /**
     * ClickListeners
     */

    @OnClick(R.id.ivBack)
    void onBackPress() {
        // The screen closes when the nudge animation ends, so the back sound and animation play
        // first.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, getBaseContext());

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animator.start();
    }

    @OnClick(R.id.ivInbox)
    void showInboxDialog() {
            // Each footer button follows the same pattern: nudge, sound at the start, then open
            // the dialog or screen when the animation ends.
            Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
            optionAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isClickActive = true;
                    SoundUtils.getInstance().playSound(R.raw.small_button, ivInbox);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removing any earlier dialog with the same tag in the same transaction keeps
                    // a single inbox dialog. The back stack entry lets the back key close it.
                    ft = getSupportFragmentManager().beginTransaction();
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
                // The flag raised at the start stays set here; onResume clears it when the user
                // returns from the payment screen.
                startActivity(new Intent(TrainingActivity.this, PaymentActivity.class));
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
                // Same single-instance pattern as the inbox, keyed by the energy boosters tag.
                ft = getSupportFragmentManager().beginTransaction();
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
                // Same single-instance pattern as the inbox, keyed by the moral boosters tag.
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
                // Same single-instance pattern as the inbox, keyed by the money boosters tag.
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
                // Same single-instance pattern as the inbox, keyed by the health boosters tag.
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

    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, ivSettings);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        // The popup opens right under the settings icon with no offset.
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    @OnClick(R.id.rl_training_button)
    void onOpenCloseTraining() {
        // The panel's visibility decides the direction, so the same click opens a hidden panel and
        // closes a visible one.
        if (svTrainings.getVisibility() == View.VISIBLE) {
            Animation closeAnimation = outToLeftAnimation();
            closeAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    SoundUtils.getInstance().playSound(R.raw.slide, rlOpenCloseTraining);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel is hidden only when the slide-out ends, so it stays drawn while it
                    // moves.
                    svTrainings.setVisibility(View.GONE);
                    ivOpenTraining.setVisibility(View.VISIBLE);
                    ivCloseTraining.setVisibility(View.GONE);
                    vtOpenClose.setText(R.string.open_training);
                }
            });
            svTrainings.startAnimation(closeAnimation);
        } else {
            // The panel must be visible before the slide-in starts, or the animation would run on
            // a view that is not drawn.
            svTrainings.setVisibility(View.VISIBLE);
            Animation openAnimation = inFromLeftAnimation();
            openAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    SoundUtils.getInstance().playSound(R.raw.slide, rlOpenCloseTraining);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivOpenTraining.setVisibility(View.GONE);
                    ivCloseTraining.setVisibility(View.VISIBLE);
                    vtOpenClose.setText(R.string.close_training);
                }
            });
            svTrainings.startAnimation(openAnimation);
        }
    }

    @OnClick(R.id.rl_header_int)
    void onIntensityClick() {
        SoundUtils.getInstance().playSound(R.raw.add, rlHeaderInt);
        // last argument 0: intensity for the whole team
        PlayerIntensityPopup popup = new PlayerIntensityPopup(TrainingActivity.this, rlHeaderInt,new PlayerIntensityPopup.OnIntensityClickListener() {
            @Override
            public void onIntensityClick(int level) {
                // Applies one level to the whole team and shows the booster loader while the
                // request runs.
                trainingPresenter.setTeamIntesity(level);
                showBoosterLoader();
            }
        },0);
        popup.show();
    }

    @OnClick(R.id.rl_training_light)
    void onTrainingLightClick() {
        // Taps on an unavailable tile are ignored. Offline taps only show a toast and leave the
        // tile state unchanged.
        if (trainingPresenter.isLightTrainingAvailable()) {
            if (WSApp.isConnectedToInternet) {
                SoundUtils.getInstance().playSound(R.raw.whistlebutton, rlOpenCloseTraining);
                // The training is marked unavailable before the request, so repeated taps are
                // ignored while the loader overlay is shown.
                trainingPresenter.getTrainingStretching().setAvailable(false);
                showTrLightOverlay(SHOW_TRAINING_LOADER);
                WSAnimations.playOnClickAnimationImageVide(getBaseContext(),rlTrLight);
                trainingPresenter.setTraining(trainingPresenter.getTrainingStretching().getType(), trainingPresenter.getLightTrainingType());
            }else {
                Utils.showNoInternetToast(getBaseContext());
            }
        }
    }

    @OnClick(R.id.rl_training_standard)
    void onTrainingStandardClick() {
        if (trainingPresenter.isStandardTrainingAvailable()) {
            if (WSApp.isConnectedToInternet) {
                SoundUtils.getInstance().playSound(R.raw.whistlebutton, rlOpenCloseTraining);
                // Same sequence as the light tile: lock, show the loader, then request with the
                // standard type.
                trainingPresenter.getTrainingRunning().setAvailable(false);
                showTrStandardOverlay(SHOW_TRAINING_LOADER);
                WSAnimations.playOnClickAnimationImageVide(getBaseContext(),rlTrStandard);
                trainingPresenter.setTraining(trainingPresenter.getTrainingRunning().getType(), trainingPresenter.getStandardTrainingType());
            }else {
                Utils.showNoInternetToast(getBaseContext());
            }
        }
    }

    @OnClick(R.id.rl_training_master)
    void onTrainingMasterClick() {
        if (trainingPresenter.isMasterTrainingAvailable()) {
            if (WSApp.isConnectedToInternet) {
                SoundUtils.getInstance().playSound(R.raw.whistlebutton, rlOpenCloseTraining);
                // Same sequence as the light tile: lock, show the loader, then request with the
                // master type.
                trainingPresenter.getTrainingGame().setAvailable(false);
                showTrMasterOverlay(SHOW_TRAINING_LOADER);
                WSAnimations.playOnClickAnimationImageVide(getBaseContext(),rlTrMaster);
                trainingPresenter.setTraining(trainingPresenter.getTrainingGame().getType(), trainingPresenter.getMasterTrainingType());
            }else {
                Utils.showNoInternetToast(getBaseContext());
            }
        }
    }

    @OnClick(R.id.rl_training_moral)
    void onTrainingMoralClick() {
        if (trainingPresenter.isMoralTrainingAvailable()){
            if(WSApp.isConnectedToInternet) {
                SoundUtils.getInstance().playSound(R.raw.goodchoose, rlOpenCloseTraining);
                // Same sequence as the light tile, with its own sound, for the moral training.
                trainingPresenter.getTrainingMoral().setAvailable(false);
                showTrMoralOverlay(SHOW_TRAINING_LOADER);
                WSAnimations.playOnClickAnimationImageVide(getBaseContext(),rlTrMoral);
                trainingPresenter.setTraining(trainingPresenter.getTrainingMoral().getType(), trainingPresenter.getMoralTrainingType());

            }else {
                Utils.showNoInternetToast(getBaseContext());
            }
        }
    }

    @OnClick(R.id.rl_energy_five_percentage_button)
    void onEnergyFivePercentage() {
        if (WSApp.isConnectedToInternet) {
            // Energy boosters are stored as a string. At least 5 are needed, so with 4 the
            // no-resources popup opens and no request is sent.
            if (Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters"))>=5) {
                SoundUtils.getInstance().playSound(R.raw.goodchoose, rlOpenCloseTraining);
                trainingPresenter.setFivePercentageCondition(getBaseContext());
                showEnergyFiveLoader();
            } else {
                // 1: not enough energy boosters
                Utils.showNoResourcesPopUp(this,1);
            }
        }else {
                Utils.showNoInternetToast(getBaseContext());
        }
    }

    @OnClick(R.id.tvRetry)
    void retry(){
        // Shows the loader and asks for the training data again with the stored credentials, then
        // hides the retry panel.
        rlLoader.setVisibility(View.VISIBLE);
        trainingPresenter.getTrainingDataFromAPI(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"));
        rlTimeoutRetry.setVisibility(View.GONE);

    }
    /**
     * Listener
     */
    @Override
    public void onDialogClosed() {
        // Footer counts are read again from preferences after any dialog closes, since a dialog
        // may have changed them.
        fillFooter();
    }

    /**
     * Animations
     */
    private Animation outToLeftAnimation() {
        // Moves the view from its own place to one full width to its left over 500 ms, speeding
        // up, with no vertical movement.
        Animation outtoLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    private Animation inFromLeftAnimation() {
        // The mirror of the slide-out: it starts one width to the left and ends in place, also
        // over 500 ms.
        Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    @Override
    public void onTick() {
        // CountDownItem.setCurrent runs before any remaining time is read, and playsound updates
        // the theme music for the current training state.
        CountDownItem.setCurrent();
            playsound();
        CountDownItem.setCurrent();
        // A non-null match timer means match mode; the training countdowns below run only when it
        // is null.
        if (cntMatch != null) {
            CountDownItem.RemainingTime remainingTime = cntMatch.getRemainingTime();
            // The go button check makes this switch happen once, so the blink animation is not
            // restarted on every tick.
            if (matchManager.getIsMatchInProgress() && ivMatchGo.getVisibility() == View.GONE) {
                tvInfo.setVisibility(View.GONE);
                llTimer.setVisibility(View.GONE);
                forbidden_icon.setVisibility(View.INVISIBLE);
                tvTimer.setVisibility(View.GONE);
                ivMatchGo.setVisibility(View.VISIBLE);
                startBlinkAnimation();
            }
            if (!matchManager.getIsMatchInProgress()) {
                // Undoes the go-button state only when the timer is GONE. On normal ticks
                // only the text changes. Example: 3725 seconds left shows as 01:02:05.
                if (tvTimer.getVisibility() == View.GONE) {
                    ivMatchGo.clearAnimation();
                    ivMatchGo.setVisibility(View.INVISIBLE);
                    tvInfo.setVisibility(View.VISIBLE);
                    llTimer.setVisibility(View.VISIBLE);
                    forbidden_icon.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.VISIBLE);
                }
                tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d", remainingTime.getHours(), remainingTime.getMinutes(), remainingTime.getSeconds()));
            }
        } else {
            // The presenter fills each training asynchronously, so each block waits for its data
            // to be non-null.
            if (trainingPresenter.getTrainingStretching() != null) {
                CountDownItem.RemainingTime timerLight = trainingPresenter.getTrainingStretching().getRemainingTime();
                // When a countdown reaches zero the overlay is cleared and the training becomes
                // available; the next tap can start it again.
                if (timerLight.getTotalSeconds() == 0) {
                    hideTrLightOverlay(HIDE_BOTH);
                    trainingPresenter.getTrainingStretching().setAvailable(true);
                    Log.d("LightKraj","Kraj light");
                }
                // The text is updated on every tick, even while the overlay is hidden.
                String timeLight = String.format("%1$02d:%2$02d:%3$02d", timerLight.getHours(), timerLight.getMinutes(), timerLight.getSeconds());
                tvTrLightTimer.setText(timeLight);

            }

            if (trainingPresenter.getTrainingRunning() != null) {
                CountDownItem.RemainingTime timerStandard = trainingPresenter.getTrainingRunning().getRemainingTime();
                if (timerStandard.getTotalSeconds() == 0) {
                    hideTrStandardOverlay(HIDE_BOTH);
                    trainingPresenter.getTrainingRunning().setAvailable(true);
                    Log.d("LightKraj","Kraj standard");
                }
                String timeStandard = String.format("%1$02d:%2$02d:%3$02d", timerStandard.getHours(), timerStandard.getMinutes(), timerStandard.getSeconds());
                tvTrStandardTimer.setText(timeStandard);

            }
            if (trainingPresenter.getTrainingGame() != null) {
                CountDownItem.RemainingTime timerMaster = trainingPresenter.getTrainingGame().getRemainingTime();
                if (timerMaster.getTotalSeconds() == 0) {
                    hideTrMasterOverlay(HIDE_BOTH);
                    trainingPresenter.getTrainingGame().setAvailable(true);
                    Log.d("LightKraj","Kraj master");
                }
                String timeMaster = String.format("%1$02d:%2$02d:%3$02d", timerMaster.getHours(), timerMaster.getMinutes(), timerMaster.getSeconds());
                tvTrMasterTimer.setText(timeMaster);

            }
            if (trainingPresenter.getTrainingMoral() != null) {
                // Same handling as the other tiles, applied to the moral countdown.
                CountDownItem.RemainingTime timerMoral = trainingPresenter.getTrainingMoral().getRemainingTime();
                if (timerMoral.getTotalSeconds() == 0) {
                    hideTrMoralOverlay(HIDE_BOTH);
                    trainingPresenter.getTrainingMoral().setAvailable(true);
                    Log.d("LightKraj","Kraj master");
                }
                String timeMoral = String.format("%1$02d:%2$02d:%3$02d", timerMoral.getHours(), timerMoral.getMinutes(), timerMoral.getSeconds());
                tvTrMoralTimer.setText(timeMoral);

            }
            if (trainingPresenter.getTrainingEnergy() != null) {

                // The energy countdown runs on a repeating cycle. At zero, the players' condition
                // is updated, the list is redrawn, and the cycle starts again.
                CountDownItem.RemainingTime timerEnergy = trainingPresenter.getTrainingEnergy().getRemainingTime();
                if (timerEnergy.getTotalSeconds() == 0) {
                    trainingPresenter.updatePlayersConditionOnEndTicker();
                    notifyItemsChanged();
                    // restart the three hour (10800 s) energy cycle
                    trainingPresenter.setCronTime(Constants.ENERGY_TRAING_CROWN_TIME);
                    trainingPresenter.getTrainingEnergy().setLeftTime(Constants.ENERGY_TRAING_CROWN_TIME);
                    // When getCronTime returns the value just set, the bar is reset to 0, and the
                    // increments below rebuild it during the new cycle.
                    setEnergyProfresBarValue(Constants.ENERGY_TRAING_CROWN_TIME - trainingPresenter.getCronTime());
                }
                // The bar grows by one per tick, so it counts ticks elapsed in the current cycle.
                float newValue = rcEnergyProgress.getProgress() + 1f;
                rcEnergyProgress.setProgress(newValue);
                String timeEnergy = String.format("%1$02d:%2$02d:%3$02d", timerEnergy.getHours(), timerEnergy.getMinutes(), timerEnergy.getSeconds());
                tvTrEnergyTimer.setText(timeEnergy);
            }
        }
    }

    /**
     * The theme plays while any of the light, standard or master trainings is unavailable and
     * fades out when all three are available; the moral training is not considered.
     */
    private void playsound() {
        // The presenter is null in match mode, and the trainings are null until data arrives; both
        // cases leave the music unchanged.
        if (trainingPresenter != null && trainingPresenter.getTrainingStretching() != null) {
            boolean isLightActive = trainingPresenter.isLightTrainingAvailable();
            boolean isStandardActive = trainingPresenter.isStandardTrainingAvailable();
            boolean isMasterActive = trainingPresenter.isMasterTrainingAvailable();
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

    @SuppressWarnings({"UnusedDeclaration", "CodeBlock2Expr"})
    public void onEvent(EbusTrainingPlayerUpdate event) {
        // Positions at or beyond the list size are ignored, so a stale update cannot grow the
        // list.
        if(event.getPosition()<trainingPresenter.getPlayersList().size())
            trainingPresenter.getPlayersList().set(event.getPosition(),event.getPlayer());
        // The sticky event is removed so a later resume does not apply it again.
        EventBus.getDefault().removeStickyEvent(event);
        // The current filter is applied again so the adapter shows the changed list.
        filter(actionFilter.getFilter());
    }

    @SuppressWarnings({"UnusedDeclaration", "CodeBlock2Expr"})
    public void onEvent(EbusTrainingPlayerDelete event){
        // The player is removed by position from the full list, the adapter is told, and the
        // filter is applied again.
        trainingPresenter.getPlayersList().remove(event.getPosition());
        trainingPlayerAdapter.notifyItemRemoved(event.getPosition());
        EventBus.getDefault().removeStickyEvent(event);
        filter(actionFilter.getFilter());
    }

    public void onEvent(EbusNetworkCancel event){
        // The retry panel is shown only when no dialog is open.
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }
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
    public void onBackPressed() {
        // Plays the back sound before the default handling closes the screen.
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
        super.onBackPressed();
    }

    @Override
    public void onExpand(View view) {
        SoundUtils.getInstance().playSound(R.raw.slide,view);
    }

    @Override
    public void onCollapse(View view) {
        SoundUtils.getInstance().playSound(R.raw.slide,view);
        // Collapsing clears the filter and applies the empty filter, which shows the full list
        // again.
        actionFilter.resetFilter();
        filter(actionFilter.getFilter());
    }

    @Override
    public void onFilterClicked(String filter, View view) {
        SoundUtils.getInstance().playSound(R.raw.choose,view);
        filter(filter);
    }

    @Bind(R.id.actionFilter)
    ActionCompoundFilterButton actionFilter;

    private void filter(String filter){
        // An empty or null filter passes the full list itself, not a copy, to the adapter; any
        // other filter builds a new list of matching players.
        final ArrayList<PlayerTraining> players = trainingPresenter.getPlayersList();
        if(players != null && trainingPlayerAdapter != null){
            ArrayList<PlayerTraining> filteredPlayers = new ArrayList<>();
            if(!TextUtils.isEmpty(filter)){
                for(PlayerTraining player : players){
                    if(playerFits(player,filter)){
                        filteredPlayers.add(player);
                    }
                }
            }else{
                filteredPlayers = players;
            }
            trainingPlayerAdapter.setItems(filteredPlayers,filter);
        }else{
            // Before the list or the adapter exists there is nothing to show, so the filter button
            // is reset.
            actionFilter.resetFilter();
        }
    }

    private boolean playerFits(PlayerTraining player,String filter){
        boolean fits = true;
        // A null filter never reaches this switch, because filter treats null as empty.
        switch (filter){
            case "dismiss":
                // Dismiss and sell both require a field position and a current position of 0.
                fits = player.getFieldPosition() == 0 && player.getCurrentPosition() == 0;
                break;
            case "sell":
                fits =  player.getFieldPosition() == 0 && player.getCurrentPosition() == 0;
                break;
            case "renew":
                // A player fits the renew filter only with a contract below 3 and an age below 34:
                // contract 2 at age 30 fits, contract 3 or age 34 does not.
                fits =  player.getContract() >= 3 || player.getYears() >= 34;
                fits = !fits;
                break;
            default:
                // Unknown filter names match no player, which leaves the list empty.
                fits = false;
                break;
        }
        return fits;
    }

    private boolean checkMoney(int price){
        // Money must be strictly greater than the price: with 300000 stored and a price of 300000,
        // the popup with code 3 opens and false is returned.
        boolean hasMoney = (Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0")) > price);
        if(!hasMoney){
            // 3: not enough money
            Utils.showNoResourcesPopUp(this, 3);
        }
        return hasMoney;
    }

    private void setMoney(long amount){
        double money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));
        // The new amount is stored through Double.toString, so 1200000 is stored as "1200000.0";
        // fillFooter parses it back with parseDouble.
        WSPref.GENERAL.getPref().putString("user_bank_money",Double.toString(money - amount));
    }

    /**
     * Checks the 20% penalty against stored money before the request. On success the same 20% is
     * deducted locally and the player is removed from the list.
     */
    private void dismiss(final PlayerTraining player){
        // The price is cast to int for the check, so a value of 1000000 checks 200000.
        if(checkMoney((int)(player.getValue() * 0.2f))){
            if (!WSApp.isConnectedToInternet) {
                Toast.makeText(this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            }else{
                showBoosterLoader();
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                WSApp.getApi().dismiss(userId,apiKey,"android",(int)player.getId(),new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // A null response shows no toast but still hides the loader and applies
                        // the filter again.
                        if(trainingOpsResponse == null || trainingOpsResponse.getError() != null){
                            if(!isFinishing() && trainingOpsResponse != null)
                                Toast.makeText(TrainingActivity.this, trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                        }else {
                            if(!isFinishing())
                                Toast.makeText(TrainingActivity.this,getString(R.string.training_dismiss_success), Toast.LENGTH_SHORT).show();
                            // Money and footer are updated only after the server reports success.
                            setMoney((long) (player.getValue() * 0.2f));
                            fillFooter();
                            // Removal is by object from the full list, and the filter call below
                            // pushes the change to the adapter.
                            trainingPresenter.getPlayersList().remove(player);
                        }
                        hideBoosterLoader();
                        filter(actionFilter.getFilter());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideBoosterLoader();
                        Utils.handleErrorResponse(error.getLocalizedMessage(),TrainingActivity.this,null,null,null);
                    }
                });
            }
        }
    }

    /**
     * Selling has no money check. The list entry is removed only when the server reports success,
     * and no money is added locally.
     */
    private void sell(final PlayerTraining player){

        if (!WSApp.isConnectedToInternet) {
            Toast.makeText(this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        }else{
            showBoosterLoader();
            String userId = WSPref.GENERAL.getPref().getString("user_id");
            String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
            // The price is 70 percent of the value, cut to a whole number and sent as text, so a
            // value of 1000000 sends "700000".
            WSApp.getApi().sell(userId,apiKey,"android",(int)player.getId(),String.valueOf((long) (player.getValue() * 0.7f)),new Callback<TrainingOpsResponse>() {
                @Override
                public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                    if(trainingOpsResponse == null || trainingOpsResponse.getError() != null){
                        if(!isFinishing() && trainingOpsResponse != null)
                            Toast.makeText(TrainingActivity.this, trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                    }else {
                        if(!isFinishing())
                            Toast.makeText(TrainingActivity.this,getString(R.string.training_sell_success), Toast.LENGTH_SHORT).show();
                        // Removal is by object from the full list, so a stale position does not
                        // matter here.
                        trainingPresenter.getPlayersList().remove(player);
                    }
                    hideBoosterLoader();
                    filter(actionFilter.getFilter());
                }

                @Override
                public void failure(RetrofitError error) {
                    hideBoosterLoader();
                    Utils.handleErrorResponse(error.getLocalizedMessage(),TrainingActivity.this,null,null,null);
                }
            });
        }
    }

    private void renew(final PlayerTraining player){
        if(checkMoney((int)(player.getValue() * 0.3f))){
            if (!WSApp.isConnectedToInternet) {
                Toast.makeText(this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            }else{
                showBoosterLoader();
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                WSApp.getApi().renewal(userId,apiKey,"android",(int)player.getId(),new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // The loader is hidden first, so it goes away for error and success alike.
                        hideBoosterLoader();
                        if(trainingOpsResponse == null || trainingOpsResponse.getError() != null){
                            if(!isFinishing() && trainingOpsResponse != null)
                                Toast.makeText(TrainingActivity.this, trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                        }else {
                            // Setting the contract to 3 makes the renew filter exclude this player
                            // once the filter is applied below.
                            player.setContract(3);
                            setMoney((long) (player.getValue() * 0.3f));
                            fillFooter();
                        }
                        filter(actionFilter.getFilter());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideBoosterLoader();
                        Utils.handleErrorResponse(error.getLocalizedMessage(),TrainingActivity.this,null,null,null);
                    }
                });
            }
        }
    }

    @SuppressWarnings({"SameParameterValue", "unused"})
    private void addingStarsRanking( int numberOfStars, LinearLayout container) {

        container.removeAllViews();
        switch(numberOfStars){
            case 1:

            case 2:

            case 3:

            case 4:
                for(int i=0;i<numberOfStars;i++){
                    ImageView iv = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                    if(i!=0){
                        layoutParams.setMargins(-(metrics.widthPixels/100),0,0,0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(this).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }break;
            case 5:

                for(int i=0;i<4;i++){
                    ImageView iv = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                    if(i!=0){
                        layoutParams.setMargins(-(metrics.widthPixels/100),0,0,0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(this).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                layoutParams.setMargins(-(metrics.widthPixels/100),0,0,0);
                iv.setLayoutParams(layoutParams);
                Picasso.with(this).load(R.drawable.star_yellow).into(iv);
                container.addView(iv);
                break;
            case 6: {
                for(int i=0;i<4;i++){
                    ImageView iv1 = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                    if(i!=0){
                        layoutParams1.setMargins(-(metrics.widthPixels/100),0,0,0);
                    }
                    iv1.setLayoutParams(layoutParams1);
                    Picasso.with(this).load(R.drawable.star_white).into(iv1);
                    container.addView(iv1);
                }
                ImageView iv1 = new ImageView(this);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                layoutParams1.setMargins(-(metrics.widthPixels/100),0,0,0);
                iv1.setLayoutParams(layoutParams1);
                Picasso.with(this).load(R.drawable.star_yellow).into(iv1);
                container.addView(iv1);
                ImageView iv2 = new ImageView(this);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                layoutParams2.setMargins(-(metrics.widthPixels/100),0,0,0);
                iv2.setLayoutParams(layoutParams2);
                Picasso.with(this).load(R.drawable.star_orange).into(iv2);
                container.addView(iv2);
                break;
            }
            case 7:
                for(int i=0;i<4;i++){
                    ImageView iv1 = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                    if(i!=0){
                        layoutParams1.setMargins(-(metrics.widthPixels/100),0,0,0);
                    }
                    iv1.setLayoutParams(layoutParams1);
                    Picasso.with(this).load(R.drawable.star_white).into(iv1);
                    container.addView(iv1);
                }
                ImageView iv3 = new ImageView(this);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                layoutParams3.setMargins(-(metrics.widthPixels/100),0,0,0);
                iv3.setLayoutParams(layoutParams3);
                Picasso.with(this).load(R.drawable.star_yellow).into(iv3);
                container.addView(iv3);
                ImageView iv4 = new ImageView(this);
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                layoutParams4.setMargins(-(metrics.widthPixels/100),0,0,0);
                iv4.setLayoutParams(layoutParams4);
                Picasso.with(this).load(R.drawable.star_orange).into(iv4);
                container.addView(iv4);
                ImageView iv5 = new ImageView(this);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(metrics.widthPixels/40, metrics.widthPixels/40);
                layoutParams5.setMargins(-(metrics.widthPixels/100),0,0,0);
                iv5.setLayoutParams(layoutParams5);
                Picasso.with(this).load(R.drawable.star_red).into(iv5);
                container.addView(iv5);
                break;
        }
    }

    private void setTeamsDetails(NextMatch nextMatch) {
        fcName.setVisibility(View.VISIBLE);
        // The home and away logos load from the match's image URLs, and both names are made
        // visible.
        String signUrlHome = nextMatch.getHome_sign_image();
        Picasso.with(this).load(signUrlHome).into(clubSign);
        fcName.setText(nextMatch.getHome_fc_name());
        awayFcName.setVisibility(View.VISIBLE);
        String signUrlAway = nextMatch.getAway_sign_image();
        Picasso.with(this).load(signUrlAway).into(awayClubSign);
        awayFcName.setText(nextMatch.getAway_fc_name());
}

    /**
     * Start ligth blinking animation
     */
    private void startBlinkAnimation() {
        // Blinks between 70 and 100 percent opacity, reversing forever after a 70 ms start offset,
        // until onTick clears the animation.
        Animation anim = new AlphaAnimation(0.7f, 1.0f);
        anim.setDuration(200); //You can manage the time of the blink with this parameter
        anim.setStartOffset(70);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivMatchGo.startAnimation(anim);

    }

}
