/*
 * Shows a tutorial step as a titleless dialog with a transparent background and an arrow shaking
 * toward a circle view. Tapping the circle builds a hard-coded sample player, serializes it to
 * JSON with Gson and opens TrainingPlayerTutorialActivity with it. Tapping back runs a nudge
 * animation, plays a sound and opens DashboardActivity once that animation ends. The hardware back
 * key is swallowed, so it does not leave the tutorial.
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

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.activities.TrainingPlayerTutorialActivity;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.models.treining.PlayerInfoTraining;
import com.garrevan.ws.models.treining.PlayerMental;
import com.garrevan.ws.models.treining.PlayerPhysical;
import com.garrevan.ws.models.treining.PlayerStatistics;
import com.garrevan.ws.models.treining.PlayerTechnique;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TutorialTrainingPoenDialog extends BaseDialog {

    @Bind(R.id.ivArrow)
    ImageView ivArrow;
    @Bind(R.id.cvPts)
    CircleProgressView viewCircle;
    @Bind(R.id.ivBack)
    ImageView ivBack;

    public TutorialTrainingPoenDialog() {
        // empty constructor required for DialogFragment
    }

    /**
     * The arguments bundle holds no values, so the dialog carries no state beyond what
     * onCreateView and the click handlers set up.
     */
    public static TutorialTrainingPoenDialog newInstance() {
        TutorialTrainingPoenDialog frag = new TutorialTrainingPoenDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public String getScreenName() {
        return "TutorialTrainingPoenDialog";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // metrics is not declared here, so it comes from BaseDialog; it is filled once the
        // activity exists, which getActivity needs.
        metrics = Utils.getScreenSize(getActivity());
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                // Only the back key is handled. Its ACTION_UP returns true, which consumes it
                // before the dialog's default back handling runs on release. ACTION_DOWN and all
                // other keys return false and pass through.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // get the views and attach the listener
        View view = inflater.inflate(R.layout.tutorial_training_poen_view, container, false);
        // requestWindowFeature must run before the dialog's content is added, which happens after
        // onCreateView returns; calling it later throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must come before the next lines, which use ivBack and ivArrow; until then those
        // fields are null.
        ButterKnife.bind(this, view);
        Utils.increaseClickAreaFor(ivBack, 190);
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_shake_left_to_right);
        ivArrow.startAnimation(shake);
        return view;
    }

    /**
     * Every value set here is a literal, not loaded data. The object reaches the next screen only
     * as the JSON string from gson.toJson.
     */
    @OnClick(R.id.cvPts)
    public void goToTrainingPlaterSkils() {
        Gson gson = new Gson();
        PlayerTraining player = new PlayerTraining();
        player.setAverage("17.20");
        player.setCondition(100);
        player.setContract(1);
        player.setCountry("ke");
        player.setCurrentPosition(21);
        player.setFieldPosition(3);
        player.setFirstName("Feruzi");
        player.setGeneralPoints(21.632);
        player.setId(9152002L);
        player.setImage("https://cdn.game.example/assets/game/player-illustrations/africa/player-image-1334.png");
        PlayerInfoTraining info = new PlayerInfoTraining();
        info.setInjury(false);
        info.setInjuryLast(0);
        ArrayList<String> yellowCards = new ArrayList<>();
        ArrayList<String> redCards = new ArrayList<>();
        info.setRedCards(redCards);
        info.setYellowCards(yellowCards);
        player.setInfo(info);
        player.setIntStar(0);
        player.setIntesity(2);
        player.setLastName("Shah");
        player.getLegFormatted();
        PlayerMental mental = new PlayerMental();
        mental.setAggressive(15);
        mental.setCreativity(16);
        mental.setDiscipline(15);
        mental.setInteligence(17);
        mental.setPersistence(19);
        // 16.4 is the mean of the five mental values above: (15+16+15+17+19)/5 = 82/5. It is
        // entered by hand, so changing one of those values does not update it.
        mental.setProsek(16.4);
        player.setMental(mental);
        player.setMoral(30);
        PlayerPhysical physical = new PlayerPhysical();
        // Entered by hand as the mean of the five physical values below: (18+16+16+18+17)/5 = 85/5
        // = 17.0.
        physical.setProsek(17.0);
        physical.setCardio(18);
        physical.setJump(16);
        physical.setPower_kick(16);
        physical.setSpeed(18);
        physical.setStrength(17);
        player.setPhysical(physical);
        player.setPlayerFrom(1);
        // This empty map is replaced when the filled map is passed to setPlayerPositions further
        // down. Only that last map reaches the JSON.
        player.setPlayerPositions(new LinkedHashMap<String, com.garrevan.ws.models.Position>());
        // LinkedHashMap keeps the insertion order 21, 11, 51, and Gson writes map entries in
        // iteration order, so the JSON lists the positions in that order.
        LinkedHashMap<String, Position> playerPositions = new LinkedHashMap<>();
        Position position = new Position();
        position.setPercentage("100");
        position.setPosition("21");
        position.setPriority("1");
        position.setTxt("DC");
        playerPositions.put("21", position);
        Position position1 = new Position();
        position1.setPercentage("80");
        position1.setPosition("11");
        position1.setPriority("1");
        position1.setTxt("DL");
        playerPositions.put("11", position1);
        Position position2 = new Position();
        position2.setPercentage("60");
        position2.setPosition("51");
        position2.setPriority("3");
        position2.setTxt("DMC");
        // The map key here is "51" and the position field is "51". Code that reads this entry
        // sees the same value whether it uses the key or the field.
        playerPositions.put("51", position2);
        player.setPlayerPositions(playerPositions);
        player.setSalary(27520l);
        player.setShirtNumber(22);
        player.setSpecialSkill(0);
        PlayerStatistics statistics = new PlayerStatistics();
        statistics.setAssistChampions("0");
        statistics.setAssistCup("0");
        statistics.setAssistLeague("0");
        statistics.setGoalsChampions("0");
        statistics.setGoalsCup("0");
        statistics.setGoalsLeague("7");
        statistics.setMatchesChampions("22");
        statistics.setMatchesCup("22");
        statistics.setMatchesLeague("241");
        // The player id is repeated here as the string "9152002" to match setId(9152002L) above.
        statistics.setPlayerId("9152002");
        statistics.setYellowCardsChampions("0");
        statistics.setYellowCardsCup("1");
        statistics.setYellowCardsLeague("4");
        player.setStatistics(statistics);
        player.setStatus("1");
        PlayerTechnique technique = new PlayerTechnique();
        // Entered by hand as the mean of the five technique values below: (20+20+16+15+20)/5 =
        // 91/5 = 18.2.
        technique.setProsek(18.2);
        technique.setDribble(20);
        technique.setHeads(20);
        technique.setHendling(16);
        technique.setKickPrecision(15);
        technique.setPassPrecision(20);
        player.setTechnique(technique);
        player.setRank_current("4.1,3.5,3.8,4.2,4,3.4,3.6,3.7,3.5,3.4,3.5,3.5,4.0,3.5,3.7,5.9,3.6");
        player.setRank_previous("4.9,5.1,5.3,5.2,6.3,6.7,7,6.5,7.2,6.4,6.7,6.5,5.7,5.3,4.9,4.7,4.4,4.2,4.2,4.3,4.1");
        player.setValue(344000L);
        player.setYears(34);
        // Serialization comes after every setter, so any value set after this line would not reach
        // the started activity.
        String playerString = gson.toJson(player);
        // The click sound and press animation start on viewCircle just before the launch, and
        // neither is awaited.
        SoundUtils.getInstance().playSound(R.raw.click, viewCircle);
        WSAnimations.playOnClickAnimationImageVide(getContext(), viewCircle);
        Intent trainingPlayer = new Intent(getContext(), TrainingPlayerTutorialActivity.class);
        trainingPlayer.putExtra("player", playerString);
        // The JSON goes under the key "player" and the int 2 under "position". Renaming either key
        // changes what the started activity receives.
        trainingPlayer.putExtra("position", 2);
        startActivity(trainingPlayer);

    }

    /**
     * Navigation waits for the animator's end callback, so the nudge and colour change play out
     * before DashboardActivity opens.
     */
    @OnClick(R.id.ivBack)
    void onBackClick() {
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        // The listener is attached before start() so that onAnimationStart, which plays the back
        // sound, is not missed.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intent intent = new Intent(getContext(), DashboardActivity.class);
                // Every exit through this button sets the boolean extra "tutorialTrain" to true.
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
        animator.start();
    }
}
