/*
 * Shows a transparent-background tutorial step that first asks the player to open the training
 * list and then to pick a training type. A tap on the side tab slides the list in from the left,
 * then swaps the hint text, the arrows and the tab's icon and label. A tap on the types panel
 * closes this step and shows the next tutorial dialog through Utils. All click handlers rely on
 * the views bound in onCreateView. While the dialog is up the back key is swallowed, and the back
 * arrow leads to DashboardActivity instead.
 */
package com.garrevan.ws.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.classes.VerticalTextView;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;

import me.grantland.widget.AutofitTextView;

public class TutorialTreningDialog extends BaseDialog {


    /**
     * Assistant hint text; it is replaced with the second tutorial message once the list has
     * finished opening.
     */
    @Bind(R.id.tvPersonalAsistentText)
    AutofitTextView tvText;

    /**
     * Horizontal hint arrow; it shakes from view creation until the training list starts sliding
     * in.
     */
    @Bind(R.id.ivArrow)
    ImageView ivArrowLeft;
    /**
     * Upward hint arrow; it is made visible and animated only after the list has finished opening.
     */
    @Bind(R.id.ivArrowUp)
    ImageView ivArrowUp;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.rl_training_button)
    RelativeLayout rlOpenCloseTraining;
    /**
     * The visibility of this scroll view acts as the open/closed state: onOpenCloseTraining only
     * acts while it is not VISIBLE.
     */
    @Bind(R.id.sv_traing_type_scroll)
    ScrollView svTrainings;
    @Bind(R.id.iv_open_training_button)
    ImageView ivOpenTraining;
    @Bind(R.id.iv_close_training_button)
    ImageView ivCloseTraining;
    @Bind(R.id.vt_open_close)
    VerticalTextView vtOpenClose;
    @Bind(R.id.rl_training_light)
    RelativeLayout rlTrLight;
    @Bind(R.id.rl_training_standard)
    RelativeLayout rlTrStandard;
    @Bind(R.id.rl_training_master)
    RelativeLayout rlTrMaster;
    @Bind(R.id.rl_training_moral)
    RelativeLayout rlTrMoral;
    @Bind(R.id.rl_training_types)
    RelativeLayout rlTrTypes;
    @Bind(R.id.training_light_overlay)
    RelativeLayout rlTrLightOverlay;
    @Bind(R.id.training_standard_overlay)
    RelativeLayout rlTrStandardOverlay;
    @Bind(R.id.training_master_overlay)
    RelativeLayout rlTrMasterOverlay;
    @Bind(R.id.training_moral_overlay)
    RelativeLayout rlTrMoralOverlay;

    public TutorialTreningDialog() {
        //Empty public constructor
    }

    /**
     * Creates the dialog with an empty arguments bundle; nothing in this class reads arguments
     * back.
     */
    public static TutorialTreningDialog newInstance() {
        TutorialTreningDialog frag = new TutorialTreningDialog();
        Bundle args = new Bundle();

        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public String getScreenName() {
        return "TutorialTreningDialog";
    }

    @Nullable
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        getDialog().setOnKeyListener(
                new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {

                        // Returns true only for the release of the back key, which consumes it;
                        // Dialog handles cancelling on that release, so the back key cannot close
                        // this step. The key press itself (ACTION_DOWN) returns false and passes
                        // through.
                        return keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_UP;
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_trening_view, container, false);
        // The no-title feature is requested while the view is still being built, before the dialog
        // content is shown. The transparent window background leaves only the layout's own drawing
        // visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Binding must come before the shake animation, since ivArrowLeft stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_shake_left_to_right);
        ivArrowLeft.startAnimation(shake);
        return view;
    }

    @OnClick({R.id.rl_training_button})
    void onOpenCloseTraining() {

        // A second tap after the list is open does nothing, because nothing in this class hides
        // the list again.
        if (svTrainings.getVisibility() != View.VISIBLE) {
            // The list is made visible before its animation starts, so the slide has a visible
            // view to move.
            svTrainings.setVisibility(View.VISIBLE);
            Animation openAnimation = inFromLeftAnimation();
            openAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // When the slide starts, the slide sound plays and the shaking arrow is
                    // stopped and hidden.
                    SoundUtils.getInstance().playSound(R.raw.slide, rlOpenCloseTraining);
                    ivArrowLeft.clearAnimation();
                    ivArrowLeft.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // After the slide ends, the tab swaps its open icon for its close icon and its
                    // vertical label for close_training. The hint then moves to the upward arrow
                    // and the second tutorial message.
                    ivOpenTraining.setVisibility(View.GONE);
                    ivCloseTraining.setVisibility(View.VISIBLE);
                    vtOpenClose.setText(R.string.close_training);
                    new RelativeLayout.LayoutParams(ivArrowLeft.getLayoutParams());
                    ivArrowUp.setVisibility(View.VISIBLE);
                    ivArrowUp.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.arrow_training_bottom_to_up));
                    tvText.setText(R.string.tutorial_training_2);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            svTrainings.startAnimation(openAnimation);
        }
    }

    @OnClick({R.id.rl_training_types})
    public void goToNextStep() {
        // The sound and the press animation start before dismiss. The next tutorial dialog is then
        // shown only while getContext is still non-null.
        SoundUtils.getInstance().playSound(R.raw.goodchoose,rlOpenCloseTraining);
        WSAnimations.playOnClickAnimationImageVide(getContext(),rlTrTypes);
        dismiss();
        if (getContext() != null) {
            Utils.showTutorialTrainingPoenDialog(getContext());
        }
    }

    /**
     * Builds a slide that begins one parent width to the left and ends at the view's laid-out
     * position, with no vertical movement. For example, in a 1080 px wide parent the x offset goes
     * from -1080 to 0 over 500 ms. The AccelerateInterpolator makes it start slowly and finish
     * fast.
     */
    private Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, +0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }


    @OnClick(R.id.ivBack)
    void onBackClick() {
        // Opens DashboardActivity with the extra tutorialTrain set to true; this handler does not
        // dismiss the dialog itself.
        SoundUtils.getInstance().playSound(R.raw.back,ivBack);
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        intent.putExtra("tutorialTrain", true);
        startActivity(intent);

    }
}
