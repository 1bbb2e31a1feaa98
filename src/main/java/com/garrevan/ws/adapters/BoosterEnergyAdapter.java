/*
 * Lists Booster entries as energy booster rows in a RecyclerView, showing each entry's value and
 * price. onCreateViewHolder inflates a row into a BoosterHolder, onBindViewHolder fills it from
 * the list at that position, and row taps go to the OnBusterClickItem set through
 * setOnBusterClickItem.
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

public class BoosterEnergyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference as passed in, so changes the caller makes to this list are what
     * getItemCount and onBindViewHolder read.
     */
    private ArrayList<Booster> boosters;
    private Context context;
    OnBusterClickItem onBusterClickItem;

    public interface OnBusterClickItem {
        public void onBoosterClick(View view, int position);
    }

    public BoosterEnergyAdapter(Context context, ArrayList<Booster> boosters) {
        this.boosters = boosters;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row take its layout params from it.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_energy_booster, viewGroup, false);

        RecyclerView.ViewHolder viewHolder = new BoosterHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Booster booster = boosters.get(position);

        // The cast holds because onCreateViewHolder builds a BoosterHolder for every view type.
        BoosterHolder boosterHolder = (BoosterHolder) holder;
        // Keeps at most one decimal digit and drops a trailing zero: 3.0 shows as 3, 2.46 as 2.5.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        boosterHolder.tvBoosterValue.setText(decimalFormat.format(booster.getNum()));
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
            this.tvBoosterValue = (TextView) itemView.findViewById(R.id.tv_energy_value);
            this.tvBoosterPrice = (TextView) itemView.findViewById(R.id.tv_energy_cost);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set; the field is read at click time, so a
            // listener set later also covers rows already created.
            if (onBusterClickItem != null) {
                onBusterClickItem.onBoosterClick(v, getLayoutPosition());
            }
        }
    }
}
