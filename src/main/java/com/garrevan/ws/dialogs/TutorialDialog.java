/*
 * Shows the first tutorial step as a dialog. It inflates the shared tutorial layout into an
 * untitled, transparent window, slides the layout in and shakes the arrow. ButterKnife fills the
 * image fields during onCreateView, and every key event is swallowed, so the back key cannot close
 * the dialog. Tapping the credit sign is the only action this class wires. It plays a nudge with a
 * button sound and, when the nudge ends, opens EarnCreditsActivity with a true "tutorial" extra.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.EarnCreditsActivity;
import com.garrevan.ws.sound.SoundUtils;

public class TutorialDialog extends BaseDialog {

    private static final String TUTORIAL = "TUTORIAL DIALOG";

    /**
     * ivCreditSign is both the click target for openCredits and the view that the nudge animator
     * moves.
     */
    @Bind(R.id.iv_credit_sign)
    ImageView ivCreditSign;

    @Bind(R.id.iv_transfer_buy_sign)
    ImageView ivTransferSign;

    @Bind(R.id.iv_squad_sign)
    ImageView ivSquadSign;

    @Bind(R.id.iv_train_sign)
    ImageView ivTrainSign;

    @Bind(R.id.iv_build_stadium)
    ImageView ivBuildStadion;

    @Bind(R.id.iv_arrow_tut)
    ImageView ivArrow;

    @Override
    public String getScreenName() {
        return TutorialDialog.class.getSimpleName();
    }

    /**
     * Attaches an empty argument bundle, and nothing is read back from it.
     */
    public static TutorialDialog newInstance() {
        TutorialDialog frag = new TutorialDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());

        // Returning true consumes every key event delivered to the dialog, not only back, so no
        // key can dismiss it.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // disable the back button
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tutorial_view,container,false);
        // A window feature must be requested before the dialog's content is set, so this runs
        // while the view is only inflated. The transparent background replaces the default dialog
        // frame, so only the layout's own drawing shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding must come before the animation calls below, because ivArrow stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        // The root is forced visible so the slide animation runs on a shown view, whatever
        // visibility the layout gives it.
        View root = view.findViewById(R.id.rl_dialog_global);
        root.setVisibility(View.VISIBLE);
        root.startAnimation(fadeInAnimation);
        ivArrow.startAnimation(shake);
        return view;
    }

    @OnClick(R.id.iv_credit_sign)
    public void openCredits(){
        ObjectAnimator animator = Utils.nudgeViews2(ivCreditSign);
        // The listener is attached before start() is called, so onAnimationStart fires for this
        // run.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The sound plays as the nudge begins, while the activity starts only in
                // onAnimationEnd, so the nudge finishes before the screen changes.
                SoundUtils.getInstance().playSound(R.raw.big_button,ivCreditSign);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent = new Intent(TutorialDialog.this.getContext(), EarnCreditsActivity.class);
                // Marks the launch with a boolean extra under the literal key "tutorial", which
                // the receiving side has to read under that same key.
                intent.putExtra("tutorial", true);
                TutorialDialog.this.startActivity(intent);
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
