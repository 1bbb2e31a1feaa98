/*
 * Shows the tutorial step that points the user to the squad screen while carrying a player along.
 * newInstance stores the PlayerTransferDetails in the arguments. onCreateView binds the shared
 * tutorial layout, dims it, reveals the credit and transfer circles, moves the shake from the
 * first arrow to the third, and reads the player back. Tapping the squad sign plays a nudge with
 * sound, and when the nudge ends it starts SquadTutorialActivity with the player as an extra. The
 * openingSquad flag keeps only one nudge-and-launch in flight, and every key is swallowed so back
 * cannot close the dialog.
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
import com.garrevan.ws.activities.SquadTutorialActivity;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.sound.SoundUtils;

public class TutorialRedirectToSquadDialog extends BaseDialog {

    /**
     * The argument key and the intent extra key share this value, so the player goes in and comes
     * out under the same name.
     */
    private static final String PLAYER = "PLAYER";
    private static final String TUTORIAL = "TUTORIAL DIALOG";

    @Bind(R.id.iv_credit_sign_circle)
    ImageView ivCreditSign;

    @Bind(R.id.iv_buy_player_sign_circle)
    ImageView ivTransferSign;

    @Bind(R.id.iv_squad_sign)
    ImageView ivSquadSign;

    @Bind(R.id.iv_train_sign)
    ImageView ivTrainSign;

    @Bind(R.id.iv_build_stadium)
    ImageView ivBuildStadion;

    @Bind(R.id.iv_arrow_tut)
    ImageView ivArrow;

    @Bind(R.id.iv_transfer_buy_sign)
    ImageView ivTransferBuySign;

    @Bind(R.id.iv_arrow_tut3)
    ImageView ivArrow3;

    @Bind(R.id.rl_dialog_view)
    RelativeLayout rlDialogView;

    /**
     * Set in onCreateView from the arguments. It stays null if the arguments are absent, and
     * openSquad then forwards that null.
     */
    private PlayerTransferDetails player;

    /**
     * True from the first accepted tap until the nudge ends. It stops a second tap from stacking
     * another sound and another activity launch.
     */
    private boolean openingSquad;

    @Override
    public String getScreenName() {
        return TutorialRedirectToSquadDialog.class.getSimpleName();
    }

    public static TutorialRedirectToSquadDialog newInstance(PlayerTransferDetails player) {
        TutorialRedirectToSquadDialog frag = new TutorialRedirectToSquadDialog();
        Bundle args = new Bundle();
        // The player is kept in the arguments, so it is available again when the fragment is
        // recreated from saved state.
        args.putParcelable(PLAYER, player);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());

        // Consuming every key, not only back, leaves a tap on the squad sign as the way forward.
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
        View view = inflater.inflate(R.layout.dialog_tutorial_view, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ButterKnife.bind(this, view);
        // Applies the transparent_black_percent_70 color to rlDialogView, layered over the window
        // that was made transparent above.
        rlDialogView.setBackgroundColor(view.getResources().getColor(R.color.transparent_black_percent_70));
        final Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        View root = view.findViewById(R.id.rl_dialog_global);
        root.setVisibility(View.VISIBLE);
        root.startAnimation(fadeInAnimation);

        // Adjusts the shared layout for this step. The squad and transfer-buy signs get full
        // opacity, the credit and transfer circles appear, the first arrow is hidden, and only the
        // third arrow shakes.
        ivSquadSign.setAlpha(1f);
        ivCreditSign.setVisibility(View.VISIBLE);
        ivTransferSign.setVisibility(View.VISIBLE);
        ivArrow.setVisibility(View.INVISIBLE);
        ivArrow3.setVisibility(View.VISIBLE);
        ivArrow3.startAnimation(shake);
        ivTransferBuySign.setAlpha(1f);

        // The player is read here, before the view is returned, so it is set before any tap can
        // reach openSquad.
        Bundle args = getArguments();

        if (args != null) {
            player = args.getParcelable(PLAYER);
        }
        return view;
    }

    @OnClick(R.id.iv_squad_sign)
    public void openSquad() {
        // Returns early while a nudge is running, so repeated taps during the animation produce no
        // second sound or launch.
        if (openingSquad) {
            return;
        }
        openingSquad = true;
        ObjectAnimator animator = Utils.nudgeViews2(ivSquadSign);
        // The listener is attached before start() is called, so onAnimationStart and
        // onAnimationEnd both fire for this run.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.big_button, ivSquadSign);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before the activity starts, so the squad sign responds again
                // if the user returns to this dialog.
                openingSquad = false;
                Intent intent = new Intent(TutorialRedirectToSquadDialog.this.getContext(), SquadTutorialActivity.class);
                // The player goes into the intent under the same PLAYER key that was used for the
                // arguments.
                intent.putExtra(PLAYER, player);
                TutorialRedirectToSquadDialog.this.startActivity(intent);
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
