/*
 * Shows the game's main dashboard. It reads club, league, notification, payment and popup data
 * from WSPref.GENERAL, renders it into ButterKnife-bound views, and turns taps on tiles and footer
 * items into a short animation followed by another activity or a dialog fragment. onCreate binds
 * and sizes the views. onStart checks the user type, pending popups and the sale countdown.
 * onResume registers for sticky EventBus events, rebuilds the MatchManager and starts a data
 * refresh; onPause and onStop undo the registrations and timers. The shared isClickActive flag
 * stops a second tile tap while one animation is running.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.internal.LinkedTreeMap;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.dialogs.PayForReplay;
import com.garrevan.ws.eventbus.EbusRefreshClubSign;
import com.garrevan.ws.eventbus.EbusRefreshDashboardNotifications;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.eventbus.EbusThemeSetting;
import com.garrevan.ws.eventbus.EbusUnreadMessageCounter;
import com.garrevan.ws.gcm.GCMHelper;
import com.garrevan.ws.models.ConnectFbResponse;
import com.garrevan.ws.models.DashPreview;
import com.garrevan.ws.models.MatchCalendar;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.models.Payment;
import com.garrevan.ws.models.Popup;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.mvp.training.TrainingActivity;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.viewutils.refreshdatahandling.RefreshDataInterface;
import com.garrevan.ws.viewutils.refreshdatahandling.RefreshDataManager;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import de.greenrobot.event.EventBus;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Also acts as the callback target for closed dialogs, MatchManager timing events,
 * RefreshDataManager refreshes and Unity Ads events.
 */
public class DashboardActivity extends BaseActivity implements OnDialogClosedListener, MatchManagerInterface, RefreshDataInterface, IUnityAdsListener {

    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;
    @Bind(R.id.llSaleTimer)
    LinearLayout llSaleTimer;
    @Bind(R.id.image)
    ImageView ivBackground;
    @Bind(R.id.ivInbox)
    ImageView ivInbox;
    @Bind(R.id.tvTime)
    TextView tvHeaderTime;
    @Bind(R.id.ivProfilePhoto)
    ImageView ivProfilePhoto;
    @Bind(R.id.ivSale)
    ImageView ivSale;
    @Bind(R.id.ivCredits)
    ImageView ivCredits;

