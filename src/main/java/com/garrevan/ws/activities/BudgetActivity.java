/*
 * Shows a club budget screen. It has a horizontal list of signable contracts taken from stored
 * config, income and expense breakdowns in two fragments switched by radio buttons, a summary
 * list, and a footer of stored user balances. onCreate builds the views and a MatchManager. If no
 * match is scheduled or running, it fetches budget data, and the success handler fills the summary
 * and fragments and, when a contract is still due, starts a countdown. Otherwise it shows a match
 * panel driven by Counter through onTick. Signing a contract adds the returned money to the stored
 * bank balance and starts the countdown, during which card taps are ignored. A failed call records
 * in a static field which call retry() repeats.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.budget.BudgetAdapter;
import com.garrevan.ws.budget.BudgetFragment;
import com.garrevan.ws.budget.BudgetInfoAdapter;
import com.garrevan.ws.budget.BudgetResponse;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.classes.OnSwipeTouchListener;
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
import com.garrevan.ws.models.MoneyBudget;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.SignContractResponse;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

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
 * Acts as a listener for three callers. Dialogs report closing through onDialogClosed,
 * MatchManager reports match timing through the MatchManagerInterface methods (all empty here),
 * and Counter calls onTick while the match panel is shown.
 */
public class BudgetActivity extends BaseActivity implements OnDialogClosedListener, MatchManagerInterface, Counter.OnTickListener {

    /**
     * forbidden_icon, tvInfo, llTimer and tvTimer form the waiting state of the match panel.
     * onTick shows them before the match starts and hides them when ivMatchGo appears.
     */
    @Bind(R.id.forbidden_icon) ImageView forbidden_icon;
    @Bind(R.id.tvInfo) TextView tvInfo;
    /**
     * Hidden until onTick sees the match in progress, then shown with a looping blink. Clicking it
     * opens MatchActivity.
     */
    @Bind(R.id.ivMatchGo) ImageView ivMatchGo;

