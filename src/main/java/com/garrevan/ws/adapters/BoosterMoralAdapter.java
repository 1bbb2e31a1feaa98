/*
 * Fills moral booster rows in a RecyclerView from a list of Booster entries, each row showing the
 * booster's value and its price. Views are inflated in onCreateViewHolder, text is set per
 * position in onBindViewHolder, and taps reach an OnBusterClickItem callback, if one was installed
 * with setOnBusterClickItem.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.models.Booster;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BoosterMoralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given, not copied; the row count and bound values follow this list.
     */
    private ArrayList<Booster> boosters;
    private Context context;
    OnBusterClickItem onBusterClickItem;

    public interface OnBusterClickItem {
        public void onBoosterClick(View view, int position);
    }

    public BoosterMoralAdapter(Context context, ArrayList<Booster> boosters) {
        this.boosters = boosters;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_moral_booster, viewGroup, false);

        RecyclerView.ViewHolder viewHolder = new BoosterHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Booster booster = boosters.get(position);

        BoosterHolder boosterHolder = (BoosterHolder) holder;
        // Rounds to one decimal place and drops ".0": 4.0 shows as 4, 1.26 as 1.3.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        boosterHolder.tvBoosterValue.setText(decimalFormat.format(booster.getNum()));
        boosterHolder.tvBoosterPrice.setText(Integer.toString(booster.getBoosterPrice()));

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no holder is ever created or bound.
        return boosters.size();
    }

    public void setOnBusterClickItem(OnBusterClickItem onBusterClickItem) {
        this.onBusterClickItem = onBusterClickItem;
    }

    class BoosterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvBoosterValue;
        public TextView tvBoosterPrice;

        public BoosterHolder(View itemView) {
            super(itemView);
            // rv_item_moral_booster must hold views with these ids, or findViewById returns null
            // and setText fails.
            this.tvBoosterValue = (TextView) itemView.findViewById(R.id.tv_energy_value);
            this.tvBoosterPrice = (TextView) itemView.findViewById(R.id.tv_energy_cost);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onBusterClickItem != null) {
                // Taps before a listener is set are dropped; the position is taken from the last
                // layout pass.
                onBusterClickItem.onBoosterClick(v, getLayoutPosition());
            }
        }
    }

}
