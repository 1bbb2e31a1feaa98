/*
 * Shows a list of Trophy rows in a RecyclerView with a single row layout. onBindViewHolder picks
 * the trophy image from the type string and fills the month and level text from the season date,
 * which Utils formats using the device locale.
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
import com.garrevan.ws.Utils;
import com.garrevan.ws.models.Trophy;

import java.util.ArrayList;
import java.util.Locale;

public class TrophyRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final int TROPHY_FULL = 1;
    public static final int DATA_EMPTY = 0;

    private ArrayList<Trophy> trophies;
    private Context context;

    public TrophyRoomAdapter(Context context, ArrayList<Trophy> trophies)
    {
        this.trophies = trophies;
        this.context = context;
    }

    public class TrophyViewHolder extends RecyclerView.ViewHolder
    {

        private TextView tvLevel;
        private TextView tvMonth;
        private ImageView ivType;

        public TrophyViewHolder(View itemView)
        {
            super(itemView);
            tvLevel = (TextView) itemView.findViewById(R.id.tvLevel);
            tvMonth = (TextView) itemView.findViewById(R.id.tvMonth);
            ivType = (ImageView) itemView.findViewById(R.id.ivChampionTrophy);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Every row is inflated from rv_item_trophy, whatever the view type.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_trophy, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new TrophyViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Trophy trophy = trophies.get(position);
        // The cast always holds because onCreateViewHolder creates only TrophyViewHolder.
        TrophyViewHolder creditInfoHolder = (TrophyViewHolder) holder;
        setTrophyImage(trophy, creditInfoHolder);

        // The locale is taken from the current resource configuration and passed to the date
        // formatting.
        Locale locale = context.getResources().getConfiguration().locale;
        // Rows with an empty season date have their month and level text cleared, so a recycled
        // holder does not keep the text it last showed.
        if (!trophy.getSeason_date().equals("")) {

            // season date arrives in seconds
            long seasion_date = Long.parseLong(trophy.getSeason_date()) * 1000L;
            // Example: a season date of "1500000000" becomes 1500000000000 ms before formatting. A
            // value that is not a plain number makes Long.parseLong throw NumberFormatException.
            creditInfoHolder.tvMonth.setText(Utils.convertSessionDateToString(seasion_date, locale));
            // The level is appended to a fixed English word, so level 3 shows "Level 3".
            creditInfoHolder.tvLevel.setText("Level " + trophy.getLevel());
        } else {
            creditInfoHolder.tvMonth.setText("");
            creditInfoHolder.tvLevel.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return trophies.size();
    }

    /**
     * Maps the four listed type strings to their images. A type that matches none of them sets no
     * image, so the view keeps the image it already held.
     */
    private void setTrophyImage(Trophy trophy, TrophyViewHolder trophyInfoHolder)
    {
        // A switch on a String compares with equals, so matching is case-sensitive.
        switch (trophy.getType())
        {
            case "league":
                trophyInfoHolder.ivType.setImageResource(R.drawable.trophy_room_league);
                break;
            case "champions":
                trophyInfoHolder.ivType.setImageResource(R.drawable.trophy_room_championsleague);
                break;
            case "cup":
                trophyInfoHolder.ivType.setImageResource(R.drawable.trophy_room_cup);
                break;
            case "empty":
                trophyInfoHolder.ivType.setImageResource(R.drawable.trophy_room_zero);
                break;

        }
    }
}
