/*
 * Shows three strategy icons, one per drawable in iconResourcesArray, and keeps one of them marked
 * as selected. The starting index comes from the constructor; binding marks that row and remembers
 * its ImageView. A click on another icon moves the mark there and stores the new index through
 * WSPref.GENERAL.saveStrategy under the given key.
 */
package com.garrevan.ws.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

public class StrategyMotionAdapter extends RecyclerView.Adapter<StrategyMotionAdapter.StrategyMotionViewHolder> {
    private int[] iconResourcesArray = new int[]{R.drawable.defence_startegy_motion_selector,
            R.drawable.midlle_startegy_motion_selector,
            R.drawable.atack_startegy_motion_selector};
    private String startegyKey;
    /**
     * Index of the highlighted icon, from 0 to 2; it defaults to 0.
     */
    private int selectPosition = 0;
    /**
     * ImageView of the highlighted row, recorded in onBindViewHolder. The click handler clears its
     * selected state, so the selected row must have been bound before any click.
     */
    private ImageView selectedIcon;
    private int selectedStrategy = 0;

    public StrategyMotionAdapter() {
    }

    public StrategyMotionAdapter(int position, String strategy) {
        selectedStrategy = position;
        startegyKey = strategy;
        selectPosition = position;
    }

    @Override
    public StrategyMotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_startegy_motion, parent, false);
        StrategyMotionViewHolder strategyMotionViewHolder = new StrategyMotionViewHolder(viewItem);
        return strategyMotionViewHolder;
    }

    @Override
    public void onBindViewHolder(final StrategyMotionViewHolder holder, final int position) {
        if (position == selectPosition) {
            holder.ivIcon.setSelected(true);
            selectedIcon = holder.ivIcon;
        } else {
            holder.ivIcon.setSelected(false);
        }
        holder.ivIcon.setImageResource(iconResourcesArray[position]);
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the icon that is already selected does nothing, so nothing is saved
                // again.
                if (position != selectPosition) {
                    holder.ivIcon.setSelected(true);
                    selectedIcon.setSelected(false);
                    selectedIcon = holder.ivIcon;
                    selectPosition = position;
                    WSPref.GENERAL.saveStrategy(startegyKey, selectPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconResourcesArray.length;
    }

    public class StrategyMotionViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;

        public StrategyMotionViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
        }
    }
}
