/*
 * Shows how a rating went up by one step, either as a row of stars or as one special star, and
 * pops the new star into view. getInstance stores the new quality and a display mode in the
 * fragment arguments. onCreateView reads them into fields, draws the previous quality through
 * setQuality and fades the layout in. onResume then schedules the pop-in animation of the earned
 * star one second later. The close button plays a click and dismisses; cancelling plays a back
 * sound.
 */
package com.garrevan.ws.dialogs;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.sound.SoundUtils;

public class PlayerQualityUpdateDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the quality reached after the upgrade.
     */
    private static final String NEW_QUALITY = "newQuality";
    private static final String TYPE = "type";

    /**
     * Values for the type argument: PLAYER uses the row of small stars, and INT_STAR uses the
     * single ivStarInt image.
     */
    public static final int PLAYER = 0;
    public static final int INT_STAR = 1;

    private ImageView ivStar1;
    private ImageView ivStar2;
    private ImageView ivStar3;
    private ImageView ivStar4;
    private ImageView ivStar5;
    private ImageView ivStar6;
    private ImageView ivStar7;
    private ImageView ivStarInt;
    private LinearLayout llStars;
    /**
     * Copied from the arguments in onCreateView and read again by onResume and setQuality, so both
     * must run after onCreateView.
     */
    private int newQuality;
    private int type;

    /**
     * Values go through setArguments rather than a constructor, so the fragment manager can
     * restore them if it recreates the fragment.
     */
    public static PlayerQualityUpdateDialog getInstance(int newQuality, int type) {
        Bundle args = new Bundle();
        args.putInt(NEW_QUALITY, newQuality);
        args.putInt(TYPE, type);
        PlayerQualityUpdateDialog confirmDialog = new PlayerQualityUpdateDialog();
        confirmDialog.setArguments(args);
        return confirmDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists only once the dialog is created, so sizing and styling happen here
        // rather than in onCreateView.
        getDialog().getWindow().setWindowAnimations(R.style.InitialDialogAnimation);
        getDialog().getWindow().setLayout(Utils.dp2px(500, getContext()),
                Utils.dp2px(260, getContext()));
        // A ColorDrawable of colour 0 is fully transparent, so only the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        // FLAG_DIM_BEHIND is kept but the dim amount is zero, so the screen behind is not
        // darkened.
        windowParams.dimAmount = 0.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_player_quality_update, container, false);

        View ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);
        View root = view.findViewById(R.id.root);

        // type must be set before setQuality is called below, because setQuality branches on the
        // field.
        newQuality = getArguments().getInt(NEW_QUALITY);
        type = getArguments().getInt(TYPE);
        // For example, newQuality 3 gives oldQuality 2, so setQuality hides ivStar3 to ivStar7,
        // and onResume later reveals ivStar3.
        int oldQuality = newQuality - 1;

        ivStar1 = (ImageView) view.findViewById(R.id.ivStar1);
        ivStar2 = (ImageView) view.findViewById(R.id.ivStar2);
        ivStar3 = (ImageView) view.findViewById(R.id.ivStar3);
        ivStar4 = (ImageView) view.findViewById(R.id.ivStar4);
        ivStar5 = (ImageView) view.findViewById(R.id.ivStar5);
        ivStar6 = (ImageView) view.findViewById(R.id.ivStar6);
        ivStar7 = (ImageView) view.findViewById(R.id.ivStar7);
        llStars = (LinearLayout) view.findViewById(R.id.llStars);
        ivStarInt = (ImageView) view.findViewById(R.id.ivStarInt);

        // show the previous quality first; the new star is animated in onResume
        setQuality(oldQuality);

        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        root.setVisibility(View.VISIBLE);
        root.startAnimation(fadeInAnimation);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each case reveals the star at index newQuality. Any value outside 2 to 5, such as 6,
        // reveals ivStar6.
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
            switch (newQuality) {
                case 6:
                    // Quality 6 gets the silver image; every other quality uses the plain star
                    // image.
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
     * In INT_STAR mode the quality is ignored: the star row is hidden and the single star is
     * shown. In PLAYER mode it hides every star above the given count.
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
                // Covers 6 and above and also zero or negative values: stars 4 to 6 visible and 7
                // hidden. With newQuality 6, old quality 5 hides ivStar6, and onResume then
                // reveals it.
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
        // false means each child animation keeps its own interpolator instead of sharing one from
        // the set. Both children start together, so any sequencing comes from the offsets in the
        // animation resources.
        final AnimationSet animationSet = new AnimationSet(false);

        Animation scaleUp = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_up);
        Animation scaleDown = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_down);

        // Fill-after keeps the star at the final scale of each animation instead of snapping back
        // when it ends.
        scaleUp.setFillAfter(true);
        scaleDown.setFillAfter(true);

        animationSet.addAnimation(scaleUp);
        animationSet.addAnimation(scaleDown);

        // The one-second delay lets the dialog's fade-in play before the star appears. The view is
        // only made visible when the runnable runs.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                view.startAnimation(animationSet);
            }
        }, 1000L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // The click sound is played before dismiss() while getContext() still returns the
                // host.
                SoundUtils.getInstance().playSound(R.raw.click, getContext());
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs on back press or an outside touch, which bypasses onClick, so a different sound
        // marks that exit.
        SoundUtils.getInstance().playSound(R.raw.back, getContext());
    }
}
