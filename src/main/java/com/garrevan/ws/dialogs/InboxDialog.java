/*
 * Shows the user's inbox in a dialog. It loads messages from the server into a list shown by a
 * RecyclerView, and lets the user open, mark read, or delete one message or all of them. Each
 * change is applied to the list and the unread counter first, then sent to the server. The counter
 * is saved under the "user_unread_inbox" preference and posted as a sticky EventBus event, so
 * other screens can show the same number. A failed request stores a retry code, plus the message
 * id where one is needed, so the Retry panel can resend the same call.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.SquadActivity;
import com.garrevan.ws.activities.StadionActivity;
import com.garrevan.ws.activities.TransfersActivity;
import com.garrevan.ws.adapters.InboxAdapter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.classes.SimpleDividerItemDecoration;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusUnreadMessageCounter;
import com.garrevan.ws.models.MessageInbox;
import com.garrevan.ws.mvp.training.TrainingActivity;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.InboxResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Owns the message list, the unread counter and the retry state; every API method below reads or
 * writes them.
 */
public class InboxDialog extends BaseDialog implements  View.OnClickListener {

    private InboxAdapter inboxAdapter;
    private RecyclerView rvInbox;
    private TextView tvBadge, tvEmptyInbox, tvLoading, tvRetry;
    private RelativeLayout rlClose, rlInbox, rlNotifications, rlDeleteAll, rlMarkAllAsRead, rlMessageOptions, rlMessageArea, rlLoading, rlBadge, rlRetry, rlNoNetwork;
    private ArrayList<MessageInbox> messages;
    /**
     * Starts from the server's unread count and is changed locally on each read or delete; it is
     * not recounted from the list.
     */
    private int unreadCounter = 0;
    /**
     * Ids of the last mark-read and delete requests that failed; the Retry button resends them.
     */
    private String lastDeleteId, lastUpdateId;
    /**
     * Codes the Retry button handles: 1 load inbox, 2 mark one read, 3 delete one, 4 delete all, 5
     * mark all read. It is static, so the last failure in any instance decides what Retry does.
     */
    private static int whichApiCallCanRetry;
    private View view;
    private LinearLayoutManager layoutManager;
    private ImageView ivClose;
    /**
     * Becomes true once a load succeeds with a non-null inbox.
     */
    private boolean gatherAllInfo = false;

    public InboxDialog() {
    }

