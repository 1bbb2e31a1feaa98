/*
 * Displays a list of player injuries that a caller passes in as a JSON string. newInstance stores
 * the string in the arguments. onCreateView parses it with Gson into PlayerInjury objects and
 * fills a vertical RecyclerView with dividers, and onActivityCreated sizes the window. The close
 * icon animates and dismisses at the end, while a cancel plays the back sound from onCancel.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.models.treining.PlayerInjury;
import com.garrevan.ws.mvp.training.TrainingInjuriesAdapter;
import com.garrevan.ws.sound.SoundUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class TrainingInjuryiesDialog extends BaseDialog {

    @Bind(R.id.iv_close_dialog)
    ImageView close;
    @Bind(R.id.rv_training_player_injury)
    RecyclerView rvTrainingInjjury;
    private LinearLayoutManager layoutManager;
    private TrainingInjuriesAdapter injuriesAdapter;
    /**
     * Parsed once per onCreateView; it stays null when the dialog has no arguments.
     */
    private ArrayList<PlayerInjury> injuries;
    private DisplayMetrics metrics;

    /**
     * The caller must supply a JSON array of PlayerInjury objects, stored under the key that
     * onCreateView reads back.
     */
    public static TrainingInjuryiesDialog newInstance(String injuries) {
        TrainingInjuryiesDialog trainingInjyuries = new TrainingInjuryiesDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bundleInjuries", injuries);
        trainingInjyuries.setArguments(bundle);
        return trainingInjyuries;
    }

    @OnClick(R.id.iv_close_dialog)
    public void closeMatchDetails() {
        // The sound plays as the nudge starts, and dismiss waits for the animation to end, so the
        // dialog closes only after the icon's feedback finishes.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(close, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, close);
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        int width, height;
        // 75% of width and 70% of height, truncated: a 1080x1920 screen gives 810x1344.
        width = (int) (metrics.widthPixels * 0.75f);
        height = (int) (metrics.heightPixels * .70f);
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public String getScreenName() {
        return "Training Injuries dialog";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_training_injyries, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this, v);

        if (getArguments() != null) {
            String injuriesString = getArguments().getString("bundleInjuries");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the ArrayList<PlayerInjury> element type that
            // erasure would otherwise lose, so Gson builds PlayerInjury objects instead of generic
            // maps.
            injuries = gson.fromJson(injuriesString, new TypeToken<ArrayList<PlayerInjury>>() {
            }.getType());

            // Logs each parsed injury name at debug level.
            for (int i = 0; i < injuries.size(); i++)
                Log.d("povreda", injuries.get(i).getName());

            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            injuriesAdapter = new TrainingInjuriesAdapter(injuries, getContext());
            // Gray dividers are drawn between rows and after the last one, inset by the same
            // dimension on both sides.
            rvTrainingInjjury.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .colorResId(R.color.gray)
                    .showLastDivider()
                    .marginResId(R.dimen.training_injuries_divider_margin, R.dimen.training_injuries_divider_margin)
                    .build());
            rvTrainingInjjury.setLayoutManager(layoutManager);
            rvTrainingInjjury.setAdapter(injuriesAdapter);

        }
        return v;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled, such as by the back key, and not for the dismiss() in
        // closeMatchDetails, which plays its own sound at animation start.
        super.onCancel(dialog);
        SoundUtils.getInstance().playSound(R.raw.back, close);
    }
}
