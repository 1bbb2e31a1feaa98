/*
 * Hosts one of three competition screens (league, cup or world league) in the flContainer frame.
 * The screen is first chosen from the TYPE int extra and can be switched by tapping the three
 * header icons. Around it sit a footer of user balances read from WSPref, and a next-match panel
 * driven by a MatchManager that is rebuilt on each onResume. Footer icons open booster, inbox or
 * payment screens once a short animation ends. While resumed, the activity is subscribed on
 * EventBus to unread-count and next-match refresh events; it unsubscribes and cancels the match
 * timer in onPause.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.eventbus.EbusUnreadMessageCounter;
import com.garrevan.ws.fragments.CupFragment;
import com.garrevan.ws.fragments.LeagueFragment;
import com.garrevan.ws.fragments.WorldLeagueFragment;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * As OnDialogClosedListener it refreshes the footer when a dialog closes; its
 * MatchManagerInterface callbacks are left empty.
 */
public class LeagueActivity extends BaseActivity implements OnDialogClosedListener, MatchManagerInterface {

    /**
     * Key of the int extra read in onCreate; the caller must put one of League, Cup or ChLeague
     * under it.
     */
    public static final String TYPE = "TYPE";

    /**
     * The same three ints select the background and calendar icon in changeColorBackground.
     */
    public static final int League = 0;
    public static final int Cup = 1;
    public static final int ChLeague = 2;  //Champions league

    @Bind(R.id.rlHeaderContainer)
    RelativeLayout rlHeader;
    @Bind(R.id.ivLeague)
    ImageView ivLeague;
    @Bind(R.id.ivChampionLeague)
    ImageView ivChampionLeague;
    @Bind(R.id.ivCup)
    ImageView ivCup;
    @Bind(R.id.v_back_bck)
    View vBackBck;
    @Bind(R.id.ivHelp)
    ImageView ivHelp;
    /**
     * Filled through setHeaderLabel; the view id is tvCalendar even though the field is named for
     * the round.
     */
    @Bind(R.id.tvCalendar)
    TextView tvLeagueRound;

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

