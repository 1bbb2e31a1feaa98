/*
 * Holds groups of tactic actions keyed by name, plus one default action per group. On construction
 * it marks the default as selected in each group that has no selected action. The list size is the
 * total number of actions across all groups, and each row is inflated from fragment_strategy with
 * a name text view and a checkbox. A click callback type taking a position is declared for use
 * with the listener field.
 */
package com.garrevan.ws.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.web.responsemodels.Saved;
import com.garrevan.ws.web.responsemodels.TacticsAction;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class TacticsAdapter extends RecyclerView.Adapter<TacticsAdapter.StrategyViewHolder> {

    private Hashtable<String, ArrayList<TacticsAction>> configList;
    private Hashtable<String, TacticsAction> defaultTacticsAction;
    private Saved saved;
    private String hashMapKey;
    private TacticsAction selectedTacticsAction;
    private int checkedPosition;
    private CheckBox checkedCheckBox;
    private ArrayList<TacticsAction> tacticsActionList;
    private OnItemClickListener listener;  // define listener member variable
    /**
     * Every configList key whose list has no selected action must have an entry in
     * defaultTacticsAction; otherwise get returns null and setSelected throws. The loop uses
     * tacticsActionList and hashMapKey as working fields, which keep the last entry visited.
     */
    public TacticsAdapter(Hashtable<String, ArrayList<TacticsAction>> configList,
                          Hashtable<String, TacticsAction> defaultTacticsAction) {
        this.configList = configList;
        this.defaultTacticsAction = defaultTacticsAction;
        // Select the default action for every group that has no selected action
        for (Map.Entry<String,ArrayList<TacticsAction>> entry : configList.entrySet()) {
            tacticsActionList = entry.getValue();
            hashMapKey = entry.getKey();
            boolean isSelected = isTacticSelected(tacticsActionList);
            if(!isSelected) {
                defaultTacticsAction.get(hashMapKey).setSelected(true);
            }
        }
    }

    /**
     * Stops at the first selected action. An empty list counts as unselected, so its group's
     * default gets selected.
     */
    private boolean isTacticSelected(ArrayList<TacticsAction> tacticsActionList) {
        boolean isChecked = false;
        for (TacticsAction tacticsAction : tacticsActionList) {
            if (tacticsAction.isSelected()) {
                isChecked = true;
                break;
            }
        }
        return isChecked;
    }

    public interface OnItemClickListener {
        void onItemClick( int position);
    }

    @Override
    public StrategyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_strategy, parent, false);
        final  StrategyViewHolder strategyViewHolder = new StrategyViewHolder(v);
        return  strategyViewHolder;
    }

    @Override
    public void onBindViewHolder(final  StrategyViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        // Counts the actions of every group in configList.
        int count = 0;
        // Hashtable order is unspecified but does not matter for a sum; e.g. groups of 3 and 4
        // actions give 7.
        for (ArrayList<TacticsAction> actions : configList.values()) {
            count += actions.size();
        }
        return count;
    }

    public class StrategyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        CheckBox cbTactics;
        public StrategyViewHolder( View itemView) {
            super(itemView);
            tvName=(TextView)itemView.findViewById(R.id.tvName);
            cbTactics = (CheckBox)itemView.findViewById(R.id.cbTactics);
        }
    }

}
