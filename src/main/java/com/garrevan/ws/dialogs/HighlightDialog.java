/*
 * Shows a short-lived popup for a match event, with an image and a comment, and then closes
 * itself. getInstance packs the event type, team, text and duration into the fragment arguments.
 * onCreateView reads them back, binds the views, picks the text colour by team and the image by
 * event type, and schedules dismissal after the duration. onCreateDialog removes the title bar,
 * and onActivityCreated sizes and styles the window. The dialog also closes when the close view is
 * clicked or the fragment is stopped.
 */
package com.garrevan.ws.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.sound.SoundUtils;

import java.util.Random;

public class HighlightDialog extends DialogFragment {
    private static final String HIGHLIGHT_TYPE = "highlight_type";
    private static final String TEAM = "team";
    private static final String COMMENT_TEXT = "commentText";
    private static final String DURATION = "duration";
    @Bind(R.id.ivHighlightImage)
    ImageView ivHighlightImage;
    @Bind(R.id.tvHighlightComment)
    TextView tvHighlightComment;

    /**
     * One entry from each side's goal images is picked at random, so a drawable added to these
     * arrays joins the choice with no other change.
     */
    private int[] goalHomeImages = {R.drawable.goal_blue, R.drawable.goal_blue_01, R.drawable.goal_blue_02};
    private int[] goalAwayImages = {R.drawable.goal_yellow, R.drawable.goal_yellow_01, R.drawable.goal_yellow_02};

    /**
     * The values travel in the argument Bundle rather than in fields, so a fragment recreated by
     * the framework gets the same inputs back.
     */
    public static HighlightDialog getInstance(String highlightType, String team, String commentText, double duration) {
        Bundle args = new Bundle();
        args.putString(HIGHLIGHT_TYPE, highlightType);
        args.putString(TEAM, team);
        args.putString(COMMENT_TEXT, commentText);
        args.putDouble(DURATION, duration);
        HighlightDialog highlightDialog = new HighlightDialog();
        highlightDialog.setArguments(args);
        return highlightDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.InitialDialogAnimation);
        getDialog().getWindow().setLayout(Utils.dp2px(280, getContext()), Utils.dp2px(220, getContext()));
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // Setting FLAG_DIM_BEHIND with a dim amount of 0 leaves the screen behind the dialog
        // undimmed.
        windowParams.dimAmount = 0;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_highlight, container, false);
        ButterKnife.bind(this,view);
        Animation fadeInAnimation  = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

        view.setVisibility(View.VISIBLE);
        view.startAnimation(fadeInAnimation);

        Handler highlightDialogHandler = new Handler();
        // postDelayed takes milliseconds, so the duration is read as milliseconds. The cast
        // truncates the fraction, so 2500.9 becomes 2500.
        long highlightDuration =  (long) getArguments().getDouble(DURATION);

        highlightDialogHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed callback can run after the dialog has already been dismissed or
                // detached. These checks skip dismiss in that case.
                if (getDialog() != null && getContext() != null) {
                    dismiss();
                }
            }
        }, highlightDuration);

        String team = getArguments().getString(TEAM);
        String highlightType = getArguments().getString(HIGHLIGHT_TYPE);
        String commentText = getArguments().getString(COMMENT_TEXT);

        tvHighlightComment.setText(commentText);

        // Any team value other than "home" gets the away colour. team must not be null, or equals
        // throws.
        if (team.equals("home")) {
            tvHighlightComment.setTextColor(getResources().getColor(R.color.match_home));
        }
        else {
            tvHighlightComment.setTextColor(getResources().getColor(R.color.match_away));
        }

        // A highlight type not listed here leaves the image with no background set. A null type
        // throws from the string switch.
        switch (highlightType) {
            case "yellow_card":
                ivHighlightImage.setBackgroundResource(R.drawable.card_yellow);
                break;
            case "red_card":
                ivHighlightImage.setBackgroundResource(R.drawable.card_red);
                break;
            case "goal":
                if (team.equals("home"))
                    ivHighlightImage.setBackgroundResource(goalHomeImages[getRandomNumberFromInterval(0,goalHomeImages.length - 1)]);
                else
                    ivHighlightImage.setBackgroundResource(goalAwayImages[getRandomNumberFromInterval(0,goalAwayImages.length - 1)]);
                break;
            case "injury":
                ivHighlightImage.setBackgroundResource(R.drawable.message_injury);
                break;
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Utils.openScreenEvent(getContext(), "Highlight dialog");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closing on stop keeps the popup from outliving the screen. dismissAllowingStateLoss does
        // not fail when the state has already been saved, which can be the case at this point.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.ivClose)
    void onCloseClick() {
        // The back sound is started before the dismiss call.
        SoundUtils.getInstance().playSound(R.raw.back, getContext());
        dismiss();
    }

    /**
     * Returns a uniformly chosen int in the inclusive range min to max. For example, min 0 and max
     * 2 give nextInt(3) + 0, which is 0, 1 or 2.
     */
    private int getRandomNumberFromInterval(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }
}
