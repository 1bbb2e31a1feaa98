/*
 * Runs the earn-credits screen, where the player signs one credit contract from a list read out of
 * the app config. The player also collects credits from win rewards, a rewarded video ad and
 * social sharing, and watches a countdown while a contract runs. Loading is chained:
 * getSignedCreditInfoAPI shows the loading panel and starts the countdown if a contract is active,
 * then calls getWinCreditsAPI, whose success builds the win list and reveals the content. Every
 * credit gain is written back into the "user_tokens" preference string and then displayed through
 * fillFooter. A static retry code plus lastPosition remember which failed call the retry panel
 * repeats, and EventBus delivery is live only between onResume and onPause.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.EarCreditsAdapter;
import com.garrevan.ws.adapters.WinCreditsAdapter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusRefreshDashboardNotifications;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.eventbus.EbusUnreadMessageCounter;
import com.garrevan.ws.models.ConnectFbResponse;
import com.garrevan.ws.models.Credit;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.ContractSigningResponse;
import com.garrevan.ws.web.responsemodels.CreditInfoResponse;
import com.garrevan.ws.web.responsemodels.WinCredit;
import com.garrevan.ws.web.responsemodels.WinCredits;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.PlayerMetaData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FlipInRightYAnimator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own listener for several roles: view clicks, dialog-close callbacks that redraw the
 * footer, match countdown callbacks from MatchManager, and ad lifecycle events from UnityAds.
 */
public class EarnCreditsActivity extends BaseActivity implements View.OnClickListener, OnDialogClosedListener, MatchManagerInterface, IUnityAdsListener {
    /**
     * Credits added to the local balance once the server accepts the like; it is also the number
     * initViews prints on the like row.
     */
    private static final int FB_LIKE_REWARD = 3;
    /**
     * Credits added locally once the server accepts the share; it is also the label initViews puts
     * on the share row.
     */
    private static final int TWITTER_REWARD = 3;
    /**
     * Set true when a footer icon's nudge animation starts and back to false once its dialog is
     * shown; onResume also resets it.
     */
    private boolean isClickActive = false;
    /**
     * Holds only the latest dialog transaction, because each footer handler overwrites it when it
     * begins a new one.
     */
    private FragmentTransaction ft;
    /**
     * Filled in init from the default display and later passed to the settings popup, so it must
     * be read before any popup is opened.
     */
    private DisplayMetrics metrics;
    private static final String TAG_EARN_CREDIT = "earncreditactivity";
    private static final String TAG_EARN_CREDIT_API = "creditretrofit";
    private EarCreditsAdapter creditsAdapter;
    private WinCreditsAdapter winCreditsAdapter;
    /**
     * Built from the config contracts and sorted by credit amount. The adapter reads this same
     * list, so each change to an item's selected or loading flag is followed by notifyItemChanged
     * for that index.
     */
    private ArrayList<Credit> credits;
    /**
     * Null until the first successful win-credits load; each later successful load replaces it
     * with a fresh list.
     */
    private ArrayList<WinCredit> winCredits;

    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManagerWinCredits;
    /**
     * True while a signed contract's countdown runs. While it is set, taps on contract rows only
     * play a sound, and the timer's onFinish clears it.
     */
    private boolean isCreditAactive = false;


    /**
     * Bound fields are package-private rather than private, because the binder class in this
     * package assigns them directly.
     */
    @Bind(R.id.ivCalendarWait)
    ImageView ivCalendarWait;
    @Bind(R.id.ivBuyCredits)
    ImageView ivBuyCredits;
    @Bind(R.id.ivHelp)
    ImageView ivHelp;
    @Bind(R.id.rvFacebookLike)
    RelativeLayout rvFacebookLike;
    @Bind(R.id.rvTwitter)
    RelativeLayout rvTwitter;
    @Bind(R.id.rvVideoAd)
    RelativeLayout rvVideoAd;


