/*
 * Shows a half-screen popup telling the player they lack one of five resources, chosen by an int
 * type passed in through newInstance's argument bundle. onCreateView reads that type once and uses
 * it to pick the message, the buy button's background and the picture. buyNow later switches on
 * the same type to decide where to send the player. Both buttons play a sound and a click
 * animation, and the dialog is dismissed only from the animation's completion Runnable.
 */
package com.garrevan.ws.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.garrevan.ws.activities.PaymentActivity;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

/**
 * Dialog that tell you that you don`t have money, energy, moral or health
 */

@SuppressWarnings("ALL")
public class NoResourcesDialog extends BaseDialog {

    @Bind(R.id.iv_close_dialog)
    ImageView close;
    @Bind(R.id.btnBuy)
    TextView btnBuy;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.image)
    ImageView image;
    private DisplayMetrics metrics;
    /**
     * Holds one of the NO_* codes below. It stays 0, the NO_CREDITS value, when no arguments were
     * set, so buyNow would still open PaymentActivity in that case.
     */
    private int type;
    /**
     * Type codes for newInstance. Each switch in this class handles exactly these five values, and
     * any other int matches no case.
     */
    public final static int NO_CREDITS = 0;
    public final static int NO_ENERGY = 1;
    public final static int NO_HEALTH = 2;
    public final static int NO_MONEY = 3;
    public final static int NO_MORAL = 4;

    /**
     * Bundle key written by newInstance and read back in onCreateView.
     */
    private static final String TYPE = "TYPE";

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        metrics = Utils.getScreenSize(getActivity());
        // Sizes the window to half the screen in each direction. For example, a 1080×1920 pixel
        // screen gives a 540×960 dialog.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.5f), (int) (metrics.heightPixels * 0.5f));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_no_credits, container, false);
        // requestWindowFeature has to run before the dialog's content is set, which is why it sits
        // here rather than in onActivityCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this, v);

        Bundle bundle = getArguments();
        // Without arguments, none of the three setters run, so the layout's own text, background
        // and image stay as inflated.
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, which maps to NO_CREDITS.
            type = bundle.getInt(TYPE);
            setPicture();
            setText();
            setButtonBack();
        }

        return v;
    }

    private void setText() {
        String txt = "";
        // Energy, health and moral all share the no_enough_busters string. An unmatched type
        // leaves the text empty.
        switch (type) {
            case NO_CREDITS:
                txt = getString(R.string.no_cred);
                break;
            case NO_ENERGY:
                txt = getString(R.string.no_enough_busters);
                break;
            case NO_HEALTH:
                txt = getString(R.string.no_enough_busters);
                break;
            case NO_MONEY:
                txt = getString(R.string.no_money);
                break;
            case NO_MORAL:
                txt = getString(R.string.no_enough_busters);
                break;
        }
        text.setText(txt);
    }

    private void setButtonBack() {
        // Stays 0 when no case matches. setBackgroundResource(0) removes the button's background.
        int res = 0;
        switch (type) {
            case NO_CREDITS:
                res = R.drawable.bck_anchor_transfer_selected;
                break;
            case NO_ENERGY:
                res = R.drawable.bck_btn_confirm;
                break;
            case NO_HEALTH:
                res = R.drawable.bck_badge_red;
                break;
            case NO_MONEY:
                res = R.drawable.bck_confirm_credit_normal;
                break;
            case NO_MORAL:
                res = R.drawable.bck_anchor_squad_normal;
                break;
        }
        btnBuy.setBackgroundResource(res);
    }

    private void setPicture() {
        int res = 0;
        switch (type) {
            case NO_CREDITS:
                res = R.drawable.modal_credits;
                break;
            case NO_ENERGY:
                res = R.drawable.modal_energy;
                break;
            case NO_HEALTH:
                res = R.drawable.modal_health;
                break;
            case NO_MONEY:
                res = R.drawable.modal_money;
                break;
            case NO_MORAL:
                res = R.drawable.modal_moral;
                break;
        }
        // Picasso loads the chosen drawable resource into the image view.
        Picasso.with(getContext()).load(res).into(image);
    }

    @OnClick(R.id.btnBuy)
    public void buyNow() {
        // The sound starts at once. Dismissal and navigation wait for the click animation to
        // finish.
        SoundUtils.getInstance().playSound(R.raw.big_button, btnBuy);
        WSAnimations.playOnClickAnimationImageVide(getActivity(), btnBuy, new Runnable() {
            @Override
            public void run() {
                // Dismisses first, then routes by type. Credits opens PaymentActivity, and each of
                // the other four opens its matching booster dialog through Utils.
                NoResourcesDialog.this.dismiss();
                switch (type) {
                    case NO_CREDITS:
                        startActivity(new Intent(getActivity(), PaymentActivity.class));
                        break;
                    case NO_ENERGY:
                        Utils.openEnergyBoosterDialog(getActivity());
                        break;
                    case NO_HEALTH:
                        Utils.openHealthBoosterDialog(getActivity());
                        break;
                    case NO_MONEY:
                        Utils.openMoneyBoosterDialog(getActivity());
                        break;
                    case NO_MORAL:
                        Utils.openMoralBoosterDialog(getActivity());
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_close_dialog)
    public void close() {
        // Closing uses the back sound, while buying uses big_button.
        SoundUtils.getInstance().playSound(R.raw.back, getContext());
        WSAnimations.playOnClickAnimationImageVide(getContext(), close, new Runnable() {
            @Override
            public void run() {
                NoResourcesDialog.this.dismiss();
            }
        });
    }


    @Override
    public String getScreenName() {
        // The same screen name is reported for all five resource types.
        return "No Credits Dialog";
    }

    /**
     * Factory that stores type in the arguments. type should be one of the NO_* constants.
     */
    public static NoResourcesDialog newInstance(int type) {
        NoResourcesDialog frag = new NoResourcesDialog();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        frag.setArguments(args);
        return frag;
    }
}