    @Bind(R.id.iv_go)             ImageView           ivGo;
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.rvBudgetInfo)      RecyclerView        rvBudgetInfo;
    @Bind(R.id.tvDay)             TextView            tvDay;
    @Bind(R.id.iv_budget_back)    ImageView           ivBackground;
    @Bind(R.id.tvloading)         TextView            tvLoading;
    @Bind(R.id.rlMatchBadges)     RelativeLayout      rlMatchBadges;
    /**
     * Its visibility doubles as the flag for a running contract countdown. The card listeners
     * ignore taps, and setInitLoading keeps the cards hidden, while it is VISIBLE.
     */
    @Bind(R.id.timeContainer)     RelativeLayout      timeContainer;
    @Bind(R.id.rl_loading)        RelativeLayout      rlLoading;
    @Bind(R.id.llMatchTimeDate)   LinearLayout        llMatchTimeDate;
    /**
     * Horizontal list of signable contract cards, backed by budgetList.
     */
    @Bind(R.id.rvBudgetContracts) RecyclerView        rvBudget;
    /**
     * Shown by onEvent(EbusNetworkCancel) and passed to Utils.handleErrorResponse on failures.
     * retry() hides it again.
     */
    @Bind(R.id.rl_network_retry)  RelativeLayout      rlTimeoutRetry;
    @Bind(R.id.rl_retry)          RelativeLayout      rlRetry;
    @Bind(R.id.tvRetry)           TextView            tvRetry;
    @Bind(R.id.rl_match_in_progress)
    RelativeLayout rlMatchInProgress;
    /**
     * Holds the budget content. matchInProgressVisible swaps it with rlMatchInProgress.
     */
    @Bind(R.id.budgetContainer)   PercentRelativeLayout budgetContainer;
    @Bind(R.id.ivFragmentBack)    ImageView           ivFragmentBack;
    /**
     * checkRadioButtons shows the fragment of whichever button is checked and removes the other
     * one.
     */
    @Bind(R.id.rbLeftFragment)    RadioButton         rbLeftFragment;
    @Bind(R.id.rbRightFragment)   RadioButton         rbRightFragment;
    @Bind(R.id.rgRadioButtons)    RadioGroup          rgRadioButtons;
    @Bind(R.id.flContainerLeft)   FrameLayout         flContainerLeft;
    @Bind(R.id.flContainerRight)  FrameLayout         flContainerRight;
    @Bind(R.id.ivAwayClubSign)    ImageView ivAwayClubSign;
    @Bind(R.id.tvAwayFcName)      TextView  tvAwayFcName;
    @Bind(R.id.tvAwayManagerName) TextView  tvAwayManagerName;
    @Bind(R.id.ivHomeClubSign)    ImageView ivHomeClubSign;
    @Bind(R.id.tvHomeFcName)      TextView  tvHomeFcName;
    @Bind(R.id.tvHomeManagerName) TextView  tvHomeManagerName;
    @Bind(R.id.ivMatchType)       ImageView ivMatchType;
    @Bind(R.id.ivHomeTeam)        ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam)        ImageView ivAwayTeam;
    @Bind(R.id.llHomeTeamLayout)  PercentRelativeLayout llHomeTeamLayout;

    @Bind(R.id.ivCredits)         ImageView ivCredits;
    @Bind(R.id.ivBack)            ImageView ivBack;
    @Bind(R.id.ivMoral)           ImageView ivMoral;
    @Bind(R.id.ivMoney)           ImageView ivMoney;
    @Bind(R.id.ivHealth)          ImageView ivHealth;
    @Bind(R.id.ivEnergy)          ImageView ivEnergy;
    @Bind(R.id.ivSettings)        ImageView ivSettings;
    /**
     * Footer values, all filled by fillFooter from stored preferences.
     */
    @Bind(R.id.tvCredits)         TextView tvCredits;
    @Bind(R.id.tvBankMoney)       TextView tvBankMoney;
    @Bind(R.id.tvMoral)           TextView tvMoral;
    @Bind(R.id.tvHealth)          TextView tvHealth;
    @Bind(R.id.tvEnergy)          TextView tvEnergy;
    @Bind(R.id.tvTime)            TextView tvHeaderTime;
    /**
     * Countdown parts written by setupTimer's onTick. Each is zero-padded to at least two digits
     * and followed by a unit letter.
     */
    @Bind(R.id.tv_timer_days)     TextView tvTimerDays;
    @Bind(R.id.tv_timer_hours)    TextView tvTimerHours;
    @Bind(R.id.tv_timer_minutes)  TextView tvTimerMinutes;
    @Bind(R.id.tv_timer_seconds)  TextView tvTimerSeconds;
    /**
     * Unread badge. fillFooter and onEvent(EbusUnreadMessageCounter) show it only for a count
     * above zero.
     */
    @Bind(R.id.tvNewMessages)     TextView tvNewMessages;
    @Bind(R.id.ivInbox)     ImageView ivInbox;
    @Bind(R.id.ivHelp)             ImageView ivHelp;
    @Bind(R.id.tvTimer)
    TextView tvTimer;
    @Bind(R.id.llTimer)
    ViewGroup llTimer;

    /**
     * Match data taken from matchManager by fillNextMatch. onCreate parses its match_time as a
     * long to set the target of the match countdown.
     */
    private NextMatch nextMatch;
    /**
     * Holds the last transaction begun for a footer dialog. Each dialog handler replaces it.
     */
    private FragmentTransaction ft;
    /**
     * Created in onCreate only when no match is scheduled or running, and before getDataFromApi,
     * because the success callback sets their arguments and adds them.
     */
    private BudgetFragment budgetFragmentLeft;
    private BudgetFragment budgetFragmentRight;
    /**
     * Static, so every instance shares it and it outlives the activity; onCreate resets it to 0. A
     * value of 1 makes retry() reload the budget data, and 2 makes it sign the contract at
     * lastPosition again. Any other value only hides the retry view.
     */
    private static int whichApiCallCanRetry;
    private MatchManager matchManager;
    private LinearLayoutManager mLayoutManager;
    /**
     * Working copy of the configured contracts, sorted by money. Its positions are the adapter
     * positions used by the click listeners and by signContract.
     */
    private List<MoneyBudget> budgetList;
    private BudgetAdapter adapterBudget;
    /**
     * Position of the contract whose signing failed. retry() reads it when whichApiCallCanRetry is
     * 2.
     */
    private int lastPosition;
    /**
     * Money returned by the last successful signing, which is added to the stored bank balance.
     */
    private double moneyD;
    /**
     * Contract countdown. setupTimer cancels the old timer before creating a new one, and
     * onDestroy cancels it so no tick writes to views after the activity is gone.
     */
    private CountDownTimer timer;
    /**
     * Last split of the remaining contract time into days, hours, minutes and seconds, recomputed
     * on each tick.
     */
    private int mDisplayDays;
    private int mDisplayHours;
    private int mDisplayMinutes;
    private int mDisplaySeconds;
    /**
     * Filled in initView with the display metrics and passed to the settings popup.
     */
    private DisplayMetrics metrics;
    /**
     * Created in onCreate on both branches so that onDestroy can stop it, but started only on the
     * match branch. Each tick calls onTick.
     */
    private Counter counter;
    /**
     * Set only on the match branch, with a target 10 below the parsed match time. onTick does
     * nothing while this is null.
     */
    private FriendlyMatchActivity.FriendlyMatchTimer cnt;
    /**
     * Set to true when a footer animation starts. It goes back to false once a dialog is shown,
     * and again in onResume.
     */
    private boolean isClickActive = false;

    /**
     * Bundle keys that initFragments uses to hand each BudgetFragment its values, its levels and
     * its side.
     */
    private static final String        FRAGMENT_VALUES = "FRAGMENT_VALUES";
    private static final String        FRAGMENT_LEVELS = "FRAGMENT_LEVELS";
    private static final String        FRAGMENT_TYPE   = "FRAGMENT_TYPE";

    /**
     * Values stored under FRAGMENT_TYPE to tell the left fragment from the right one.
     */
    private static final String        LEFT_FRAGMENT   = "LEFT_FRAGMENT";
    private static final String        RIGHT_FRAGMENT  = "RIGHT_FRAGMENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is static, so any value left by an earlier instance is cleared before a retry
        // can read it.
        whichApiCallCanRetry = 0;
        // The screen is built only when Utils.checkVersions returns false. Otherwise the rest of
        // onCreate is skipped.
        if (!Utils.checkVersions(this, this.getClass())) {
            setContentView(R.layout.activity_budget);
            ButterKnife.bind(this);
            // initView and initRecycleView both use bound views, so they must come after
            // ButterKnife.bind.
            initView();
            initRecycleView();
            Utils.increaseClickAreaFor(ivBack, 170);
            ButterKnife.bind(this);

            // Created before the branch so onDestroy can always stop it. It is started only below,
            // on the match branch.
            counter = new Counter(this);

            // Creates matchManager, which the check on the next line reads, so this call must come
            // first.
            fillNextMatch();
            if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
                // No match is scheduled or running, so the budget data is loaded. The fragments
                // must exist before getDataFromApi, because its success callback configures and
                // adds them.
                budgetFragmentLeft = BudgetFragment.newInstance();
                budgetFragmentRight = BudgetFragment.newInstance();
                getDataFromApi();
                RateManager.INSTANCE.updateRating("budget");
            } else {
                // A match is scheduled or running, so the match panel is shown and Counter counts
                // down to the match.
                matchInProgressVisible(true);
                cnt = new FriendlyMatchActivity.FriendlyMatchTimer();
                // Long.parseLong throws NumberFormatException if match_time is null or not a whole
                // number.
                cnt.setTarget(Long.parseLong(nextMatch.getMatch_time()) - 10);
                // From here Counter calls onTick, which reads cnt and switches the panel between
                // its waiting and go states.
                counter.start();
            }
        }
    }

    /**
     * Only the left bundle gets levels; the right one carries just its type and values. Both
     * fragments are added to their containers. checkRadioButtons(false) then keeps the checked
     * side and removes the other one without playing a sound.
     */
    private void initFragments(ArrayList<String> colValesLeft, ArrayList<String> colValesRight, ArrayList<String> colLevelLeft) {
        Bundle bundleLeft = new Bundle();
        Bundle bundleRight = new Bundle();
        bundleLeft.putString(FRAGMENT_TYPE, LEFT_FRAGMENT);
        bundleRight.putString(FRAGMENT_TYPE, RIGHT_FRAGMENT);
        bundleLeft.putStringArrayList(FRAGMENT_VALUES, colValesLeft);
        bundleRight.putStringArrayList(FRAGMENT_VALUES, colValesRight);
        bundleLeft.putStringArrayList(FRAGMENT_LEVELS, colLevelLeft);
        // Arguments are set before the fragments are added below, because the support library
        // rejects setArguments on a fragment that is already active.
        budgetFragmentLeft.setArguments(bundleLeft);
        budgetFragmentRight.setArguments(bundleRight);

        ft = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets this run from the network callback even after the activity
        // state has been saved. The cost is that this change is not kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainerLeft, budgetFragmentLeft).commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainerRight, budgetFragmentRight).commitAllowingStateLoss();

        // A swipe in either direction on either fragment flips the checked radio button, which
        // then swaps the fragment on screen.
        budgetFragmentLeft.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()){
            public void onSwipeRight() {
                invertRadioButtons();
            }
            public void onSwipeLeft() {
                invertRadioButtons();
            }
        });
        budgetFragmentRight.setOnTouchListener(new OnSwipeTouchListener(getApplicationContext()){
            public void onSwipeRight() {
                invertRadioButtons();
            }
            public void onSwipeLeft() {
                invertRadioButtons();
            }
        });

        // Passing false means the first display plays no click sound.
        checkRadioButtons(false);
    }

    /**
     * Pairs the label array budget_info with the four values from getBudgetInfo in a vertical
     * list. addItemDecoration appends, so each call adds one more divider decoration to
     * rvBudgetInfo.
     */
    private void initBudgetInfo(ArrayList<String> budgetInfo) {
        ArrayList<String> colName = new ArrayList <>(Arrays.asList(getResources().getStringArray(R.array.budget_info)));
        BudgetInfoAdapter budgetInfoAdapter = new BudgetInfoAdapter(getApplicationContext(), colName, budgetInfo);
        rvBudgetInfo.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvBudgetInfo.setAdapter(budgetInfoAdapter);
        rvBudgetInfo.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .colorResId(R.color.budget_divider_line)
                .marginResId(R.dimen.bottom_margin_match_windows, R.dimen.bottom_margin_match_windows)
                .build());
    }

    @Override
    public String getScreenName() {
        return "Budget";
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky delivers the most recent sticky event of each subscribed type straight
        // away. It is paired with unregister in onPause.
        EventBus.getDefault().registerSticky(this);
        // Re-reads the stored balances so that values changed while the screen was paused are
        // shown.
        fillFooter();
        // Builds a new MatchManager and reloads nextMatch each time the screen resumes.
        fillNextMatch();
        if (!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress()) {
            // On the budget branch the theme music fades out; on the match branch the match panel
            // is shown again instead.
            SoundUtils.getInstance().fadeOutTheme();
            isClickActive = false;
        } else {
            matchInProgressVisible(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Cancels the current MatchManager's timer. The Counter keeps running until onDestroy.
        matchManager.cancelTimer();
    }

    @Override
    public void onDestroy() {
        // Stops both countdowns before the views go away.
        if (timer != null) {
            timer.cancel();
        }
        if (counter != null) {
            counter.stop();
        }
        super.onDestroy();
    }

    /**
     * INVISIBLE keeps the hidden panel's layout space. Before the match panel is shown, its crests
     * and names are filled from matchManager's current match data.
     */
    private void matchInProgressVisible(boolean visible) {
        if (visible) {
            setTeamsDetails(matchManager.getMathcData());
            rlMatchInProgress.setVisibility(View.VISIBLE);
            budgetContainer.setVisibility(View.INVISIBLE);
        } else {
            rlMatchInProgress.setVisibility(View.INVISIBLE);
            budgetContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ivMatchGo)
    void onMatchGoClick() {
        // Plays the whistle, then opens MatchActivity without finishing this screen.
        SoundUtils.getInstance().playSound(R.raw.whistlebutton, ivMatchGo);
        Intent intent = new Intent(getApplicationContext(), MatchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ivHelp) public void onHelpClick() {
        // The help dialog opens only when the nudge animation ends. For an Animator, cancel also
        // reports onAnimationEnd, so a cancelled nudge still opens the dialog.
        ObjectAnimator animator = Utils.nudgeViews2(ivHelp);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Utils.showHelpDialog(BudgetActivity.this, "BUDGET");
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
     * The adapter holds budgetList itself, so the flags that the listeners below change on its
     * items show after each notifyItemChanged.
     */
    public void initRecycleView() {
        budgetList = new ArrayList <>();
        appendDataToBudgetList();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adapterBudget = new BudgetAdapter(budgetList, this);
        adapterBudget.setItems(budgetList);

        FlipInRightYAnimator animator = new FlipInRightYAnimator();

        rvBudget.setItemAnimator(animator);
        rvBudget.setLayoutManager(mLayoutManager);
        rvBudget.setAdapter(adapterBudget);

        adapterBudget.setOnBudgetFrontClickListener(new BudgetAdapter.OnBudgetFrontClickListener() {
            @Override public void onItemClick(View view, int position) {
                SoundUtils.getInstance().playSound(R.raw.slideopen, BudgetActivity.this);
                // Taps are ignored while the contract countdown is visible.
                if (timeContainer.getVisibility() != View.VISIBLE) {
                    // Selection is single. The first selected card is cleared, then the tapped one
                    // is selected. With card 1 selected and card 3 tapped, card 1 is cleared and
                    // redrawn, then card 3 is selected and redrawn. Tapping the already selected
                    // card clears and reselects it, so it stays selected.
                    for (int i = 0; i < budgetList.size(); i++) {
                        if (budgetList.get(i).isSelected()) {
                            budgetList.get(i).setIsSelected(false);
                            adapterBudget.notifyItemChanged(i);
                            break;
                        }
                    }
                    budgetList.get(position).setIsSelected(true);
                    adapterBudget.notifyItemChanged(position);
                }
            }
        });

        adapterBudget.setOnBudgetBackClickListener(new BudgetAdapter.OnBudgetBackClickListener() {
            @Override public void onCloseClick(View view, int position) {
                // Closing deselects the card only when no countdown is running, but the click
                // sound always plays.
                if (timeContainer.getVisibility() != View.VISIBLE) {
                    budgetList.get(position).setIsSelected(false);
                    adapterBudget.notifyItemChanged(position);
                }
                SoundUtils.getInstance().playSound(R.raw.click, getBaseContext());
            }

            @Override public void onConfirmClick(View view, int position) {
                // Confirming signs the contract at this position, unless a countdown is running.
                if (timeContainer.getVisibility() != View.VISIBLE) {
                    SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
                    signContract(position);
                }
            }
        });
    }

    /**
     * Sets the loading text and captures the display metrics used by the settings popup.
     */
    public void initView() {
        tvLoading.setText(getString(R.string.loading_budget));
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Rebuilds budgetList from the configured signatures by calling clone() on each, then sorts
     * it. After this call budgetList points to a new list.
     */
    private void appendDataToBudgetList() {
        budgetList = new ArrayList <>();
        for (int i = 0; i < WSPref.GENERAL.getConfig().getContracts().getBudget().getSignatures().size(); i++) {
            budgetList.add(WSPref.GENERAL.getConfig().getContracts().getBudget().getSignatures().get(i).clone());
        }
        // Sorts by money ascending; equal amounts compare as equal.
        Collections.sort(budgetList, new Comparator <MoneyBudget>() {
            @Override
            public int compare(MoneyBudget c1, MoneyBudget c2) {
                // For example, money of 500 against 200 returns 1, so 200 comes first.
                // Collections.sort is stable, so equal amounts keep their config order.
                return c1.getMoney() > c2.getMoney() ? 1 : (c1.getMoney() < c2.getMoney() ? -1 : 0);
            }
        });
    }

    private void startTimer(long timeinMiliseconds) {
        // The area is shown before the timer starts, so the cards are hidden from the first tick.
        showTimerArea(true);
        setupTimer(timeinMiliseconds);
    }

    private void setupTimer(long timeinMiliseconds) {
        // Only one countdown should write the views, so the previous one is cancelled first.
        if (timer != null) {
            timer.cancel();
        }
        // CountDownTimer ticks once a second. A duration of zero or less makes it call onFinish at
        // once, which hides the area again.
        timer = new CountDownTimer(timeinMiliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining whole seconds. For 93,784,000 ms there are 93,784 s, which
                // gives 1 day. 93,784 − 86,400 = 7,384 s gives 2 hours. 7,384 − 7,200 = 184 s
                // gives 3 minutes. 93,784 mod 60 gives 4 seconds.
                mDisplayDays = (int) ((millisUntilFinished / 1000) / 86400);
                mDisplayHours = (int) (((millisUntilFinished / 1000) - mDisplayDays * 86400) / 3600);
                mDisplayMinutes = (int) (((millisUntilFinished / 1000) - (mDisplayDays * 86400 + mDisplayHours * 3600)) / 60);
                mDisplaySeconds = (int) ((millisUntilFinished / 1000) % 60);

                // Values under 10 get a leading zero, so the example shows 01d 02h 03m 04s. A day
                // count of 100 or more shows three digits.
                if (mDisplayDays < 10) {
                    tvTimerDays.setText("0" + Integer.toString(mDisplayDays) + "d");
                } else {
                    tvTimerDays.setText(Integer.toString(mDisplayDays) + "d");
                }
                if (mDisplayHours < 10) {
                    tvTimerHours.setText("0" + Integer.toString(mDisplayHours) + "h");
                } else {
                    tvTimerHours.setText(Integer.toString(mDisplayHours) + "h");
                }
                if (mDisplayMinutes < 10) {
                    tvTimerMinutes.setText("0" + Integer.toString(mDisplayMinutes) + "m");
                } else {
                    tvTimerMinutes.setText(Integer.toString(mDisplayMinutes) + "m");
                }
                if (mDisplaySeconds < 10) {
                    tvTimerSeconds.setText("0" + Integer.toString(mDisplaySeconds) + "s");
                } else {
                    tvTimerSeconds.setText(Integer.toString(mDisplaySeconds) + "s");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown expires the cards show again, which also lifts the tap block
                // tied to timeContainer's visibility.
                showTimerArea(false);
            }
        };
        timer.start();
    }

    private void showTimerArea(boolean show) {
        // When hidden, the countdown area leaves the layout (GONE), while the cards only become
        // INVISIBLE and keep their space.
        if (show) {
            timeContainer.setVisibility(View.VISIBLE);
            rvBudget.setVisibility(View.INVISIBLE);
        } else {
            timeContainer.setVisibility(View.GONE);
            rvBudget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void fillFooter() {
        // Bank money falls back to 0 when absent and is parsed as a double before formatting.
        // Double.parseDouble throws on a stored value that is not a number.
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // A positive unread count is shown as its number on the badge.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
        } else {
            // The badge is hidden while there are no unread messages.
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    private void fillNextMatch() {
        // A new MatchManager bound to the header views is built on every call. onCreate and
        // onResume both call this method, so each call replaces the previous manager.
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
        // nextMatch is taken only after setMatchData has run.
        nextMatch = matchManager.getMathcData();
    }

    public void setInitLoading(boolean visible) {
        // true shows the budget content and hides rlLoading. false hides the content and shows
        // rlLoading.
        if (visible) {
            // Re-applies the countdown state: the cards stay hidden if timeContainer is VISIBLE
            // and are shown otherwise. getDataFromApi relies on this order: it hides everything,
            // startTimer makes timeContainer VISIBLE, and this call then keeps the cards hidden.
            if (timeContainer.getVisibility() == View.VISIBLE) {
                showTimerArea(true);
            } else {
                showTimerArea(false);
            }
            ivFragmentBack.setVisibility(View.VISIBLE);
            flContainerRight.setVisibility(View.VISIBLE);
            flContainerLeft.setVisibility(View.VISIBLE);
            rgRadioButtons.setVisibility(View.VISIBLE);
            rvBudgetInfo.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        } else {
            // The false branch also hides timeContainer, so the countdown area shows again only if
            // startTimer runs afterwards.
            timeContainer.setVisibility(View.GONE);
            rvBudget.setVisibility(View.GONE);
            ivFragmentBack.setVisibility(View.GONE);
            flContainerRight.setVisibility(View.GONE);
            flContainerLeft.setVisibility(View.GONE);
            rgRadioButtons.setVisibility(View.GONE);
            rvBudgetInfo.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    private void getDataFromApi() {
        // Shows the loading view while the request is running.
        setInitLoading(false);
        WSApp.getApi().getBudgetData(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"), "android", new Callback <BudgetResponse>() {
                    @Override public void success(BudgetResponse budgetResponse, Response response) {
                        // The response can arrive after the activity is destroyed, in which case
                        // isDestroyed skips every view update.
                        if (!isDestroyed()) {
                            long currentTime = System.currentTimeMillis();
                            if (budgetResponse.isAvailable()) {
                                matchInProgressVisible(false);
                                // With no due date no countdown starts, and the cards stay
                                // available.
                                if (budgetResponse.getContract().getDue_date() != null) {
                                    long dueDate = Long.parseLong(budgetResponse.getContract().getDue_date());
                                    // due_date is in seconds and currentTime in milliseconds. A
                                    // due date 3,600 s after now gives 3,600,000 ms, shown as 00d
                                    // 01h 00m 00s. A past due date gives a negative value, and the
                                    // area hides at once.
                                    long remainingTime = (dueDate * 1000 - currentTime);
                                    startTimer(remainingTime);
                                }
                                // Order matters here: startTimer runs before setInitLoading(true),
                                // so the cards stay hidden while a contract is running.
                                initBudgetInfo(getBudgetInfo(budgetResponse));
                                initFragments(getDataLeft(budgetResponse), getDataRight(budgetResponse), getLevelDataLeft(budgetResponse));
                                setInitLoading(true);
                            } else {
                                // When the budget is unavailable, the match panel is shown
                                // instead.
                                matchInProgressVisible(true);
                            }
                        }

                    }

                    @Override public void failure(RetrofitError error) {
                        // Marks the budget load as the call that retry() should repeat.
                        whichApiCallCanRetry = 1;
                        Utils.handleErrorResponse(error.getLocalizedMessage(), BudgetActivity.this, rvBudget, rlLoading, rlTimeoutRetry);
                    }
                });

    }

    /**
     * Returns four strings in order: opening balance, income, total expenses and closing balance.
     * Expenses are the sum of salary, investment, bonuses and players bought, so 100 + 50 + 0 + 25
     * gives 175. Long.parseLong throws if any of them is null or not a whole number.
     */
    private ArrayList<String> getBudgetInfo(BudgetResponse budgetResponse) {
        ArrayList<String> info = new ArrayList <>();
        info.add(budgetResponse.getBudgetInfo().getStart());
        info.add(Long.toString(budgetResponse.getBudgetInfo().getIncome()));
        long expend = Long.parseLong(budgetResponse.getBudgetInfo().getSalary()) + Long.parseLong(budgetResponse.getBudgetInfo().getInvestment()) +
                Long.parseLong(budgetResponse.getBudgetInfo().getBonuses()) + Long.parseLong(budgetResponse.getBudgetInfo().getPlayersBought());
        info.add(Long.toString(expend));
        // The closing value comes from the stored bank balance, not from the response. The cast
        // truncates toward zero, so 1234.9 becomes 1234.
        double closing = Double.parseDouble
                (WSPref.GENERAL.getPref().getString("user_bank_money"));
        info.add(Long.toString((long) closing));
        return info;
    }

    /**
     * Nine strings in a fixed order: tickets, sponsors, players sold, fast food, shop, parking,
     * rewards, capital, then total income.
     */
    private ArrayList<String> getDataLeft(BudgetResponse budgetResponse) {
        ArrayList<String> data = new ArrayList <>();
        data.add(budgetResponse.getBudgetInfo().getTickets());
        data.add(budgetResponse.getBudgetInfo().getSponsors());
        data.add(budgetResponse.getBudgetInfo().getPlayersSold());
        data.add(budgetResponse.getBudgetInfo().getFastFood());
        data.add(budgetResponse.getBudgetInfo().getShop());
        data.add(budgetResponse.getBudgetInfo().getParking());
        data.add(budgetResponse.getBudgetInfo().getRewards());
        data.add(budgetResponse.getBudgetInfo().getCapital());
        data.add(Long.toString(budgetResponse.getBudgetInfo().getIncome()));

        return data;
    }

    /**
     * Stadium levels in order: capacity, restaurant, club shop, parking. Only the left fragment
     * receives these.
     */
    private ArrayList<String> getLevelDataLeft(BudgetResponse budgetResponse) {
        ArrayList<String> data = new ArrayList <>();
        data.add(Long.toString(budgetResponse.getStadion().getCapacity()));
        data.add(Long.toString(budgetResponse.getStadion().getRestaurant()));
        data.add(Long.toString(budgetResponse.getStadion().getClubShop()));
        data.add(Long.toString(budgetResponse.getStadion().getParking()));
        return data;
    }

    /**
     * Salary, investment, bonuses and players bought, followed by their sum, computed the same way
     * as in getBudgetInfo.
     */
    public ArrayList<String> getDataRight(BudgetResponse budgetResponse) {
        ArrayList<String> data = new ArrayList <>();
        data.add(budgetResponse.getBudgetInfo().getSalary());
        data.add(budgetResponse.getBudgetInfo().getInvestment());
        data.add(budgetResponse.getBudgetInfo().getBonuses());
        data.add(budgetResponse.getBudgetInfo().getPlayersBought());
        long expend = Long.parseLong(budgetResponse.getBudgetInfo().getSalary()) + Long.parseLong(budgetResponse.getBudgetInfo().getInvestment()) +
                Long.parseLong(budgetResponse.getBudgetInfo().getBonuses()) + Long.parseLong(budgetResponse.getBudgetInfo().getPlayersBought());

        data.add(Long.toString(expend));
        return data;
    }

    /**
     * Marks the card as loading and redraws it before the request. The reply then updates the
     * card, the stored balance and the countdown.
     */
    private void signContract(final int position) {
        // The contract id is sent as a decimal string.
        String type = Integer.toString(budgetList.get(position).getId_contract());

        budgetList.get(position).setIsLoading(true);
        adapterBudget.notifyItemChanged(position);
        WSApp.getApi().signContract(type, WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"), "android", new Callback <SignContractResponse>() {
                    @Override public void success(SignContractResponse signContractResponse, Response response) {
                        budgetList.get(position).setIsLoading(false);
                        // A null error means the contract was signed.
                        if (signContractResponse.getError() == null) {
                            SoundUtils.getInstance().playSound(R.raw.success, getBaseContext());
                            Notifications notifications = WSPref.GENERAL.getNotifications();
                            // The budget notification flag is stored only when notifications
                            // already exist in storage.
                            if (notifications != null) {
                                notifications.setBudget(true);
                                WSPref.GENERAL.getPref().putObject("user_notifications", notifications);
                            }
                            budgetList.get(position).setIsLoading(false);
                            budgetList.get(position).setIsSelected(false);

                            // Multiplying by 1000L keeps the seconds-to-milliseconds product in
                            // long arithmetic.
                            startTimer(signContractResponse.getTime() * 1000L);
                            moneyD = signContractResponse.getMoney();
                            String credits = WSPref.GENERAL.getPref().getString("user_bank_money", "0");
                            // Adds the returned money to the stored balance. For example, 1500.0
                            // and 250 give 1750.0, which is saved as a string and shown by
                            // fillFooter.
                            double newCredits = Double.parseDouble(credits) + moneyD;
                            WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(newCredits));
                            fillFooter();
                            // Posted as sticky, so a subscriber that registers later still
                            // receives the refresh.
                            EventBus.getDefault().postSticky(new EbusRefreshDashboardNotifications());
                        } else {
                            // On a server error the content is shown and the message is toasted.
                            // The card stays selected.
                            setInitLoading(true);
                            Toast.makeText(getBaseContext(), signContractResponse.getError(), Toast.LENGTH_SHORT).show();
                        }
                        // Redraws every card so the loading and selection flags take effect in
                        // both branches.
                        adapterBudget.notifyDataSetChanged();
                    }

                    @Override public void failure(RetrofitError error) {
                        // Clears the card's flags and remembers its position so that retry() can
                        // sign it again.
                        budgetList.get(position).setIsLoading(false);
                        budgetList.get(position).setIsSelected(false);
                        adapterBudget.notifyItemChanged(position);
                        lastPosition = position;
                        whichApiCallCanRetry = 2;
                        Utils.handleErrorResponse(error.getLocalizedMessage(), BudgetActivity.this, rvBudget, rlLoading, rlTimeoutRetry);
                    }
                });
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        // Plays the back sound as the nudge starts and finishes the activity when it ends. A
        // cancelled animation also ends, so it still finishes.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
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
        animator.start();
    }


    @OnClick(R.id.rl_retry)
    void retry() {
        // Repeats the call recorded by the last failure, then hides the retry overlay.
        // whichApiCallCanRetry keeps its value, so a second retry repeats the same call.
        switch (whichApiCallCanRetry) {
            case 1:
                getDataFromApi();
                break;
            case 2:
                signContract(lastPosition);
                break;
        }
        rlTimeoutRetry.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivInbox) void showInboxDialog () {
        // The dialog opens when the nudge animation ends. Any dialog already holding the tag is
        // removed in the same transaction, and addToBackStack lets Back dismiss the new one.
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

    @OnClick(R.id.ivCredits) void showCreditsDialog() {
        // Opens PaymentActivity after the nudge instead of a dialog. On return, onResume reloads
        // the footer.
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivCredits);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(BudgetActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivCredits.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivEnergy) void showEnergyBoostersDialog() {
        // Same pattern as showInboxDialog, with its own tag, so an earlier energy dialog with that
        // tag is replaced.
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

    @OnClick(R.id.ivMoral) void showMoralBoostersDialog() {
        // Same tag-replacing pattern, here for the moral boosters dialog.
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

    @OnClick(R.id.ivMoney) void showMoneyBoostersDialog() {
        // Same tag-replacing pattern, here for the money boosters dialog.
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

    @OnClick(R.id.ivHealth) void showHealthBoostersDialog() {
        // Same tag-replacing pattern, here for the health boosters dialog.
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

    @OnClick(R.id.ivSettings)
    public void onSettingsClick () {
        SoundUtils.getInstance().playSound(R.raw.small_button, ivSettings);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        // The popup built by Utils is anchored directly below ivSettings with no offset.
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    @OnClick(R.id.ivHomeTeam) void onHomeTeamClick () {
        ObjectAnimator animator = Utils.nudgeViews2(ivHomeTeam);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the nudge, the stored home manager id decides the outcome. An empty id
                // does nothing, the user's own id only shows a toast, and any other id opens the
                // compare screen.
                String homeId = WSPref.GENERAL.getPref().getString("home_manager_id");
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                if (!homeId.isEmpty()) {
                    if (!TextUtils.equals(homeId, userId)) {
                        Utils.showCompareScreen(BudgetActivity.this, homeId);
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

    @OnClick(R.id.ivAwayTeam) void onAwayTeamClick () {
        ObjectAnimator animator = Utils.nudgeViews2(ivAwayTeam);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Same decision as onHomeTeamClick, using the stored away manager id.
                String awayId = WSPref.GENERAL.getPref().getString("away_manager_id");
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                if (!awayId.isEmpty()) {
                    if (!TextUtils.equals(awayId, userId)) {
                        Utils.showCompareScreen(BudgetActivity.this, awayId);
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
     * Bound to the countdown area, where clicks do nothing.
     */
    @OnClick(R.id.timeContainer) void onTimerAreaClick () {

    }

    @Override public void onDialogClosed() {
        // Refreshes the footer values from storage whenever a dialog reports that it closed.
        fillFooter();
    }

    /**
     * EventBus calls each onEvent method with events of its parameter type while this activity is
     * registered, from onResume to onPause.
     */
    public void onEvent(EbusUnreadMessageCounter ebusUnreadMessageCounter) {
        if (ebusUnreadMessageCounter.getCounter() > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(ebusUnreadMessageCounter.getCounter()));
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        // Shows the retry overlay only when no BaseDialog is on screen.
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    public void onEvent(EbusRefreshNextMatchInfo ebusRefreshNextMatchInfo) {
        // Asks the current MatchManager to reload its match data, passing false where
        // fillNextMatch passes true.
        matchManager.setMatchData(false);
    }

    /**
     * These MatchManager callbacks do nothing here; the match panel is driven by onTick instead.
     */
    @Override public void setMatchIsToday(long matchTime) {

    }

    @Override public void setMatchIsTomorow(long matchTime) {

    }

    @Override public void setMatchisForFewDays(long matchTime) {

    }

    @Override public void setMatchStartForHourAndLess(long matchTime) {

    }

    @Override public void setMatchStartMinutes(long matchTime) {

    }

    @Override public void setMatchStartForMinut(long matchTime) {

    }

    @Override public void setMatchIsInProgress(long matchTime) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the back sound after the default back handling.
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
    }

    /**
     * The click has already toggled the button's checked state, so checkRadioButtons shows the
     * newly checked side, with sound.
     */
    @OnClick(R.id.rbLeftFragment) public void onRadioButtonLeftClick() {
        checkRadioButtons(true);
    }

    @OnClick(R.id.rbRightFragment) public void onRadioButtonRightClick () {
        checkRadioButtons(true);
    }

    @OnClick(R.id.ivFragmentBack) public void onFragmentBackClick () {
        // Flips the checked side, the same as a swipe on a fragment.
        invertRadioButtons();
    }

    /**
     * Checks whichever button is not checked, then swaps the fragments with sound.
     */
    private void invertRadioButtons() {
        if (rbLeftFragment.isChecked()) {
            rbRightFragment.setChecked(true);
        } else {
            rbLeftFragment.setChecked(true);
        }
        checkRadioButtons(true);
    }

    /**
     * Replaces the checked side's container with its fragment and removes the other fragment, in
     * two commits that use the same zoom animations. If neither button is checked, nothing
     * changes.
     */
    private void checkRadioButtons (boolean enableSound) {
        if (enableSound) {
            SoundUtils.getInstance().playSound(R.raw.click, getBaseContext());
        }
        if (rbLeftFragment.isChecked()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.zoom_in_005, R.anim.zoom_out_005);
            // Uses commitAllowingStateLoss, so calling this after state is saved does not throw.
            ft.replace(R.id.flContainerLeft, budgetFragmentLeft).commitAllowingStateLoss();
            ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.zoom_in_005, R.anim.zoom_out_005);
            ft.remove(budgetFragmentRight).commitAllowingStateLoss();
        } else if (rbRightFragment.isChecked()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.zoom_in_005, R.anim.zoom_out_005);
            ft.replace(R.id.flContainerRight, budgetFragmentRight).commitAllowingStateLoss();
            ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.zoom_in_005, R.anim.zoom_out_005);
            ft.remove(budgetFragmentLeft).commitAllowingStateLoss();
        }
    }

    /**
     * Makes the crests and club names visible and loads the crest images by URL through Picasso.
     * Each side's manager id goes into its manager name view.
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

    @Override
    public void onTick() {
        CountDownItem.setCurrent();
        // Nothing changes until the match branch of onCreate has set cnt.
        if (cnt != null) {
            CountDownItem.RemainingTime remainingTime = cnt.getRemainingTime();
            // Switches to the go state once. The GONE check stops the blink from being restarted
            // on later ticks.
            if (matchManager.getIsMatchInProgress() && ivMatchGo.getVisibility() == View.GONE) {
                tvInfo.setVisibility(View.GONE);
                llTimer.setVisibility(View.GONE);
                forbidden_icon.setVisibility(View.INVISIBLE);
                tvTimer.setVisibility(View.GONE);
                ivMatchGo.setVisibility(View.VISIBLE);
                startBlinkAnimation();
            }
            // Before the match, the waiting views are shown on the first tick where tvTimer is not
            // yet VISIBLE, and the text is updated on every tick.
            if (!matchManager.getIsMatchInProgress()) {
                if (tvTimer.getVisibility() != View.VISIBLE) {
                    ivMatchGo.setVisibility(View.INVISIBLE);
                    tvInfo.setVisibility(View.VISIBLE);
                    llTimer.setVisibility(View.VISIBLE);
                    forbidden_icon.setVisibility(View.VISIBLE);
                    tvTimer.setVisibility(View.VISIBLE);
                }
                // %02d pads each part to two digits, so 1 h 5 min 9 s shows as 01:05:09. More than
                // 99 hours shows more digits.
                tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d", remainingTime.getHours(), remainingTime.getMinutes(), remainingTime.getSeconds()));
            }
        }

    }

    private void startBlinkAnimation() {
        // Fades ivMatchGo between 70% and full opacity and reverses direction each cycle, with no
        // end.
        Animation anim = new AlphaAnimation(0.7f, 1.0f);
        anim.setDuration(200); //You can manage the time of the blink with this parameter
        anim.setStartOffset(70);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivMatchGo.startAnimation(anim);
    }
}
