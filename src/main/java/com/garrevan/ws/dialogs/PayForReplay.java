/*
 * Asks the player to spend tokens to watch a match replay, showing the price of the MatchCalendar
 * passed through newInstance. Pressing buy checks the stored token balance. If the balance covers
 * the price, it deducts the price, notifies the optional HighlightPaidListener, clears the match's
 * pay flag and opens WSTVActivity with the match; otherwise it shows the no-resources popup.
 * Closing only dismisses after the click animation.
 */
package com.garrevan.ws.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.WSTVActivity;
import com.garrevan.ws.models.MatchCalendar;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;

public class PayForReplay extends BaseDialog {

    @Bind(R.id.iv_close_dialog)
    ImageView close;
    @Bind(R.id.btnBuy)
    TextView btnBuy;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.image)
    ImageView image;
    /**
     * Key used both for the argument bundle and for the intent extra sent to WSTVActivity.
     */
    private static final String MATCH = "MATCH";
    private MatchCalendar match;
    /**
     * Optional callback set through setListener. buyNow checks it for null before calling it.
     */
    private HighlightPaidListener listener;

    public void setListener(HighlightPaidListener listener) {
        this.listener = listener;
    }

    @Override
    public String getScreenName() {
        return "Pay For Replay";
    }

    public static PayForReplay newInstance(MatchCalendar match) {
        PayForReplay frag = new PayForReplay();
        Bundle args = new Bundle();
        args.putSerializable(MATCH, match);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        metrics = Utils.getScreenSize(getActivity());
        // Sizes the window to 60% in each direction. For example, a 1080×1920 pixel screen gives a
        // 648×1152 dialog.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.6f), (int) (metrics.heightPixels * 0.6f));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_pay_for_replay, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this, v);

        Bundle bundle = getArguments();
        if (bundle != null) {
            match = (MatchCalendar) bundle.getSerializable(MATCH);
            // String.format fills replayPrice into the pay_for_replay template string.
            text.setText(String.format(getString(R.string.pay_for_replay), match.replayPrice()));

        }

        return v;
    }

    @OnClick(R.id.btnBuy)
    public void buyNow() {
        SoundUtils.getInstance().playSound(R.raw.big_button, btnBuy);
        WSAnimations.playOnClickAnimationImageVide(getActivity(), btnBuy, new Runnable() {
            @Override
            public void run() {
                // The balance is stored as a string. For example, "12" tokens with a price of 5
                // passes the check below and is written back as "7".
                int current = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
                // If the balance is short, shows the popup with 0, the same value as
                // NoResourcesDialog.NO_CREDITS, and leaves this dialog open.
                if (current < match.replayPrice())
                    Utils.showNoResourcesPopUp(getActivity(), 0);
                else {
                    int credits = current - match.replayPrice();

                    // The new balance is persisted before the listener runs and before the replay
                    // activity starts.
                    WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(credits));
                    if (listener != null)
                        listener.onPaid();
                    // Cleared before the match is put into the intent, so the extra carries the
                    // match with its pay flag already cleared.
                    match.clearNeedToPay();
                    PayForReplay.this.dismiss();
                    Intent intent = new Intent(getActivity(), WSTVActivity.class);
                    intent.putExtra(MATCH, match);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.iv_close_dialog)
    public void closeMatchDetails() {
        // Closing uses the big_button sound, the same as buying.
        SoundUtils.getInstance().playSound(R.raw.big_button, close);
        WSAnimations.playOnClickAnimationImageVide(getContext(), close, new Runnable() {
            @Override
            public void run() {
                PayForReplay.this.dismiss();
            }
        });
    }

    /**
     * Called only after tokens have been deducted for a replay.
     */
    public interface HighlightPaidListener {
        void onPaid();
    }
}
