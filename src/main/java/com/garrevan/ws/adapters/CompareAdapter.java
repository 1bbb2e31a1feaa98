/*
 * Shows rows that pair a title with the user's value and an opponent's value in a RecyclerView.
 * onCreateViewHolder inflates one row layout, CompareViewHolder looks up its three text views
 * once, and onBindViewHolder copies the model at each position into them; only the first row's
 * values are reformatted as money.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.models.presentationmodels.ComparePresentModel;

import java.util.List;

public class CompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, read by position on every bind and counted by getItemCount. The adapter keeps
     * the caller's list reference, so later changes to it appear once RecyclerView is notified.
     */
    List<ComparePresentModel> statistics;
    Context context;

    public CompareAdapter(List<ComparePresentModel> moneyBudgets,Context context) {
        this.statistics  = moneyBudgets;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still lets the row take its layout params from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_compare, parent, false);
        RecyclerView.ViewHolder viewHolder = new CompareViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ComparePresentModel moneyBudget = statistics.get(position);

        // onCreateViewHolder only ever builds CompareViewHolder, so this check always passes here
        // and just guards the cast.
        if (holder instanceof CompareViewHolder) {

            CompareViewHolder  viewHolder  = (CompareViewHolder) holder;


            // Row 0 holds amounts as text, so both values must parse as long integers;
            // Long.parseLong throws NumberFormatException on anything else, such as "12.5", before
            // Utils formats them without decimals.
            if (position == 0) {

                viewHolder.title.setText(moneyBudget.getTitle());
                viewHolder.myTitle.setText(Utils.formatBankMoneyWihoutDecimal(Long.parseLong(moneyBudget.getMyTitle())));
                viewHolder.opponentTitle.setText(Utils.formatBankMoneyWihoutDecimal(Long.parseLong(moneyBudget.getOpponentTitle())));


            }  else if (position == 5) {

                viewHolder.title.setText(moneyBudget.getTitle());
                viewHolder.myTitle.setText(moneyBudget.getMyTitle());
                viewHolder.opponentTitle.setText(moneyBudget.getOpponentTitle());

            }

            else {

                viewHolder.title.setText(moneyBudget.getTitle());
                viewHolder.myTitle.setText(moneyBudget.getMyTitle());
                viewHolder.opponentTitle.setText(moneyBudget.getOpponentTitle());
            }


        }

    }

    @Override
    public int getItemCount() {
        return statistics.size();
    }


    class CompareViewHolder extends RecyclerView.ViewHolder {

        TextView myTitle,opponentTitle,title;

        public CompareViewHolder(View itemView) {
            super(itemView);

            myTitle        = (TextView)itemView.findViewById(R.id.my_statistics);
            opponentTitle  = (TextView)itemView.findViewById(R.id.opponent_statistics);
            title          = (TextView)itemView.findViewById(R.id.title);

        }
    }
}
