/*
 * Plays a recorded match animation on the scene2d stage. The input maps actor ids to action lists,
 * either parsed from JSON with custom deserializer, exclusion and naming rules, or passed
 * directly. For each actor PlayersManager knows, the actions are restarted and, in player mode,
 * rescaled from simulation coordinates to the field image. They are then merged by sequence id,
 * then by equal start time, and chained with delays that recreate their start times. The stage is
 * stepped ahead so that only the last duration seconds remain. The listener is told when playback
 * starts, and, through a final action on id -1, when it finishes. All state is static and shared.
 */
package com.jalnetor.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalnetor.game.actions.MyAction;
import com.jalnetor.game.actions.MyMoveToAction;
import com.jalnetor.game.actions.MyParallelAction;
import com.jalnetor.game.actions.MySequenceAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AnimDataPlayer {

    /**
     * Keyed by actor id; id -1 holds the actions whose end fixes the total length in forwardTo.
     */
    static HashMap<Integer, ArrayList<MyAction>> plrDataChain;

    /**
     * Scale from simulation field units to image pixels; set on each playData call before any
     * coordinates are adapted.
     */
    private static float coefX;
    private static float coefY;
    private static float deltaY;
    private static float deltaX;
    private static int num;
    /**
     * Frame counter for playFrame, reset by each playData.
     */
    private static int frame = 0;

    public static boolean prepared;

    public static void setPlaying(boolean playing) {
        play = playing;
    }

    private static boolean play = false;
    private static AnimationListener animListener;
    private static float time;

    public interface AnimationListener {
        void onAnimationStarted();

        void onAnimationFinished();
    }


    public static void playData(String json, AnimationListener listener, float duration) {

        Gson gson = new GsonBuilder().registerTypeAdapter(MyAction.class, new MyActionDeserializer())
                .setExclusionStrategies(new ExcludeSomeData())
                .setFieldNamingStrategy(new NamingStrategy())
                .create();

        Type listType = new TypeToken<HashMap<Integer, ArrayList<MyAction>>>() {
        }.getType();
        HashMap<Integer, ArrayList<MyAction>> chain = gson.fromJson(json, listType);

        playData(chain, listener, duration);
    }

    /**
     * Scale and offset must be set before the actions are built, because adaptCoordinates reads
     * them.
     */
    public static void playData(HashMap<Integer, ArrayList<MyAction>> dataChain, AnimationListener listener, float duration) {

        coefX = (float) FieldManger.getFieldImage().getWidth() / MatchSimulation.fieldWidth;
        coefY = (float) FieldManger.getFieldImage().getHeight() / MatchSimulation.fieldHeight;
        deltaX = FieldManger.getFieldImage().getX();
        deltaY = FieldManger.getFieldImage().getY();

        animListener = listener;
        frame = 0;
        num = PlayersManager.getPlayers().size();
        plrDataChain = dataChain;
        play = true;
        // Stays false while actions are built and the stage is fast-forwarded, so isPrepared
        // reports true only once playback is positioned.
        prepared = false;

        generateActionsFromData(duration);

        forwardTo(duration);

        prepared = true;

        MatchSimulation.startTime = 0;
        animListener.onAnimationStarted();
    }

    private static void generateActionsFromData(float duration) {

        Set<Map.Entry<Integer, Actor>> players = PlayersManager.getPlayers().entrySet();

        for (Map.Entry<Integer, Actor> entry : players) {

            ArrayList<MyAction> actions = plrDataChain.get(entry.getKey());

            if (actions != null) {
                Log.println("ACTIONS PLAYBACK - | " + String.valueOf(entry.getKey()) + " - " + actions.size());
                Actor player = entry.getValue();

                addActionsToPlayer(entry.getKey(), player, actions, duration);
            }

        }
    }

    /**
     * Restarting comes first so that the composite actions wrap already-reset children. Sequence
     * grouping then runs before parallel grouping, so a sequence can itself join a parallel group
     * by start time.
     */
    private static void addActionsToPlayer(Integer id, Actor player, ArrayList<MyAction> actions, float duration) {

        if(MatchSimulation.playerMode){

            restartActionsAndAdaptCoordinates(actions);
        }else{

            restartActions(actions);
        }

        groupInSequenceMicro(actions);
        groupInParallel(actions);

        SequenceAction seq = groupInSequence(actions);

        // Only the -1 chain ends with a callback that stops playback and notifies the listener
        // once before clearing it.
        if (id == -1) {
            seq.addAction(new Action() {
                @Override
                public boolean act(float delta) {

                    play = false;

                    if (animListener != null) {
                        animListener.onAnimationFinished();
                    }

                    animListener = null;
                    return true;
                }
            });
        }

        player.addAction(seq);

    }

    /**
     * Example: the last -1 action ends at 10 s with duration 6, so the root is stepped about 400
     * times by 0.01 s to skip the first 4 s.
     */
    private static void forwardTo(float duration) {
        ArrayList<MyAction> ballActions = plrDataChain.get(-1);
        MyAction lastActi = ballActions.get(ballActions.size() - 1);
        float actualDuration = lastActi.getStart() + lastActi.getDuration();
        if (actualDuration > duration) {
            float curTime = 0;
            float rewindTo = actualDuration - duration;
            while (curTime < rewindTo) {
                float sT = .01f;
                MatchSimulation.getSceeneRoot().act(sT);
                curTime += sT;
            }
        }
    }

    public static void restartActionsAndAdaptCoordinates(ArrayList<MyAction> actions) {
        for (MyAction action : actions) {
            if (!action.isFinish())
                action.adjustCanceledAction();
            action.restart();
            if (action instanceof MyMoveToAction)
                adaptCoordinates((MyMoveToAction) action);
        }
    }

    private static void adaptCoordinates(MyMoveToAction action) {
        // Example: image 500 px wide at x 20 over a field 100 units wide gives coefX 5, so x 10
        // becomes 70.
        action.setX(deltaX + action.getX() * coefX);
        action.setY(deltaY + action.getY() * coefY);
    }

    /**
     * For each position i, collects every later action sharing its nonzero sequence id. It then
     * swaps the whole group for one MySequenceAction placed at i, keeping list order, since the
     * set preserves insertion order.
     */
    private static float groupInSequenceMicro(ArrayList<MyAction> actions){

        LinkedHashSet<MyAction> groupSeq = new LinkedHashSet<>();

        float maxDur = 0;

        for (int i = 0; i < actions.size() - 1; i++) {

            MyAction current = actions.get(i);

            float dur = current.getStart() + current.getDuration();
            if(dur >= maxDur){
                maxDur = dur;
            }

            for (int j = i + 1; j < actions.size(); j++) {
                MyAction other = actions.get(j);

                if (current.getSeqId() == other.getSeqId()&&current.getSeqId()!=0) {

                    groupSeq.add(current);
                    groupSeq.add(other);
                }
            }

            if (groupSeq.size() > 1) {

                MySequenceAction sequenceAction = new MySequenceAction();

                for (MyAction action : groupSeq) {

                    actions.remove(action);
                    sequenceAction.addAction((Action) action);
                }

                // The group's members all sit at i or later, so after removal index i is where the
                // first member was.
                actions.add(i, sequenceAction);

                groupSeq.clear();

            }
        }

        return maxDur;
    }


    public static void restartActions(ArrayList<MyAction> actions) {
        for (MyAction action : actions) {
            if (!action.isFinish())
                action.adjustCanceledAction();
            action.restart();
        }
    }

    private static SequenceAction groupInSequence(ArrayList<MyAction> actions) {

        SequenceAction seq = new SequenceAction();

        for (int i = 0; i < actions.size(); i++) {

            MyAction act = actions.get(i);
            // A leading delay makes the first action begin at its recorded start rather than at
            // time zero.
            if (i == 0 && act.getStart() > 0) {
                seq.addAction(new DelayAction(act.getStart()));
            }
            seq.addAction((Action) act);

            if (i < actions.size() - 1) {

                MyAction tmp = actions.get(i + 1);

                float timeEnd = act.getStart() + act.getDuration();
                // Example: an action starting at 0 lasting 2, followed by one starting at 3, gets
                // a 1 s delay between them; overlapping actions get none.
                if (tmp.getStart() -timeEnd  > 0) {
                    seq.addAction(new DelayAction(tmp.getStart() - timeEnd));
                }
            }
        }

        return seq;
    }

    /**
     * Same merging as groupInSequenceMicro, keyed on exactly equal start times instead of sequence
     * ids.
     */
    private static void groupInParallel(ArrayList<MyAction> actions) {

        LinkedHashSet<MyAction> groupParallel = new LinkedHashSet<>();

        for (int i = 0; i < actions.size() - 1; i++) {

            MyAction current = actions.get(i);

            for (int j = i + 1; j < actions.size(); j++) {
                MyAction other = actions.get(j);

                if (current.getStart() == other.getStart()) {

                    groupParallel.add(current);
                    groupParallel.add(other);
                }
            }

            if (groupParallel.size() > 1) {

                MyParallelAction parallelActions = new MyParallelAction();

                for (MyAction action : groupParallel) {

                    actions.remove(action);
                    parallelActions.addAction((Action) action);
                }

                actions.add(i, parallelActions);

                groupParallel.clear();
            }
        }
    }

    public static void playFrame(float deltaTime) {
        Log.println("PLAYER DELTA - " + deltaTime);
        time += deltaTime;

        // A frame advances only after two thirds of a time slice have built up since the last one.
        if (time < MatchSimulation.time_slice * 2 / 3) return;
        Log.println("PLAYER DELTA - DRAW FRAME !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");

        time = 0;
        // Frames step through the data in blocks of num, the actor count captured in playData.
        int indexToPlayFrom = frame * num;
        if ((indexToPlayFrom + num) >= plrDataChain.size()) {
            play = false;
            return;
        }
        pushDataToStage(plrDataChain, indexToPlayFrom);
        frame++;
    }

    public static boolean isPlaying() {
        return play;
    }

    // Placeholder: pushes nothing to the stage yet.
    private static void pushDataToStage(HashMap<Integer, ArrayList<MyAction>> dataChain, int indexToPlayFrom) {
        for (int i = indexToPlayFrom; i < indexToPlayFrom + num; i++) {
        }
    }


    public static boolean isPrepared() {
        return prepared;
    }

}
