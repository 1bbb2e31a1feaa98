/*
 * Lists the matches held in a MutualStatistic, one row each, with both club names and both scores.
 * Each score is tinted by that side's result. Tapping a row plays a sound, runs a click animation
 * and passes the tapped MatchData to FriendlyMatchActivity.showMatchDetails.
 */
package com.garrevan.ws.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.activities.FriendlyMatchActivity;
import com.garrevan.ws.models.MatchData;
import com.garrevan.ws.models.MutualStatistic;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;

public class MatchStatsAdapter extends RecyclerView.Adapter {

    private final MutualStatistic mutualStatistic;
    private final FriendlyMatchActivity friendlyMatchActivity;
    private final RecyclerView rvStatistics;

    public MatchStatsAdapter(FriendlyMatchActivity friendlyMatchActivity, RecyclerView rvStatistics, MutualStatistic mutualStatistic) {
        this.friendlyMatchActivity = friendlyMatchActivity;
        this.rvStatistics = rvStatistics;
        this.mutualStatistic = mutualStatistic;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friendly_statistics_item, viewGroup, false);
        MatchHolder viewHolder = new MatchHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        MatchHolder matchHolder = (MatchHolder) holder;
        // The index comes from getItemCount, which counts getMatches(), so it is always inside
        // that list.
        MatchData matchData = mutualStatistic.getMatches().get(i);
        matchHolder.homeFcName.setText(matchData.getHome_fc_name());
        matchHolder.homeScore.setText(Integer.toString(matchData.getScore_home()));
        matchHolder.awayFcName.setText(matchData.getAway_fc_name());
        matchHolder.awayScore.setText(Integer.toString(matchData.getScore_away()));
        matchHolder.homeScore.setBackgroundResource(getScoreColor(matchData.getResult_home()));
        matchHolder.awayScore.setBackgroundResource(getScoreColor(matchData.getResult_away()));
        // The listener is attached only the first time a view is bound. It reads the adapter
        // position when the row is tapped, so a recycled view opens the match it currently shows,
        // not the one it was first bound to.
        if (!matchHolder.itemView.hasOnClickListeners()) {
            matchHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int adapter_position = holder.getAdapterPosition();
                    SoundUtils.getInstance().playSound(R.raw.check, friendlyMatchActivity);
                    WSAnimations.playOnClickAnimationImageVide(friendlyMatchActivity, holder.itemView);
                    MatchData match = mutualStatistic.getMatches().get(adapter_position);
                    friendlyMatchActivity.showMatchDetails(match);

                }
            });
        }
    }

    /**
     * Maps a result string to a colour resource id used as a background. Anything other than
     * "draw", "lost" or "won" falls back to gray.
     */
    private int getScoreColor(String result) {
        int color;
        switch (result) {
            case "draw":
                color = R.color.dark_gray;
                break;
            case "lost":
                color = R.color.red;
                break;
            case "won":
                color = R.color.dark_green;
                break;
            default:
                color = R.color.gray;
                break;
        }
        return color;
    }

    @Override
    public int getItemCount() {
        // A null match list gives zero rows, so onBindViewHolder never reads it.
        return (mutualStatistic.getMatches() == null) ? 0 : mutualStatistic.getMatches().size();
    }

    class MatchHolder extends RecyclerView.ViewHolder {
        public TextView homeFcName;
        public TextView homeScore;
        public TextView awayFcName;
        public TextView awayScore;

        public MatchHolder(View view) {
            super(view);
            homeFcName = (TextView) view.findViewById(R.id.homeFcName);
            homeScore = (TextView) view.findViewById(R.id.homeScore);
            awayFcName = (TextView) view.findViewById(R.id.awayFcName);
            awayScore = (TextView) view.findViewById(R.id.awayScore);
        }
    }
}
