/*
 * Shows a tutorial popup that reveals a training result as stars and then points the user to the
 * stadium. getInstance stores the new quality and a display type in the arguments. onCreateView
 * reads them and hides the stars above one less than that quality through setQuality; two seconds
 * later it slides in a menu whose stadium button is highlighted. onResume then animates the final
 * star, or the single int star, into view after one second. Tapping the stadium opens
 * StadionActivity and tapping close opens DashboardActivity, each after a nudge animation and a
 * sound.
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
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.activities.StadionActivity;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

public class TutorialTrainingStarsDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Display types passed to getInstance: PLAYER uses the row of stars in llStars, and INT_STAR
     * hides that row and uses the single ivStarInt image instead.
     */
    public static final int PLAYER = 0;// type stars
    public static final int INT_STAR = 1;// type star
    /**
     * Argument keys; the values travel in the arguments Bundle rather than only in fields, so they
     * are available again when the fragment is recreated.
     */
    private static final String NEW_QUALITY = "newQuality";
    private static final String TYPE = "type";
    /**
     * Filled by the view binder in onCreateView; the click listener is attached to a separate
     * lookup of the same id, and onClick animates this field.
     */
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.dialog_menu)
    RelativeLayout rlTutorialDialogMenu;
    private ImageView ivStar1;
    private ImageView ivStar2;
    private ImageView ivStar3;
    private ImageView ivStar4;
    private ImageView ivStar5;
    private ImageView ivStar6;
    private ImageView ivStar7;
    private LinearLayout llStars;
    private ImageView ivStarInt;
    /**
     * Both are read from the arguments in onCreateView, which runs before onResume, so setQuality
     * and onResume can rely on them.
     */
    private int newQuality;
    private int type;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; callers use
     * getInstance so the arguments are set.
     */
    public TutorialTrainingStarsDialog() {
    }

    /**
     * newQuality is the star to reveal, for example 4 for the fourth star; nothing here checks its
     * range.
     */
    public static TutorialTrainingStarsDialog getInstance(int newQuality, int type) {
        Bundle args = new Bundle();
        args.putInt(NEW_QUALITY, newQuality);
        args.putInt(TYPE, type);
        TutorialTrainingStarsDialog confirmDialog = new TutorialTrainingStarsDialog();
        confirmDialog.setArguments(args);
        return confirmDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.InitialDialogAnimation);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key's release consumes that event, so it is not
                // passed on to the dialog's default back handling and back does not close the
                // tutorial; the press itself returns false.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            }
        });
    }


    @Override
    public String getScreenName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tutorial_player_training_stars, container, false);
        // The title feature has to be requested before the dialog content is set, which
        // DialogFragment does only after onCreateView returns; the transparent background leaves
        // only the layout's own drawing visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this, view);
        View ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);

        View root = view.findViewById(R.id.root);
        // getArguments is set only through getInstance; a missing key reads as 0, so newQuality 0
        // gives qualityIndex -1, which takes the default branches of setQuality and onResume.
        newQuality = getArguments().getInt(NEW_QUALITY);
        type = getArguments().getInt(TYPE);

        int qualityIndex = newQuality - 1;

        ivStar1 = (ImageView) view.findViewById(R.id.ivStar1);
        ivStar2 = (ImageView) view.findViewById(R.id.ivStar2);
        ivStar3 = (ImageView) view.findViewById(R.id.ivStar3);
        ivStar4 = (ImageView) view.findViewById(R.id.ivStar4);
        ivStar5 = (ImageView) view.findViewById(R.id.ivStar5);
        ivStar6 = (ImageView) view.findViewById(R.id.ivStar6);
        ivStar7 = (ImageView) view.findViewById(R.id.ivStar7);
        llStars = (LinearLayout) view.findViewById(R.id.llStars);
        ivStarInt = (ImageView) view.findViewById(R.id.ivStarInt);
        // The row starts one star below newQuality. For PLAYER, onResume then animates the star
        // for newQuality.
        setQuality(qualityIndex);
        // Stores this tutorial flag in preferences each time the view is built, including after
        // recreation.
        WSPref.GENERAL.setLoadTutorialTrain(true);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        root.setVisibility(View.VISIBLE);
        root.startAnimation(fadeInAnimation);
        // After 2000 ms the menu slides in, the billing arrow is hidden, the stadium arrow is
        // shown and shaken, the signs are made fully opaque and all four circles appear; the
        // stadium click handler is attached only at this point.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout menuLayout = rlTutorialDialogMenu;
                rlTutorialDialogMenu.setVisibility(View.VISIBLE);
                menuLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_right));

                //Circles
                ImageView creditCircle = (ImageView) menuLayout.findViewById(R.id.iv_credit_sign_circle);
                ImageView transferCircle = (ImageView) menuLayout.findViewById(R.id.iv_buy_player_sign_circle);
                ImageView squadCircle = (ImageView) menuLayout.findViewById(R.id.iv_squad_sign_circle);
                ImageView trainingCircle = (ImageView) menuLayout.findViewById(R.id.iv_training_sign_circle);
                final ImageView ivStadion = (ImageView) menuLayout.findViewById(R.id.iv_build_stadium);
                //Arrows
                ImageView billingArrow = (ImageView) menuLayout.findViewById(R.id.iv_arrow_tut);
                billingArrow.setVisibility(View.INVISIBLE);
                final ImageView ivArrowStadion = (ImageView) menuLayout.findViewById(R.id.iv_arrow_tut5);
                ivArrowStadion.setVisibility(View.VISIBLE);

                //Signs
                ImageView creditSign = (ImageView) menuLayout.findViewById(R.id.iv_credit_sign);
                ImageView transferSign = (ImageView) menuLayout.findViewById(R.id.iv_transfer_buy_sign);
                ImageView squadSign = (ImageView) menuLayout.findViewById(R.id.iv_squad_sign);
                ImageView trainSign = (ImageView) menuLayout.findViewById(R.id.iv_train_sign);

                //Alphas
                transferSign.setAlpha(1f);
                squadSign.setAlpha(1f);
                trainSign.setAlpha(1f);

                ivArrowStadion.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                ivStadion.setAlpha(1f);
                ivStadion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity starts from onAnimationEnd, so the nudge finishes first;
                        // the sound starts together with it, and StadionActivity receives the
                        // "tutorial" extra as true.
                        final ObjectAnimator anim = Utils.nudgeViews2(ivStadion);
                        anim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                SoundUtils.getInstance().playSound(R.raw.big_button, ivStadion);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                Intent intent = new Intent(getContext(), StadionActivity.class);
                                intent.putExtra("tutorial", true);
                                startActivity(intent);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        anim.start();
                    }
                });

                creditCircle.setVisibility(View.VISIBLE);
                transferCircle.setVisibility(View.VISIBLE);
                squadCircle.setVisibility(View.VISIBLE);
                trainingCircle.setVisibility(View.VISIBLE);
            }
        }, 2000);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every resume, so coming back to this dialog replays the reveal. For
        // PLAYER, newQuality 2 to 5 picks the matching star, and any other value, including 1 or
        // 7, animates ivStar6.
        if (type == PLAYER) {
            switch (newQuality) {
                case 2:
                    showLastStar(ivStar2);
                    break;
                case 3:
                    showLastStar(ivStar3);
                    break;
                case 4:
                    showLastStar(ivStar4);
                    break;
                case 5:
                    showLastStar(ivStar5);
                    break;
                default:
                    showLastStar(ivStar6);
                    break;
            }
        } else {
            // Every type other than PLAYER lands here: quality 6 uses the silver image and any
            // other value the plain star image, then the same delayed reveal runs.
            switch (newQuality) {
                case 6:
                    ivStarInt.setImageResource(R.drawable.star_int_silver);
                    break;
                default:
                    ivStarInt.setImageResource(R.drawable.star_int_star);
                    break;
            }
            showLastStar(ivStarInt);
        }
    }

    /**
     * For INT_STAR the quality is ignored. Otherwise it is the number of stars kept before the
     * reveal: newQuality 3 gives quality 2, which hides stars 3 to 7 and leaves ivStar3 for
     * onResume to show. Cases 4 and 5 also set the lower stars from ivStar4 visible. Quality 6 or
     * more, 0 and negatives take the default, which keeps stars 4 to 6 visible and hides star 7.
     */
    public void setQuality(int quality) {
        if (type == INT_STAR) {
            llStars.setVisibility(View.GONE);
            ivStarInt.setVisibility(View.VISIBLE);
        } else {
            switch (quality) {
                case 1:
                    ivStar2.setVisibility(View.GONE);
                    ivStar3.setVisibility(View.GONE);
                    ivStar4.setVisibility(View.GONE);
                    ivStar5.setVisibility(View.GONE);
                    ivStar6.setVisibility(View.GONE);
                    ivStar7.setVisibility(View.GONE);
                    break;
                case 2:
                    ivStar3.setVisibility(View.GONE);
                    ivStar4.setVisibility(View.GONE);
                    ivStar5.setVisibility(View.GONE);
                    ivStar6.setVisibility(View.GONE);
                    ivStar7.setVisibility(View.GONE);
                    break;
                case 3:
                    ivStar4.setVisibility(View.GONE);
                    ivStar5.setVisibility(View.GONE);
                    ivStar6.setVisibility(View.GONE);
                    ivStar7.setVisibility(View.GONE);
                    break;
                case 4:
                    ivStar4.setVisibility(View.VISIBLE);
                    ivStar5.setVisibility(View.GONE);
                    ivStar6.setVisibility(View.GONE);
                    ivStar7.setVisibility(View.GONE);
                    break;
                case 5:
                    ivStar4.setVisibility(View.VISIBLE);
                    ivStar5.setVisibility(View.VISIBLE);
                    ivStar6.setVisibility(View.GONE);
                    ivStar7.setVisibility(View.GONE);
                    break;
                default:
                    ivStar4.setVisibility(View.VISIBLE);
                    ivStar5.setVisibility(View.VISIBLE);
                    ivStar6.setVisibility(View.VISIBLE);
                    ivStar7.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void showLastStar(final View view) {
        // Passing false lets each animation keep its own interpolator instead of a shared one; the
        // timing of both scale animations inside the set comes from their own resource
        // definitions.
        final AnimationSet animationSet = new AnimationSet(false);
        final Animation scaleUp = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_up);
        final Animation scaleDown = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_down);
        // fillAfter keeps the final scale once each animation ends instead of snapping the star
        // back to its normal size.
        scaleUp.setFillAfter(true);
        scaleDown.setFillAfter(true);
        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(scaleDown);
        // After 1000 ms the star, which may still be hidden by setQuality, is made visible and the
        // set starts on it.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(animationSet);
            }
        }, 1000);

    }

    @Override
    public void onClick(View v) {
        // Only the close button is routed here; the stadium button has its own listener, set in
        // onCreateView.
        switch (v.getId()) {
            case R.id.ivClose:
                // The hex colour goes to the nudge helper. The back sound plays as the animation
                // starts, and DashboardActivity opens with "tutorialStadium" set to true only when
                // it ends.
                final ObjectAnimator anim = Utils.nudgeAndColorItUp(ivClose, "#c7c5c5");
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.back, getContext());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Intent intent = new Intent(getContext(), DashboardActivity.class);
                        intent.putExtra("tutorialStadium", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                anim.start();
                break;
            default:
                break;
        }
    }
}
