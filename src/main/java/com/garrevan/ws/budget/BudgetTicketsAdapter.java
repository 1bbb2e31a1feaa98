/*
 * Shows the four ticket prices as rows, each with an icon, a label, a formatted price and a
 * SeekBar, and writes slider changes straight into the given string list. A row's position decides
 * its meaning: 0 league, 1 champions, 2 cup, 3 friendly, matching the order the dialog builds. The
 * list is the dialog's mTicketValues, so saveData sends the edited prices. Starting a drag calls
 * onPendingChange(true), which enables Save and Reset.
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
import com.garrevan.ws.classes.NumberFormater;
import com.garrevan.ws.storage.WSPref;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BudgetTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * This list is shared with the dialog, not copied. Entries are replaced in place, so its size
     * stays the same.
     */
    private ArrayList<String> mValues;
    BudgetDialogCallback mBudgetDialogCallback;


    public BudgetTicketsAdapter(Context context, BudgetDialogCallback budgetDialogCallback, ArrayList<String> values) {
        this.mContext = context;
        this.mValues = values;
        this.mBudgetDialogCallback = budgetDialogCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.budget_settings_ticket_item, parent, false);
        RecyclerView.ViewHolder vHolder = new BudgetPlayerHolder(v);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BudgetPlayerHolder budgetHolder = (BudgetPlayerHolder) holder;

        switch(position) {
            case 0:
                // Each entry must parse as a long. The price text set here is set again in
                // setPosition.
                budgetHolder.tvPrice.setText(NumberFormater.getFormattedNumber(Long.parseLong(mValues.get(position)), ".") + "$");
                budgetHolder.tvColName.setText(R.string.budget_league);
                Picasso.with(mContext)
                        .load(R.drawable.header_icon_l)
                        .into(budgetHolder.ivIcon);
                break;
            case 1:
                budgetHolder.tvPrice.setText(NumberFormater.getFormattedNumber(Long.parseLong(mValues.get(position)), ".") + "$");
                budgetHolder.tvColName.setText(R.string.budget_cleague);
                Picasso.with(mContext)
                        .load(R.drawable.header_icon_cl)
                        .into(budgetHolder.ivIcon);
                break;
            case 2:
                budgetHolder.tvPrice.setText(NumberFormater.getFormattedNumber(Long.parseLong(mValues.get(position)), ".") + "$");
                budgetHolder.tvColName.setText(R.string.budget_cup);
                Picasso.with(mContext)
                        .load(R.drawable.header_icon_c)
                        .into(budgetHolder.ivIcon);
                break;
            case 3:
                budgetHolder.tvPrice.setText(NumberFormater.getFormattedNumber(Long.parseLong(mValues.get(position)), ".") + "$");
                budgetHolder.tvColName.setText(R.string.budget_friendly);
                Picasso.with(mContext)
                        .load(R.drawable.header_icon_f)
                        .into(budgetHolder.ivIcon);
                break;
        }

        // Rebinds the slider each time a holder is bound, so a recycled holder takes on this row's
        // limits and value.
        budgetHolder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    class BudgetPlayerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SeekBar sbPrice;
        private TextView tvColName;
        private TextView tvPrice;
        private ImageView ivIcon;
        /**
         * The listener reads this field when the slider moves, so a recycled holder writes to the
         * row it currently shows.
         */
        private int mPosition = 0;

        public BudgetPlayerHolder(View itemView) {
            super(itemView);

            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            tvColName = (TextView) itemView.findViewById(R.id.tvColName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            sbPrice = (SeekBar) itemView.findViewById(R.id.sbPrice);
        }

        void setPosition(final int position) {
            mPosition = position;
            long max;
            long min = 0;
            long val = Long.parseLong(mValues.get(position));
            // The "level" preference must be numeric. A missing one makes parseLong(null) throw
            // NumberFormatException.
            long leag = Long.parseLong(WSPref.GENERAL.getPref().getString("level", null));

            // Maximum ticket price grows with the league level; the Champions League row allows 10 more
            max = (leag == 1l) ? 25l : 25l + (5l * leag);
            // Example: level 1 gives a max of 25, and level 4 gives 25 + 20 = 45, or 55 on the
            // champions row.
            if (position == 1) max = max + 10l;
            long step = 1l;

            // With min 0 and step 1, slider progress equals the price one to one. A stored price
            // above max shows as max on the slider while the list keeps the stored value.
            int maxInt = (int) ((max - min) / step);
            int value = (int) ((val - min) / step);

            // The listener is removed while max and progress are set in code, so these changes do
            // not write into mValues or update the price text.
            sbPrice.setOnSeekBarChangeListener(null);
            // setMax(0) first clamps progress to 0, so the following setMax and setProgress start
            // from a known state.
            sbPrice.setMax(0);
            sbPrice.setMax(maxInt);
            sbPrice.setProgress(value);

            tvPrice.setText(NumberFormater.getFormattedNumber(val, ".") + "$");

            sbPrice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    long val;
                    long min = 0;
                    // Replacing the entry at mPosition with remove then add keeps the list at the
                    // same length and the same row order.
                    val = min + (progress * 1);
                    mValues.remove(mPosition);
                    mValues.add(mPosition, Long.toString(val));

                    tvPrice.setText(NumberFormater.getFormattedNumber(Long.parseLong(mValues.get(mPosition)), ".") + "$");

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Tells the dialog an edit has begun, so Save and Reset become opaque and
                    // clickable.
                    mBudgetDialogCallback.onPendingChange(true);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }
}
