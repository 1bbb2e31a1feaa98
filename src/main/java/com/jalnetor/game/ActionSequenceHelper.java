/*
 * Builds the order in which players touch the ball during one simulated attack, and random hold
 * times for each touch. Player ids below 100 are one team and ids 100 and above are the other. A
 * static table holds, for each id, the inclusive range of ids it may pass to. generate links the
 * caller's key players with short pass chains, then adds an ending taken from MatchSimulation's
 * animation end. For a miss, that ending is a marker actor registered with PlayersManager.
 */
package com.jalnetor.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionSequenceHelper {

    final private static float PLAYER_BALL_HOLD = 1.5f;
    public static final float SIMULATION_LENGTH = 12;
    private static final double MAX_PASSES_IN_SUBSEQUENCE = 1;
    /**
     * Maps each player id to {lowest, highest} passable id, both inclusive; only ids 0–23 and
     * 100–123 have entries.
     */
    static HashMap<Integer, int[]> possiblePlayerPasses = new HashMap<>();

    static {
        // Fills the table once when the class loads.
        init();
    }

    public static void init() {
        //(player number, new int[]{lowest player number to pass to, highest player number to pass to})
        possiblePlayerPasses.put(0, new int[]{1, 15});
        possiblePlayerPasses.put(1, new int[]{0, 15});
        possiblePlayerPasses.put(2, new int[]{0, 15});
        possiblePlayerPasses.put(3, new int[]{0, 15});
        possiblePlayerPasses.put(4, new int[]{0, 15});
        possiblePlayerPasses.put(5, new int[]{0, 15});
        possiblePlayerPasses.put(6, new int[]{1, 20});
        possiblePlayerPasses.put(7, new int[]{1, 20});
        possiblePlayerPasses.put(8, new int[]{1, 20});
        possiblePlayerPasses.put(9, new int[]{1, 20});
        possiblePlayerPasses.put(10, new int[]{1, 20});
        possiblePlayerPasses.put(11, new int[]{1, 23});
        possiblePlayerPasses.put(12, new int[]{1, 23});
        possiblePlayerPasses.put(13, new int[]{1, 23});
        possiblePlayerPasses.put(14, new int[]{1, 23});
        possiblePlayerPasses.put(15, new int[]{1, 23});
        possiblePlayerPasses.put(16, new int[]{6, 23});
        possiblePlayerPasses.put(17, new int[]{6, 23});
        possiblePlayerPasses.put(18, new int[]{6, 23});
        possiblePlayerPasses.put(19, new int[]{6, 23});
        possiblePlayerPasses.put(20, new int[]{6, 23});
        possiblePlayerPasses.put(21, new int[]{11, 23});
        possiblePlayerPasses.put(22, new int[]{11, 23});
        possiblePlayerPasses.put(23, new int[]{11, 23});

        // The second team mirrors the first with every id and bound offset by 100, so ranges never
        // cross teams.
        possiblePlayerPasses.put(100 + 0, new int[]{100 + 1, 100 + 15});
        possiblePlayerPasses.put(100 + 1, new int[]{100 + 0, 100 + 15});
        possiblePlayerPasses.put(100 + 2, new int[]{100 + 0, 100 + 15});
        possiblePlayerPasses.put(100 + 3, new int[]{100 + 0, 100 + 15});
        possiblePlayerPasses.put(100 + 4, new int[]{100 + 0, 100 + 15});
        possiblePlayerPasses.put(100 + 5, new int[]{100 + 0, 100 + 15});
        possiblePlayerPasses.put(100 + 6, new int[]{100 + 1, 100 + 20});
        possiblePlayerPasses.put(100 + 7, new int[]{100 + 1, 100 + 20});
        possiblePlayerPasses.put(100 + 8, new int[]{100 + 1, 100 + 20});
        possiblePlayerPasses.put(100 + 9, new int[]{100 + 1, 100 + 20});
        possiblePlayerPasses.put(100 + 10, new int[]{100 + 1, 100 + 20});
        possiblePlayerPasses.put(100 + 11, new int[]{100 + 1, 100 + 23});
        possiblePlayerPasses.put(100 + 12, new int[]{100 + 1, 100 + 23});
        possiblePlayerPasses.put(100 + 13, new int[]{100 + 1, 100 + 23});
        possiblePlayerPasses.put(100 + 14, new int[]{100 + 1, 100 + 23});
        possiblePlayerPasses.put(100 + 15, new int[]{100 + 1, 100 + 23});
        possiblePlayerPasses.put(100 + 16, new int[]{100 + 6, 100 + 23});
        possiblePlayerPasses.put(100 + 17, new int[]{100 + 6, 100 + 23});
        possiblePlayerPasses.put(100 + 18, new int[]{100 + 6, 100 + 23});
        possiblePlayerPasses.put(100 + 19, new int[]{100 + 6, 100 + 23});
        possiblePlayerPasses.put(100 + 20, new int[]{100 + 6, 100 + 23});
        possiblePlayerPasses.put(100 + 21, new int[]{100 + 11, 100 + 23});
        possiblePlayerPasses.put(100 + 22, new int[]{100 + 11, 100 + 23});
        possiblePlayerPasses.put(100 + 23, new int[]{100 + 11, 100 + 23});

    }

    /**
     * Returns the full touch sequence and refills timings with one gap per transition, so timings
     * ends up one shorter than the result.
     */
    public static Integer[] generate(Integer[] players, Integer[] playersOpponent, Integer[] actionPlayers, ArrayList<Float> timings) {

        ArrayList<Integer> finalAction = new ArrayList<>();

        finalAction.add(actionPlayers[0]);

        for (int i = 0; i + 1 < actionPlayers.length; i++) {

            int first = actionPlayers[i];
            int last = actionPlayers[i + 1];

            ArrayList<Integer> subSequence = generateActionSequenceBetween(players, playersOpponent, first, last);

            // Each sub-sequence starts with the player already appended as the previous link's
            // end, so it is dropped to avoid a duplicate touch.
            subSequence.remove(0);

            finalAction.addAll(subSequence);
        }

        if (actionPlayers.length == 1) {

            // A single key player with an interruption ending gets one extra random teammate pass
            // before the ending marker.
            if (MatchSimulation.getAnimationEnd()[0].compareTo("interruption") == 0) {

                finalAction.add(getNextPlayer(actionPlayers[0]));
            }
        }

        // An empty end type appends two more random passes and then -1 in place of a finish
        // target.
        if (MatchSimulation.getAnimationEnd()[0].compareTo("") == 0) {

            finalAction.add(getNextPlayer(actionPlayers[1]));
            finalAction.add(getNextPlayer(finalAction.get(finalAction.size() - 1)));
            finalAction.add(-1);
        } else {
            finalAction.add(getActionFinish());
        }

        timings.clear();
        // Example: 4 touches give 3 gaps over 4 × 1.5 = 6 seconds, so the first step is 2.
        int timingsSize = finalAction.size() - 1;
        float length = finalAction.size() * PLAYER_BALL_HOLD;
        float timeStep = length / timingsSize;
        Log.println("TEST SEQ ts- " + timeStep + " - " + timingsSize + " == " + length);

        for (int i = 0; i < timingsSize; i++) {

            // Each gap takes 80–100% of the current step (1.6–2.0 for a step of 2); the remaining
            // length is then split evenly across the gaps still to come, so the total stays close
            // to length.
            timings.add(4 * timeStep / 5 + (float) Math.random() * timeStep / 5);
            length -= timings.get(i);

            timeStep = length / (timingsSize - (i + 1));
            Log.println("TEST SEQ ts- " + timeStep + " - " + (timingsSize - (i + 1)) + " == " + length);
        }

        return finalAction.toArray(new Integer[finalAction.size()]);
    }

    /**
     * Turns the animation end array into a target id. A score returns one of the three goal-side
     * ids. A miss returns -16 after registering a marker actor. An interruption returns -17.
     * Anything else returns null.
     */
    private static Integer getActionFinish() {

        boolean targetRight;

        // The attacking side is taken from the first player in the action; ids under 100 shoot
        // toward the right goal.
        if (MatchSimulation.getFirstInAction() < 100) {

            targetRight = true;
        } else {
            targetRight = false;
        }

        String[] end = MatchSimulation.getAnimationEnd();

        if (end[0].equals("score")) {

            if (end[1].equals("left")) {

                return PlayersManager.getGoalLeftSide();
            } else if (end[1].equals("middle")) {

                return PlayersManager.getGoalMiddleSide();

            } else if (end[1].equals("right")) {

                return PlayersManager.getGoalRightSide();
            }
        } else if (end[0].equals("miss")) {

            String where = end[1];
            String dist = end[2];

            Actor temp = new Actor();

            // The marker sits on the goal line being attacked: the field's right edge or its left
            // x.
            temp.setPosition(targetRight ? FieldManger.getField().getRight() : FieldManger.getField().getX(), 0);

            Vector2[] goal;

            if (targetRight) {

                goal = FieldManger.getRightGoal();
            } else {
                goal = FieldManger.getLeftGoal();
            }

            float displace = 0;

            if (dist.equals("goalkeeper")) {

                // A save ends on id 100 or 0, chosen by which side is attacked.
                return targetRight ? 100 : 0;
            }

            if (dist.equals("close")) {
                // Offsets in cell heights h: close gives [0, h/4), middle [h/4, h), far [h, 2h).
                displace = (float) (Math.random() * FieldManger.getCellHeight() / 4.0);
            }
            if (dist.equals("middle")) {

                displace = (float) (FieldManger.getCellHeight() / 4.0f + Math.random() * FieldManger.getCellHeight() * 3.0 / 4.0);

            }
            if (dist.equals("far")) {

                displace = (float) (FieldManger.getCellHeight() + Math.random() * (FieldManger.getCellHeight()));
            }

            if (dist.equals("above")) {

                // Puts the marker at a random height between the two goal posts; a left or right
                // side below replaces this height.
                temp.setY(goal[0].y + (float) (Math.random() * (goal[1].y - goal[0].y)));

            }

            if (where.equals("left")) {

                // Left of the goal means past the upper-index post when attacking right and below
                // the lower-index post when attacking left, so the offset sign flips with
                // direction.
                temp.setY((targetRight ? 1 : -1) * displace + (targetRight ? goal[1].y : goal[0].y));
            }

            if (where.equals("right")) {

                temp.setY((targetRight ? -1 : 1) * displace + (targetRight ? goal[0].y : goal[1].y));
            }

            // Registered under id -16 so the returned id resolves to this marker.
            PlayersManager.add(-16, temp);

            return -16;
        } else if (end[0].equals("interruption")) {

            return -17;
        }

        return null;
    }

    public static ArrayList<Integer> generateActionSequenceBetween(Integer[] players, Integer[] playersOpponent, int first, int last) {
        // With the maximum of 1, floor(random × 1) is always 0, so each link is just first then
        // last.
        int steps = (int) Math.floor(Math.random() * MAX_PASSES_IN_SUBSEQUENCE);

        ArrayList<Integer> sequence = new ArrayList<>();
        sequence.add(first);
        Integer[] team;

        if (first < 100) {

            team = players;
        } else {
            team = playersOpponent;
        }

        int currentPlayer = first;

        for (;steps>0;steps--) {
            int nextPlayer = getNextPlayer(team, currentPlayer);
            sequence.add(nextPlayer);
            currentPlayer = nextPlayer;
        }

        // When the random chain already ends at last, it is not appended a second time.
        if (sequence.get(sequence.size() - 1) != last) {

            sequence.add(last);
        }

        return sequence;
    }


    /**
     * Draws uniformly from the inclusive range; for id 16 that is 18 values from 6 to 23. It
     * redraws until the pick differs from the current player and appears in the given team array.
     */
    private static int getNextPlayer(Integer[] players, int currentPlayer) {

        int[] possibilities = getPossiblePasses(currentPlayer);

        int min = possibilities[0];
        int max = possibilities[1];

        int nextPlayer = currentPlayer;

        while (nextPlayer == currentPlayer) {
            nextPlayer = (int) (min + Math.floor(Math.random() * (max + 1 - min)));

            if (find(players,nextPlayer) < 0) {

                nextPlayer = currentPlayer;
            }
        }

        return nextPlayer;
    }

    /**
     * Linear search; the Integer elements are unboxed, so ids compare by value. Returns the index
     * or -1.
     */
    private static int find(Integer[] players, int nextPlayer) {

        for (int i = 0; i < players.length; i++) {

            if (players[i] == nextPlayer) {

                return i;
            }
        }

        return -1;
    }

    private static int[] getPossiblePasses(Integer currentPlayer) {

        return possiblePlayerPasses.get(currentPlayer);
    }

    /**
     * Uses the formation MatchSimulation reports for this player's team as the set of valid
     * receivers.
     */
    public static int getNextPlayer(int currentPlayer) {

        return getNextPlayer(MatchSimulation.getPlayerTeamFormation(currentPlayer), currentPlayer);
    }

}
