/*
 * Lists players, each with a salary seek bar. onBindViewHolder fills in position text, name, flag
 * via Picasso, years and the quality indicator, then calls setPosition to set up the bar. The bar
 * maps its progress to a salary in steps of 100, between 80% and 120% of a fifth of the player's
 * value. Every progress change writes the salary into the player object held in mPlayers, which is
 * the list passed to the constructor. Starting a drag calls onPendingChange(true) on the callback.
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

public class BudgetSalariesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, so setSalary calls from the seek bars change the very player objects the
     * caller passed in.
     */
    private ArrayList<BudgetSettingsPlayer> mPlayers;
    /**
     * Told through onPendingChange(true) each time the user starts dragging a salary bar.
     */
    BudgetDialogCallback mBudgetDialogCallback;

    public BudgetSalariesAdapter(Context context, BudgetDialogCallback budgetDialogCallback, ArrayList<BudgetSettingsPlayer> players) {
        mContext = context;
        mPlayers = players;
        mBudgetDialogCallback = budgetDialogCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.budget_settings_player_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new BudgetPlayerHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        BudgetSettingsPlayer player = mPlayers.get(i);
        final BudgetPlayerHolder budgetPlayerHolder = (BudgetPlayerHolder) holder;

        Position playerPosition = player.getPlayerPosition();
        budgetPlayerHolder.ppvPosition.setText(playerPosition.getTxt());

        budgetPlayerHolder.tvName.setText(player.getFormatedName());

        // The country is lowercased before getFlagUrl, so getCountry must not return null.
        Picasso.with(mContext).load(Utils.getFlagUrl(player.getCountry().toLowerCase()))
                .into(budgetPlayerHolder.ivFlag);

        budgetPlayerHolder.tvYears.setText(String.format("%d", player.getYears()));

        setUpPlayerQuality(player, budgetPlayerHolder);

        // Runs last, after the other views are filled, and rebinds the seek bar for index i.
        budgetPlayerHolder.setPosition(i);
    }

    private void setUpPlayerQuality(BudgetSettingsPlayer player, BudgetPlayerHolder budgetPlayerHolder) {
        int quality = player.getQuality();
        // check playerStar
        // 1 - for players that have ability star
        // 0 - for the rest

        if (player.getIntStar() == 1) {
            // up to 5 the quality view is shown, 6 shows a silver star, 7 and above a gold star
            if (quality <= 5) {
                // Every branch sets all three views' visibility, so a recycled row never keeps
                // another player's star or quality view. The three quality ranges cover all int
                // values.
                budgetPlayerHolder.pqvPlayerQuality.setVisibility(View.VISIBLE);
                budgetPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                budgetPlayerHolder.ivSilverStar.setVisibility(View.GONE);
                budgetPlayerHolder.pqvPlayerQuality.setQuality(quality);
            } else if (quality == 6) {
                budgetPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                budgetPlayerHolder.ivGoldStar.setVisibility(View.GONE);
                budgetPlayerHolder.ivSilverStar.setVisibility(View.VISIBLE);
            } else if (quality >= 7) {
                budgetPlayerHolder.pqvPlayerQuality.setVisibility(View.GONE);
                budgetPlayerHolder.ivGoldStar.setVisibility(View.VISIBLE);
                budgetPlayerHolder.ivSilverStar.setVisibility(View.GONE);
            }
        } else {
            // Any getIntStar value other than 1 shows the quality view whatever the quality; for
            // example, star 0 with quality 7 shows quality 7 rather than a gold star.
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
         * Adapter index of the player bound to this holder. The seek bar listener reads it on each
         * change, so it always edits the current player.
         */
        private int mPosition = 0;
        PlayerPositionView ppvPosition;
        private TextView tvName;
        private TextView tvYears;
        private ImageView ivFlag;
        private ImageView ivSilverStar;
        private ImageView ivGoldStar;
        private PlayerQualityBudgetView pqvPlayerQuality;
        private SeekBar sbSalary;
        private TextView tvSalary;

        public BudgetPlayerHolder(View itemView) {
            super(itemView);
            ppvPosition = (PlayerPositionView) itemView.findViewById(R.id.ppv_position);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvYears = (TextView) itemView.findViewById(R.id.tv_years);
            ivFlag = (ImageView) itemView.findViewById(R.id.ivFlag);
            ivSilverStar = (ImageView) itemView.findViewById(R.id.ivSilverStar);
            ivGoldStar = (ImageView) itemView.findViewById(R.id.ivGoldStar);
            pqvPlayerQuality = (PlayerQualityBudgetView) itemView.findViewById(R.id.pqvQuality);
            sbSalary = (SeekBar) itemView.findViewById(R.id.sbSalary);
            tvSalary = (TextView) itemView.findViewById(R.id.tvSalary);
        }

        @Override
        public void onClick(View v) {

        }

        void setPosition(int pos) {
            mPosition = pos;
            BudgetSettingsPlayer player = mPlayers.get(pos);
            long playerValue = player.getValue();
            long playerSalary = player.getSalary();

            // salary ranges from 80% to 120% of a fifth of the player's value, in steps of 100
            long playerSalaryMin = (long) ((playerValue * 0.2) * 0.8);
            long playerSalaryMax = (long) ((playerValue * 0.2) * 1.2);
            // Example: a value of 1,000,000 gives a minimum of 160,000, a maximum of 240,000 and a
            // bar maximum of 800. A salary of 200,000 gives progress 400. The long casts and
            // division truncate, so a value of 1,001 gives 160 and 240 and a bar maximum of 0.
            int seekBarMax = (int) ((playerSalaryMax - playerSalaryMin) / 100);
            // A salary below the minimum makes this negative.
            int seekBarValue = (int) ((playerSalary - playerSalaryMin) / 100);

            // The listener is cleared first because setMax(0) and setProgress would otherwise fire
            // the previous listener, which would write a salary into mPlayers at mPosition,
            // already changed to pos.
            sbSalary.setOnSeekBarChangeListener(null);
            // Setting the maximum to 0 first drops the progress left from the previous binding to
            // 0 before the new range applies.
            sbSalary.setMax(0);
            sbSalary.setMax(seekBarMax);
            sbSalary.setProgress(seekBarValue);

            // The label shows the stored salary directly, not one rebuilt from the bar, so an
            // amount off the 100-step grid is shown exactly.
            tvSalary.setText(NumberFormater.getFormattedNumber(playerSalary, ".") + "$");

            sbSalary.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The minimum is recomputed from the current player. For example, with a value
                    // of 1,000,000 and progress 400, the salary is 160,000 + 40,000 = 200,000.
                    // fromUser is ignored, so programmatic changes made after this listener is set
                    // also write the salary.
                    long playerSalaryMin = (long) ((mPlayers.get(mPosition).getValue() * 0.2) * 0.8);
                    long playerSalary = playerSalaryMin + progress * 100;
                    mPlayers.get(mPosition).setSalary(playerSalary);
                    tvSalary.setText(NumberFormater.getFormattedNumber(mPlayers.get(mPosition).getSalary(), ".") + "$");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Sends true at the start of every drag; the stop callback sends nothing.
                    mBudgetDialogCallback.onPendingChange(true);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
    }
}
