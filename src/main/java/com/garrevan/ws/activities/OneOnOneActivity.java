/*
 * Drives the one-on-one matchmaking screen: it loads the player's own team card, searches the
 * server for an opponent and shows both teams side by side, with a countdown to the resulting
 * match. A search either returns an opponent directly or hands back a topic; the activity then
 * joins a WAMP socket on that topic and waits, capped by a wait timer, for one event naming the
 * opponent, and fetches that opponent's details. A shared Counter drives onTick, which refreshes
 * either a countdown to an already scheduled match or a cooldown while one-on-one is forbidden;
 * when the cooldown ends, the screen reloads. A MatchManager built from the stored next match
 * decides on start and resume whether the play screen or the "not available" panel is shown.
 * Footer buttons open booster, inbox and payment screens after a short nudge animation, and
 * EventBus events cancel the search or switch the music.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.ConfirmDialog;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.dialogs.NoNetworkConnectionDialog;
import com.garrevan.ws.eventbus.EbusFinishOneOnOne;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusThemeSetting;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.transfermodels.SocketOneOnOneEvent;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.FindOpponentResponse;
import com.garrevan.ws.web.responsemodels.OneOnOneResponse;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;
import de.tavendo.autobahn.Wamp;
import de.tavendo.autobahn.WampConnection;

import it.dex.movingimageviewlib.DexCrossFadeImageView;

import java.util.HashMap;

import org.joda.time.DateTime;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OneOnOneActivity extends BaseActivity implements OnDialogClosedListener, MatchManagerInterface, Counter.OnTickListener{
    /**
     * Root of the normal play screen; it is swapped with rlLoading while details load and hidden
     * while the forbidden or not-available panel (rlMatchInProgress) is shown.
     */
    @Bind(R.id.one_container) PercentRelativeLayout container;
    @Bind(R.id.rlMatchBadges) RelativeLayout rlMatchBadges;
    @Bind(R.id.btnCancel) Button btnCancel;
    @Bind(R.id.ivBackground)ImageView ivBackground;
    @Bind(R.id.btnPlay) RelativeLayout btnPlay;
    @Bind(R.id.btnTryAgain) Button btnTryAgain;
    @Bind(R.id.rightWrapperOneOnOne)RelativeLayout managerContainer;
    @Bind(R.id.rl_network_retry) RelativeLayout rlNetworkRetry;
    @Bind(R.id.tvRetry) TextView tvRetry;
    @Bind(R.id.rl_loading) RelativeLayout rlLoading;
    @Bind(R.id.rlTimeContainer) RelativeLayout rlTimeContainer;
    @Bind(R.id.ivHomeTeam) ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam) ImageView ivAwayTeam;
    @Bind(R.id.ivHomeClubSign) ImageView ivHomeClubSign;
    @Bind(R.id.ivAwayClubSign) ImageView ivAwayClubSign;
    @Bind(R.id.tvHomeFcName) TextView tvHomeFcName;
    @Bind(R.id.tvAwayFcName) TextView tvAwayFcName;
    @Bind(R.id.tvHomeManagerName) TextView tvHomeManagerName;
    @Bind(R.id.tvAwayManagerName) TextView tvAwayManagerName;
    /**
     * Spinning circles shown during a search; both are assigned only in startRotateAnimation.
     */
    private RotateAnimation yellowAnimation;
    private RotateAnimation redAnimation;
    /**
     * Countdown to the newly arranged match, shown in the hours, minutes and seconds views; kept
     * so setupTimer and onDestroy can cancel it.
     */
    private CountDownTimer timer;
    @Bind(R.id.tv_timer_hours) TextView tvTimerHours;
    @Bind(R.id.tv_timer_minutes) TextView tvTimerMinutes;
    @Bind(R.id.tv_timer_seconds) TextView tvTimerSeconds;
    @Bind(R.id.ivGo) ImageView ivGoo;
    private int mDisplayHours;
    private int mDisplayMinutes;
    private int mDisplaySeconds;
    @Bind(R.id.play_container) PercentRelativeLayout playContainer;
    @Bind(R.id.ivBack) ImageView ivBack;
    @Bind(R.id.ivHelp) ImageView ivHelp;
    @Bind(R.id.ivChampions) ImageView ivChampions;
    @Bind(R.id.ivLeague) ImageView ivLeague;
    @Bind(R.id.ivCup) ImageView ivCup;
    @Bind(R.id.ivOpponentChampions) ImageView ivOpponentChampions;
    @Bind(R.id.ivOpponentLeague) ImageView ivOpponentLeague;
    @Bind(R.id.ivOpponentCup) ImageView ivOpponentCup;
    @Bind(R.id.ivInbox)ImageView ivInbox;
    @Bind(R.id.ivHealth)ImageView ivHealth;
    @Bind(R.id.ivVs)ImageView ivVs;
    @Bind(R.id.ivRedCircle)ImageView ivRedCircle;
    @Bind(R.id.ivYellowCircle)ImageView ivYellowCircle;
    @Bind(R.id.ivOpponentPhoto)DexCrossFadeImageView ivOpponentPhoto;
    @Bind(R.id.ivProfilePhoto)CircleImageView ivMyPhoto;
    @Bind(R.id.ivCredits)ImageView ivCredits;
    @Bind(R.id.ivEnergy)ImageView ivEnergy;
    @Bind(R.id.ivOpponentSign) ImageView ivOpponentSign;
    @Bind(R.id.ivOpponentJersey) ImageView ivOpponentJersey;
    @Bind(R.id.ivMySign) ImageView ivMySign;
    @Bind(R.id.ivMyJersey) ImageView ivMyJersey;
    @Bind(R.id.ivMyTeamCountry) ImageView ivMyTeamCountry;
    @Bind(R.id.tvOpponentClubName) TextView tvOpponentClubName;
    @Bind(R.id.tvOpponentManagerName) TextView tvOpponentManagerName;
    @Bind(R.id.tvOpponentTeamCountry) TextView tvOpponentTeamCountry;
    @Bind(R.id.tvMyTeamCountry) TextView tvMyTeamCountry;
    @Bind(R.id.tvMyTeamStars) TextView tvMyTeamStars;
    @Bind(R.id.tvOpponentMoralProgress) TextView tvOpponentMoralProgress;
    @Bind(R.id.tvMoral) TextView tvMoral;
    @Bind(R.id.tvHealth) TextView tvHealth;
    @Bind(R.id.tvMoralProgress) TextView tvMoralProgress;
    @Bind(R.id.tvEnergy) TextView tvEnergy;
    @Bind(R.id.tvEnergyProgress) TextView tvEnergyProgress;
    @Bind(R.id.tvStadium) TextView tvStadium;
    @Bind(R.id.tvInterStars) TextView tvInterStars;
    @Bind(R.id.tvPosition) TextView tvPosition;
    @Bind(R.id.tvOpponentEnergyProgress) TextView tvOpponentEnergyProgress;
    @Bind(R.id.tvOpponentInterStars) TextView tvOpponentInterStars;
    @Bind(R.id.tvOpponentStadium) TextView tvOpponentStadium;
    @Bind(R.id.tvOpponentPosition) TextView tvOpponentPosition;
    @Bind(R.id.tvOpponentTeamStars) TextView tvOpponentTeamStars;
    @Bind(R.id.tvOpponentTeamLeagueNo) TextView tvOpponentTeamLeagueNo;
    @Bind(R.id.tvOpponentTeamCupNo) TextView tvOpponentTeamCupNo;
    @Bind(R.id.tvOpponentTeamCLNo) TextView tvOpponentTeamCLNo;
    @Bind(R.id.tvMyTeamLeagueNo) TextView tvMyTeamLeagueNo;
    @Bind(R.id.tvMyTeamCupNo) TextView tvMyTeamCupNo;
    @Bind(R.id.tvMyTeamCLNo) TextView tvMyTeamCLNo;
    @Bind(R.id.tvWinPercentage)TextView tvWinPercentage;
    @Bind(R.id.tvVictories)TextView tvVictories;
    @Bind(R.id.tvStarts)TextView tvStarts;
    @Bind(R.id.tvOpponentWinPercentage)TextView tvOpponentWinPercentage;
    @Bind(R.id.tvOpponentVictories)TextView tvOpponentVictories;
    @Bind(R.id.tvTotal)TextView tvTotal;
    @Bind(R.id.tvOpponentTotal)TextView tvOpponentTotal;
    @Bind(R.id.tvCreditsWon)TextView tvCreditsWon;
    @Bind(R.id.tvOpponentCreditsWon)TextView tvOpponentCreditsWon;
    @Bind(R.id.llMyTeamStars) LinearLayout llMyTeamStars;
    @Bind(R.id.llOpponentTeamStars) LinearLayout llOpponentTeamStars;
    @Bind(R.id.llMoralProgress) MagicProgressBar llMoralProgress;
    @Bind(R.id.llEnergyProgress) MagicProgressBar llEnergyProgress;
    @Bind(R.id.llOpponentMoralProgress) MagicProgressBar llOpponentMoralProgress;
    @Bind(R.id.llOpponentEnergyProgress) MagicProgressBar llOpponentEnergyProgress;
    /**
     * Screen size from onCreate; addingStarsRanking sizes its star icons from widthPixels and the
     * settings popup takes it too, so it must be set before either runs.
     */
    private DisplayMetrics metrics;
    @Bind(R.id.ivSettings) ImageView ivSettings;
    @Bind(R.id.tvCredits)TextView tvCredits;
    @Bind(R.id.tvBankMoney)TextView tvBankMoney;
    @Bind(R.id.ivMoney) ImageView ivMoney;
    @Bind(R.id.ivMoral)ImageView ivMoral;
    private NextMatch nextMatch;
    @Bind(R.id.llTryAgain)LinearLayout llTryAgain;
    @Bind(R.id.rl_match_in_progress)RelativeLayout rlMatchInProgress;
    @Bind(R.id.one_one_forbidden_notice)TextView tvOneOneForbiddenNotice;
    @Bind(R.id.tvTime)TextView tvHeaderTime;
    @Bind(R.id.forbidden_icon)ImageView ivForbiddenIcon;
    @Bind(R.id.iv_go)ImageView ivGo;
    @Bind(R.id.ivMatchGo)ImageView ivMatchGo;
    @Bind(R.id.forbidden_text)TextView tvForbiddenText;
    @Bind(R.id.llTimer)LinearLayout llTimer;
    @Bind(R.id.tvTimer)TextView tvTimer;
    @Bind(R.id.tvClubName)TextView tvClubName;
    @Bind(R.id.tvManagerName)TextView tvManagerName;
    @Bind(R.id.ivMatchType)ImageView ivMatchType;
    @Bind(R.id.tvMatchTimer)TextView tvMatchTimer;
    @Bind(R.id.ivOpponentTeamCountry)ImageView ivOpponentTeamCountry;
    @Bind(R.id.tvNewMessages) TextView tvNewMessages;
    @Bind(R.id.tvDay)TextView tvDay;
    @Bind(R.id.llMatchTimeDate)LinearLayout llMatchTimeDate;
    /**
     * Maps a country short code to its display name, filled once by initCountries and read when
     * labelling either team's country.
     */
    private HashMap<String, String> countryMap;
    private OneOnOneResponse oneResponse;
    @Bind(R.id.rlVs)RelativeLayout rlVs;
    /**
     * Stroke width in pixels for the white ring around opponent photos, chosen by
     * setBorderToProfileOpponentImage from the screen density.
     */
    private int borderOnProfileImage;
    private boolean matchInProgress;
    /**
     * Which request the Retry panel repeats: 1 reloads the screen details, 2 repeats the opponent
     * search, and any other value (0 at start) only hides the panel.
     */
    private int whichApiCallCanRetry;
    private boolean matchScheduled;
    @Bind(R.id.tvloading)TextView tvLoading;
    @Bind(R.id.rlNextMatchInfoWithoutType) RelativeLayout rlNextMatchDataInfoContainer;
    private MatchManager matchManager;
    @Bind(R.id.rl_retry) RelativeLayout rlRetry;


    /**
     * The socket address can be overridden with the ws.socket system property; otherwise the
     * built-in default is used.
     */
    final String socketUri = System.getProperty("ws.socket", "ws://transfer.game.example");


    /**
     * One connection object serves every search; findOpponent connects it only when it is not
     * already connected, and socketDissconnect closes it.
     */
    private final WampConnection connection = new WampConnection();
    private Wamp.ConnectionHandler socketHandler = new OneOnOneSocket();



    /**
     * Ticker whose callback is this activity's onTick; started and stopped across the lifecycle
     * and by the forbidden-cooldown logic.
     */
    private Counter counter;
    /**
     * Topic returned by the last search; it must be set before the socket opens, because
     * OneOnOneSocket.onOpen builds the subscription name from it.
     */
    private String topic;
    /**
     * Caps how long a socket search waits for an opponent; null when no wait is running.
     */
    private CountDownTimer timerForWaiting = null;
    private FragmentTransaction ft;
    /**
     * Countdown to a match that is scheduled or in progress, created only in onCreate; when
     * non-null it takes priority over cnt in onTick.
     */
    private FriendlyMatchActivity.FriendlyMatchTimer cntMatch;
    /**
     * Cooldown while one-on-one is forbidden, created by showForbidden.
     */
    private ForbiddenCountdown cnt;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built only when Utils.checkVersions returns false; otherwise no layout is
        // set or bound.
        if (!Utils.checkVersions(this, getClass())) {
            setContentView(R.layout.activity_one_on_one);
            ButterKnife.bind(this);
            counter = new Counter(this);
            // MatchManager must exist before the check below, since fillNextMatch is where it is
            // created.
            fillNextMatch();
            metrics = Utils.getScreenSize(this);
            // With no match scheduled or running, the normal screen is loaded from the server;
            // otherwise the not-available panel is shown with a countdown to the match.
            if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
                Utils.increaseClickAreaFor(ivBack, 170);
                tvLoading.setText(R.string.loading_one_on_one);
                initCountries();
                getOneOnOneDetails();
                RateManager.INSTANCE.updateRating("oneonone");
            } else {
                showNotAvailable();
                cntMatch = new FriendlyMatchActivity.FriendlyMatchTimer();
                // match_time is parsed as a whole number, so a non-numeric value throws
                // NumberFormatException; the target sits 10 units before it.
                cntMatch.setTarget(Long.parseLong(nextMatch.getMatch_time()) - 10);
                counter.start();
            }
        }
    }

    @Override
    public String getScreenName() {
        return "One on One";
    }

    @Override
    public void onResume() {
        // Fades the current theme out and crossfades to the background loop used on this screen.
        SoundUtils.getInstance().fadeOutTheme();
        SoundUtils.getInstance().crossFadeToTheme(R.raw.backgroundloop, this);

        // Sticky registration makes EventBus deliver the latest sticky event of each handled type
        // (for example a network cancel posted while paused) as soon as the screen comes back.
        EventBus.getDefault().registerSticky(this);
        super.onResume();
        fillFooter();


        if (matchManager != null) {
            // The old manager's timer is cancelled before fillNextMatch replaces the manager, so
            // no orphaned timer keeps running.
            matchManager.cancelTimer();
        }
        fillNextMatch();
        // Same choice as in onCreate, made again because the match state may have changed while
        // the screen was away.
        if(!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()){
            isClickActive = false;
            counter.start();
        }else{
            showNotAvailable();
            // Stopping before starting restarts the ticker from a clean state.
            counter.stop();
            counter.start();
        }


    }

    @Override
    protected void onPause() {
        SoundUtils.getInstance().stopTheme();
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Counterpart of onResume: timers and the EventBus subscription do not outlive the visible
        // screen.
        matchManager.cancelTimer();
        counter.stop();
    }

    @Override
    protected void onDestroy() {
        // Only the match countdown is cancelled here; the wait timer is stopped through
        // stopTimerForWaiting.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds countryMap from the stored config; if two entries share a short code, the later one
     * wins because HashMap.put overwrites.
     */
    private void initCountries(){
        Config config = WSPref.GENERAL.getConfig();
        countryMap = new HashMap<>();
        for(int i = 0; i < config.getCountries().size(); i++){
            countryMap.put(config.getCountries().get(i).getShort_code(), config.getCountries().get(i).getCountry_name());
        }
    }

    @OnClick(R.id.ivMatchGo)
    void onMatchGoClick(){
        // Opens the live match screen from the blinking go button that onTick shows once the match
        // is in progress.
        SoundUtils.getInstance().playSound(R.raw.whistlebutton, ivMatchGo);
        Intent intent = new Intent(getApplicationContext(), MatchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ivHelp)
    public void onHelpClick(){
        // The help dialog opens only when the nudge animation ends, so the sound plays first and
        // the dialog follows.
        ObjectAnimator animator = Utils.nudgeViews2(ivHelp);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                SoundUtils.getInstance().playSound(R.raw.choose, OneOnOneActivity.this.getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Utils.showHelpDialog(OneOnOneActivity.this, "ONE ON ONE");
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    /**
     * Refreshes the footer counters from stored preferences; the inbox badge is shown only for a
     * positive unread count and is hidden at 0.
     */
    @Override
    protected void fillFooter() {
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));

        // Bank money is stored as text and parsed as a double before formatting, with "0" as the
        // fallback value.
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));

        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));

        if( WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0){
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        }else{
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces matchManager with a new instance bound to the header views and reads the next match
     * from it; callers that already had a manager cancel its timer first.
     */
    private void fillNextMatch(){
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
        nextMatch = matchManager.getMathcData();
    }

    @OnClick(R.id.btnPlay)
    void onPlayClick() {
        SoundUtils.getInstance().playSound(R.raw.whistlebutton, this);
        // A search costs 5 credits (see takeCreditsFromAccount), so at least 5 are needed;
        // otherwise the no-resources popup is shown. The stored value must be integer text or
        // parseInt throws.
        if(Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")) >= 5) {
            findOpponent();
        } else {
            Utils.showNoResourcesPopUp(this, 0);
        }
    }

    @OnClick(R.id.rl_retry) void onRetryClick(){
        // Repeats the request that last failed, as recorded in whichApiCallCanRetry, then hides
        // the retry panel.
        switch (whichApiCallCanRetry){
            case 1:
                getOneOnOneDetails();
                break;
            case 2:
                findOpponent();
                break;
        }
        rlNetworkRetry.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While the search socket is open, leaving needs confirmation; the back icon is tinted
        // white again because onBackClick tinted it grey before calling here.
        if(connection.isConnected()){
            ConfirmDialog.getInstance(getString(R.string.one_one_data_will_be_lost),
                    getString(R.string.confirm_heading)).show(getSupportFragmentManager().beginTransaction(), "DIALOG_CONFIRIM");
            ivBack.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
            return;
        }
        SoundUtils.getInstance().playSound(R.raw.back, this.getBaseContext());
        finish();
    }

    @OnClick(R.id.ivBack) void onBackClick(){
        // Back navigation waits for the nudge-and-tint animation to end and then runs the same
        // path as the system back key.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(OneOnOneActivity.this.ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onBackPressed();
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

    @OnClick(R.id.tvNewMessages)
    void showInboxDialog() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(this.getBaseContext());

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

    @OnClick(R.id.tvCredits)
    void showCreditsDialog() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(this.getBaseContext());

        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivCredits);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Opens the payment screen once the nudge animation ends.
                startActivity(new Intent(OneOnOneActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ivCredits.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivEnergy)
    void showEnergyBoostersDialog() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(this.getBaseContext());

        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivEnergy);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same pattern as the inbox: drop an existing dialog with this tag, add to the
                // back stack, then show a fresh one.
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
        Animation optionAnimation = WSAnimations.nudgeFooterItem(this.getBaseContext());

        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoral);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same single-instance dialog pattern, under the moralBoostersDialog tag.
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
        Animation optionAnimation = WSAnimations.nudgeFooterItem(this.getBaseContext());

        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoney);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same single-instance dialog pattern, under the moneyBoostersDialog tag.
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
        Animation optionAnimation = WSAnimations.nudgeFooterItem(this.getBaseContext());

        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivHealth);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same single-instance dialog pattern, under the healthBoostersDialog tag.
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
        WSAnimations.playOnClickAnimationImageVide(this.getBaseContext(), ivSettings);
        // The popup is built with the stored screen metrics and anchored directly under the
        // settings icon.
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    @OnClick(R.id.ivHomeTeam) void onHomeTeamClick(){
        ObjectAnimator animator = Utils.nudgeViews2(ivHomeTeam);
        final FragmentActivity activity = this;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The compare screen opens only for another manager: an empty stored id does
                // nothing, and the player's own id shows a toast instead.
                String homeId = WSPref.GENERAL.getPref().getString("home_manager_id");
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                if (!homeId.isEmpty()) {
                    if (!TextUtils.equals(homeId, userId)) {
                        Utils.showCompareScreen(activity, homeId);
                    } else {
                        Toast.makeText(getBaseContext(), R.string.no_compare_with_you_message,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }

    @OnClick(R.id.ivAwayTeam) void onAwayTeamClick(){
        ObjectAnimator animator = Utils.nudgeViews2(ivAwayTeam);
        final FragmentActivity activity = this;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Mirror of the home-team handler, using the stored away manager id.
                String awayId = WSPref.GENERAL.getPref().getString("away_manager_id");

                String userId = WSPref.GENERAL.getPref().getString("user_id");
                if (!awayId.isEmpty()) {
                    if (!TextUtils.equals(awayId, userId)) {
                        Utils.showCompareScreen(activity, awayId);
                    } else {
                        Toast.makeText(getBaseContext(), R.string.no_compare_with_you_message,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }


    /**
     * Hides the try-again row and the play panel, then runs the normal Play path, which checks
     * credits again.
     */
    @OnClick(R.id.btnTryAgain)void onTryAgainClick(){
        SoundUtils.getInstance().playSound(R.raw.whistlebutton, this);
        SoundUtils.getInstance().playTheme(R.raw.backgroundloop, this);
        setTryAgainVisible(false);
        setPlayPartVisible(false);
        onPlayClick();
    }

    /**
     * Resets the middle image to its idle look and goes back to the play panel without searching.
     */
    @OnClick(R.id.btnCancel)void onCancelClick(){
        SoundUtils.getInstance().playSound(R.raw.back, this);
        SoundUtils.getInstance().playTheme(R.raw.backgroundloop, this);
        ivVs.setImageResource(R.drawable.oneonone_transparent);
        setTryAgainVisible(false);
        setPlayPartVisible(true);
    }

    /**
     * Shows either the full-screen loading view or the main container, never both.
     */
    private void setInitLoading(boolean visible){
        if(visible){
            container.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }else{
            container.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The play panel and the opponent panel are mutually exclusive; searching or showing an
     * opponent uses the opponent panel.
     */
    private void setPlayPartVisible(boolean visible){
        if(visible){
            playContainer.setVisibility(View.VISIBLE);
            managerContainer.setVisibility(View.GONE);
        }else{
            playContainer.setVisibility(View.GONE);
            managerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each view's layout space, so the area does not shift when
     * the try-again row and the VS badge swap.
     */
    private void setTryAgainVisible(boolean visible){
        if(visible){
            llTryAgain.setVisibility(View.VISIBLE);
            rlVs.setVisibility(View.INVISIBLE);
        }else{
            llTryAgain.setVisibility(View.INVISIBLE);
            rlVs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a countdown to the next match saved in preferences (refreshNextMatch stores it just
     * before), or the VS badge when hidden or when nothing is stored.
     */
    private void setTimerVisible(boolean visible){
        NextMatch nextMatch = WSPref.GENERAL.getNextMatchData();
        if(visible == true && nextMatch != null){

            long matchTimeInMiliseconds = nextMatch.getMatchTimeInMiliseconds();
            DateTime matchTime = new DateTime(matchTimeInMiliseconds);
            DateTime currentTime = new DateTime();
            long curLong = currentTime.getMillis();
            long matchLong = matchTime.getMillis();
            // Milliseconds left until the match; for a match 30 minutes away this is 1,800,000,
            // and setupTimer then counts down from 1,790,000.
            long razlika = matchLong - curLong;
            Log.d("OneOnOneNextMatch", "CurTime: " + curLong + " MatchTime: " + matchLong + " razlika je: " + razlika);
            setupTimer(razlika);
            rlTimeContainer.setVisibility(View.VISIBLE);
            ivVs.setVisibility(View.INVISIBLE);
        }else{
            rlTimeContainer.setVisibility(View.INVISIBLE);
            ivVs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the wait for a socket event; for a wait time of 30 seconds the timer runs 30,000 ms.
     * If it finishes first, no opponent arrived: music stops, the unmatched sound plays,
     * animations stop, the socket closes and Try Again is offered.
     */
    private void startTimerForWaiting(long timeInSec){
        timerForWaiting = new CountDownTimer(timeInSec*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                SoundUtils.getInstance().stopTheme();
                SoundUtils.getInstance().playSound(R.raw.unmatched, OneOnOneActivity.this);
                stopRotateAnimation();
                stopImagesAnimation();
                socketDissconnect();
                setTryAgainVisible(true);
                // Cleared so stopTimerForWaiting sees that no wait is running.
                timerForWaiting = null;
            }
        };

        timerForWaiting.start();
    }

    /**
     * Cancels a running wait so its onFinish cannot report "unmatched" after an opponent has been
     * found or the search was abandoned; does nothing when no wait is running.
     */
    private void stopTimerForWaiting(){
        if(timerForWaiting != null){
            timerForWaiting.cancel();
            timerForWaiting = null;
        }
    }

    /**
     * While waiting, cycles nine rounded placeholder faces in the opponent slot: 60 ms each with
     * no crossfade, so one loop takes 540 ms. The border width is computed first because every
     * placeholder uses it.
     */
    private void startImagesAnimation(){
        setBorderToProfileOpponentImage();
        Bitmap bitmap1 = getRoundedBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.one_one_image_01), borderOnProfileImage).getBitmap();
        Bitmap bitmap2 = getRoundedBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.one_one_image_02), borderOnProfileImage).getBitmap();
        Bitmap bitmap3 = getRoundedBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.one_one_image_03), borderOnProfileImage).getBitmap();
        Bitmap bitmap4 = getRoundedBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.one_one_image_04), borderOnProfileImage).getBitmap();
        Bitmap bitmap5 = getRoundedBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.one_one_image_05), borderOnProfileImage).getBitmap();
        Bitmap bitmap6 = getRoundedBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.one_one_image_06), borderOnProfileImage).getBitmap();
        Bitmap bitmap7 = getRoundedBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.one_one_image_07), borderOnProfileImage).getBitmap();
        Bitmap bitmap8 = getRoundedBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.one_one_image_08), borderOnProfileImage).getBitmap();
        Bitmap bitmap9 = getRoundedBitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.one_one_image_09), borderOnProfileImage).getBitmap();
        Bitmap[] bitmaps = {bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7, bitmap8, bitmap9};
        ivOpponentPhoto.setImageBitmaps(bitmaps);
        ivOpponentPhoto.setLoop(true);
        ivOpponentPhoto.setTransitionDurationMillis(0);
        ivOpponentPhoto.setStillImageDurationMillis(60);
        ivOpponentPhoto.start();
    }

    private void stopImagesAnimation(){
        // Pausing freezes the current placeholder; fillOpponentData later puts the real photo into
        // the same view.
        ivOpponentPhoto.pause();

    }

    /**
     * Picks a ring width from the exact screen density: 1.0 gives 2, 1.5 gives 4, 2.0 gives 6, 3.0
     * gives 7, 4.0 gives 12, and any other value gives 1.
     */
    private void setBorderToProfileOpponentImage(){
        double density = Utils.getDensity(this);
        if(density == 1.0){
            borderOnProfileImage = 2;
        }else if(density == 1.5){
            borderOnProfileImage = 4;
        }else if(density == 2.0){
            borderOnProfileImage = 6;
        }else if(density == 3.0){
            borderOnProfileImage = 7;
        }else if(density == 4.0){
            borderOnProfileImage = 12;
        }else{
            borderOnProfileImage = 1;
        }
    }


    @NonNull
    public RoundedBitmapDrawable getRoundedBitmapDrawable(Bitmap srcBitmap, int borderWidth) {
        int srcBitmapWidth = srcBitmap.getWidth();
        int srcBitmapHeight = srcBitmap.getHeight();
        Bitmap dstBitmap = Bitmap.createBitmap(srcBitmapWidth, srcBitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);

        // Clears the new bitmap to fully transparent, so pixels outside the mask stay empty.
        canvas.drawARGB(0, 0, 0, 0);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        final Rect rect = new Rect(0, 0, srcBitmapWidth, srcBitmapHeight);
        final RectF rectF = new RectF(rect);

        canvas.drawRoundRect(rectF, 100, 100, paint);

        // SRC_IN keeps source pixels only where the rounded rectangle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, rect, rect, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(Color.WHITE);
        // The circle is centred on the stroke's midline, so half of the stroke width lies outside
        // the bitmap and is clipped.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getWidth() / 2, paint);

        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), dstBitmap);
        roundedBitmapDrawable.setCircular(true);
        roundedBitmapDrawable.setAntiAlias(true);

        return roundedBitmapDrawable;
    }

    /**
     * Restarts the match countdown, ending 10 seconds before the given time; a value at or below
     * 10,000 ms leaves no time, and CountDownTimer then calls onFinish straight away.
     */
    private void setupTimer(long timeinMiliseconds){
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeinMiliseconds - 10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // For 3,725,000 ms left: 3,725 s gives 1 hour, 62 % 60 = 2 minutes and 5 seconds,
                // shown as "01:", "02:" and "05".
                mDisplayHours = (int) (millisUntilFinished / 1000 / 3600);
                mDisplayMinutes = (int) ((millisUntilFinished / 1000) / 60 % 60);
                mDisplaySeconds = (int) ((millisUntilFinished / 1000) % 60);
                if(mDisplayHours < 10){
                    tvTimerHours.setText("0"+Integer.toString(mDisplayHours) + ":");
                }else{
                    tvTimerHours.setText(Integer.toString(mDisplayHours) + ":");
                }

                if(mDisplayMinutes < 10){
                    tvTimerMinutes.setText("0"+Integer.toString(mDisplayMinutes) + ":");
                }else{
                    tvTimerMinutes.setText(Integer.toString(mDisplayMinutes) + ":");
                }


                if(mDisplaySeconds < 10){
                    tvTimerSeconds.setText("0"+Integer.toString(mDisplaySeconds));
                }else{
                    tvTimerSeconds.setText(Integer.toString(mDisplaySeconds));
                }

            }

            @Override
            public void onFinish() {

                // At the end, the countdown and VS badge give way to the go image.
                ivGoo.setVisibility(View.VISIBLE);
                ivVs.setVisibility(View.GONE);
                rlTimeContainer.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Deducts the 5-credit search cost from the stored credit count and refreshes the footer, for
     * example 12 becomes 7; it is called only after the server has confirmed an opponent.
     */
    private void takeCreditsFromAccount(){
        int tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        tokens -= 5;
        WSPref.GENERAL.getPref().putString("user_tokens", tokens+"");
        fillFooter();
    }

    /**
     * Stores the new next match, cancels the old manager's timer and rebuilds the manager so the
     * header shows the match just arranged.
     */
    private void refreshNextMatch(NextMatch next_match){
        WSPref.GENERAL.saveNextMatch(next_match);
        Log.d("OnoNM", "time: "+ next_match.getMatch_time());
        matchManager.cancelTimer();
        fillNextMatch();
    }

    // Getting opponent by sockets id
    private void getOpponent(String opponentId, String oneId){
        // Second stage of a socket search: the opponent id and match id from the socket event are
        // sent back to fetch full details.
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        String clientType = "android";
        WSApp.getApi().getOpponent(userId, apiKey, clientType, opponentId, oneId, new retrofit.Callback<FindOpponentResponse>() {
            @Override
            public void success(FindOpponentResponse oneOnOneResponse, Response response) {
                // Same steps as the direct-match branch of findOpponent: charge credits, store the
                // match, show its countdown, fill the opponent card.
                takeCreditsFromAccount();
                refreshNextMatch(oneOnOneResponse.getNext_match());
                setTimerVisible(true);
                fillOpponentData(oneOnOneResponse);

            }

            @Override
            public void failure(RetrofitError error) {
                // whichApiCallCanRetry is not changed here, so Retry repeats whichever call last
                // recorded a value.
                Utils.handleErrorResponse(error.getLocalizedMessage(), OneOnOneActivity.this, container, rlLoading, rlNetworkRetry);
            }
        });
    }

    private void findOpponent(){
        // Prepares the search view: opponent panel, spinning circles and dash placeholders in
        // place of any previous opponent.
        setPlayPartVisible(false);
        startRotateAnimation();
        emptyOpponentData();
        SoundUtils.getInstance().playSound(R.raw.search, this);
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        String clientType = "android";
        WSApp.getApi().findOpponent(userId, apiKey, clientType, new retrofit.Callback<FindOpponentResponse>() {
            @Override
            public void success(FindOpponentResponse findOpponentResponse, Response response) {
                // Stored before connecting, because the socket handler subscribes using this topic
                // once the connection opens.
                topic = findOpponentResponse.getTopic();
                // With sockets, the server has no opponent yet: join the socket, hide any
                // countdown and wait up to the returned wait time. Otherwise the response already
                // holds the opponent and the next match.
                if(findOpponentResponse.isSockets()){
                    if(!connection.isConnected()){
                        Log.d("test", "Connect to socket");
                        connection.connect(socketUri,socketHandler);
                    }
                    setTimerVisible(false);

                    startTimerForWaiting(findOpponentResponse.getWait_time());
                    startImagesAnimation();
                }else{
                    SoundUtils.getInstance().stopTheme();
                    SoundUtils.getInstance().playSound(R.raw.matched, OneOnOneActivity.this);
                    refreshNextMatch(findOpponentResponse.getNext_match());
                    setTimerVisible(true);
                    takeCreditsFromAccount();
                    stopRotateAnimation();
                    fillOpponentData(findOpponentResponse);
                }


            }

            @Override
            public void failure(RetrofitError error) {
                // Recorded so the Retry panel repeats the search.
                whichApiCallCanRetry = 2;
                stopRotateAnimation();
                 Utils.handleErrorResponse(error.getLocalizedMessage(), OneOnOneActivity.this, container, rlLoading, rlNetworkRetry);
            }
        });
    }

    // Getting data for start screen of One on One
    private void getOneOnOneDetails(){
        // Loads the screen's starting data, with the loading overlay shown until the reply
        // arrives.
        setInitLoading(true);
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        String clientType = "android";

        WSApp.getApi().getOneOnOneDetails(userId, apiKey, clientType, new retrofit.Callback<OneOnOneResponse>() {
            @Override
            public void success(final OneOnOneResponse oneOnOneResponse, Response response) {
                setInitLoading(false);
                // An available screen with forbidden 0 shows the play panel; a non-zero forbidden
                // value is the cooldown in seconds and starts the ticker for it; an unavailable
                // reply shows the not-available panel.
                if(oneOnOneResponse.isAvailable()){
                    if(oneOnOneResponse.getForbidden() == 0) {
                        Picasso.with(OneOnOneActivity.this).load(R.drawable.background).into(ivBackground);
                        oneResponse = oneOnOneResponse;
                        setPlayPartVisible(true);
                        initOneOnOneData(oneResponse);
                        rlMatchInProgress.setVisibility(View.INVISIBLE);
                        container.setVisibility(View.VISIBLE);
                    }else {
                        counter.start();
                        showForbidden(oneOnOneResponse.getForbidden());
                    }
                }else{
                    showNotAvailable();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Recorded so the Retry panel repeats this details request.
                whichApiCallCanRetry = 1;
                Utils.handleErrorResponse(error.getLocalizedMessage(), OneOnOneActivity.this, container, rlLoading, rlNetworkRetry);
            }
        });
    }

    @Override
    public void onTick() {
        CountDownItem.setCurrent();
        if(cntMatch != null) {
            CountDownItem.RemainingTime remainingTimeMatch = cntMatch.getRemainingTime();
            // The visibility check makes the swap to the blinking go button happen once, on the
            // first tick after the match starts.
            if (matchManager.getIsMatchInProgress() && ivMatchGo.getVisibility() == View.GONE) {
                tvForbiddenText.setVisibility(View.INVISIBLE);
                tvStarts.setVisibility(View.INVISIBLE);
                llTimer.setVisibility(View.INVISIBLE);
                ivForbiddenIcon.setVisibility(View.INVISIBLE);
                tvMatchTimer.setVisibility(View.INVISIBLE);
                ivMatchGo.setVisibility(View.VISIBLE);
                startBlinkAnimation();
            }
            if (!matchManager.getIsMatchInProgress()){
                // If the match is no longer in progress while the go button is shown, the
                // countdown views return and the go button is hidden.
                if(ivMatchGo.getVisibility() == View.VISIBLE){

                    tvForbiddenText.setVisibility(View.VISIBLE);
                    tvStarts.setVisibility(View.VISIBLE);
                    llTimer.setVisibility(View.VISIBLE);
                    ivForbiddenIcon.setVisibility(View.VISIBLE);
                    tvMatchTimer.setVisibility(View.VISIBLE);
                    ivMatchGo.setVisibility(View.GONE);
                }
                // Zero-padded hours, minutes and seconds: 1 h 2 m 5 s shows as "01:02:05" in both
                // timer views.
                tvMatchTimer.setText(String.format("%1$02d:%2$02d:%3$02d",
                        remainingTimeMatch.getHours(), remainingTimeMatch.getMinutes(), remainingTimeMatch.getSeconds()));
                tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d",
                        remainingTimeMatch.getHours(), remainingTimeMatch.getMinutes(), remainingTimeMatch.getSeconds()));
            }
        }

        else if(cnt != null){
            CountDownItem.RemainingTime remainingTime = cnt.getRemainingTime();
            // Cooldown format with unit letters: 1 h 2 m 5 s shows as "01h 02m 05s".
            tvTimer.setText(String.format("%1$02d%2$s %3$02d%4$s %5$02d%6$s",
                    remainingTime.getHours(), "h" ,
                    remainingTime.getMinutes(), "m",
                    remainingTime.getSeconds(), "s"));
            // When the cooldown reaches zero, ticking stops and the details are requested again,
            // which shows either the play panel or a new cooldown.
            if(remainingTime.getTotalSeconds() == 0){
                counter.stop();
                rlMatchInProgress.setVisibility(View.INVISIBLE);
                container.setVisibility(View.VISIBLE);
                getOneOnOneDetails();
            }
        }
    }

    /**
     * Shows the forbidden panel over the next-match header; forbidden is the cooldown in seconds,
     * so the target is in epoch seconds, for example now + 3600 for one hour.
     */
    private void showForbidden(long forbidden){
        setTeamsDetails(matchManager.getMathcData());
        rlMatchInProgress.setVisibility(View.VISIBLE);
        tvOneOneForbiddenNotice.setVisibility(View.VISIBLE);
        ivForbiddenIcon.setImageResource(R.drawable.oneonone);
        float density = getResources().getDisplayMetrics().density;
        // The icon is 100 dp converted to pixels with the display density, for example 200 px at
        // density 2.0.
        ivForbiddenIcon.getLayoutParams().width = (int) (100 * density);
        ivForbiddenIcon.getLayoutParams().height = (int) (100 * density);
        tvForbiddenText.setText(R.string.one_one_forbidden);
        container.setVisibility(View.INVISIBLE);
        tvTimer.setVisibility(View.VISIBLE);
        cnt = new ForbiddenCountdown();
        cnt.setTarget(System.currentTimeMillis() / 1000 + forbidden);
        CountDownItem.RemainingTime remainingTime = cnt.getRemainingTime();
        // The first value is written at once, so the panel does not stay blank until the next
        // tick.
        tvTimer.setText(String.format("%1$02d%2$s %3$02d%4$s %5$02d%6$s",
                remainingTime.getHours(), "h" ,
                remainingTime.getMinutes(), "m",
                remainingTime.getSeconds(), "s"));
    }

    /**
     * Panel shown while a match is scheduled, running or unavailable: a 50 dp icon, no timer and
     * no forbidden notice.
     */
    private void showNotAvailable(){
        setTeamsDetails(matchManager.getMathcData());
        rlMatchInProgress.setVisibility(View.VISIBLE);
        container.setVisibility(View.INVISIBLE);
        ivForbiddenIcon.setImageResource(R.drawable.forbidden_icon);
        float density = getResources().getDisplayMetrics().density;
        ivForbiddenIcon.getLayoutParams().width = (int) (50 * density);
        ivForbiddenIcon.getLayoutParams().height = (int) (50 * density);
        tvForbiddenText.setText(R.string.players_getting_match);
        tvTimer.setVisibility(View.GONE);
        tvOneOneForbiddenNotice.setVisibility(View.INVISIBLE);
    }


    /**
     * Fills the player's own card from the details response; the profile photo falls back to the
     * default image on load error and is skipped when no URL is given.
     */
    private void initOneOnOneData(OneOnOneResponse oneResponse){
        if(oneResponse.getDetails().getProfile_img() != null){
            Picasso.with(this).load(oneResponse.getDetails().getProfile_img()).error(R.drawable.profile).into(ivMyPhoto);
        }

        tvClubName.setText(oneResponse.getDetails().getFc_name());
        tvManagerName.setText(oneResponse.getDetails().getFull_name());
        Picasso.with(this).load("https://cdn.game.example/public/general/images/flags/" + oneResponse.getDetails().getCountry() + ".png").into(ivMyTeamCountry);
        Picasso.with(this).load(oneResponse.getDetails().getSign_image()).into(ivMySign);
        Picasso.with(this).load(oneResponse.getDetails().getJersey_image()).into(ivMyJersey);
        // Stars are shown as a whole number rounded down, for example 4.7 shows as "4".
        tvMyTeamStars.setText(""+ (int) Math.floor(oneResponse.getDetails().getAvg_stars()));
        tvMyTeamCountry.setText(countryMap.get(oneResponse.getDetails().getCountry()));
        // Moral and condition arrive as text: the label shows the truncated percent ("73.6" shows
        // "73%") while the bar gets the fraction 0.736.
        tvMoralProgress.setText((int) Double.parseDouble(oneResponse.getDetails().getAvg_moral()) + "%");
        tvEnergyProgress.setText((int) Double.parseDouble(oneResponse.getDetails().getAvg_condition()) + "%");
        tvStadium.setText(""+oneResponse.getDetails().getStadium_avg());
        tvInterStars.setText(""+oneResponse.getDetails().getInternational_stars());
        tvPosition.setText(""+oneResponse.getDetails().getLeague_position());
        tvMyTeamLeagueNo.setText("" + oneResponse.getDetails().getTrophies().getLeague());
        tvMyTeamCupNo.setText("" + oneResponse.getDetails().getTrophies().getCup());
        tvMyTeamCLNo.setText("" + oneResponse.getDetails().getTrophies().getChampions());
        tvWinPercentage.setText(oneResponse.getDetails().getMatch_stats().getWin_percentage() + "%");
        // Wins and total arrive as text, are parsed as longs and formatted with the money
        // formatter, so unparsable text throws NumberFormatException.
        tvVictories.setText(Utils.formatBankMoney(Long.parseLong(oneResponse.getDetails().getMatch_stats().getWins())));
        tvTotal.setText("/" + Utils.formatBankMoney(Long.parseLong(oneResponse.getDetails().getMatch_stats().getTotal())));
        tvCreditsWon.setText(""+oneResponse.getDetails().getMatch_stats().getCredits_won());
        Utils.nudgeAndColorItUp(ivCup, "#ffffff");
        Utils.nudgeAndColorItUp(ivChampions, "#ffffff");
        Utils.nudgeAndColorItUp(ivLeague, "#ffffff");
        int starsNo = (int) oneResponse.getDetails().getAvg_stars();
        // The cast truncates toward zero, so 4.7 average stars draws 4 icons.
        addingStarsRanking(starsNo, llMyTeamStars);

        llMoralProgress.setSmoothPercent(Float.parseFloat(oneResponse.getDetails().getAvg_moral()) / 100);
        llEnergyProgress.setSmoothPercent(Float.parseFloat(oneResponse.getDetails().getAvg_condition()) / 100);

    }

    @SuppressWarnings("UnusedAssignment")
    private void addingStarsRanking(int numberOfStars, LinearLayout container){
        // Clearing first keeps repeated calls from piling up stars.
        container.removeAllViews();
        ImageView iv = null;
        LinearLayout.LayoutParams layoutParams = null;
        switch(numberOfStars){
            case 1:
            case 2:
            case 3:
            case 4:
                for (int i = 0; i < numberOfStars; i++){
                    iv = new ImageView(this);
                    layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(this).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }
                break;
            case 5:
                for(int i = 0; i < 4; i++){
                    iv = new ImageView(this);
                    layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(this).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }
                iv = new ImageView(this);
                layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0 , 0);
                iv.setLayoutParams(layoutParams);
                Picasso.with(this).load(R.drawable.star_yellow).into(iv);
                container.addView(iv);
                break;
            case 6:
                for(int i = 0; i < 4; i++){
                    iv = new ImageView(this);
                    layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(this).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }
                iv = new ImageView(this);
                layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0 , 0);
                iv.setLayoutParams(layoutParams);
                Picasso.with(this).load(R.drawable.star_yellow).into(iv);
                container.addView(iv);

                iv = new ImageView(this);
                layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0 , 0);
                iv.setLayoutParams(layoutParams);
                Picasso.with(this).load(R.drawable.star_orange).into(iv);
                container.addView(iv);

                break;
            case 7:
                for(int i = 0; i < 4; i++){
                    iv = new ImageView(this);
                    layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(this).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }
                iv = new ImageView(this);
                layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0 , 0);
                iv.setLayoutParams(layoutParams);
                Picasso.with(this).load(R.drawable.star_yellow).into(iv);
                container.addView(iv);

                iv = new ImageView(this);
                layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0 , 0);
                iv.setLayoutParams(layoutParams);
                Picasso.with(this).load(R.drawable.star_orange).into(iv);
                container.addView(iv);

                iv = new ImageView(this);
                layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0 , 0);
                iv.setLayoutParams(layoutParams);
                Picasso.with(this).load(R.drawable.star_red).into(iv);
                container.addView(iv);
                break;
        }
    }

    /**
     * Spins the yellow and red circles in opposite directions, one full turn every 80 ms, until
     * stopRotateAnimation cancels them, and switches the middle image to the VS graphic.
     */
    private void startRotateAnimation(){

        yellowAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        yellowAnimation.setInterpolator(new LinearInterpolator());
        yellowAnimation.setRepeatCount(Animation.INFINITE);
        yellowAnimation.setDuration(80);

        redAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        redAnimation.setInterpolator(new LinearInterpolator());
        redAnimation.setRepeatCount(Animation.INFINITE);
        redAnimation.setDuration(80);

        ivRedCircle.startAnimation(redAnimation);
        ivYellowCircle.startAnimation(yellowAnimation);
        ivVs.setImageResource(R.drawable.vs);

    }

    private void stopRotateAnimation(){
        // Must run only after startRotateAnimation, since both animations are assigned there.
        yellowAnimation.cancel();
        redAnimation.cancel();
    }


    /**
     * Set true when a footer animation starts and back to false after a dialog is shown.
     */
    private boolean isClickActive = false;

    @Override
    public void onDialogClosed() {
        fillFooter();
    }

    /**
     * All seven MatchManagerInterface callbacks are empty; this screen reads match state through
     * getIsMatchScheduled and getIsMatchInProgress instead.
     */
    @Override
    public void setMatchisForFewDays(long matchTime) {}

    @Override
    public void setMatchStartForMinut(long matchTime) {}

    @Override
    public void setMatchStartForHourAndLess(long matchTime) {}

    @Override
    public void setMatchStartMinutes(long matchTime) {}

    @Override
    public void setMatchIsInProgress(long matchTime) {}

    @Override
    public void setMatchIsTomorow(long matchTime) {}

    @Override
    public void setMatchIsToday(long matchTime) {}

    /**
     * Cooldown item whose target is an epoch time in seconds, set by showForbidden; CountDownItem
     * derives the remaining time from it.
     */
    class ForbiddenCountdown extends CountDownItem {
        private long target;

        @Override
        public long getTarget() {
            return target;
        }

        @Override
        public void setTarget(long time) {
            target = time;
        }
    }


    /**
     * Socket callbacks for an opponent search: on open it subscribes to the search topic, and on
     * close it reports loss of network after a delay.
     */
    class OneOnOneSocket implements Wamp.ConnectionHandler {

        @Override
        public void onOpen() {
            // The topic name is "oneonone_" followed by the topic from the search reply; each
            // event received goes to parseEvent.
            connection.subscribe("oneonone_" + topic, Object.class, new Wamp.EventHandler() {
                @Override
                public void onEvent(String topicUri, Object event) {
                    parseEvent(event);
                }
            });
        }

        @Override
        public void onClose(final int code, String reason) {

            Log.d("sockettest", "onClose: " + code + " " + reason);

                // Waiting 3 seconds gives the app's internet flag time to update before the close
                // reason is judged.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Offline: the search is abandoned, the retry target is set to the search,
                        // and the play panel and a no-network dialog are shown. Online with a
                        // close code other than CLOSE_NORMAL: only a no-network dialog is shown. A
                        // normal close, such as from socketDissconnect, does nothing.
                        if(!WSApp.isConnectedToInternet) {
                            whichApiCallCanRetry = 2;
                            Log.d("test", "connection closed " + WSApp.isConnectedToInternet);
                            stopRotateAnimation();
                            stopImagesAnimation();
                            stopTimerForWaiting();
                            setPlayPartVisible(true);
                            Utils.createNoNetworkDialog(OneOnOneActivity.this);
                        }else if(code != CLOSE_NORMAL){
                            Utils.createNoNetworkDialog(OneOnOneActivity.this, 1, new NoNetworkConnectionDialog.Callback() {
                                @Override
                                public void onRetry(int errorCode) {
                                }
                            });
                        }
                    }
                }, 3000);
        }
    }


    /**
     * Closes the search socket when it is open; calling it with no open connection does nothing.
     */
    private void socketDissconnect(){
        if(connection.isConnected()){
            connection.disconnect();
            Log.d("test", "Disconnect from socket");
        }
    }

    private void parseEvent(Object event) {
        // The wait timer is stopped first so it cannot report "unmatched" once an event has
        // arrived; the socket is closed because one event is enough.
        stopTimerForWaiting();
        stopImagesAnimation();
        stopRotateAnimation();
        socketDissconnect();
        // The event payload is wrapped to read the opponent id and match id, which getOpponent
        // sends to the server.
        SocketOneOnOneEvent socketOneOnOneEvent = new SocketOneOnOneEvent(event);
        String opponentId = socketOneOnOneEvent.getOpponentId();
        String oneId = socketOneOnOneEvent.getOneOnOneId();
        getOpponent(opponentId, oneId);

    }

    /**
     * Fills the opponent card the same way initOneOnOneData fills the player's, and adds a
     * rounded, ringed version of the loaded photo.
     */
    private void fillOpponentData(final FindOpponentResponse oneOnOneResponse){
            if(oneOnOneResponse.getOpponent().getProfile_img() != null){
                Picasso.with(this).load(oneOnOneResponse.getOpponent().getProfile_img()).error(R.drawable.profile).into(ivOpponentPhoto, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Reads the loaded image back from the view, which must hold a
                        // BitmapDrawable here, and replaces it with a rounded copy.
                        setBorderToProfileOpponentImage();
                        Bitmap bitmap = ((BitmapDrawable) ivOpponentPhoto.getDrawable()).getBitmap();
                        // Integer division runs first: a width of 12 gives (12/8)*7 = 7, while 2,
                        // 4, 6 and 7 give 0, and a stroke width of 0 draws a hairline.
                        Bitmap bitmap2 =  getRoundedBitmapDrawable(bitmap, (borderOnProfileImage/8)*7).getBitmap();
                        ivOpponentPhoto.setImageBitmap(bitmap2);
                    }

                    @Override
                    public void onError() {
                        Log.d("test", "Error Picasso");
                    }
                });
            }

            tvOpponentClubName.setText(oneOnOneResponse.getOpponent().getFc_name());
            tvOpponentManagerName.setText(oneOnOneResponse.getOpponent().getFull_name());
            ivOpponentTeamCountry.setVisibility(View.VISIBLE);
            Picasso.with(this).load("https://cdn.game.example/public/general/images/flags/" + oneOnOneResponse.getOpponent().getCountry() + ".png").into(ivOpponentTeamCountry);
            Picasso.with(this).load(oneOnOneResponse.getOpponent().getSign_image()).into(ivOpponentSign);
            Picasso.with(this).load(oneOnOneResponse.getOpponent().getJersey_image()).into(ivOpponentJersey);
            tvOpponentTeamStars.setText(""+ (int) Math.floor(oneOnOneResponse.getOpponent().getAvg_stars()));
            // A country code missing from countryMap yields null, which TextView shows as empty
            // text.
            tvOpponentTeamCountry.setText(countryMap.get(oneOnOneResponse.getOpponent().getCountry()));
            tvOpponentMoralProgress.setText((int) Double.parseDouble(oneOnOneResponse.getOpponent().getAvg_moral()) + "%");
            tvOpponentEnergyProgress.setText((int) Double.parseDouble(oneOnOneResponse.getOpponent().getAvg_condition()) + "%");
            tvOpponentStadium.setText(""+oneOnOneResponse.getOpponent().getStadium_avg());
            tvOpponentInterStars.setText(""+oneOnOneResponse.getOpponent().getInternational_stars());
            tvOpponentPosition.setText(""+oneOnOneResponse.getOpponent().getLeague_position());
            tvOpponentTeamLeagueNo.setText("" + oneOnOneResponse.getOpponent().getTrophies().getLeague());
            tvOpponentTeamCupNo.setText("" + oneOnOneResponse.getOpponent().getTrophies().getCup());
            tvOpponentTeamCLNo.setText("" + oneOnOneResponse.getOpponent().getTrophies().getChampions());
            tvOpponentWinPercentage.setText(oneOnOneResponse.getOpponent().getMatch_stats().getWin_percentage() + "%");
            tvOpponentVictories.setText(Utils.formatBankMoney(Long.parseLong(oneOnOneResponse.getOpponent().getMatch_stats().getWins())));
            tvOpponentTotal.setText("/" + Utils.formatBankMoney(Long.parseLong(oneOnOneResponse.getOpponent().getMatch_stats().getTotal())));
            tvOpponentCreditsWon.setText("" + oneOnOneResponse.getOpponent().getMatch_stats().getCredits_won());
            Utils.nudgeAndColorItUp(ivOpponentCup, "#ffffff");
            Utils.nudgeAndColorItUp(ivOpponentChampions, "#ffffff");
            Utils.nudgeAndColorItUp(ivOpponentLeague, "#ffffff");
            int starsNo = (int) oneOnOneResponse.getOpponent().getAvg_stars();
            addingStarsRanking(starsNo, llOpponentTeamStars);

            llOpponentMoralProgress.setSmoothPercent(Float.parseFloat(oneOnOneResponse.getOpponent().getAvg_moral()) / 100);
            llOpponentEnergyProgress.setSmoothPercent(Float.parseFloat(oneOnOneResponse.getOpponent().getAvg_condition()) / 100);
    }

    /**
     * Resets the opponent card to dashes, template images and empty bars before a new search, so
     * the previous opponent is not shown.
     */
    private void emptyOpponentData(){
        tvOpponentClubName.setText("-");
        tvOpponentManagerName.setText("-");
        ivOpponentTeamCountry.setVisibility(View.INVISIBLE);
        Picasso.with(this).load(R.drawable.templatesign).into(ivOpponentSign);
        Picasso.with(this).load(R.drawable.templatejersey).into(ivOpponentJersey);
        tvOpponentTeamStars.setText("-");
        tvOpponentMoralProgress.setText("-%");
        tvOpponentEnergyProgress.setText("-%");
        tvOpponentStadium.setText("-");
        tvOpponentInterStars.setText("-");
        tvOpponentPosition.setText("-");
        tvOpponentTeamLeagueNo.setText("-");
        tvOpponentTeamCupNo.setText("-");
        tvOpponentTeamCLNo.setText("-");
        tvOpponentWinPercentage.setText("-%");
        tvOpponentVictories.setText("-");
        tvOpponentTotal.setText("/-");
        tvOpponentCreditsWon.setText("-");
        Utils.nudgeAndColorItUp(ivOpponentCup, "#ffffff");
        Utils.nudgeAndColorItUp(ivOpponentChampions, "#ffffff");
        Utils.nudgeAndColorItUp(ivOpponentLeague, "#ffffff");
        llOpponentTeamStars.removeAllViews();

        llOpponentMoralProgress.setSmoothPercent(0);
        llOpponentEnergyProgress.setSmoothPercent(0);

    }


    /**
     * A cancelled network request shows the retry panel unless a dialog is already on screen.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel){
        if(!BaseDialog.isDialogShown) {
            rlNetworkRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    /**
     * Ends an active search: closes the socket and stops the wait timer so it cannot fire later.
     */
    public void onEvent(EbusFinishOneOnOne ebusFinishOneOnOne){
        socketDissconnect();
        stopTimerForWaiting();
    }


    /**
     * Turns the background music on or off to follow the theme setting.
     */
    public void onEvent(EbusThemeSetting ebusThemeSetting){
        if(ebusThemeSetting.isOn()){
            SoundUtils.getInstance().playTheme(R.raw.backgroundloop, this);
        }else{
            SoundUtils.getInstance().fadeOutTheme();
        }
    }

    /**
     * Fills the home and away header rows from the next match; the manager-name views are given
     * the manager id values as they stand.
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

    private void startBlinkAnimation() {
            // Pulses the go button between 70% and full opacity, 200 ms each way after a 70 ms
            // offset, forever.
            Animation anim = new AlphaAnimation(0.7f, 1.0f);
            anim.setDuration(200); //You can manage the blinking time with this parameter
            anim.setStartOffset(70);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            ivMatchGo.startAnimation(anim);
    }
}
