/*
 * Shows an opponent's stadium image, which scrolls horizontally, inside a dialog. newInstance
 * stores the image URL in the arguments, and onCreateView binds the views, reads that URL and
 * starts loading. While Picasso fetches the image into ivStadionBackground, a loader is shown. On
 * success the loader gives way to the scroll view and info area, and a delayed two-stage scroll
 * animation pans across the image. On failure a retry panel appears, and its button hides the
 * panel and repeats the load.
 */
package com.garrevan.ws.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.adapters.StadionPartsAdapter;
import com.garrevan.ws.classes.SpaceItemDecoration;
import com.garrevan.ws.classes.TouchImageView;
import com.garrevan.ws.models.stadionmodels.StadionBuildPermisions;
import com.garrevan.ws.models.stadionmodels.StadionCurrentLevels;
import com.garrevan.ws.models.stadionmodels.StadionPart;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.viewutils.StadionPartManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * Dialog showing the opponent's stadium image.
 * Use the {@link OpponentStadiumFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OpponentStadiumFragment extends DialogFragment {
    private final static boolean SHOW_PARTS = true;
    private final static boolean HIDE_PARTS = false;
    private final static boolean SHOW_BUILD_PROGRESS = true;
    private final static boolean HIDE_BUILD_PROGRESS = false;
    private final static int BUILD_NOW_PRICE = 1;
    private FragmentTransaction ft;
    private DisplayMetrics metrics;
    private StadionPartsAdapter stadionPartsAdapter;
    private ArrayList<StadionPart> parts;
    private StadionBuildPermisions currentPermisions;
    private StadionCurrentLevels currentPartsLevel;
    private String stadionImage;
    private int maxLevel, minLevel;
    private int mDisplayHours;
    private int mDisplayMinutes;
    private int mDisplaySeconds;
    private int mDisplayDays;
    private CountDownTimer timer;
    private MatchManager matchManager;
    private LinearLayoutManager layoutManager;
    private SpaceItemDecoration rvSpaceDecorator;
    private StadionPartManager stadionPartManager;
    private String imageUrl;
    private boolean isClickActive = false;

    @Bind(R.id.iv_stadion_background)
    TouchImageView ivStadionBackground;
    @Bind(R.id.scroll_view_bck)
    HorizontalScrollView bckImageScrollVeiw;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoader;

    @Bind(R.id.rvStadionInfoArea)
    PercentRelativeLayout rvStadionInfoArea;

    @Bind(R.id.rlBuildNowConfirDialog)
    RelativeLayout rlBuildNowConfirDialog;

    @Bind(R.id.ivCloseConfirmDialog)
    ImageView ivCloseConfirmDialog;

    @Bind(R.id.rlConfirmFastBuild)
    RelativeLayout rlConfirmFastBuild;

    @Bind(R.id.loaderConfirmFastBuild)
    GifImageView loaderConfirmFastBuild;

    @Bind(R.id.tvDoyouWantToFinish)
    TextView tvtvDoyouWantToFinish;

    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;

    PercentRelativeLayout rlStadionParts;

    @Bind(R.id.tvRetry)
    TextView tvRetry;

    /**
     * Argument key shared by newInstance, which writes the URL, and onCreateView, which reads it
     * back.
     */
    public static final String IMAGE_URL = "image_url";

    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OpponentStadiumFragment.
     */
    public static OpponentStadiumFragment newInstance(String imageUrl) {
        // The URL travels in the arguments bundle, so it is still there when the framework
        // recreates the fragment through the empty constructor and restores its arguments.
        OpponentStadiumFragment fragment = new OpponentStadiumFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public OpponentStadiumFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.opponent_stadium_fragment, container, false);
        // When Utils.checkVersions returns true, the method returns null instead of the inflated
        // layout. Nothing is bound, no URL is read and no load starts.
        if (Utils.checkVersions(this, getClass())) {
            rootView = null;
        } else {
            // Binding must come before any use of the @Bind fields, and getStadionDataAPI and
            // everything after it use them.
            ButterKnife.bind(this, rootView);
            imageUrl = getArguments().getString(IMAGE_URL);
            metrics = new DisplayMetrics();
            // Fills metrics with the size of the hosting activity's default display. This needs
            // the fragment to be attached, because getActivity is used.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            rvSpaceDecorator = new SpaceItemDecoration(getActivity(), R.dimen.divider, true, true);
            getStadionDataAPI();
            // Reported once per created view with the key "stadion", and only on the branch that
            // actually loads the image.
            RateManager.INSTANCE.updateRating("stadion");
        }
        return rootView;
    }

    private void getStadionDataAPI() {
        // Shows the loader and starts the image load; no other request is made here.
        rlLoader.setVisibility(View.VISIBLE);
        loadStadiumBackgroundImage();
    }

    /**
     * Each call, including every retry, shows the loader first and then starts a fresh Picasso
     * request for imageUrl. One of onSuccess or onError hides the loader again.
     */
    private void loadStadiumBackgroundImage() {
        showInitialLoader();
        ivStadionBackground.setMaxZoom(2);
        // Uses the activity's base context, so the fragment must be attached whenever a load or
        // retry starts. Picasso delivers the callback on the main thread after it has set the
        // image or failed.
        Picasso.with(getActivity().getBaseContext())
                .load(imageUrl)
                .into(ivStadionBackground, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Runs after Picasso has set the bitmap, so the zoom reset and the
                        // CENTER_INSIDE scale type apply to the new image. The loader is then
                        // swapped for the scroll view and info area before the pan starts.
                        ivStadionBackground.resetZoom();
                        ivStadionBackground.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        hideInitialLoader();
                        bckImageScrollVeiw.setVisibility(View.VISIBLE);
                        rvStadionInfoArea.setVisibility(View.VISIBLE);
                        // Started last, so the scroll view is already visible when the delayed
                        // runnable reads its width.
                        makeScrollAnimationOnStadionImage();

                    }

                    @Override
                    public void onError() {
                        // The retry panel replaces the loader. The click listener is set again on
                        // each failure and replaces the previous one, so a tap on tvRetry starts
                        // one reload.
                        hideInitialLoader();
                        rlTimeoutRetry.setVisibility(View.VISIBLE);
                        tvRetry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hiding the panel before reloading keeps it from overlapping the
                                // loader that loadStadiumBackgroundImage shows again.
                                rlTimeoutRetry.setVisibility(View.GONE);
                                loadStadiumBackgroundImage();
                            }
                        });
                    }
                });
    }

    // Scrolls the background image to the end and then back to a quarter of its width.
    private void makeScrollAnimationOnStadionImage() {
        // The Handler is created on the thread running this callback, the main thread here, so
        // both runnables and both animators run there. For a scroll view 1080 px wide: after 500
        // ms, scrollX animates to 1080 over 2000 ms; 30 ms after that ends, it animates to 1080 /
        // 4 = 270 over 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The end value is the scroll view's own width, read when the runnable runs.
                // ObjectAnimator animates it by calling setScrollX through the "scrollX" property
                // name.
                ObjectAnimator animatorFowardScroll = ObjectAnimator.ofInt(bckImageScrollVeiw, "scrollX", bckImageScrollVeiw.getWidth());
                animatorFowardScroll.setDuration(2000);
                animatorFowardScroll.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The back scroll is chained here, so it starts only after the forward
                        // animation ends. That also happens when the forward animation is
                        // cancelled, because Animator calls onAnimationEnd after
                        // onAnimationCancel.
                        Handler backHandler = new Handler();
                        backHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Ends at a quarter of the scroll view's width, so the image rests
                                // partly scrolled rather than at its left edge.
                                ObjectAnimator animatorBackScroll = ObjectAnimator.ofInt(bckImageScrollVeiw, "scrollX", bckImageScrollVeiw.getWidth() / 4);
                                animatorBackScroll.setDuration(2000);
                                animatorBackScroll.start();
                            }
                        }, 30);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorFowardScroll.start();
            }
        }, 500);

    }

    private void showInitialLoader() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    private void hideInitialLoader() {
        rlLoader.setVisibility(View.GONE);
    }

    /**
     * showConfirmLoader and hideConfirmLoader swap the same two views, and each call leaves
     * exactly one of them visible: the loading animation or the confirm area.
     */
    private void showConfirmLoader() {
        loaderConfirmFastBuild.setVisibility(View.VISIBLE);
        rlConfirmFastBuild.setVisibility(View.GONE);
    }

    private void hideConfirmLoader() {
        loaderConfirmFastBuild.setVisibility(View.GONE);
        rlConfirmFastBuild.setVisibility(View.VISIBLE);
    }

    /**
     * Slides a view in from one full parent width to the right back to its own position over 500
     * ms, speeding up as it goes; both vertical offsets stay at 0.
     */
    private Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Mirror of inFromRightAnimation: moves from the view's own position to one parent width to
     * the right, with the same 500 ms accelerating timing.
     */
    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }


    /**
     * Callback type for a host to receive a Uri from this fragment; mListener is declared with
     * this type.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