    @Bind(R.id.iv_chl_opt)
    ImageView ivChlOpt;
    @Bind(R.id.tv_conutry)
    TextView tvCountryName;
    @Bind(R.id.rl_con_budget)
    View rlBudget;
    @Bind(R.id.rl_con_credits)
    View rlCredits;
    @Bind(R.id.rl_con_gifts)
    RelativeLayout rlGifts;
    @Bind(R.id.rl_con_gifts_fb_only)
    RelativeLayout rlGiftsFbOnly;
    @Bind(R.id.rl_con_gifts_fb_connect)
    RelativeLayout rlGiftsFbConnect;
    @Bind(R.id.rl_con_training)
    View rlTraining;
    @Bind(R.id.rl_con_rank)
    View rlRank;
    @Bind(R.id.rl_friendly_match)
    View rlFriendlyMatch;
    @Bind(R.id.rl_option_container)
    PercentRelativeLayout rlOptionContainer;
    @Bind(R.id.rl_club)
    View rlClub;
    @Bind(R.id.rl_stadion_opt)
    View rlStadion;
    @Bind(R.id.rl_squad_opt)
    View rlSquad;
    @Bind(R.id.rl_transfers_opt)
    View rlTransfers;
    @Bind(R.id.rl_league_opt)
    View rlLeague;
    @Bind(R.id.rl_chl_opt)
    View rlChLeague;
    @Bind(R.id.rl_strategy)
    View rlStrategy;
    @Bind(R.id.rl_trophy_room)
    View rlTrophy;
    @Bind(R.id.iv_club_opt)
    ImageView ivClub;
    @Bind(R.id.iv_stadion_opt)
    ImageView ivStadion;
    @Bind(R.id.iv_training_opt)
    ImageView ivTraining;
    @Bind(R.id.iv_squad_opt)
    ImageView ivSquad;
    @Bind(R.id.iv_transfers_opt)
    ImageView ivTransfer;
    @Bind(R.id.iv_one_on_one_opt)
    ImageView ivOneOnOne;
    @Bind(R.id.iv_league_opt)
    ImageView ivLeague;
    @Bind(R.id.tvLeaguePosLabel)
    TextView tvLeaguePosLabel;
    @Bind(R.id.ll_rank_label)
    View llRankLabel;
    @Bind(R.id.iv__opt_budget)
    ImageView ivBudget;
    @Bind(R.id.iv_credits_opt)
    ImageView ivCreditOpt;
    @Bind(R.id.iv_rank_opt)
    ImageView ivRankOpt;
    @Bind(R.id.tvNewMessages)
    TextView tvNewMessages;
    @Bind(R.id.tvClubName)
    TextView tvClubName;
    @Bind(R.id.tvBankMoney)
    TextView tvBankMoney;
    @Bind(R.id.tvMoral)
    TextView tvMoral;
    @Bind(R.id.tvCredits)
    TextView tvCredits;
    @Bind(R.id.tvHealth)
    TextView tvHealth;
    @Bind(R.id.tvEnergy)
    TextView tvEnergy;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoader;
    @Bind(R.id.rlPlayPreview)
    View rlPlayPreview;
    @Bind(R.id.tv_timer_days)
    TextView tvTimerDays;
    @Bind(R.id.tv_timer_hours)
    TextView tvTimerHours;
    @Bind(R.id.tv_timer_minutes)
    TextView tvTimerMinutes;
    @Bind(R.id.tv_timer_seconds)
    TextView tvTimerSeconds;
    @Bind(R.id.rlTrainingNot)
    RelativeLayout rlTrainingNotificaitons;
    @Bind(R.id.rl_budget_label)
    RelativeLayout rlBudgetNotifications;
    @Bind(R.id.rl_club_text)
    RelativeLayout rlClubNotificaitons;
    @Bind(R.id.rlSale)
    PercentRelativeLayout rlSale;
    @Bind(R.id.rl_credits_label)
    RelativeLayout rlCreditNotifications;
    @Bind(R.id.rl_stadion_text)
    RelativeLayout rlStadionNotificaitons;
    @Bind(R.id.tv_calendar_label)
    TextView tvCalendarLabel;
    @Bind(R.id.rl_iv_calendar)
    RelativeLayout rlCalendar;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.tvTrainingNotifications)
    AutofitTextView tvTrainingNotifications;
    @Bind(R.id.tv_league_level)
    TextView tvLeagueLabel;
    @Bind(R.id.tvBudgetNotifications)
    TextView tvBudgetNotifications;
    @Bind(R.id.tvCreditNotifications)
    TextView tvCreditsNotifications;
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.tvStadionNotifications)
    TextView tvStadionNotifications;
    @Bind(R.id.tvClubNotifications)
    TextView tvClubNotifications;
    @Bind(R.id.tvRankLabel)
    View tvRankLabel;
    @Bind(R.id.rank_label_2)
    TextView tvLabel2;
    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;
    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;
    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;
    @Bind(R.id.swipe_hand)
    ImageView ivSwipeHand;
    @Bind(R.id.hsvDashScroll)
    HorizontalScrollView hsvDashScroll;
    @Bind(R.id.chQualified)
    View chQualified;
    @Bind(R.id.cupQualified)
    View cupQualified;
    @Bind(R.id.ivEnergy)
    ImageView ivEnergy;
    @Bind(R.id.ivMoney)
    ImageView ivMoney;
    @Bind(R.id.ivMoral)
    ImageView ivMoral;
    @Bind(R.id.ivHealth)
    ImageView ivHealth;
    @Bind(R.id.ivSettings)
    ImageView ivSettings;
    @Bind(R.id.iv_trophy_room)
    View ivTrophyRoom;
    @Bind(R.id.iv_strategy)
    View ivStrategy;
    @Bind(R.id.iv_rank_sign)
    View ivRankSign;
    @Bind(R.id.iv_cup_opt)
    ImageView ivCupOpt;
    @Bind(R.id.rl_cup_opt)
    View rlCup;
    @Bind(R.id.ivCountryClub)
    ImageView ivCountryClub;
    @Bind(R.id.iv_go)
    ImageView ivGo;
    @Bind(R.id.rlTaskManager)
    View rlTaskManager;
    @Bind(R.id.iv_taskManager)
    View ivTaskManager;
    /**
     * The sale countdown. setupTimer cancels the previous timer before assigning a new one, so at
     * most one instance is referenced here, and onStop cancels it.
     */
    private CountDownTimer timer;
    /**
     * Display metrics of the default display, filled once in onCreate and later handed to the
     * settings popup.
     */
    private DisplayMetrics metrics;
    /**
     * Tap guard shared by the tile handlers. Animation start sets it, and the tile handlers clear
     * it after launching their screen. onResume also sets it back to false, so it is cleared
     * whenever the dashboard comes back into view.
     */
    private boolean isClickActive = false;
    /**
     * Rebuilt by fillNextMatch on every onResume and refreshData. onResume reads canStartTutorial
     * and onPause calls cancelTimer on it, so fillNextMatch must have run before either of them.
     */
    private MatchManager matchManager;
    private RefreshDataManager refreshManager;
    /**
     * Added in onResume and removed in onPause. Any change to the fragment back stack, such as a
     * footer dialog opening or closing, re-runs checkPopups.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        public void onBackStackChanged() {
            checkPopups();
        }
    };
    /**
     * Filled from intent extras in onCreate. isTutorial is also forced on when the welcome screen
     * has not been loaded. While it is set, back presses are ignored and goToTutorial does
     * nothing.
     */
    private boolean isTutorial = false, isTutorialBack = false, isTutorialBidScreen = false, isTutorialSquad = false, isTutorialTrain = false, isTutorialStadium = false;
    /**
     * Player passed through the "PLAYER" extra. The task manager handler falls back to the stored
     * transfer player when this is null.
     */
    private PlayerTransferDetails player;
    /**
     * Drawable ids of the three backgrounds; setRandomBackground indexes into this list.
     */
    private ArrayList<Integer> backgrounds;
    /**
     * Swipe-hint animation, loaded once in onCreate and restarted on each onResume.
     */
    private Animation anim;
    /**
     * Payments from the config, sorted by credits in getPaymentsFromConfig; checkSaleStatus reads
     * them.
     */
    private List<Payment> payments;
    /**
     * Holds the transaction most recently begun by one of the footer dialog handlers.
     */
    private FragmentTransaction ft;
    @Bind(R.id.iv_opt_gifts)
    ImageView ivGifts;
    @Bind(R.id.iv_opt_gifts_fb_only)
    ImageView ivGiftsFbOnly;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup below runs only when Utils.checkVersions returns false. Otherwise no layout is
        // set and no views are bound.
        if (!Utils.checkVersions(this, getClass())) {
            setContentView(R.layout.activity_dashboard);
            ButterKnife.bind(this);
            // Logs the signing hash of the named package. Exceptions are caught inside
            // printHashKey, so it cannot stop the setup.
            printHashKey(getBaseContext());
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Needs ivBackground, so it must come after ButterKnife.bind.
            loadBackgrounds();
            fillFooter();
            setUserData();
            GCMHelper.updateToken();
            refreshManager = new RefreshDataManager(this);
            // Only registers a layout listener. The tile sizes and the calendar and league labels
            // are applied later, once the option container has been laid out.
            adjustDashboardItemsSize();
            anim = AnimationUtils.loadAnimation(this, R.anim.arrow_right_fade);
            // Hides the swipe hint once the dashboard is scrolled more than 40 pixels; scrollX 41
            // hides it and 40 does not. onResume shows it again.
            hsvDashScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (hsvDashScroll.getScrollX() > 40) {
                        ivSwipeHand.setVisibility(View.INVISIBLE);
                        ivSwipeHand.setAnimation(null);
                    }
                }
            });
            // A boolean key missing from the extras reads as false, so the "else if" chain below
            // is skipped when no tutorial flag was sent.
            if (getIntent() != null && getIntent().getExtras() != null) {
                isTutorial = getIntent().getExtras().getBoolean("tutorialCompleted");
                isTutorialBack = getIntent().getExtras().getBoolean("tutorial");
                isTutorialBidScreen = getIntent().getExtras().getBoolean("tutorialBid");
                isTutorialSquad = getIntent().getExtras().getBoolean("tutorialSquad");
                isTutorialTrain = getIntent().getExtras().getBoolean("tutorialTrain");
                isTutorialStadium = getIntent().getExtras().getBoolean("tutorialStadium");
                player = getIntent().getExtras().getParcelable("PLAYER");
                // The first true flag wins. A completed tutorial hides the task manager icon and
                // shows the completion dialog with the stored club name and league position. Each
                // of the other five flags only starts the task manager shake.
                if (isTutorial) {
                    ivTaskManager.setVisibility(View.INVISIBLE);
                    Utils.showTutorialCompleteDialog(this, WSPref.GENERAL.getPref().getString("user_fc_name"), Integer.toString(WSPref.GENERAL.getPref().getInt("user_league_position")));
                } else if (isTutorialBack) {
                    setAnimationTaskManager();
                } else if (isTutorialSquad) {
                    setAnimationTaskManager();
                } else if (isTutorialBidScreen) {
                    setAnimationTaskManager();
                } else if (isTutorialTrain) {
                    setAnimationTaskManager();
                } else if (isTutorialStadium) {
                    setAnimationTaskManager();
                }
            }
            // Runs after the extras are read, so it overrides a false isTutorial whenever the
            // welcome screen was never loaded. This shows the task manager and blocks the back
            // button.
            if (!WSPref.GENERAL.checkWelcomeLoad()) {
                ivTaskManager.setVisibility(View.VISIBLE);
                isTutorial = true;
            }
        }
    }

    /**
     * Must run before setRandomBackground, which indexes into the list built here.
     */
    private void loadBackgrounds() {
        backgrounds = new ArrayList<Integer>();
        backgrounds.add(R.drawable.bck01);
        backgrounds.add(R.drawable.bck02);
        backgrounds.add(R.drawable.bck03);
        setRandomBackground();
    }

    private void setRandomBackground() {
        // Math.random is in [0, 1), so floor(random × 3) is 0, 1 or 2. For example 0.7 × 3 = 2.1
        // gives index 2, which is bck03. The factor 3 must match the size of backgrounds.
        ivBackground.setImageResource(backgrounds.get((int) Math.floor(Math.random() * 3)));
    }

    @Override
    public String getScreenName() {
        return "Dashboard";
    }

    /**
     * Only for user type "1": if a Facebook token exists without publish_actions and
     * Utils.getRequestWriteFBPermission allows it, publish permissions are requested. That request
     * reports back through the callback fbLogin registered. The gift tile and rank button are
     * refreshed for every user type.
     */
    private void checkUserType() {
        if (WSPref.GENERAL.getPref().getString("user_type").compareTo("1") == 0) {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null && !token.getPermissions().contains("publish_actions") && Utils.getRequestWriteFBPermission()) {
                LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
            }
        }
        setFbGiftsButton();
        setRankButton();
    }

    /**
     * The stored level must be integer text. A level of 2 or more shows the rank sign and label at
     * full opacity and hides the hint. Below 2 they are dimmed to 0.1 and the hint is shown. An
     * empty level leaves all three views unchanged.
     */
    private void setRankButton() {
        String levelStr = WSPref.GENERAL.getPref().getString("level");
        float fullAlpha = 1;
        if (!TextUtils.isEmpty(levelStr)) {
            int level = Integer.parseInt(levelStr);
            ivRankSign.setAlpha(level >= 2 ? fullAlpha : 0.1f);

            tvRankLabel.setAlpha(level >= 2 ? fullAlpha : 0.1f);

            llRankLabel.setVisibility(level >= 2 ? View.INVISIBLE : View.VISIBLE);

            // The hint reads the lbl_level string followed by "2", the same threshold that
            // openRankScreen checks.
            tvLabel2.setText(getString(R.string.lbl_level) + "2");
        }
    }

    /**
     * User types "1", "11" and "31" each show exactly one of the three gift tiles. Any other type
     * hides all three.
     */
    private void setFbGiftsButton() {
        String userType = WSPref.GENERAL.getPref().getString("user_type");
        rlGifts.setVisibility(userType.compareTo("1") == 0 ? View.VISIBLE : View.INVISIBLE);
        rlGiftsFbOnly.setVisibility(userType.compareTo("11") == 0 ? View.VISIBLE : View.INVISIBLE);
        rlGiftsFbConnect.setVisibility(userType.compareTo("31") == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Builds "round / 18" and styles everything from the slash to the end. For round 7 the text is
     * "7 / 18", the slash is at index 2, and "/ 18" (indices 2 to 6) is dark and bold while the
     * round number stays unstyled.
     */
    private void setCalendarLabel() {
        String calendarLabel = WSPref.GENERAL.getPref().getInt("user_current_round") + " / 18";
        int delimiterPosition = calendarLabel.indexOf("/");
        SpannableStringBuilder sb = new SpannableStringBuilder(calendarLabel);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(19, 19, 19));
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        sb.setSpan(fcs, delimiterPosition, calendarLabel.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(bss, delimiterPosition, calendarLabel.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvCalendarLabel.setText(sb);
    }

    private void setLeagueLabels() {
        // Same styling as the calendar label. Position 3 gives "3 / 10", with "/ 10" dark and
        // bold.
        String leagueLabel = WSPref.GENERAL.getPref().getInt("user_league_position") + " / 10";
        int delimiterPosition = leagueLabel.indexOf("/");
        SpannableStringBuilder sb = new SpannableStringBuilder(leagueLabel);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(19, 19, 19));
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        sb.setSpan(fcs, delimiterPosition, leagueLabel.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(bss, delimiterPosition, leagueLabel.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvLeaguePosLabel.setText(sb);

        // Each qualification marker is visible only while its stored boolean is true.
        boolean championsQualified = WSPref.GENERAL.getPref().getBoolean("ch_qualified");
        chQualified.setVisibility(championsQualified ? View.VISIBLE : View.INVISIBLE);

        boolean cupQ = WSPref.GENERAL.getPref().getBoolean("cup_qualified");
        cupQualified.setVisibility(cupQ ? View.VISIBLE : View.INVISIBLE);
    }

    private void setHederLeagueLabel() {
        String level = WSPref.GENERAL.getPref().getString("level");
        // The header reads the level string resource, a space and the raw stored level text.
        String leagueLabel = getString(R.string.level) + " " + level;
        tvLeagueLabel.setText(leagueLabel);
    }

    private void setUserData() {
        tvClubName.setText(WSPref.GENERAL.getPref().getString("user_fc_name"));
        // The country is shown upper-cased, while the original value is what gets passed to
        // Utils.getFlagUrl.
        tvCountryName.setText(WSPref.GENERAL.getPref().getString("user_country").toUpperCase());
        String profileImageUrl = WSPref.GENERAL.getPref().getString("user_profile_img");
        String countryName = WSPref.GENERAL.getPref().getString("user_country");
        String countryUrl = Utils.getFlagUrl(countryName);

        Picasso.with(getBaseContext()).load(countryUrl).fit().centerCrop().placeholder(R.drawable.rs).error(R.drawable.rs).into(ivCountryClub);

        // Picasso rejects an empty path, so an empty profile URL is replaced with a non-empty
        // string. That load fails and shows the profile3 error image.
        if (TextUtils.isEmpty(profileImageUrl)) {
            profileImageUrl = "empty";
        }
        Picasso.with(getBaseContext()).load(profileImageUrl).fit().centerCrop().placeholder(R.drawable.profile3).error(R.drawable.profile3).into(ivProfilePhoto);
        DashPreview dashPreview = null;
        // Any exception while reading the stored preview counts as "no preview", which hides the
        // replay button.
        try {
            dashPreview = (DashPreview) WSPref.GENERAL.getPref().getObject("match_preview_id", DashPreview.class);
        } catch (Exception ex) {
        }

        rlPlayPreview.setVisibility(dashPreview == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Re-reads the stored preview when the click animation ends, then builds a MatchCalendar from
     * its match id, sign images, scores and price for the pay-for-replay dialog.
     */
    @OnClick(R.id.rlPlayPreview)
    void onPlayClick() {
        SoundUtils.getInstance().playSound(R.raw.big_button, rlPlayPreview);
        WSAnimations.playOnClickAnimationImageVideRightPivot(this, rlPlayPreview, new Runnable() {
            @Override
            public void run() {
                final DashPreview dashPreview = (DashPreview) WSPref.GENERAL.getPref().getObject("match_preview_id", DashPreview.class);
                Utils.showPayForReplay(DashboardActivity.this, new MatchCalendar(dashPreview.getMatch_id(), dashPreview.getHomeSignImage(), dashPreview.getAwaySignImage(),
                        dashPreview.getScoreHome(), dashPreview.getScoreAway(), dashPreview.getPrice()), new PayForReplay.HighlightPaidListener() {
                    @Override
                    public void onPaid() {
                        // After payment the stored preview is removed and the button hidden, so
                        // the same replay is not offered again on the next setUserData.
                        if (WSPref.GENERAL.getPref().contains("match_preview_id")) {
                            WSPref.GENERAL.getPref().remove("match_preview_id");
                            DashboardActivity.this.rlPlayPreview.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks five setup categories. Stadium 0, training points above 0, a missing jersey or sign
     * image, credits false or budget false each show a badge and start the task manager shake.
     * Only when all five are complete is the task manager hidden. For example stadium 1, points 3
     * and the rest complete show a "3" training badge and keep the shake running. Null
     * notifications change nothing.
     */
    private void setNotifications() {
        Notifications notifications = WSPref.GENERAL.getNotifications();
        if (notifications != null) {
            int stadion = notifications.getStadium();
            int points = notifications.getPoints();
            boolean credits = notifications.isCredits();
            boolean budget = notifications.isBudget();
            boolean isCLub = false, isCompletedStadion = false, isCompletedClub = false, isCompletedCredits = false, isCompletedBudget = false, isCompletedTraining = false;
            // The club counts as incomplete when either the jersey image or the sign image flag is
            // false.
            if (!notifications.isJersey_image() || !notifications.isSign_image()) isCLub = true;
            if (stadion == 0) {
                rlStadionNotificaitons.setVisibility(View.VISIBLE);
                tvStadionNotifications.setText("?");
                setAnimationTaskManager();
            } else {
                rlStadionNotificaitons.setVisibility(View.GONE);
                isCompletedStadion = true;
            }
            if (points > 0) {
                rlTrainingNotificaitons.setVisibility(View.VISIBLE);
                tvTrainingNotifications.setText(Integer.toString(points));
                setAnimationTaskManager();
            } else {
                rlTrainingNotificaitons.setVisibility(View.GONE);
                isCompletedTraining = true;
            }
            if (isCLub) {
                rlClubNotificaitons.setVisibility(View.VISIBLE);
                tvClubNotifications.setText("?");
                setAnimationTaskManager();
            } else {
                rlClubNotificaitons.setVisibility(View.GONE);
                isCompletedClub = true;
            }
            if (!credits) {
                rlCreditNotifications.setVisibility(View.VISIBLE);
                tvCreditsNotifications.setText("?");
                rlCreditNotifications.setBackgroundResource(R.drawable.bck_dashboard_notification);
                setAnimationTaskManager();
            } else {
                rlCreditNotifications.setVisibility(View.GONE);
                isCompletedCredits = true;
            }
            if (!budget) {
                rlBudgetNotifications.setVisibility(View.VISIBLE);
                tvBudgetNotifications.setText("?");
                setAnimationTaskManager();
            } else {
                rlBudgetNotifications.setVisibility(View.GONE);
                isCompletedBudget = true;
            }
            // A category that passes sets its isCompleted flag, so this is true only when none of
            // the five badges was shown.
            if (isCompletedBudget && isCompletedClub && isCompletedCredits && isCompletedStadion && isCompletedTraining) {
                closeAnimationTaskManager();
            } else {
                setAnimationTaskManager();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration delivers the latest sticky events at once. That is why the
        // notification and club-sign handlers remove their sticky events after use.
        EventBus.getDefault().registerSticky(DashboardActivity.this);
        setUserData();
        fillFooter();
        // Must run before the canStartTutorial check below, because it creates the matchManager
        // that check reads.
        fillNextMatch();
        // When no tutorial may start, the task manager is hidden here, and setNotifications on the
        // next line can show it again if any category is incomplete.
        if (matchManager.canStartTutorial) {
            goToTutorial();
        } else {
            closeAnimationTaskManager();
        }
        setNotifications();
        RateManager.INSTANCE.showRateDialog(this);
        SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, this);
        // The manager was built with this activity as its RefreshDataInterface, which this class
        // implements with showSyncLoader, hideSyncLoader and refreshData.
        refreshManager.refreshData();
        isClickActive = false;
        // Paired with the removal in onPause, so the listener is registered only while the
        // dashboard is in the foreground.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        rlFriendlyMatch.invalidate();
        rlFriendlyMatch.forceLayout();
        // Initialized with this activity as listener. onUnityAdsReady then re-runs
        // setNotifications.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this);
        // The swipe hint is shown and animated again on each resume, even if it was hidden by
        // scrolling earlier.
        ivSwipeHand.setVisibility(View.VISIBLE);
        ivSwipeHand.startAnimation(anim);
    }

    @Override
    protected void onStart() {
        // Runs before onResume, so the gift tiles, popups and sale banner are updated before the
        // EventBus registration and the data refresh.
        super.onStart();
        checkUserType();
        checkPopups();
        checkSaleStatus();
    }

    private void checkSaleStatus() {
        getPaymentsFromConfig();
        rlSale.setVisibility(View.GONE);
        for (Payment pay : payments) {
            // A null action or an empty date is skipped. The date is read as whole seconds and
            // multiplied by 1000 to compare with currentTimeMillis. A date 90 seconds after now
            // gives 90000 ms remaining.
            if (pay.getAction() != null && !pay.getAction().getDate().equals("")) {
                long currentTime = System.currentTimeMillis();
                long remainingTime = Long.parseLong(pay.getAction().getDate()) * 1000 - currentTime;
                // Every payment with a future action date restarts the CountDownTimer, so only the
                // last one started keeps running and writes to the text views.
                if (remainingTime > 0) {
                    setupTimer(remainingTime);
                    // The sale banner is hidden above and shown again only if at least one payment
                    // still has time left.
                    rlSale.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Cancels the running countdown first, so ticks from an older timer cannot overwrite the new
     * one. The new timer ticks once per second.
     */
    private void setupTimer(long timeinMiliseconds) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeinMiliseconds, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into days, hours, minutes and seconds. For 90061000
                // ms, that is 90061 s, giving 1 day; (90061 − 86400) / 3600 = 1 hour; (90061 −
                // 90000) / 60 = 1 minute; and 90061 % 60 = 1 second, shown as "01d 01h 01m 01s".
                int displayDays = (int) (millisUntilFinished / 1000 / 86400);
                int displayHours = (int) ((millisUntilFinished / 1000 - 86400 * displayDays) / 3600);
                int displayMinutes = (int) ((millisUntilFinished / 1000 - (86400 * displayDays + displayHours * 3600)) / 60);
                int displaySeconds = (int) (millisUntilFinished / 1000 % 60);

                // Values below 10 get a leading zero. Days of 100 or more print three digits.
                if (displayDays < 10) {
                    tvTimerDays.setText("0" + Integer.toString(displayDays) + "d");
                } else {
                    tvTimerDays.setText(Integer.toString(displayDays) + "d");
                }
                if (displayHours < 10) {
                    tvTimerHours.setText("0" + Integer.toString(displayHours) + "h");
                } else {
                    tvTimerHours.setText(Integer.toString(displayHours) + "h");
                }
                if (displayMinutes < 10) {
                    tvTimerMinutes.setText("0" + Integer.toString(displayMinutes) + "m");
                } else {
                    tvTimerMinutes.setText(Integer.toString(displayMinutes) + "m");
                }
                if (displaySeconds < 10) {
                    tvTimerSeconds.setText("0" + Integer.toString(displaySeconds) + "s");
                } else {
                    tvTimerSeconds.setText(Integer.toString(displaySeconds) + "s");
                }
            }

            // The banner disappears when the countdown reaches zero, and checkSaleStatus does not
            // show it again until onStart runs again.
            public void onFinish() {
                rlSale.setVisibility(View.GONE);
            }
        };
        timer.start();
    }


    private void getPaymentsFromConfig() {
        // The list returned by the config is sorted in place with Collections.sort, so later reads
        // of payments see it ordered by credits.
        payments = WSPref.GENERAL.getConfig().getPayments();
        Collections.sort(payments, new Comparator<Payment>() {
            @Override
            public int compare(Payment c1, Payment c2) {
                // Sorts payments by credits in ascending order. Payments with equal credits
                // compare as equal and keep their relative order.
                return c1.getCredits() > c2.getCredits() ? 1 : (c1.getCredits() < c2.getCredits() ? -1 : 0);
            }
        });
    }

    /**
     * Sizes the option tiles from the container's laid-out height, because that height is only
     * known after layout. Full tiles get half the container height in both dimensions, and half
     * tiles keep that width with half the height. A height of 600 gives 300×300 tiles and 300×150
     * half tiles.
     */
    private void adjustDashboardItemsSize() {
        final ViewTreeObserver viewTreeObserver = rlOptionContainer.getViewTreeObserver();
        // The listener is added only while the observer is alive, and it is never removed, so it
        // runs after every layout pass of the window.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Starts at -1 so that the first layout always applies the sizes.
                public int viewHeightCurr = -1;

                @Override
                public void onGlobalLayout() {
                    int viewHeight = rlOptionContainer.getHeight();
                    // Changing layout params triggers another layout pass. Skipping unchanged
                    // heights keeps that pass from resizing again, unless the container reports
                    // itself dirty.
                    if (viewHeightCurr != viewHeight
                            || rlOptionContainer.isDirty()) {
                        viewHeightCurr = viewHeight;
                        int optSize = viewHeight / 2;
                        setOptionLayoutParams(ivClub, optSize);
                        setOptionLayoutParams(ivStadion, optSize);
                        setOptionLayoutParams(ivTraining, optSize);
                        setOptionLayoutParams(ivOneOnOne, optSize);
                        setOptionLayoutParams(ivLeague, optSize);
                        setOptionLayoutParams(ivTransfer, optSize);
                        setOptionLayoutParams(ivSquad, optSize);
                        setOptionLayoutHalfParams(rlCup, optSize);
                        setOptionLayoutHalfParams(rlChLeague, optSize);
                        setOptionLayoutHalfParams(rlTrophy, optSize);
                        setOptionLayoutHalfParams(rlStrategy, optSize);
                        setOptionLayoutParams(ivCreditOpt, optSize);
                        setOptionLayoutParams(ivRankOpt, optSize);
                        setOptionLayoutParams(ivBudget, optSize);
                        setOptionLayoutParams(rlFriendlyMatch, optSize);
                        setOptionLayoutParams(rlGifts, optSize);
                        setOptionLayoutParams(rlGiftsFbOnly, optSize);
                        setOptionLayoutParams(rlGiftsFbConnect, optSize);
                        setOptionLayoutParams(rlTaskManager, optSize);
                        // The labels are rebuilt on each resize pass from the stored round, league
                        // position and level.
                        setCalendarLabel();
                        setLeagueLabels();
                        setHederLeagueLabel();
                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with checkSaleStatus in onStart, which starts the sale countdown again.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerSticky in onResume. Events posted while paused are not delivered
        // here; only sticky ones arrive at the next resume.
        EventBus.getDefault().unregister(this);
        // Stops the MatchManager timer. matchManager must have been set by fillNextMatch in
        // onResume.
        matchManager.cancelTimer();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onBackPressed() {
        // While isTutorial is set, back presses are ignored completely, with no sound and no
        // navigation.
        if (!isTutorial) {
            SoundUtils.getInstance().playSound(R.raw.back, this);
            super.onBackPressed();
        }
    }

    /**
     * Sets both width and height to size. The cast requires the view's parent to supply
     * RelativeLayout.LayoutParams, otherwise it throws ClassCastException.
     */
    private void setOptionLayoutParams(View ivOption, int size) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivOption.getLayoutParams();
        params.width = size;
        params.height = size;
        ivOption.setLayoutParams(params);
    }

    /**
     * Height uses integer division: size 300 gives 150, and size 301 also gives 150.
     */
    private void setOptionLayoutHalfParams(View ivOption, int size) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivOption.getLayoutParams();
        params.width = size;
        params.height = size / 2;
        ivOption.setLayoutParams(params);
    }

    private void fillNextMatch() {
        // Replaces matchManager with a new instance wired to the next-match views, passing this
        // activity both as context and as the MatchManagerInterface for timing callbacks.
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        // This passes true, while the EbusRefreshNextMatchInfo handler later calls
        // setMatchData(false) on the same instance.
        matchManager.setMatchData(true);

        Log.d("NewMatchManager", "Inside fill next match");
    }

    @Override
    protected void fillFooter() {
        // Footer values are shown as stored strings. Only bank money is parsed as a double and
        // formatted, with "0" as the fallback when the key is absent.
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // The unread badge appears only for a positive count and is hidden for zero.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the other tiles. The tap is ignored while isClickActive is set; the nudge
     * animation sets the flag on start, and on end it opens the screen and clears the flag. This
     * tile uses nudgeViews2, most other tiles use nudgeViews3.
     */
    @OnClick(R.id.rl_iv_calendar)
    public void openCalendarScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlCalendar);
            ObjectAnimator animator = Utils.nudgeViews2(rlCalendar);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, CalendarActivity.class));
                    isClickActive = false;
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

    /**
     * Inflates messages_popup with the popup_width dimension as its width, anchored below the
     * header time. The popup ignores outside touches, has a transparent background and may draw
     * past the screen edges because clipping is disabled.
     */
    private void showMessage(String msg) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.messages_popup, null);
        popupView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PopupWindow popupWindow = new PopupWindow(popupView);
        int popupWidth = (int) getResources().getDimension(R.dimen.popup_width);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.showAsDropDown(tvHeaderTime, 0, 0);
    }

    /**
     * Opens ClubActivity after the nudge animation, guarded by isClickActive.
     */
    @OnClick(R.id.rl_club)
    public void openClubScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlClub);
            ObjectAnimator animator = Utils.nudgeViews3(rlClub);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, ClubActivity.class));
                    isClickActive = false;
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

    /**
     * Opens StadionActivity after the nudge animation, guarded by isClickActive.
     */
    @OnClick(R.id.rl_stadion_opt)
    public void openStadionScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlStadion);
            ObjectAnimator animator = Utils.nudgeViews3(rlStadion);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, StadionActivity.class));
                    isClickActive = false;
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

    /**
     * Opens FriendlyMatchActivity after the nudge animation, guarded by isClickActive.
     */
    @OnClick(R.id.rl_friendly_match)
    public void openFriendlyMatch() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlFriendlyMatch);
            ObjectAnimator animator = Utils.nudgeViews3(rlFriendlyMatch);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, FriendlyMatchActivity.class));
                    isClickActive = false;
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

    /**
     * Opens LeagueActivity with TYPE 2. The cup tile passes 1 and the league tile passes 0 to the
     * same activity.
     */
    @OnClick(R.id.rl_chl_opt)
    public void openChLeagueScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlChLeague);
            ObjectAnimator animator = Utils.nudgeViews3(rlChLeague);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Intent intent = new Intent(DashboardActivity.this, LeagueActivity.class);

                    intent.putExtra("TYPE", 2);

                    startActivity(intent);
                    isClickActive = false;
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

    /**
     * Opens LeagueActivity with TYPE 1, after the nudge animation.
     */
    @OnClick(R.id.rl_cup_opt)
    public void openCupScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlCup);
            ObjectAnimator animator = Utils.nudgeViews3(rlCup);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Intent intent = new Intent(DashboardActivity.this, LeagueActivity.class);

                    intent.putExtra("TYPE", 1);

                    startActivity(intent);
                    isClickActive = false;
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

    /**
     * Opens TrainingActivity after the nudge animation, guarded by isClickActive.
     */
    @OnClick(R.id.rl_con_training)
    public void openTrainingScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlTraining);
            ObjectAnimator animator = Utils.nudgeViews3(rlTraining);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, TrainingActivity.class));
                    isClickActive = false;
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

    /**
     * Nudges the one-on-one image itself rather than a container, then opens OneOnOneActivity.
     */
    @OnClick(2131689841)
    public void openOneOnOneScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, ivOneOnOne);
            ObjectAnimator animator = Utils.nudgeViews3(ivOneOnOne);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, OneOnOneActivity.class));
                    isClickActive = false;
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

    /**
     * Opens LeagueActivity with TYPE 0, after the nudge animation.
     */
    @OnClick(2131689793)
    public void openLeagueScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlLeague);
            ObjectAnimator animator = Utils.nudgeViews3(rlLeague);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Intent intent = new Intent(DashboardActivity.this, LeagueActivity.class);

                    intent.putExtra("TYPE", 0);

                    startActivity(intent);
                    isClickActive = false;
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

    /**
     * Opens TransfersActivity after the nudge animation, guarded by isClickActive.
     */
    @OnClick(2131689805)
    public void openTransfersScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlTransfers);
            ObjectAnimator animator = Utils.nudgeViews3(rlTransfers);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, TransfersActivity.class));
                    isClickActive = false;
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

    /**
     * Opens SquadActivity without extras. The strategy tile opens the same activity with STRATEGY
     * set to true.
     */
    @OnClick(2131689798)
    public void openSquadScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlSquad);
            ObjectAnimator animator = Utils.nudgeViews3(rlSquad);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, SquadActivity.class));
                    isClickActive = false;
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

    /**
     * Not gated by isClickActive. Animation start sets the flag but this handler never clears it;
     * the next onResume resets it after PaymentActivity returns.
     */
    @OnClick(2131689854)
    void showPaymentsActivity() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivCredits);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivSale.startAnimation(optionAnimation);
    }

    /**
     * Opens EarnCreditsActivity after the nudge animation, guarded by isClickActive.
     */
    @OnClick(2131689828)
    public void openCreditsScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlCredits);
            ObjectAnimator animator = Utils.nudgeViews3(rlCredits);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Intent intent = new Intent(DashboardActivity.this, EarnCreditsActivity.class);

                    startActivity(intent);
                    isClickActive = false;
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

    /**
     * The level gate is checked when the animation ends, so the stored level in effect at that
     * moment decides between RattingActivity and the level toast.
     */
    @OnClick(2131689843)
    public void openRankScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlRank);
            ObjectAnimator animator = Utils.nudgeViews3(rlRank);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Re-reads the level at tap time and expects an integer string, as
                    // setRankButton does. An empty level counts as below level 2.
                    if (!TextUtils.isEmpty(WSPref.GENERAL.getPref().getString("level")) && Integer.parseInt(WSPref.GENERAL.getPref().getString("level")) >= 2) {
                        startActivity(new Intent(DashboardActivity.this, RattingActivity.class));
                    } else {
                        Toast.makeText(DashboardActivity.this, "Available from level 2.", Toast.LENGTH_SHORT).show();
                    }
                    isClickActive = false;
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

    /**
     * Opens SquadActivity with the boolean extra STRATEGY set to true.
     */
    @OnClick(2131689801)
    public void openStartegyScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlStrategy);
            ObjectAnimator animator = Utils.nudgeViews3(rlStrategy);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Intent intent = new Intent(DashboardActivity.this, SquadActivity.class);

                    intent.putExtra("STRATEGY", true);

                    startActivity(intent);
                    isClickActive = false;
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

    /**
     * Opens TrophyRoomActivity after the nudge animation, guarded by isClickActive.
     */
    @OnClick(R.id.rl_trophy_room)
    public void openTrophyRoomScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlTrophy);
            ObjectAnimator animator = Utils.nudgeViews3(rlTrophy);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, TrophyRoomActivity.class));
                    isClickActive = false;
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

    /**
     * Checks isClickActive but does not set it; the dashboard item animation runs the Runnable
     * that opens GiftsActivity.
     */
    @OnClick(2131689807)
    public void openGiftsScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlGifts);

            WSAnimations.playDashboardItemAnimation(rlGifts, new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(DashboardActivity.this, GiftsActivity.class));
                }
            });
        }
    }

    /**
     * Shown for user type "31". Starts the Facebook login flow once the tile animation finishes.
     */
    @OnClick(2131689815)
    public void openGiftsFbConnect() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlGiftsFbConnect);
            WSAnimations.playDashboardItemAnimation(rlGiftsFbConnect, new Runnable() {
                @Override
                public void run() {
                    fbLogin();
                }
            });
        }
    }

    /**
     * Shown for user type "11". Only displays the Facebook-only toast.
     */
    @OnClick(2131689810)
    public void openGiftsFbOnly() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlGiftsFbOnly);
            WSAnimations.playDashboardItemAnimation(rlGiftsFbOnly, new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), R.string.only_for_fb_users, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Picks the next tutorial step from the stored progress flags. The first matching branch wins,
     * so the order of the checks sets the sequence.
     */
    @OnClick(2131689765)
    public void openTaskManagerScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlTaskManager);
            ObjectAnimator animator = Utils.nudgeViews2(rlTaskManager);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Start done and credits not yet done leads to the tutorial dialog, unless
                    // isTutorial is set. Credits done and transfers not done leads to the bid
                    // tutorial. Transfers done and squad not done leads to the squad tutorial,
                    // except on Samsung devices. Squad done and training not done leads to
                    // training.
                    if (!isTutorial && WSPref.GENERAL.checkLoadTutorialStart() && !WSPref.GENERAL.checkLoadTutorialCredits() && !WSPref.GENERAL.checkLoadTutorialTransfers()) {
                        Utils.showTutorialDialog(DashboardActivity.this);
                    } else if (WSPref.GENERAL.checkLoadTutorialCredits() && !WSPref.GENERAL.checkLoadTutorialTransfers()) {
                        Intent intent = new Intent(DashboardActivity.this, BidTutorialActivity.class);

                        intent.putExtra("tutorial", true);

                        startActivity(intent);
                    } else if (WSPref.GENERAL.checkLoadTutorialTransfers() && !WSPref.GENERAL.checkLoadTutorialSquad() && !Utils.isSamsung()) {
                        // Falls back to the stored transfer player when none arrived in the launch
                        // intent, and caches it in the field.
                        if (player == null) {
                            player = WSPref.GENERAL.getPlayerTransfers();
                        }
                        Intent intent = new Intent(DashboardActivity.this, SquadTutorialActivity.class);

                        intent.putExtra("PLAYER", player);

                        startActivity(intent);
                    } else if (WSPref.GENERAL.checkLoadTutorialSquad() && !WSPref.GENERAL.checkLoadTutorialTrain()) {
                        Intent intent = new Intent(DashboardActivity.this, TrainingTutorialActivity.class);

                        intent.putExtra("tutorial", true);

                        startActivity(intent);
                    } else if (WSPref.GENERAL.checkLoadTutorialTransfers() && Utils.isSamsung() && !WSPref.GENERAL.checkLoadTutorialTrain()) {
                        Intent intent = new Intent(DashboardActivity.this, TrainingTutorialActivity.class);

                        intent.putExtra("tutorial", true);

                        startActivity(intent);
                    } else if (WSPref.GENERAL.checkLoadTutorialTrain() && WSPref.GENERAL.checkWelcomeLoad()) {
                        Intent intent = new Intent(DashboardActivity.this, StadionActivity.class);

                        intent.putExtra("tutorial", true);

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(DashboardActivity.this, TasksActivity.class);

                        startActivity(intent);
                    }
                    isClickActive = false;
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

    /**
     * Created anew by each fbLogin call. onActivityResult forwards login results to it only after
     * it exists.
     */
    private CallbackManager callbackManager;
    /**
     * Reset to false when login starts and set to true after a successful connect. The
     * publish-permission request that checkUserType may then make also ends in onSuccess, and this
     * flag stops that second success from running fbConnect again.
     */
    private boolean publishPermRequested;

    public void fbLogin() {
        callbackManager = CallbackManager.Factory.create();

        publishPermRequested = false;
        // The callback is registered on the shared LoginManager with the new callbackManager
        // before the read-permission login starts, so the login result can be routed back through
        // onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (!publishPermRequested) {
                    fbConnect();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                // Login errors are reported only when the app flags itself offline, using the
                // no-network dialog. Other errors and cancellations are ignored.
                if (!WSApp.isConnectedToInternet) {
                    Utils.createNoNetworkDialog(DashboardActivity.this);
                }
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    /**
     * Sends the stored user id, API key and the current Facebook token to guestFbConnect. A server
     * error shows the message and logs out of Facebook. Logout "false" saves the returned account
     * data. Any other logout value asks the user to log in, and a network failure logs out
     * silently.
     */
    public void fbConnect() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");

        WSApp.getApi().guestFbConnect(userId, apiKey, accessToken.getToken(), "android", new Callback<ConnectFbResponse>() {
            @Override
            public void success(ConnectFbResponse object, Response response) {

                String error = object.getError();
                if (error != null) {
                    Toast.makeText(DashboardActivity.this, error, Toast.LENGTH_LONG).show();
                    LoginManager.getInstance().logOut();
                } else {
                    if (object.getLogout().equals("false")) {
                        // The stored user_type changes here, so checkUserType below switches the
                        // gift tile and may request publish permissions.
                        saveData(object);
                        fillFooter();
                        publishPermRequested = true;
                        checkUserType();
                    } else {
                        Toast.makeText(DashboardActivity.this, R.string.pls_fb_login, Toast.LENGTH_LONG).show();
                        LoginManager.getInstance().logOut();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                LoginManager.getInstance().logOut();
            }
        });
    }

    /**
     * Overwrites the stored tokens, Facebook id, profile image, user type and last login with the
     * values from the connect response.
     */
    private void saveData(ConnectFbResponse object) {
        WSPref.GENERAL.getPref().putString("user_tokens", object.getTokens());
        WSPref.GENERAL.getPref().putString("user_fb_id", object.getFb_id());
        WSPref.GENERAL.getPref().putString("user_profile_img", object.getProfile_img());
        WSPref.GENERAL.getPref().putString("user_type", object.getUser_type());
        WSPref.GENERAL.getPref().putString("user_last_login", object.getLast_login());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only after fbLogin has created the callback manager; before any
        // login this is skipped.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens BudgetActivity after the nudge animation, guarded by isClickActive.
     */
    @OnClick(R.id.rl_con_budget)
    public void openBudgetScreen() {
        if (!isClickActive) {
            SoundUtils.getInstance().playSound(R.raw.big_button, rlBudget);
            ObjectAnimator animator = Utils.nudgeViews3(rlBudget);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isClickActive = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startActivity(new Intent(DashboardActivity.this, BudgetActivity.class));
                    isClickActive = false;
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

    /**
     * Not gated by isClickActive. Once the footer animation ends, any existing inbox dialog is
     * removed in the same transaction, so only one can be shown.
     */
    @OnClick(R.id.rl_iv_opt_inbox)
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
                Fragment prev = getSupportFragmentManager().findFragmentByTag("inboxFragment");
                if (prev != null) {
                    ft.remove(prev);
                }
                // Adding the transaction to the back stack lets back close the dialog, and each
                // back stack change re-runs checkPopups through backStackListener.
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
     * Not gated by isClickActive. It sets the flag without clearing it, and onResume clears it
     * after PaymentActivity returns.
     */
    @OnClick(R.id.rl_credits_footer)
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
                startActivity(new Intent(DashboardActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivCredits.startAnimation(optionAnimation);
    }

    /**
     * Same replace-then-show pattern as the inbox, for the energy boosters dialog under its own
     * tag.
     */
    @OnClick(R.id.rl_energy_footer)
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

    /**
     * Same replace-then-show pattern, for the moral boosters dialog.
     */
    @OnClick(R.id.rl_morale_footer)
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

    /**
     * Same replace-then-show pattern, for the money boosters dialog.
     */
    @OnClick(R.id.rl_budget_footer)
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

    /**
     * Same replace-then-show pattern, for the health boosters dialog.
     */
    @OnClick(R.id.rl_health_footer)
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
     * Builds the settings popup with the metrics captured in onCreate and anchors it below the
     * settings icon.
     */
    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, ivSettings);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);

    }

    @Override
    public void onDialogClosed() {
        fillFooter();
    }

    /**
     * Delivered by EventBus while registered. The unread badge shows a positive counter and is
     * hidden for zero.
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
     * Starts the theme audio when the setting is on and fades it out when it is off.
     */
    public void onEvent(EbusThemeSetting ebusThemeSetting) {
        if (ebusThemeSetting.isOn()) {
            SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, this);
        } else {
            SoundUtils.getInstance().fadeOutTheme();
        }
    }

    public void onEvent(EbusRefreshNextMatchInfo ebusRefreshNextMatchInfo) {
        Log.d("NewMatchManager", "Dashboar refresh");
        // Uses the MatchManager created by the most recent fillNextMatch.
        matchManager.setMatchData(false);
    }


    public void onEvent(EbusRefreshDashboardNotifications ebusRefreshDashboardNotifications) {
        setNotifications();
        // The sticky event is removed after use so it is not delivered again at the next
        // registerSticky in onResume.
        EventBus.getDefault().removeStickyEvent(EbusRefreshDashboardNotifications.class);
    }

    public void onEvent(EbusRefreshClubSign ebusRefreshClubSign) {
        // Only clears the sticky event; nothing on the dashboard is redrawn.
        EventBus.getDefault().removeStickyEvent(EbusRefreshClubSign.class);
    }

    /**
     * For each signature of the named package, computes a SHA digest and logs it Base64-encoded.
     * If the package is absent, getPackageInfo throws and the generic catch logs the error.
     */
    public void printHashKey(Context pContext) {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.garrevan.ws.staging", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));
                Log.i("Code", "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("Code", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("Code", "printHashKey()", e);
        }
    }

    /**
     * The dashboard takes no action on this MatchManagerInterface timing callback.
     */
    @Override
    public void setMatchIsToday(long matchTime) {

    }

    /**
     * The dashboard takes no action on this MatchManagerInterface timing callback.
     */
    @Override
    public void setMatchIsTomorow(long matchTime) {

    }

    /**
     * The dashboard takes no action on this MatchManagerInterface timing callback.
     */
    @Override
    public void setMatchisForFewDays(long matchTime) {

    }

    /**
     * The dashboard takes no action on this MatchManagerInterface timing callback.
     */
    @Override
    public void setMatchStartForHourAndLess(long matchTime) {

    }


    /**
     * The dashboard takes no action on this MatchManagerInterface timing callback.
     */
    @Override
    public void setMatchStartMinutes(long matchTime) {

    }

    /**
     * The dashboard takes no action on this MatchManagerInterface timing callback.
     */
    @Override
    public void setMatchStartForMinut(long matchTime) {

    }

    /**
     * The dashboard takes no action on this MatchManagerInterface timing callback.
     */
    @Override
    public void setMatchIsInProgress(long matchTime) {

    }

    /**
     * Shows the full-screen loader while a data refresh is in progress.
     */
    @Override
    public void showSyncLoader() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the full-screen loader once a data refresh completes.
     */
    @Override
    public void hideSyncLoader() {
        rlLoader.setVisibility(View.GONE);
    }

    /**
     * Re-renders everything derived from stored preferences after new data arrives. fillNextMatch
     * here replaces the MatchManager again.
     */
    @Override
    public void refreshData() {
        setUserData();
        setHederLeagueLabel();
        setFbGiftsButton();
        setRankButton();
        fillFooter();
        fillNextMatch();
        setNotifications();
        checkPopups();
    }

    /**
     * Popups are held back while a fragment tagged "EndSeasonPopup" is present. The back stack
     * listener and refreshData retry later.
     */
    private void checkPopups() {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("EndSeasonPopup") == null) {
            showPopups();
        }
    }

    void showPopups() {
        List<LinkedTreeMap> popups = null;
        try {
            // Only a NullPointerException is treated as "no popups"; the list is read without a
            // typed element class, so its entries are maps.
            popups = (List<LinkedTreeMap>) WSPref.GENERAL.getPref().getObject("popups", List.class);
        } catch (NullPointerException ex) {
        }

        if (popups != null) {
            // The dismiss listener runs after the loop has exited, but the iterator still sits on
            // the shown entry, so remove() drops exactly that entry. The shortened list is then
            // stored. Stored [A, B] shows A; dismissing it stores [B] for the next check.
            final List<LinkedTreeMap> finalPopups = popups;
            // Shows only the first pending popup; it is removed from storage once dismissed
            for (final Iterator<LinkedTreeMap> i = popups.iterator(); i.hasNext(); ) {
                LinkedTreeMap popup = i.next();
                Utils.showUserPopup(this, new Popup(popup), new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        i.remove();
                        WSPref.GENERAL.getPref().putObject("popups", finalPopups);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreating the activity rebuilds the layout and sizes for the new configuration instead
        // of adjusting the existing views.
        this.recreate();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs only when the activity restarts from the stopped state.
        Utils.checkAppLanguage(this);
    }

    @Override
    public void onUnityAdsReady(String s) {
        // When an ad becomes ready, the notification badges and task manager state are recomputed.
        setNotifications();
    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    /**
     * Opens the task manager screen with the club name and league position only when the welcome
     * screen is done, the tutorial start is not, and no tutorial flag from the launch intent or
     * onCreate is set.
     */
    private void goToTutorial() {
        if (WSPref.GENERAL.checkWelcomeLoad() && !WSPref.GENERAL.checkLoadTutorialStart() && !isTutorial && !isTutorialBack && !isTutorialBidScreen && !isTutorialSquad && !isTutorialTrain && !isTutorialStadium) {
            Intent intent = new Intent(this, TaskManagerActivity.class);

            intent.putExtra("FC_NAME", WSPref.GENERAL.getPref().getString("user_fc_name"));
            intent.putExtra("LEAGUE_POS", Integer.toString(WSPref.GENERAL.getPref().getInt("user_league_position")));

            startActivity(intent);
        }
    }

    /**
     * Loads a fresh shake animation on each call, so every caller restarts the shake from the
     * beginning.
     */
    public void setAnimationTaskManager() {
        rlTaskManager.setVisibility(View.VISIBLE);
        rlTaskManager.startAnimation(AnimationUtils.loadAnimation(this, R.anim.task_shake_left_to_right));
    }

    private void closeAnimationTaskManager() {
        // The animation is cleared before hiding, so the shake does not continue on the hidden
        // view.
        rlTaskManager.clearAnimation();
        rlTaskManager.setVisibility(View.GONE);
    }
}
