/*
 * Shows the tutorial step that points the user to the training screen. It inflates the shared
 * tutorial layout into an untitled, transparent window and dims it. It brings the squad,
 * transfer-buy and training signs to full opacity, shows the squad, credit and transfer circles,
 * and moves the shake to the fourth arrow. A tap on the train sign plays a nudge with sound, and
 * when the nudge ends it starts TrainingTutorialActivity with a true "tutorial" extra. ButterKnife
 * must bind the fields in onCreateView before any of them is touched, and every key event is
 * swallowed so back cannot close the dialog.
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
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.TrainingTutorialActivity;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.sound.SoundUtils;

public class TutorialTrainingDialog extends BaseDialog {

    private static final String PLAYER = "PLAYER";
    private static final String TUTORIAL = "TUTORIAL DIALOG";

    @Bind(R.id.iv_credit_sign_circle)
    ImageView ivCreditSign;

    @Bind(R.id.iv_buy_player_sign_circle)
    ImageView ivTransferSign;

    @Bind(R.id.iv_squad_sign)
    ImageView ivSquadSign;

    @Bind(R.id.iv_squad_sign_circle)
    ImageView ivSquadSignCircle;

    @Bind(R.id.iv_train_sign)
    ImageView ivTrainSign;

    @Bind(R.id.iv_build_stadium)
    ImageView ivBuildStadion;

    @Bind(R.id.iv_arrow_tut)
    ImageView ivArrow;

    @Bind(R.id.iv_arrow_tut4)
    ImageView ivArrow4;

    @Bind(R.id.iv_transfer_buy_sign)
    ImageView ivTransferBuy;

    @Bind(R.id.rl_dialog_view)
    RelativeLayout rlDialogView;

    private PlayerTransferDetails player;

    @Override
    public String getScreenName() {
        return TutorialTrainingDialog.class.getSimpleName();
    }

    /**
     * Attaches an empty argument bundle that nothing reads back. Unlike the squad step, no player
     * is passed in.
     */
    public static TutorialTrainingDialog newInstance() {
        TutorialTrainingDialog frag = new TutorialTrainingDialog();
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

        // Returning true swallows every key, not only back, so the train sign is the way forward.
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
        // All three tutorial dialogs inflate this same layout. They differ only in which views
        // onCreateView reveals, makes opaque or animates.
        View view = inflater.inflate(R.layout.dialog_tutorial_view, container, false);
        // The window feature must be requested before the dialog's content is set, so it sits here
        // ahead of binding.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Every field used below is null until this call, and an id missing from the layout fails
        // here rather than later.
        ButterKnife.bind(this, view);
        rlDialogView.setBackgroundColor(view.getResources().getColor(R.color.transparent_black_percent_70));
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        View root = view.findViewById(R.id.rl_dialog_global);
        root.setVisibility(View.VISIBLE);
        root.startAnimation(fadeInAnimation);

        // Alpha 1 makes these signs fully opaque whatever alpha the layout gives them, and the
        // squad, credit and transfer circles are shown beside them.
        ivSquadSign.setAlpha(1f);
        ivSquadSignCircle.setVisibility(View.VISIBLE);
        ivCreditSign.setVisibility(View.VISIBLE);
        ivTransferSign.setVisibility(View.VISIBLE);
        ivTransferBuy.setAlpha(1f);
        ivTrainSign.setAlpha(1f);
        // The first arrow is hidden and the shake starts on ivArrow4 instead, so only this step's
        // arrow moves.
        ivArrow.setVisibility(View.INVISIBLE);
        ivArrow4.setVisibility(View.VISIBLE);
        ivArrow4.startAnimation(shake);

        return view;
    }

    @OnClick(R.id.iv_train_sign)
    public void openTraining() {
        ObjectAnimator animator = Utils.nudgeViews2(ivTrainSign);
        // The listener is attached before start() is called, so the start callback with the sound
        // fires for this run.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.big_button, ivTrainSign);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The launch waits for the end of the nudge, so the sign finishes moving before
                // the training screen opens.
                Intent intent = new Intent(TutorialTrainingDialog.this.getContext(), TrainingTutorialActivity.class);
                // A boolean extra under the literal key "tutorial", which the receiving activity
                // has to read under that exact key.
                intent.putExtra("tutorial", true);
                TutorialTrainingDialog.this.startActivity(intent);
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
