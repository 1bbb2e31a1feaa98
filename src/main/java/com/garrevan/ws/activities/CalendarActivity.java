/*
 * Shows the player's league match calendar, with a resource footer and a next-match header.
 * onCreate fills the footer from stored preferences and hands the header views to MatchManager. It
 * then either fetches the match list from the web API or shows the league-start panel. Fetched
 * matches get date header rows and a trailing null row, are put into a RecyclerView, and after a
 * delay the list scrolls to today's group or to its end. Footer icon taps compare a stored balance
 * with the first booster's price and open a booster DialogFragment or a no-resources popup;
 * closing a dialog rereads the footer. EventBus events received between onResume and onPause
 * update the unread badge, show the no-network overlay or refresh the match header.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.CalendarAdapter;
import com.garrevan.ws.adapters.NextMatchesAdapter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusRefreshClubSign;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.eventbus.EbusUnreadMessageCounter;
import com.garrevan.ws.models.Booster;
import com.garrevan.ws.models.MatchCalendar;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import jp.wasabeef.recyclerview.animators.FlipInRightYAnimator;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This class is th implementation of the calendar view feature
 */
public class CalendarActivity extends BaseActivity implements OnDialogClosedListener, MatchManagerInterface {

    private static int DIALOG_REQUEST_CODE = 999;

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

    @Bind(R.id.tvTime)
    TextView tvHeaderTime;

    @Bind(R.id.tvDay)
    TextView tvDay;

    @Bind(R.id.tvDayLeft)
    TextView tvDayLeft;

    @Bind(R.id.tvloading)
    TextView tvLoading;

    @Bind(R.id.tvRetry)
    TextView tvRetry;

    @Bind(R.id.rlBack)
    View rlBack;

    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;

    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;

    @Bind(R.id.rl_network_retry)
    RelativeLayout rlNoNetwork;

    @Bind(R.id.rl_retry)
    RelativeLayout rlRetry;

    @Bind(R.id.contentWrapper)
    RelativeLayout contentWrapper;

    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;

    /**
     * Filled from the default display in onCreate and later passed to Utils.showSettingsPopup when
     * settings is tapped.
     */
    private DisplayMetrics metrics;

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;

    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;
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
    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;
    @Bind(R.id.ivInbox)
    ImageView ivInbox;
    @Bind(R.id.ivSettings)
    ImageView ivSettings;
    @Bind(R.id.iv_go)
    ImageView ivGo;

    @Bind(R.id.tvCalendar)
    TextView tvLeagueRound;
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;

    @Bind(R.id.calendarRecycleView)
    RecyclerView rvCalendar;

    @Bind(R.id.tv_new_league_date)
    TextView tvNewLeagueBegin;

    @Bind(R.id.rl_league_begin)
    PercentRelativeLayout rlLeagueBegin;

