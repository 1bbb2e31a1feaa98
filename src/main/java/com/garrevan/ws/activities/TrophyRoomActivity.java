/*
 * Shows the player's trophies as a horizontal list, with a footer of account values read from
 * stored preferences and a next-match header driven by MatchManager. onCreate builds the screen,
 * fills footer and header from local data, then loadData requests the trophies. On success, a
 * short list is padded with placeholder entries before setData installs a new adapter; on failure,
 * handling goes to Utils.handleErrorResponse. The footer icons and the back area play a nudge
 * animation with a sound and act only when it ends: they open a dialog fragment, start the payment
 * screen or finish the activity, while settings shows its popup at once. The activity is
 * registered with the default EventBus only between onResume and onPause.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.TrophyRoomAdapter;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.models.Trophy;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements MatchManagerInterface so the activity itself can be handed to MatchManager as its
 * callback receiver in fillNextMatch.
 */
public class TrophyRoomActivity extends BaseActivity implements MatchManagerInterface {
    /**
     * Footer data FIELDS START
     */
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
    /**
     * Footer data FIELDS END
     */

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivCredits)
    ImageView ivCredits;
    @Bind(R.id.ivMoney)
    ImageView ivMoney;
    @Bind(R.id.ivMoral)
    ImageView ivMoral;
    @Bind(R.id.ivHealth)
    ImageView ivHealth;
    @Bind(R.id.ivEnergy)
    ImageView ivEnergy;
    @Bind(R.id.ivInbox)
    ImageView ivInbox;
    @Bind(R.id.ivSettings)
    ImageView ivSettings;
    /**
     * Next Match FIELDS START
     */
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
    @Bind(R.id.tvTime)
    TextView tvHeaderTime;
    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;
    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;
    /**
     * Next Match FIELDS END
     */
    @Bind(R.id.rvTrophyList)
    RecyclerView rvTrophyList;
    /**
     * Typed as plain View; its visibility doubles as the loading flag that isLoading reads back.
     */
    @Bind(R.id.rl_loading)
    View rlLoading;
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlNoNetwork;

    /**
     * Replaced with a new instance on every setData call instead of being updated in place.
     */
    private TrophyRoomAdapter adapter;
    /**
     * Set to true when a footer animation starts and back to false once the dialog has been shown.
     */
    private boolean isClickActive;
    /**
     * Holds the most recent dialog transaction; each footer handler overwrites it with a fresh
     * one.
     */
    private FragmentTransaction ft;

    /**
     * Filled once in onCreate and passed to the settings popup so it can size itself to the
     * screen.
     */
    private DisplayMetrics metrics;
    private MatchManager matchManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screen setup runs only when Utils.checkVersions returns false; otherwise onCreate ends
        // after super, with no layout set and no field bound.
        if (!Utils.checkVersions(this, this.getClass())) {

            setContentView(R.layout.activity_trophy_room);

            // Must follow setContentView, since the required view lookups search the layout that
            // was just set.
            ButterKnife.bind(this);

            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            SoundUtils.getInstance().fadeOutTheme();

            ((TextView) rlLoading.findViewById(R.id.tvloading)).setText(R.string.loading);

            // Footer and next-match header are filled from local data before the network request,
            // so they appear while the loading view is up.
            fillFooter();

            fillNextMatch();

            loadData();
        }
    }

    private void loadData() {
        // The loading view is shown before the request, and each callback hides it first, whatever
        // the outcome.
        setLoading(true);

        // User id and API key come from the general preferences, and the platform is sent as the
        // fixed value "android".
        WSApp.getApi().get_trophies(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                "android",
                new Callback<List<Trophy>>() {
                    @Override
                    public void success(List<Trophy> tropies, Response response) {
                        setLoading(false);

                        ArrayList<Trophy> list = (ArrayList<Trophy>) tropies;
                        // counter is the number of non-null entries, not the position of the first
                        // null, and it becomes the insertion index for the placeholders.
                        int counter = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) != null) {
                                counter++;
                            }
                        }
                        // Lists under six entries get five empty placeholders inserted at index
                        // counter. For example, three non-null trophies give counter 3 and a list
                        // of 8; a list [A, null] gives counter 1 and becomes A, five placeholders,
                        // null. Lists of six or more are left as they are.
                        if (list.size() < 6) {
                            list.add(counter, new Trophy("", "", "empty"));
                            list.add(counter, new Trophy("", "", "empty"));
                            list.add(counter, new Trophy("", "", "empty"));
                            list.add(counter, new Trophy("", "", "empty"));
                            list.add(counter, new Trophy("", "", "empty"));
                        }

                        // Runs on every success, so a repeated loadData rebuilds the adapter and
                        // layout manager from the new list.
                        setData(list);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        setLoading(false);

                        // The error text and the list, loading and retry views are handed over so
                        // Utils.handleErrorResponse can choose what to show.
                        Utils.handleErrorResponse(error.getLocalizedMessage(), TrophyRoomActivity.this, rvTrophyList, rlLoading, rlNoNetwork);
                    }
                }
        );
    }

    private void setLoading(boolean isLoading) {
        // INVISIBLE rather than GONE keeps the loading view's space in the layout when it is
        // hidden.
        rlLoading.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isLoading() {
        return rlLoading.getVisibility() == View.VISIBLE;
    }

    /**
     * Installs a horizontal, non-reversed LinearLayoutManager with the default item animator, then
     * attaches the new adapter.
     */
    private void setData(ArrayList<Trophy> trophyList) {
        adapter = new TrophyRoomAdapter(this, trophyList);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        rvTrophyList.setLayoutManager(horizontalLayoutManagaer);
        rvTrophyList.setItemAnimator(new DefaultItemAnimator());
        rvTrophyList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void fillNextMatch() {
        // The activity is passed twice, once as context and once as the MatchManagerInterface
        // callback, together with all the next-match header views bound above.
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam,
                ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        // Loads the next-match data into those views; the flag's meaning lies inside MatchManager.
        matchManager.setMatchData(true);
    }

    @Override
    public String getScreenName() {
        return "Trophy Room";
    }

    /**
     * Credits, moral, health and energy are shown exactly as stored strings; only bank money is
     * converted to a number and formatted.
     */
    @Override
    protected void fillFooter() {
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        // The pref defaults to "0", so a missing value parses to 0.0; a stored value that is not
        // numeric makes Double.parseDouble throw NumberFormatException.
        tvBankMoney.setText(Utils.formatBankMoney(
                Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));

        // The unread badge is hidden when the count is zero or less and shown again when it is
        // above zero.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * The MatchManagerInterface callbacks from here down have empty bodies, so this screen takes
     * no action when they are called.
     */
    @Override
    public void setMatchIsToday(long ms) {
    }

    @Override
    public void setMatchIsTomorow(long ms) {

    }

    @Override
    public void setMatchisForFewDays(long ms) {

    }

    @Override
    public void setMatchStartForHourAndLess(long ms) {

    }

    @Override
    public void setMatchStartMinutes(long ms) {

    }

    @Override
    public void setMatchStartForMinut(long ms) {

    }

    @Override
    public void setMatchIsInProgress(long ms) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers the last sticky event of each subscribed type right
        // away; onPause unregisters, so events reach the activity only while it is resumed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.v_back_bck)
    public void onBackClick() {
        // The nudge animation runs on ivBack, even though the click comes from the v_back_bck
        // area.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The sound is tied to the animation start, so it plays only once the animator
                // actually begins.
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity closes only when the animation ends; onAnimationCancel does
                // nothing, so a cancelled animation leaves the screen open.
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

    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        // Unlike the footer icons, settings does not wait for its click animation: sound,
        // animation and popup all start at once.
        SoundUtils.getInstance().playSound(R.raw.small_button, this);

        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        // The popup is anchored directly below ivSettings with zero offsets, sized from the
        // metrics captured in onCreate.
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    @OnClick(R.id.ivInbox)
    void showInboxDialog() {
        // A fresh animation is built per click so the listener below belongs to this tap alone.
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivInbox);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog is opened only after the nudge animation ends, so the icon's feedback
                // finishes before the fragment covers it.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().
                        findFragmentByTag("inboxFragment");
                // Removing any fragment already tagged "inboxFragment" in the same transaction
                // keeps repeated taps from stacking duplicate inbox dialogs.
                if (prev != null) ft.remove(prev);
                // Adding to the back stack lets the Back key pop this transaction, which dismisses
                // the dialog.
                ft.addToBackStack(null);
                InboxDialog newFragment = InboxDialog.newInstance();
                // DialogFragment.show adds the fragment under the tag and commits ft; the tag must
                // match the lookup above for the removal to find it.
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
     * Starts the payment screen once the nudge ends instead of opening a dialog fragment.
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
                startActivity(new Intent(TrophyRoomActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivCredits.startAnimation(optionAnimation);
    }

    /**
     * Same remove, back stack and show sequence as the inbox, using the tag
     * "energyBoostersDialog".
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
            public void onAnimationEnd(Animation animation) {
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().
                        findFragmentByTag("energyBoostersDialog");
                if (prev != null) ft.remove(prev);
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
     * Same sequence as the inbox, using the tag "moralBoostersDialog".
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
            public void onAnimationEnd(Animation animation) {
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().
                        findFragmentByTag("moralBoostersDialog");
                if (prev != null) ft.remove(prev);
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
     * Same sequence as the inbox, using the tag "moneyBoostersDialog".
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
            public void onAnimationEnd(Animation animation) {
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().
                        findFragmentByTag("moneyBoostersDialog");
                if (prev != null) ft.remove(prev);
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
     * Same sequence as the inbox, using the tag "healthBoostersDialog"; the lookup tag and the
     * show tag must stay identical.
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
            public void onAnimationEnd(Animation animation) {
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().
                        findFragmentByTag("healthBoostersDialog");
                if (prev != null) ft.remove(prev);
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

}
