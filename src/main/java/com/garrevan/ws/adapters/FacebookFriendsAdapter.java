/*
 * Shows Facebook friends as a multi-select list inside a SelectFriendsDialog. The constructor
 * joins friends already on WS and invitable friends into one list; rows bind from it by position
 * and show a WS icon for friends found in the WS list. Taps toggle a row in the selected map,
 * keyed by adapter position, play a sound, and tell the dialog whether a friend was added or
 * removed. getSelectedItems and getSelectedItemsArray turn the selected positions back into friend
 * ids.
 */
package com.garrevan.ws.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.fragments.SelectFriendsDialog;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.facebook.FacebookFriends;
import com.garrevan.ws.web.responsemodels.facebook.Friend;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FacebookFriendsAdapter extends RecyclerView.Adapter {

    SelectFriendsDialog dialog;
    FacebookFriends friends = new FacebookFriends();
    FacebookFriends invitableFriends, friendsWithWS;
    /**
     * Holds only selected positions mapped to true; deselecting removes the key, so size() is the
     * selection count.
     */
    HashMap<Integer, Boolean> selected = new HashMap();
    /**
     * Size base from the caller: image widths are a quarter of it and row width is 90 percent of
     * it.
     */
    int height;


    public FacebookFriendsAdapter(SelectFriendsDialog dialog, FacebookFriends invitableFriends, FacebookFriends friendsWithWS, int height)
    {
        this.dialog             = dialog;
        this.invitableFriends   = invitableFriends;
        this.friendsWithWS      = friendsWithWS;
        this.height             = height;

        mergeAndSortFriendLists();
    }

    /**
     * Builds a comma-joined id list with a trailing comma, e.g. two selected friends give "a,b,".
     * Order follows HashMap iteration, not row order, and no selection gives an empty result.
     */
    public String getSelectedItems(){

        StringBuilder friendIDs = new StringBuilder();

        Iterator it             = selected.entrySet().iterator();

        while (it.hasNext()) {

            Map.Entry pair = (Map.Entry) it.next();

            // Keys are positions in the merged list, so they map to the right friend only while
            // that list is unchanged.
            friendIDs.append(friends.getData().get(((int) pair.getKey())).getId()).append(',');

        }

        return friendIDs.toString();
    }

    public ArrayList getSelectedItemsArray(){

        ArrayList<String> friendIDs = new ArrayList<>();

        Iterator it = selected.entrySet().iterator();

        while (it.hasNext()) {

            Map.Entry pair = (Map.Entry) it.next();

            friendIDs.add(friends.getData().get(((int) pair.getKey())).getId());

        }

        return friendIDs;
    }

    /**
     * WS friends come first, then invitable ones, each keeping its source order. A null source is
     * skipped, so both null leaves an empty list.
     */
    private void mergeAndSortFriendLists() {

        this.friends.setData(new ArrayList<Friend>());

        if ( friendsWithWS != null)
            this.friends.getData().addAll(this.friendsWithWS.getData());
        if ( invitableFriends != null)
            this.friends.getData().addAll(this.invitableFriends.getData());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_item, parent, false);
        FacebookFriendsHolder viewHolder = new FacebookFriendsHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final Friend friend = friends.getData().get(position);

        ((FacebookFriendsHolder)holder).userName.setText(friend.getName());

        if (friend.getPicture() != null)
        {
            Picasso.with(dialog.getContext()).load(friend.getPicture().getData().getUrl()).into(((FacebookFriendsHolder)holder).userImage);
        }
        else
        {
            Picasso.with(dialog.getContext()).cancelRequest(((FacebookFriendsHolder)holder).userImage);
            ((FacebookFriendsHolder)holder).userImage.setImageDrawable(null);
        }
        ((FacebookFriendsHolder)holder).wsImage.setVisibility(isWS(friend.getId()) ? View.VISIBLE : View.GONE);

        // Holders are recycled, so the listener is added once per holder and reads
        // getAdapterPosition at click time instead of capturing position.
        if (!holder.itemView.hasOnClickListeners()) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int adapter_position     = holder.getAdapterPosition();

                    // Caps selection at 20: at the cap a tap on a new row is ignored, while an
                    // already selected row can still be tapped to deselect it.
                    if (selected.size() < 20 || selected.get(adapter_position) != null) {

                        WSAnimations.playOnClickAnimationImageVide(dialog.getContext(),holder.itemView);

                        // Entries are only ever true, so an existing key flips to false here and
                        // is removed below.
                        if(selected.get(adapter_position) != null){
                            selected.put(adapter_position, !selected.get(adapter_position));
                        } else {
                            selected.put(adapter_position, true);
                        }

                        boolean isSelected = selected.get(adapter_position);

                        holder.itemView.setSelected(isSelected);

                        if (isSelected == false){

                            SoundUtils.getInstance().playSound(R.raw.check, dialog.getContext());

                            selected.remove(adapter_position);

                        } else {

                            SoundUtils.getInstance().playSound(R.raw.big_button, dialog.getContext());

                        }

                        // Passes true when a friend was added and false when one was removed.
                        dialog.updateCounter(isSelected);
                    }
                }
            });
        }

        ((FacebookFriendsHolder)holder).userImage.getLayoutParams().width = height / 4;
        ((FacebookFriendsHolder)holder).wsImage.getLayoutParams().width = height / 4;

        holder.itemView.getLayoutParams().width = (int)(height * 0.9);
        // Restores selected state on every bind, since a recycled view may still carry another
        // row's state.
        holder.itemView.setSelected(selected.get(((int) position)) != null ? selected.get(((int) position)) : false);
    }

    /**
     * Linear scan of the WS list comparing ids with compareTo; a null WS list means no row shows
     * the icon.
     */
    private boolean isWS(String id) {

        if (friendsWithWS == null)
            return false;

        for(Friend friend : friendsWithWS.getData())
            if (friend.getId().compareTo(id) == 0)
                return true;

        return false;
    }

    @Override
    public int getItemCount() {
        return friends.getData().size();
    }

    class FacebookFriendsHolder extends RecyclerView.ViewHolder
    {

        ImageView userImage, wsImage;
        TextView userName;

        public FacebookFriendsHolder(View itemView) {
            super(itemView);

            userImage    = (ImageView) itemView.findViewById(R.id.user_image);
            wsImage      = (ImageView) itemView.findViewById(R.id.ws_ico);
            userName     = (TextView)  itemView.findViewById(R.id.user_name);

        }
    }
}
