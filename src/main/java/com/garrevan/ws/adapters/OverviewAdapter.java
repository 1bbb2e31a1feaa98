/*
 * Shows match events as rows with a home column, an away column and an icon. onCreateViewHolder
 * inflates a row, and its holder looks up the three views once. onBindViewHolder then reads the
 * Overview at that position, writes its text into the column for its team, empties the other
 * column and picks an icon from its type. The context is used only to load the icon drawables.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.models.Overview;

import java.util.List;

public class OverviewAdapter extends RecyclerView.Adapter<OverviewAdapter.OverviewViewHolder> {

    private List<Overview> overviewList;
    private Context context;

    public OverviewAdapter(List<Overview> overviewList, Context context) {
        this.overviewList = overviewList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return overviewList.size();
    }

    @Override
    public OverviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_overview, parent, false);
        OverviewViewHolder svh = new OverviewViewHolder(v);
        return svh;
    }

    @Override
    public void onBindViewHolder(OverviewViewHolder holder, int position) {
        // Team and type are compared by calling equals on the returned values, so both must be
        // non-null or binding throws. Any team other than "home" is shown in the away column.
        Overview player = overviewList.get(position);

        if (player.getTeam().equals("home")) {
            // Substitution rows show getHtmText instead of getText; every other type shows
            // getText.
            if (!player.getType().equals("substitution")) {
                holder.tvTextHome.setText(player.getText());
            } else {
                holder.tvTextHome.setText(player.getHtmText());
            }

            // The opposite column is emptied because holders are reused: a row that last showed an
            // away event would otherwise keep its old away text.
            holder.tvTextAway.setText("");
        } else {
            if (!player.getType().equals("substitution")) {
                holder.tvTextAway.setText(player.getText());
            } else {
                holder.tvTextAway.setText(player.getHtmText());
            }

            holder.tvTextHome.setText("");
        }

        // An unknown type clears the icon, so a recycled row does not keep the icon from
        // whatever it showed before.
        if (player.getType().equals("start_action")) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_stopwatch));
        } else if (player.getType().equals("goal")) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_goal));
        } else if (player.getType().equals("injury")) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_injury));
        } else if (player.getType().equals("red_card")) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_redcard));
        } else if (player.getType().equals("yellow_card")) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_yellowcard));
        } else if (player.getType().equals("substitution")) {
            holder.ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_subs));
        } else {
            holder.ivIcon.setImageDrawable(null);
        }
    }


    /**
     * Holds the row's views, found once per inflated row so that binding does no lookups.
     */
    public class OverviewViewHolder extends RecyclerView.ViewHolder {
        TextView tvTextHome;
        TextView tvTextAway;
        ImageView ivIcon;


        public OverviewViewHolder(View itemView) {
            super(itemView);

            tvTextHome = (TextView) itemView.findViewById(R.id.tvTextHome);
            tvTextAway = (TextView) itemView.findViewById(R.id.tvTextAway);
            ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
        }
    }
}
