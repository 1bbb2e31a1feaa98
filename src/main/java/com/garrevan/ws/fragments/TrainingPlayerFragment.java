/*
 * Shows one training player's name, flag, age, quality or star, up to three positions, energy and
 * moral circles and health, and lets the user spend boosters on energy, moral or health.
 * onCreateView must run first: it binds the views and reads the user id and api key. setPlayer
 * then fills the views and attaches the click listeners. A click opens a PlayerStatsPopup whose
 * callback passes the spent booster count to an update method. That method sends an API request
 * and, on success, changes the shared player object and redraws the matching view, with the
 * optional Loader showing progress meanwhile.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.Loader;
import com.garrevan.ws.classes.PlayerPositionView;
import com.garrevan.ws.classes.PlayerQualityView;
import com.garrevan.ws.classes.PlayerStatsPopup;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.models.treining.TrainingOpsResponse;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TrainingPlayerFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tvName) TextView tvName;
    @Bind(R.id.ivFlag) ImageView ivFlag;
    @Bind(R.id.tvYears) TextView tvYears;
    @Bind(R.id.pqvQuality) PlayerQualityView pqvQuality;
    @Bind(R.id.tvQuality) TextView tvQuality;

    @Bind(R.id.ppv0) PlayerPositionView ppv0;
    @Bind(R.id.ppv1) PlayerPositionView ppv1;
    @Bind(R.id.ppv2) PlayerPositionView ppv2;

    @Bind(R.id.cpvEnergy) CircleProgressView cpvEnergy;
    @Bind(R.id.cpvMoral) CircleProgressView cpvMoral;
    @Bind(R.id.llPpv0) View llPpv0;
    @Bind(R.id.llPpv1) View llPpv1;
    @Bind(R.id.llPpv2) View llPpv2;
    @Bind(R.id.ivIntStar) ImageView ivIntStar;

    @Bind(R.id.ivHealth) ImageView ivHealth;
    @Bind(R.id.ivHealthRed) ImageView ivHealthRed;
    @Bind(R.id.rlHealth) ViewGroup rlHealth;

    @Bind(R.id.ivProfilePhoto) ImageView ivMyPhoto;

    /**
     * Set by setPlayer and changed in place by the update callbacks. setAverage, setHealth and
     * onClick read it with no null check, so setPlayer must come first.
     */
    private PlayerTraining player;
    /**
     * Optional. Every use checks for null, so requests still run without a progress display.
     */
    private Loader loader;
    /**
     * Kept so the next setHealth call can remove the listener added by the previous one.
     */
    private View.OnLayoutChangeListener healthLayoutListener;
    /**
     * Read once in onCreateView and sent with every update request.
     */
    private String userId, apiKey;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training_player, container, false);
        ButterKnife.bind(this, view);
        // Both values come from the GENERAL preference store under fixed keys.
        userId = WSPref.GENERAL.getPref().getString("user_id");
        apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        return view;
    }

    /**
     * May be called at any time. Passing null simply turns off the progress display for later
     * requests.
     */
    public void setLoader(Loader loader)
    {
        this.loader = loader;
    }

    /**
     * Needs the views bound by onCreateView. It also reads getCountry, getPlayerPositions and
     * getInfo without null checks, so those must be present on the player.
     */
    public void setPlayer(final PlayerTraining player) {
        this.player = player;
        tvName.setText(player.getFirstName() + " " + player.getLastName());
        // The flag URL is built from the lower-cased country value.
        Picasso.with(getContext()).load(Utils.getFlagUrl(player.getCountry().toLowerCase())).into(ivFlag);
        // The same drawable serves as placeholder and error image. fit and centerCrop scale the
        // photo to the view's measured size.
        Picasso.with(getContext()).load(player.getImage()).placeholder(R.drawable.profile3).error(R.drawable.profile3).fit().centerCrop().into(ivMyPhoto);
        tvYears.setText(String.format("%d", player.getYears()));

        // With the star flag at 1, the quality picks the display. For example, quality 7 shows the
        // gold star, 6 the silver star, and 5 the quality bar.
        if(player.getIntStar() == 1) {
            int adjustedQuality = player.getQuality();
            if (adjustedQuality   > 6) {
                pqvQuality.setVisibility(View.INVISIBLE);
                ivIntStar.setVisibility(View.VISIBLE);
                ivIntStar.setImageResource(R.drawable.star_gold);
            } else if (adjustedQuality < 6) {
                ivIntStar.setVisibility(View.INVISIBLE);
                pqvQuality.setVisibility(View.VISIBLE);
                pqvQuality.setQuality(player.getQuality());

            } else {
                pqvQuality.setVisibility(View.INVISIBLE);
                ivIntStar.setVisibility(View.VISIBLE);
                ivIntStar.setImageResource(R.drawable.star_silver);
            }
        }
        else
        {
            // Any star flag other than 1 always shows the quality bar and hides the star.
            ivIntStar.setVisibility(View.INVISIBLE);
            pqvQuality.setVisibility(View.VISIBLE);
            pqvQuality.setQuality(player.getQuality());
        }

        setAverage();

        // Positions come from the map's values in its iteration order. For example, with two
        // positions case 2 fills ppv1, falls into case 1 for ppv0, and leaves llPpv2 as it was. A
        // size of 0 or above 3 matches no case. Rows are only ever made visible here.
        ArrayList<Position> positions = new ArrayList<>(player.getPlayerPositions().values());
        // Cases fall through so that every available position is shown
        switch (positions.size()) {
            case 3:
                llPpv2.setVisibility(View.VISIBLE);
                ppv2.setText(positions.get(2).getTxt());
            case 2:
                llPpv1.setVisibility(View.VISIBLE);
                ppv1.setText(positions.get(1).getTxt());
            case 1:
                llPpv0.setVisibility(View.VISIBLE);
                ppv0.setText(positions.get(0).getTxt());
                break;
        }

        // Each circle animates from 0 up to the stored value over 2000 ms.
        cpvEnergy.setValueAnimated(0, player.getCondition(), 2000);
        cpvMoral.setValueAnimated(0, player.getMoral(), 2000);

        // Listeners are attached only here, so taps before setPlayer are not handled.
        cpvEnergy.setOnClickListener(this);
        cpvMoral.setOnClickListener(this);
        ivHealthRed.setOnClickListener(this);

        setHealth();
    }

    /**
     * Used in the update callbacks only as the context for toasts and as the view passed to error
     * handling.
     */
    @Bind(R.id.tvHealth) TextView tvHealth;

    /**
     * Formats with the default locale to two decimals, so 3.456 is shown as 3.46.
     */
    public void setAverage() {
        tvQuality.setText(String.format("%.2f", player.getAverageF()));
    }
    public void setHealth()
    {
        // An injuryLast of 0 shows the normal health layout. Any other value shows only the red
        // icon, which is the view that opens the health popup.
        if(player.getInfo().getInjuryLast() == 0)
        {
            rlHealth.setVisibility(View.VISIBLE);
            ivHealthRed.setVisibility(View.GONE);
        } else {
            rlHealth.setVisibility(View.GONE);
            ivHealthRed.setVisibility(View.VISIBLE);
        }
        // Each call replaces the listener of the previous call. The listener sizes the red icon to
        // match the energy circle, which assumes a LinearLayout parent.
        ivHealthRed.removeOnLayoutChangeListener(healthLayoutListener);
        ivHealthRed.addOnLayoutChangeListener(healthLayoutListener = new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)ivHealthRed.getLayoutParams();
                params.height = cpvEnergy.getHeight();
                params.width = cpvEnergy.getWidth();
                ivHealthRed.setLayoutParams(params);
                ivHealthRed.requestLayout();
            }
        });
    }

    /**
     * Dispatches on the tapped view's id. Each case plays the tap animation, then opens a popup of
     * type 2 for energy, 1 for moral or 0 for health, seeded with the current value and anchored
     * to that view. The popup's callback forwards the spent booster count to the matching update
     * method.
     */
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.cpvEnergy:
                WSAnimations.playOnClickAnimationImageVide(cpvEnergy.getContext(), cpvEnergy);
                new PlayerStatsPopup.Builder()
                        .setType(2)
                        .withValue(player.getCondition())
                        .withAnchor(cpvEnergy)
                        .setOnPlayerStatsChangedListener(new PlayerStatsPopup.OnPlayerStatsChangedListener()
                        {
                            @Override
                            public void onPlayerStatChanged(int spentBoosters)
                            {
                                updateEnergy(spentBoosters);
                            }
                        })
                        .create(getActivity()).show();
                break;
            case R.id.cpvMoral:
                WSAnimations.playOnClickAnimationImageVide(cpvMoral.getContext(), cpvMoral);
                new PlayerStatsPopup.Builder()
                        .setType(1)
                        .withValue(player.getMoral())
                        .withAnchor(cpvMoral)
                        .setOnPlayerStatsChangedListener(new PlayerStatsPopup.OnPlayerStatsChangedListener()
                        {
                            @Override
                            public void onPlayerStatChanged(int spentBoosters)
                            {
                                updateMoral(spentBoosters);
                            }
                        })
                        .create(getActivity()).show();
                break;
            case R.id.ivHealthRed:
                WSAnimations.playOnClickAnimationImageVide(ivHealthRed.getContext(), ivHealthRed);
                new PlayerStatsPopup.Builder()
                        .setType(0)
                        .withValue(player.getInfo().getInjuryLast())
                        .withOffsets(0, -getContext().getResources().getDimensionPixelSize(R.dimen.popup_height))
                        .withAnchor(ivHealthRed)
                        .setOnPlayerStatsChangedListener(new PlayerStatsPopup.OnPlayerStatsChangedListener()
                        {
                            @Override
                            public void onPlayerStatChanged(int spentBoosters)
                            {
                                updateHealth(spentBoosters);
                            }
                        })
                        .create(getActivity()).show();
                break;
        }
    }

    /**
     * Zero spent boosters sends nothing. Offline, it only shows a toast. On success, the boosters
     * are subtracted from injuryLast, the injury is cleared once none remains, and the health view
     * is redrawn.
     */
    private void updateHealth(final int spentBoosters)
    {
        if (spentBoosters != 0) {
            if(!WSApp.isConnectedToInternet) {
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            } else {
                if (loader != null) {
                    loader.setLoading(true, getString(R.string.update_health));
                }
                // The player id is narrowed to int and the booster count is sent as a string.
                WSApp.getApi().updateHealth(userId, apiKey, "android", (int) player.getId(), String.valueOf(spentBoosters), new Callback<TrainingOpsResponse>()
                {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response)
                    {
                        // A null response changes nothing and shows nothing, while an error
                        // response shows its text. In both cases the loader is still cleared
                        // below.
                        if (trainingOpsResponse == null || trainingOpsResponse.getError() != null) {
                            if (trainingOpsResponse != null)
                                Toast.makeText(tvHealth.getContext(), trainingOpsResponse.getError().toString(), Toast.LENGTH_SHORT).show();
                        } else {
                            // For example, injuryLast 3 with 2 boosters becomes 1, so the injury
                            // flag stays true and the red icon remains. With 3 boosters it becomes
                            // 0, which clears the flag and lets setHealth show the normal layout.
                            player.getInfo().setInjuryLast(player.getInfo().getInjuryLast() - spentBoosters);
                            player.getInfo().setInjury(player.getInfo().getInjuryLast() > 0);
                            setHealth();
                            // Passes the spent count to PlayerStatsPopup through a static setter
                            // once the server has accepted it.
                            PlayerStatsPopup.setHealthBoosters(spentBoosters);
                        }
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                    }
                    @Override
                    public void failure(RetrofitError error)
                    {
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                        // The response can arrive after the fragment is detached, so error
                        // handling runs only while an activity is attached.
                        if(getActivity() != null)
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), tvHealth, null, null);
                    }
                });
            }
        }
    }

    /**
     * Each booster adds 20 moral, and the stored value and the circle are capped at 100. For
     * example, 70 with 2 boosters is stored and shown as 100.
     */
    private void updateMoral(final int spentBoosters)
    {
        if (spentBoosters != 0) {
            if(!WSApp.isConnectedToInternet) {
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            } else {
                if (loader != null) {
                    loader.setLoading(true, getString(R.string.update_moral));
                }
                // Same request shape as updateHealth, against the moral endpoint.
                WSApp.getApi().updateMoral(userId, apiKey, "android", (int) player.getId(), String.valueOf(spentBoosters), new Callback<TrainingOpsResponse>()
                {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response)
                    {
                        if (trainingOpsResponse == null || trainingOpsResponse.getError() != null) {
                            if (trainingOpsResponse != null)
                                Toast.makeText(tvHealth.getContext(), trainingOpsResponse.getError().toString(), Toast.LENGTH_SHORT).show();
                        } else {
                            // For example, moral 50 with 1 booster becomes 70, and 90 with 1
                            // booster stops at 100.
                            player.setMoral(Math.min(100, player.getMoral() + 20 * spentBoosters));
                            cpvMoral.setValueAnimated(0, player.getMoral() > 100 ? 100 : player.getMoral(), 2000);
                            PlayerStatsPopup.setMoralBoosters(spentBoosters);
                        }
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error)
                    {
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                        Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), tvHealth, null, null);
                    }
                });
            }
        }
    }

    /**
     * This works like updateMoral but for condition: each booster adds 20, and the stored and
     * displayed values are capped at 100.
     */
    private void updateEnergy(final int spentBoosters)
    {
        if (spentBoosters != 0) {
            if(!WSApp.isConnectedToInternet) {
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            } else {
                if (loader != null) {
                    loader.setLoading(true, getString(R.string.update_condition));
                }
                // Same request shape as updateHealth, against the condition endpoint.
                WSApp.getApi().updateCondition(userId, apiKey, "android", (int) player.getId(), String.valueOf(spentBoosters), new Callback<TrainingOpsResponse>()
                {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response)
                    {
                        if (trainingOpsResponse == null || trainingOpsResponse.getError() != null) {
                            if (trainingOpsResponse != null)
                                Toast.makeText(tvHealth.getContext(), trainingOpsResponse.getError().toString(), Toast.LENGTH_SHORT).show();
                        } else {
                            // For example, condition 30 with 2 boosters becomes 70. Results above
                            // 100 are stored as 100.
                            player.setCondition(Math.min(100, player.getCondition() + 20 * spentBoosters));
                            cpvEnergy.setValueAnimated(0, player.getCondition() > 100 ? 100 : player.getCondition(), 2000);
                            PlayerStatsPopup.setEnergyBoosters(spentBoosters);
                        }
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                    }
                    @Override
                    public void failure(RetrofitError error)
                    {
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                        // The loader is cleared before this check, so it stops even when the
                        // fragment has no activity.
                        if(getActivity() != null)
                        {
                            if (loader != null) {
                                loader.setLoading(false, "");
                            }
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), tvHealth, null, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns a fixed screen label to the base fragment.
     */
    @Override
    public String getScreenName()
    {
        return "Training Player";
    }
}
