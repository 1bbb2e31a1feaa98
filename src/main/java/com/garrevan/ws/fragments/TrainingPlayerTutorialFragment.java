/*
 * Shows one training player on the tutorial screen and lets the user spend boosters on energy,
 * moral and health. setPlayer must be called after onCreateView has bound the views; it fills the
 * name, flag, photo, age, quality, positions and two animated circles, then attaches the click
 * listeners. A click opens a PlayerStatsPopup whose listener passes the booster count to
 * updateEnergy, updateMoral or updateHealth, each of which calls the web API with the user id and
 * key read in onCreateView. On success the shared player object is changed in place and the
 * matching view is redrawn, while an optional Loader shows progress around each request.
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

public class TrainingPlayerTutorialFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivFlag)
    ImageView ivFlag;
    @Bind(R.id.tvYears)
    TextView tvYears;
    @Bind(R.id.pqvQuality)
    PlayerQualityView pqvQuality;
    @Bind(R.id.tvQuality)
    TextView tvQuality;
    @Bind(R.id.ppv0)
    PlayerPositionView ppv0;
    @Bind(R.id.ppv1)
    PlayerPositionView ppv1;
    @Bind(R.id.ppv2)
    PlayerPositionView ppv2;
    @Bind(R.id.cpvEnergy)
    CircleProgressView cpvEnergy;
    @Bind(R.id.cpvMoral)
    CircleProgressView cpvMoral;
    @Bind(R.id.llPpv0)
    View llPpv0;
    @Bind(R.id.llPpv1)
    View llPpv1;
    @Bind(R.id.llPpv2)
    View llPpv2;
    @Bind(R.id.ivIntStar)
    ImageView ivIntStar;
    @Bind(R.id.tvHealth)
    TextView tvHealth;
    @Bind(R.id.ivHealth)
    ImageView ivHealth;
    @Bind(R.id.ivHealthRed)
    ImageView ivHealthRed;
    @Bind(R.id.rlHealth)
    ViewGroup rlHealth;
    @Bind(R.id.ivProfilePhoto)
    ImageView ivMyPhoto;

    /**
     * Read from the general preferences in onCreateView and sent with every booster request; they
     * stay null if the fragment's view was never created.
     */
    private String userId, apiKey;
    /**
     * Set by setPlayer and changed in place by the booster callbacks, so the next popup opens with
     * the updated condition, moral or injury value.
     */
    private PlayerTraining player;
    /**
     * Optional progress indicator; every use is null-checked, so requests still run when setLoader
     * was never called.
     */
    private Loader loader;
    /**
     * Holds the listener currently attached to the injury icon, so setHealth can detach it before
     * attaching a new one and only one stays attached however often health is refreshed.
     */
    private View.OnLayoutChangeListener healthLayoutListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tutorial_training_player, container, false);

        // Fills the @Bind fields through the matching view binder; a view missing from the layout
        // makes this throw, so the layout must contain every bound id.
        ButterKnife.bind(this, root);

        // Both values are read once, when the view is created, so a later change in the
        // preferences is not seen by this fragment.
        userId = WSPref.GENERAL.getPref().getString("user_id");
        apiKey = WSPref.GENERAL.getPref().getString("user_api_key");

        return root;
    }

    /**
     * Can be called before or after setPlayer; it only affects requests started afterwards.
     */
    public void setLoader(Loader mLoader) {
        loader = mLoader;
    }

    /**
     * Needs the views bound by onCreateView, so calling it earlier fails on null fields. It is
     * also the only place the click listeners are attached, so no popup can open before a player
     * is set.
     */
    public void setPlayer(PlayerTraining player) {

        this.player = player;
        tvName.setText(player.getFirstName() + " " + player.getLastName());

        // The country code is lower-cased before the flag URL is built; a null country throws
        // here.
        Picasso.with(getContext()).load(Utils.getFlagUrl(player.getCountry().toLowerCase())).into(ivFlag);
        // The profile placeholder is shown while loading and on error, and fit with centerCrop
        // scales the image to the view's measured size.
        Picasso.with(getContext()).load(player.getImage()).
                placeholder(R.drawable.profile3).error(R.drawable.profile3).fit().centerCrop().into(ivMyPhoto);

        tvYears.setText(String.format("%d", player.getYears()));
        // Only a star flag equal to 1 can replace the quality bar with a star: quality 7 or more
        // shows the gold star, exactly 6 shows the silver star, and 5 or less shows the bar with
        // the quality value. Any other flag value always shows the bar.
        if (player.getIntStar() == 1) {
            int adjustedQuality = player.getQuality();

            if (adjustedQuality > 6) {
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
        } else {
            ivIntStar.setVisibility(View.INVISIBLE);
            pqvQuality.setVisibility(View.VISIBLE);
            pqvQuality.setQuality(player.getQuality());
        }

        setAverage();
        // Positions are taken from the map's values in its iteration order, so which text lands in
        // which slot follows that order.
        ArrayList<Position> positions = new ArrayList<>(player.getPlayerPositions().values());

        // Falls through so every available position slot is shown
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
            // With no positions or more than three, no slot is made visible here, so their
            // visibility stays as the layout set it.
            default:
                break;
        }

        // Both circles animate from 0 up to the current value over 2000 ms; the values are passed
        // here without a cap.
        cpvEnergy.setValueAnimated(0, player.getCondition(), 2000);
        cpvMoral.setValueAnimated(0, player.getMoral(), 2000);

        cpvEnergy.setOnClickListener(this);
        cpvMoral.setOnClickListener(this);
        ivHealthRed.setOnClickListener(this);

        setHealth();
    }

    /**
     * Shows the average as text with two decimals in the default locale's format, for example
     * 3.456 as 3.46.
     */
    public void setAverage() {
        tvQuality.setText(String.format("%.2f", player.getAverageF()));
    }

    /**
     * An injury counter of 0 shows the normal health block; any other value hides it and shows the
     * red injury icon, which is the only clickable health view.
     */
    public void setHealth() {
        if (player.getInfo().getInjuryLast() == 0) {
            rlHealth.setVisibility(View.VISIBLE);
            ivHealthRed.setVisibility(View.GONE);
        } else {
            rlHealth.setVisibility(View.GONE);
            ivHealthRed.setVisibility(View.VISIBLE);
        }

        // Keep the injury icon the same size as the energy circle
        ivHealthRed.removeOnLayoutChangeListener(healthLayoutListener);
        // The listener runs on every layout of the icon and copies the energy circle's current
        // size, so the two match once the circle has been laid out.
        ivHealthRed.addOnLayoutChangeListener(healthLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The cast requires the icon's parent to be a LinearLayout; any other parent type
                // makes this throw.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivHealthRed.getLayoutParams();
                params.height = cpvEnergy.getHeight();
                params.width = cpvEnergy.getWidth();
                ivHealthRed.setLayoutParams(params);
                ivHealthRed.requestLayout();
            }
        });
    }

    /**
     * Only three ids are handled; clicks from any other view match no case and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cpvEnergy:
                WSAnimations.playOnClickAnimationImageVide(cpvEnergy.getContext(), cpvEnergy);
                // Each popup is built with a type number, the current stat value and its anchor
                // view. Its listener receives the number of boosters spent and passes it on to the
                // matching update method.
                new PlayerStatsPopup.Builder().setType(2).withValue(player.getCondition())
                        .withAnchor(cpvEnergy).setOnPlayerStatsChangedListener(new PlayerStatsPopup.OnPlayerStatsChangedListener() {
                    @Override
                    public void onPlayerStatChanged(int spentBoosters) {
                        updateEnergy(spentBoosters);
                    }
                }).create(getActivity()).show();
                break;
            case R.id.cpvMoral:
                WSAnimations.playOnClickAnimationImageVide(cpvMoral.getContext(), cpvMoral);
                new PlayerStatsPopup.Builder().setType(1).withValue(player.getMoral())
                        .withAnchor(cpvMoral).setOnPlayerStatsChangedListener(new PlayerStatsPopup.OnPlayerStatsChangedListener() {
                    @Override
                    public void onPlayerStatChanged(int spentBoosters) {
                        updateMoral(spentBoosters);
                    }
                }).create(getActivity()).show();
                break;
            case R.id.ivHealthRed:
                WSAnimations.playOnClickAnimationImageVide(ivHealthRed.getContext(), ivHealthRed);
                // Unlike the other two, the health popup gets a vertical offset of minus the
                // popup_height dimension, and it starts from the remaining injury count.
                new PlayerStatsPopup.Builder().setType(0).withValue(player.getInfo().getInjuryLast())
                        .withOffsets(0, -getContext().getResources().getDimensionPixelSize(R.dimen.popup_height))
                        .withAnchor(ivHealthRed).setOnPlayerStatsChangedListener(new PlayerStatsPopup.OnPlayerStatsChangedListener() {
                    @Override
                    public void onPlayerStatChanged(int spentBoosters) {
                        updateHealth(spentBoosters);
                    }
                }).create(getActivity()).show();
                break;
        }
    }

    /**
     * Spends boosters on the injury; on success it lowers the local injury counter and refreshes
     * the health views.
     */
    private void updateHealth(final int spentBoosters) {
        // A count of 0 means nothing was spent, so no request is sent and no loading state is
        // shown.
        if (spentBoosters != 0) {
            // When offline, only a toast is shown and no local value changes.
            if (!WSApp.isConnectedToInternet)
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            else {
                if (loader != null)
                    loader.setLoading(true, getString(R.string.update_health));

                // The player id is narrowed to int and the booster count is sent as a decimal
                // string, for example 2 as "2".
                WSApp.getApi().updateHealth(userId, apiKey, "android", (int) player.getId(), String.valueOf(spentBoosters),
                        new Callback<TrainingOpsResponse>() {
                            @Override
                            public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                                // Only a non-null response without an error changes local state; a
                                // null response changes nothing and shows no message.
                                if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                                    // Each booster removes one unit of remaining injury, so 3 left
                                    // minus 2 spent gives 1. The injury flag is cleared only when
                                    // no injury remains. setHealth then switches the icons, because the
                                    // local state has already changed.
                                    player.getInfo().setInjuryLast(player.getInfo().getInjuryLast() - spentBoosters);
                                    player.getInfo().setInjury(player.getInfo().getInjuryLast() > 0);
                                    setHealth();

                                    // The spent count is passed to PlayerStatsPopup's static
                                    // setter only after the server has accepted it.
                                    PlayerStatsPopup.setHealthBoosters(spentBoosters);
                                } else if (trainingOpsResponse != null) {
                                    Toast.makeText(tvHealth.getContext(), trainingOpsResponse.getError().toString(), Toast.LENGTH_SHORT).show();
                                }
                                // The loader is cleared on every success path, including responses
                                // that carry an error and null responses.
                                if (loader != null)
                                    loader.setLoading(false, "");
                            }

                            // On a network or conversion failure the loader is cleared first, then
                            // the error is shown only while the fragment still has an activity.
                            @Override
                            public void failure(RetrofitError error) {
                                if (loader != null)
                                    loader.setLoading(false, "");
                                if (getActivity() != null)
                                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), tvHealth, null, null);
                            }
                        });
            }
        }
    }

    /**
     * Same flow as updateHealth, but it adds to moral and animates the moral circle from 0 to the
     * new value.
     */
    private void updateMoral(final int spentBoosters) {
        if (spentBoosters != 0) {
            if (!WSApp.isConnectedToInternet)
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            else {
                if (loader != null)
                    loader.setLoading(true, getString(R.string.update_moral));

                WSApp.getApi().updateMoral(userId, apiKey, "android", (int) player.getId(), String.valueOf(spentBoosters),
                        new Callback<TrainingOpsResponse>() {
                            @Override
                            public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                                if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                                    // Each booster adds 20 points. The stored value is capped
                                    // at 100, so 70 plus 2 boosters stores 100, and the circle
                                    // below shows 100.
                                    player.setMoral(Math.min(100, player.getMoral() + spentBoosters * 20));
                                    cpvMoral.setValueAnimated(0, player.getMoral() > 100 ? 100 : player.getMoral(), 2000);

                                    PlayerStatsPopup.setMoralBoosters(spentBoosters);
                                } else if (trainingOpsResponse != null) {
                                    Toast.makeText(tvHealth.getContext(), trainingOpsResponse.getError().toString(), Toast.LENGTH_SHORT).show();
                                }
                                if (loader != null)
                                    loader.setLoading(false, "");
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                if (loader != null)
                                    loader.setLoading(false, "");
                                Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), tvHealth, null, null);
                            }
                        });
            }
        }
    }

    /**
     * Same flow for energy: each booster adds 20 to the condition, so 50 plus 1 booster becomes
     * 70, and the energy circle replays from 0.
     */
    private void updateEnergy(final int spentBoosters) {
        if (spentBoosters != 0) {
            if (!WSApp.isConnectedToInternet)
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            else {
                if (loader != null)
                    loader.setLoading(true, getString(R.string.update_condition));

                WSApp.getApi().updateCondition(userId, apiKey, "android", (int) player.getId(), String.valueOf(spentBoosters),
                        new Callback<TrainingOpsResponse>() {
                            @Override
                            public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                                if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                                    player.setCondition(Math.min(100, player.getCondition() + spentBoosters * 20));
                                    // The display and the stored condition are both capped at
                                    // 100, so a later popup is opened with a value in range.
                                    cpvEnergy.setValueAnimated(0, player.getCondition() > 100 ? 100 : player.getCondition(), 2000);

                                    // Reported only after the server has accepted the spend, as in
                                    // the other two update methods.
                                    PlayerStatsPopup.setEnergyBoosters(spentBoosters);
                                } else if (trainingOpsResponse != null) {
                                    Toast.makeText(tvHealth.getContext(), trainingOpsResponse.getError().toString(), Toast.LENGTH_SHORT).show();
                                }
                                if (loader != null)
                                    loader.setLoading(false, "");
                            }

                            // The loader is cleared even when the fragment has lost its activity;
                            // the error is reported only while an activity is attached.
                            @Override
                            public void failure(RetrofitError error) {
                                if (loader != null)
                                    loader.setLoading(false, "");
                                if (getActivity() != null) {
                                    if (loader != null)
                                        loader.setLoading(false, "");
                                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), tvHealth, null, null);
                                }
                            }
                        });
            }
        }

    }

    /**
     * Fixed name that this fragment returns for its screen through the base fragment's hook.
     */
    @Override
    public String getScreenName() {
        return "Training Player";
    }
}
