/*
 * Presents Booster entries as money booster rows in a RecyclerView, each giving the booster's
 * value with an M suffix and its price as a whole number. Holders are made from
 * rv_item_money_booster, filled from the list in onBindViewHolder, and report taps with their
 * position to the OnBusterClickItem callback, if one has been set.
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

public class BoosterMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Booster> boosters;
    private Context context;
    OnBusterClickItem onBusterClickItem;

    public interface OnBusterClickItem {
        public void onBoosterClick(View view, int position);
    }

    public BoosterMoneyAdapter(Context context, ArrayList<Booster> boosters) {
        this.boosters = boosters;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent without attaching it; RecyclerView adds it to the
        // list itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_money_booster, viewGroup, false);

        RecyclerView.ViewHolder viewHolder = new BoosterHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Booster booster = boosters.get(position);

        // Safe to cast, since onCreateViewHolder returns a BoosterHolder for every view type.
        BoosterHolder boosterHolder = (BoosterHolder) holder;
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        // One decimal digit at most, then the M suffix: 1.5 shows as 1.5M, 2.0 as 2M.
        boosterHolder.tvBoosterValue.setText(decimalFormat.format(booster.getNum()) + "M");
        boosterHolder.tvBoosterPrice.setText(Integer.toString(booster.getBoosterPrice()));

    }

    @Override
    public int getItemCount() {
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
            // These ids must exist in rv_item_money_booster, or findViewById returns null and
            // binding fails.
            this.tvBoosterValue = (TextView) itemView.findViewById(R.id.tv_energy_value);
            this.tvBoosterPrice = (TextView) itemView.findViewById(R.id.tv_energy_cost);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onBusterClickItem != null) {
                // Without a listener the tap does nothing; getLayoutPosition gives the row's place
                // in the current layout.
                onBusterClickItem.onBoosterClick(v, getLayoutPosition());
            }
        }
    }
}
