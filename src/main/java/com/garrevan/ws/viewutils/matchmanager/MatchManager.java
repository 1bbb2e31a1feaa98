/*
 * Drives a next-match header. It reads the stored NextMatch, compares its kickoff time with the
 * current time, and switches the given views between a day and time label, a countdown, a blinking
 * GO state and hidden. setMatchData is the entry point: it wires the click listeners and picks the
 * state. When the match is over or absent, it can ask the API for a fresh match, which is saved
 * and announced over EventBus. The flags isMatchScheduled, isMatchInProgress and canStartTutorial
 * are shared by setMatchData, the countdown's onFinish and the click listeners, and the listeners
 * read them at click time.
 */
package com.garrevan.ws.viewutils.matchmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.TimeUtils;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.MatchActivity;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MatchManager {
    private static final String TAG = "NewMatchManager";
    /**
     * Set when the stored match is missing or finished and never cleared in this class; together
     * with the matchUpdateData argument it decides whether setMatchData calls the API.
     */
    private boolean getFreshData = false;
    /**
     * The pending countdown to the GO sign; replaced by setUpMatchTimer and stopped by
     * cancelTimer.
     */
    CountDownTimer countDownTimer;
    /**
     * True from the GO sign or during the first 8 minutes after kickoff; it switches which click
     * listener acts and makes setMatchData skip its normal display logic.
     */
    boolean isMatchInProgress = false;
    /**
     * Set only when the current time is within the 10 minutes before kickoff; cleared when the
     * match goes into progress.
     */
    private boolean isMatchScheduled = false;
    /**
     * Starts true and is only ever set to false here, at the GO sign or when the match is found
     * already in progress.
     */
    public boolean canStartTutorial = true;
    private Activity activity;
    private RelativeLayout rlMatchBadges;
    private LinearLayout llMatchTimeDate;
    private RelativeLayout rlNextMatchDataInfoContainer;
    private MatchManagerInterface managerView;
    private ImageView ivHomeTeam;
    private ImageView ivAwayTeam;
    private ImageView ivMatchType;
    private ImageView ivGo;
    private TextView tvHeaderTime;
    private TextView tvDay;
    private NextMatch nextMatch;
    /**
     * Values of NextMatch.getMatch_type that setMatchTypeIcon maps to header icons.
     */
    private static final String MATCH_TYPE_LEAGUE = "league";
    private static final String MATCH_TYPE_CUP = "cup";
    private static final String MATCH_TYPE_CHAMPIONS = "champions";
    private static final String MATCH_TYPE_FRIENDLY = "friendly";
    private static final String MATCH_TYPE_SUPERLEAGUE = "superleague";
    private static final String MATCH_TYPE_ONE_ON_ONE = "oneonone";


    /*
     * Constructor without a day label.
     */
    public MatchManager(MatchManagerInterface view, Activity act, RelativeLayout matchDataCompareContainer, ImageView ivGo,
            ImageView homeTeamBadge, ImageView awayTeamBadge, ImageView matchType, TextView matchTime, RelativeLayout matchBadges,
            LinearLayout timeAndDateContainer) {
        // tvDay stays null with this constructor, so every day label update in setMatchData is
        // skipped.
        this.managerView = view;
        this.activity = act;
        this.rlNextMatchDataInfoContainer = matchDataCompareContainer;
        this.ivHomeTeam = homeTeamBadge;
        this.ivAwayTeam = awayTeamBadge;
        this.ivMatchType = matchType;
        this.tvHeaderTime = matchTime;
        this.rlMatchBadges = matchBadges;
        this.llMatchTimeDate = timeAndDateContainer;
        this.ivGo = ivGo;
    }

    /*
     * Constructor that also takes the day label.
     */
    public MatchManager(MatchManagerInterface view, Activity act, RelativeLayout matchDataCompareContainer, ImageView ivGo,
            ImageView homeTeamBadge, ImageView awayTeamBadge, ImageView matchType, TextView matchTime, RelativeLayout matchBadges,
            LinearLayout timeAndDateContainer, TextView day) {
        // Same wiring as the other constructor, plus the day label that setMatchData fills in.
        this.managerView = view;
        this.activity = act;
        this.rlNextMatchDataInfoContainer = matchDataCompareContainer;
        this.ivHomeTeam = homeTeamBadge;
        this.ivAwayTeam = awayTeamBadge;
        this.ivMatchType = matchType;
        this.tvHeaderTime = matchTime;
        this.tvDay = day;
        this.rlMatchBadges = matchBadges;
        this.llMatchTimeDate = timeAndDateContainer;
        this.ivGo = ivGo;
    }


    public boolean getIsMatchScheduled() {
        return isMatchScheduled;
    }

    public boolean getIsMatchInProgress() {
        return isMatchInProgress;
    }

    /**
     * Runs on every setMatchData call. The badge listener is attached only if the badges have none
     * yet, while the container listener is replaced each time. Both read isMatchInProgress when
     * clicked, so they follow the latest state without being rewired.
     */
    private void setUpClicks() {
        if (activity != null) {
            if (!rlMatchBadges.hasOnClickListeners()) {
                rlMatchBadges.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isMatchInProgress) {
                            // Opens the compare screen for the opponent: if the stored away
                            // manager id differs from the user's own id the away manager is shown,
                            // otherwise the home manager. With an empty away id the click does
                            // nothing.
                            String pref_last_away_id = WSPref.GENERAL.getPref().getString("away_manager_id");
                            String pref_last_home_id = WSPref.GENERAL.getPref().getString("home_manager_id");
                            String userId = WSPref.GENERAL.getPref().getString("user_id");
                            Log.d(TAG, "Home id: " + pref_last_home_id + " Away Id: " + pref_last_away_id);
                            if (!pref_last_away_id.isEmpty()) {
                                Utils.nudgeViews3(rlMatchBadges).start();
                                if (!TextUtils.equals(pref_last_away_id, userId)) {
                                    Utils.showCompareScreen(activity, pref_last_away_id);
                                } else {
                                    Utils.showCompareScreen(activity, pref_last_home_id);
                                }
                                SoundUtils.getInstance().playSound(R.raw.open_player, rlNextMatchDataInfoContainer);
                            }
                        }
                    }
                });
            }
            rlNextMatchDataInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a running match opens MatchActivity; before that a click on the
                    // container does nothing.
                    if (isMatchInProgress) {
                        SoundUtils.getInstance().playSound(R.raw.whistlebutton, rlNextMatchDataInfoContainer);
                        Intent intent = new Intent(activity.getApplicationContext(), MatchActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Returns the match last read by setMatchData; null before the first call or when nothing is
     * stored.
     */
    public NextMatch getMathcData() {
        return nextMatch;
    }


    /**
     * matchUpdateData lets the caller allow or forbid the API refresh when the stored match is
     * absent or over. Example for a match at 20:00: at 19:40 the countdown starts, at 19:55
     * isMatchScheduled also becomes true, at 20:03 the match shows as in progress, and from 20:08
     * on it is treated as finished, hidden, and a refresh is requested.
     */
    public void setMatchData(boolean matchUpdateData) {
        // Re-read from storage on every call, so a match saved by refreshNextMatchData is picked
        // up the next time this runs.
        nextMatch = WSPref.GENERAL.getNextMatchData();
        setUpClicks();

        if (nextMatch != null && nextMatch.getMatch_time() != null) {

            Log.d(TAG, activity.getLocalClassName() + " : Step 2 - Next match time is not null");

            long matchTime = nextMatch.getMatchTimeInMiliseconds();
            Log.d(TAG, activity.getLocalClassName() + " : Step 2.1 Match time is: " + TimeUtils.writeDateAndTime(matchTime));

            // end is the current time; every window check below compares it with the kickoff
            // instant start.
            DateTime start = new DateTime(matchTime);
            DateTime end = new DateTime();

            // Inside the last 10 minutes before kickoff; both bounds are exclusive.
            if (end.isAfter(start.minusMinutes(10))
                    && end.isBefore(start)) {
                isMatchScheduled = true;
            }

            // The first 8 minutes after kickoff, bounds exclusive; from the 8-minute mark on, the
            // match counts as over and isMatchInProgress is cleared.
            if (end.isAfter(start) && end.isBefore(start.plusMinutes(8))) {
                Log.d(TAG, activity.getLocalClassName() + " : Step 2.10 Match is in progress right now");

                isMatchScheduled = false;
                isMatchInProgress = true;
                canStartTutorial = false;
                setMatchIsInProgress(matchTime);
            } else if (end.isAfter(start)) {
                isMatchInProgress = false;
            }

            // isMatchInProgress is cleared once the in-progress window has passed, so this whole
            // block is skipped only while the match is running.
            if (!isMatchInProgress) {
                if (start.isAfter(end)) {
                    setUpNormalBackgroundForMatchInfo();
                    showNextMatchInfoView();
                    setMatchTypeIcon(nextMatch.getMatch_type());
                    loadeClubsImages(nextMatch);
                    Log.d(TAG, activity.getLocalClassName() + " : Step 2.3 Match is later.");

                    // More than an hour away shows a day and a clock time; within the hour the
                    // header becomes a countdown instead.
                    if (start.isAfter(end.plusHours(1))) {
                        Log.d(TAG, activity.getLocalClassName() + " : Step 2.8 Match is after one hour");
                        // Compares the full calendar date, so only a match on the current date is
                        // labelled today.
                        if (start.toLocalDate().equals(end.toLocalDate())) {
                            Log.d(TAG, activity.getLocalClassName() + " : Step 2.9 Match is today");
                            managerView.setMatchIsToday(matchTime);
                            // tvDay is set only by the constructor that takes a day label; with
                            // the other constructor it stays null and is skipped.
                            if (tvDay != null) tvDay.setText(R.string.match_today);
                            tvHeaderTime.setText(TimeUtils.formatHourAndMinut(matchTime));
                        } else if (start.toLocalDate().equals(end.plusDays(1).toLocalDate())) {
                            Log.d(TAG, activity.getLocalClassName() + " : Step 2.9 Match is tommorow");
                            managerView.setMatchIsTomorow(matchTime);
                            if (tvDay != null) tvDay.setText(R.string.match_tomorow);
                            tvHeaderTime.setText(TimeUtils.formatHourAndMinut(matchTime));
                        } else {
                            Log.d(TAG, activity.getLocalClassName() + " : Step 2.9 Match is for few days");
                            managerView.setMatchisForFewDays(matchTime);
                            if (tvDay != null) tvDay.setText(TimeUtils.formatDayAndMonth(matchTime));
                            tvHeaderTime.setText(TimeUtils.formatHourAndMinut(matchTime));

                        }
                    } else {
                        Log.d(TAG, activity.getLocalClassName() + " : Step 2.9 Match is before one hour.");
                        if (tvDay != null) tvDay.setText(R.string.match_today);
                        // Each countdown tick writes tvHeaderTime, so the header time is not set
                        // directly in this branch.
                        setUpMatchTimer(matchTime, end);
                    }
                } else if (start.isEqual(end)) {
                    Log.d(TAG, activity.getLocalClassName() + " : Step 2.7 Match start right now.");

                    managerView.setMatchIsInProgress(matchTime);

                    rlNextMatchDataInfoContainer.setVisibility(View.VISIBLE);
                    setMatchTypeIcon(nextMatch.getMatch_type());
                    loadeClubsImages(nextMatch);
                } else {
                    Log.d(TAG, activity.getLocalClassName() + " : Match is finished");
                    // Kickoff has passed and the match is not flagged as in progress, so the
                    // header is hidden and a new match is marked as needed.
                    hideNetxMatchInfo();
                    getFreshData = true;
                }
            }
        } else {
            // No stored match or no kickoff time is handled the same way as a finished match.
            hideNetxMatchInfo();
            getFreshData = true;

        }

        // Both are needed: getFreshData says a new match is wanted, and matchUpdateData says the
        // caller allows a network call.
        if (getFreshData && matchUpdateData) {
            refreshNextMatchData();
        }
    }

    /**
     * Counts down to 10 seconds before kickoff, ticking once a second. Example: with kickoff 30
     * minutes away the duration is 1,800,000 − 10,000 = 1,790,000 ms. Any earlier countdown is
     * cancelled first, so only one timer writes to the header.
     */
    private void setUpMatchTimer(long matchTime, DateTime end) {
        /**
         * 10 seconds before -> Setup timer for the GO sign
         */
        cancelTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(matchTime - 10000L - end.getMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Under a minute the header shows seconds, for example with 45,000 ms left; from
                // 60,000 ms up it shows minutes, for example with 125,000 ms.
                if (millisUntilFinished < 60000L) {
                    Log.d(TAG, activity.getLocalClassName() + " : Step 3 Timer tick second " + millisUntilFinished);
                    tvHeaderTime.setText(TimeUtils.formatSecconds(millisUntilFinished));
                } else {
                    Log.d(TAG, activity.getLocalClassName() + " : Step 3 Timer tick minutes " + millisUntilFinished);
                    tvHeaderTime.setText(TimeUtils.formatMinutes(activity, millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                llMatchTimeDate.setVisibility(View.INVISIBLE);
                ivGo.setVisibility(View.VISIBLE);

                isMatchScheduled = false;
                isMatchInProgress = true;
                canStartTutorial = false;
                setMatchInProgresBackground();
                startBlinkAnimation();
                Log.d(TAG, activity.getLocalClassName() + "Step 3 : GOOOOO ");

            }
        }.start();

    }

    /**
     * Does nothing when no countdown has been created.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * A solid ready colour, shown together with the blink while a match is in progress.
     */
    private void setMatchInProgresBackground() {
        rlNextMatchDataInfoContainer.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(),
                R.color.header_next_match_ready));
    }


    /**
     * Clearing the animation first stops any blink left from an earlier in-progress state before
     * the translucent background is restored.
     */
    private void setUpNormalBackgroundForMatchInfo() {
        rlNextMatchDataInfoContainer.clearAnimation();
        rlNextMatchDataInfoContainer.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(),
                R.color.transparent_black_55));
    }


    /**
     * Used by setMatchData for a match already running. It calls showNextMatchInfoView first,
     * because that method shows the time and hides GO, and then reverses both.
     */
    private void setMatchIsInProgress(long matchTime) {
        showNextMatchInfoView();
        managerView.setMatchIsInProgress(matchTime);
        llMatchTimeDate.setVisibility(View.INVISIBLE);
        ivGo.setVisibility(View.VISIBLE);
        setMatchTypeIcon(nextMatch.getMatch_type());
        loadeClubsImages(nextMatch);
        setMatchInProgresBackground();
        startBlinkAnimation();
    }

    /**
     * The default visible layout for an upcoming match, with the time and date shown and GO
     * hidden; ivMatchType is made visible again because hideNetxMatchInfo sets it to GONE.
     */
    private void showNextMatchInfoView() {
        Log.d(TAG, "showNextMatchInfoView inside");
        ivGo.setVisibility(View.INVISIBLE);
        rlNextMatchDataInfoContainer.setVisibility(View.VISIBLE);
        llMatchTimeDate.setVisibility(View.VISIBLE);
        ivMatchType.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the blink so the hidden container has no running animation; the time, date and GO
     * views are not touched.
     */
    private void hideNetxMatchInfo() {
        Log.d(TAG, "hideNetxMatchInfo inside");
        rlNextMatchDataInfoContainer.clearAnimation();
        rlNextMatchDataInfoContainer.setVisibility(View.GONE);
        ivMatchType.setVisibility(View.GONE);

    }


    /**
     * Pulses the container's alpha between 0.7 and 1.0, reversing each cycle and repeating until
     * clearAnimation is called in setUpNormalBackgroundForMatchInfo or hideNetxMatchInfo.
     */
    private void startBlinkAnimation() {
        Animation anim = new AlphaAnimation(0.7f, 1.0f);
        anim.setDuration(200); //You can manage the blinking time with this parameter
        anim.setStartOffset(70);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        rlNextMatchDataInfoContainer.startAnimation(anim);

    }

    /**
     * Fetches the next match using the stored user id and API key. On success a non-null result
     * replaces the stored match, and the EventBus event is posted even when the body is null; on
     * failure nothing is saved or posted.
     */
    private void refreshNextMatchData() {
        Log.d(TAG, activity.getLocalClassName() + " : Refresh next match data before api");
        WSApp.getApi().refreshNextMatch(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"), "android", new Callback<NextMatch>() {
                    @Override
                    public void success(NextMatch next_match, Response response) {
                        Log.d(TAG, activity.getLocalClassName() + " : Refresh next match Succes");
                        if (next_match != null) {
                            WSPref.GENERAL.saveNextMatch(next_match);
                            Log.d(TAG, activity.getLocalClassName() + " : Save next match");
                            // Only logs; a match without a time is still saved and the event still
                            // fires.
                            if (!TextUtils.isEmpty(next_match.getMatch_time())) {
                                Log.d(TAG, activity.getLocalClassName() + " : Push event");
                            }
                        }
                        // Tells EbusRefreshNextMatchInfo subscribers to re-read the stored match;
                        // this class picks up the new data only on its next setMatchData call.
                        EventBus.getDefault().post(new EbusRefreshNextMatchInfo());
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {

                    }
                });
    }


    /**
     * Compares with TextUtils.equals, so a null type matches nothing; an unknown or null type
     * leaves whatever icon was set before.
     */
    private void setMatchTypeIcon(String match_type) {
        if (TextUtils.equals(match_type, MATCH_TYPE_LEAGUE)) {
            ivMatchType.setImageResource(R.drawable.header_icon_l);
        } else if (TextUtils.equals(match_type, MATCH_TYPE_CUP)) {
            ivMatchType.setImageResource(R.drawable.header_icon_c);
        } else if (TextUtils.equals(match_type, MATCH_TYPE_CHAMPIONS)) {
            ivMatchType.setImageResource(R.drawable.header_icon_cl);
        } else if (TextUtils.equals(match_type, MATCH_TYPE_FRIENDLY)) {
            ivMatchType.setImageResource(R.drawable.header_icon_f);
        } else if (TextUtils.equals(match_type, MATCH_TYPE_SUPERLEAGUE)) {
            ivMatchType.setImageResource(R.drawable.header_icon_sl);
        } else if (TextUtils.equals(match_type, MATCH_TYPE_ONE_ON_ONE)) {
            ivMatchType.setImageResource(R.drawable.header_type_oneonone);
        }
    }

    /**
     * Loads both club badges asynchronously, scaled to fit inside their ImageViews without
     * cropping.
     */
    private void loadeClubsImages(NextMatch nextMatch) {
        Picasso.with(activity).load(nextMatch.getHome_sign_image()).fit().centerInside().into(ivHomeTeam);
        Picasso.with(activity).load(nextMatch.getAway_sign_image()).fit().centerInside().into(ivAwayTeam);
    }


}