    @Bind(R.id.tvTime)
    TextView tvHeaderTime;
    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;
    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;
    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;
    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.iv_go)
    ImageView ivGo;

    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;
    @Bind(R.id.rl_retry)
    RelativeLayout rlRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;
    @Bind(R.id.ivCalendarLeague)
    ImageView ivCalendarLeague;

    /**
     * Holds the transaction of the most recently opened footer dialog; each dialog handler
     * overwrites it before use.
     */
    private FragmentTransaction ft;
    /**
     * Set true when a footer animation starts, and back to false after a dialog is shown and on
     * every onResume.
     */
    private boolean isClickActive = false;
    /**
     * Replaced on every onResume by fillNextMatch; onPause and the refresh event act on whichever
     * instance is current.
     */
    private MatchManager matchManager;
    /**
     * Filled once in onCreate from the default display and passed to the settings popup.
     */
    private DisplayMetrics metrics;
    /**
     * The window's root view, whose background changeColorBackground recolors per competition.
     */
    private View rootView;

    /**
     * Keys are whatever ints callers pass to setCache; values live only as long as this activity
     * instance, so they are gone after the activity is recreated.
     */
    HashMap<Integer, Object> dataCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup, including the layout and view binding, runs only when Utils.checkVersions
        // returns false for this class.
        if (!Utils.checkVersions(this, getClass())) {
            setContentView(R.layout.activity_league);
            ButterKnife.bind(this);
            rootView = this.getWindow().getDecorView().getRootView();
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // getExtras() must not be null, so the intent has to carry extras. A missing TYPE key
            // yields 0, which is League, and any value other than 0, 1 or 2 leaves flContainer
            // empty.
            int type = getIntent().getExtras().getInt(TYPE);
            switch (type) {
                case League: {
                    // replace swaps out whatever fragment flContainer already holds, so only one
                    // competition fragment is shown at a time.
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, LeagueFragment.newInstance()).commit();
                    break;
                }
                case Cup:
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, CupFragment.newInstance()).commit();
                    break;
                case ChLeague:
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, WorldLeagueFragment.newInstance()).commit();
                    break;
            }
            // This runs on every onCreate that passes the checkVersions test.
            RateManager.INSTANCE.updateRating("league");

            Utils.increaseClickAreaFor(ivBack, 170);
        }
    }

    @Override
    public String getScreenName() {
        return "League";
    }

    @Override
    public void onResume() {
        super.onResume();
        // With registerSticky, EventBus delivers the latest sticky event of each subscribed type
        // during registration. fillFooter runs afterwards, so the unread count from preferences is
        // what remains on screen.
        EventBus.getDefault().registerSticky(this);
        // The footer is re-read on each resume, so balances changed on other screens appear on
        // return.
        fillFooter();
        fillNextMatch();
        SoundUtils.getInstance().fadeOutTheme(); // fade out music
        // Resets the flag in case a footer animation set it and the screen was left before it was
        // cleared, as the credits path does.
        isClickActive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registerSticky in onResume, so events arrive only while the activity is
        // resumed.
        EventBus.getDefault().unregister(this);
        // Stops the current manager's timer; onResume builds a fresh manager rather than
        // restarting this one.
        matchManager.cancelTimer();
    }

    private void fillNextMatch() {
        // A new manager is built each time over the same next-match views, with this activity
        // passed as context and as listener.
        matchManager = new MatchManager(this,
                LeagueActivity.this,
                rlNextMatchDataInfoContainer,
                ivGo, ivHomeTeam, ivAwayTeam, ivMatchType,
                tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        // Called with true here, while the refresh event calls setMatchData(false) on the same
        // instance.
        matchManager.setMatchData(true);
    }

    @Override
    protected void fillFooter() {
        // Other keys are read without a default, but bank money defaults to "0" so parseDouble has
        // a value. For example, a stored "1500.5" is parsed to 1500.5 and then formatted; a stored
        // non-numeric string throws NumberFormatException.
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // The unread badge shows only for a count above 0; zero or less hides it with GONE, so it
        // takes no space.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * These three getters expose the retry views to other code; retry() hides the outer panel
     * again.
     */
    public RelativeLayout getRlTimeoutRetry() {
        return rlTimeoutRetry;
    }

    public RelativeLayout getRlRetry() {
        return rlRetry;
    }

    public TextView getTvRetry() {
        return tvRetry;
    }

    /**
     * Values match the League, Cup and ChLeague constants; any other value leaves the colors and
     * icon unchanged.
     */
    public void changeColorBackground(int selectedFragment) {
        switch (selectedFragment) {
            case League:
                rootView.setBackgroundColor(this.getResources().getColor(R.color.league_header_blue));
                ivCalendarLeague.setImageResource(R.drawable.dsop_icon_league);
                break;
            case Cup:
                rootView.setBackgroundColor(this.getResources().getColor(R.color.cup_background));
                ivCalendarLeague.setImageResource(R.drawable.dsop_icon_cup);
                break;
            case ChLeague:
                rootView.setBackgroundColor(this.getResources().getColor(R.color.blue_bck_lc));
                ivCalendarLeague.setImageResource(R.drawable.dsop_icon_cl);
                break;
        }
    }

    @OnClick(R.id.rl_retry)
    void retry() {
        // Reloads whichever competition fragment is currently in flContainer, using that
        // fragment's own load method. If none of the three is there, nothing reloads, but the
        // panel is still hidden.
        if (getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof LeagueFragment) {
            ((LeagueFragment) getSupportFragmentManager().findFragmentById(R.id.flContainer)).getLeagueData();
        } else if (getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof WorldLeagueFragment) {
            ((WorldLeagueFragment) getSupportFragmentManager().findFragmentById(R.id.flContainer)).getWorldLeagueData();
        } else if (getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof CupFragment) {
            ((CupFragment) getSupportFragmentManager().findFragmentById(R.id.flContainer)).getCupDataAPI();
        }
        // The panel is hidden straight away, before the reload finishes.
        rlTimeoutRetry.setVisibility(View.GONE);
    }

    /**
     * The switch happens in onAnimationEnd, so the fragment changes only after the nudge animation
     * completes, and the sound plays at its start.
     */
    @OnClick(R.id.ivLeague)
    public void onLeagueClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivLeague);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, ivLeague);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The replace is skipped when Utils.checkVersions returns true for LeagueFragment.
                // A new instance is always created, even if a league fragment is already showing.
                if (!Utils.checkVersions(LeagueActivity.this, LeagueFragment.class)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, LeagueFragment.newInstance()).commit();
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
     * Same sequence as onLeagueClick, swapping in WorldLeagueFragment after the animation.
     */
    @OnClick(R.id.ivChampionLeague)
    public void onChampionClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivChampionLeague);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!Utils.checkVersions(LeagueActivity.this, WorldLeagueFragment.class)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, WorldLeagueFragment.newInstance()).commit();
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
     * Same sequence as onLeagueClick, swapping in CupFragment after the animation.
     */
    @OnClick(R.id.ivCup)
    public void onCupClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivCup);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!Utils.checkVersions(LeagueActivity.this, CupFragment.class)) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, CupFragment.newInstance()).commit();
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
     * The help topic follows the fragment in flContainer when the animation ends: "LEAGUES",
     * "CHAMPIONS LEAGUE" or "CUP". With none of them present, no dialog opens.
     */
    @OnClick(R.id.ivHelp)
    public void onHelpClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivHelp);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof LeagueFragment) {
                    Utils.showHelpDialog(LeagueActivity.this, "LEAGUES");
                } else if (getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof WorldLeagueFragment) {
                    Utils.showHelpDialog(LeagueActivity.this, "CHAMPIONS LEAGUE");
                } else if (getSupportFragmentManager().findFragmentById(R.id.flContainer) instanceof CupFragment) {
                    Utils.showHelpDialog(LeagueActivity.this, "CUP");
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
     * The back arrow is animated and tinted with the given color, and finish runs only once that
     * animation ends, so the exit is delayed by its length.
     */
    @OnClick(R.id.v_back_bck)
    public void exit() {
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

    /**
     * The existing dialog with tag "inboxFragment" is removed in the same transaction that shows
     * the new one, so at most one inbox dialog exists. addToBackStack lets Back pop the dialog,
     * and show commits the transaction.
     */
    @OnClick(R.id.ivInbox)
    void showInboxDialog() {
        final Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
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

    /**
     * Opens PaymentActivity when the animation ends; isClickActive is not cleared here, but
     * onResume clears it when the user returns.
     */
    @OnClick(R.id.ivCredits)
    void showCreditsDialog() {

        final Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivCredits);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(LeagueActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivCredits.startAnimation(optionAnimation);

    }

    /**
     * Same remove-then-show pattern as the inbox, with the tag "energyBoostersDialog".
     */
    @OnClick(R.id.ivEnergy)
    void showEnergyBoostersDialog() {
        final Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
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

                // Create and show the dialog.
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
     * Same remove-then-show pattern as the inbox, with the tag "moralBoostersDialog".
     */
    @OnClick(R.id.ivMoral)
    void showMoralBoostersDialog() {
        final Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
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

                // Create and show the dialog.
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
     * Same remove-then-show pattern as the inbox, with the tag "moneyBoostersDialog".
     */
    @OnClick(R.id.ivMoney)
    void showMoneyBoostersDialog() {
        final Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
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

                // Create and show the dialog.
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
     * Same remove-then-show pattern as the inbox, with the tag "healthBoostersDialog".
     */
    @OnClick(R.id.ivHealth)
    void showHealthBoostersDialog() {
        final Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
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

                // Create and show the dialog.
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
     * Unlike the footer icons, there is no animation listener here: the sound, the click animation
     * and the popup all start at once. The popup is anchored directly below ivSettings with zero
     * offsets.
     */
    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, ivSettings);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        PopupWindow popUp = Utils.showSettingsPopup(LeagueActivity.this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    /**
     * Re-reads every footer value from WSPref, so anything stored while a dialog was open appears
     * once it closes.
     */
    @Override
    public void onDialogClosed() {
        fillFooter();
    }

    /**
     * EventBus routes events by parameter type. This applies the same badge rule as fillFooter,
     * but takes the count from the event instead of preferences.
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
     * Acts on the manager built in the latest onResume, passing false where fillNextMatch passes
     * true.
     */
    public void onEvent(EbusRefreshNextMatchInfo ebusRefreshNextMatchInfo) {
        matchManager.setMatchData(false);
    }

    /**
     * The MatchManagerInterface callbacks here and below have empty bodies, so this activity takes
     * no action on them.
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

    /**
     * Plays the back sound before the default handling, which finishes the activity or pops an
     * open dialog's back-stack entry.
     */
    @Override
    public void onBackPressed() {
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
        super.onBackPressed();
    }

    /**
     * A null or empty label hides the view with INVISIBLE, which keeps its space in the layout,
     * unlike the GONE used for the unread badge.
     */
    public void setHeaderLabel(String headerLabel) {
        if (!TextUtils.isEmpty(headerLabel)) {
            tvLeagueRound.setText(headerLabel);
            tvLeagueRound.setVisibility(View.VISIBLE);
        } else {
            tvLeagueRound.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A later put with the same key replaces the earlier value, and a null value is accepted.
     */
    public void setCache(int chLeague, Object leagueData) {
        dataCache.put(chLeague, leagueData);
    }

   /**
    * Returns null both when nothing was stored for the key and when null was stored.
    */
   public Object getCache(int chLeague) {
        return dataCache.get(chLeague);
    }
}
