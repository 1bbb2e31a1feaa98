/*
 * Runs the tutorial step where a player's spare training points are spent on skills, shown as
 * three columns of mental, physical and technical levels. The player arrives through newInstance's
 * arguments. onCreateView snapshots its points and average, and onActivityCreated, when the host
 * is TrainingPlayerTutorialActivity, fills the columns and registers this dialog as their click
 * callback. Each accepted click spends one point through setGeneralPoints, raising the average by
 * 0.07 and adding to generalPointsDiff and averageDiff, while pending skill increments stay in
 * skills until save sends them and saveLocal folds them into the player. reset refunds pending
 * changes, and onStop rolls the player back to the snapshot unless a save succeeded.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.activities.TrainingPlayerTutorialActivity;
import com.garrevan.ws.classes.Loader;
import com.garrevan.ws.classes.PointView;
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

public class TutorialTrainingSkilsDialog extends BaseDialog implements TrainingSkillView.Callback {
    /**
     * Bundle key under which newInstance stores the serialized player and onCreateView reads it
     * back.
     */
    private static final String PLAYER = "PLAYER";
    /**
     * Fragment tag for the stars dialog opened after the jump skill is trained. Any older fragment
     * with this tag is removed before a new one is shown.
     */
    private static final String DIALOG_PLAYER_QUALITY_UPDATE = "dialog_player_quality_update";

    /**
     * Plays the nudge animation on the close icon, with a back sound when it starts.
     * DashboardActivity, flagged with the tutorialTrain extra, is opened only from the end
     * callback.
     */
    @OnClick(R.id.ivCloseDash)
    void onBackClick() {
        ObjectAnimator anim = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent = new Intent(getContext(), DashboardActivity.class);
                intent.putExtra("tutorialTrain", true);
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

    @Bind(R.id.ivCloseDash)
    ImageView ivBack;
    @Bind(R.id.tscv0)
    TrainingSkillColumnView tscv0;
    @Bind(R.id.tscv1)
    TrainingSkillColumnView tscv1;
    @Bind(R.id.tscv2)
    TrainingSkillColumnView tscv2;
    @Bind(R.id.llPoints)
    RelativeLayout llPoints;
    @Bind(R.id.pvPoints)
    PointView pvPoints;

    @Bind(R.id.iv_arrow_tut)
    ImageView arrow;

    @Bind(R.id.rl_dialog_view)
    RelativeLayout rlTutorialDialogMenu;

    /**
     * The player being trained. Its points and average are changed in place as clicks are made and
     * restored by reset or onStop.
     */
    private PlayerTraining player;
    /**
     * Points and average as they were when the view was created, used by onStop to undo unsaved
     * spending.
     */
    private double generalPoints;
    private String average;
    private Skills skills;
    private Loader loader;
    private Callback callback;
    /**
     * Points spent since the last save or reset. reset refunds this amount and saveToPref deducts
     * it from the cached notifications.
     */
    private int generalPointsDiff;
    /**
     * Sum of the 0.07 average bumps made since the last save or reset, removed again by reset.
     */
    private float averageDiff;
    /**
     * Set true by a successful save and false again by the next accepted click. onStop rolls back
     * only while it is false.
     */
    private boolean saved = false;

    /**
     * Listener handed to every column in the setLevels methods. onActivityCreated sets it to this
     * dialog so the columns report clicks back here.
     */
    private TrainingSkillView.Callback tsvCallback;

    @Override
    public String getScreenName() {
        return "TutorialTrainingSkilsDialog";
    }

    public TutorialTrainingSkilsDialog() {

    }

    /**
     * Stores the player as a Serializable argument, so it is available again when the framework
     * recreates the fragment.
     */
    public static TutorialTrainingSkilsDialog newInstance(PlayerTraining player) {
        TutorialTrainingSkilsDialog frag = new TutorialTrainingSkilsDialog();
        Bundle args = new Bundle();
        args.putSerializable(PLAYER, player);
        frag.setArguments(args);
        return frag;
    }

    @Override
    @Nullable
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a TrainingPlayerTutorialActivity host gets the columns filled and callback
        // assigned, and that activity must implement Callback or the cast throws
        // ClassCastException. This runs after onCreateView, so player, skills and the bound views
        // are already set.
        if (getActivity() instanceof TrainingPlayerTutorialActivity) {
            callback = (Callback) getActivity();
            setTsvCallback(this);

            setSkills();
            setLevelsMental();
            setLevelsPhysical();
            setLevelsTechnical();
            // Spending zero points leaves the totals and average unchanged, since diff comes out
            // as 0. It still reports the current state to the activity through
            // onGeneralPointsSet(false) and onAverageChange.
            setGeneralPoints(0);
        }

        metrics = Utils.getScreenSize(getActivity());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Only the ACTION_UP event of the back key is swallowed. The press event and every
                // other key return false and pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Consume the back key so the tutorial dialog can't be dismissed.
                    return true;
                }
                return false;
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tutorial_training_skills, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this, v);
        Bundle args = getArguments();
        // The dialog needs a player argument: the level, save, click and stop methods all read
        // player and skills, which are only set here.
        if (args != null) {
            player = (PlayerTraining) args.getSerializable(PLAYER);
            if (player != null) {
                generalPoints = player.getGeneralPoints();
                average = player.getAverage();
                skills = new Skills();
                pvPoints.set(1);
            }
        }

        // The shaking animation keeps running until onSkillClicked handles the jump skill, which
        // clears it and hides the arrow.
        arrow.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.arrow_shake_left_to_right));

        return v;
    }

    @Override
    public void onStop() {
        // Unless a save succeeded, this restores the points and average snapshotted in
        // onCreateView and drops pending skill increments, so leaving the dialog discards unsaved
        // spending. The columns are not redrawn here.
        if (!saved) {
            player.setGeneralPoints(generalPoints);
            player.setAverage(average);
            generalPointsDiff = 0;
            averageDiff = 0;
            skills.reset();
        }
        super.onStop();
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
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
     * Columns are made active only while the player has at least one point left. For example, 1.0
     * points makes them active and 0.5 does not.
     */
    private void setActive(PlayerTraining player) {
        boolean isActive = false;
        if (player.getGeneralPoints() >= 1) {
            isActive = true;
        }
        tscv0.setActive(isActive);
        tscv1.setActive(isActive);
        tscv2.setActive(isActive);
    }

    /**
     * Each level shown is the player's stored value plus the increment pending in skills, so a
     * trained skill appears raised before it is saved. setActive runs again because the points may
     * have changed.
     */
    public void setLevelsMental() {
        tscv0.setLevels(tsvCallback,
                player.getMental().getPersistence() + skills.getPersistence().getGeneral(),
                player.getMental().getCreativity() + skills.getCreativity().getGeneral(),
                player.getMental().getInteligence() + skills.getInteligence().getGeneral(),
                player.getMental().getDiscipline() + skills.getDiscipline().getGeneral(),
                player.getMental().getAggressive() + skills.getAggressive().getGeneral());
        setActive(player);
    }

    public void setLevelsPhysical() {
        tscv1.setLevels(tsvCallback,
                player.getPhysical().getSpeed() + skills.getSpeed().getGeneral(),
                player.getPhysical().getStrength() + skills.getStrength().getGeneral(),
                player.getPhysical().getCardio() + skills.getCardio().getGeneral(),
                player.getPhysical().getJump() + skills.getJump().getGeneral(),
                player.getPhysical().getPower_kick() + skills.getPower_kick().getGeneral());
        setActive(player);
    }

    public void setLevelsTechnical() {
        tscv2.setLevels(tsvCallback,
                player.getTechnique().getDribble() + skills.getDribble().getGeneral(),
                player.getTechnique().getKickPrecision() + skills.getKick_precision().getGeneral(),
                player.getTechnique().getPassPrecision() + skills.getPass_precision().getGeneral(),
                player.getTechnique().getHendling() + skills.getHendling().getGeneral(),
                player.getTechnique().getHeads() + skills.getHeads().getGeneral());
        setActive(player);
    }

    /**
     * Spends num points. Because result is tmp minus (generalPointsDiff + num), diff comes out as
     * generalPointsDiff + num, and when that is positive the spend is recorded and the average
     * bumped. Example: with 5 points and nothing spent, num 1 gives diff 1, generalPointsDiff
     * becomes 1, the average rises by 0.07 and the player drops to 4 points.
     */
    private void setGeneralPointsDiff(int num) {
        double tmp = player.getGeneralPoints();
        double result = tmp - (generalPointsDiff + num);
        double diff = tmp - result;
        if (diff > 0) {
            generalPointsDiff += num;
            setAverageDiff();
        }
        player.setGeneralPoints(player.getGeneralPoints() - num);
    }

    /**
     * Raises the player's average by a fixed 0.07 per recorded spend and keeps a running total so
     * reset can subtract it.
     */
    private void setAverageDiff() {

        averageDiff += 0.07f;
        player.setAverage(player.getAverageF() + 0.07f);
    }

    /**
     * After the player is updated, tells the activity whether any points are pending and that the
     * average changed.
     */
    private void setGeneralPoints(int num) {
        setGeneralPointsDiff(num);
        callback.onGeneralPointsSet(generalPointsDiff > 0);
        callback.onAverageChange();
    }

    /**
     * Undoes everything since the last save or reset. It refunds generalPointsDiff, subtracts
     * averageDiff from the average, zeroes both, notifies the activity and redraws all three
     * columns from the stored levels. Example: after two clicks, 2 points come back and the
     * average drops by 0.14.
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
     * Without a connection this only shows a message, and it sends nothing when no points were
     * spent. Otherwise it posts the pending increments in skills as JSON, together with the stored
     * user id, the API key and the player id narrowed to int.
     */
    public void save() {
        if (!WSApp.isConnectedToInternet) {
            Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        } else {
            if (generalPointsDiff != 0) {
                if (loader != null) {
                    loader.setLoading(true, getString(R.string.update_skills));
                }
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String userApiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                WSApp.getApi().updateSkills(userId, userApiKey, "android", (int) player.getId(), new Gson().toJson(skills, Skills.class), new retrofit.Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // Only a response without an error commits the change. An error response
                        // just hides the loader, leaving the points and increments pending.
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            // saveToPref must run before saveLocal, because saveLocal zeroes
                            // generalPointsDiff, which saveToPref subtracts from the cached
                            // points.
                            saveToPref();
                            saveLocal();
                        }
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                        // The request may finish after the dialog was detached, so the message is
                        // shown only while an activity is still attached.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Keeps the cached notifications in step with the server by subtracting the points just spent.
     * If nothing is cached, nothing is written.
     */
    private void saveToPref() {
        // update user points
        Notifications notifications = WSPref.GENERAL.getNotifications();
        if (notifications != null) {
            int currentPoints = notifications.getPoints();
            // Example: 10 cached points with generalPointsDiff 3 stores 7.
            int newPoints = currentPoints - generalPointsDiff;
            notifications.setPoints(newPoints);
            WSPref.GENERAL.getPref().putObject("user_notifications", notifications);
        }
    }

    /**
     * saveLevels must run before skills.reset, because it adds the pending increments into the
     * player's stored levels. The columns are then redrawn with nothing pending, and saved is set
     * so onStop keeps the result.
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
        saved = true;
        callback.onSave();
    }

    /**
     * Adds each pending increment from skills to the matching stored level across all fifteen
     * skills, so the shown totals become the player's own values.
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

    /**
     * With less than one point left, a click only plays the error sound. Otherwise, whichever
     * skill was tapped, a point is spent and saved is cleared, but only JUMP increments a skill
     * counter. JUMP also stops and hides the arrow and opens the stars dialog with the player's
     * quality and star value.
     */
    @Override
    public void onSkillClicked(String skill) {
        if (player.getGeneralPoints() < 1) {
            SoundUtils.getInstance().playSound(R.raw.error, getContext());
        } else {
            SoundUtils.getInstance().playSound(R.raw.add, getContext());
            saved = false;
            setGeneralPoints(1);
            if (TrainingSkillColumnView.JUMP.equals(skill)) {

                skills.getJump().incrementGeneral();
                setLevelsPhysical();
                // stop arrow animation
                arrow.clearAnimation();
                arrow.setVisibility(View.INVISIBLE);

                // Requires the context to be a FragmentActivity. Any earlier stars dialog under
                // the same tag is removed so only one is shown, and the transaction is added to
                // the back stack.
                FragmentTransaction ft = ((FragmentActivity)getContext()).getSupportFragmentManager().beginTransaction();
                Fragment prev = ((FragmentActivity)getContext()).getSupportFragmentManager().findFragmentByTag(TutorialTrainingSkilsDialog.DIALOG_PLAYER_QUALITY_UPDATE);
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // Create and show the dialog.
                TutorialTrainingStarsDialog newFragment = TutorialTrainingStarsDialog.getInstance(player.getQuality(), player.getIntStar());
                newFragment.show(ft, TutorialTrainingSkilsDialog.DIALOG_PLAYER_QUALITY_UPDATE);
            }
        }
    }

    /**
     * Implemented by the host activity. onGeneralPointsSet receives whether any points are
     * pending, onAverageChange follows spending and reset, and onSave fires after a successful
     * save.
     */
    public interface Callback {
        public void onGeneralPointsSet(boolean pointsUsed);

        public void onAverageChange();

        public void onSave();
    }
}
