/*
 * Runs the gifts screen: it places a GiftsFragment in the content container and surrounds it with
 * a footer of the user's credits, bank money, booster counts and unread inbox count read from
 * WSPref, plus a next-match header driven by MatchManager. Footer icons play a nudge animation and
 * a sound, and only when the animation ends open a booster or inbox dialog fragment or the payment
 * screen. onDialogClosed refills the footer from WSPref after a dialog closes. onResume builds a
 * fresh MatchManager and onPause cancels its timer, so the header timer runs only while the screen
 * is in front. A Facebook CallbackManager made in onCreate receives onActivityResult results and
 * is exposed through getCallbackManager.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.fragments.GiftsFragment;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;

public class GiftsActivity extends BaseActivity implements OnDialogClosedListener, MatchManagerInterface {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null if onCreate returns
     * before binding.
     */
    @Bind(R.id.rl_network_retry) RelativeLayout rlNoNetwork;
    @Bind(R.id.tvBankMoney) TextView tvBankMoney;
    @Bind(R.id.ivCredits) ImageView ivCredits;
    @Bind(R.id.tvMoral) TextView tvMoral;
    @Bind(R.id.tvHealth) TextView tvHealth;
    @Bind(R.id.tvEnergy) TextView tvEnergy;
    @Bind(R.id.tvNewMessages) TextView tvNewMessages;
    @Bind(R.id.tvTime) TextView tvHeaderTime;
    @Bind(R.id.rlMatchBadges) RelativeLayout rlMatchBadges;
    @Bind(R.id.llMatchTimeDate) LinearLayout llMatchTimeDate;
    @Bind(R.id.ivBack) ImageView ivBack;
    @Bind(R.id.ivMoney) ImageView ivMoney;
    @Bind(R.id.ivMoral) ImageView ivMoral;
    @Bind(R.id.ivHealth) ImageView ivHealth;
    @Bind(R.id.ivInbox) ImageView ivInbox;
    @Bind(R.id.ivEnergy) ImageView ivEnergy;
    @Bind(R.id.ivSettings) ImageView ivSettings;
    @Bind(R.id.ivHomeTeam) ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam) ImageView ivAwayTeam;
    @Bind(R.id.ivMatchType) ImageView ivMatchType;
    @Bind(R.id.tvCredits) TextView tvCredits;
    @Bind(R.id.content) View content;
    @Bind(R.id.rlNextMatchInfoWithoutType) RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.tvDay) TextView tvDay;
    @Bind(R.id.iv_go) ImageView ivGo;

    /**
     * Holds the last transaction started for a dialog; each dialog handler overwrites it before
     * use.
     */
    private FragmentTransaction ft;
    /**
     * Filled from the default display in onCreate and passed to the settings popup so it can be
     * sized against the screen.
     */
    private DisplayMetrics metrics;
    private CallbackManager callbackManager;
    /**
     * Replaced on every onResume; onPause relies on the instance made by the preceding onResume to
     * cancel its timer.
     */
    private MatchManager matchManager;
    /**
     * Set true when a footer animation starts and false when a dialog has been shown; the credits
     * path leaves it true until the next onResume resets it.
     */
    private boolean isClickActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When checkVersions returns true, onCreate stops here, so the layout, view binding,
        // fragment, metrics and callbackManager are all left unset.
        if (Utils.checkVersions(this, getClass())) return;
        setContentView(R.layout.activity_gifts);
        // Binding must come after setContentView because the views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        // replace removes whatever fragment already sits in R.id.content, including one restored
        // from savedInstanceState, and puts a new GiftsFragment there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, GiftsFragment.newInstance())
                .commit();

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        callbackManager = CallbackManager.Factory.create();
        RateManager.INSTANCE.updateRating("gifts");
        Utils.increaseClickAreaFor(ivBack, 170);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Footer and header are rebuilt on each resume, so values changed on other screens show
        // when the user returns.
        fillFooter();
        fillNextMatch();
        SoundUtils.getInstance().fadeOutTheme();
        isClickActive = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the MatchManager timer so it does not keep running while the screen is hidden.
        matchManager.cancelTimer();
    }

    @Override
    public String getScreenName() {
        return "Gifts";
    }

    @Override
    public void fillFooter() {
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        // The stored bank money is a string parsed as a double; an absent key falls back to "0"
        // and gives 0.0, while a stored value such as "1250.5" reaches formatBankMoney as 1250.5.
        // A non-numeric value makes parseDouble throw NumberFormatException.
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // With zero unread messages the badge is hidden. The non-zero branch sets it back to
        // visible, so the badge reappears when new messages arrive.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    private void fillNextMatch() {
        // Each call makes a new MatchManager over the header views, with this activity as both
        // context and the MatchManagerInterface receiving its match-time callbacks.
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is null when onCreate returned early, so results are passed on only when
        // it was created.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * The back sound plays as the nudge animation starts and finish runs when it ends, so the
     * screen stays until the animation completes; an ObjectAnimator also reports onAnimationEnd
     * after a cancel, so finish runs in that case too.
     */
    @OnClick(R.id.ivBack)
    void onBackClick() {
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, getApplicationContext());
            }

            @Override
            public void onAnimationEnd(Animator animator) {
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

    }

    /**
     * All dialog handlers share this flow: nudge the tapped icon, play the button sound at
     * animation start, and open the dialog only at animation end.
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
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A fragment already shown under the same tag is removed in the same transaction,
                // so at most one inbox dialog exists; addToBackStack lets back dismiss it.
                // DialogFragment.show adds and commits the transaction.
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
        });
        ivInbox.startAnimation(optionAnimation);
    }

    /**
     * Unlike the booster icons, this opens PaymentActivity at animation end rather than a dialog
     * fragment.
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
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(GiftsActivity.this, PaymentActivity.class));
            }
        });
        ivCredits.startAnimation(optionAnimation);
    }

    /**
     * Same flow as the inbox dialog; the tag "energyBoostersDialog" is used both to find a
     * previous instance and to show the new one, so the two strings must match.
     */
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
            public void onAnimationRepeat(Animation animation) {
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
        });
        ivEnergy.startAnimation(optionAnimation);
    }

    /**
     * Same flow, keyed by the tag "moralBoostersDialog".
     */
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
            public void onAnimationRepeat(Animation animation) {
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
        });
        ivMoral.startAnimation(optionAnimation);
    }

    /**
     * Same flow, keyed by the tag "moneyBoostersDialog".
     */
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
            public void onAnimationRepeat(Animation animation) {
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
        });
        ivMoney.startAnimation(optionAnimation);
    }

    /**
     * Same flow, keyed by the tag "healthBoostersDialog".
     */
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
            public void onAnimationRepeat(Animation animation) {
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
        });
        ivHealth.startAnimation(optionAnimation);
    }

    /**
     * Sound, click animation and popup all start at once here; the popup is anchored under
     * ivSettings with zero x and y offsets and does not wait for the animation.
     */
    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, ivSettings);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    /**
     * After the nudge ends, the stored home manager id decides the outcome: empty does nothing,
     * equal to user_id shows a toast, anything else opens the comparison screen; for example "17"
     * against a user id of "42" compares with manager 17.
     */
    @OnClick(R.id.ivHomeTeam)
    void onHomeTeamClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivHomeTeam);
        // Inside the listener, this refers to the listener, so the activity is captured here for
        // showCompareScreen.
        final FragmentActivity activity = this;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                String managerId= WSPref.GENERAL.getPref().getString("home_manager_id");
                String userId= WSPref.GENERAL.getPref().getString("user_id");
                if (!managerId.isEmpty()) {
                    if (!TextUtils.equals(managerId, userId)) {
                        Utils.showCompareScreen(activity, managerId);
                    } else {
                        // User clicked on own manager logo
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
     * Mirrors onHomeTeamClick but reads away_manager_id.
     */
    @OnClick(R.id.ivAwayTeam)
    void onAwayTeamClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivAwayTeam);
        final FragmentActivity activity = this;
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                String managerId= WSPref.GENERAL.getPref().getString("away_manager_id");
                String userId= WSPref.GENERAL.getPref().getString("user_id");
                if (!managerId.isEmpty()) {
                    if (!TextUtils.equals(managerId, userId)) {
                        Utils.showCompareScreen(activity, managerId);
                    } else {
                        // User clicked on own manager logo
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
     * Passes the error on to Utils together with the content view and the no-network layout, whose
     * visibility Utils.handleErrorResponse may switch.
     */
    public void handleError(String localizedMessage, View loadingLayout) {
        Utils.handleErrorResponse(localizedMessage, this, content, loadingLayout, rlNoNetwork);
    }

    /**
     * Re-reads every footer value from WSPref once a dialog reports it has closed.
     */
    @Override
    public void onDialogClosed() {
        fillFooter();
    }

    @Override
    public void onBackPressed() {
        // The back sound plays after the default back handling; this path has no nudge animation,
        // unlike onBackClick.
        super.onBackPressed();
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
    }

    /**
     * The match-time callbacks are left empty; this screen does nothing extra when MatchManager
     * reports a match state.
     */
    @Override
    public void setMatchIsToday(long matchTime) {}

    @Override
    public void setMatchIsTomorow(long matchTime) {}

    @Override
    public void setMatchisForFewDays(long matchTime) {}

    @Override
    public void setMatchStartForHourAndLess(long matchTime) {}

    @Override
    public void setMatchStartMinutes(long matchTime) {}

    @Override
    public void setMatchStartForMinut(long matchTime) {}

    @Override
    public void setMatchIsInProgress(long matchTime) {}
}