    @Bind(R.id.rv_win_credits)
    RecyclerView rvWinCredits;
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.iv_go)
    ImageView ivGo;
    @Bind(R.id.rl_match_in_progress)
    RelativeLayout rlMatchInProgress;
    @Bind(R.id.down_arrow)
    ImageView ivDownArrow;

    /**
     * Recreated on every onResume by fillNextMatch. onPause relies on that to cancel its timer,
     * and the refresh-next-match event reuses the same instance.
     */
    private MatchManager matchManager;
    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;
    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;
    @Bind(R.id.tvTime)
    TextView tvHeaderTime;
    @Bind(R.id.rl_timer_area)
    RelativeLayout rlTimerArea;
    @Bind(R.id.rv_credits)
    RecyclerView rvCredits;
    @Bind(R.id.fb_connect_layout)
    RelativeLayout fbConnectLayout;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_timer_days)
    TextView tvTimerDays;
    @Bind(R.id.tv_timer_hours)
    TextView tvTimerHours;
    @Bind(R.id.tv_timer_minutes)
    TextView tvTimerMinutes;
    @Bind(R.id.tv_timer_seconds)
    TextView tvTimerSeconds;
    @Bind(R.id.tvloading)
    TextView tvLoading;
    @Bind(R.id.tvEnergy)
    TextView tvEnergy;
    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.rvContractArea)
    PercentRelativeLayout contentContainer;
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;
    @Bind(R.id.rl_retry)
    RelativeLayout rlRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;
    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;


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
    /**
     * Day, hour, minute and second parts of the remaining contract time, rewritten on each tick of
     * the countdown.
     */
    private int mDisplaySeconds;
    private int mDisplayMinutes;
    private int mDisplayHours;
    private int mDisplayDays;
    /**
     * At most one countdown runs at a time, because startTimer cancels any previous one. onPause
     * cancels it without restarting, and it returns when the reload in onResume finds the contract
     * still active.
     */
    private CountDownTimer timer;
    /**
     * Static, so it is shared across instances: 1 means the contract-info load failed and 2 means
     * signing failed. Its starting value of 0 makes retry do nothing except hide the panel.
     */
    private static int whichApiCallCanRetry;
    /**
     * Row index of the contract whose signing failed, which retry passes back to signContractApi.
     */
    private int lastPosition;
    /**
     * Created fresh by each fbLogin and null before the first one, which is why onActivityResult
     * checks it before forwarding.
     */
    private CallbackManager callbackManager;
    /**
     * Tells the two login rounds apart. It is false during the read-permission login, so that
     * login's success runs fbConnect. It is true once fbConnect asks for publish permission, so
     * that second login's success is ignored.
     */
    private boolean publishPermRequested;
    Animation anim;

    /**
     * Fade animation for the down arrow. It is started on resume and restarted by the scroll
     * listener when the list comes back near the top.
     */
    Animation anim2;
    /**
     * Credits shown for and granted by a watched ad; it stays at 1 until getWinCreditsAPI replaces
     * it with the server's ad credit value.
     */
    private int videoAdsReward = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only when Utils.checkVersions returns false; otherwise the activity is left
        // with no content view and no bound fields.
        if (!Utils.checkVersions(this, getClass())) {
            setContentView(R.layout.activity_earn_credit);
            // Binding must come after setContentView, which inflates the views, and before init,
            // which reads the bound fields.
            ButterKnife.bind(this);
            init();
            // Starts the load chain that ends in getWinCreditsAPI. onResume, which follows
            // onCreate, starts the chain again.
            getSignedCreditInfoAPI();
            Utils.increaseClickAreaFor(ivBack, 170);
            RateManager.INSTANCE.updateRating("credits");

            anim = AnimationUtils.loadAnimation(this, R.anim.arrow_right_fade);
            anim2 = AnimationUtils.loadAnimation(this, R.anim.arrow_down_fade);

            // setListener is a static call on UnityAds, so registering here lets onUnityAdsReady
            // and onUnityAdsFinish reach this screen. onResume repeats the call, which restores
            // this screen as listener after any other screen has set its own. checkUnityAds then
            // hides the ad row if no ad is ready yet.
            UnityAds.setListener(this);
            checkUnityAds();

            // A true "tutorial" extra opens the credits tutorial dialog on top of the screen; a
            // missing extra reads as false.
            if(getIntent() != null && getIntent().getExtras() != null){
               boolean showTuttial = getIntent().getExtras().getBoolean("tutorial");
                if(showTuttial)
                    Utils.showTutorialCreditsDialog(this);
            }

        }
    }


    /**
     * Each of the three reward rows is the same included layout, so its parts are found by id
     * inside the row. The labels start from the current reward values and are overwritten when
     * server values arrive. The day counters start empty, and each collect button gets its own
     * listener.
     */
    private void initViews() {

        Picasso.with(this).load(R.drawable.credits_videoad).into(((ImageView)rvVideoAd.findViewById(R.id.ivIcon)));
        Picasso.with(this).load(R.drawable.credtis_facebook).into(((ImageView)rvFacebookLike.findViewById(R.id.ivIcon)));
        Picasso.with(this).load(R.drawable.credtis_twitter).into(((ImageView)rvTwitter.findViewById(R.id.ivIcon)));
        ((TextView)rvVideoAd.findViewById(R.id.tvCreditsValue)).setText(Integer.toString(videoAdsReward));
        ((TextView)rvFacebookLike.findViewById(R.id.tvCreditsValue)).setText(Integer.toString(FB_LIKE_REWARD));
        ((TextView)rvTwitter.findViewById(R.id.tvCreditsValue)).setText(Integer.toString(TWITTER_REWARD));
        ((TextView)rvVideoAd.findViewById(R.id.tvDayCounter)).setText("");
        ((TextView)rvFacebookLike.findViewById(R.id.tvDayCounter)).setText("");
        ((TextView)rvTwitter.findViewById(R.id.tvDayCounter)).setText("");


        ((LinearLayout)rvVideoAd.findViewById(R.id.llCollectButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Collecting the ad reward is purely local: the row flips back to its counter and
                // addCredit updates the stored balance. Because the collect holder is now gone,
                // checkUnityAds hides the row unless another ad is ready.
                SoundUtils.getInstance().playSound(R.raw.collect_credits, getBaseContext());
                rvVideoAd.findViewById(R.id.tvDayCounter).setVisibility(View.VISIBLE);
                rvVideoAd.findViewById(R.id.llCollectHolder).setVisibility(View.GONE);
                addCredit(videoAdsReward);

                checkUnityAds();

            }
        });



        ((LinearLayout)rvFacebookLike.findViewById(R.id.llCollectButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundUtils.getInstance().playSound(R.raw.collect_credits, getBaseContext());
                    // The server is told first, and credits are granted only on success. On
                    // failure nothing changes, so the collect button stays for another try.
                    WSApp.getApi().setSocialLike(WSPref.GENERAL.getPref().getString("user_id")
                            , WSPref.GENERAL.getPref().getString("user_api_key")
                            ,"android"
                            ,"fb"
                           , new Callback<Object>() {
                        @Override
                        public void success(Object o, Response response) {

                            rvFacebookLike.findViewById(R.id.tvDayCounter).setVisibility(View.VISIBLE);
                            rvFacebookLike.findViewById(R.id.llCollectHolder).setVisibility(View.GONE);

                            // Hiding the whole row prevents a second claim on this screen. On
                            // reload, getWinCreditsAPI keeps it hidden while the server's fb
                            // reward flag is 1.
                            rvFacebookLike.setVisibility(View.GONE);

                            addCredit(FB_LIKE_REWARD);

                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });




            }
        });
        ((LinearLayout)rvTwitter.findViewById(R.id.llCollectButton)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SoundUtils.getInstance().playSound(R.raw.collect_credits, getBaseContext());

                    WSApp.getApi().setSocialLike(WSPref.GENERAL.getPref().getString("user_id")
                            , WSPref.GENERAL.getPref().getString("user_api_key")
                            ,"android"
                            ,"tw"
                            ,new Callback<Object>() {
                        @Override
                        public void success(Object o, Response response) {
                            rvTwitter.findViewById(R.id.tvDayCounter).setVisibility(View.VISIBLE);
                            rvTwitter.findViewById(R.id.llCollectHolder).setVisibility(View.GONE);

                            // As with the like row, the row disappears after a successful claim,
                            // and the server's tw flag keeps it hidden on the next reload.
                            rvTwitter.setVisibility(View.GONE);

                            addCredit(TWITTER_REWARD);

                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });



            }
        });



    }

    /**
     * Called at start, after collecting, on resume through the listener and on each ad ready or
     * finish event, so the row tracks both ad availability and a pending reward.
     */
    private void checkUnityAds() {
        boolean isReady = UnityAds.isReady();
        // keep the video ad row visible while a reward is still waiting to be collected
        if(rvVideoAd.findViewById(R.id.llCollectHolder).getVisibility() ==View.VISIBLE | isReady)
            rvVideoAd.setVisibility(View.VISIBLE);
        else
            rvVideoAd.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return "Earn credits";
    }

    @Override
    public void onResume() {

        super.onResume();
        // Registration is sticky, so the last sticky event of each subscribed type is delivered
        // right away; onPause undoes it.
        EventBus.getDefault().registerSticky(this);
        fillFooter();
        fillNextMatch();
        SoundUtils.getInstance().fadeOutTheme();
        isClickActive = false;
        ivDownArrow.startAnimation(anim2);
        // Reloads contract and win data on every return to the screen, which also restarts the
        // countdown that onPause cancelled.
        getSignedCreditInfoAPI();

        UnityAds.setListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Stops both countdowns while paused. matchManager is non-null here because onResume
        // created it before any pause could happen.
        matchManager.cancelTimer();
        if (timer != null) {
            timer.cancel();
        }

    }







    /**
     * Returns the fixed page address that onFacebookLikeClick opens through a view intent.
     */
    public String getFacebookPageURL(Context context) {
        String FACEBOOK_PAGE_ID = "ExampleGamePage";
        String FACEBOOK_URL = "https://www.facebook.com/" + FACEBOOK_PAGE_ID;
            context.getPackageManager();
            return FACEBOOK_URL;
        }

    @OnClick(R.id.rvVideoAd)
    public void onVideoAdClick(){

        // The nudge animation runs first and the ad starts in onAnimationEnd. If no ad is ready by
        // then, the tap only plays the sound and the nudge.
        ObjectAnimator objectAnimator = Utils.nudgeViews3(rvVideoAd);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, rvVideoAd);

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if(UnityAds.isReady())
                {
                    // Switches to the loading panel before the ad plays. The content only comes
                    // back when a later getWinCreditsAPI success calls setInitLoading(true).
                    setInitLoading(false);


                    // Stores the player's user_id as the ad SDK's server id and commits it before
                    // the ad is shown.
                    PlayerMetaData playerMetaData = new PlayerMetaData(getApplicationContext());
                    playerMetaData.setServerId(WSPref.GENERAL.getPref().getString("user_id"));
                    playerMetaData.commit();

                    UnityAds.show(EarnCreditsActivity.this);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }
    @OnClick(R.id.rvFacebookLike)
    public void onFacebookLikeClick(){

        ObjectAnimator objectAnimator = Utils.nudgeViews3(rvFacebookLike);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, rvFacebookLike);

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The page opens in whatever app handles the view intent. The collect button
                // appears as soon as the page is opened, while granting the credits waits for the
                // collect tap and its server call set up in initViews.
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = getFacebookPageURL(EarnCreditsActivity.this);
                facebookIntent.setData(Uri.parse(facebookUrl));
                startActivity(facebookIntent);

                // Uses the same loading panel as the ad flow; it stays until a later
                // getWinCreditsAPI success restores the content.
                setInitLoading(false);
                rvFacebookLike.findViewById(R.id.tvDayCounter).setVisibility(View.GONE);
                rvFacebookLike.findViewById(R.id.llCollectHolder).setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }

    /**
     * Reads the balance as a decimal string, adds the reward and writes it back as a string; for
     * example "12" plus 3 stores "15". The stored value must parse as an int or parseInt throws,
     * and only the local preference changes here.
     */
    private void addCredit(int creditsToAdd) {
        int tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        tokens = tokens + creditsToAdd;
        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(tokens));
        fillFooter();
    }


    @OnClick(R.id.rvTwitter)
    public void onTwitterClick() {

        final ObjectAnimator objectAnimator = Utils.nudgeViews3(rvTwitter);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, rvTwitter);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                String tweetUrl =
                        String.format("https://twitter.com/intent/tweet?text=I just discovered an amazing game called \"Winning Strike\" Download at https://download.example/app and enjoy!");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));

                // Narrow down to official Twitter app, if available:
                List<ResolveInfo> matches = getPackageManager().queryIntentActivities(intent, 0);
                // Each resolving activity whose package starts with "com.twitter" is pinned in
                // turn, so the last match wins. With no match, the intent stays open to any
                // handler of the link.
                for (ResolveInfo info : matches) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                        intent.setPackage(info.activityInfo.packageName);
                    }
                }

                startActivity(intent);
                // As with the like row, the collect button shows straight away, and the server
                // claim happens only when it is tapped.
                setInitLoading(false);
                rvTwitter.findViewById(R.id.tvDayCounter).setVisibility(View.GONE);
                rvTwitter.findViewById(R.id.llCollectHolder).setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();


    }


    @OnClick(R.id.ivHelp)
    public void onHelpClick() {

        // The sound plays as the nudge starts, and the help dialog for the "CREDITS" topic opens
        // once the nudge ends.
        ObjectAnimator objectAnimator = Utils.nudgeViews2(ivHelp);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, EarnCreditsActivity.this.getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Utils.showHelpDialog(EarnCreditsActivity.this, "CREDITS");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }







    /**
     * Order matters here: credits must be filled before initRecycleView hands the list to the
     * adapter, and metrics must be read before any settings popup is shown. The win-credit list is
     * not set up here; that waits for getWinCreditsAPI.
     */
    private void init() {
        tvLoading.setText(getString(R.string.loading_credit));
        getCreditsFromConfig();
        initRecycleView();
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ivCalendarWait.setOnClickListener(this);

        initViews();
        checkIfGuestUser();
    }

    private void checkIfGuestUser() {
        String userType = WSPref.GENERAL.getPref().getString("user_type");
        // The connect layout shows only when the stored user_type equals "31" exactly. Any other
        // value hides it, including a value saved by saveData after a connect.
        fbConnectLayout.setVisibility(userType.compareTo("31") == 0 ? View.VISIBLE : View.GONE);
    }

    private void initRecycleView() {
        // A vertical list backed by the credits field itself. Row taps select a contract, and the
        // confirm callbacks either sign it or dismiss it.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        creditsAdapter = new EarCreditsAdapter(this, credits);
        FlipInRightYAnimator animator = new FlipInRightYAnimator();
        rvCredits.setItemAnimator(animator);
        rvCredits.setLayoutManager(layoutManager);
        rvCredits.setAdapter(creditsAdapter);

        creditsAdapter.SetOnCreditClick(new EarCreditsAdapter.onCreditClick() {
            @Override
            public void onCreditClick(View view, int position) {
                SoundUtils.getInstance().playSound(R.raw.slideopen, EarnCreditsActivity.this);
                // While a contract is active, taps only play the sound. Otherwise the first
                // selected row is cleared and the tapped one selected, so at most one row shows
                // its confirm bar; tapping the already selected row clears it and selects it
                // again.
                if (!isCreditAactive) {
                    for (int i = 0; i < credits.size(); i++) {
                        if (credits.get(i).isSelected()) {
                            credits.get(i).setIsSelected(false);
                            creditsAdapter.notifyItemChanged(i);
                            break;
                        }

                    }
                    //show the confirm bar
                    credits.get(position).setIsSelected(true);
                    creditsAdapter.notifyItemChanged(position);

                }
            }
        });

        // Close hides the confirm bar for that row. Confirm hands the row index to
        // signContractApi, which keeps the row in a loading state until the server answers.
        creditsAdapter.SetOnCreditconfirmClick(new EarCreditsAdapter.onCreditConfirmClick() {
            @Override
            public void onCloseConfirm(View view, int position) {
                SoundUtils.getInstance().playSound(R.raw.click, EarnCreditsActivity.this.getBaseContext());
                credits.get(position).setIsSelected(false);
                creditsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onConfirmButton(View view, final int position) {
                SoundUtils.getInstance().playSound(R.raw.choose, EarnCreditsActivity.this.getBaseContext());
                signContractApi(position);
            }
        });


    }

    private void initRecycleViewWinCredits() {
        // Built anew after each successful win-credits load, with a new adapter over the new list.
        // A confirm tap runs a nudge and then claims that row's reward from the server.
        layoutManagerWinCredits = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        winCreditsAdapter = new WinCreditsAdapter(this, winCredits);

        winCreditsAdapter.setOnWinCreditconfirmClick(new WinCreditsAdapter.OnWinCreditConfirmClick() {
            @Override
            public void onConfirmButton(final View view, final int position) {

                final ObjectAnimator objectAnimator = Utils.nudgeViews3(view);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.confirm01, view);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The row shows its loading state while the claim is in flight. position
                        // indexes the winCredits list as it stands when the animation ends.
                        winCredits.get(position).setLoading(true);
                        winCreditsAdapter.notifyItemChanged(position);

                        WSApp.getApi().collectWinCredits(WSPref.GENERAL.getPref().getString("user_id")
                                , WSPref.GENERAL.getPref().getString("user_api_key")
                                , winCredits.get(position).getType(), "android", new Callback<WinCredit>() {
                                    @Override
                                    public void success(WinCredit winCredit, Response response) {

                                        // The server's WinCredit replaces the row with its loading
                                        // flag cleared. Its getAddCredits amount is added to the
                                        // stored balance; for example a balance of "10" with 5
                                        // added stores "15".
                                        winCredit.setLoading(false);
                                        winCredits.set(position, winCredit);

                                        winCredits.get(position).setLoading(false);
                                        int tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
                                        tokens = tokens + winCredit.getAddCredits();
                                        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(tokens));

                                        fillFooter();
                                        winCreditsAdapter.notifyItemChanged(position);


                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        // The shared error handler decides which panels to show,
                                        // and the row leaves its loading state.
                                        // whichApiCallCanRetry is left as it was, so the retry
                                        // panel repeats whatever call last set it.
                                        Utils.handleErrorResponse(error.getLocalizedMessage(), EarnCreditsActivity.this, contentContainer, rlLoading, rlTimeoutRetry);

                                        winCredits.get(position).setLoading(false);

                                        winCreditsAdapter.notifyItemChanged(position);
                                    }
                                });


                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                objectAnimator.start();


            }
        });
        FlipInRightYAnimator animator = new FlipInRightYAnimator();

        rvWinCredits.setItemAnimator(animator);
        rvWinCredits.setLayoutManager(layoutManagerWinCredits);
        rvWinCredits.setAdapter(winCreditsAdapter);
        // This listener moves the down arrow according to how far the win list has scrolled.
        rvWinCredits.addOnScrollListener(leftArrowListener);

    }

    private void fillNextMatch() {
        // A new MatchManager is built on each resume and handed the header views it fills; this
        // activity receives its countdown callbacks.
        matchManager = new MatchManager(this, this,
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
    }


    @Override
    protected void fillFooter() {
        // Every footer value is re-read from preferences, so any code that changes a stored
        // balance calls this afterwards. Bank money defaults to "0" before formatting, and the
        // unread badge shows only for a count above zero.
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {

            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }


    }


    private void startTimer(long timeinMiliseconds) {
        // Cancelling first keeps a single countdown writing to the timer views.
        if (timer != null) {
            timer.cancel();
        }
        // Ticks once a second, and each tick splits the remaining whole seconds into parts. For
        // example, 93,784,000 ms gives 93,784 s: that is 1 day (86,400), then 2 hours from the
        // 7,384 left, then 3 minutes from the 184 left. Seconds are 93,784 mod 60 = 4, so the
        // display reads 01d 02h 03m 04s.
        timer = new CountDownTimer(timeinMiliseconds, 1000) {
            public void onTick(long millisUntilFinished) {
                mDisplayDays = (int) ((millisUntilFinished / 1000) / 86400);
                mDisplayHours = (int) (((millisUntilFinished / 1000) - (mDisplayDays * 86400)) / 3600);
                mDisplayMinutes = (int) (((millisUntilFinished / 1000) - ((mDisplayDays * 86400) + (mDisplayHours * 3600))) / 60);
                mDisplaySeconds = (int) ((millisUntilFinished / 1000) % 60);

                // Values below 10 get a leading zero, while values of 10 or more print all their
                // digits.
                if (mDisplayDays < 10) {
                    tvTimerDays.setText("0" + Integer.toString(mDisplayDays) + "d");
                } else {
                    tvTimerDays.setText(Integer.toString((mDisplayDays)) + "d");
                }

                if (mDisplayHours < 10) {
                    tvTimerHours.setText("0" + Integer.toString(mDisplayHours) + "h");
                } else {
                    tvTimerHours.setText(Integer.toString((mDisplayHours)) + "h");
                }


                if (mDisplayMinutes < 10) {
                    tvTimerMinutes.setText("0" + Integer.toString(mDisplayMinutes) + "m");
                } else {
                    tvTimerMinutes.setText(Integer.toString((mDisplayMinutes)) + "m");
                }

                if (mDisplaySeconds < 10) {
                    tvTimerSeconds.setText("0" + Integer.toString(mDisplaySeconds) + "s");
                } else {
                    tvTimerSeconds.setText(Integer.toString((mDisplaySeconds)) + "s");
                }

            }

            // When the countdown ends, the contract no longer blocks selection and the timer area
            // is hidden.
            public void onFinish() {
                isCreditAactive = false;
                showTimerArea(false);
            }
        };
        timer.start();
    }

    private void showTimerArea(boolean visible) {

        if (visible) {
            rlTimerArea.setVisibility(View.VISIBLE);
        } else {
            rlTimerArea.setVisibility(View.GONE);

        }
    }

    @OnClick(R.id.fb_connect_layout)
    public void onFbConnect() {

        // The login starts only when the click animation runs this callback.
        WSAnimations.playOnClickAnimationImageVide(this, fbConnectLayout, new Runnable() {
            @Override
            public void run() {
                fbLogin();


            }
        });
    }


    @OnClick(R.id.ivBuyCredits)
    public void onByCredits() {
        // The sound plays at once and the payment screen opens after the click animation; the
        // footer credits icon leads to the same screen.
        SoundUtils.getInstance().playSound(R.raw.big_button, ivBuyCredits);
        WSAnimations.playOnClickAnimationImageVide(this, ivBuyCredits, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(EarnCreditsActivity.this, PaymentActivity.class);
                startActivity(intent);
            }
        });


    }


    private void getCreditsFromConfig() {
        // Builds a new list from clone() of each config signature, then sorts it by credit amount
        // in ascending order; amounts 5, 1, 3 come out as 1, 3, 5. Equal amounts keep their config
        // order because Collections.sort is stable.
        credits = new ArrayList<>();
        for (int i = 0; i < WSPref.GENERAL.getConfig().getContracts().getCredits().getSignatures().size(); i++) {
            credits.add(WSPref.GENERAL.getConfig().getContracts().getCredits().getSignatures().get(i).clone());
        }

        Collections.sort(credits, new Comparator<Credit>() {
            @Override
            public int compare(Credit c1, Credit c2) {
                return c1.getCredits() > c2.getCredits() ? 1 : (c1.getCredits() < c2.getCredits() ? -1 : 0);
            }
        });

    }

    /**
     * true shows the content panel and hides the loading panel, and false does the reverse; the
     * flag refers to the content, not the spinner.
     */
    public void setInitLoading(boolean visible) {
        if (visible) {
            contentContainer.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        } else {

            contentContainer.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    private void getSignedCreditInfoAPI() {
        setInitLoading(false);
        WSApp.getApi().getSignedContract(WSPref.GENERAL.getPref().getString("user_id")
                , WSPref.GENERAL.getPref().getString("user_api_key")
                , "android", new Callback<CreditInfoResponse>() {
                    @Override
                    public void success(CreditInfoResponse creditInfoResponse, Response response) {
                        Log.d("EarnCreditsResponse", "getSignedCreditInfoAPI succes");
                        // A non-empty manager id means a contract is running. due_date is in
                        // seconds since the epoch, so it is scaled to milliseconds before the
                        // current time is subtracted: a due date of "600" read at 500,000 ms
                        // leaves 100,000 ms, or 100 seconds, on the timer. An empty id leaves the
                        // timer area and the active flag as they were.
                        if (!TextUtils.isEmpty(creditInfoResponse.getManager_id())) {
                            long currentTime = System.currentTimeMillis();

                            long creditTimeLeft = (Long.parseLong(creditInfoResponse.getDue_date()) * 1000) - currentTime;
                            startTimer(creditTimeLeft);
                            showTimerArea(true);

                            isCreditAactive = true;

                        }

                        // Chained here on every success, so the content appears only after both
                        // loads have finished.
                        getWinCreditsAPI();


                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Records this call for the retry panel before the shared handler shows
                        // the error state.
                        whichApiCallCanRetry = 1;
                        Utils.handleErrorResponse(error.getLocalizedMessage(), EarnCreditsActivity.this, contentContainer, rlLoading, rlTimeoutRetry);
                        Log.d("EarnCreditsResponse", " getSignedCreditInfoAPI error");
                    }
                });

    }

    private void signContractApi(final int position) {
        // Marks the row as loading before the request; both outcomes then clear its selected and
        // loading flags, so the row returns to normal.
        credits.get(position).setIsLoading(true);
        creditsAdapter.notifyItemChanged(position);
        WSApp.getApi().signCredit(WSPref.GENERAL.getPref().getString("user_id")
                , WSPref.GENERAL.getPref().getString("user_api_key")
                , Integer.toString(credits.get(position).getId_contract()), "android", new Callback<ContractSigningResponse>() {
                    @Override
                    public void success(ContractSigningResponse contractSigningResponse, Response response) {

                        // Runs for any server answer, before the error field is checked; the flag
                        // is saved back only when notifications exist.
                        Notifications notifications = WSPref.GENERAL.getNotifications();
                        if(notifications != null){
                            notifications.setCredits(true);
                            WSPref.GENERAL.getPref().putObject("user_notifications", notifications);
                        }

                        credits.get(position).setIsSelected(false);
                        credits.get(position).setIsLoading(false);
                        creditsAdapter.notifyItemChanged(position);
                        // An empty error field means the contract was signed; a non-empty one is
                        // shown to the player as a toast.
                        if (TextUtils.isEmpty(contractSigningResponse.getError())) {
                            SoundUtils.getInstance().playSound(R.raw.success, EarnCreditsActivity.this);
                            // getTime is in seconds. The 1000L literal makes the product a long,
                            // so a large value cannot overflow int arithmetic.
                            startTimer(contractSigningResponse.getTime() * 1000L);
                            showTimerArea(true);
                            isCreditAactive = true;
                            String tokens = WSPref.GENERAL.getPref().getString("user_tokens");

                            // The granted credits are added to the stored balance; for example
                            // "20" plus 10 stores "30". The sticky event stays on the bus, so
                            // dashboard subscribers get it even if they register later.
                            int newTokens = Integer.parseInt(tokens) + contractSigningResponse.getCredits();
                            WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(newTokens));
                            fillFooter();
                            EventBus.getDefault().postSticky(new EbusRefreshDashboardNotifications());
                        } else {
                            Toast.makeText(getBaseContext(), contractSigningResponse.getError(), Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Remembers the failed call and its row, so retry can sign the same
                        // position again.
                        whichApiCallCanRetry = 2;
                        lastPosition = position;

                        credits.get(position).setIsSelected(false);
                        credits.get(position).setIsLoading(false);
                        creditsAdapter.notifyItemChanged(position);
                        Utils.handleErrorResponse(error.getLocalizedMessage(), EarnCreditsActivity.this, contentContainer, rlLoading, rlTimeoutRetry);
                    }
                });

    }

    private void matchInProgressVisible(boolean visibile) {
        if (visibile) {
            rlMatchInProgress.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.INVISIBLE);
        } else {
            rlMatchInProgress.setVisibility(View.INVISIBLE);
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    ////// CLICKS

    @OnClick(R.id.rl_retry)
    void retry() {
        // Repeats the call recorded by the last failure that set the code, using the position
        // saved with it for signing. The timeout panel is hidden whether or not anything was
        // retried.
        switch (whichApiCallCanRetry) {
            case 1:
                getSignedCreditInfoAPI();
                break;
            case 2:
                signContractApi(lastPosition);
                break;

        }
        rlTimeoutRetry.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivBack)
    void onBackPress() {
        // Both the toolbar back icon and the v_back_bck area nudge ivBack, in grey here and in red
        // in exit, and finish the activity once the animation ends.
        ObjectAnimator objectAnimator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, EarnCreditsActivity.this);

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
        objectAnimator.start();

    }

    @OnClick(R.id.v_back_bck)
    public void exit() {

        // Same flow as onBackPress, differing only in the red tint and in playing the sound
        // through the base context.
        ObjectAnimator objectAnimator = Utils.nudgeAndColorItUp(ivBack, "#d20000");
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, EarnCreditsActivity.this.getBaseContext());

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
        objectAnimator.start();

    }


    @OnClick(R.id.ivInbox)
    void showInboxDialog() {

        // The footer dialogs share one pattern. isClickActive goes true as the nudge starts. When
        // it ends, any fragment with the same tag is removed in one transaction, then a new dialog
        // is shown and added to the back stack, so back closes it.
        Animation animation = WSAnimations.nudgeFooterItem(getBaseContext());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivInbox);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the earlier fragment in this same transaction keeps a single inbox
                // dialog at a time.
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
        ivInbox.startAnimation(animation);

    }

    @OnClick(R.id.ivCredits)
    void showCreditsDialog() {

        Animation animation = WSAnimations.nudgeFooterItem(getBaseContext());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivCredits);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Unlike the other footer icons, this one opens the payment screen and never
                // resets isClickActive itself; onResume does that when the screen returns.
                Intent intent = new Intent(EarnCreditsActivity.this, PaymentActivity.class);
                startActivity(intent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivCredits.startAnimation(animation);

    }


    @OnClick(R.id.ivEnergy)
    void showEnergyBoostersDialog() {
        Animation animation = WSAnimations.nudgeFooterItem(getBaseContext());
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        ivEnergy.startAnimation(animation);
    }

    @OnClick(R.id.ivMoral)
    void showMoralBoostersDialog() {
        Animation animation = WSAnimations.nudgeFooterItem(getBaseContext());
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        ivMoral.startAnimation(animation);
    }

    @OnClick(R.id.ivMoney)
    void showMoneyBoostersDialog() {
        Animation animation = WSAnimations.nudgeFooterItem(getBaseContext());
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        ivMoney.startAnimation(animation);
    }

    @OnClick(R.id.ivHealth)
    void showHealthBoostersDialog() {
        Animation animation = WSAnimations.nudgeFooterItem(getBaseContext());
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        ivHealth.startAnimation(animation);

    }


    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, ivSettings);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);

        // The popup is sized with the display metrics read in init and anchored directly below the
        // settings icon.
        PopupWindow popup = Utils.showSettingsPopup(this, metrics);
        popup.showAsDropDown(ivSettings, 0, 0);

    }


    @Override
    public void onClick(View view) {

        view.getId();

    }

    @Override
    public void onDialogClosed() {
        // Dialogs report closing here, and the footer is redrawn so it shows any balance stored
        // while the dialog was open.
        fillFooter();

    }

    @OnClick(R.id.ivHomeTeam)
    void onHomeTeamClick() {
        ObjectAnimator objectAnimator = Utils.nudgeViews2(ivHomeTeam);
        final FragmentActivity activity = this;
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // An empty home manager id leaves the tap silent. The player's own id gives a
                // toast instead of a comparison with themselves, and any other id opens the
                // compare screen. onAwayTeamClick does the same with away_manager_id.
                String managerId = WSPref.GENERAL.getPref().getString("home_manager_id");
                String myId = WSPref.GENERAL.getPref().getString("user_id");
                if (!managerId.isEmpty()) {
                    if (!TextUtils.equals(managerId, myId)) {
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
        objectAnimator.start();


    }

    @OnClick(R.id.ivAwayTeam)
    void onAwayTeamClick() {
        ObjectAnimator objectAnimator = Utils.nudgeViews2(ivAwayTeam);
        final FragmentActivity activity = this;
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                String managerId = WSPref.GENERAL.getPref().getString("away_manager_id");
                String myId = WSPref.GENERAL.getPref().getString("user_id");
                if (!managerId.isEmpty()) {
                    if (!TextUtils.equals(managerId, myId)) {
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
        objectAnimator.start();
    }

    ////// EVENT BUS

    public void onEvent(EbusUnreadMessageCounter ebusUnreadMessageCounter) {

        // Updates only the badge, not the stored unread count that fillFooter reads, so the next
        // fillFooter call shows the stored value again.
        if (ebusUnreadMessageCounter.getCounter() > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(ebusUnreadMessageCounter.getCounter()));

        } else {
            tvNewMessages.setVisibility(View.GONE);

        }


    }

    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        // The retry panel is skipped while any BaseDialog is showing; otherwise the retry text is
        // reset and the panel shown.
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    public void onEvent(EbusRefreshNextMatchInfo ebusRefreshNextMatchInfo) {
        // Reuses the MatchManager built in onResume; the event can only arrive while registered,
        // which is after onResume.
        matchManager.setMatchData(false);
    }

    /**
     * This screen takes no action on MatchManager's countdown stages; the header views are handed
     * to MatchManager in fillNextMatch instead.
     */
    @Override
    public void setMatchIsToday(long matchTmeLeft) {

    }

    @Override
    public void setMatchIsTomorow(long matchTmeLeft) {

    }

    @Override
    public void setMatchisForFewDays(long matchTmeLeft) {

    }

    @Override
    public void setMatchStartForHourAndLess(long matchTmeLeft) {

    }

    @Override
    public void setMatchStartMinutes(long matchTmeLeft) {

    }

    @Override
    public void setMatchStartForMinut(long matchTmeLeft) {

    }

    @Override
    public void setMatchIsInProgress(long matchTmeLeft) {
    }

    private void getWinCreditsAPI() {

        // On success the scores are copied into a new list and the ad reward and its label come
        // from the response. The like and share rows hide when their reward flag is 1 and show for
        // any other value.
        WSApp.getApi().getWinCreditsData(WSPref.GENERAL.getPref().getString("user_id")
                , WSPref.GENERAL.getPref().getString("user_api_key")
                , "android", "25", new Callback<WinCredits>() {
                    @Override
                    public void success(WinCredits winCreditsResponse, Response response) {
                        Log.d("EarnCreditsResponse", "getWinCreditsAPI succes");

                        Log.d("WinCredit", "Size " + winCreditsResponse.getScores().size());
                        winCredits = new ArrayList<WinCredit>();
                        for (int i = 0; i < winCreditsResponse.getScores().size(); i++) {
                            winCredits.add(winCreditsResponse.getScores().get(i));
                            Log.d("WinCredit", winCreditsResponse.getScores().get(i).getDescription());

                        }
                        // Replaces the default of 1, so later ad collections grant this amount.
                        videoAdsReward = winCreditsResponse.getAdCredits();
                        ((TextView)rvVideoAd.findViewById(R.id.tvCreditsValue)).setText(Integer.toString(videoAdsReward));

                        if(winCreditsResponse.getRewards().getFb() == 1){
                            rvFacebookLike.setVisibility(View.GONE);

                        }else{
                            rvFacebookLike.setVisibility(View.VISIBLE);
                        }
                        if(winCreditsResponse.getRewards().getTw() == 1){
                            rvTwitter.setVisibility(View.GONE);
                        }else{
                            rvTwitter.setVisibility(View.VISIBLE);
                        }
                        // The win list and its adapter are rebuilt before the content is revealed,
                        // which ends the loading state for the whole chain.
                        initRecycleViewWinCredits();
                        setInitLoading(true);


                    }


                    @Override
                    public void failure(RetrofitError error) {
                        Log.d("EarnCreditsResponse", "getWinCreditsAPI fail");
                        // No retry code is set here, so retry repeats whatever call last recorded
                        // one.
                        Utils.handleErrorResponse(error.getLocalizedMessage(), EarnCreditsActivity.this, contentContainer, rlLoading, rlTimeoutRetry);
                    }
                });
    }


    ////////////////////////////
    //// FACEBOOK HANDLING
    //////////////////////////////
    public void fbLogin() {

        // A fresh CallbackManager is made for each attempt. onActivityResult forwards login
        // results to it, which is how the callback below gets called, and only the read-permission
        // round leads to fbConnect.
        callbackManager = CallbackManager.Factory.create();
        publishPermRequested = false;
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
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
                    public void onError(FacebookException exception) {
                        // A no-network dialog appears only when the app reports no connection;
                        // other login errors and cancels are silent.
                        if (!WSApp.isConnectedToInternet) {
                            Utils.createNoNetworkDialog(EarnCreditsActivity.this);
                        }
                    }
                });

        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(new String[]{"email"}));
    }

    public void fbConnect() {
        // Relies on the access token left by the login that just succeeded, sent together with the
        // guest account's stored id and key.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String passwordKey = WSPref.GENERAL.getPref().getString("user_api_key");
        setInitLoading(false);
        WSApp.getApi().guestFbConnect(userId, passwordKey, accessToken.getToken(), "android", new Callback<ConnectFbResponse>() {
            @Override
            public void success(ConnectFbResponse object, Response response) {
                String errorMsg = object.getError();
                // A non-null error aborts: the Facebook session is logged out and the content
                // restored. Otherwise a logout value of "false" means the account was linked. The
                // server's profile and tokens are then saved, the connect layout hidden, and
                // publish permission requested as a second login round.
                if (errorMsg != null) {
                    Toast.makeText(EarnCreditsActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    LoginManager.getInstance().logOut();
                    setInitLoading(true);
                } else {
                    if (object.getLogout().equals("false")) {
                        fbConnectLayout.setVisibility(View.GONE);
                        saveData(object);
                        fillFooter();
                        publishPermRequested = true;
                        // publishPermRequested is set before this login starts, so its success
                        // callback skips fbConnect.
                        LoginManager.getInstance().logInWithPublishPermissions(EarnCreditsActivity.this, Arrays.asList(new String[]{"publish_actions"}));

                    } else {
                        Toast.makeText(EarnCreditsActivity.this, R.string.pls_fb_login, Toast.LENGTH_LONG).show();
                        LoginManager.getInstance().logOut();

                    }
                    setInitLoading(true);
                }

            }

            @Override
            public void failure(RetrofitError error) {

                // On failure the Facebook session is dropped and the connect layout stays visible
                // for another try.
                LoginManager.getInstance().logOut();
                Utils.handleErrorResponse(error.getLocalizedMessage(), EarnCreditsActivity.this, contentContainer, rlLoading, rlTimeoutRetry);

                fbConnectLayout.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Overwrites the stored balance with the server's token string and replaces user_type, which
     * is the value checkIfGuestUser tests.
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

        // callbackManager is null until fbLogin runs; until then results go only to the
        // superclass.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {

        // The system back key finishes through super first, then plays the back sound on ivBack.
        super.onBackPressed();
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);

    }

    @Override
    public void onRestart() {
        super.onRestart();
        Utils.checkAppLanguage(this);
    }


    private RecyclerView.OnScrollListener rightArrowListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private RecyclerView.OnScrollListener leftArrowListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // scroll position as a percentage; the down arrow stays while near the top
            int verticalScrollRange = (int) (100f * ((float) recyclerView.computeVerticalScrollOffset() / (recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent())));
            // For example, offset 200 with range 1,300 and extent 300 gives 200/1,000 = 20, so the
            // arrow shows and its fade restarts if none is running; offset 300 gives 30 and hides
            // it. When range equals extent the float division is 0/0, NaN casts to 0, and the
            // arrow shows.
            if (verticalScrollRange < 30) {
                if (ivDownArrow.getAnimation() == null) {
                    ivDownArrow.startAnimation(anim2);
                }
                ivDownArrow.setVisibility(View.VISIBLE);
            } else {
                ivDownArrow.clearAnimation();
                ivDownArrow.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Called when an ad placement becomes ready, so the ad row can be shown.
     */
    @Override
    public void onUnityAdsReady(String placementId) {
        checkUnityAds();
    }

    @Override
    public void onUnityAdsStart(String placementId) {
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        // Only a completed view reveals the collect button; skipped or errored ads leave the row
        // as it was. checkUnityAds then keeps the row visible while the button shows.
        if (result == UnityAds.FinishState.COMPLETED) {
            rvVideoAd.findViewById(R.id.tvDayCounter).setVisibility(View.GONE);
            rvVideoAd.findViewById(R.id.llCollectHolder).setVisibility(View.VISIBLE);
        }
        checkUnityAds();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }
}
