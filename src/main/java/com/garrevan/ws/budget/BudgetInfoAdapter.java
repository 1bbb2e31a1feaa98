/*
 * Fills the four-row results table. Each row's value is parsed as a long, formatted by
 * NumberFormater with "." and suffixed with "$". Row 0 is coloured by its sign, row 1 is prefixed
 * "+ " in green, row 2 is prefixed "- " in red, and row 3 is prefixed "= " and set in bold.
 * Positions past 3 match no case, so their holders keep whatever text they already had.
 */
package com.garrevan.ws.budget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.NumberFormater;

import java.util.ArrayList;

/**
 * This class for lower table at budget screen ( Sales - Expenditure = Results )
 */
public class BudgetInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<String> mColName;
    /**
     * Parallel to mColName, with one integer string per row; Long.parseLong throws
     * NumberFormatException for anything else.
     */
    private final ArrayList<String> mColValue;

    public BudgetInfoAdapter(Context context, ArrayList<String> colName, ArrayList<String> colValue) {
        mContext = context;
        mColName = colName;
        mColValue = colValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.budget_info_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new BudgetInfoAdapter.ItemHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BudgetInfoAdapter.ItemHolder itemHolder = (BudgetInfoAdapter.ItemHolder) holder;

        // Each case sets the name itself; only positions 0 to 3 are bound.
        switch (position) {
            case 0:
                itemHolder.tvColName.setText(mColName.get(position));
                itemHolder.tvColValue.setText(NumberFormater.getFormattedNumber(Long.parseLong(mColValue.get(position)),
                        ".") + "$");
                // Zero counts as non-negative, so "0" is green and "-250" is red.
                if (Long.parseLong(mColValue.get(position)) >= 0) {
                    itemHolder.tvColValue.setTextColor(Color.rgb(36, 127, 36));
                } else {
                    itemHolder.tvColValue.setTextColor(Color.RED);
                }
                break;
            case 1:
                itemHolder.tvColName.setText(mColName.get(position));
                // The sign is a text prefix only; the parsed number is passed to the formatter
                // unchanged.
                itemHolder.tvColValue.setText("+ " + NumberFormater.getFormattedNumber(Long.parseLong(mColValue.get(position)),
                        ".") + "$");
                itemHolder.tvColValue.setTextColor(Color.rgb(36, 127, 36));
                break;
            case 2:
                itemHolder.tvColName.setText(mColName.get(position));
                itemHolder.tvColValue.setText("- " + NumberFormater.getFormattedNumber(Long.parseLong(mColValue.get(position)),
                        ".") + "$");
                itemHolder.tvColValue.setTextColor(Color.RED);
                break;
            case 3:
                itemHolder.tvColName.setText(mColName.get(position));
                itemHolder.tvColValue.setText("= " + NumberFormater.getFormattedNumber(Long.parseLong(mColValue.get(position)),
                        ".") + "$");

                // Bold is applied only in this case.
                itemHolder.tvColName.setTypeface(null, Typeface.BOLD);
                itemHolder.tvColValue.setTypeface(null, Typeface.BOLD);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes from the names, so mColValue needs at least as many entries.
        return mColName.size();
    }

    /**
     * Finds both text views once per inflated row and sets the holder itself as the row's click
     * listener.
     */
    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvColName;
        public TextView tvColValue;
        public ItemHolder(View itemView) {
            super(itemView);
            tvColName = (TextView) itemView.findViewById(R.id.tvColName);
            tvColValue = (TextView) itemView.findViewById(R.id.tvColValue);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
