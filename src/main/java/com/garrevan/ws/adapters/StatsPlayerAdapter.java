/*
 * Shows the first lineup of a match's team as a list, one row per player with shirt number,
 * position, name and age, morale and condition dials, a quality badge and a match rating. Each
 * player's condition and morale are copied into a map keyed by player id, either in the
 * constructor or in setMatch. decreaseCondition and decreaseMoral rewrite those copies from event
 * data and refresh the list, and onBindViewHolder reads them. Ratings come from the match's
 * ranking map and are shown only when the canShowRatting flag is on and the MatchActivity timer
 * minute is 25 or more.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.garrevan.ws.R;
import com.garrevan.ws.activities.MatchActivity;
import com.garrevan.ws.classes.PlayerPositionView;
import com.garrevan.ws.classes.PlayerQualityTrainingView;
import com.garrevan.ws.eventbus.EventBusUpdateCondition;
import com.garrevan.ws.eventbus.EventBusUpdateMoral;
import com.garrevan.ws.models.Player;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.Match;
import com.garrevan.ws.web.responsemodels.Substitution;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class StatsPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Null when the adapter was built without a match; the rating lookup in onBindViewHolder
     * checks for this.
     */
    private Match match;
    private ArrayList<Player> players = new ArrayList<>();
    /**
     * Holds the condition and morale each row displays, keyed by player id. onBindViewHolder reads
     * these values rather than the Player fields, so the decrease methods can change what is shown
     * while each Player keeps its starting values.
     */
    private TreeMap<Integer,PlayerDummy> playerDummy = new TreeMap<>();
    /**
     * Starts true only when the match is at minute 25 or later; setCanShowRatting can turn it on
     * afterwards.
     */
    private boolean canShowRatting = false;


    public StatsPlayerAdapter(Context context, Match match) {
        this.context = context;
        // With a null match the list stays empty, so getItemCount returns 0 and no rows are bound.
        if (match == null) return;
        this.match = match;
        // ArrayList.clone gives a shallow copy: a new list holding the same Player objects, so
        // later changes to the size or order of the match's list do not reach this adapter.
        players=(ArrayList<Player>)match.getTeam().getFirst().clone();
        collectConditionAndMoralData();
        canShowRatting = match.getCurrMin() >= 25;
    }

    private void collectConditionAndMoralData() {
        // The map is rebuilt from scratch; a repeated player id keeps the values of its last
        // occurrence.
        playerDummy.clear();
        for (Player p : players) {
            playerDummy.put(p.getId(), new PlayerDummy(p.getCondition(),p.getMoral()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_stats_player,parent,false);
        // Forces full width and content height, whatever layout params the inflated view carried.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        RecyclerView.ViewHolder viewHolder= new StatsPlayerHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Player player=players.get(position);
        StatsPlayerHolder statsPlayerHolder = (StatsPlayerHolder)holder;


        statsPlayerHolder.tvNumber.setText(player.getShirt_number());
        statsPlayerHolder.ppvPosition.setText(Position.fieldPosToText(player.getField_position()));
        statsPlayerHolder.tvName.setText(player.getFormatedName() + String.format("(%s)", player.getYears()));

        // moral
        int moral = Integer.parseInt(playerDummy.get(player.getId()).getMoral());

        // The stored strings must be integers or parseInt throws. Each value is capped at 100 for
        // the dial, e.g. a stored 120 shows as 100.
        statsPlayerHolder.cpvMoral.setValueAnimated(moral <= 100 ? moral : 100, 1000);

        // condition
        int condition = Integer.parseInt(playerDummy.get(player.getId()).getCondition());
        statsPlayerHolder.cpvEnergy.setValueAnimated((condition <= 100 ? condition : 100), 1000);

        setUpPlayerQuality(player, statsPlayerHolder);

        // Cleared first because a recycled holder may still show the previous player's rating.
        statsPlayerHolder.tvRating.setText("");
        if (match != null) {
            // Rankings are keyed by the player id as a decimal string, e.g. id 17 looks up "17".
            final Double playerRanking = match.getRanking().get(Integer.toString(player.getId()));

            if (playerRanking != null) {
                // The cast requires the context to be a MatchActivity whenever a rating is about
                // to be shown. showRating then applies its own minute check to the activity timer.
                if (canShowRatting)  showRating(context, statsPlayerHolder, playerRanking,((MatchActivity)context).getCurrentMatchTimerMinute());
            }
        }

    }

    /**
     * Writes the rating text and colour only from minute 25 on, and only for a non-zero rating. A
     * rating below 6 is red and 6 or above is green, e.g. 5.9 red and 6.0 green.
     */
    public void showRating(Context context, StatsPlayerHolder statsPlayerHolder, double rating, int currentMatchMin){
        if (currentMatchMin >= 25) {
            if (rating == 0) return;
            statsPlayerHolder.tvRating.setText(Double.toString(rating));
            if (rating < 6) {
                statsPlayerHolder.tvRating.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                statsPlayerHolder.tvRating.setTextColor(context.getResources().getColor(R.color.rating_green));
            }
        }
    }

        /**
         * Turns the average string into quality steps of 5 points, shifted down 5 points for each
         * level above 1 in the stored "level" preference. Example: level 3 gives a correction of
         * 2, so average 27.5 becomes ceil((27.5 - 10) / 5) = ceil(3.5) = 4. Both strings must
         * parse or a NumberFormatException is thrown.
         */
        public int getQuality(String average) {
            int level = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));
            int minusCorrection = level == 1 ? 0 : level - 1;
            int acc = (int) Math.ceil((Float.parseFloat(average) - minusCorrection * 5) / 5.0F);
            return acc;
        }


    /**
     * Picks one of three indicators. Star players with quality 7 or more get the gold star,
     * quality 6 gets the silver star, and 5 or less gets the quality bar; other players always get
     * the bar. Each branch sets all three visibilities because the holder may have been recycled
     * from another player.
     */
    private void setUpPlayerQuality(Player player, StatsPlayerHolder trainingPlayerHolder) {
        int acc = getQuality(player.getAverage());
        if (player.isIntStar()) {
            if (acc <= 5) {
                trainingPlayerHolder.pqvPlayerQuality.setVisibility(View.VISIBLE);
                trainingPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                trainingPlayerHolder.ivSilverStar.setVisibility(View.GONE);
                trainingPlayerHolder.pqvPlayerQuality.setQuality(acc);
            } else if (acc == 6) {
                trainingPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                trainingPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                trainingPlayerHolder.ivSilverStar.setVisibility(View.VISIBLE);
            } else if (acc >= 7) {
                trainingPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                trainingPlayerHolder.ivGoldStar.setVisibility(View.VISIBLE);
                trainingPlayerHolder.ivSilverStar.setVisibility(View.GONE);
            }
        } else {
            trainingPlayerHolder.pqvPlayerQuality.setVisibility(View.VISIBLE);
            trainingPlayerHolder.ivGoldStar.setVisibility(View.GONE);
            trainingPlayerHolder.ivSilverStar.setVisibility(View.GONE);
            trainingPlayerHolder.pqvPlayerQuality.setQuality(acc);
        }
    }

    @Override
        public int getItemCount() {
            return players.size();
        }


        /**
         * Looks up every child view once per inflated row, so binding only has to set values.
         */
        public class StatsPlayerHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rlMoral;
            public RelativeLayout rlEnergy;
            public TextView tvName,tvYears,tvRating,tvNumber;
            public ImageView ivFlag;
            public PlayerPositionView ppvPosition;
            public CircleProgressView cpvMoral;
            public CircleProgressView cpvEnergy;
            private PlayerQualityTrainingView pqvPlayerQuality;
            private ImageView ivSilverStar,ivGoldStar;


            public StatsPlayerHolder(View v) {
                super(v);
                rlMoral = (RelativeLayout) itemView.findViewById(R.id.rl_header_moral);
                rlEnergy = (RelativeLayout) itemView.findViewById(R.id.rl_header_energy);
                tvName=(TextView)itemView.findViewById(R.id.tvName);
                tvYears=(TextView)itemView.findViewById(R.id.tv_years);
                tvRating=(TextView)itemView.findViewById(R.id.tvRating);
                tvNumber=(TextView)itemView.findViewById(R.id.tvNumber);
                ivFlag=(ImageView)itemView.findViewById(R.id.ivFlag);
                ppvPosition=(PlayerPositionView)itemView.findViewById(R.id.ppv_position);
                cpvMoral=(CircleProgressView)itemView.findViewById(R.id.cvMoral);
                cpvEnergy=(CircleProgressView)itemView.findViewById(R.id.cvEnergy);
                ivSilverStar = (ImageView) itemView.findViewById(R.id.ivSilverStar);
                ivGoldStar = (ImageView) itemView.findViewById(R.id.ivGoldStar);
                pqvPlayerQuality = (PlayerQualityTrainingView) itemView.findViewById(R.id.pqvQuality);
            }
        }

    /**
     * Returns the minute key of the first substitution whose incoming player has this id, or 0
     * when the player never came on, so a starter's time counts from kick-off. The keys must be
     * integer strings.
     */
    private int getMinuteCorrection(int playerId) {
        int minuteCorrection = 0;
        for(Map.Entry<String,Substitution> entry : match.getSubs().entrySet())
        {
            int min = Integer.valueOf(entry.getKey());
            Substitution substitution = entry.getValue();
            int inId = substitution.getInId();
            if(playerId == inId) {
                minuteCorrection = min;
                break;
            }
        }
        return minuteCorrection;
    }

    /**
     * Unlike the constructor, this uses the match's list directly without copying it. The per-id
     * values are rebuilt, so earlier decreases are dropped until the next event, and no refresh is
     * triggered here.
     */
    public void setMatch(Match m) {
        match = m;
        players = m.getTeam().getFirst();
        collectConditionAndMoralData();
        canShowRatting = m.getCurrMin() >= 25;
    }

    /**
     * Enables ratings and rebinds every row; showRating still hides them while the activity timer
     * is below 25.
     */
    public void setCanShowRatting() {
        canShowRatting = true;
        notifyDataSetChanged();
    }

    /**
     * Recomputes each listed player's condition from its starting value rather than the last shown
     * one, so events do not compound. The loss is the per-step value times the whole 5-minute
     * blocks played. Example: start 90, value 3, event minute 37, came on at 20 gives (37-20)/5 =
     * 3 blocks, a loss of 9 and a result of 81; a starter at minute 37 has 7 blocks, a loss of 21
     * and a result of 69. Results below 0 become 0.
     */
    public void decreaseCondition(EventBusUpdateCondition conditionEvent) {
        Log.d("MATCH_CONDITION", "decrease  - " + conditionEvent.getMin());
        for (Player p : players) {
            int playerId = p.getId();
            if (!conditionEvent.getCondition().containsKey(Integer.toString(playerId))) continue;
            int playerStartCondition = Integer.parseInt(p.getCondition());
            int minuteCorrection = getMinuteCorrection(playerId);
            int conditionValue = conditionEvent.getCondition().get(Integer.toString(playerId));
            int decreaseConditionValue = conditionValue * ((conditionEvent.getMin()-minuteCorrection)/5);
            int playerNewCondition = playerStartCondition - decreaseConditionValue;
            if(playerNewCondition < 0) playerNewCondition = 0;
            playerDummy.get(playerId).setCondition(Integer.toString(playerNewCondition));
            Log.d("MATCH_CONDITION", "decrease  --  " + playerId + "  ==  " + playerStartCondition + " =====> " +  playerNewCondition );
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the same calculation as decreaseCondition to morale: the starting morale minus the
     * per-step value times the whole 5-minute blocks since kick-off or since coming on, floored at
     * 0. Players missing from the event map keep their values.
     */
    public void decreaseMoral(EventBusUpdateMoral eventBusUpdateMoral) {
        for (Player p : players) {
            int playerId = p.getId();
            if (!eventBusUpdateMoral.getMoral().containsKey(Integer.toString(playerId))) continue;
            int playerStartMoral = Integer.parseInt(p.getMoral());
            int minuteCorrection = getMinuteCorrection(playerId);
            int moralValue = eventBusUpdateMoral.getMoral().get(Integer.toString(playerId));
            int decreaseMoralValue = moralValue * ((eventBusUpdateMoral.getMin()-minuteCorrection)/5);
            int playerNewMoral = playerStartMoral - decreaseMoralValue;
            if(playerNewMoral < 0) playerNewMoral = 0;
            playerDummy.get(playerId).setMoral(Integer.toString(playerNewMoral));
        }
        notifyDataSetChanged();
    }

    /**
     * Mutable copy of one player's condition and morale strings, the values the dials show.
     */
    class PlayerDummy {
        String condition;
        String moral;

        public PlayerDummy(String condition, String moral) {
            this.condition = condition;
            this.moral = moral;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getMoral() {
            return moral;
        }

        public void setMoral(String moral) {
            this.moral = moral;
        }
    }
}
