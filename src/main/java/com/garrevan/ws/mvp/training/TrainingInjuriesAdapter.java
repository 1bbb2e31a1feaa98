/*
 * Lists injured players in a RecyclerView, one row per PlayerInjury with a position badge, name,
 * profile photo and injury text. The adapter keeps the caller's list object itself, so changes to
 * that list appear once the RecyclerView is notified. Binding loads each photo with Picasso.
 */
package com.garrevan.ws.mvp.training;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.PlayerPositionView;
import com.garrevan.ws.models.treining.PlayerInjury;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TrainingInjuriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list object as the caller's; a null list makes getItemCount throw.
     */
    private ArrayList<PlayerInjury> injuries;
    private Context context;

    public TrainingInjuriesAdapter(ArrayList<PlayerInjury> injuries, Context context) {
        this.injuries = injuries;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout for all items; viewType is not used.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_training_injyries,parent,false);
        RecyclerView.ViewHolder injuriesHolder = new TrainingInjuriesHolder(v);
        return injuriesHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayerInjury playerInjury = injuries.get(position);
        TrainingInjuriesHolder trainingInjuriesHolder = (TrainingInjuriesHolder)holder;
        String positionOfPlayer = playerInjury.getPosition();
        trainingInjuriesHolder.ppvPosition.setText(positionOfPlayer);
        trainingInjuriesHolder.tvName.setText(playerInjury.getName());
        // Picasso shows profile3 while loading and on error. fit() waits until the image view is
        // measured and scales to its size, and centerCrop fills it by cropping.
        Picasso.with(context).load(playerInjury.getImage())
                .placeholder(R.drawable.profile3)
                .error(R.drawable.profile3)
                .fit().centerCrop()
                .into(trainingInjuriesHolder.ivProfile);
        trainingInjuriesHolder.tvDescription.setText(playerInjury.getText());
    }

    @Override
    public int getItemCount() {
        return injuries.size();
    }

    /**
     * Finds the row's views once when the row is inflated, so binding only sets values.
     */
    class TrainingInjuriesHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivProfile;
        public TextView tvName;
        public TextView tvDescription;
        public PlayerPositionView ppvPosition;


        public TrainingInjuriesHolder(View itemView) {
            super(itemView);
            ivProfile = (CircleImageView) itemView.findViewById(R.id.iv_profile_photo);
            tvName = (TextView)itemView.findViewById(R.id.tvName);
            tvDescription = (TextView)itemView.findViewById(R.id.tvDescriptionInjury);
            ppvPosition = (PlayerPositionView)itemView.findViewById(R.id.ppv_position);
        }
    }
}