    /**
     * Passes an empty Bundle; Android fragments are recreated through the public no-argument
     * constructor, so state must not go through constructor arguments.
     */
    public static InboxDialog newInstance(){

        InboxDialog frag = new InboxDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: init() finds the views, initRecycleView() creates the list and
        // adapter, and only then can getInboxAPI() show loading and fill the list.
        view = inflater.inflate(R.layout.dialog_inbox, container);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
        initRecycleView();

        getInboxAPI();
        // The background theme is faded out while the inbox is open; the close button starts it
        // again.
        SoundUtils.getInstance().fadeOutTheme();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // registerSticky also delivers an EbusNetworkCancel that was posted before this dialog
        // resumed, so the retry panel can appear right away.
        EventBus.getDefault().registerSticky(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause keeps events away from a dialog that is not in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_dialog:
            case R.id.rl_close:
                // The dialog closes only when the nudge animation ends, so the animation can be
                // seen first.
                final ObjectAnimator animator = Utils.nudgeAndColorItUp(ivClose, "#c7c5c5");

                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.back, getContext());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The dialog may already be detached when the animation ends; without this
                        // check playTheme would get a null context.
                        if (getActivity() != null) {
                            SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle,getActivity());
                            dismiss();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
                break;
            case R.id.btn_mark_all:
                SoundUtils.getInstance().playSound(R.raw.click, getContext());
                // Both bulk buttons do nothing on an empty list, so no request is sent for an
                // empty inbox.
                if (messages.size() > 0)
                    markAllAsReadAPI();
                break;
            case R.id.btn_delete_all:
                SoundUtils.getInstance().playSound(R.raw.click, getContext());
                if (messages.size() > 0)
                    deleteAllMessagesAPI();
                break;
            case R.id.rl_retry:
                // Resends only the call named by the stored code. For code 4 the whole local clear
                // runs again before the request. A code of 0, which means nothing has failed yet,
                // matches no case, but the panel is still hidden.
                switch (whichApiCallCanRetry) {
                    case 1:
                        getInboxAPI();
                        break;
                    case 2:
                        sendMarkMessageRead(lastUpdateId);
                        break;
                    case 3:
                        sendDeleteMessage(lastDeleteId);
                        break;
                    case 4:
                        deleteAllMessagesAPI();
                        break;
                    case 5:
                        sendMarkAllAsRead();
                        break;
                }
                // The panel is hidden right after the resend starts; a new failure shows it again
                // through handleErrorResponse.
                rlNoNetwork.setVisibility(View.GONE);
        }
    }


    private void init() {


        rlNoNetwork = (RelativeLayout) view.findViewById(R.id.rl_network_retry);
        rlRetry = (RelativeLayout) view.findViewById(R.id.rl_retry);
        rlClose = (RelativeLayout) view.findViewById(R.id.rl_close);
        rlBadge = (RelativeLayout) view.findViewById(R.id.rl_badge);
        rlMessageArea = (RelativeLayout) view.findViewById(R.id.rl_message_area);
        rlMessageOptions = (RelativeLayout) view.findViewById(R.id.rl_message_options_panel);
        rlInbox = (RelativeLayout) view.findViewById(R.id.btn_inbox);
        rlLoading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        rlNotifications = (RelativeLayout) view.findViewById(R.id.btn_notification);
        rlDeleteAll = (RelativeLayout) view.findViewById(R.id.btn_delete_all);
        rlMarkAllAsRead = (RelativeLayout) view.findViewById(R.id.btn_mark_all);
        tvEmptyInbox = (TextView) view.findViewById(R.id.tv_empty_inbox);
        tvBadge = (TextView) view.findViewById(R.id.tv_badge);
        tvLoading = (TextView) view.findViewById(R.id.tvloading);
        tvRetry = (TextView) view.findViewById(R.id.tvRetry);
        ivClose = (ImageView) view.findViewById(R.id.iv_close_dialog);

        rlClose.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        rlInbox.setOnClickListener(this);
        rlNotifications.setOnClickListener(this);
        rlDeleteAll.setOnClickListener(this);
        rlMarkAllAsRead.setOnClickListener(this);

        rlRetry.setOnClickListener(this);
        // Options stay hidden until a load finds at least one message.
        rlMessageOptions.setVisibility(View.GONE);

        tvLoading.setText(getString(R.string.loading_inbox));

        // The badge starts hidden until the server's unread count arrives.
        setBadge(false);
    }


    private void initRecycleView() {

        // This list is shared with the adapter, so every add, remove or status change must be
        // followed by a notify call on inboxAdapter.
        messages = new ArrayList<>();
        rvInbox = (RecyclerView) view.findViewById(R.id.rv_inbox);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        inboxAdapter = new InboxAdapter(getActivity(), messages);
        rvInbox.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        rvInbox.setLayoutManager(layoutManager);
        rvInbox.setAdapter(inboxAdapter);
        inboxAdapter.SetOnMessageClickListener(new InboxAdapter.onMessageClickListener() {

            @Override
            public void onDeleteMessageClcik(View view, int position) {
                deleteMessageAPI(position);

            }

            @Override
            public void onMessageCLick(View view, int position) {
                // An unread message is marked read before its activity is opened, so the counter
                // and badge change at once.
                if (isMessageRead(position)) {
                    opentAppropiateActivity(messages.get(position).getUrl());
                } else {
                    updateMessageStatusAPI(position);
                    opentAppropiateActivity(messages.get(position).getUrl());
                }

            }

            @Override
            public void onAnchorClick(View view, int position) {
                // The dialog is dismissed before any activity starts, and it is dismissed even
                // when the url matches none of the names.
                dismiss();
                MessageInbox message = messages.get(position);
                if (!TextUtils.isEmpty(message.getUrl())){
                    // The url is lowercased before the compare, so "Transfers" and "transfers"
                    // both open TransfersActivity.
                    if (TextUtils.equals(message.getUrl().toLowerCase(), "transfers")){
                        startActivity(new Intent(getActivity(), TransfersActivity.class));
                    }
                    else if (TextUtils.equals(message.getUrl().toLowerCase(), "squad")){
                        startActivity(new Intent(getActivity(), SquadActivity.class));
                    }else if (TextUtils.equals(message.getUrl().toLowerCase(), "training")){
                        startActivity(new Intent(getActivity(), TrainingActivity.class));

                    }else if (TextUtils.equals(message.getUrl().toLowerCase(), "stadion")){
                        startActivity(new Intent(getActivity(), StadionActivity.class));

                    }
                }
            }
        });
    }




    /**
     * The compares here are case-sensitive, unlike onAnchorClick, which lowercases the url first.
     */
    private void opentAppropiateActivity(String urlType) {

        if (TextUtils.equals(urlType, "squad")) {

        } else if (TextUtils.equals(urlType, "stadion")) {

        } else if (TextUtils.equals(urlType, "transfers")) {

        } else if (TextUtils.equals(urlType, "training")) {
        } else if (!TextUtils.isEmpty(urlType)) {

        }
    }

    /**
     * With needToShow true the badge shows only a positive count. For example, 3 shows "3", while
     * 0 or a negative value hides the badge. With false the badge is always hidden.
     */
    private void setBadge(boolean needToShow) {

        if (needToShow) {
            if (unreadCounter > 0) {
                rlBadge.setVisibility(View.VISIBLE);
                tvBadge.setText(Integer.toString(unreadCounter));
            } else {
                rlBadge.setVisibility(View.GONE);
            }
        } else {
            rlBadge.setVisibility(View.GONE);
        }

    }


    /**
     * Switches between the loading panel and the message area with its options. getInboxAPI calls
     * it with false at the start and with true after a successful load.
     */
    public void setInitLoading(boolean loaded) {

        if (loaded) {
            rlMessageArea.setVisibility(View.VISIBLE);
            rlMessageOptions.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        } else {
            rlMessageArea.setVisibility(View.GONE);
            rlMessageOptions.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }
    }



    /**
     * The hosting activity must implement OnDialogClosedListener, or the cast throws
     * ClassCastException.
     */
    private void exitDialog() {
        OnDialogClosedListener listener = (OnDialogClosedListener) getActivity();
        listener.onDialogClosed();

        dismiss();
    }


    private void sendEventForMessageCounter(){
        // The old sticky event is removed before the new one is posted, so late subscribers get
        // only the latest count.
        EventBus.getDefault().removeStickyEvent(EbusUnreadMessageCounter.class);
        EventBus.getDefault().postSticky(new EbusUnreadMessageCounter(unreadCounter));

    }
    private boolean isMessageRead(int position){
        // Only a status of exactly "1" counts as read; the delete and mark-all code treats "0" as
        // unread.
        return TextUtils.equals( messages.get(position).getStatus(), "1");
    }
    @Override
    public String getScreenName() {
        return "Inbox";
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back or outside-tap cancel plays the back sound but, unlike the close button, does not
        // start the theme again.
        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
        super.onCancel(dialog);
    }


    //////////////////////////////// API //////////////////////////////////////////


    private void getInboxAPI() {

        // Hides the message area and shows the loading panel until the response arrives.
        setInitLoading(false);


        WSApp.getApi().getInboxMessage(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                "android",
                new Callback<InboxResponse>() {
                    @Override
                    public void success(InboxResponse inboxResponse, Response response) {
                        // A null inbox changes nothing, so the loading panel stays visible.
                        if (inboxResponse.getInbox() != null) {

                            // New messages are appended to the list; the list is not cleared
                            // first.
                            for(int i =0; i<inboxResponse.getInbox().size(); i++){
                                messages.add(inboxResponse.getInbox().get(i));
                            }

                            inboxAdapter.notifyDataSetChanged();
                            // The options panel appears only for a non-empty inbox; otherwise the
                            // empty-inbox text is shown.
                            if (messages.size() > 0) {
                                rlMessageOptions.setVisibility(View.VISIBLE);
                            }else{
                                tvEmptyInbox.setVisibility(View.VISIBLE);
                            }
                            // The unread count comes from the server field, not from the statuses
                            // in the list.
                            unreadCounter = inboxResponse.getUnread();
                            WSPref.GENERAL.getPref().putInt("user_unread_inbox", unreadCounter);
                            sendEventForMessageCounter();

                            setBadge(true);

                            setInitLoading(true);
                            gatherAllInfo = true;
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Code 1 is stored before the error is handled, so a Retry tap reloads the
                        // inbox.
                        whichApiCallCanRetry=1;
                        if (getActivity() != null) {
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvInbox, rlLoading, rlNoNetwork);
                        }
                        // The empty text is shown even if the dialog is already detached from its
                        // activity.
                        tvEmptyInbox.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The message is marked read on screen first, and the server is told afterwards. If the
     * request fails, nothing is rolled back: the message id and retry code 2 are stored so Retry can
     * send it again. Callers must only pass unread messages, or the counter is decremented twice.
     */
    private void updateMessageStatusAPI(final int position) {
        // Status "1" is what isMessageRead checks, so a second click on this message skips this
        // method.
        messages.get(position).setStatus("1");
        inboxAdapter.notifyItemChanged(position);
        unreadCounter--;
        WSPref.GENERAL.getPref().putInt("user_unread_inbox", unreadCounter);

        sendEventForMessageCounter();


        setBadge(true);
        // The id is read after the list change; the position is still valid here because nothing
        // removed an item in between.
        sendMarkMessageRead(messages.get(position).getId());
    }

    /** Asks the server to mark one message read; a failure keeps its id for Retry. */
    private void sendMarkMessageRead(final String messageId) {
        WSApp.getApi().markMessageAsRead(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                messageId,
                "read",
                "android", new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The id is kept in the callback because the message may be gone from the
                        // list when Retry runs.
                        lastUpdateId = messageId;
                        whichApiCallCanRetry=2;
                        if (getActivity() != null) {
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvInbox, rlLoading, rlNoNetwork);

                        }
                    }
                });
    }

    private void deleteMessageAPI(final int position) {

        // A negative position, such as -1, is ignored, so no item is removed and no request is
        // sent.
        if (position > -1) {
            // The id is read before the item is removed, because the request is sent after the
            // removal.
            final String messageId = messages.get(position).getId();

            // Only an unread message lowers the counter. For example, deleting one of two unread
            // messages leaves the counter at 1, while deleting a read message leaves it at 2.
            if (TextUtils.equals(messages.get(position).getStatus(), "0")) {
                unreadCounter--;

                WSPref.GENERAL.getPref().putInt("user_unread_inbox", unreadCounter);
                sendEventForMessageCounter();
                setBadge(true);
            }

            messages.remove(position);
            // notifyItemRemoved is called with the same position that was removed, so the adapter
            // animates the right row.
            inboxAdapter.notifyItemRemoved(position);


            // Once the last message is removed, the bulk options are hidden, as on an empty load.
            if (messages.size() <= 0) {
                rlMessageOptions.setVisibility(View.GONE);
                tvEmptyInbox.setVisibility(View.VISIBLE);
            }


            sendDeleteMessage(messageId);
        }


    }

    /** Asks the server to delete one message; a failure keeps its id for Retry. */
    private void sendDeleteMessage(final String messageId) {
        WSApp.getApi().deleteMessage(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                messageId,
                "android", new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Storing the id lets Retry delete the message on the server even though
                        // the list no longer has it.
                        lastDeleteId = messageId;
                        whichApiCallCanRetry=3;

                        if (getActivity() != null) {
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvInbox, rlLoading, rlNoNetwork);

                        }
                    }
                });
    }

    private void deleteAllMessagesAPI() {
        // The list is cleared and the counter set to 0 before the request. A failure does not
        // restore anything; it only records code 4 so Retry can run this whole method again.
        messages.clear();
        inboxAdapter.notifyDataSetChanged();

        rlMessageOptions.setVisibility(View.GONE);
        tvEmptyInbox.setVisibility(View.VISIBLE);
        unreadCounter = 0;
        WSPref.GENERAL.getPref().putInt("user_unread_inbox", unreadCounter);
        sendEventForMessageCounter();

        setBadge(true);
        WSApp.getApi().deleteAllInInbox(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                "android", new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        whichApiCallCanRetry = 4;

                        if (getActivity() != null) {
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvInbox, rlLoading, rlNoNetwork);

                        }
                    }
                });

    }

    private void markAllAsReadAPI() {
        // Looks for the first message with status "0"; if none is found, the list is left as it is
        // and no request is sent.
        boolean hasUnreadMSG = false;
        for (int i = 0; i < messages.size(); i++) {
            // For example, statuses "1","0","1" stop the scan at index 1. Then all three become
            // "1" and the counter becomes 0.
            if (TextUtils.equals(messages.get(i).getStatus(),"0")) {
                hasUnreadMSG=true;
                break;
            }
        }

        if (hasUnreadMSG) {

            for (int i = 0; i < messages.size(); i++) {
                messages.get(i).setStatus("1");
            }
            inboxAdapter.notifyDataSetChanged();
            // The counter is set to 0 directly instead of being lowered once per message.
            unreadCounter = 0;
            setBadge(true);
            WSPref.GENERAL.getPref().putInt("user_unread_inbox", unreadCounter);
            sendEventForMessageCounter();

            sendMarkAllAsRead();
        }

    }

    /** Asks the server to mark every message read; a failure records retry code 5. */
    private void sendMarkAllAsRead() {
            // Kept apart from markAllAsReadAPI so Retry code 5 sends only the request, because the
            // list is already marked read.
            WSApp.getApi().markAllAsReadInInbox(WSPref.GENERAL.getPref().getString("user_id"),
                    WSPref.GENERAL.getPref().getString("user_api_key"),
                    "android", new Callback<JSONObject>() {
                        @Override
                        public void success(JSONObject jsonObject, Response response) {

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            whichApiCallCanRetry = 5;

                            if (getActivity() != null) {
                                Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvInbox, rlLoading, rlNoNetwork);

                            }
                        }
                    });
    }

    /**
     * Called by EventBus on the posting thread. It shows the retry panel with the retry text, and
     * the panel's Retry button then uses whichApiCallCanRetry.
     */
    public void onEvent(EbusNetworkCancel event){
        rlNoNetwork.setVisibility(View.VISIBLE);
        tvRetry.setText(getString(R.string.retry_message));

    }

}
