/*
 * Shows a dialog that fetches the user's received gifts from the web API and lists them.
 * onCreateView inflates and binds the layout, then starts the request; the callback either toasts
 * a server-side error message or hands the result to publishData, which chooses between the list
 * and a no-gifts message. setLoading flips the loading layout and the list against each other. The
 * close button animates before dismissing, and onDismiss then plays a sound and notifies the
 * optional listener. Activity results reaching the fragment are forwarded to its Facebook
 * CallbackManager.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.GiftsActivity;
import com.garrevan.ws.adapters.ReceivedGiftsAdapter;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.GiftsReceived;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReceivedGiftsDialog extends BaseDialog {
    @Bind(R.id.loading)
    View loadingLayout;
    @Bind(R.id.tvloading)
    TextView tvLoading;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.no_received_gifts)
    TextView noGifts;
    @Bind(R.id.friend_list)
    RecyclerView friendList;
    private DisplayMetrics metrics;
    private View rootView;

    private CallbackManager callbackManager;
    /**
     * Optional; it is only read in onDismiss, so it can be set any time before the dialog closes.
     */
    private OnDialogDismissed listener;

    public static ReceivedGiftsDialog newInstance() {
        ReceivedGiftsDialog received = new ReceivedGiftsDialog();
        return received;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        int width, height;
        // Sizes the window to 99% of screen width and 80% of height, truncated: a 1080x1920 screen
        // gives 1069x1536. This runs after onCreateView, when getDialog() already has a window.
        width = (int) (metrics.widthPixels * 0.99f);
        height = (int) (metrics.heightPixels * .80f);
        getDialog().getWindow().setLayout(width, height);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager is created in onCreateView, so a result that arrives before then is skipped
        // rather than dereferencing null.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gifts_received, container, false);
        // A window feature must be requested before the dialog's content is set, which is why this
        // happens while the view is still being built.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The bound fields are null until this call, so setting the loading text and starting the
        // request must come after it.
        ButterKnife.bind(this, rootView);
        tvLoading.setText(R.string.loading_received_gifts);
        showReceivedGiftsList();
        callbackManager = CallbackManager.Factory.create();
        return rootView;
    }

    private void showReceivedGiftsList() {
        // Credentials are read from the general preferences; the API call takes the key, the user
        // id and a fixed platform string, in that order.
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        String osVersion = "android";
        setLoading(true);
        WSApp.getApi().getGiftsReceived(apiKey, userId, osVersion, new Callback<GiftsReceived>() {
            @Override
            public void success(GiftsReceived gifts, Response response) {
                // A response can succeed at the HTTP level and still carry an error message; then
                // the list is not published and only a toast is shown.
                // This runs before publishData so that an empty result can still hide the list.
                setLoading(false);
                if (gifts.getError() != null) {
                    if (getContext() != null)
                        Toast.makeText(getContext(), gifts.getError(), Toast.LENGTH_SHORT).show();
                } else {
                    publishData(gifts);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The error is reported through the host activity, which must be a GiftsActivity
                // for this cast to hold; afterwards the loading layout stays shown and the list
                // hidden.
                if (getActivity() != null)
                    ((GiftsActivity) getActivity()).handleError(error.getLocalizedMessage(), loadingLayout);
                setLoading(true);
            }
        });
    }


    private void publishData(GiftsReceived gifts) {
        // A list of size zero swaps in the no-gifts text. Otherwise the list is shown, and each
        // call gives it a fresh vertical layout manager and a new adapter.
        if (gifts.getList().size() == 0) {
            friendList.setVisibility(View.GONE);
            noGifts.setVisibility(View.VISIBLE);
        } else {
            friendList.setVisibility(View.VISIBLE);
            noGifts.setVisibility(View.GONE);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            friendList.setLayoutManager(mLayoutManager);
            // The adapter gets the dialog, the whole response and a sixth of the list's current
            // height in pixels, integer-divided: a 1000 px list gives 166.
            ReceivedGiftsAdapter friendsGiftsAdapter = new ReceivedGiftsAdapter(ReceivedGiftsDialog.this, gifts, friendList.getHeight() / 6);
            friendList.setAdapter(friendsGiftsAdapter);
        }
    }

    public void setLoading(boolean show) {
        // INVISIBLE rather than GONE keeps each hidden view occupying its layout space.
        loadingLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        friendList.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    public View getLoadingLayout() {
        return loadingLayout;
    }

    @OnClick(R.id.close)
    void onClosekClick() {

        // The close icon is nudged and tinted first. The sound plays when the animation starts,
        // and dismiss waits for it to end, so the dialog stays up for the animation's length.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(close, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, getContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void setListener(OnDialogDismissed listener) {
        this.listener = listener;
    }

    /**
     * Performs the same switch as the empty branch of publishData, for callers outside the dialog.
     */
    public void showNoGiftsMessage() {
        friendList.setVisibility(View.GONE);
        noGifts.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way the dialog closes, including the dismiss at the end of the close
        // animation; the listener is told only if one was set.
        SoundUtils.getInstance().playSound(R.raw.back, close);
        if (listener != null) {
            listener.dialogDismissed();
        }
    }

    public interface OnDialogDismissed {
        void dialogDismissed();
    }

    @Override
    public String getScreenName() {
        return "Received Gifts dialog";
    }
}
