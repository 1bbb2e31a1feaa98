/*
 * Picks a player's next action by walking a fixed priority list of checks, one list for attackers
 * and one for defenders, and returning the action ActionHelper builds for the first match. Several
 * checks are skipped during the initial action. Before following, the defending list records ball
 * or opponent tracking in CheckStatusHelper.
 */
package com.jalnetor.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.actions.MyMoveToAction;

public class PlayerDecisionHelper {

    static CheckStatusHelper helper = CheckStatusHelper.instance();

    public static Action getNextAction(Integer id, Actor player) {


        return movePlayer(id, player);
    }

    private static Action movePlayer(Integer id, Actor player) {

        Action action;

        // Team membership decides the branch, so one call runs only one of the two lists.
        if(helper.isPartOfAttackingTeam(id)){
            action = actAttackingMove(id, player);
        } else {// Defending action
            action = actDefendingMove(id, player);
        }

        return action;
    }

    private static Action actDefendingMove(Integer id, Actor player) {

        Action action;

        // Checked first, so a goalkeeper near the ball chases it rather than aligning with it.
        if (PlayerPositionManager.isNearBall(id, player) && !MatchSimulation.isInitialAction()) {
            CheckStatusHelper.trackBall(id);
            action = ActionHelper.followBall(id, player);

            // Goalkeeper defends by default
        } else if (PlayersManager.isGoalkeeper(id)) {
            action = ActionHelper.alignWithBall(id, player);

            // Players should have some distance in between
        } else if (PlayerPositionManager.isTooCloseOffensivePlayers(id, player) && !MatchSimulation.isInitialAction()) {
            action = ActionHelper.moveBack(id, player);
            // Players should not leave their AOP
        } else if (PlayerPositionManager.isOutOfAOP(id, player) && !MatchSimulation.isInitialAction()) {
            action = ActionHelper.backToAOP(id, player);
        } else {

            // A positive id means an opponent is close enough to mark; otherwise the defender
            // moves forward.
            int opponentId = PlayerPositionManager.isNearOpponent(id, player);

            if (opponentId > 0) {

                CheckStatusHelper.trackOpponent(id, opponentId);
                Log.println("FOLOW - " + id + " -> " + opponentId + " -- [" + CheckStatusHelper.playerWithBall + "]");
                action = ActionHelper.followOpponent(id, player, opponentId);
            } else {
                action = ActionHelper.moveForwardDefensive(id, player);
            }
        }

        return action;
    }


    private static Action actAttackingMove(Integer id, Actor player) {

        Action action;

        // PLAYER ACT
        if (id.equals(CheckStatusHelper.playerWithBall)) {
            action = ActionHelper.playerWithBallAttack(id, player);

            // PLAYER IDLE
        } else {
            // PLAY BALL
            if (MatchSimulation.shouldWaitBall(id)) {
                // Moving to its own position over TIME_BASE keeps the player still while it waits
                // for the ball.
                action = MyMoveToAction.to(player.getX(), player.getY(), ActionHelper.TIME_BASE);
                // PLAYER MUST RUN IN
            } else if (MatchSimulation.isInvolvedInAction(id)
                    && PlayerPositionManager.isFrontOf(player, MatchSimulation.getLastPlayerInSequence())) {
                action = ActionHelper.moveBack(id, player);
                // GOALIE
            } else if (PlayersManager.isGoalkeeper(id)) {
                action = ActionHelper.alignWithBall(id, player);
                // PLAYERS SHOULD NOT GO CLOSE TO EACH OTHER
            } else if (PlayerPositionManager.isTooCloseOffensivePlayers(id, player)
                    && !MatchSimulation.isInitialAction() && !MatchSimulation.isInvolvedInAction(id)) {
                action = ActionHelper.moveBack(id, player);
                // PLAYERS SHOULD NOT LEAVE THEIR AOP
            } else if (PlayerPositionManager.isOutOfAOP(id, player) && !MatchSimulation.isInitialAction()) {
                action = ActionHelper.backToAOP(id, player);
                // JUST MOVE
            } else {
                // Default when no earlier rule matched.
                action = ActionHelper.moveAttack(id, player, false);
            }
        }

        return action;
    }

    public enum PlayerState {
        IDLE, FOLLOW_OPPONENT, FOLLOW_BALL
    }
}
