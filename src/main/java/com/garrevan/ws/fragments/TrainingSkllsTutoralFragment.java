/*
 * Lets the user spend a player's general points on fifteen skills, shown in three columns, during
 * the training tutorial, and then send that spending to the server. onCreateView reads the player
 * from the arguments and snapshots its points and average. onActivityCreated, only inside
 * TrainingPlayerTutorialActivity, wires the activity as callback and draws the header and columns.
 * Each skill click deducts one point, raises the average by 0.07 and records an increment in
 * skills, which the setLevels methods add to the player's base values for display. reset undoes
 * pending spending, save posts it and on success folds it into the player, and onStop rolls back
 * unsaved points and average.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.TrainingPlayerTutorialActivity;
import com.garrevan.ws.classes.Loader;
import com.garrevan.ws.classes.TrainingSkillColumnView;
import com.garrevan.ws.classes.TrainingSkillView;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.models.treining.Skills;
import com.garrevan.ws.models.treining.TrainingOpsResponse;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TrainingSkllsTutoralFragment extends BaseFragment implements TrainingSkillView.Callback {

    /**
     * Listener handed to every column through setLevels; onActivityCreated sets it to this
     * fragment, so skill clicks arrive at onSkillClicked.
     */
    private TrainingSkillView.Callback tsvCallback;
    /**
     * The host activity, cast in onActivityCreated; it stays null under any other activity, yet
     * setGeneralPoints, reset and saveLocal call it without a null check.
     */
    private Callback callback;
    @Bind(R.id.tscv0) TrainingSkillColumnView tscv0;
    @Bind(R.id.tscv1) TrainingSkillColumnView tscv1;
    @Bind(R.id.tscv2) TrainingSkillColumnView tscv2;
    @Bind(R.id.tvLeg) TextView tvLeg;
    @Bind(R.id.tvHeight) TextView tvHeight;
    @Bind(R.id.tvWeight) TextView tvWeight;
    @Bind(R.id.tvValue) TextView tvValue;
    @Bind(R.id.tvSalary) TextView tvSalary;

    private static final String PLAYER = "PLAYER";
    private PlayerTraining player;
    /**
     * Values from when the view was created or last saved. onStop writes them back if nothing was saved, so
     * unsaved tutorial spending is rolled back on the player.
     */
    private double generalPoints;
    private String average;
    /**
     * Points spent since the last save or reset; reset returns this many to the player and
     * saveToPref deducts it from the stored notification points.
     */
    private int generalPointsDiff;
    /**
     * Average rise since the last save or reset, 0.07 per counted point, so three clicks give
     * about 0.21, which reset subtracts again.
     */
    private float averageDiff;
    /**
     * Pending per-skill increments not yet applied to the player's base values; they are added on
     * for display and sent as JSON by save.
     */
    private Skills skills;

    /**
     * Cleared by every spending click and set by a successful save; onStop restores the snapshot
     * only while it is false.
     */
    private boolean saved = false;
    /**
     * Optional progress overlay set from outside; every use checks it for null.
     */
    private Loader loader;

    /**
     * Implemented by the host activity: onGeneralPointsSet receives whether unsaved spending
     * exists, onAverageChange follows each average update, and onSave follows a successful save.
     */
    public interface Callback {
        public void onGeneralPointsSet(boolean active);
        public void onSave();
        public void onAverageChange();
    }

    /**
     * Stores the player in the arguments under PLAYER, where onCreateView reads it back.
     */
    public static TrainingSkllsTutoralFragment newInstance(PlayerTraining player) {
        TrainingSkllsTutoralFragment trainingSkillsFragment = new TrainingSkllsTutoralFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PLAYER, player);
        trainingSkillsFragment.setArguments(bundle);

        return trainingSkillsFragment;
    }

    /**
     * All setup runs only under TrainingPlayerTutorialActivity; the views used here were bound in
     * onCreateView, which runs before this method.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();

        if(activity instanceof TrainingPlayerTutorialActivity) {
            callback = (Callback) activity;
            setTsvCallback(this);
            setHeader();
            setSkills();
            setLevelsMental();
            setLevelsPhysical();
            setLevelsTechnical();
            // Passing 0 spends nothing; it only reports the starting state, with no pending
            // points, to the activity.
            setGeneralPoints(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_training_skills_tutorial, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();

        if(bundle != null) {
            player = (PlayerTraining) bundle.getSerializable(PLAYER);

            // Takes the snapshot that onStop restores; skills starts as a fresh object that
            // onSkillClicked then fills with increments.
            if(player != null) {
                generalPoints = player.getGeneralPoints();
                average = player.getAverage();

                skills = new Skills();
            }
        }

        return view;
    }

    @Override
    public String getScreenName() {
        return "Training Skills";
    }

    @Override
    public void onStop() {
        // Rolls back points and average spent since the last save: 10 points at the start and 3
        // clicks leave 7 on the player, which this sets back to 10. Skill base values need no
        // rollback because only saveLevels changes them.
        if(!saved) {
            player.setGeneralPoints(generalPoints);
            player.setAverage(average);
        }

        super.onStop();
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setHeader() {
        tvValue.setText(Utils.formatBankMoney(player.getValue()));
        tvSalary.setText(Utils.formatBankMoney(player.getSalary()));
        tvHeight.setText(player.getHeight());
        tvWeight.setText(player.getWeight());
        tvLeg.setText(player.getLegFormatted());
    }

    private void setSkills() {
        tscv0.setSkillSet(getString(R.string.transfers_skill_set_mental));
        tscv1.setSkillSet(getString(R.string.transfers_skill_set_physical));
        tscv2.setSkillSet(getString(R.string.transfers_skill_set_technical));
        tscv0.setSkills(getResources().getStringArray(R.array.skills_mental));
        tscv1.setSkills(getResources().getStringArray(R.array.skills_physical));
        tscv2.setSkills(getResources().getStringArray(R.array.skills_technical));
    }

    /**
     * Enables all three columns together and only while at least one general point remains, so 0.5
     * remaining points disables them.
     */
    private void setActive(PlayerTraining player) {
        boolean active = true;

        if(player.getGeneralPoints() < 1) {
            active = false;
        }

        tscv0.setActive(active);
        tscv1.setActive(active);
        tscv2.setActive(active);
    }

    /**
     * Each shown level is the base value plus that skill's pending increment; the active state is
     * refreshed after each redraw because a click may just have used the last point.
     */
    public void setLevelsMental() {
        tscv0.setLevels(
                tsvCallback,
                player.getMental().getPersistence() + skills.getPersistence().getGeneral(),
                player.getMental().getCreativity() + skills.getCreativity().getGeneral(),
                player.getMental().getInteligence() + skills.getInteligence().getGeneral(),
                player.getMental().getDiscipline() + skills.getDiscipline().getGeneral(),
                player.getMental().getAggressive() + skills.getAggressive().getGeneral()
        );

        setActive(player);
    }

    public void setLevelsPhysical() {
        tscv1.setLevels(
                tsvCallback,
                player.getPhysical().getSpeed() + skills.getSpeed().getGeneral(),
                player.getPhysical().getStrength() + skills.getStrength().getGeneral(),
                player.getPhysical().getCardio() + skills.getCardio().getGeneral(),
                player.getPhysical().getJump() + skills.getJump().getGeneral(),
                player.getPhysical().getPower_kick() + skills.getPower_kick().getGeneral()
        );

        setActive(player);
    }

    public void setLevelsTechnical() {
        tscv2.setLevels(
                tsvCallback,
                player.getTechnique().getDribble() + skills.getDribble().getGeneral(),
                player.getTechnique().getKickPrecision() + skills.getKick_precision().getGeneral(),
                player.getTechnique().getPassPrecision() + skills.getPass_precision().getGeneral(),
                player.getTechnique().getHendling() + skills.getHendling().getGeneral(),
                player.getTechnique().getHeads() + skills.getHeads().getGeneral()
        );

        setActive(player);
    }

    /**
     * The guard reduces to generalPointsDiff + points > 0, since gp minus (gp minus x) is x. With
     * a diff of 2 and points 1 it is 3, so the diff becomes 3 and the average rises; the setup
     * call with 0 and 0 counts nothing. The player's points drop by points whatever the guard
     * decides.
     */
    private void setGeneralPointsDiff(int points) {
        double gp = player.getGeneralPoints();
        double gpt = gp - (gp - (generalPointsDiff + points));

        if(gpt > 0) {
            generalPointsDiff += points;
            setAverageDiff();
        }

        player.setGeneralPoints(player.getGeneralPoints() - points);
    }

    /**
     * Raises both the running total and the player's live average, which the caller then reports
     * through onAverageChange.
     */
    private void setAverageDiff() {
        averageDiff += 0.07f;
        player.setAverage(player.getAverageF() + 0.07f);
    }

    /**
     * Called once at setup and once per click, then tells the activity whether unsaved spending
     * exists and that the average may have changed.
     */
    private void setGeneralPoints(int points) {
        setGeneralPointsDiff(points);

        callback.onGeneralPointsSet(generalPointsDiff > 0);
        callback.onAverageChange();
    }

    /**
     * Gives back exactly the pending points and average rise, writing the average back as a
     * string, then resets skills and redraws so the columns show the base values again.
     */
    public void reset() {
        player.setGeneralPoints(player.getGeneralPoints() + generalPointsDiff);
        player.setAverage(Float.toString(player.getAverageF() - averageDiff));

        generalPointsDiff = 0;
        averageDiff = 0;

        callback.onGeneralPointsSet(false);
        callback.onAverageChange();

        skills.reset();
        setLevelsMental();
        setLevelsPhysical();
        setLevelsTechnical();
    }

    /**
     * Shows a message and stops without a connection, and does nothing when no points are pending.
     * Otherwise it sends the user id and key from preferences, the player id narrowed to int and
     * the pending increments as JSON.
     */
    public void save() {
        if(!WSApp.isConnectedToInternet) {
            Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            return;
        }

        if(generalPointsDiff == 0) {
            return;
        }

        if(loader != null) {
            loader.setLoading(true, getString(R.string.update_skills));
        }

        String user_id = WSPref.GENERAL.getPref().getString("user_id");
        String user_key = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().updateSkills(
                user_id,
                user_key,
                "android",
                (int) player.getId(),
                new Gson().toJson(skills, Skills.class),
                new retrofit.Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // Only a non-null response without an error applies the change. saveToPref
                        // must run before saveLocal, because saveLocal zeroes the
                        // generalPointsDiff that saveToPref subtracts.
                        if(trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            saveToPref();
                            saveLocal();
                            Toast.makeText(tvLeg.getContext(), trainingOpsResponse.getInfo().toString(), Toast.LENGTH_SHORT).show();
                        } else if(trainingOpsResponse != null) {
                            Toast.makeText(tvLeg.getContext(), trainingOpsResponse.getError().toString(), Toast.LENGTH_SHORT).show();
                        }

                        // Hides the loader after every response, a null one included.
                        if(loader != null) {
                            loader.setLoading(false, "");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if(loader != null) {
                            loader.setLoading(false, "");
                        }

                        // Skips error handling once the fragment is detached, when getActivity
                        // returns null.
                        if(getActivity() != null)
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), tvLeg, null, null);
                    }
                }
        );
    }

    /**
     * Keeps the stored notification point count in step with the spending, so 12 stored minus 3
     * spent leaves 9, written back under user_notifications; nothing changes when no notifications
     * are stored.
     */
    private void saveToPref() {
        Notifications notifications = WSPref.GENERAL.getNotifications();

        if(notifications != null) {
            int points = notifications.getPoints();
            points -= generalPointsDiff;
            notifications.setPoints(points);
            WSPref.GENERAL.getPref().putObject("user_notifications", notifications);
        }
    }

    /**
     * Makes the saved state the new baseline. saveLevels must run before skills.reset() or the
     * increments would be lost, and the redrawn levels then equal the new base values. The
     * snapshot taken here is what onStop restores if more is spent without saving.
     */
    private void saveLocal() {
        generalPointsDiff = 0;
        averageDiff = 0;

        saveLevels();

        skills.reset();
        setLevelsMental();
        setLevelsPhysical();
        setLevelsTechnical();
        callback.onGeneralPointsSet(false);

        generalPoints = player.getGeneralPoints();
        average = player.getAverage();
        saved = true;
        callback.onSave();
    }

    /**
     * Adds each of the fifteen pending increments to the matching base value on the player.
     */
    private void saveLevels() {
        player.getMental().setPersistence(player.getMental().getPersistence() + skills.getPersistence().getGeneral());
        player.getMental().setCreativity(player.getMental().getCreativity() + skills.getCreativity().getGeneral());
        player.getMental().setInteligence(player.getMental().getInteligence() + skills.getInteligence().getGeneral());
        player.getMental().setDiscipline(player.getMental().getDiscipline() + skills.getDiscipline().getGeneral());
        player.getMental().setAggressive(player.getMental().getAggressive() + skills.getAggressive().getGeneral());
        player.getPhysical().setSpeed(player.getPhysical().getSpeed() + skills.getSpeed().getGeneral());
        player.getPhysical().setStrength(player.getPhysical().getStrength() + skills.getStrength().getGeneral());
        player.getPhysical().setCardio(player.getPhysical().getCardio() + skills.getCardio().getGeneral());
        player.getPhysical().setJump(player.getPhysical().getJump() + skills.getJump().getGeneral());
        player.getPhysical().setPower_kick(player.getPhysical().getPower_kick() + skills.getPower_kick().getGeneral());
        player.getTechnique().setDribble(player.getTechnique().getDribble() + skills.getDribble().getGeneral());
        player.getTechnique().setKickPrecision(player.getTechnique().getKickPrecision() + skills.getKick_precision().getGeneral());
        player.getTechnique().setPassPrecision(player.getTechnique().getPassPrecision() + skills.getPass_precision().getGeneral());
        player.getTechnique().setHendling(player.getTechnique().getHendling() + skills.getHendling().getGeneral());
        player.getTechnique().setHeads(player.getTechnique().getHeads() + skills.getHeads().getGeneral());
    }

    public void setTsvCallback(TrainingSkillView.Callback tsvCallback) {
        this.tsvCallback = tsvCallback;
    }

    @Override
    public void onSkillClicked(String name) {
        // With no whole point left the click only plays the error sound; otherwise it clears
        // saved, spends one point, bumps the matching skill and redraws only that skill's column.
        if(player.getGeneralPoints() < 1) {
            SoundUtils.getInstance().playSound(R.raw.error, getContext());
            return;
        } else {
            SoundUtils.getInstance().playSound(R.raw.add, getContext());
        }

        saved = false;
        setGeneralPoints(1);

        if(TrainingSkillColumnView.DRIBBLING.equals(name)) {
            skills.getDribble().incrementGeneral();
            setLevelsTechnical();
        }

        if(TrainingSkillColumnView.KICK_PRECISION.equals(name)) {
            skills.getKick_precision().incrementGeneral();
            setLevelsTechnical();
        }

        if(TrainingSkillColumnView.PASS_PRECISION.equals(name)) {
            skills.getPass_precision().incrementGeneral();
            setLevelsTechnical();
        }

        if(TrainingSkillColumnView.HANDLING.equals(name)) {
            skills.getHendling().incrementGeneral();
            setLevelsTechnical();
        }

        if(TrainingSkillColumnView.HEADS.equals(name)) {
            skills.getHeads().incrementGeneral();
            setLevelsTechnical();
        }

        if(TrainingSkillColumnView.SPEED.equals(name)) {
            skills.getSpeed().incrementGeneral();
            setLevelsPhysical();
        }

        if(TrainingSkillColumnView.STRENGTH.equals(name)) {
            skills.getStrength().incrementGeneral();
            setLevelsPhysical();
        }

        if(TrainingSkillColumnView.CARDIO.equals(name)) {
            skills.getCardio().incrementGeneral();
            setLevelsPhysical();
        }

        if(TrainingSkillColumnView.JUMP.equals(name)) {
            skills.getJump().incrementGeneral();
            setLevelsPhysical();
        }

        if(TrainingSkillColumnView.POWER_KICK.equals(name)) {
            skills.getPower_kick().incrementGeneral();
            setLevelsPhysical();
        }

        if(TrainingSkillColumnView.PERSISTENCE.equals(name)) {
            skills.getPersistence().incrementGeneral();
            setLevelsMental();
        }

        if(TrainingSkillColumnView.CREATIVITY.equals(name)) {
            skills.getCreativity().incrementGeneral();
            setLevelsMental();
        }

        if(TrainingSkillColumnView.INTELLIGENCE.equals(name)) {
            skills.getInteligence().incrementGeneral();
            setLevelsMental();
        }

        if(TrainingSkillColumnView.DISCIPLINE.equals(name)) {
            skills.getDiscipline().incrementGeneral();
            setLevelsMental();
        }

        if(TrainingSkillColumnView.AGGRESSIVENESS.equals(name)) {
            skills.getAggressive().incrementGeneral();
            setLevelsMental();
        }
    }
}
