/*
 * Lists friends who have WS as a single-choice list for picking a friendly match opponent.
 * selected_adapter_position tracks the chosen row; a tap clears the previous row's highlight,
 * records the new position and hands that friend to the activity as the away team. Rows for
 * friends who are not Facebook friends also show a remove icon, hidden on the chosen row, that
 * asks the activity to remove that friend. Row taps are ignored while the activity reports a
 * scheduled match.
 */
package com.garrevan.ws.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.activities.FriendlyMatchActivity;
import com.garrevan.ws.classes.PlayerQualityView;
import com.garrevan.ws.models.Friends;
import com.garrevan.ws.models.WsFriend;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

public class FacebookFriendsMatchAdapter extends RecyclerView.Adapter {

    FriendlyMatchActivity friendlyMatchActivity;

    Friends friendsWithWS;

    /**
     * -1 means nothing chosen yet; otherwise an adapter position into getWsFriends, shared by the
     * bind and click code.
     */
    private int selected_adapter_position = -1;

    /**
     * Used to find the holder of the previously chosen row when the choice moves.
     */
    private final RecyclerView rvFriends;

    int height;


    public FacebookFriendsMatchAdapter(FriendlyMatchActivity friendlyMatchActivity, RecyclerView rvFriends, Friends friendsWithWS, int height)
    {
        this.friendlyMatchActivity             = friendlyMatchActivity;
        this.rvFriends                         = rvFriends;
        this.friendsWithWS                     = friendsWithWS;
        this.height                            = height;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_item, parent, false);
        FacebookFriendsHolder viewHolder = new FacebookFriendsHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final WsFriend friend = friendsWithWS.getWsFriends().get(position);

        ((FacebookFriendsHolder)holder).userName.setText(friend.getFull_name());

        if (friend.getProfile_img() != null)
        {
            Picasso.with(friendlyMatchActivity).load(friend.getProfile_img()).into(((FacebookFriendsHolder) holder).userImage);
        }
        else
        {
            Picasso.with(friendlyMatchActivity).cancelRequest(((FacebookFriendsHolder) holder).userImage);
            ((FacebookFriendsHolder) holder).userImage.setImageDrawable(null);
        }

        // Remove icon only for non-Facebook friends; its listener is set again on every bind so it
        // captures the friend now in this holder, and it is cleared for Facebook friends.
        if (!friend.isFb_friend()) {

            ((FacebookFriendsHolder) holder).remove.setVisibility(selected_adapter_position == position ? View.GONE : View.VISIBLE);

            ((FacebookFriendsHolder) holder).remove.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    SoundUtils.getInstance().playSound(R.raw.big_button, friendlyMatchActivity);

                    WSAnimations.playOnClickAnimationImageVide(friendlyMatchActivity, ((FacebookFriendsHolder) holder).remove);

                    friendlyMatchActivity.removeFriend(friend.getUser_id());
                }
            });
        }
        else {
            ((FacebookFriendsHolder) holder).remove.setVisibility(View.GONE);
            ((FacebookFriendsHolder) holder).remove.setOnClickListener(null);
        }

        // Added once per recycled holder; positions are read when clicked, not captured at bind
        // time.
        if (!holder.itemView.hasOnClickListeners()) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!friendlyMatchActivity.isMatchScheduled()) {

                        if (selected_adapter_position != -1)
                        {
                            // Returns null when that row is off screen; its look is then restored
                            // from selected_adapter_position when it is bound again.
                            RecyclerView.ViewHolder last_selected_view_holder = rvFriends.findViewHolderForAdapterPosition(selected_adapter_position);

                            if (last_selected_view_holder != null) {
                                last_selected_view_holder.itemView.setSelected(false);
                                if (!friendsWithWS.getWsFriends().get(selected_adapter_position).isFb_friend())
                                    ((FacebookFriendsHolder) last_selected_view_holder).remove.setVisibility(View.VISIBLE);
                            }
                        }

                            // Taken at click time, so it matches the row this recycled holder
                            // currently shows.
                            selected_adapter_position = holder.getAdapterPosition();

                            ((FacebookFriendsHolder) holder).remove.setVisibility(View.GONE);

                            WSAnimations.playOnClickAnimationImageVide(friendlyMatchActivity, holder.itemView);

                            // Re-tapping the chosen row first clears it in the block above, so
                            // this toggle turns it back on and it stays chosen.
                            holder.itemView.setSelected(holder.itemView.isSelected() == false);

                            if (!holder.itemView.isSelected())
                                SoundUtils.getInstance().playSound(R.raw.check, friendlyMatchActivity);
                            else
                                SoundUtils.getInstance().playSound(R.raw.big_button, friendlyMatchActivity);

                        // Sends the friend at the newly stored position on every accepted tap,
                        // including a re-tap of the same row.
                        friendlyMatchActivity.setAwayTeam(friendsWithWS.getWsFriends().get(selected_adapter_position));
                    }
                }
            });
        }

        ((FacebookFriendsHolder)holder).userImage.getLayoutParams().width = height / 6;
        ((FacebookFriendsHolder)holder).wsImage.getLayoutParams().width = height / 6;

        // Sets each row's highlight from the stored position so a recycled view does not keep
        // another row's selection.
        holder.itemView.setSelected(selected_adapter_position == position ? true : false);
        // Row height and both image widths are each a sixth of the caller's height.
        holder.itemView.getLayoutParams().height = height / 6;

        ((FacebookFriendsHolder)holder).teamQuality.setQuality(friend.getStars());
    }

    @Override
    public int getItemCount() {

        // A null friend list counts as empty.
        return friendsWithWS.getWsFriends() == null ? 0 : friendsWithWS.getWsFriends().size();
    }

    class FacebookFriendsHolder extends RecyclerView.ViewHolder
    {

        ImageView userImage, remove, wsImage;
        TextView userName;
        PlayerQualityView teamQuality;

        public FacebookFriendsHolder(View itemView) {
            super(itemView);

            userImage    = (ImageView) itemView.findViewById(R.id.user_image);
            remove       = (ImageView) itemView.findViewById(R.id.remove_friend);
            wsImage      = (ImageView) itemView.findViewById(R.id.ws_ico);
            userName     = (TextView)  itemView.findViewById(R.id.user_name);
            teamQuality  = (PlayerQualityView)  itemView.findViewById(R.id.teamQuality);

            // Made visible for every row of this list, which shows each friend's star rating.
            teamQuality.setVisibility(View.VISIBLE);
        }
    }
}
