/*
 * Shows inbox messages in a RecyclerView and forwards taps on a row to a listener the host sets.
 * Each bind fills the message text and an anchor label. It picks an icon and anchor background
 * from the message's url and turns a Unix-seconds timestamp into a day/month/year date. The read
 * status chooses bold or normal text and a matching background. The view holder handles taps on
 * three views and passes the view and its layout position to the onMessageClickListener. That
 * listener must be set through SetOnMessageClickListener before rows can be tapped.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.models.MessageInbox;
import com.garrevan.ws.web.WSAnimations;

import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private ArrayList<MessageInbox> messages;
    /**
     * Package-private and null until SetOnMessageClickListener runs. Every view holder shares it,
     * so replacing it also retargets rows already on screen.
     */
    onMessageClickListener onMessageClickListener ;

    public InboxAdapter(Context context, ArrayList<MessageInbox> messages) {
        this.context = context;
        this.messages = messages;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_inbox, viewGroup, false);

        RecyclerView.ViewHolder viewHolder = new MessageViewHolder(v);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The constructor keeps the caller's list itself, so any change to it must be followed by
        // a notify call on the adapter.
        MessageInbox message = messages.get(i);

        MessageViewHolder myViewHolder = ((MessageViewHolder)viewHolder);

        myViewHolder.tvMessageText.setText(message.getMessage());
        setAnchorType(message, myViewHolder);
        setMessageIcon(message, myViewHolder);
        myViewHolder.tvMessageDate.setText(convertDate(message.getDate(), "ss"));
        // Status "1" marks a read message; any other value, null included, shows as unread. Both
        // branches set the typeface and background because recycled rows keep the last ones.
        if(TextUtils.equals(message.getStatus(), "1")){
            // Builds a normal-style typeface from the current one, so a recycled unread row loses
            // its bold.
            myViewHolder.tvMessageText.setTypeface(Typeface.create(myViewHolder.tvMessageText.getTypeface(), Typeface.NORMAL));
            myViewHolder.rlBackground.setBackgroundResource(R.drawable.bck_inbox_item_read);
        }
        else{
            myViewHolder.tvMessageText.setTypeface(myViewHolder.tvMessageText.getTypeface(), Typeface.BOLD);
            myViewHolder.rlBackground.setBackgroundResource(R.drawable.bck_inbox_item_unread);
        }
    }

    /**
     * Parses the date as seconds since the epoch and multiplies by 1000 to get milliseconds, so
     * "86400" becomes 86400000. The result is always formatted as day/month/four-digit year. A
     * non-numeric string throws NumberFormatException.
     */
    public static String convertDate(String date, String format)
    {
        long timestamp = Long.parseLong(date) * 1000;
        String dateFormat = "dd/MM/yyyy";
        String time = DateFormat.format(dateFormat, timestamp).toString();

        return time;
    }

    /**
     * A null or empty url gets the generic icon. Any other url is lowercased before the
     * comparisons, so "Squad" matches "squad". Values that match nothing fall through to the same
     * generic icon and empty anchor background.
     */
    private void setMessageIcon(MessageInbox message, MessageViewHolder myViewHolder) {
        if(TextUtils.isEmpty(message.getUrl())){
            myViewHolder.ivMessageType.setImageResource(R.drawable.icon_message_ws);
            myViewHolder.rlAnchorBackground.setBackgroundResource(R.drawable.bck_anchor_empty);
        }
        else if(TextUtils.equals(message.getUrl().toLowerCase(), "transfers")) {
            myViewHolder.ivMessageType.setImageResource(R.drawable.icon_message_transfers);
            myViewHolder.rlAnchorBackground.setBackgroundResource(R.drawable.bck_anchor_transfer);
        }
        else if(TextUtils.equals(message.getUrl().toLowerCase(), "squad")) {
            myViewHolder.ivMessageType.setImageResource(R.drawable.icon_message_squad);
            myViewHolder.rlAnchorBackground.setBackgroundResource(R.drawable.bck_anchor_squad);
        }
        else if(TextUtils.equals(message.getUrl().toLowerCase(), "training")) {
            myViewHolder.ivMessageType.setImageResource(R.drawable.icon_message_training);
            myViewHolder.rlAnchorBackground.setBackgroundResource(R.drawable.bck_anchor_training);
        }
        else if(TextUtils.equals(message.getUrl().toLowerCase(), "stadion")) {
            myViewHolder.ivMessageType.setImageResource(R.drawable.icon_message_stadion);
            myViewHolder.rlAnchorBackground.setBackgroundResource(R.drawable.bck_anchor_stadium);
        }
        else {
            myViewHolder.ivMessageType.setImageResource(R.drawable.icon_message_ws);
            myViewHolder.rlAnchorBackground.setBackgroundResource(R.drawable.bck_anchor_empty);
        }
    }

    /**
     * Falls back to the label "WS" when the anchor is null or empty.
     */
    private void setAnchorType(MessageInbox message, MessageViewHolder myViewHolder) {
        if(TextUtils.isEmpty(message.getAnchor())){
            myViewHolder.tvAnchorType.setText("WS");
        }
        else myViewHolder.tvAnchorType.setText(message.getAnchor());
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * One holder listens to three views, and the clicked view's id decides which callback fires.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout rlBackground;
        public RelativeLayout rlAnchorBackground;
        public ImageView ivMessageType;
        public ImageView ivDeleteMessage;
        public TextView tvMessageDate;
        public TextView tvMessageText;
        public TextView tvAnchorType;

        public MessageViewHolder(final View itemView) {
            super(itemView);

            rlBackground = (RelativeLayout) itemView.findViewById(R.id.rl_message);
            rlAnchorBackground = (RelativeLayout) itemView.findViewById(R.id.rl_anchor_type);
            ivMessageType = (ImageView)itemView.findViewById(R.id.iv_message_type_icon);
            ivDeleteMessage = (ImageView)itemView.findViewById(R.id.iv_delete_message);
            tvMessageDate = (TextView) itemView.findViewById(R.id.tv_message_date);
            tvMessageText = (TextView) itemView.findViewById(R.id.tv_message_text);
            tvAnchorType = (TextView) itemView.findViewById(R.id.tv_anchor_type);

            // The anchor area has its own click target and callback, separate from the row body.
            rlBackground.setOnClickListener(this);
            rlAnchorBackground.setOnClickListener(this);
            ivDeleteMessage.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch(view.getId()){
                case R.id.rl_message:
                    // getLayoutPosition gives the position as currently laid out, which can differ
                    // from the adapter position while updates are pending.
                    onMessageClickListener.onMessageCLick(view, getLayoutPosition());
                    break;
                case R.id.iv_delete_message:
                    onMessageClickListener.onDeleteMessageClcik(view, getLayoutPosition());
                    // The listener is called before the animation starts on the delete icon.
                    WSAnimations.playOnClickAnimationImageVide(context, ivDeleteMessage);
                    break;
                case R.id.rl_anchor_type:
                    onMessageClickListener.onAnchorClick(view, getLayoutPosition());
                    break;
            }
        }
    }


    public void SetOnMessageClickListener(onMessageClickListener onMessageClickListener ){
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * Each callback receives the tapped view and its layout position, which indexes the messages
     * list the adapter holds.
     */
    public interface onMessageClickListener {
        void onMessageCLick(View v, int position);
        void onDeleteMessageClcik(View v, int position);
        void onAnchorClick(View v, int position);
    }
}
