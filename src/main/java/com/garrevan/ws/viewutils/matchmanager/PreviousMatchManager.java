/*
 * Drives a match header from the next-match record stored in WSPref. setMatchData reads that
 * record and sorts it into one of four states: live (up to eight minutes after kickoff), upcoming,
 * starting at this exact instant, or finished/missing. It then updates the shared views and calls
 * the MatchManagerInterface callbacks to match. Within an hour of kickoff, a CountDownTimer
 * rewrites tvHeaderTime every second and switches the header to its live look when it ends. The
 * isMatchInProgress flag, written by setMatchData and by the timer, decides what the two click
 * listeners from setUpClicks do. When no upcoming match is stored and refreshData is true, the
 * record is fetched again and an EbusRefreshNextMatchInfo event is posted.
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
import android.widget.Toast;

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

public class PreviousMatchManager {

    private static final String TAG = "NewMatchManager";
    /**
     * Supplies the contexts for colours, toasts, Picasso and MatchActivity, and its class name
     * prefixes every log line.
     */
    private Activity activity;


    private static final String MATCH_TYPE_LEAGUE = "league";
    private static final String MATCH_TYPE_CUP = "cup";
    private static final String MATCH_TYPE_CHAMPIONS = "champions";
    private static final String MATCH_TYPE_FRIENDLY = "friendly";
    private static final String MATCH_TYPE_SUPERLEAGUE = "superleague";
    private static final String MATCH_TYPE_ONE_ON_ONE = "oneonone";


    /**
     * Set when the stored record is missing or its match is over; together with the refreshData
     * argument it triggers refreshNextMatchData.
     */
    private boolean getFreshData = false;

    /**
     * Host callbacks; setMatchData tells it whether the match is live, today, tomorrow or further
     * away.
     */
    private MatchManagerInterface managerView;

    RelativeLayout rlNextMatchDataInfoContainer;

    private ImageView ivHomeTeam;
    private ImageView ivAwayTeam;
    private ImageView ivMatchType;

    private TextView tvHeaderTime;
    private RelativeLayout rlMatchBadges;
    private LinearLayout llMatchTimeDate;
    private ImageView ivGo;
    private TextView tvDay;

    /**
     * Read by both click listeners: while true, the container opens MatchActivity and badge taps
     * are ignored; while false, the reverse.
     */
    boolean isMatchInProgress = false;


    /**
     * Stores the views only; listeners and content are applied later by setMatchData.
     */
    public PreviousMatchManager(
            MatchManagerInterface managerView, Activity activity,
            RelativeLayout rlNextMatchDataInfoContainer, ImageView ivGo,
            ImageView ivHomeTeam, ImageView ivAwayTeam, ImageView ivMatchType,
            TextView tvHeaderTime, RelativeLayout rlMatchBadges, LinearLayout llMatchTimeDate) {
        this.managerView = managerView;
        this.activity = activity;
        this.rlNextMatchDataInfoContainer = rlNextMatchDataInfoContainer;
        this.ivHomeTeam = ivHomeTeam;
        this.ivAwayTeam = ivAwayTeam;
        this.ivMatchType = ivMatchType;
        this.tvHeaderTime = tvHeaderTime;
        this.rlMatchBadges = rlMatchBadges;
        this.llMatchTimeDate = llMatchTimeDate;
        this.ivGo = ivGo;
    }

    /**
     * Same wiring as the other constructor, plus tvDay, which receives the today/tomorrow/date
     * label.
     */
    public PreviousMatchManager(
            MatchManagerInterface managerView, Activity activity,
            RelativeLayout rlNextMatchDataInfoContainer, ImageView ivGo,
            ImageView ivHomeTeam, ImageView ivAwayTeam, ImageView ivMatchType,
            TextView tvHeaderTime, RelativeLayout rlMatchBadges,
            LinearLayout llMatchTimeDate, TextView tvDay) {
        this.managerView = managerView;
        this.activity = activity;
        this.rlNextMatchDataInfoContainer = rlNextMatchDataInfoContainer;
        this.ivHomeTeam = ivHomeTeam;
        this.ivAwayTeam = ivAwayTeam;
        this.ivMatchType = ivMatchType;
        this.tvHeaderTime = tvHeaderTime;
        this.tvDay = tvDay;
        this.rlMatchBadges = rlMatchBadges;
        this.llMatchTimeDate = llMatchTimeDate;
        this.ivGo = ivGo;
    }

    /**
     * Runs on every setMatchData call; setOnClickListener replaces any earlier listener, so
     * repeated calls do not stack handlers, and with a null activity no listener is set.
     */
    private void setUpClicks() {

        if (activity != null) {
            rlMatchBadges.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isMatchInProgress) {

                        Toast.makeText(activity.getBaseContext(), "COMPARE", Toast.LENGTH_SHORT).show();
                        final String awayId = WSPref.GENERAL.getPref().getString("away_manager_id");
                        final String homeId = WSPref.GENERAL.getPref().getString("home_manager_id");
                        final String userId = WSPref.GENERAL.getPref().getString("user_id");

                        Log.d(TAG, "Home id: " + homeId + " Away Id: " + awayId);

                        // With no stored away id, the tap does nothing: no nudge, compare screen
                        // or sound.
                        if (!awayId.isEmpty()) {
                            Utils.nudgeViews3(rlMatchBadges).start();
                            // Shows the opponent rather than the user: with user_id 42 and away id
                            // 42, the compare screen opens for the home id; with away id 7 it
                            // opens for 7.
                            if (!TextUtils.equals(awayId, userId)) {
                                Utils.showCompareScreen(activity, awayId);
                            } else {
                                Utils.showCompareScreen(activity, homeId);

                            }

                            SoundUtils.getInstance().playSound(R.raw.open_player, rlNextMatchDataInfoContainer);
                        }
                    }
                }
            });

            // Taps on the container only act while the match is live, playing the whistle and
            // opening MatchActivity.
            rlNextMatchDataInfoContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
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
     * Re-reads the stored next match, re-installs the click listeners and redraws the header for
     * the current moment; refreshData controls whether a missing or finished match triggers a
     * network fetch.
     */
    public void setMatchData(boolean refreshData) {

        NextMatch nextMatch = WSPref.GENERAL.getNextMatchData();

        setUpClicks();

        isMatchInProgress = false;

        // A missing record or one without match_time falls to the final else, which hides the
        // header and marks it for a fetch.
        if (nextMatch != null && nextMatch.getMatch_time() != null) {
            Log.d(TAG, activity.getLocalClassName() + " : Step 2 - Next match time is not null");
            long matchTimeInMiliseconds = nextMatch.getMatchTimeInMiliseconds();
            Log.d(TAG, activity.getLocalClassName() + " : Step 2.1 Match time is: " + TimeUtils.writeDateAndTime(matchTimeInMiliseconds));

            DateTime matchTime = new DateTime(matchTimeInMiliseconds);
            DateTime currentTime = new DateTime();

            // Both comparisons are strict: with kickoff at 20:00, 20:05 counts as live, while
            // exactly 20:00 or 20:08 does not and falls through to the checks below.
            if (currentTime.isAfter(matchTime) && currentTime.isBefore(matchTime.plusMinutes(8))) {
                Log.d(TAG, activity.getLocalClassName() + " : Step 2.10 Match is in progress right now");
                isMatchInProgress = true;
                setMatchIsInProgress(nextMatch, matchTimeInMiliseconds);

            }


            // isMatchInProgress is recomputed on every call, so the upcoming-match display runs
            // only when the match is not live right now.
            if (!isMatchInProgress) {

                // Upcoming match: the header gets its normal background, becomes visible, and
                // shows the type icon and club badges before the time label is chosen.
                if (matchTime.isAfter(currentTime)) {
                    setUpNormalBackgroundForMatchInfo();
                    showNextMatchInfoView();
                    setMatchTypeIcon(nextMatch.getMatch_type());
                    loadeClubsImages(nextMatch);

                    Log.d(TAG, activity.getLocalClassName() + " : Step 2.3 Match is later.");


                    // Only kickoffs strictly more than one hour away show a fixed time; exactly 60
                    // minutes or less goes to the countdown branch.
                    if (matchTime.isAfter(currentTime.plusHours(1))) {
                        Log.d(TAG, activity.getLocalClassName() + " : Step 2.8 Match is after one hour");

                        // Compares calendar dates, not 24-hour spans: at 23:30 a kickoff at 01:30
                        // is more than an hour away and lands in the tomorrow branch because the
                        // dates differ.
                        if (matchTime.toLocalDate().equals(currentTime.toLocalDate())) {
                            Log.d(TAG, activity.getLocalClassName() + " : Step 2.9 Match is today");
                            managerView.setMatchIsToday(matchTimeInMiliseconds);

                            // tvDay is only assigned by the eleven-argument constructor; with the
                            // other constructor it stays null and the day label is skipped.
                            if (tvDay != null) tvDay.setText(R.string.match_today);
                            tvHeaderTime.setText(TimeUtils.formatHourAndMinut(matchTimeInMiliseconds));

                        } else if (matchTime.toLocalDate().equals(currentTime.plusDays(1).toLocalDate())) {
                            Log.d(TAG, activity.getLocalClassName() + " : Step 2.9 Match is tommorow");
                            managerView.setMatchIsTomorow(matchTimeInMiliseconds);

                            if (tvDay != null) tvDay.setText(R.string.match_tomorow);
                            tvHeaderTime.setText(TimeUtils.formatHourAndMinut(matchTimeInMiliseconds));
                        } else {
                            Log.d(TAG, activity.getLocalClassName() + " : Step 2.9 Match is for few days");
                            managerView.setMatchisForFewDays(matchTimeInMiliseconds);

                            if (tvDay != null) tvDay.setText(TimeUtils.formatDayAndMonth(matchTimeInMiliseconds));
                            tvHeaderTime.setText(TimeUtils.formatHourAndMinut(matchTimeInMiliseconds));
                        }
                    } else {
                        Log.d(TAG, activity.getLocalClassName() + " : Step 2.9 Match is before one hour.");

                        if (tvDay != null) tvDay.setText(R.string.match_today);

                        // From here on, tvHeaderTime is written only by the timer's ticks.
                        setUpMatchTimer(matchTimeInMiliseconds, currentTime);
                    }

                } else if (matchTime.isEqual(currentTime)) {
                    Log.d(TAG, activity.getLocalClassName() + " : Step 2.7 Match start right now.");
                    managerView.setMatchIsInProgress(matchTimeInMiliseconds);
                    rlNextMatchDataInfoContainer.setVisibility(View.VISIBLE);
                    setMatchTypeIcon(nextMatch.getMatch_type());

                    loadeClubsImages(nextMatch);

                } else {
                    // Reached once eight or more minutes have passed since kickoff, e.g. kickoff
                    // 20:00 and now 20:08 or later.
                    Log.d(TAG, activity.getLocalClassName() + " : Match is finished");

                    hideNetxMatchInfo();
                    getFreshData = true;
                }

            }

        } else {
            hideNetxMatchInfo();
            getFreshData = true;
        }

        // A fetch needs both a stale or missing record and a caller that asked for refreshing.
        if (getFreshData && refreshData) {
            refreshNextMatchData();
        }

    }


    /**
     * Holds the single active countdown, so a later setUpMatchTimer or an outside cancelTimer can
     * stop it.
     */
    CountDownTimer countDownTimer;

    /**
     * Counts down to kickoff; each tick writes tvHeaderTime, and on finish the header takes the
     * live look without calling setMatchData again.
     */
    private void setUpMatchTimer(long matchTimeInMiliseconds, DateTime currentTime) {
        // Stops any previous countdown first, so two timers never write tvHeaderTime at once.
        cancelTimer();
        // Duration is kickoff minus now: a kickoff 45 minutes away gives 2,700,000 ms, with a tick
        // every 1000 ms.
        countDownTimer = new CountDownTimer(matchTimeInMiliseconds - currentTime.getMillis(), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Under one minute the label switches to a seconds format: 59,000 ms remaining
                // uses formatSecconds, while 61,000 ms still uses formatMinutes.
                if (millisUntilFinished < 60 * 1000) {
                    Log.d(TAG, activity.getLocalClassName() + " : Step 3 Timer tick second " + millisUntilFinished);

                    tvHeaderTime.setText(TimeUtils.formatSecconds(millisUntilFinished));
                } else {
                    Log.d(TAG, activity.getLocalClassName() + " : Step 3 Timer tick minutes " + millisUntilFinished);

                    tvHeaderTime.setText(TimeUtils.formatMinutes(activity, millisUntilFinished));
                }

            }

            @Override
            public void onFinish() {

                // Repeats the visual part of setMatchIsInProgress (hide the time, show go, live
                // background, blink), but neither notifies managerView nor reloads the icon or
                // badges.
                llMatchTimeDate.setVisibility(View.INVISIBLE);
                ivGo.setVisibility(View.VISIBLE);

                // From now on a container tap opens MatchActivity and badge taps are ignored.
                isMatchInProgress = true;
                setMatchInProgresBackground();
                startBlinkAnimation();

                Log.d(TAG, activity.getLocalClassName() + "Step 3 : GOOOOO ");

            }
        }.start();
    }

    /**
     * Lets the owner stop the ticks; does nothing before the first countdown has been created.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Colour used while the match is live or the countdown has ended.
     */
    private void setMatchInProgresBackground() {
        rlNextMatchDataInfoContainer.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.header_next_match_ready));
    }

    /**
     * Resets the colour a live state may have left, so an upcoming match never keeps the live
     * background.
     */
    private void setUpNormalBackgroundForMatchInfo() {
        rlNextMatchDataInfoContainer.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.transparent_black_55));
    }

    /**
     * Live presentation: the time block is hidden in favour of the go icon, the icon and badges
     * are loaded, and the container turns to the live colour and blinks.
     */
    private void setMatchIsInProgress(NextMatch nextMatch, long matchTimeInMiliseconds) {
        showNextMatchInfoView();
        managerView.setMatchIsInProgress(matchTimeInMiliseconds);
        llMatchTimeDate.setVisibility(View.INVISIBLE);
        ivGo.setVisibility(View.VISIBLE);
        setMatchTypeIcon(nextMatch.getMatch_type());
        loadeClubsImages(nextMatch);
        setMatchInProgresBackground();
        startBlinkAnimation();
    }

    private void showNextMatchInfoView() {
        rlNextMatchDataInfoContainer.setVisibility(View.VISIBLE);
        ivMatchType.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE, so the header keeps its layout space while empty.
     */
    private void hideNetxMatchInfo() {
        rlNextMatchDataInfoContainer.setVisibility(View.INVISIBLE);
        ivMatchType.setVisibility(View.INVISIBLE);

    }

    private void startBlinkAnimation() {
        // Fades between 70% and full opacity, reversing endlessly until another animation replaces
        // it on the container.
        Animation anim = new AlphaAnimation(0.7f, 1.0f);
        anim.setDuration(200); //You can manage the blinking time with this parameter
        anim.setStartOffset(70);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        rlNextMatchDataInfoContainer.startAnimation(anim);
    }

    /**
     * Asks the API for the user's next match with the stored user id and API key; the answer
     * arrives in the callback, not in the return value.
     */
    private void refreshNextMatchData() {
        Log.d(TAG, activity.getLocalClassName() + " : Refresh next match data before api");


        WSApp.getApi().refreshNextMatch(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                "android", new Callback<NextMatch>() {
                    @Override
                    public void success(NextMatch nextMatch, Response response) {
                        Log.d(TAG, activity.getLocalClassName() + " : Refresh next match Succes");
                        // Only a non-null answer is saved, but the refresh event below is posted
                        // either way, so listeners hear back after every successful call.
                        if (nextMatch != null) {
                            WSPref.GENERAL.saveNextMatch(nextMatch);
                            Log.d(TAG, activity.getLocalClassName() + " : Save next match");

                            if (!TextUtils.isEmpty(nextMatch.getMatch_time())) {
                                Log.d(TAG, activity.getLocalClassName() + " : Push event");
                            }
                        }
                        EventBus.getDefault().post(new EbusRefreshNextMatchInfo());

                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }


    /**
     * Maps the match-type string to its header icon; a null or unlisted type leaves whatever image
     * the view already had.
     */
    private void setMatchTypeIcon(String nextMatchType) {

        if (TextUtils.equals(nextMatchType, MATCH_TYPE_LEAGUE)) {
            ivMatchType.setImageResource(R.drawable.header_icon_l);
        } else if (TextUtils.equals(nextMatchType, MATCH_TYPE_CUP)) {
            ivMatchType.setImageResource(R.drawable.header_icon_c);
        } else if (TextUtils.equals(nextMatchType, MATCH_TYPE_CHAMPIONS)) {
            ivMatchType.setImageResource(R.drawable.header_icon_cl);
        } else if (TextUtils.equals(nextMatchType, MATCH_TYPE_FRIENDLY)) {
            ivMatchType.setImageResource(R.drawable.header_icon_f);
        } else if (TextUtils.equals(nextMatchType, MATCH_TYPE_SUPERLEAGUE)) {
            ivMatchType.setImageResource(R.drawable.header_icon_sl);
        } else if (TextUtils.equals(nextMatchType, MATCH_TYPE_ONE_ON_ONE)) {
            ivMatchType.setImageResource(R.drawable.header_type_oneonone);
        }
    }

    /**
     * Picasso loads both badges asynchronously, and fit() waits until each ImageView has been
     * measured before scaling the image to its size.
     */
    private void loadeClubsImages(NextMatch nextMatch) {
        Picasso.with(activity).load(nextMatch.getHome_sign_image()).fit().centerInside().into(ivHomeTeam);
        Picasso.with(activity).load(nextMatch.getAway_sign_image()).fit().centerInside().into(ivAwayTeam);
    }


}
