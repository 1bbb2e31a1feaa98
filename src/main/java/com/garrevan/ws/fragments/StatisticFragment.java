/*
 * Shows a match's statistics as a list of home/away rows and increments them live as minute events
 * arrive over the default EventBus. One of two factories packs the statistic history into the
 * arguments, together with either an animation duration or the boosters earned at match end. The
 * booster factory also sets a static flag that the next onCreateView consumes to fill the booster
 * footer, decide whether the share button stays visible and request a share link. Each incoming
 * minute event is matched by statistic type against the list, the matching row is bumped for one
 * side, and the adapter is told which side changed. The share-link request sends a goal tally
 * built from the host MatchActivity's comments and an encrypted token, then sets up the Facebook
 * share button from the response.
 */
package com.garrevan.ws.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.garrevan.ws.R;
import com.garrevan.ws.Security;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.MatchActivity;
import com.garrevan.ws.adapters.StatisticAdapter;
import com.garrevan.ws.eventbus.EventBusUpdateStatisticInTab;
import com.garrevan.ws.models.Statistic;
import com.garrevan.ws.models.matchmodels.ShareLink;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.Boosters;
import com.garrevan.ws.web.responsemodels.Comment;
import com.garrevan.ws.web.responsemodels.HighlightItem;
import com.garrevan.ws.web.responsemodels.Match;
import com.garrevan.ws.web.responsemodels.MatchMinute;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StatisticFragment extends BaseFragment {
    /**
     * Argument keys read back in onCreateView. Only the booster factory sets EARN_BOOSTERS, and
     * only the duration factory sets UPDATE_ANIM_DURATION.
     */
    public static final String STATISTIC_HISTORY = "STATISTIC_HISTORY";
    public static final String UPDATE_ANIM_DURATION = "UPDATE_ANIM_DURATION";
    public static final String EARN_BOOSTERS = "EARN_BOOSTERS";

    /**
     * Static, so every instance shares it: the booster factory sets it, and the first onCreateView
     * that sees it clears it, whichever instance that is.
     */
    private static boolean isMatchEnd = false;

    @Bind(R.id.rvStatistic) RecyclerView rvStatistic;
    @Bind(R.id.llFooter) LinearLayout llFooter;
    @Bind(R.id.tvHealthValue) TextView tvHealthValue;
    @Bind(R.id.tvMoralValue) TextView tvMoralValue;
    @Bind(R.id.tvEnergyValue) TextView tvEnergyValue;
    @Bind(R.id.fb_share) ShareButton fbShare;

    private StatisticAdapter statisticAdapter;
    /**
     * Replaced in onCreateView by the list from the arguments. The adapter is built with this
     * list, and onEvent changes its elements in place and then notifies the adapter.
     */
    private ArrayList<Statistic> statisticHistoryList = new ArrayList<>();


    /**
     * Live-match factory: it stores no boosters and leaves the static flag as it is.
     */
    public static StatisticFragment newInstance(ArrayList<Statistic> statisticHistory, double updateAnimDuration) {
        StatisticFragment matchFragment = new StatisticFragment();
        Bundle args = new Bundle();
        args.putSerializable(STATISTIC_HISTORY, statisticHistory);
        args.putDouble(UPDATE_ANIM_DURATION, updateAnimDuration);
        matchFragment.setArguments(args);
        return matchFragment;
    }

    /**
     * End-of-match factory: it stores no animation duration, so the adapter later receives the
     * default of 0.
     */
    public static StatisticFragment newInstance(ArrayList<Statistic> statisticHistory, Boosters boosters) {
        StatisticFragment matchFragment = new StatisticFragment();
        Bundle args = new Bundle();
        args.putSerializable(STATISTIC_HISTORY, statisticHistory);
        args.putSerializable(EARN_BOOSTERS, boosters);
        matchFragment.setArguments(args);
        isMatchEnd = true;
        return matchFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_statistic, container, false);
        ButterKnife.bind(this, rootView);

        // Registered on the first view creation and unregistered in onDestroy; a second
        // onCreateView on the same instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Consumed once and reset below, so a later view creation does not repeat the footer setup
        // or the share request.
        if (isMatchEnd) {
            String userType = WSPref.GENERAL.getPref().getString("user_type");
            // The share button stays visible only when the stored user type is exactly "1".
            if (!userType.equals("1")) {
                fbShare.setVisibility(View.GONE);
            }


            // With no boosters the footer keeps its layout visibility. The energy field shows the
            // condition value.
            Boosters boosters = (Boosters) getArguments().getSerializable(EARN_BOOSTERS);
            if (boosters != null) {
                llFooter.setVisibility(View.VISIBLE);
                tvMoralValue.setText(Integer.toString(boosters.getMoral()));
                tvHealthValue.setText(Integer.toString(boosters.getHealth()));
                tvEnergyValue.setText(Integer.toString(boosters.getCondition()));

            }

            isMatchEnd = false;

            // Runs after binding because its callback writes to fbShare.
            fetchShareLink();
        }

        // The double cast goes through a wildcard list to get past the generic cast check, so
        // element types are not checked at runtime.
        statisticHistoryList = (ArrayList<Statistic>) (ArrayList<?>) getArguments().getSerializable(STATISTIC_HISTORY);
        statisticAdapter = new StatisticAdapter(statisticHistoryList, getArguments().getDouble(UPDATE_ANIM_DURATION, 0));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvStatistic.setLayoutManager(mLayoutManager);
        rvStatistic.setItemAnimator(new DefaultItemAnimator());
        rvStatistic.setAdapter(statisticAdapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each key in the minute's stats map updates its matching row once. The map's values are not
     * read, and keys with no matching row are ignored.
     */
    public void onEvent(EventBusUpdateStatisticInTab eventBusUpdateStatisticInTab){
        MatchMinute matchMinute = eventBusUpdateStatisticInTab.getMatchMinute();
        String team = matchMinute.getTeam();

        Map<String, Integer> matchMinuteStatistic = matchMinute.getStats();
        for (Map.Entry<String, Integer> entryStatistic : matchMinuteStatistic.entrySet()) {
            String statisticType = entryStatistic.getKey();
            updateStatistic(statisticType, team);
            Log.d("Statistic_in_match", "team : " + team
                    + " statistic happen: " + statisticType
                    + " min: " + (matchMinute.getMin()-1));
        }
    }

    /**
     * Finds the first row of this type, scrolls to it and increments one side. The break stops
     * after that row, so only the first of any duplicate types is updated. For example, a "saves"
     * event from team "home" increments the away value and notifies the adapter with the payload
     * "away". Any team value other than "home" counts as away.
     */
    private void updateStatistic(String statisticType, String team){
        for (Statistic statistic : statisticHistoryList){
            if (!statistic.getType().equals(statisticType)) continue;

            // Searches again from the start of the list. Since this loop also stops at the first
            // match, the result is this row's index.
            int updatePosition = getUpdatePosition(statisticType);
            rvStatistic.smoothScrollToPosition(updatePosition);

            if (!statisticType.equals("saves")){
                if (team.equals("home")){
                    statistic.increaseHomeValue();
                    statisticAdapter.notifyItemChanged(updatePosition, "home");
                } else {
                    statistic.increaseAwayValue();
                    statisticAdapter.notifyItemChanged(updatePosition, "away");
                }
            } else {    // "saves" is credited to the opposite team
                if (team.equals("home")){
                    statistic.increaseAwayValue();
                    statisticAdapter.notifyItemChanged(updatePosition, "away");
                } else {
                    statistic.increaseHomeValue();
                    statisticAdapter.notifyItemChanged(updatePosition, "home");
                }
            }
            break;
        }
    }

    /**
     * Returns the index of the first row with this type, or -1 if there is none. updateStatistic
     * calls it only after finding a match, so -1 does not occur there.
     */
    private int getUpdatePosition(String statisticType){
        for (int i = 0; i < statisticHistoryList.size(); i++){
            if (statisticHistoryList.get(i).getType().equals(statisticType)) return i;
        }
        return -1;
    }

    @Override
    public String getScreenName() {
        return "Statistics";
    }



    /**
     * Requires the host activity to be a MatchActivity. Goals are counted per comment: each
     * comment whose highlights contain a "goal" key credits that minute's team. For example, a
     * minute with team "away" holding two such comments adds 2 to the away score, and any team
     * other than "home" counts as away.
     */
    private void fetchShareLink() {
        Match match = ((MatchActivity) getActivity()).getMatch();

        int homeTeamGoalScore = 0;
        int awayTeamGoalScore = 0;

        MatchMinute matchMinute;
        ArrayList<Comment> comments;
        Map<Integer, MatchMinute> map = match.getComments();
        for (Map.Entry<Integer, MatchMinute> entry : map.entrySet()) {
            matchMinute = entry.getValue();
            comments = matchMinute.getCommentList();
            for (Comment comment : comments) {
                Map<String, HighlightItem> mapHighlights = comment.getHighlights();
                if (mapHighlights.containsKey("goal")) {
                    String team = matchMinute.getTeam();
                    if (team.equals("home")) {
                        homeTeamGoalScore++;
                    } else {
                        awayTeamGoalScore++;
                    }
                }
            }
        }
        // The scores are sent as strings, along with each team's name and jersey and a freshly
        // built token.
        WSApp.getShareApi().getShareLink(String.valueOf(homeTeamGoalScore),
                String.valueOf(awayTeamGoalScore),
                match.getHomeTeamDetails().getName(),
                match.getAwayTeamDetails().getName(),
                match.getHomeTeamDetails().getJersey(),
                match.getAwayTeamDetails().getJersey(),
                createShareToken(), new Callback<ShareLink>() {
                    @Override
                    public void success(ShareLink shareLink, Response response) {
                        // A reported error hides the share button. The toast is skipped when the
                        // fragment no longer has a context.
                        if (shareLink.getError() != null) {
                            fbShare.setVisibility(View.GONE);
                            if (getContext() != null) {
                                Toast.makeText(getContext(), shareLink.getError(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Otherwise the returned link becomes the button's share content.
                            ShareContent content = new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(shareLink.getLink()))
                                    .build();

                            fbShare.setShareContent(content);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
    }

    /**
     * Joins the stored user id, the API key and the current time in whole seconds with hyphens,
     * then encrypts the result with the share_key string resource. For example, user 42 with key
     * abc at 1000 seconds gives "42-abc-1000" before encryption.
     */
    private String createShareToken() {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        long curTime = System.currentTimeMillis() / 1000L;

        StringBuilder token = new StringBuilder();
        token.append(userId)
                .append("-")
                .append(apiKey)
                .append("-")
                .append(curTime);

        // This literal is what gets returned when encryption throws, because the exception is only
        // printed.
        String encrypted = "encrypted";

        try {
            encrypted = Security.encrypt(token.toString(), getString(R.string.share_key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }
}
