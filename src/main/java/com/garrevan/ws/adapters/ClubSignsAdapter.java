/*
 * Shows a grid of premium club signs or jerseys, chosen once per adapter by adapterType. Each cell
 * loads its image with Picasso from a path built from the item's index, highlights selected items,
 * and stores the index in its holder. A tap then passes the view, its layout position and that
 * index to the listener set through setOnSignItemClickListener.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.SquareRelativeLayout;
import com.garrevan.ws.web.responsemodels.ClubSigns;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClubSignsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any adapterType other than SIGNS_TYPE is treated as the jersey grid.
     */
    public static final int SIGNS_TYPE = 0;
    public static final int JERSEY_TYPE = 1;

    List<ClubSigns> signs;
    Context context;
    /**
     * Fixed at construction time and read on every bind to choose between the sign and jersey
     * image paths.
     */
    int adapterType;
    private OnClubSignClickListener mItemListener;

    public ClubSignsAdapter(List<ClubSigns> signs, Context context, int adapterType) {
        this.signs = signs;
        this.context = context;
        this.adapterType = adapterType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_club_grid, parent, false);
        RecyclerView.ViewHolder viewHolder = new ClubSignsHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ClubSigns sign = signs.get(position);

        if (holder instanceof ClubSignsHolder) {
            ClubSignsHolder viewHolder = (ClubSignsHolder) holder;

            // Both paths use the item's index twice. For example, index 4 loads premium-4-1.png
            // for signs and premium-4-1_front.png for jerseys.
            if (adapterType == SIGNS_TYPE) {
                Picasso.with(context).load("https://cdn.app.example/public/game/club-signs/premium/" + sign.getIndex() + "/premium-" + sign.getIndex() + "-1.png").placeholder(R.drawable.animation_progress).into(viewHolder.ivSign);
            } else {
                Picasso.with(context).load("https://cdn.app.example/public/game/club-jersey/premium/" + sign.getIndex() + "/premium-" + sign.getIndex() + "-1_front.png").placeholder(R.drawable.animation_progress).into(viewHolder.ivSign);
            }

            // Set in both cases so a recycled cell does not keep the previous item's highlight.
            if (sign.isSelected()) {
                viewHolder.background.setVisibility(View.VISIBLE);
            } else {
                viewHolder.background.setVisibility(View.INVISIBLE);
            }

            // Storing the index at bind time lets a click report the item's index without going
            // back to the list.
            viewHolder.index = sign.getIndex();
        }
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    public void setOnSignItemClickListener(final OnClubSignClickListener mItemClickListener) {
        this.mItemListener = mItemClickListener;
    }

    class ClubSignsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Index of the item last bound to this holder, and it is 0 before the first bind.
         */
        private int index;
        private ImageView ivSign;
        private View background;
        private SquareRelativeLayout container;


        public ClubSignsHolder(View itemView) {
            super(itemView);

            ivSign = (ImageView) itemView.findViewById(R.id.ivContent);
            background = itemView.findViewById(R.id.bck);
            container = (SquareRelativeLayout) itemView.findViewById(R.id.container);
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.container:
                    // Sends the layout position together with the stored index. The listener must
                    // be set before a tap, or this line throws a NullPointerException.
                    mItemListener.onItemClick(v, getLayoutPosition(), index);
                    break;
            }
        }
    }

    public interface OnClubSignClickListener {
        void onItemClick(View v, int position, int index);
    }
}
