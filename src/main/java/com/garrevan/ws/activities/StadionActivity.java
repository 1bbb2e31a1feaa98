/*
 * Runs the stadium screen: a zoomable background image, a sliding horizontal list of stadium parts
 * to upgrade, a build countdown with a pay-to-finish dialog, a gift claim panel, and a footer of
 * cached user counters with shortcuts to booster dialogs. Data flows from getStadionDataAPI or
 * reloadStadionDataAPI into loadStadionBackgroundImage. Only after the image loads does it call
 * setStadionData, which builds a new StadionPartManager and list adapter, picks the theme and
 * starts the countdown. The manager is the shared state read by the timer, the adapter callbacks
 * and the build and speed-up requests. Balances live as strings in WSPref, are adjusted locally
 * after each successful request and are redrawn by fillFooter. Event bus delivery runs between
 * onResume and onPause, and a finished or sped-up build hides the screen and reloads.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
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
import com.garrevan.ws.adapters.StadionPartsAdapter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.classes.SpaceItemDecoration;
import com.garrevan.ws.classes.TouchImageView;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusRefreshDashboardNotifications;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.eventbus.EbusThemeSetting;
import com.garrevan.ws.eventbus.EbusUnreadMessageCounter;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.models.stadionmodels.CurrentBuild;
import com.garrevan.ws.models.stadionmodels.StadionBuildPermisions;
import com.garrevan.ws.models.stadionmodels.StadionCurrentLevels;
import com.garrevan.ws.models.stadionmodels.StadionGifts;
import com.garrevan.ws.models.stadionmodels.StadionPart;
import com.garrevan.ws.models.stadionmodels.StadionPartPosition;
import com.garrevan.ws.models.stadionmodels.StadionResponse;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.StadionPartManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import jp.wasabeef.recyclerview.animators.FlipInRightYAnimator;

import pl.droidsonroids.gif.GifImageView;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registers itself as the OnDialogClosedListener so closed dialogs refresh the footer, and as the
 * MatchManagerInterface passed to MatchManager in fillNextMatch.
 */
public class StadionActivity extends BaseActivity implements OnDialogClosedListener, MatchManagerInterface {
    @Bind(R.id.scroll_view_bck)
    HorizontalScrollView bckImageScrollVeiw;
    @Bind(R.id.iv_stadion_background)
    TouchImageView ivStadionBackground;
    @Bind(R.id.ivOpenParts)
    ImageView ivOpenParts;
    @Bind(R.id.ivCloseParts)
    ImageView ivCloseParts;
    @Bind(R.id.rl_build_parts_area)
    PercentRelativeLayout rlStadionParts;
    @Bind(R.id.rvStadionInfoArea)
    PercentRelativeLayout rvStadionInfoArea;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoader;
    @Bind(R.id.rl_open_close_progress)
    RelativeLayout rlBuildProgress;
    @Bind(R.id.ivOpenProgres)
    ImageView ivOpenProgress;
    @Bind(R.id.rlBuildNowConfirDialog)
    RelativeLayout rlBuildNowConfirDialog;
    @Bind(R.id.ivCloseConfirmDialog)
    ImageView ivCloseConfirmDialog;
    @Bind(R.id.rlConfirmFastBuild)
    RelativeLayout rlConfirmFastBuild;
    @Bind(R.id.loaderConfirmFastBuild)
    GifImageView loaderConfirmFastBuild;
    @Bind(R.id.tvDoyouWantToFinish)
    TextView tvtvDoyouWantToFinish;
    @Bind(R.id.rlGiftsClaimItDialog)
    RelativeLayout rlGiftsClaimItDialog;
    @Bind(R.id.rlGiftBigCredits)
    RelativeLayout rlGiftBigCredits;
    @Bind(R.id.rlGiftBigMoney)
    RelativeLayout rlGiftBigMoney;
    @Bind(R.id.rlGiftBigMoral)
    RelativeLayout rlGiftBigMoral;
    @Bind(R.id.rlGiftBigHealth)
    RelativeLayout rlGiftBigHealth;
    @Bind(R.id.rlGiftBigCondition)
    RelativeLayout rlGiftBigCondition;
    @Bind(R.id.rlClaimIt)
    RelativeLayout rlClaimIt;
    @Bind(R.id.tvGiftBigCredits)
    TextView tvGiftBigCredits;
    @Bind(R.id.tvGiftBigMoney)
    TextView tvGiftBigMoney;
    @Bind(R.id.tvGiftBigMoral)
    TextView tvGiftBigMoral;
    @Bind(R.id.tvGiftBigHealth)
    TextView tvGiftBigHealth;
    @Bind(R.id.tvGiftBigCondition)
    TextView tvGiftBigCondition;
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
    @Bind(R.id.rv_build_parts)
    RecyclerView rvStadionParts;
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;

