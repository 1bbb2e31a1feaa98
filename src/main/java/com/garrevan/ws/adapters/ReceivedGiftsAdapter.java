/*
 * Shows the received gifts held by a ReceivedGiftsDialog as a recycler list and lets the user send
 * a gift back to each sender. Each bind writes how long ago the gift arrived, enables the
 * send-back button only for available gifts, and starts an async Graph request that fills in the
 * sender's name and picture. Sending back is a chain: a Facebook game request to the sender, then,
 * on its success, a server call that removes the row from the shared gifts list. If the server
 * grants credits, a congratulations popup is shown, and dismissing it adds 10 tokens, refreshes
 * the activity footer and closes the dialog.
 */
package com.garrevan.ws.adapters;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.GiftsActivity;
import com.garrevan.ws.dialogs.CongratulationsPopUp;
import com.garrevan.ws.dialogs.ReceivedGiftsDialog;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.GiftsReceived;
import com.garrevan.ws.web.responsemodels.GiftsSendBack;
import com.garrevan.ws.web.responsemodels.ReceivedGiftFriend;
import com.garrevan.ws.web.responsemodels.facebook.Friend;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReceivedGiftsAdapter extends RecyclerView.Adapter {

    /**
     * Host dialog, used for strings, context, loading state, the callback manager and the hosting
     * activity.
     */
    private final ReceivedGiftsDialog dialog;
    /**
     * Backing list that binding and counting read and that a successful send-back shrinks.
     */
    private final GiftsReceived gifts;
    /**
     * Pixel size written straight into layout params: it is the row height and also the user image
     * width.
     */
    private final int size;

    public ReceivedGiftsAdapter(ReceivedGiftsDialog receivedGiftsDialog, GiftsReceived list, int size) {
        dialog = receivedGiftsDialog;
        this.size = size;
        gifts = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recived_gift_item, parent, false);
        ReceivedGiftViewHolder viewHolder = new ReceivedGiftViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ReceivedGiftViewHolder receivedGiftItemHolder = (ReceivedGiftViewHolder) holder;
        // Layout params are changed before layout, so each recycled row picks up the fixed size on
        // every bind.
        receivedGiftItemHolder.itemView.getLayoutParams().height = size;
        receivedGiftItemHolder.userImage.getLayoutParams().width = size;
        long timeAgo = gifts.getList().get(position).getTime();

        // Gift time is compared with seconds since the epoch, so getTime is taken as seconds and
        // the elapsed seconds are passed on.
        receivedGiftItemHolder.timeAgo.setText(formatTimeAgo(System.currentTimeMillis() / 1000 - timeAgo));
        if (gifts.getList().get(position).isAvailable()) {
            receivedGiftItemHolder.sendBack.setEnabled(true);
            receivedGiftItemHolder.sendBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time rather than captured at bind, so the right
                    // gift is picked after earlier rows have been removed.
                    String id = gifts.getList().get(holder.getAdapterPosition()).getManager_id();
                    WSAnimations.playOnClickAnimationImageVide(dialog.getContext(), ((ReceivedGiftViewHolder) holder).sendBack);
                    sendBackGift(holder, id);
                }
            });
        } else {
            receivedGiftItemHolder.sendBack.setEnabled(false);
        }

        // A lookup runs on every bind, including rebinds; its result is applied only if the holder
        // still sits at the same position.
        fetchFriendData(holder, gifts.getList().get(position).getManager_id());
    }

    /**
     * Splits elapsed seconds into whole days, hours and minutes and drops zero parts; e.g. 90061
     * gives days 1, hours (90061-86400)/3600 = 1, minutes (3661-3600)/60 = 1, so "1 day 1 hour 1
     * minute " goes into sent_s_ago and the result is lowercased. Under 60 seconds, all parts are
     * empty. Plural strings are used only for values above 1.
     */
    private String formatTimeAgo(long l) {
        long total  = l;
        long days = total / (24 * 60 * 60);
        long hours = (total - (days * 24 * 60 * 60)) / 3600;
        long minutes = (total - (days * 24 * 60 * 60) - (hours * 60 * 60)) / 60;
        String daysStr = days == 0 ? "" : days + " " + (days > 1 ? dialog.getString(R.string.days) : dialog.getString(R.string.day)) + " ";
        String hoursStr = hours == 0 ? "" : hours + " " + (hours > 1 ? dialog.getString(R.string.hours) : dialog.getString(R.string.hour)) + " ";
        String minutesStr = minutes == 0 ? "" : minutes + " " + (minutes > 1 ? dialog.getString(R.string.minutes) : dialog.getString(R.string.minute)) + " ";
        return String.format(dialog.getString(R.string.sent_s_ago), (daysStr + hoursStr + minutesStr)).toLowerCase();
    }


    /**
     * Builds a game request with exactly one recipient, the sender's id. The server is told only
     * from onSuccess; a cancel does nothing and an error just plays the error sound.
     */
    private void sendBackGift(final RecyclerView.ViewHolder holder, final String id) {
        ArrayList<String> idL = new ArrayList<>();
        idL.add(id);
        GameRequestContent requ = new GameRequestContent.Builder()
                .setRecipients(idL)
                .setTitle(dialog.getString(R.string.gift))
                .setMessage(dialog.getString(R.string.gift_received)).build();

        GameRequestDialog requestDialog = new GameRequestDialog(dialog);

        // The callback is registered on the dialog's callback manager, which must receive the
        // activity result for these methods to fire.
        requestDialog.registerCallback(dialog.getCallbackManager(), new FacebookCallback<GameRequestDialog.Result>()
        {
            @Override
            public void onSuccess(GameRequestDialog.Result result)
            {
                SoundUtils.getInstance().playSound(R.raw.success,dialog.getContext());
                sendFriendToServer(holder, id);

            }
            @Override
            public void onCancel() {}
            @Override
            public void onError(FacebookException error)
            {
                SoundUtils.getInstance().playSound(R.raw.error,dialog.getContext());
            }
        });
        requestDialog.show(requ);
    }

    /**
     * Credentials come from general prefs, and the position is taken now, before the async call,
     * then used to remove the row on success.
     */
    private void sendFriendToServer(final RecyclerView.ViewHolder holder, String id) {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        String clientType = "android";

        dialog.setLoading(true);
        final int position = holder.getAdapterPosition();

        // Retrofit 1 delivers these callbacks on the main thread, so views and the adapter are
        // touched directly.
        WSApp.getApi().getGiftsSendBack(apiKey, userId, id, clientType, new retrofit.Callback<GiftsSendBack>() {
            @Override
            public void success(GiftsSendBack giftsSendBack, Response response) {
                // An error in the body is a refusal: it is shown as a toast, loading is cleared
                // and the row stays.
                if (giftsSendBack.getError() != null){
                    Toast.makeText(dialog.getContext(), giftsSendBack.getError(), Toast.LENGTH_SHORT).show();
                    dialog.setLoading(false);
                } else {
                    // The list is shared with binding, so it is changed before the adapter is
                    // notified.
                    gifts.getList().remove(position);
                    notifyDataSetChanged();

                    if (gifts.getList().size() == 0){
                        dialog.showNoGiftsMessage();
                    }

                    // With credits, loading is left on, because dismissing the popup closes the
                    // whole dialog.
                    if (giftsSendBack.isGot_credits()){
                        CongratulationsPopUp popUp = Utils.showCongratulationsPopUp(dialog.getContext());
                        popUp.setListener(new CongratulationsPopUp.OnDialogDismissed() {
                            @Override
                            public void dialogDismissed() {
                                // Tokens are stored before the footer refresh and the dismiss.
                                add10Tokens();
                                ((GiftsActivity)dialog.getActivity()).fillFooter();
                                dialog.dismiss();
                            }
                        });
                    } else {
                        dialog.setLoading(false);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The activity can be null once the dialog is detached; otherwise it is cast to
                // GiftsActivity as the host.
                if (dialog.getActivity() != null)
                ((GiftsActivity)dialog.getActivity()).handleError(error.getLocalizedMessage(), dialog.getLoadingLayout());
                dialog.setLoading(true);
            }
        });

    }

    /**
     * Tokens are stored as a string, so they are parsed, raised by 10 and written back, e.g. "25"
     * becomes "35"; a value that is not an integer throws NumberFormatException.
     */
    private void add10Tokens() {
        String tokens = WSPref.GENERAL.getPref().getString("user_tokens");
        tokens = String.valueOf(Integer.parseInt(tokens) + 10);
        WSPref.GENERAL.getPref().putString("user_tokens", tokens);
    }

    private void fetchFriendData(RecyclerView.ViewHolder holder, String manager_id) {
        // A path of "/" plus the id targets that user's Graph node.
        FbFriendGraphRequest request = new FbFriendGraphRequest("/" + manager_id);
        request.setHolder(holder);
        request.executeAsync();
    }

    /**
     * A null friend leaves the row's name and picture as they were; otherwise the name is set and
     * Picasso loads the picture URL into the image view.
     */
    private void publishData(RecyclerView.ViewHolder holder, Friend friend) {
        if (friend == null)
            return;
        ReceivedGiftViewHolder receivedGiftItemHolder = (ReceivedGiftViewHolder) holder;
        receivedGiftItemHolder.userName.setText(friend.getName());
        Picasso.with(dialog.getContext()).
                load(friend.getPicture().getData().getUrl()).
                into(receivedGiftItemHolder.userImage);
    }

    @Override
    public int getItemCount() {
        return gifts.getList().size();
    }

    /**
     * Looks up each row's views once, so binding does not search the layout again.
     */
    class ReceivedGiftViewHolder extends RecyclerView.ViewHolder {

        ImageView userImage;
        TextView timeAgo;
        TextView userName;
        View sendBack;

        public ReceivedGiftViewHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            timeAgo = (TextView) itemView.findViewById(R.id.time_ago);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            sendBack = itemView.findViewById(R.id.send_back_gifts_btn);
        }
    }

    /**
     * A Graph request that remembers the holder and the position it had when the request started,
     * so a late reply can be dropped.
     */
    class FbFriendGraphRequest extends GraphRequest {

        RecyclerView.ViewHolder holder;
        int position;

        /**
         * The raw response body is parsed with Gson straight into a Friend, and parsing is skipped
         * when the holder has moved.
         */
        GraphRequest.Callback callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (!isDirty()) {
                    Friend friend = new Gson().fromJson(response.getRawResponse(), Friend.class);
                    publishData(holder, friend);
                }
            }
        };

        FbFriendGraphRequest(String path){
            super(AccessToken.getCurrentAccessToken(), path);
            Bundle bundle = new Bundle();
            // Asks only for the name, a 100 by 100 picture and the id.
            bundle.putString("fields","name,picture.width(100).height(100),id");
            setParameters(bundle);
            setHttpMethod(HttpMethod.GET);
            setCallback(callback);
        }

        /**
         * Must be called before executeAsync, since the callback reads both the holder and the
         * saved position.
         */
        public void setHolder(RecyclerView.ViewHolder holder) {
            this.holder = holder;
            this.position = holder.getAdapterPosition();
        }

        // True when the holder has been rebound to another position since the request started
        public boolean isDirty() {
            return holder.getAdapterPosition() == position ? false : true;
        }
    }
}
