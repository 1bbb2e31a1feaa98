/*
 * Shows one player's transfer details in a header panel: name, years, country with flag, height,
 * weight, leg, value, salary, quality, up to three positions, a special skill icon, a photo and a
 * watcher count. onCreateView inflates the layout and binds the views, so initViews, setHeader and
 * setWatcher work only after it has run. initViews fills text and images from one
 * PlayerTransferDetails, setHeader colours the header and details panels by a status code, and the
 * close button plays a nudge animation before sending a back press to the activity.
 */
package com.garrevan.ws.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.PlayerPositionView;
import com.garrevan.ws.classes.PlayerQualityView;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.squareup.picasso.Picasso;

/**
 * Handles clicks itself through onClick; only ibClose is registered, and only inside initViews.
 */
public class BidHeaderFragment extends Fragment implements View.OnClickListener{

    /**
     * Three position slots, filled in the order ppv0, ppv1, ppv2 by initViews.
     */
    @Bind(R.id.ppv0)
    PlayerPositionView ppv0;
    @Bind(R.id.ppv1)
    PlayerPositionView ppv1;
    @Bind(R.id.ppv2)
    PlayerPositionView ppv2;
    @Bind(R.id.ibClose)
    ImageButton ibClose;
    @Bind(R.id.ivProfilePhoto)
    ImageView ivMyPhoto;
    @Bind(R.id.ivIntStar)
    ImageView ivIntStar;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvYears)
    TextView tvYears;
    @Bind(R.id.ivFlag)
    ImageView ivFlag;
    @Bind(R.id.tvCountrie)
    TextView tvCountry;
    @Bind(R.id.pqvQuality)
    PlayerQualityView pqvQuality;
    @Bind(R.id.tvQuality)
    TextView tvQuality;
    @Bind(R.id.rlHeader)
    RelativeLayout rlHeader;
    @Bind(R.id.tvHeight)
    TextView tvHeight;
    @Bind(R.id.tvWeight)
    TextView tvWeight;
    @Bind(R.id.tvLeg)
    TextView tvLeg;
    @Bind(R.id.tvValue)
    TextView tvValue;
    @Bind(R.id.tvSalary)
    TextView tvSalary;
    @Bind(R.id.ivSpecSkills)
    ImageView ivSpecSkills;
    @Bind(R.id.rlDetails)
    RelativeLayout rlDetails;
    @Bind(R.id.tvWatchers)
    TextView tvWatchers;



    /**
     * Creates a fragment with no arguments; all data arrives later through initViews, setHeader
     * and setWatcher.
     */
    public static BidHeaderFragment getInstance() {
        BidHeaderFragment fragment = new BidHeaderFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bid_header, container, false);
        // Must run before any other method here, since every @Bind field is null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Expects non-null details whose country and position list are non-null: the country is
     * lowercased for the flag URL and the list size is read without a check.
     */
    public void initViews(PlayerTransferDetails transferDetails){
        tvName.setText(transferDetails.getName());
        tvYears.setText(transferDetails.getYears());
        tvCountry.setText(transferDetails.getCountry());
        tvHeight.setText(transferDetails.getHeight());
        tvWeight.setText(transferDetails.getWeight());
        tvLeg.setText(transferDetails.getLegFormatted());
        tvValue.setText(transferDetails.getValue());
        tvSalary.setText(transferDetails.getSalary());
        tvQuality.setText(transferDetails.getAverage());

        // Receives the int star value as well, which decides whether a star drawable replaces the
        // quality view.
        setQuality(transferDetails.getQuality(),transferDetails.getInt_star());

        // Falls through so that every available position slot is shown
        switch (transferDetails.getPlayer_positions().size()){
            // With three positions all slots are shown; with two, entry is at case 2 and ppv1 then
            // ppv0 are shown; with one, only ppv0. A size of 0 or above 3 matches no case, so no
            // slot is made visible here.
            case 3:
                ppv2.setVisibility(View.VISIBLE);
                ppv2.setText(transferDetails.getPlayer_positions().get(2).getTxt());
            case 2:
                ppv1.setVisibility(View.VISIBLE);
                ppv1.setText(transferDetails.getPlayer_positions().get(1).getTxt());
            case 1:
                ppv0.setVisibility(View.VISIBLE);
                ppv0.setText(transferDetails.getPlayer_positions().get(0).getTxt());
        }

        // Picasso loads the flag asynchronously from a URL built from the lowercased country
        // string.
        Picasso.with(getContext()).load(Utils.getFlagUrl(transferDetails.getCountry().toLowerCase())).into(ivFlag);

        // The close listener is attached here, not in onCreateView, so the button does nothing
        // until initViews has run.
        ibClose.setOnClickListener(this);

        // Zero means no special skill; INVISIBLE hides the icon but keeps its space in the layout.
        if(transferDetails.getSpecial_skill()==0){
            ivSpecSkills.setVisibility(View.INVISIBLE);
        }else{
            Picasso.with(getContext()).load(Utils.getSpecialSkillUrl(transferDetails.getSpecial_skill(), true)).into(ivSpecSkills);
        }

        // profile3 shows while loading and replaces a failed load; fit and centerCrop scale the
        // photo to the view's bounds.
        Picasso.with(getContext()).load(transferDetails.getPlayer_image()).placeholder(R.drawable.profile3).error(R.drawable.profile3).fit().centerCrop().into(ivMyPhoto);
    }

    /**
     * Picks either a star drawable or the quality view for the given quality.
     */
    private void setQuality(int quality, int isIntStar) {

        // Star branch only when isIntStar is positive and quality is above 5: quality 6 gives the
        // silver star, 7 or more gold, and the quality view is removed with GONE in both cases.
        if ((isIntStar > 0) && (quality > 5)){
            pqvQuality.setVisibility(View.GONE);
            if (quality == 6){
                ivIntStar.setBackgroundResource(R.drawable.star_silver);
            } else if (quality > 6){
                ivIntStar.setBackgroundResource(R.drawable.star_gold);
            }
        }else{
            // Otherwise quality is capped at 6 before reaching the quality view, so 9 with no star
            // shows as 6, while values of 6 or less pass unchanged.
            if(quality>6)
                quality=6;
            pqvQuality.setQuality(quality);
        }

    }

    /**
     * Colours the header and details panels by status code; any code not listed below leaves the
     * current colours as they are.
     */
    public void setHeader(int isQualified){
        switch(isQualified){
            // Codes 0 and 5 share the not-qualified colours.
            case 0:
            case 5:
                rlHeader.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_not_quailified));
                rlDetails.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_not_quailified_sub));
                break;
            case 1:
                rlHeader.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_quailified));
                rlDetails.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_quailified_sub));
                break;
            case 2:
                rlHeader.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_knockout));
                rlDetails.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_knockout_sub));
                break;
            case 3:
                rlHeader.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_lost));
                rlDetails.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_lost_sub));
                break;
            // Code 4 uses the qualified colours with header and details swapped relative to code
            // 1.
            case 4:
                rlHeader.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_quailified_sub));
                rlDetails.setBackgroundColor(WSApp.getInstance().getResources().getColor(R.color.transfers_bck_bid_quailified));
                break;

        }
    }

    /**
     * Only the close button is handled; any other id matches no case and has no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibClose:
                // Plays the nudge animation on the button with a grey colour; the back press waits
                // for the animation's end.
                ObjectAnimator animator = Utils.nudgeAndColorItUp(ibClose,"#c7c5c5");
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Locks on the anonymous listener object, not the fragment; getActivity is
                        // checked for null because the fragment may be detached by the time the
                        // animation ends.
                        synchronized (this){
                            if (getActivity() != null)
                                getActivity().onBackPressed();
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();

                break;
        }
    }

    /**
     * Writes the count as a decimal string; must be called after onCreateView has bound
     * tvWatchers.
     */
    public void setWatcher(long watcherNumber) {
        tvWatchers.setText(Long.toString(watcherNumber));
    }
}
