/*
 * Shows an opponent squad as a RecyclerView list, one row per Opponent with a position badge,
 * shirt number, first and last name with getYears in brackets, and either a quality view or a
 * silver or gold star. The constructor copies the given entries into the adapter's own list.
 * getItemViewType turns each entry into a view type, which onBindViewHolder uses to hide null
 * slots. setUpPlayerQuality turns the player's average into a quality step through getQuality,
 * which reads the stored level from WSPref preferences.
 */
package com.garrevan.ws.mvp.training;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.PlayerPositionView;
import com.garrevan.ws.classes.PlayerQualityTrainingView;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.Opponent;

import java.util.ArrayList;

public class OpponentPlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list of entries, so adding to or removing from the caller's list doesn't
     * change the rows. Null entries are allowed and become hidden rows.
     */
    private ArrayList<Opponent> opponentSquadList = new ArrayList<>();
    private Context context;
    private String filterType = null;

    /**
     * addAll throws NullPointerException if squadList is null.
     */
    public OpponentPlayersAdapter(ArrayList<Opponent> squadList, Context context) {
        opponentSquadList.addAll(squadList);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same rv_opponent_player row, so hidden rows still take
        // their full height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_opponent_player,parent,false);
        RecyclerView.ViewHolder opponentPlayerHolder = new OpponentPlayerHolder(v);
        return opponentPlayerHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // View type 0 comes from a null entry or from a field position of 0. Such a row is set
        // INVISIBLE, which keeps its space in the list.
        if (viewType == 0)
            holder.itemView.setVisibility(View.INVISIBLE);
        else {
            OpponentPlayerHolder opponentPlayerHolder = (OpponentPlayerHolder) holder;
            opponentPlayerHolder.ppvPosition.setText(Position.fieldPosToText(opponentSquadList.get(position).getFieldPosition()));
            opponentPlayerHolder.tvPlayerNumber.setText(opponentSquadList.get(position).getShirtNumber());
            // Produces text in the form "first last (years)".
            opponentPlayerHolder.tvName.setText(opponentSquadList.get(position).getFirstName() + " "
                                                + opponentSquadList.get(position).getLastName() + " ("
                                                + opponentSquadList.get(position).getYears() + ")");
            setUpPlayerQuality(opponentSquadList.get(position), opponentPlayerHolder);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries map to 0. Otherwise the field position itself is the view type, so 0 is
        // shared by nulls and by any player whose field position is 0.
        return opponentSquadList.get(position) == null ? 0 : opponentSquadList.get(position).getFieldPosition();

    }

    /**
     * Subtracts five points for each level above 1 from the average, divides by 5 and rounds up.
     * At level 3 an average of 23 gives ceil((23 - 10) / 5) = ceil(2.6) = 3, and at level 1 an
     * average of 12 gives ceil(2.4) = 3. The level comes from the "level" preference string, and a
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public int getQuality(double average) {
        int quality;
        int level = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));
        if (level == 1)
            quality = (int) Math.ceil((average - 0 * 5) / 5);
        else
            quality = (int) Math.ceil((average - (level - 1) * 5) / 5);
        return quality;
    }

    /**
     * The parameter named opponentSquadList is one Opponent and shadows the list field. For
     * international-star players the step picks one widget: up to 5 shows the quality view set to
     * that step, 6 shows a silver star, and 7 or more shows a gold star. Other players always show
     * the quality view with the raw step, even above 5.
     */
    private void setUpPlayerQuality(Opponent opponentSquadList, OpponentPlayerHolder opponentPlayerHolder) {
        int av = getQuality((opponentSquadList.getAverage()));
        if (opponentSquadList.isIntStar()) {
            if (av <= 5) {
                opponentPlayerHolder.pqvPlayerQuality.setVisibility(View.VISIBLE);
                opponentPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                opponentPlayerHolder.ivSilverStar.setVisibility(View.GONE);
                opponentPlayerHolder.pqvPlayerQuality.setQuality(av);
            } else if (av == 6) {
                opponentPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                opponentPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                opponentPlayerHolder.ivSilverStar.setVisibility(View.VISIBLE);
            } else if (av >= 7) {
                opponentPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                opponentPlayerHolder.ivGoldStar.setVisibility(View.VISIBLE);
                opponentPlayerHolder.ivSilverStar.setVisibility(View.GONE);

            }
        } else {
            opponentPlayerHolder.pqvPlayerQuality.setVisibility(View.VISIBLE);
            opponentPlayerHolder.ivGoldStar.setVisibility(View.GONE);
            opponentPlayerHolder.ivSilverStar.setVisibility(View.GONE);
            opponentPlayerHolder.pqvPlayerQuality.setQuality(av);
        }
    }

    @Override
    public int getItemCount() {
        return opponentSquadList.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated so that binding only sets values.
     */
    class OpponentPlayerHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvPlayerNumber;
        public PlayerPositionView ppvPosition;
        public ImageView ivSilverStar;
        public ImageView ivGoldStar;
        public PercentRelativeLayout rlPlayer;
        public PlayerQualityTrainingView pqvPlayerQuality;

        public OpponentPlayerHolder(View itemView) {
            super(itemView);
            rlPlayer = (PercentRelativeLayout) itemView.findViewById(R.id.rl_player);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPlayerNumber = (TextView) itemView.findViewById(R.id.tv_player_number);
            this.ppvPosition = (PlayerPositionView) itemView.findViewById(R.id.ppv_position);
            this.ivSilverStar = (ImageView) itemView.findViewById(R.id.ivSilverStar);
            this.ivGoldStar = (ImageView) itemView.findViewById(R.id.ivGoldStar);
            this.pqvPlayerQuality = (PlayerQualityTrainingView) itemView.findViewById(R.id.pqvQuality);
        }
    }
}