    /**
     * Shared by the inbox dialog and all four booster dialogs. Each opener starts a fresh
     * transaction in it, and DialogFragment.show commits it, so no transaction stays open between
     * calls.
     */
    private FragmentTransaction ft;
    private ArrayList<MatchCalendar> next_matches;
    private CalendarAdapter calendarAdapter;
    /**
     * Adapter position of the first row whose date is today, found by addHeaders. A value of -1
     * means no row is today, and goToToday then scrolls to the last row. It is only written while
     * still -1, so the earliest today row wins.
     */
    private int todayMatchIndex = -1;
    private LinearLayoutManager mLayoutManager;
    NextMatchesAdapter nextMatchesAdapter;
    /**
     * Created in fillNextMatch. onPause cancels its timer, and the two refresh events call
     * setMatchData on it again.
     */
    private MatchManager matchManager;
    private Animation zoomInAnimation;
    private boolean gatherAllInfo = false;

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the back sound is then played through ivBack.
        super.onBackPressed();
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calendar is only built when Utils.checkVersions returns false. Otherwise no layout
        // is set and none of the bound fields below are assigned.
        if (!Utils.checkVersions(this, getClass())) {
            setContentView(R.layout.activity_calendar);
            // bind must come right after setContentView, because every bound field used below is
            // null until it runs.
            ButterKnife.bind(this);

            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            tvLoading.setText(getString(R.string.loading_calendar));

            // The footer and the next-match header read only stored data, so both show before the
            // match request below has answered.
            fillFooter();

            fillNextMatch();

            // While the league is running the list is fetched. Otherwise the start-date panel is
            // shown and no request is made, so rvCalendar never gets an adapter.
            boolean isLeagueStart = WSPref.GENERAL.getConfig().isLeagueGoing();
            if (isLeagueStart) {
                getNextMatches();
            } else {
                showLeagueNotStart();
            }

            zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

            // Records a visit to this screen with RateManager under the key "calendar".
            RateManager.INSTANCE.updateRating("calendar");
        }
    }

    /**
     * The today button and round label are hidden because there is no list to scroll. INVISIBLE,
     * unlike GONE, keeps their space in the layout.
     */
    private void showLeagueNotStart() {
        rlLeagueBegin.setVisibility(View.VISIBLE);

        String leagueBeginDate = WSPref.GENERAL.getConfig().getLeagueStarts();
        tvNewLeagueBegin.setText(leagueBeginDate);

        tvDayLeft.setVisibility(View.INVISIBLE);
        tvLeagueRound.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getScreenName() {
        return "Calendar";
    }

    public void fillRecycleView(ArrayList<MatchCalendar> next_matches) {

        // A new layout manager and adapter are built on every call, so a retry replaces the
        // previous list instead of adding to it. The custom manager snaps the scroll target to the
        // top.
        mLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        calendarAdapter = new CalendarAdapter(next_matches, this);
        calendarAdapter.setItems(next_matches);
        FlipInRightYAnimator animator = new FlipInRightYAnimator();
        rvCalendar.setItemAnimator(animator);
        rvCalendar.setLayoutManager(mLayoutManager);
        rvCalendar.setAdapter(calendarAdapter);

        // goToToday is posted 500 ms later rather than run now, so the adapter has been attached
        // and the list laid out before the scroll is asked for.
        rvCalendar.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToToday();
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        SoundUtils.getInstance().fadeOutTheme();
        // registerSticky also delivers at once the last sticky event of each subscribed type. A
        // badge count or refresh posted while this screen was paused therefore still reaches
        // onEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundUtils.getInstance().fadeOutTheme();
        // Unregistering here limits the onEvent handlers to the span between onResume and onPause;
        // the MatchManager timer is stopped for the same span.
        EventBus.getDefault().unregister(this);
        matchManager.cancelTimer();
    }

    private void fillNextMatch() {
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam,
                ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);

        matchManager.setMatchData(true);

        // The label joins the stored round with a fixed total. For example, a stored round of 7
        // gives "7 / 18".
        String calendarLabel = WSPref.GENERAL.getPref().getInt("user_current_round") + " / 18";
        tvLeagueRound.setText(calendarLabel);
    }

    @Override
    protected void fillFooter() {
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        // Bank money is stored as a string. It is parsed as a double, with "0" as the default,
        // before formatting, so a missing value shows as a formatted zero.
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // The unread badge shows only for a positive count. A count of 0 hides it with GONE so it
        // takes no space.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the list and the loading panel, so exactly one of the two is visible after
     * each call.
     */
    public void setInitLoading(boolean isLoaded) {
        if (isLoaded) {
            rvCalendar.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        } else {
            rvCalendar.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    private void getNextMatches() {

        // The list is hidden and the loading panel shown until the request answers. A failure
        // leaves switching these views to Utils.handleErrorResponse.
        setInitLoading(false);

        // User id and API key come from stored prefs. Retrofit delivers this callback on the main
        // thread on Android by default, which lets both branches touch views directly.
        WSApp.getApi().getMatches(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "android", new retrofit.Callback<ArrayList<MatchCalendar>>() {

            @Override
            public void success(ArrayList<MatchCalendar> nextMatches, Response response) {
                // The order matters. Headers are inserted first, so todayMatchIndex refers to
                // positions in the final list. Then a null is appended as the last row, and
                // CalendarAdapter receives it as one of its items.
                nextMatches = addHeaders(nextMatches);
                nextMatches.add(null);
                fillRecycleView(nextMatches);
                setInitLoading(true);
                gatherAllInfo = true;
            }

            @Override
            public void failure(RetrofitError error) {
                // The error message goes to Utils.handleErrorResponse together with the content,
                // loading and no-network views it works on.
                Utils.handleErrorResponse(error.getLocalizedMessage(), CalendarActivity.this, contentWrapper, rlLoading, rlNoNetwork);
            }
        });

    }

    /**
     * Method that add headers for the recycler related to each date the user is playing
     *
     * @return Array with List of all matches including headers
     */

    private ArrayList<MatchCalendar> addHeaders(ArrayList<MatchCalendar> list) {

        // A header is a MatchCalendar with id "-1" that carries the time of the match it precedes.
        // One goes at index 0, and one more before each match whose date compareCalendarsByDate
        // places after the previous row's date. The list is changed in place and returned. Null or
        // empty input gives a new empty list, so the caller's appended null becomes the only row.
        if (list != null && list.size() > 0) {
            list.add(0, new MatchCalendar("-1", list.get(0).getMatchTime()));
            // list.size() is read on each pass because inserts grow the list. After an insert at
            // i, the next pass compares the new header with the match pushed to i+1; they share a
            // date, so no second header is added.
            for (int i = 1; i < list.size(); i++) {
                // Example, with today a Monday and matches A (Mon 10:00), B (Mon 18:00) and C
                // (Tue). The first insert gives [H(Mon), A, B, C]. At i=1 the previous row H is
                // dated today, so todayMatchIndex becomes 0. At i=3, B (Mon) is before C (Tue), so
                // a header goes in at 3, giving [H, A, B, H(Tue), C].
                long time = list.get(i - 1).getMatchTimeInMiliseconds();
                Calendar c1 = Calendar.getInstance();
                c1.setTimeInMillis(time);

                long currentTime = list.get(i).getMatchTimeInMiliseconds();
                Calendar c2 = Calendar.getInstance();
                c2.setTimeInMillis(currentTime);
                if (Utils.compareCalendarsByDate(c1, c2) < 0) {
                    list.add(i, new MatchCalendar("-1", list.get(i).getMatchTime()));
                }

                // The test uses the previous row (c1), not the current one. For a time-sorted list
                // the index therefore lands on the header that opens today's group.
                if (Utils.compareCalendarsByDate(c1, Calendar.getInstance()) == 0 && todayMatchIndex == -1) {
                    todayMatchIndex = (i - 1);
                }
            }
        } else {
            list = new ArrayList<MatchCalendar>();
        }


        return list;
    }

    @OnClick(R.id.tvDayLeft)
    public void onTodayClick() {
        // The sound and the scroll run in the Runnable handed to the click animation, not straight
        // away.
        WSAnimations.playOnClickAnimationImageVide(getApplicationContext(), tvDayLeft, new Runnable() {
            @Override
            public void run() {
                SoundUtils.getInstance().playSound(R.raw.big_button, CalendarActivity.this.getApplicationContext());
                goToToday();
            }
        });
    }

    private void goToToday() {
        if (rvCalendar.getAdapter() != null) {
            // With no row dated today, the target is the last position, which after getNextMatches
            // is the appended null row. Nothing happens until an adapter is set, as when the
            // league has not started.
            rvCalendar.smoothScrollToPosition(todayMatchIndex == -1 ? rvCalendar.getAdapter().getItemCount() - 1 : todayMatchIndex);
        }
    }

    @OnClick(R.id.ivCredits)
    public void onCreditsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, this);
        WSAnimations.playOnClickAnimationImageVide(this, ivCredits, new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(CalendarActivity.this, PaymentActivity.class));
            }
        });
    }

    @OnClick(R.id.ivMoney)
    public void onMoneyClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, this);
        WSAnimations.playOnClickAnimationImageVide(this, ivMoney);

        int price;
        // Only the first money booster is checked. Its discounted new price is used when its
        // action flag is set, else its regular price. Example: action on, new price 50, regular
        // price 80, stored bank money "60.5" gives 60.5 >= 50, so the dialog opens. With action
        // off, 60.5 < 80 and the no-resources popup shows.
        if (WSPref.GENERAL.getConfig().getBoosters().getMoney().get(0).getAction()) {
            price = WSPref.GENERAL.getConfig().getBoosters().getMoney().get(0).getNewPrice();
        } else
            price = WSPref.GENERAL.getConfig().getBoosters().getMoney().get(0).getPrice();
        if (Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0")) >= price) {
            showMoneyBoostersDialog();
        } else {
            Utils.showNoResourcesPopUp(this, 0);
        }
    }

    @OnClick(R.id.ivHealth)
    public void onHealthClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, this);
        WSAnimations.playOnClickAnimationImageVide(this, ivHealth);

        int price;
        Booster booster = WSPref.GENERAL.getConfig().getBoosters().getHealth().get(0);
        if (booster.getAction()) {
            price = WSPref.GENERAL.getConfig().getBoosters().getHealth().get(0).getNewPrice();
        } else
            price = WSPref.GENERAL.getConfig().getBoosters().getHealth().get(0).getPrice();
        // Health, moral and energy each compare an integer count read from prefs against their own
        // booster list's first entry. This one uses the stored health busters.
        if (Integer.parseInt(WSPref.GENERAL.getPref().getString("user_health_busters")) >= price) {
            showHealthBoostersDialog();
        } else {
            Utils.showNoResourcesPopUp(this, 0);
        }
    }

    @OnClick(R.id.ivMoral)
    public void onMoralClick() {
        SoundUtils.getInstance().playSound(R.raw.big_button, this);
        WSAnimations.playOnClickAnimationImageVide(this, ivMoral);

        int price;
        if (WSPref.GENERAL.getConfig().getBoosters().getMoral().get(0).getAction()) {
            price = WSPref.GENERAL.getConfig().getBoosters().getMoral().get(0).getNewPrice();
        } else
            price = WSPref.GENERAL.getConfig().getBoosters().getMoral().get(0).getPrice();
        // Moral boosters are checked against the user_tokens balance, the value shown in
        // tvCredits, not against the moral count in tvMoral.
        if (Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")) >= price) {
            showMoralBoostersDialog();
        } else {
            Utils.showNoResourcesPopUp(this, 0);
        }
    }

    @OnClick(R.id.ivEnergy)
    public void onEnergyClick() {
        SoundUtils.getInstance().playSound(R.raw.big_button, this);
        WSAnimations.playOnClickAnimationImageVide(this, ivEnergy);

        int price;
        if (WSPref.GENERAL.getConfig().getBoosters().getCondition().get(0).getAction()) {
            price = WSPref.GENERAL.getConfig().getBoosters().getCondition().get(0).getNewPrice();
        } else
            price = WSPref.GENERAL.getConfig().getBoosters().getCondition().get(0).getPrice();
        // Energy boosters are checked against the stored condition busters, the value shown in
        // tvEnergy.
        if (Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters")) >= price) {
            showEnergyBoostersDialog();
        } else {
            Utils.showNoResourcesPopUp(this, 0);
        }

    }

    @OnClick(R.id.ivInbox)
    void showInboxDialog() {
        SoundUtils.getInstance().playSound(R.raw.small_button, this);
        WSAnimations.playOnClickAnimationImageVide(this, ivInbox);

        // Any earlier inbox dialog is removed in the same transaction before the new one is shown,
        // so the tag never refers to two fragments at once. addToBackStack lets Back dismiss the
        // dialog by popping this transaction.
        ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("inboxFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        InboxDialog newFragment = InboxDialog.newInstance();
        // show adds the dialog under the tag and commits ft.
        newFragment.show(ft, "inboxFragment");
    }

    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, this);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);

        // The popup is built from the display metrics captured in onCreate and shown just below
        // the settings icon with no offset.
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);

        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    @OnClick(R.id.rl_retry)
    public void onRetryClick() {
        // Refetching shows the loading panel again; the no-network overlay is hidden right after
        // the request is started.
        getNextMatches();
        rlNoNetwork.setVisibility(View.GONE);
    }

    @OnClick(R.id.rlBack)
    public void onBackClick() {
        // The activity finishes only when the nudge animation ends, and the back sound plays as it
        // starts.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);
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

    private void showEnergyBoostersDialog() {
        // Same remove-then-show pattern as the inbox dialog, keyed by this dialog's own tag. The
        // moral, money and health openers below follow it too.
        ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("energyBoostersDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        EnergyBoostersDialog newFragment = EnergyBoostersDialog.newInstance();
        newFragment.show(ft, "energyBoostersDialog");
    }

    private void showMoralBoostersDialog() {
        ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("moralBoostersDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        MoralBoostersDialog newFragment = MoralBoostersDialog.newInstance();
        newFragment.show(ft, "moralBoostersDialog");
    }

    private void showMoneyBoostersDialog() {

        ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("moneyBoostersDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        MoneyBoostersDialog newFragment = MoneyBoostersDialog.newInstance();
        newFragment.show(ft, "moneyBoostersDialog");
    }

    private void showHealthBoostersDialog() {
        ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("healthBoostersDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        HealthBoostersDialog newFragment = HealthBoostersDialog.newInstance();
        newFragment.show(ft, "healthBoostersDialog");
    }

    @Override
    public void onDialogClosed() {
        Log.d("InterfaceCall", "Earn Activity");
        // Balances may have changed while a dialog was open, so the footer is read from prefs
        // again.
        fillFooter();

    }

    public void onEvent(EbusUnreadMessageCounter event) {
        // Same badge rule as fillFooter, but the count comes from the event rather than from
        // prefs.
        if (event.getCounter() > 0) {
            tvNewMessages.setText(Integer.toString(event.getCounter()));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    public void onEvent(EbusNetworkCancel event) {
        // Skipped while BaseDialog reports a dialog as shown. Otherwise the overlay appears with
        // the retry message.
        if (!BaseDialog.isDialogShown) {
            rlNoNetwork.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    public void onEvent(EbusRefreshNextMatchInfo event) {
        // Both refresh events call setMatchData with false, where fillNextMatch passed true.
        matchManager.setMatchData(false);

    }

    public void onEvent(EbusRefreshClubSign event) {
        matchManager.setMatchData(false);
    }

    /**
     * Vertical, non-reversed manager whose smooth scrolls put the target row at the top of the
     * list, not at whichever edge LinearSmoothScroller would choose by default.
     */
    public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

        public LinearLayoutManagerWithSmoothScroller(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // A new scroller is made on each call because a RecyclerView SmoothScroller can run
            // only once.
            RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        private class TopSnappedSmoothScroller extends LinearSmoothScroller {
            public TopSnappedSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The scroll direction toward the target comes from the outer layout manager,
                // which holds the current layout.
                return LinearLayoutManagerWithSmoothScroller.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target's top with the list's top, so goToToday shows
                // today's header first.
                return SNAP_TO_START;
            }
        }
    }

    /**
     * None of the MatchManagerInterface callbacks below do anything on this screen.
     */
    @Override
    public void setMatchIsToday(long matchTimeInSeconds) {

    }

    @Override
    public void setMatchIsTomorow(long matchTimeInSeconds) {

    }

    @Override
    public void setMatchisForFewDays(long matchTimeInSeconds) {

    }

    @Override
    public void setMatchStartForHourAndLess(long matchTimeInSeconds) {

    }

    @Override
    public void setMatchStartMinutes(long matchTimeInSeconds) {

    }

    @Override
    public void setMatchStartForMinut(long matchTimeInSeconds) {

    }

    @Override
    public void setMatchIsInProgress(long matchTimeInSeconds) {

    }
}
