/*
 * Shows a grid of club boot choices, one square cell per item. Each cell loads its image with
 * Picasso from a path built from its position and the item's index, and shows a highlight behind
 * it when the item is selected. Tapping a cell passes the view and its layout position to the
 * listener set through setOnBootItemClickListener, which must be set before the first tap.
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
import com.garrevan.ws.web.responsemodels.ClubBoots;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ClubBootsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so changes to the caller's list show after a notify call.
     */
    List<ClubBoots> boots;
    Context context;
    private OnClubBootClickListener mItemListener;

    public ClubBootsAdapter(List<ClubBoots> boots, Context context) {
        this.boots = boots;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_club_grid, parent, false);
        RecyclerView.ViewHolder viewHolder = new ClubSignsHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ClubBoots sign = boots.get(position);

        if (holder instanceof ClubSignsHolder) {
            ClubSignsHolder viewHolder = (ClubSignsHolder) holder;

            // The folder number is the position plus one, while the file name uses the item's
            // index. For example, position 0 with index 3 loads folder 1, file boot-3-1.png. A
            // progress animation shows until the image loads.
            Picasso.with(context).load("https://cdn.app.example/public/game/club-boots/" + (position + 1) + "/boot-" + sign.getIndex() + "-1.png").placeholder(R.drawable.animation_progress).into(viewHolder.ivSign);

            // Both branches set visibility, so a recycled cell does not keep the previous item's
            // highlight.
            if (sign.isSelected()) {
                viewHolder.background.setVisibility(View.VISIBLE);
            } else {
                viewHolder.background.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return boots.size();
    }

    public void setOnBootItemClickListener(final OnClubBootClickListener mItemClickListener) {
        this.mItemListener = mItemClickListener;
    }

    class ClubSignsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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
                    // Reports the layout position, and a null listener here would throw a
                    // NullPointerException.
                    mItemListener.onItemClick(v, getLayoutPosition());
                    break;
            }
        }
    }

    public interface OnClubBootClickListener {
        void onItemClick(View v, int position);
    }
}
