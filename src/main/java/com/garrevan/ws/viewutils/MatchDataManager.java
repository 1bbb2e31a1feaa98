/*
 * Fills a match header with the next match stored in preferences and, when that data is missing or
 * stale, asks the server for a new one. setMatchData reads the saved NextMatch and shows the team
 * badges, kickoff time and a match-type icon if the match is still current; otherwise it hides
 * those views. In the hidden case, and only when the caller passes refreshData as true,
 * refreshNextMatchData calls the API. A successful reply is saved to preferences and an
 * EbusRefreshNextMatchInfo event is posted so subscribers can redraw. The views come in through a
 * constructor and must exist before setMatchData runs.
 */
package com.garrevan.ws.viewutils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.TimeConstants;
import com.garrevan.ws.TimeUtils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.storage.WSPref;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MatchDataManager {
    private final static String TAG = "MatchDataManager";
    private Activity activity;
    private ImageView ivHomeTeam;
    private ImageView ivAwayTeam;
    private ImageView ivMatchType;
    private TextView tvDay;
    private TextView tvHeaderTime;
    private RelativeLayout rlMatchBadges;
    private LinearLayout llMatchTimeDate;
    /*Match types*/
    private static final String MATCH_TYPE_LEAGUE = "league";
    private static final String MATCH_TYPE_CUP = "cup";
    private static final String MATCH_TYPE_CHAMPIONS = "champions";
    private static final String MATCH_TYPE_FRIENDLY = "friendly";
    private static final String MATCH_TYPE_SUPERLEAGUE = "superleague";

    /**
     * Keeps references to the header views this manager updates; tvDay stays null with this form.
     */
    public MatchDataManager(Activity activity, ImageView ivHomeTeam, ImageView ivAwayTeam, ImageView ivMatchType, TextView tvHeaderTime, RelativeLayout rlMatchBadges, LinearLayout llMatchTimeDate) {
        this.activity = activity;
        this.ivHomeTeam = ivHomeTeam;
        this.ivAwayTeam = ivAwayTeam;
        this.ivMatchType = ivMatchType;
        this.tvHeaderTime = tvHeaderTime;
        this.rlMatchBadges = rlMatchBadges;
        this.llMatchTimeDate = llMatchTimeDate;
    }

    /**
     * Same as the other constructor but also keeps tvDay.
     */
    public MatchDataManager(Activity activity, ImageView ivHomeTeam, ImageView ivAwayTeam, ImageView ivMatchType, TextView tvHeaderTime, RelativeLayout rlMatchBadges, LinearLayout llMatchTimeDate, TextView tvDay) {
        this.activity = activity;
        this.ivHomeTeam = ivHomeTeam;
        this.ivAwayTeam = ivAwayTeam;
        this.ivMatchType = ivMatchType;
        this.tvHeaderTime = tvHeaderTime;
        this.tvDay = tvDay;
        this.rlMatchBadges = rlMatchBadges;
        this.llMatchTimeDate = llMatchTimeDate;
    }
    /**
     * refreshData only decides whether a missing or stale match starts a network request; with
     * false the views are updated but no request is ever sent.
     */
    public void setMatchData(boolean refreshData) {
        Log.d(TAG, activity.getLocalClassName() + " : Step 1 - Start set match data.");
        NextMatch nextMatch = WSPref.GENERAL.getNextMatchData();
        boolean getFreshData = false;
        // A null match or a null time means nothing usable is stored, so it is handled like a
        // stale match.
        if (nextMatch != null && nextMatch.getMatch_time() != null) {
            Log.d(TAG, activity.getLocalClassName() + " : Step 2 - Next match time is not null");
            
            long matchTimeInMiliseconds = nextMatch.getMatchTimeInMiliseconds();
            long dateTimeNow = Calendar.getInstance().getTimeInMillis();
            Log.d(TAG, activity.getLocalClassName() + " : Step 2.Joda - " + TimeUtils.writeDateAndTime(matchTimeInMiliseconds));
            Log.d(TAG, activity.getLocalClassName() + " : Step 2.Normal - " + TimeUtils.writeDateAndTimeJava(matchTimeInMiliseconds));
            // The difference is negative for an upcoming match, so any future match passes. A past
            // match stays shown until it is more than EIGHT_MINUTES_INTERVAL milliseconds old,
            // e.g. one that began a minute ago still shows if the interval is longer than a
            // minute.
            if (dateTimeNow - matchTimeInMiliseconds <= TimeConstants.EIGHT_MINUTES_INTERVAL) {
                // Visibility is set explicitly because an earlier call may have hidden these
                // views.
                rlMatchBadges.setVisibility(View.VISIBLE);
                llMatchTimeDate.setVisibility(View.VISIBLE);
                ivMatchType.setVisibility(View.VISIBLE);
                Log.d(TAG, activity.getLocalClassName() + " : Step 2.1");

                //set next match data to current
                Picasso.with(activity).load(nextMatch.getHome_sign_image()).into(ivHomeTeam);
                Picasso.with(activity).load(nextMatch.getAway_sign_image()).into(ivAwayTeam);

                // SimpleDateFormat uses the device's default time zone, so a match at 18:30 UTC
                // shows as 20:30 on a device at UTC+2.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                tvHeaderTime.setText(formatter.format(new Date(nextMatch.getMatchTimeInMiliseconds())));
                String nextMatchType = nextMatch.getMatch_type();

                // A null or unrecognised type matches no branch and leaves whatever icon
                // ivMatchType already had.
                if (TextUtils.equals(nextMatchType, MATCH_TYPE_LEAGUE))
                    ivMatchType.setImageResource(R.drawable.header_icon_l);
                else if (TextUtils.equals(nextMatchType, MATCH_TYPE_CUP))
                    ivMatchType.setImageResource(R.drawable.header_icon_c);
                else if (TextUtils.equals(nextMatchType, MATCH_TYPE_CHAMPIONS))
                    ivMatchType.setImageResource(R.drawable.header_icon_cl);
                else if (TextUtils.equals(nextMatchType, MATCH_TYPE_FRIENDLY))
                    ivMatchType.setImageResource(R.drawable.header_icon_f);
                else if (TextUtils.equals(nextMatchType, MATCH_TYPE_SUPERLEAGUE))
                    ivMatchType.setImageResource(R.drawable.header_icon_sl);

                Calendar c = Calendar.getInstance();
                Calendar matchTime = Calendar.getInstance();
                matchTime.setTimeInMillis(nextMatch.getMatchTimeInMiliseconds());
            } else {
                Log.d(TAG, activity.getLocalClassName() + " : Step 3");
                // The stored match is too old, so it is hidden and marked for refresh.
                getFreshData = true;
                rlMatchBadges.setVisibility(View.GONE);
                llMatchTimeDate.setVisibility(View.GONE);
                ivMatchType.setVisibility(View.GONE);
            }
        } else {
            Log.d(TAG, activity.getLocalClassName() + " : Step 4");
            getFreshData = true;
            rlMatchBadges.setVisibility(View.GONE);
            llMatchTimeDate.setVisibility(View.GONE);
            ivMatchType.setVisibility(View.GONE);
        }
        // A fetch starts only when the data is unusable and the caller allowed it.
        if(getFreshData && refreshData)
            refreshNextMatchData();
    }

    /**
     * Sends the stored user id and API key with the platform name; the reply arrives later through
     * the callback.
     */
    private void refreshNextMatchData() {
        Log.d(TAG, activity.getLocalClassName() + " : Refresh next match data before api");
        WSApp.getApi().refreshNextMatch(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "android", new Callback<NextMatch>() {
            @Override
            public void success(NextMatch nextMatch, Response response) {
                Log.d(TAG, activity.getLocalClassName() + " : Refresh next match Succes");
                // A null body is ignored, so the previously stored match stays in place.
                if (nextMatch != null) {
                    WSPref.GENERAL.saveNextMatch(nextMatch);
                    Log.d(TAG, activity.getLocalClassName() + " : Save next match");
                    // The event is posted only when the new match carries a time; a match with an
                    // empty time is still saved but subscribers are not notified.
                    if (!TextUtils.isEmpty(nextMatch.getMatch_time())) {
                        Log.d(TAG, activity.getLocalClassName() + " : Push event");
                        EventBus.getDefault().post(new EbusRefreshNextMatchInfo());
                    }
                }
            }

            // A failed request changes neither the stored data nor the views, and no retry is
            // started here.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