    /**
     * Filled once in onCreate from the default display and later passed to the settings popup.
     */
    private DisplayMetrics metrics;
    /**
     * Replaced with a new instance on every onResume. onPause cancels its timer, and the
     * EbusRefreshNextMatchInfo handler uses whichever instance is current.
     */
    private MatchManager matchManager;
    /**
     * Image URL from the latest stadium response; Picasso loads it into the background view.
     */
    private String stadionImage;
    private LinearLayoutManager layoutManager;
    /**
     * Created once in onCreate so initializePartsRecycleView can remove and re-add the same
     * instance. This keeps exactly one spacing decoration on the list however often the data is
     * reloaded.
     */
    private SpaceItemDecoration rvSpaceDecorator;
    private StadionPartsAdapter stadionPartsAdapter;
    /**
     * Rebuilt from the response config on every load. The adapter callbacks use an adapter
     * position directly as an index into it, and showParts scrolls to its indices.
     */
    private ArrayList<StadionPart> parts;
    private StadionCurrentLevels currentPartsLevel;
    private StadionBuildPermisions currentPermisions;
    /**
     * Central state for the current load: levels, permissions, current build, gifts and the parts
     * list. It is null until the first setStadionData and is replaced on every reload.
     */
    private StadionPartManager stadionPartManager;
    private boolean isClickActive = false;
    /**
     * Build countdown. At most one runs, since setBuilProgresTimer cancels the previous one before
     * starting another; onDestroy also cancels it.
     */
    private CountDownTimer timer;
    /**
     * Remaining time from the latest tick, split into parts. onConfirmFastBuild reads these to
     * price a fast finish, so they reflect the last tick, not the current moment.
     */
    private int mDisplaySeconds;
    private int mDisplayDays, mDisplayHours, mDisplayMinutes;
    /**
     * Tokens charged per speed-up unit; the fast finish price is speedUpBuildNum times this.
     */
    private static final int BUILD_NOW_PRICE = 1;
    private static final boolean SHOW_BUILD_PROGRESS = true;
    private static final boolean HIDE_BUILD_PROGRESS = false;
    /**
     * Readable names for the argument of showParts.
     */
    private static final boolean SHOW_PARTS = true;
    private static final boolean HIDE_PARTS = false;
    private FragmentTransaction ft;
    /**
     * Read from the launching intent's extras in getStadionDataAPI. Together they decide whether
     * the parts panel opens after load, and tutorial also decides whether the tutorial dialog
     * appears.
     */
    private boolean tutorial = false, tasks = false;
    /**
     * Level bounds from the response, passed on to StadionPartManager.
     */
    private int minLevel;
    private int maxLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only when Utils.checkVersions returns false. When it returns true, the
        // activity sets no content view and its bound fields stay null.
        if(!Utils.checkVersions(this,getClass()))
        {
        setContentView(R.layout.activity_stadion);
        // Binding must follow setContentView, because the binder looks up every view in the window
        // and fails on any that is absent.
        ButterKnife.bind(this);
        bckImageScrollVeiw.requestDisallowInterceptTouchEvent(true);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        rvSpaceDecorator = new SpaceItemDecoration(this, R.dimen.divider, true, true);
        // Starts the load chain: the request, then the background image, then setStadionData.
        getStadionDataAPI();
        Utils.increaseClickAreaFor(ivBack, 170);
        RateManager.INSTANCE.updateRating("stadion");
        }
    }

    @Override
    public String getScreenName() {
        return "Stadion";
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky delivers the latest posted event of each subscribed type right away, so a
        // sticky event posted while this screen was paused is handled on return.
        EventBus.getDefault().registerSticky(this);
        // A new MatchManager is built on each resume because onPause cancelled the previous one's
        // timer.
        fillNextMatch();
        fillFooter();
        isClickActive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the match timer started by fillNextMatch, and pairs with the registration in
        // onResume so no events reach a paused screen.
        matchManager.cancelTimer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The build countdown keeps running across pause and resume. It is stopped only here or
        // when setBuilProgresTimer replaces it.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.ivHelp)
    public void onHelpClick() {
        // The sound plays as the nudge animation starts, and the help dialog opens only once the
        // animation ends.
        ObjectAnimator animator = Utils.nudgeViews2(ivHelp);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Utils.showHelpDialog(StadionActivity.this, "STADIUM");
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

    private void initializePartsRecycleView() {
        // Horizontal and not reversed, so position 0 is the leftmost part.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // A new adapter is built on each load and reads its data through the current
        // StadionPartManager.
        stadionPartsAdapter = new StadionPartsAdapter(getBaseContext(), stadionPartManager);
        FlipInRightYAnimator animator = new FlipInRightYAnimator();
        rvStadionParts.setItemAnimator(animator);
        rvStadionParts.setLayoutManager(layoutManager);
        rvStadionParts.setAdapter(stadionPartsAdapter);
        // Removing before adding keeps one copy of the decoration when this runs again after a
        // reload. Removing a decoration that is not attached has no effect.
        rvStadionParts.removeItemDecoration(rvSpaceDecorator);
        rvStadionParts.addItemDecoration(rvSpaceDecorator);
        stadionPartsAdapter.SetOnPartInfoBuildClick(new StadionPartsAdapter.onPartInfoBuildClick() {
            @Override
            public void onBuildClick(View v, final int position) {
                SoundUtils.getInstance().playSound(R.raw.check, getBaseContext());
                for (int i = 0; i < parts.size(); i++) {
                    if (parts.get(i).isSelected()) {
                        parts.get(i).setSelected(false);
                        stadionPartsAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parts.get(position).setSelected(true);
                        stadionPartsAdapter.notifyItemChanged(position);
                    }
                }, 300);
            }
        });

        stadionPartsAdapter.SetOnPartInfoConfirmClick(new StadionPartsAdapter.onPartInfoConfirmClick() {
            @Override
            public void onConfirmClick(View v, int position) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, getBaseContext());
                parts.get(position).setSelected(false);
                stadionPartsAdapter.notifyItemChanged(position);
                int level = stadionPartManager.getNextLevelObjectForPart(parts.get(position)).getLevel();
                long partCost = stadionPartManager.getNextLevelObjectForPart(parts.get(position)).getCost();
                String partName = parts.get(position).getPart();
                boolean isBuildAllowed = stadionPartManager.isBuildAllowed(partName);
                // The cached balance is a string, and a missing value counts as 0, so any build
                // with a positive cost is refused.
                double curentBunkMoney = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));
                if (curentBunkMoney >= partCost) {
                    if (isBuildAllowed) {
                        if (WSApp.isConnectedToInternet)
                            buildStadionPartAPI(level, partName, partCost);
                        else
                            Utils.showNoInternetToast(getBaseContext());
                    } else {
                        Toast.makeText(getBaseContext(), "Build is not allowed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Utils.showNoResourcesPopUp(StadionActivity.this, 3);
                }
            }

            @Override
            public void onCloseClick(View v, int position) {
                for (int i = 0; i < parts.size(); i++) {
                    if (parts.get(i).isSelected()) {
                        parts.get(i).setSelected(false);
                        stadionPartsAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                SoundUtils.getInstance().playSound(R.raw.click, getBaseContext());
            }
        });

        stadionPartsAdapter.SetOnSpeedUpBuildClick(new StadionPartsAdapter.onSpeedUpPartBuildClick() {
            @Override
            public void onSpeedUpClick(View view) {
                onBuildNow(view);
            }
        });
    }

    @Override
    protected void fillFooter() {
        // Counters are stored as strings and shown as they are, except bank money, which is parsed
        // and passed through Utils.formatBankMoney.
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // The unread badge is hidden when the count is zero and shown again when it is above zero.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
        } else
            tvNewMessages.setVisibility(View.GONE);
    }

    private void fillNextMatch() {
        // MatchManager receives the header views and this activity as its MatchManagerInterface.
        // Because onResume calls this each time, the previous instance is replaced.
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
    }

    private void getStadionDataAPI() {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        // On success the loader stays visible until a Picasso callback in
        // loadStadionBackgroundImage hides it. On failure, the loader, the info area and the retry
        // panel are handed to Utils.handleErrorResponse.
        rlLoader.setVisibility(View.VISIBLE);
        WSApp.getApi().getStadionData(userId, apiKey, "android", new retrofit.Callback<StadionResponse>() {
            @Override
            public void success(StadionResponse stadionResponse, Response response) {
                stadionImage = stadionResponse.getStadionImage();
                // Extras are read only on this first load. getBoolean returns false for a missing
                // key, so without extras neither tutorial nor tasks is set.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    tutorial = getIntent().getExtras().getBoolean("tutorial");
                    tasks = getIntent().getExtras().getBoolean("tasks");
                }
                loadStadionBackgroundImage(stadionResponse);
                // The tutorial dialog is shown as soon as the image request starts, before the
                // image has loaded and before setStadionData runs.
                if (tutorial)
                    Utils.showTutorialStadiumDialog(StadionActivity.this, stadionResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.handleErrorResponse(error.getLocalizedMessage(), StadionActivity.this, rvStadionInfoArea, rlLoader, rlTimeoutRetry);
            }
        });
    }

    /**
     * Used after a build finishes or is sped up. Unlike getStadionDataAPI, it does not show the
     * loader (callers call showInitialLoader first), reread the extras or show the tutorial. The
     * tutorial and tasks values from the first load therefore decide the parts panel again.
     */
    private void reloadStadionDataAPI() {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().getStadionData(userId, apiKey, "android", new retrofit.Callback<StadionResponse>() {
            @Override
            public void success(StadionResponse stadionResponse, Response response) {
                stadionImage = stadionResponse.getStadionImage();
                loadStadionBackgroundImage(stadionResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.handleErrorResponse(error.getLocalizedMessage(), StadionActivity.this, rvStadionInfoArea, rlLoader, rlTimeoutRetry);
            }
        });
    }

    private void setStadionData(StadionResponse response) {
        // Everything here is rebuilt from the response, so a reload replaces the parts list, the
        // manager and the adapter instead of updating them.
        parts = new ArrayList<StadionPart>();
        currentPartsLevel = response.getStadion();
        currentPermisions = response.getPermissions();
        minLevel = response.getMinLevel();
        maxLevel = response.getMaxLevel();
        // Logs each permission flag under one tag; no state changes.
        Log.d("Permisije", "isAmbulance: " + currentPermisions.isAmbulance());
        Log.d("Permisije", "isBench: " + currentPermisions.isBench());
        Log.d("Permisije", "isCapacity: " + currentPermisions.isCapacity());
        Log.d("Permisije", "isClubShop: " + currentPermisions.isClubShop());
        Log.d("Permisije", "isGrass: " + currentPermisions.isGrass());
        Log.d("Permisije", "isLighting: " + currentPermisions.isLighting());
        Log.d("Permisije", "isParking: " + currentPermisions.isParking());
        Log.d("Permisije", "isRestaurant: " + currentPermisions.isRestaurant());
        Log.d("Permisije", "isScoreBoard: " + currentPermisions.isScoreBoard());
        Log.d("Permisije", "isStadium: " + currentPermisions.isStadium());
        Log.d("Permisije", "isSupField: " + currentPermisions.isSupField());

        parts.clear();
        // Copied in response order, which is the index order the adapter callbacks and showParts
        // rely on.
        for (int i = 0; i < response.getConfig().size(); i++) {
            parts.add(response.getConfig().get(i));
        }

        // A build is in progress when the response's current build names a part; a null part means
        // there is none.
        boolean isBuidlInProgress = (response.getBuilds().getPart() != null) ? true : false;

        // The cached stadium notification flag is set to 1 while a build runs and 0 otherwise,
        // then saved. With no cached Notifications, nothing is written.
        Notifications notifications = WSPref.GENERAL.getNotifications();
        if (notifications != null) {
            if (isBuidlInProgress) {
                notifications.setStadium(1);
            } else {
                notifications.setStadium(0);
            }
            WSPref.GENERAL.saveNotifications(notifications);
        }

        // The manager must exist before initializePartsRecycleView, which passes it to the new
        // adapter.
        stadionPartManager = new StadionPartManager(currentPartsLevel, currentPermisions, isBuidlInProgress, minLevel, maxLevel, response.getBuilds(), response.getGifts(), parts);
        initializePartsRecycleView();

        /**
         * if a build is in progress, show its progress and start the timer
         */
        String currentBuildPartName = stadionPartManager.getCurrentBuild().getPart();
        // The theme and the progress panel follow the current build. With a build, the in-progress
        // theme plays, the panel shows and the countdown starts and fills the time fields. Without
        // one, the stadium theme plays, the panel is hidden and no timer is started.
        if (currentBuildPartName != null) {
            SoundUtils.getInstance().playTheme(R.raw.inprogress, getBaseContext());
            showBuildProgres();
            setBuilProgresTimer();
        } else {
            SoundUtils.getInstance().playTheme(R.raw.backthemestadium, getBaseContext());
            hideBuildProgres();
        }
        // Redraws the whole list now that the manager's current build is known.
        stadionPartsAdapter.notifyDataSetChanged();
        /**
         * show gift dialog
         */

        if (stadionPartManager.isGiftsAvailable()) {
            // The values are filled before the panel fades in, so rows with no gift are already
            // hidden when it appears.
            setGifttDialogValues();
            showGiftDialog();
        }

    }

    private void animateZoomToCurrentBuild(StadionResponse response) {
        /**
         * Animate to the last built part from API if last_part is set
         */
        String lastPart = response.getLast_part();
        if (TextUtils.isEmpty(lastPart)) {
            return;
        }
        StadionPartPosition temp = null;
        for (StadionPartPosition position : response.getParts_positions()) {
            if (lastPart.compareTo(position.getPart()) == 0) {
                temp = position;
                break;
            }
        }
        final StadionPartPosition finalCurrentBuildPosition = temp;
        Log.v("BUILD_MIRKO", finalCurrentBuildPosition.getPart() + " | " + finalCurrentBuildPosition.getLeft() + " " + finalCurrentBuildPosition.getTop());
        ivStadionBackground.postDelayed(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = ivStadionBackground.getDrawable();
                Log.v("BUILD_MIRKO", " drawable " + drawable.getBounds().left + " " + drawable.getBounds().top);
                Runnable scaleAnimation = ivStadionBackground.createDoubleTapZoom(ivStadionBackground.getMaxZoom(), finalCurrentBuildPosition.getLeft(), finalCurrentBuildPosition.getTop(), true);
                ivStadionBackground.compatPostOnAnimation(scaleAnimation);
            }
        }, 1000);
        hideParts();
    }

    /**
     * price is used only to reduce the cached balance on success; level and partName are what go
     * to the server.
     */
    private void buildStadionPartAPI(int level, String partName, final Long price) {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().buildStadionPart(userId, apiKey, "android", level, partName, new retrofit.Callback<CurrentBuild>() {
            @Override
            public void success(CurrentBuild currentBuild, Response response) {
                // A successful HTTP reply can still carry an error in its body. In that case
                // nothing changes and the error is shown in a toast.
                if (currentBuild.getError() == null) {
                    SoundUtils.getInstance().crossFadeToTheme(R.raw.inprogress, getBaseContext());
                    // The balance is reduced locally instead of reloaded: for example, 10000.0
                    // with a price of 2500 is stored back as the string 7500.0.
                    double currentMoney = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));
                    currentMoney -= price;
                    WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(currentMoney));
                    fillFooter();
                    // The manager is told about the new build before the adapter refresh and the
                    // timer, since the timer reads its duration from it.
                    stadionPartManager.setIsBuildInProgress(true);
                    stadionPartManager.setCurrentBuild(currentBuild);
                    stadionPartsAdapter.notifyDataSetChanged();
                    setBuilProgresTimer();
                    showBuildProgres();
                    // Also makes the open-progress icon visible.
                    showBuildProgress(true);

                    Notifications notifications = WSPref.GENERAL.getNotifications();
                    if (notifications != null) {

                        notifications.setStadium(1);

                        WSPref.GENERAL.saveNotifications(notifications);
                    }

                    // Posted sticky, so a subscriber that registers later still receives the
                    // latest refresh request.
                    EventBus.getDefault().postSticky(new EbusRefreshDashboardNotifications());
                } else {
                    Toast.makeText(getBaseContext(), String.valueOf(currentBuild.getError()), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.handleErrorResponse(error.getLocalizedMessage(), StadionActivity.this, rvStadionInfoArea, rlLoader, rlTimeoutRetry);
            }
        });
    }

    /**
     * The days parameter receives speedUpBuildNum from onConfirmFastBuild. priceInToken is
     * subtracted from the cached tokens only after the server accepts, and the level sent is one
     * above the part's current level.
     */
    private void speedUpBuildNowAPI(final String partName, long days, final int priceInToken) {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        int level = stadionPartManager.getCurrentLevelForPart(partName) + 1;
        WSApp.getApi().speedUpStadionBuild(userId, apiKey, "android", level, partName, days, new retrofit.Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                hideConfirmLoader();
                SoundUtils.getInstance().playSound(R.raw.success, getBaseContext());
                SoundUtils.getInstance().playTheme(R.raw.backthemestadium, getBaseContext());
                //update user tokens
                long currentTokens = Long.parseLong(WSPref.GENERAL.getPref().getString("user_tokens"));
                currentTokens -= priceInToken;
                WSPref.GENERAL.getPref().putString("user_tokens", Long.toString(currentTokens));
                fillFooter();
                // The screen is hidden behind the loader and reloaded, so the result comes from
                // fresh server data. setStadionData and the image callback show the views again
                // once the background loads.
                rlBuildNowConfirDialog.setVisibility(View.GONE);
                bckImageScrollVeiw.setVisibility(View.GONE);
                rvStadionInfoArea.setVisibility(View.GONE);
                bckImageScrollVeiw.setVisibility(View.GONE);
                showInitialLoader();
                reloadStadionDataAPI();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d("SpeedUP", "fail");
                hideConfirmLoader();
                Utils.handleErrorResponse(error.getLocalizedMessage(), StadionActivity.this, rvStadionInfoArea, rlLoader, rlTimeoutRetry);
            }
        });
    }

    /**
     * setBuilProgresTimer
     */
    private void setBuilProgresTimer() {
        // Cancelling first keeps a single countdown even when a build starts while another timer
        // is still counting.
        if (timer != null)
            timer.cancel();
        final long progressTime = stadionPartManager.getBuildProgressTimeInMiliseconds();
        Log.d("retrofit", "TIMER START = " + progressTime);
        // Fills the time fields with the full remaining time at once, before the countdown's own
        // ticks.
        setTimerValue(progressTime);
        // Ticks every 1000 ms and passes the remaining milliseconds.
        timer = new CountDownTimer(progressTime, 1000) {
            @Override
            public void onTick(long miliSeconds) {
                Log.d("retrofit", "TIMER TICK = " + miliSeconds);
                setTimerValue(miliSeconds);
            }

            @Override
            public void onFinish() {
                // Finishing acts only while the manager holds a view for the current build;
                // otherwise the countdown ends with no reload.
                if (stadionPartManager.getCurrentBuildView() != null) {
                    StadionPartsAdapter.StadionPartViewHolder viewHolder = stadionPartManager.getCurrentBuildView();
                    viewHolder.tvDaysTimer.setText("00d");
                    viewHolder.tvHoursTimer.setText("00h");
                    viewHolder.tvMinutesProgress.setText("00m");
                    viewHolder.tvSecondsProgress.setText("00s");
                    rvStadionInfoArea.setVisibility(View.GONE);
                    bckImageScrollVeiw.setVisibility(View.GONE);
                    showInitialLoader();
                    // A post with 0 delay runs the reload after this callback has returned to the
                    // looper, with the loader already visible.
                    rlLoader.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            /**
                             * build is finished
                             */
                            reloadStadionDataAPI();
                        }
                    }, 0);
                    SoundUtils.getInstance().playTheme(R.raw.backthemestadium, getBaseContext());
                }
            }
        }.start();
    }

    /**
     * setTimerValue
     *
     * @param miliSeconds
     */
    private void setTimerValue(long miliSeconds) {
        // When no view is held for the current build, nothing is computed or shown, and the
        // mDisplay fields keep their old values.
        if (stadionPartManager.getCurrentBuildView() != null) {
            StadionPartsAdapter.StadionPartViewHolder viewHolder = stadionPartManager.getCurrentBuildView();
            // Splits the time into whole days, hours, minutes and seconds. For example, 93784000
            // ms is 93784 s, which gives 1 day, (93784 - 86400) / 3600 = 2 hours, (7384 - 7200) /
            // 60 = 3 minutes and 93784 % 60 = 4 seconds.
            mDisplayDays = (int) (miliSeconds / 1000 / 86400);
            mDisplayHours = (int) ((miliSeconds / 1000 - mDisplayDays * 86400) / 3600);
            mDisplayMinutes = (int) ((miliSeconds / 1000 - (mDisplayDays * 86400 + mDisplayHours * 3600)) / 60);
            mDisplaySeconds = (int) (miliSeconds / 1000 % 60);
            // The price is refreshed only on ticks whose seconds part is above zero, so a tick
            // landing on a whole minute keeps the previous price. With 1 day and 2 hours left, the
            // price is 1*4 + 1 + ceil(2 / 6) = 5, because 2 / 6 is integer division and is already
            // 0 when Math.ceil receives it. Each full day adds 4.
            if (mDisplaySeconds > 0) {
                int speedUpBuildNum = (mDisplayDays * 4) + 1 + (int) Math.ceil(mDisplayHours / 6);
                int fastBuilNowPriceInTokens = speedUpBuildNum * BUILD_NOW_PRICE;

                viewHolder.tvFastBuildPrice.setText(Integer.toString(fastBuilNowPriceInTokens));
            }

            // Each field is padded to two digits below 10, so 3 days shows as 03d; 100 days or
            // more shows every digit.
            if (mDisplayDays < 10)
                viewHolder.tvDaysTimer.setText("0" + Integer.toString(mDisplayDays) + "d");
            else
                viewHolder.tvDaysTimer.setText(Integer.toString(mDisplayDays) + "d");

            if (mDisplayHours < 10)
                viewHolder.tvHoursTimer.setText("0" + Integer.toString(mDisplayHours) + "h");
            else
                viewHolder.tvHoursTimer.setText(Integer.toString(mDisplayHours) + "h");

            if (mDisplayMinutes < 10)
                viewHolder.tvMinutesProgress.setText("0" + Integer.toString(mDisplayMinutes) + "m");
            else
                viewHolder.tvMinutesProgress.setText(Integer.toString(mDisplayMinutes) + "m");

            if (mDisplaySeconds < 10)
                viewHolder.tvSecondsProgress.setText("0" + Integer.toString(mDisplaySeconds) + "s");
            else
                viewHolder.tvSecondsProgress.setText(Integer.toString(mDisplaySeconds) + "s");

        }
    }

    private void showBuildProgres() {
        rlBuildProgress.setVisibility(View.VISIBLE);
    }

    private void hideBuildProgres() {
        rlBuildProgress.setVisibility(View.GONE);
    }

    private void loadStadionBackgroundImage(final StadionResponse stadionResponse) {
        ivStadionBackground.setMaxZoom(2);
        // Stadium data is applied only after the background loads. If the image fails, onError
        // shows the retry panel instead.
        Picasso.with(getBaseContext()).load(stadionImage).into(ivStadionBackground, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                ivStadionBackground.resetZoom();
                ivStadionBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Log.d("Stadion", "loadStadionBackgroundImage 1");
                // The stadium data is applied before the views are made visible, so the list and
                // the progress panel are ready when shown.
                setStadionData(stadionResponse);
                Log.d("Stadion", "loadStadionBackgroundImage 2");
                hideInitialLoader();
                bckImageScrollVeiw.setVisibility(View.VISIBLE);
                rvStadionInfoArea.setVisibility(View.VISIBLE);
                Log.d("Stadion", "loadStadionBackgroundImage 3");
                // ne pokazati ako je ukljucen tutorijal tasks
                if (tutorial && !tasks) {
                    showParts(HIDE_PARTS);
                } else if (tasks && !tutorial) {
                    showParts(SHOW_PARTS);
                } else {
                    showParts(HIDE_PARTS);
                }

                // The preview scroll starts after the views are visible, so the scroll view has a
                // measured width.
                makeScrollAnimationOnStadionImage();
            }

            @Override
            public void onError() {
                // When the image fails, the stadium data is never applied, so the manager from the
                // previous load (or null on the first load) stays in place. The retry panel
                // restarts the full load.
                hideInitialLoader();
                rlTimeoutRetry.setVisibility(View.VISIBLE);
                tvRetry.setText(getString(R.string.retry_message));
            }
        });
    }

    /**
     * makeScrollAnimationOnStadionImage
     */
    private void makeScrollAnimationOnStadionImage() {
        // After 500 ms, the background scrolls right by one view width over 2 s. 30 ms after that
        // ends, it scrolls back to a quarter of the width over 2 s. With a width of 1080 px, the
        // targets are 1080 and then 270; the scroll view clamps scrollX to its content range.
        Handler animHandler = new Handler();
        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ObjectAnimator anim = ObjectAnimator.ofInt(bckImageScrollVeiw, "scrollX", bckImageScrollVeiw.getWidth());
                anim.setDuration(2000);
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // scroll back to a quarter of the width

                        Handler animHandler = new Handler();
                        animHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                final ObjectAnimator anim = ObjectAnimator.ofInt(bckImageScrollVeiw, "scrollX", bckImageScrollVeiw.getWidth() / 4);
                                anim.setDuration(2000);
                                anim.start();

                            }
                        }, 30);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                anim.start();

            }
        }, 500);
    }

    /**
     * showParts
     *
     * @param show
     */
    private void showParts(boolean show) {
        // Opening swaps the icons, makes the panel visible and slides it in from one parent width
        // to the right over 500 ms. Scrolling the list waits until the slide ends.
        if (show) {
            Animation inFromRight = inFromRightAnimation();
            inFromRight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // With a build running, the list scrolls to the adapter's current build
                    // position.
                    if (stadionPartManager.isBuildInProgress()) {
                        rvStadionParts.smoothScrollToPosition(stadionPartsAdapter.getCurrentBuildPosition());
                    } else {
                        // Walks from the last part to the first and scrolls to each buildable one.
                        // Each smooth scroll replaces the one before it, so the list ends on the
                        // lowest allowed index. For example, with parts 2 and 5 allowed, it aims
                        // at 5 and then 2. If no part is allowed, the list does not move.
                        for (int i = parts.size() - 1; i >= 0; i--) {
                            if (stadionPartManager.isBuildAllowed(parts.get(i).getPart()))
                                rvStadionParts.smoothScrollToPosition(i);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ivOpenParts.setVisibility(View.GONE);
            ivCloseParts.setVisibility(View.VISIBLE);
            rlStadionParts.setVisibility(View.VISIBLE);
            rlStadionParts.startAnimation(inFromRight);
        } else {
            // Closing a panel that is already gone only sets the icons, with no animation.
            if (rlStadionParts.getVisibility() == View.GONE) {
                ivCloseParts.setVisibility(View.GONE);
                ivOpenParts.setVisibility(View.VISIBLE);
            } else {
                // The panel is hidden only after the slide-out ends, so it stays visible while it
                // moves.
                final Animation outToRight = outToRightAnimation();
                outToRight.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivCloseParts.setVisibility(View.GONE);
                        ivOpenParts.setVisibility(View.VISIBLE);
                        rlStadionParts.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                rlStadionParts.startAnimation(outToRight);
            }

        }
    }

    /**
     * showBuildProgress
     *
     * @param show
     */
    private void showBuildProgress(boolean show) {
        // Only the icon that toggles the parts panel changes here; showBuildProgres shows the
        // progress panel itself.
        ivOpenProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * showGiftDialog
     */
    private void showGiftDialog() {
        // Fades the gift panel in. It stays until a successful claim hides it.
        Animation aniFade = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        rlGiftsClaimItDialog.setVisibility(View.VISIBLE);
        rlGiftsClaimItDialog.startAnimation(aniFade);
    }

    /**
     * setGifttDialogValues
     */
    private void setGifttDialogValues() {
        // Each gift row shows only when its amount is above zero, so a zero or negative amount
        // hides the row.
        int tokens = stadionPartManager.getStadionGifts().getTokens();
        int condition = stadionPartManager.getStadionGifts().getCondition();
        double money = stadionPartManager.getStadionGifts().getMoney();
        int moral = stadionPartManager.getStadionGifts().getMoral();

        if (tokens > 0) {
            rlGiftBigCredits.setVisibility(View.VISIBLE);
            tvGiftBigCredits.setText("+ " + Integer.toString(tokens));
        } else {
            rlGiftBigCredits.setVisibility(View.GONE);
        }

        if (condition > 0) {
            rlGiftBigCondition.setVisibility(View.VISIBLE);
            tvGiftBigCondition.setText("+ " + Integer.toString(condition));
        } else {
            rlGiftBigCondition.setVisibility(View.GONE);
        }

        if (money > 0) {
            // Money uses the US currency format with an empty symbol, which gives grouping and two
            // decimals: 1234.5 shows as + 1,234.50.
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
            DecimalFormatSymbols symb = decimalFormat.getDecimalFormatSymbols();
            symb.setCurrencySymbol("");
            decimalFormat.setDecimalFormatSymbols(symb);
            rlGiftBigMoney.setVisibility(View.VISIBLE);
            tvGiftBigMoney.setText("+ " + decimalFormat.format(money));
        } else {
            rlGiftBigMoney.setVisibility(View.GONE);
        }

        if (moral > 0) {
            rlGiftBigMoral.setVisibility(View.VISIBLE);
            tvGiftBigMoral.setText("+ " + Integer.toString(moral));
        } else {
            rlGiftBigMoral.setVisibility(View.GONE);
        }

        // The health row is always hidden; this method reads no health gift.
        rlGiftBigHealth.setVisibility(View.GONE);
    }

    /**
     * Adds the gift amounts to the cached counters and then resets the gifts, so they cannot be
     * added twice.
     */
    private void updateUserSessionWithGifts() {
        // Example: cached tokens of 10 plus a gift of 5 store 15. Only the local cache changes
        // here; the server side is the claim request in onClaimIt.
        int giftTokens = stadionPartManager.getStadionGifts().getTokens();
        int giftMoral = stadionPartManager.getStadionGifts().getMoral();
        int giftCondition = stadionPartManager.getStadionGifts().getCondition();
        double giftMoney = stadionPartManager.getStadionGifts().getMoney();

        /**
         * get user money and busters from session
         */
        int currentTokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        int currentMoral = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        int currentCondition = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        double currentMoney = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));

        /**
         * add gift to money and busters
         */
        currentTokens += giftTokens;
        currentMoral += giftMoral;
        currentCondition += giftCondition;
        currentMoney += giftMoney;
        /**
         * update gift to money and busters
         */
        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(currentTokens));
        WSPref.GENERAL.getPref().putString("user_moral_busters", Integer.toString(currentMoral));
        WSPref.GENERAL.getPref().putString("user_condition_busters", Integer.toString(currentCondition));
        WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(currentMoney));
        /**
         * clear gifts values since they have been added
         */
        StadionGifts stadionGifts = new StadionGifts();
        stadionPartManager.setStadionGifts(stadionGifts);
    }

    private void hideGiftDialog() {
        rlGiftsClaimItDialog.setVisibility(View.GONE);
    }


    /**
     * ==================
     * LOADERS
     * ==================
     */
    private void showInitialLoader() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    private void hideInitialLoader() {
        rlLoader.setVisibility(View.GONE);
    }

    /**
     * Swaps the confirm button for the spinner so it cannot be tapped again while the speed-up
     * request runs. hideConfirmLoader swaps them back on both success and failure.
     */
    private void showConfirmLoader() {
        loaderConfirmFastBuild.setVisibility(View.VISIBLE);
        rlConfirmFastBuild.setVisibility(View.GONE);
    }

    private void hideConfirmLoader() {
        loaderConfirmFastBuild.setVisibility(View.GONE);
        rlConfirmFastBuild.setVisibility(View.VISIBLE);
    }

    /**
     * CLICK EVENTS
     */
    @OnClick(R.id.ivOpenParts)
    public void openParts() {
        // Called by the open icon and by the progress icon through openProgressBuildProgressInfo.
        SoundUtils.getInstance().playSound(R.raw.slideopen, getBaseContext());
        showParts(SHOW_PARTS);
    }

    @OnClick(R.id.ivCloseParts)
    public void hideParts() {
        SoundUtils.getInstance().playSound(R.raw.slide, getBaseContext());
        showParts(HIDE_PARTS);
    }

    @OnClick(R.id.ivOpenProgres)
    public void openProgressBuildProgressInfo() {
        // The progress icon toggles the parts panel, using the panel's current visibility to
        // choose between opening and closing.
        if (rlStadionParts.getVisibility() == View.GONE)
            openParts();
        else
            hideParts();
    }

    @OnClick(R.id.ivCloseProgress)
    public void closeProgressBuildProgressInfo() {

    }

    @OnClick(R.id.ivInbox)
    void showInboxDialog() {
        // As in the other footer handlers, the dialog opens only when the nudge animation ends.
        // isClickActive is true from the animation start until the dialog is shown.
        Animation animBounce = WSAnimations.nudgeFooterItem(getBaseContext());
        animBounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivInbox);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Any dialog still registered under the same tag is removed in the same
                // transaction, so repeated taps leave one instance. addToBackStack lets back
                // dismiss the dialog, and show commits the transaction.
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
        ivInbox.startAnimation(animBounce);
    }


    @OnClick(R.id.ivCredits)
    void showCreditsDialog() {
        Animation animBounce = WSAnimations.nudgeFooterItem(getBaseContext());
        animBounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivCredits);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Credits open a separate activity instead of a dialog.
                startActivity(new Intent(StadionActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivCredits.startAnimation(animBounce);
    }

    @OnClick(R.id.ivEnergy)
    void showEnergyBoostersDialog() {
        Animation animBounce = WSAnimations.nudgeFooterItem(getBaseContext());
        animBounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivEnergy);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same pattern as showInboxDialog, with its own tag.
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
        ivEnergy.startAnimation(animBounce);
    }


    @OnClick(R.id.ivMoral)
    void showMoralBoostersDialog() {
        Animation animBounce = WSAnimations.nudgeFooterItem(getBaseContext());
        animBounce.setAnimationListener(new Animation.AnimationListener() {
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
        ivMoral.startAnimation(animBounce);
    }

    @OnClick(R.id.ivMoney)
    void showMoneyBoostersDialog() {
        Animation animBounce = WSAnimations.nudgeFooterItem(getBaseContext());
        animBounce.setAnimationListener(new Animation.AnimationListener() {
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
        ivMoney.startAnimation(animBounce);
    }

    @OnClick(R.id.ivHealth)
    void showHealthBoostersDialog() {
        Animation animBounce = WSAnimations.nudgeFooterItem(getBaseContext());
        animBounce.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivHealth);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same pattern as showInboxDialog, with the health tag.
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
        ivHealth.startAnimation(animBounce);
    }

    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, ivSettings);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        // Utils builds the popup from the display metrics read in onCreate, and it drops down from
        // the settings icon with no offset.
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Plays the back sound for the system back key before the default handling, which first
        // pops any dialog left on the back stack.
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
        super.onBackPressed();
    }

    @OnClick(R.id.ivBack)
    void onBackPress() {
        // The back icon finishes the activity only when its nudge animation ends. finish() does
        // not go through onBackPressed, so the back sound plays once, from onAnimationStart.
        ObjectAnimator animatior = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animatior.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatior.start();
    }

    /**
     * BUTTONS
     */

    /**
     * onBuildNow
     */
    void onBuildNow(View rlBuilNow) {
        SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
        // Needs a build in progress with a held view. The question is filled from the build's part
        // name and the price text that setTimerValue last wrote.
        String currentBuild = stadionPartManager.getCurrentBuild().getPart_name();
        String currentPrice = stadionPartManager.getCurrentBuildView().tvFastBuildPrice.getText().toString();
        tvtvDoyouWantToFinish.setText(String.format(getString(R.string.finish_build_q), currentBuild,currentPrice));
        ObjectAnimator anim = Utils.nudgeViews2(rlBuilNow);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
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
        anim.start();

        // The open-progress icon is made visible along with the dialog.
        ivOpenProgress.setVisibility(View.VISIBLE);

        /**
         * show stadion build confirm dialog
         */
        Animation aniFade = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        rlBuildNowConfirDialog.setVisibility(View.VISIBLE);
        rlBuildNowConfirDialog.startAnimation(aniFade);
    }

    @OnClick(R.id.ivCloseConfirmDialog)
    void onCloseConfirmDialog() {
        // Only hides the dialog; nothing is sent.
        rlBuildNowConfirDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.rlConfirmFastBuild)
    void onConfirmFastBuild() {
        // Start animation - loader
        // if success finish animation
        // if fail finish animation and show fail alert
        long tokens = Long.parseLong(WSPref.GENERAL.getPref().getString("user_tokens"));
        // The price is worked out again from the last tick, with the same formula as
        // setTimerValue. A remaining time of 0 is taken to mean the build has finished.
        if (mDisplayDays > 0 || mDisplayHours > 0 || mDisplayMinutes > 0 || mDisplaySeconds > 0) {
            // Example: 0 days and 5 hours left gives 0 + 1 + 0 = 1 token, and 2 days and 13 hours
            // gives 8 + 1 + 2 = 11. A token balance below that price shows the no-resources popup
            // with argument 0, and being offline shows a toast and sends nothing.
            int speedUpBuildNum = (mDisplayDays * 4) + 1 + (int) Math.ceil(mDisplayHours / 6);
            int fastBuilNowPriceInTokens = (int) (speedUpBuildNum * BUILD_NOW_PRICE);
            if (tokens >= fastBuilNowPriceInTokens) {
                if (WSApp.isConnectedToInternet) {
                    showConfirmLoader();
                    // The spinner replaces the button before the request, and speedUpBuildNowAPI
                    // restores the button when the reply arrives.
                    speedUpBuildNowAPI(stadionPartManager.getCurrentBuild().getPart(), speedUpBuildNum, fastBuilNowPriceInTokens);
                } else {
                    Utils.showNoInternetToast(getBaseContext());
                }
            } else {
                Utils.showNoResourcesPopUp(this, 0);
            }
        } else {
            rlBuildNowConfirDialog.setVisibility(View.GONE);
            Toast.makeText(getBaseContext(),R.string.your_build_is_finished, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Claims the gifts on the server, then adds them to the cached counters and closes the panel.
     */
    @OnClick(R.id.rlClaimIt)
    void onClaimIt() {
        // The reply content is not inspected. Any successful reply adds the gift amounts held by
        // the manager, refreshes the footer and hides the panel. A failure leaves the cached
        // counters unchanged.
        if (WSApp.isConnectedToInternet) {
            SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
            WSApp.getApi().getStadionGifts(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "android", new retrofit.Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    updateUserSessionWithGifts();
                    fillFooter();
                    hideGiftDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    Utils.handleErrorResponse(error.getLocalizedMessage(), StadionActivity.this, rvStadionInfoArea, rlLoader, rlTimeoutRetry);
                }
            });
        } else {
            Utils.showNoInternetToast(getBaseContext());
        }
    }


    @OnClick(R.id.rl_retry)
    void retry() {
        // Restarts the full first load, which shows the loader and rereads the intent extras, then
        // hides the retry panel.
        getStadionDataAPI();
        rlTimeoutRetry.setVisibility(View.GONE);
    }

    /**
     * EVENT BUS
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        // The retry panel appears only when BaseDialog.isDialogShown is false.
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    public void onEvent(EbusUnreadMessageCounter ebusUnreadMessageCounter) {
        // Same badge rule as fillFooter, but the count comes from the event and is not written to
        // preferences.
        if (ebusUnreadMessageCounter.getCounter() > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(ebusUnreadMessageCounter.getCounter()));
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    public void onEvent(EbusRefreshNextMatchInfo ef) {
        // Asks the current MatchManager to refresh with false, where fillNextMatch passes true.
        matchManager.setMatchData(false);
    }

    public void onEvent(EbusThemeSetting themeSetting) {
        if (themeSetting.isOn()) {
            // Picks the theme by whether a build is in progress. Before stadium data has loaded,
            // stadionPartManager is null and setStadionData picks the theme later.
            if (stadionPartManager == null)
                return;
            String currentBuildPartName = stadionPartManager.getCurrentBuild().getPart();
            if (currentBuildPartName != null) {
                SoundUtils.getInstance().playTheme(R.raw.inprogress, getBaseContext());
            } else {
                SoundUtils.getInstance().playTheme(R.raw.backthemestadium, getBaseContext());
            }
        } else {
            // Turning the setting off fades the theme out whatever the build state.
            SoundUtils.getInstance().fadeOutTheme();
        }
    }

    /**
     * onDialogClosed
     */
    @Override
    public void onDialogClosed() {
        // Redraws every footer counter from preferences when a dialog reports that it has closed.
        fillFooter();
    }

    /**
     * ANIMATORS
     */
    /**
     * inFromRightAnimation
     *
     * @return
     */
    private Animation inFromRightAnimation() {

        // Slides from one parent width to the right (+1.0) to its laid-out place over 500 ms,
        // speeding up as it goes. The vertical position does not change.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );

        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * outToRightAnimation
     *
     * @return
     */
    private Animation outToRightAnimation() {

        // Mirror of inFromRightAnimation: moves from its place to one parent width to the right,
        // and showParts hides the panel when it ends.
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );

        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * outToLeftAnimation
     *
     * @return
     */
    private Animation outToLeftAnimation() {

        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );

        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * inFromLeftAnimation
     *
     * @return
     */
    private Animation inFromLeftAnimation() {

        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );

        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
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
}
