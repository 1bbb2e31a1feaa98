/*
 * Shows a help panel whose title, body text, optional first line and optional image are chosen by
 * the "TITLE" argument. ButterKnife binds the views in onCreateView before the switch fills them.
 * onActivityCreated then sizes the window to a fraction of the screen. Tapping OK plays a sound
 * and runs a nudge animation, and the dialog is dismissed only when that animation ends.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.garrevan.ws.sound.SoundUtils;
import com.squareup.picasso.Picasso;

public class HelpDialog extends BaseDialog {

    /**
     * These fields are package-private so that HelpDialog$$ViewBinder, in the same package, can
     * assign them during ButterKnife.bind.
     */
    @Bind(R.id.tvHelpTitle) TextView tvHelpTitle;
    @Bind(R.id.tvHelpText) TextView tvHelpText;
    @Bind(R.id.tvHelpOk) TextView tvOk;
    @Bind(R.id.tvHelpFirstLine) TextView tvHelpFirstLine;
    @Bind(R.id.ivHelpImage) ImageView ivHelpImage;
    private DisplayMetrics metrics;

    /**
     * No arguments are set here, but onCreateView reads "TITLE" from getArguments(). The caller
     * must attach a Bundle with that key before the dialog is shown.
     */
    public static HelpDialog newInstance() {
        HelpDialog dialog = new HelpDialog();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        // Example: on a 1080×1920 screen the window becomes 918×1536 pixels, with the fractions
        // truncated by the int cast.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.85F), (int) (metrics.heightPixels * 0.80F));
    }

    @Override
    public String getScreenName() {
        return "Help dialog";
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        final View view = inflater.inflate(R.layout.dialog_help, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before the switch, because the bound fields are null until this call.
        ButterKnife.bind(this, view);
        String TITLE= getArguments().getString("TITLE");
        // Keys must match exactly, case included. An unmatched title leaves the layout's default
        // text and visibility, and a null title makes the switch throw NullPointerException.
        switch (TITLE){
            // Only the league, champions league and cup topics show the first line and load an
            // image through Picasso. Every other case hides both views.
            case "CHAMPIONS LEAGUE":
                tvHelpTitle.setText(R.string.champions_leagues_help_title);
                tvHelpText.setText(R.string.champions_league_help);
                tvHelpFirstLine.setVisibility(View.VISIBLE);
                Picasso.with(getContext()).load(R.drawable.ch_image).into(ivHelpImage);
                ivHelpImage.setVisibility(View.VISIBLE);
                break;
            case "LEAGUES":
                tvHelpTitle.setText(R.string.leagues_help_title);
                tvHelpText.setText(R.string.league_help);
                tvHelpFirstLine.setVisibility(View.VISIBLE);
                Picasso.with(getContext()).load(R.drawable.league_image).into(ivHelpImage);
                ivHelpImage.setVisibility(View.VISIBLE);
                break;
            case "ONE ON ONE":
                tvHelpTitle.setText(R.string.one_on_one_help_title);
                tvHelpText.setText(R.string.one_one_help);
                tvHelpFirstLine.setVisibility(View.GONE);
                ivHelpImage.setVisibility(View.GONE);
                break;
            case "CUP":
                tvHelpTitle.setText(R.string.cup_help_title);
                tvHelpText.setText(R.string.cup_help);
                tvHelpFirstLine.setVisibility(View.VISIBLE);
                Picasso.with(getContext()).load(R.drawable.cup_image).into(ivHelpImage);
                ivHelpImage.setVisibility(View.VISIBLE);
                break;
            case "STADIUM":
                tvHelpTitle.setText(R.string.stadium_help_title);
                tvHelpText.setText(R.string.stadium_help);
                tvHelpFirstLine.setVisibility(View.GONE);
                ivHelpImage.setVisibility(View.GONE);
                break;
            case "SIGNING A CONTRACT":
                tvHelpTitle.setText(R.string.signing_contract_help_title);
                tvHelpText.setText(R.string.signing_a_contract_help);
                tvHelpFirstLine.setVisibility(View.GONE);
                ivHelpImage.setVisibility(View.GONE);
                break;
            case "BUDGET":
                tvHelpTitle.setText(R.string.budget_help_title);
                tvHelpText.setText(R.string.budget_help);
                tvHelpFirstLine.setVisibility(View.GONE);
                ivHelpImage.setVisibility(View.GONE);
                break;
            case "TRAINING":
                tvHelpTitle.setText(R.string.training_help_title);
                tvHelpText.setText(R.string.training_help);
                tvHelpFirstLine.setVisibility(View.GONE);
                ivHelpImage.setVisibility(View.GONE);
                break;
            case "TRANSFER":
                tvHelpTitle.setText(R.string.transfers_help_title);
                tvHelpText.setText(R.string.transfer_help);
                tvHelpFirstLine.setVisibility(View.GONE);
                ivHelpImage.setVisibility(View.GONE);
                break;
            case "CREDITS":
                tvHelpTitle.setText(R.string.credits_help_title);
                tvHelpText.setText(R.string.credits_help);
                tvHelpFirstLine.setVisibility(View.GONE);
                ivHelpImage.setVisibility(View.GONE);
                break;
        }

        return view;
    }

    @OnClick(R.id.tvHelpOk)
    public void closeHelpDetails(){
        // The dialog stays open until the nudge animation finishes. The back sound plays as the
        // animation starts.
        ObjectAnimator animator=Utils.nudgeViews2(tvOk);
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
}
