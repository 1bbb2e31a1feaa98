/*
 * Lists players with editable bonuses, one row per BudgetSettingsPlayer, showing position, name,
 * flag, age and a quality badge. Each bound row's seek bar maps the player's bonus onto a range
 * derived from the player's value, in steps of 100. Dragging writes the new bonus string straight
 * back into the player list. When a drag starts, the dialog callback is told that a change is
 * pending.
 */
package com.garrevan.ws.budget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.classes.NumberFormater;
import com.garrevan.ws.classes.PlayerPositionView;
import com.garrevan.ws.models.Position;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BudgetBonusesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so bonus edits made through the seek bars are visible to whoever passed
     * the list in.
     */
    private ArrayList<BudgetSettingsPlayer> mPlayers;
    BudgetDialogCallback mBudgetDialogCallback;

    public BudgetBonusesAdapter(Context context, BudgetDialogCallback budgetDialogCallback, ArrayList<BudgetSettingsPlayer> players) {
        mContext = context;
        mPlayers = players;
        mBudgetDialogCallback = budgetDialogCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.budget_settings_player_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new BudgetBonusesAdapter.BudgetPlayerHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BudgetSettingsPlayer player = mPlayers.get(position);
        BudgetBonusesAdapter.BudgetPlayerHolder budgetPlayerHolder = (BudgetBonusesAdapter.BudgetPlayerHolder) holder;
        Position playerPosition = player.getPlayerPosition();
        budgetPlayerHolder.ppvPosition.setText(playerPosition.getTxt());
        budgetPlayerHolder.tvName.setText(player.getFormatedName());
        // The flag image is loaded by Picasso from the URL Utils builds from the lower-cased
        // country.
        Picasso.with(mContext).load(Utils.getFlagUrl(player.getCountry().toLowerCase())).into(budgetPlayerHolder.ivFlag);
        budgetPlayerHolder.tvYears.setText(String.format("%d", player.getYears()));
        setUpPlayerQuality(player, budgetPlayerHolder);
        // Configures the seek bar for this player and points its listener at this row's index.
        budgetPlayerHolder.setPosition(position);
    }

    /**
     * Star value 1 marks ultimate cards: quality up to 5 shows the quality view, 6 shows the
     * silver star, and 7 and above shows the gold star. Other cards always show the quality view.
     * Every branch sets all three views' visibility, because recycled rows keep the previous
     * player's state.
     */
    private void setUpPlayerQuality(BudgetSettingsPlayer player, BudgetBonusesAdapter.BudgetPlayerHolder budgetPlayerHolder) {
        int quality = player.getQuality();
        if (player.getIntStar() == 1) {//ULTIMATE CARD
            if (quality <= 5) {
                budgetPlayerHolder.pqvPlayerQuality.setVisibility(View.VISIBLE);
                budgetPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                budgetPlayerHolder.ivSilverStar.setVisibility(View.GONE);
                budgetPlayerHolder.pqvPlayerQuality.setQuality(quality);
            } else if (quality == 6) { //SILVER
                budgetPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                budgetPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                budgetPlayerHolder.ivSilverStar.setVisibility(View.VISIBLE);
            } else if (quality >= 7) { //GOLD
                budgetPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                budgetPlayerHolder.ivGoldStar.setVisibility(View.VISIBLE);
                budgetPlayerHolder.ivSilverStar.setVisibility(View.GONE);
            }
        } else { //REGULAR
            budgetPlayerHolder.pqvPlayerQuality.setVisibility(View.VISIBLE);
            budgetPlayerHolder.ivGoldStar.setVisibility(View.GONE);
            budgetPlayerHolder.ivSilverStar.setVisibility(View.GONE);
            budgetPlayerHolder.pqvPlayerQuality.setQuality(quality);
        }
    }

    @Override
    public int getItemCount() {
        return mPlayers.size();
    }

    class BudgetPlayerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Index into mPlayers of the bound player, read by the seek bar listener at the moment of
         * each change.
         */
        private int mPosition = 0;
        private TextView tvName, tvYears;
        private ImageView ivFlag, ivSilverStar, ivGoldStar;
        private PlayerQualityBudgetView pqvPlayerQuality;
        private SeekBar sbBonus;
        private TextView tvBonus;
        PlayerPositionView ppvPosition;

        public BudgetPlayerHolder(View itemView) {
            super(itemView);
            ppvPosition = (PlayerPositionView) itemView.findViewById(R.id.ppv_position);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvYears = (TextView) itemView.findViewById(R.id.tv_years);
            ivFlag = (ImageView) itemView.findViewById(R.id.ivFlag);
            ivSilverStar = (ImageView) itemView.findViewById(R.id.ivSilverStar);
            ivGoldStar = (ImageView) itemView.findViewById(R.id.ivGoldStar);
            pqvPlayerQuality = (PlayerQualityBudgetView) itemView.findViewById(R.id.pqvQuality);
            sbBonus = (SeekBar) itemView.findViewById(R.id.sbSalary);
            tvBonus = (TextView) itemView.findViewById(R.id.tvSalary);
        }

        /**
         * The bonus range is 0.2% to 0.6% of the player's value, mapped onto seek bar steps of
         * 100. For a value of 1,000,000 the range is 2000 to 6000, so max is 40, and a stored
         * bonus of 3050 gives progress 10. The stored bonus must be a decimal integer string,
         * since Long.parseLong throws otherwise.
         */
        void setPosition(int position) {
            mPosition = position;
            BudgetSettingsPlayer player = mPlayers.get(position);
            long playerValue = player.getValue();
            long playerBonus = Long.parseLong(player.getBonus());
            long playerBounsMin = (long) (playerValue * .004 * .5);
            long playerBounsMax = (long) (playerValue * .004 * 1.5);
            long seekBarMaxTemp = (playerBounsMax - playerBounsMin) / 100;
            int seekBarMax = (int) seekBarMaxTemp;
            long seekBarValueTemp = (playerBonus - playerBounsMin) / 100;
            int seekBarValue = (int) seekBarValueTemp;
            // The listener is removed before setMax and setProgress because it ignores the
            // fromUser flag. Left attached, these calls would rewrite the stored bonus rounded to
            // a 100 step, turning 3050 into 3000.
            sbBonus.setOnSeekBarChangeListener(null);
            // Setting max to 0 first clamps any progress left from the previously bound player
            // before the new range is applied.
            sbBonus.setMax(0);
            sbBonus.setMax(seekBarMax);
            sbBonus.setProgress(seekBarValue);
            tvBonus.setText(NumberFormater.getFormattedNumber(playerBonus, ".") + "$");
            sbBonus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    long playerValue = mPlayers.get(mPosition).getValue();
                    long playerBounsMin = (long) (playerValue * .004 * .5);
                    // Inverse of the mapping in setPosition: progress 25 with a minimum of 2000
                    // gives a bonus of 4500.
                    long playerBonus = playerBounsMin + (progress * 100);
                    mPlayers.get(mPosition).setBonus(Long.toString(playerBonus));
                    tvBonus.setText(NumberFormater.getFormattedNumber(Long.parseLong(mPlayers.get(mPosition).getBonus()), ".") + "$");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Any drag start marks the dialog as having a pending change; this adapter
                    // only ever reports true.
                    mBudgetDialogCallback.onPendingChange(true);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        @Override
        public void onClick(View view) {
        }
    }

}
