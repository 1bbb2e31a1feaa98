/*
 * Builds the libGDX scene2d actions that move players and the ball during a simulated match. Most
 * methods return a MyMoveToAction whose target is the player's position plus a step of
 * playerSpeed() times the action's duration, aimed by random angles, the ball, a goal or an
 * opponent. Many targets are then passed through PlayerPositionManager.normalizeVectorInAndAOP.
 * The ball-holder path runs from playerWithBallAttack through tryKickFinishAction, tryIntercept,
 * kickBall or passBall, and ends in dragBallAction, which makes the ball follow the holder's
 * chosen move. State is shared through MatchSimulation's sequence of players and
 * CheckStatusHelper.playerWithBall, which is set to -1 whenever the ball leaves a holder.
 */
package com.jalnetor.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.actions.MyDelayToAction;
import com.jalnetor.game.actions.MyMoveToAction;
import com.jalnetor.game.actions.MyParallelAction;
import com.jalnetor.game.actions.MyRotateToAction;
import com.jalnetor.game.actions.MyScaleToAction;
import com.jalnetor.game.actions.MySequenceAction;

import java.util.Map;
import java.util.Set;

/**
 * All members are static, so the tuning fields below are shared by every caller and can be changed
 * at runtime.
 */
public class ActionHelper {

    /**
     * Base duration in seconds for attacking moves, and the fixed duration of a direct pass;
     * moveAttack and moveForwardDefensive add a random share of TIME_VARIABLE to it.
     */
    public static float TIME_BASE = 0.3f;
    public static float TIME_VARIABLE = 0.5f;  //random is used, max  time is TIME_BASE + TIME_VARIABLE

    /**
     * Defensive moves (ball tracking, aligning, following an opponent) last TIME_BASE_DEF plus up
     * to TIME_VARIABLE_DEF seconds, so between 0.1 and 0.6 seconds.
     */
    public static float TIME_BASE_DEF = 0.1f;
    public static float TIME_VARIABLE_DEF = 0.5f;

    /**
     * Combines a move to posTo with a spin and, unless the ball is being dragged, a scale pulse up
     * to 1.3 and back, each half taking half the duration; posTo must hold at least two values, x
     * then y.
     */
    public static Action simplePass(boolean isBallDragging, float duration, float[] posTo){

        MyMoveToAction move = new MyMoveToAction();
        move.setDuration(duration);
        move.setPosition(posTo[0], posTo[1]);

        SequenceAction scaleSeq = new MySequenceAction();
        if(!isBallDragging) {
            ScaleToAction scale = new MyScaleToAction();
            scale.setScale(1.3f);
            scale.setDuration(duration / 2);

            ScaleToAction scaleBck = new MyScaleToAction();
            scaleBck.setScale(1.0f);
            scaleBck.setDuration(duration / 2);

            scaleSeq.addAction(scale);
            scaleSeq.addAction(scaleBck);
        }

        RotateToAction rotAct = new MyRotateToAction();
        rotAct.setDuration(duration);
        // The target rotation is drawn from -3600 up to, but not including, 3600 degrees, so the
        // ball spins up to ten turns either way.
        rotAct.setRotation((float) (-3600 + Math.random() * 20 * 360));
        // PowOut(2) makes the spin fast at the start and slow near the end.
        rotAct.setInterpolation(new Interpolation.PowOut(2));

        ParallelAction par = new MyParallelAction();
        par.addAction(move);
        par.addAction(rotAct);
        // When dragging, scaleSeq stays empty and finishes at once, so only the move and the spin
        // set the length of the parallel action.
        par.addAction(scaleSeq);

        return par;
    }

    // returns the first move action found, searching nested parallel actions too
    public static MyMoveToAction getMoveAction(Array<Action> actions){
        // Searches depth-first and only descends into ParallelAction children, so a move inside a
        // SequenceAction is not found; returns null for a null array or when no move is found.
        if(actions != null) {
            for (Action action : actions) {
                Action subAction = action;
                if (action instanceof MyMoveToAction){
                    subAction = (MyMoveToAction)action;
                    return (MyMoveToAction)subAction;
                }
                else if(action instanceof ParallelAction) {
                    subAction = getMoveAction(((ParallelAction) action).getActions());
                    if(subAction instanceof  MyMoveToAction)
                        return (MyMoveToAction)subAction;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Builds a random step of half to one full cell width at an angle between -45 and 45 degrees,
     * with the x part flipped by f, then clamps the target to the field.
     */
    public static MyMoveToAction moveTo(Actor player, boolean moveRight, float duration) {
        MyMoveToAction act = new MyMoveToAction();
        act.setDuration(duration);
        Vector2 ve = new Vector2(player.getX(), player.getY());
        // The comparison takes in the whole sum, so f is 1 when getAdvancePercent/5 plus a random
        // number from [0,1) is below 1, and -1 otherwise; for example, 0.4 from the first term
        // gives f = 1 with a probability of 0.6.
        float f = (FieldManger.getAdvancePercent(moveRight, player.getX()) / 5) + Math.random() < 1 ? 1 : -1;
        float dist = Math.round(FieldManger.getCellWidth() / 2 + Math.random() * FieldManger.getCellWidth() / 2);
        // The position vector is only reused for its length and angle here; its starting value
        // does not change the step except when it is zero.
        ve.setLength(dist);
        ve.setAngle((float) (-45 + Math.random() * 90));
        float toX = player.getX() + ve.x * f;
        float toY = player.getY() + ve.y;

        toX = FieldManger.checkOutOfBoundX(toX);
        toY = FieldManger.checkOutOfBoundY(toY);
        act.setPosition(toX, toY);
        return act;
    }

    /**
     * Random forward or backward run: the duration decides the step length,
     * randomThreeProbabilityAngle picks the angle, and the sign chosen from calcDirectionFactor
     * flips the x part.
     */
    public static Action moveAttack(Integer id, Actor player, boolean ballPass) {
        MyMoveToAction act = new MyMoveToAction();
        // Duration ranges from 0.3 to 0.8 seconds, or up to 2.3 seconds for a pass receiver
        // because the random part is multiplied by 4.
        act.setDuration((float) (TIME_BASE + (ballPass ? 4 : 1 ) * TIME_VARIABLE * Math.random()));
        boolean attackRight = id > 100;
        Vector2 moveVector = new Vector2(1,1);
        // Forward happens when the random number exceeds the factor, so factors 0.5, 0.65 and 0.85
        // give forward chances of 50%, 35% and 15%; at factor 1 Math.random() never exceeds it, so
        // the sign is always the reverse of the attack side.
        float direction = (attackRight?1:-1) * (Math.random() > calcDirectionFactor(id, player) ? 1 : -1);
        // With a cell width of 100, the speed is 55 units per second, so a 0.5 second move covers
        // 27.5 units.
        float dist = playerSpeed() * act.getDuration();
        moveVector.setLength(dist);
        moveVector.setAngle(randomThreeProbabilityAngle());
        Log.println("TEST rnd angle "+attackRight + " - " +moveVector.angle());
        // The vector now stops being a step and holds the absolute target, which the next call may
        // adjust within the allowed distance.
        moveVector.set(player.getX() + moveVector.x * direction, player.getY() + moveVector.y);
        PlayerPositionManager.normalizeVectorInAndAOP(id, moveVector, dist, false);
        act.setPosition(moveVector.x, moveVector.y);
        Log.println("TEST - "+act.getX() + " : " + act.getY() + " : "+ moveVector.angle());
        return act;
    }

    private static float playerSpeed()
    {
        // Player speed is 0.55 cell widths per second.
        return FieldManger.getCellWidth() * 5.5f / 10; //cell per second
    }

    /**
     * Returns 0.5 when the player is within half a cell width of the opponent goal centre on the x
     * axis; otherwise it rises with elapsed match time: 0.65 up to 6, 0.85 above 6 up to 9, and 1
     * after that.
     */
    private static float calcDirectionFactor(Integer id, Actor player) {
        Actor goalCenter = PlayersManager.getOpponentGoalCenter(id);
        float f;
        if(Math.abs(player.getX() - goalCenter.getX()) <= FieldManger.getCellWidth()/2)
            f = 0.5f;
        else {
            float eTime = MatchSimulation.getElapsedTime();
            f = eTime <= 6 ? 0.65f : eTime > 6 && eTime <= 9 ? 0.85f : 1f;
        }
        return f;
    }

    /**
     * Picks an angle band from a draw in [0,12): about 67% fall in [-25,25), 12.5% in [25,70),
     * 12.5% in (-70,-25], about 4% in [75,90) and about 4% in (-90,-75], so most runs stay roughly
     * level.
     */
    private static float randomThreeProbabilityAngle() {
        double rnd = Math.random() * 12;
        return rnd <= 8 ? (float)(Math.random() * 50 + -25) :
               rnd > 8 && rnd <= 9.5 ? (float)(25 + Math.random() * 45) :
               rnd > 9.5 && rnd <= 11 ? (float)(Math.random() * -45 + -25) :
               rnd > 11 && rnd <= 11.5 ? (float)(75 + Math.random() * 15) :
               rnd > 11.5 ? (float)(-75 + Math.random() * -15) : 0;
    }

    /**
     * Steps straight toward the ball by speed times duration; if the player is on the ball, libGDX
     * keeps the zero vector at zero length, so the target is the player's own spot.
     */
    public static Action moveDefenceTrackBall(Integer id, Actor player) {
        MyMoveToAction act = new MyMoveToAction();
        act.setDuration((float) (TIME_BASE_DEF + TIME_VARIABLE_DEF * Math.random()));
        BallActor ball = MatchSimulation.getBallActor();
        Vector2 ballVec = new Vector2(ball.getX(), ball.getY());
        Vector2 plrVec = new Vector2(player.getX(), player.getY());
        // sub changes ballVec in place, so moveVector and ballVec are the same object from here.
        Vector2 moveVector = ballVec.sub(plrVec);
        float dist = playerSpeed() * act.getDuration();
        moveVector.setLength(dist);
        plrVec.add(moveVector);

        PlayerPositionManager.normalizeVectorInAndAOP(id, plrVec, dist, true);
        act.setPosition(plrVec.x, plrVec.y);
        Log.println("TEST - "+act.getX() + " : " + act.getY() + " : "+ moveVector.angle());
        return act;
    }

    /**
     * Goalkeepers (as decided by PlayersManager.isGoalkeeper) position themselves between the goal
     * and the ball, and everyone else chases the ball.
     */
    public static Action followBall(Integer id, Actor player) {
        return PlayersManager.isGoalkeeper(id) ? alignWithBall(id, player) :
                moveDefenceTrackBall(id, player);
    }

    /**
     * Aims for a point one sixth of the way from the player's own goal centre to the ball; for a
     * goal at (0,300) and the ball at (600,300) that is (100,300). The step is cut to the
     * reachable distance, not stretched.
     */
    public static Action alignWithBall(Integer id, Actor player) {
        MyMoveToAction act = new MyMoveToAction();
        act.setDuration((float) (TIME_BASE_DEF + TIME_VARIABLE_DEF * Math.random()));

        BallActor ball = MatchSimulation.getBallActor();
        Vector2 ballVec = new Vector2(ball.getX(), ball.getY());
        Actor goalCenter = PlayersManager.getGoalCenter(id);
        Vector2 goalVec = new Vector2(goalCenter.getX(), goalCenter.getY());
        Vector2 targetVec = ballVec.sub(goalVec);
        targetVec.setLength(targetVec.len() / 6);
        targetVec.add(goalVec);

        Vector2 plrVec = new Vector2(player.getX(), player.getY());
        // targetVec is changed in place, so it becomes the move vector too, and the later log
        // prints the move's angle, not the angle toward the target.
        Vector2 plrMoveToTargetVec = targetVec.sub(plrVec);
        float dist = playerSpeed() * act.getDuration();

        if(plrMoveToTargetVec.len() > dist)
            plrMoveToTargetVec.setLength(dist);

        plrVec.add(plrMoveToTargetVec);

        PlayerPositionManager.normalizeVectorInAndAOP(id, plrVec, dist, true);
        act.setPosition(plrVec.x, plrVec.y);
        Log.println("TEST - " + act.getX() + " : " + act.getY() + " : "+ targetVec.angle());
        return act;
    }

    /**
     * Returns 3 when the player is within half a cell width of the ball on the x axis, and 0
     * otherwise.
     */
    private static float calcDisruptionFactor(Actor player, BallActor ball)
    {
        float distX = Math.abs(player.getX() - ball.getX());
        return distX < FieldManger.getCellWidth()/2 ? 3 : 0;
    }

    /**
     * Chooses the ball holder's next action and, as a side effect, starts the ball's action (drag,
     * kick or pass); the returned move has not yet been added to the player.
     */
    public static Action playerWithBallAttack(Integer id, Actor player) {

        Action action;
        // -1 means no next player in the sequence: the holder makes a last solo run with the ball,
        // and the match animation stops when that run ends.
        if(MatchSimulation.getNextPlayerInSequenceID() == -1 ) {
            player.clearActions();
            Action act = moveAttack(id, player, false);
            dragBallAction((MoveToAction) act);
            // The anonymous action runs once, after the move finishes, and returns true so the
            // sequence completes.
            action = new SequenceAction(act, new Action() {
                @Override
                public boolean act(float delta) {
                    MatchSimulation.stopAnimation();
                    return true;
                }
            });
        }
        else {
            MoveToAction action1;
            // A holder in front of the last player in the sequence, or play starting from the
            // centre, takes a backward step; otherwise it takes a random attacking run.
            if(PlayerPositionManager.isFrontOf(player, MatchSimulation.getLastPlayerInSequence()))
            {
                action1 = (MoveToAction)moveBack(id, player);
                action =  action1;
            }
            else if(MatchSimulation.actionFromCenter()) {
                action1 = (MoveToAction)moveBack(id, player);
                action =  action1;
            }
            else {
                action1 = (MoveToAction) moveAttack(id, player, false);
                action = action1;
            }

            player.toFront();
            float dragTime = MatchSimulation.getTimeForDrag();
            // With at least 0.5 seconds of drag time left, the holder only tries to finish when
            // close to goal and a kick is due; otherwise it keeps dribbling.
            if(dragTime >= 0.5f){
                if(PlayerPositionManager.toCloseToGoal(id, player) && MatchSimulation.shouldKickBall()) {
                    tryKickFinishAction(id, player, action1);
                }
                else
                    dragBallAction(action1);
            }
            else if(MatchSimulation.shouldKickBall()) {

                // In this branch dragTime is below 0.5, so the kick-or-intercept path below is the
                // one that runs.
                if (dragTime >= 0.5f) {
                    moveAttackForward(id, player, action1);
                    dragBallAction(action1);
                }
                else {
                    tryKickFinishAction(id, player, action1);
                }
            }
            else {
                // The pass goes out only once the holder is in the pass area for the next player.
                // Otherwise another player may be picked as next, and if none can be, the current
                // next player's area is widened to the whole field before the holder keeps
                // dribbling.
                if (PlayerPositionManager.isInPassArea(id, player, MatchSimulation.getNextPlayerInSequenceID())) {
                    CheckStatusHelper.removeBallTrackers();
                    passBall(MatchSimulation.getNextPlayerInSequenceID(), false);
                    Log.println("TEST SEQ - PASS  " + id + " -> " + MatchSimulation.getNextPlayerInSequenceID() + "   | " + MatchSimulation.getElapsedTime());
                } else {
                    if (!MatchSimulation.tryOtherPlayerToBeNext(id))
                        PlayerPositionManager.setAOPwholeField(MatchSimulation.getNextPlayerInSequenceID());
                    dragBallAction(action1);
                }
            }
        }
        return action;
    }

    /**
     * Changes act's target in place; every branch that does not kick or intercept calls
     * dragBallAction last, so the ball follows the final target and duration.
     */
    private static void tryKickFinishAction(Integer id, Actor player, MoveToAction act) {

        if(MatchSimulation.isInterceptionFinish()) {
            tryIntercept(id, player, act);
        }
        else {
            PlayerPositionManager.ShootAreaStatus state = PlayerPositionManager.isInShootArea(id, player);
            if (state == PlayerPositionManager.ShootAreaStatus.CAN_SHOOT) {
                CheckStatusHelper.removeBallTrackers();
                kickBall();
                Log.println("TEST SEQ - KICK  " + id + " -> " + MatchSimulation.getNextPlayerInSequenceID() + "   | " + MatchSimulation.getElapsedTime());
            } else {
                if (state == PlayerPositionManager.ShootAreaStatus.BLIND_SPOT)
                    moveToShootArea(id, player, act);
                else if (state == PlayerPositionManager.ShootAreaStatus.LONG_DIST)
                    moveAttackForward(id, player, act);
                dragBallAction(act);
            }
        }
    }

    private static void tryIntercept(Integer id, Actor player, MoveToAction act) {

        // Here ids below 100 attack to the right, matching moveAttackForward and kickBall.
        boolean attcakRight = id < 100;
        // A catch distance of field height divided by 35 decides whether the opponent wins the
        // ball.
        float ballWidth = FieldManger.getField().getHeight() / 35;

        Actor opponent = getNearOpponent(attcakRight, id, player);
        if(opponent != null) {
            Integer oppIdddd = ((PlayerActor)opponent).getPosition();
            opponent.clearActions();
            Vector2 interceptVec = getInterceptVector(player, opponent);
            float dist = playerSpeed() * act.getDuration();
            // When the meeting step is within half the reachable distance, the duration is halved
            // so both players meet sooner, and the distance is then worked out again.
            if ( interceptVec.len() <= dist/2)
                act.setDuration(act.getDuration() / 2);
            dist = playerSpeed() * act.getDuration();
            if (interceptVec.len() > dist)
                interceptVec.setLength(dist);
            // The opponent moves along interceptVec toward the holder while the holder moves the
            // other way toward the opponent. For a holder at (200,0) and an opponent at (100,0),
            // ignoring the random turn, the vector is (50,0). With cell width 100 and duration
            // 0.5, it is cut to 27.5, so the targets are (127.5,0) and (172.5,0), and their gap is
            // 45.
            MyMoveToAction opAct = MyMoveToAction.to(opponent.getX() + interceptVec.x, opponent.getY() + interceptVec.y, act.getDuration());
            act.setPosition(player.getX() - interceptVec.x, player.getY() - interceptVec.y);
            dragBallAction(act);

            float dest = Vector2.dst(opAct.getX(), opAct.getY(), act.getX(), act.getY());
            // Only when the two end points lie within ballWidth does the opponent take over the
            // ball after its move; otherwise it just goes back to its normal movement.
            if(dest <= ballWidth)
            {
                // The holder is cleared at once, before the opponent arrives.
                CheckStatusHelper.playerWithBall = -1;
                Log.println("PLAYER WITH BALL DEBUG - try intercept"+oppIdddd);
                opponent.addAction(new SequenceAction(opAct, new Action() {
                    @Override
                    public boolean act(float delta) {
                        // When the move finishes, the opponent becomes the current player in the
                        // sequence and a new next player is generated. The opponent is then set as
                        // ball holder, the last-in-sequence marker is reset to -1, the animation
                        // is extended by 1, and its own movement starts.
                        opponent.clearActions();
                        MatchSimulation.ballPassed();
                        Integer oppId = ((PlayerActor)opponent).getPosition();
                        MatchSimulation.extendAnimation(1);
                        MatchSimulation.setCurrentInSequence(oppId);
                        MatchSimulation.regenerateNextInSequence();
                        CheckStatusHelper.playerWithBall = oppId;
                        MatchSimulation.setLastInSequence(-1);
                        MatchSimulation.startPlayerMovement(oppId, opponent);
                        return true;
                    }
                }));
            }
            else {
                opponent.addAction(new SequenceAction(opAct, new Action() {
                    @Override
                    public boolean act(float delta) {
                        MatchSimulation.startPlayerMovement(((PlayerActor)opponent).getPosition(), opponent);
                        return true;
                    }
                }));
            }
        }

        else {
            // With no opponent close enough, the holder runs at goal and drags the ball instead.
            moveAttackForward(id, player, act);
            dragBallAction(act);
        }
    }

    /**
     * Returns half of the vector from opponent to player, turned by a random -10 to 10 degrees.
     */
    private static Vector2 getInterceptVector(Actor player, Actor opponent) {

        Vector2 ret = new Vector2(player.getX(), player.getY()).sub(opponent.getX(), opponent.getY());
        ret.setLength(ret.len()/2);
        float disAngle = (float) (-10 + Math.random() * 20);
        ret.setAngle(ret.angle() + disAngle);
        return ret;
    }

    /**
     * Finds the nearest opponent within one cell width that lies ahead inside a cone of plus or
     * minus 50 degrees; goalkeepers skip both the ahead test and the cone test. Returns null when
     * none qualify.
     */
    private static Actor getNearOpponent(boolean attackRight, Integer id, Actor player) {

        Set<Map.Entry<Integer, Actor>> set = PlayersManager.getPlayers().entrySet();
        float minDist = Float.MAX_VALUE;
        Actor ret = null;
        for (Map.Entry<Integer, Actor> entry : set) {

            // Map keys -1 and -16 and teammates are never candidates.
            if (entry.getKey() == -1 || entry.getKey() == -16 || CheckStatusHelper.sameTeam(id, entry.getKey()))
                continue;
            if(!PlayersManager.isGoalkeeper(entry.getKey()))
            {
                if((attackRight && entry.getValue().getX() < player.getX()) || (!attackRight && entry.getValue().getX() > player.getX()))
                    continue;
            }

            float angle = angleBetween(player, entry.getValue());
            Log.println("NEAR OPP ANGLE = "+angle+" - "+ entry.getKey());
            if(!PlayersManager.isGoalkeeper(entry.getKey()))
            {
                // angle comes from Vector2.angle() in 0 to 360 degrees, so for a right attack the
                // kept range is 0 to 50 and 310 to 360, and for a left attack it is 130 to 230.
                if((attackRight && angle > 50 && angle < 310) || (!attackRight && (angle < 130 || angle > 230)))
                    continue;
            }

            float dist = Vector2.dst(player.getX(), player.getY(), entry.getValue().getX(), entry.getValue().getY());
            if(dist <= FieldManger.getCellWidth() && dist < minDist)
            {
                minDist = dist;
                ret = entry.getValue();
            }
        }

        return ret;
    }

    private static float angleBetween(Actor player, Actor opponent) {

        Vector2 check = new Vector2(opponent.getX(), opponent.getY()).sub(player.getX(), player.getY());
        return check.angle();
    }

    /**
     * Sets act's target one step of speed times act's duration toward the opponent goal centre, or
     * along an evade angle when an opponent is in the way; act's duration is not changed.
     */
    public static void moveAttackForward(Integer id, Actor player, MoveToAction act){

        boolean attackRight = id < 100;
        Vector2 plrV = new Vector2(player.getX(), player.getY());
        Vector2 goalV = new Vector2(PlayersManager.getOpponentGoalCenter(id).getX(), PlayersManager.getOpponentGoalCenter(id).getY());
        // goalV is changed in place and becomes the player-to-goal vector.
        Vector2 plrToGoalVec = goalV.sub(plrV);
        // The vector starts at (1,1) so it is not zero, and setAngle and setLength can shape it.
        Vector2 moveVec = new Vector2(1,1);

        Vector2 opponVec = checkOpponentInWay(attackRight, id, plrV);
        if(opponVec != null){
            moveVec.setAngle(calcEvadeVec(attackRight, opponVec, plrToGoalVec));
        }
        else
            moveVec.setAngle(plrToGoalVec.angle());

        float dist = playerSpeed() * act.getDuration();
        moveVec.setLength(dist);
        act.setPosition(player.getX() + moveVec.x, player.getY() + moveVec.y);
    }

    private static float calcEvadeVec(boolean attackRight, Vector2 opponVec, Vector2 plrToGoalVec)
    {
        float opnAngle = opponVec.angle();
        float plrToGoalAngle = plrToGoalVec.angle();
        // mirror the opponent's direction around the direction to the goal
        float ret = plrToGoalAngle + (plrToGoalAngle - opnAngle);
        Log.println("EVADE ANGLE = "+opnAngle + " - "+plrToGoalAngle + " | " + ret );
        return ret;
    }

    /**
     * Returns the vector from the player to the nearest opponent ahead that is within half a cell
     * width and inside the plus or minus 40 degree forward cone, or null when there is none.
     */
    private static Vector2 checkOpponentInWay(boolean attackRight, Integer id, Vector2 plrVec) {

        float minDist = Float.MAX_VALUE;
        Vector2 ret = null;

        Set<Map.Entry<Integer, Actor>> set = PlayersManager.getPlayers().entrySet();

        for (Map.Entry<Integer, Actor> entry : set) {

            int idOp = entry.getKey();
            if(idOp == -1)
                continue;
            // Skips players whose id is on the same side of 100 as the attacker's side, so only
            // the other team is checked.
            if(attackRight == (idOp < 100))
                continue;
            Actor opponent = entry.getValue();

            if((attackRight && opponent.getX() < plrVec.x) || (!attackRight && opponent.getX() > plrVec.x))
                continue;
            Vector2 temp = new Vector2(opponent.getX(), opponent.getY()).sub(plrVec);

            float dist = temp.len();
            float angle = temp.angle();

            if(dist <= FieldManger.getCellWidth()/2 && dist < minDist && isInProblemAngle(attackRight, angle)){
                minDist = dist;
                ret = temp;
            }
        }

        return ret;
    }

    private static boolean isInProblemAngle(boolean attackRight, float angle){
        // Right attackers look at 0 to 40 and 320 to 360 degrees, and left attackers look at 140
        // to 220 degrees.
        return (attackRight && (angle < 40 || angle > 320)) || (!attackRight && (angle > 140 && angle < 220));
    }

    /**
     * Replaces act's target with one step along the goal direction turned by
     * calcOutOfBlindSpotAngle.
     */
    private static void moveToShootArea(Integer id, Actor player, MoveToAction act) {
        Vector2 plrV = new Vector2(player.getX(), player.getY());
        Vector2 goalV = new Vector2(PlayersManager.getOpponentGoalCenter(id).getX(), PlayersManager.getOpponentGoalCenter(id).getY());
        Vector2 plrToGoalVec = goalV.sub(plrV);
        float moveAngle = plrToGoalVec.angle();
        Log.print("TEST ZONE - "+moveAngle + " -> ");
        moveAngle = calcOutOfBlindSpotAngle(moveAngle);
        Log.println(""+moveAngle);
        Vector2 moveVec = new Vector2(1,1);
        moveVec.setAngle(moveAngle);

        float dist = playerSpeed() * act.getDuration();
        moveVec.setLength(dist);
        act.setPosition(player.getX() + moveVec.x, player.getY() + moveVec.y);
    }

    /**
     * Turns the angle by 60 degrees: +60 in the first quadrant, -60 in the other three, so 30
     * becomes 90 and 300 becomes 240. Exact multiples of 90 are left unchanged.
     */
    private static float calcOutOfBlindSpotAngle(float moveAngle) {

        if(moveAngle > 0 && moveAngle < 90)
            moveAngle += 60;
        else if(moveAngle < 360 && moveAngle > 270)
            moveAngle -= 60;
        else if(moveAngle > 90 && moveAngle < 180)
            moveAngle -= 60;
        else if(moveAngle < 270 && moveAngle > 180)
            moveAngle -= 60;

        return moveAngle;
    }

    /**
     * Kicks the ball toward the next player in the sequence with a 0.6 to 1.0 second flight, then
     * stops the match animation when the ball's actions end.
     */
    private static void kickBall() {

        Actor nextPlr = MatchSimulation.getNextPlayerInSequence();
        BallActor ball = MatchSimulation.getBallActor();
        boolean attackRight = MatchSimulation.getCurrentPlayerInSequenceID() < 100;
        ball.setZindexBelowGoal();
        MyMoveToAction ballAct = new MyMoveToAction();
        Vector2 dest = new Vector2(nextPlr.getX(), nextPlr.getY());
        ballAct.setDuration((float) (0.6f + Math.random() * 0.4f));
        // For next id -16, the target is pushed forward in the attack direction by 0.3 to 1.3 cell
        // widths.
        if(MatchSimulation.getNextPlayerInSequenceID() == -16) {
            float x = dest.x;
            dest.set(x += (attackRight ? 1 : -1) * FieldManger.getCellWidth() * (0.3f + 1 * (float) Math.random()), dest.y);
        }
        else if(MatchSimulation.getNextPlayerInSequenceID() == 0 || MatchSimulation.getNextPlayerInSequenceID() == 100) {
            // For next ids 0 and 100, the ball goes to a random goal point moved back 1 to 4 ball
            // widths on the attack side, and that actor is sent to the same point with the same
            // duration.
            float[] point = PlayersManager.getRandomGoalPoint(attackRight);
            float displace = (float) (1 + Math.random() * 3);
            dest.set(point[0] + ball.getWidth() * (attackRight ? -displace : displace), point[1]);
            nextPlr.clearActions();
            nextPlr.addAction(MyMoveToAction.to(dest.x, dest.y, ballAct.getDuration()));
        }
        else{
            float x = dest.x;
            // Other receivers get the ball slightly ahead of them: half a sub-cell when attacking
            // right, one sub-cell when attacking left.
            dest.set(x += (attackRight ? 0.5f : -1) * FieldManger.getSubCellWidth(), dest.y);
        }
        ballAct.setPosition(dest.x, dest.y);

        ball.clearActions();

        // kick is true here, so when MatchSimulation.isHigh() is set the ball uses the high scale
        // curve, whose extra 0.7 second settle delays the stop callback.
        ParallelAction act = addSpinAndPing(ballAct,false, true);
        CheckStatusHelper.playerWithBall = -1;
        Log.println("PLAYER WITH BALL DEBUG - kick ball to" + MatchSimulation.getNextPlayerInSequenceID());
        ball.addAction(new SequenceAction(act, new Action() {
            @Override
            public boolean act(float delta) {
                MatchSimulation.stopAnimation();
                return true;
            }
        }));

        ball.setZindexBelowGoal();
    }

    /**
     * Only the player from MatchSimulation.getNextPlayerInSequence() receives; id is used for the
     * receiver's run and for restarting movement after the pass.
     */
    private static void passBall(Integer id, boolean direct) {
        Actor nextPlr = MatchSimulation.getNextPlayerInSequence();
        nextPlr.clearActions();
        MyMoveToAction action;
        if(direct)
            action = MyMoveToAction.to(nextPlr.getX(), nextPlr.getY(), TIME_BASE);
        else
            action = (MyMoveToAction) moveAttack(id, nextPlr, true);
        nextPlr.addAction(action);
        BallActor ball = MatchSimulation.getBallActor();
        MyMoveToAction ballAct = new MyMoveToAction();
        ballAct.setPosition(action.getX(), action.getY());
        // This extends the receiver's own move when the ball would be too fast; the ball then
        // copies that duration, so ball and receiver reach the same point together.
        adaptDurationToBallSpeed(ball, action);
        ballAct.setDuration(action.getDuration());
        ball.clearActions();

        ParallelAction act = addSpinAndPing(ballAct, false, false);
        CheckStatusHelper.playerWithBall = -1;
        Log.println("PLAYER WITH BALL DEBUG - pass ball to" + MatchSimulation.getNextPlayerInSequenceID());
        ball.addAction(new SequenceAction(act, new Action() {
            @Override
            public boolean act(float delta) {
                // After the ball arrives, the pass is recorded, the receiver's actions are
                // cleared, and its normal movement restarts.
                MatchSimulation.ballPassed();
                nextPlr.clearActions();
                MatchSimulation.startPlayerMovement(id, nextPlr);
                return true;
            }
        }));
        ball.setZindexBelowGoal();
    }

    /**
     * Makes sure the ball never moves faster than two cell widths per second; for example, with
     * cell width 100, 300 units in 1 second would need 300 per second, so the duration becomes 1.5
     * seconds.
     */
    private static void adaptDurationToBallSpeed(BallActor ball, MyMoveToAction move){
        float dist = Vector2.dst(ball.getX(), ball.getY(), move.getX(), move.getY());
        float maxDistForDuration = ballMaxSpeed() * move.getDuration();
        if(dist > maxDistForDuration)
            move.setDuration(dist / ballMaxSpeed());
    }

    private static float ballMinSpeed() {
        return FieldManger.getCellWidth() * 1.5f;
    }

    private static float ballMaxSpeed() {
        return FieldManger.getCellWidth() * 2.0f;
    }

    /**
     * Divides the distance to the move's target by a random speed from ballSpeed.
     */
    private static float calculateBallTravelDuration(BallActor ball, MyMoveToAction move) {

        float dist = Vector2.dst(ball.getX(), ball.getY(), move.getX(), move.getY());
        float ballSpeed = ballSpeed();
        return dist / ballSpeed;
    }

    // random speed between one and two cells per second
    private static float ballSpeed() {
        return (float)(FieldManger.getCellWidth() * ((Math.random() * 8) + 8) / 8);
    }

    /**
     * Runs the ball move, a spin of -720 to 720 degrees over the same duration and, unless
     * dragging, a scale curve, all in parallel; the parallel action ends when its longest child
     * ends.
     */
    private static ParallelAction addSpinAndPing(MyMoveToAction ballAct, boolean drag, boolean kick) {

        RotateToAction rotAct = new MyRotateToAction();
        rotAct.setDuration(ballAct.getDuration());
        rotAct.setRotation((float) (-720 + Math.random() * 4 * 360));
        rotAct.setInterpolation(new Interpolation.PowOut(2));

        ParallelAction par = new MyParallelAction();

        if (!drag) {
            boolean high = MatchSimulation.isHigh();
            SequenceAction scaleSeq;
            if (high && kick)
                scaleSeq = highScale(ballAct);
            else
                scaleSeq = bouncingScale(ballAct);
            par.addAction(scaleSeq);
        }

        par.addAction(ballAct);
        par.addAction(rotAct);
        return par;
    }

    /**
     * Grows to calcScale over the first third, then bounces back to 1.0 over the remaining two
     * thirds, so it ends with the move.
     */
    private static SequenceAction bouncingScale(MyMoveToAction ballAct) {

        SequenceAction scaleSeq = new MySequenceAction();

        ScaleToAction scale = new MyScaleToAction();
        scale.setScale(calcScale(ballAct.getDuration()));
        scale.setDuration(ballAct.getDuration()/3);

        ScaleToAction scaleBck = new MyScaleToAction();
        scaleBck.setScale(1.0f);
        scaleBck.setDuration(ballAct.getDuration() * 2/3);

        Interpolation inter = new Interpolation.BounceOut(5);
        scaleBck.setInterpolation(inter);

        scaleSeq.addAction(scale);
        scaleSeq.addAction(scaleBck);

        return scaleSeq;
    }

    /**
     * Grows over three quarters of the flight, eases to 1.2 over the last quarter, and then takes
     * a fixed 0.7 seconds to return to 1.0 after the ball lands.
     */
    private static SequenceAction highScale(MyMoveToAction ballAct) {

        SequenceAction scaleSeq = new MySequenceAction();

        ScaleToAction scale = new MyScaleToAction();
        scale.setScale(calcScale(ballAct.getDuration()));
        scale.setDuration(ballAct.getDuration() * 3/4);

        ScaleToAction scaleBalance = new MyScaleToAction();
        scaleBalance.setScale(1.2f);
        scaleBalance.setDuration(ballAct.getDuration() * 1/4);

        ScaleToAction scaleBack = new MyScaleToAction();
        scaleBack.setScale(1.0f);
        scaleBack.setDuration(0.7f);

        scaleSeq.addAction(scale);
        scaleSeq.addAction(scaleBalance);
        scaleSeq.addAction(scaleBack);

        return scaleSeq;
    }

    private static float calcScale(float duration) {
        // Flights up to 1 second scale to 1.2, those under 1.85 seconds to 1.3, and longer ones to
        // 1.4.
        return duration <= 1 ? 1.2f : duration > 1 && duration < 1.85f ? 1.3f : 1.4f;
    }

    /**
     * Moves the ball to the holder's target with no scale pulse; the ball's current actions are
     * cleared first, so any earlier drag or pass of the ball stops.
     */
    private static void dragBallAction(MoveToAction playerWithBallAction) {

        BallActor ball = MatchSimulation.getBallActor();
        ball.setZindexBelowGoal();
        MyMoveToAction ballAct = new MyMoveToAction();
        ballAct.setPosition(playerWithBallAction.getX(), playerWithBallAction.getY());

        float duration = playerWithBallAction.getDuration();
        // Half of the time the ball gets there in 60% of the player's time and waits, and
        // otherwise it arrives with the player.
        ballAct.setDuration((Math.random() > 0.5 ? 1 : 0.6f) * duration);

        ball.clearActions();
        ball.addAction(addSpinAndPing(ballAct, true, false));
        ball.setZindexBelowGoal();
    }

    /**
     * Same random run as moveAttack with no pass stretch, so the duration stays between 0.3 and
     * 0.8 seconds.
     */
    public static Action moveForwardDefensive(Integer id, Actor player) {
        MyMoveToAction act = new MyMoveToAction();
        act.setDuration((float) (TIME_BASE + TIME_VARIABLE * Math.random()));
        boolean attackRight = id > 100;
        Vector2 moveVector = new Vector2(1,1);
        float direction = (attackRight?1:-1) * (Math.random() > calcDirectionFactor(id, player) ? 1 : -1);
        float dist = playerSpeed() * act.getDuration();
        moveVector.setLength(dist);
        moveVector.setAngle(randomThreeProbabilityAngle());
        Log.println("TEST rnd angle "+attackRight + " - " +moveVector.angle());
        moveVector.set(player.getX() + moveVector.x * direction, player.getY() + moveVector.y);
        PlayerPositionManager.normalizeVectorInAndAOP(id, moveVector, dist, false);
        act.setPosition(moveVector.x, moveVector.y);
        Log.println("TEST - "+act.getX() + " : " + act.getY() + " : "+ moveVector.angle());
        return act;
    }

    /**
     * Steps straight toward the given opponent by speed times duration, then limits the target
     * like the other defensive moves.
     */
    public static Action followOpponent(Integer id, Actor player, int opponentId) {

        MyMoveToAction act = new MyMoveToAction();
        act.setDuration((float) (TIME_BASE_DEF + TIME_VARIABLE_DEF * Math.random()));
        Actor opponent = PlayersManager.getPlayer(opponentId);
        Vector2 opponentVec = new Vector2(opponent.getX(), opponent.getY());
        Vector2 plrVec = new Vector2(player.getX(), player.getY());
        Vector2 moveVector = opponentVec.sub(plrVec);
        float dist = playerSpeed() * act.getDuration();
        moveVector.setLength(dist);
        plrVec.add(moveVector);

        PlayerPositionManager.normalizeVectorInAndAOP(id, plrVec, dist, true);
        act.setPosition(plrVec.x, plrVec.y);
        Log.println("TEST - "+act.getX() + " : " + act.getY() + " : "+ moveVector.angle());
        return act;
    }

    /**
     * Run-up for a kick-off over the drag time T: back-off 0.4T, pause 0.1T, run to the ball 0.3T,
     * then a kick or pass, then movement restarts. With T = 1 and cell width 100, the back-off
     * covers 0.8 × 55 × 0.4 = 17.6 units.
     */
    public static void kickOffBall(Integer id, Actor plrActionStarter, boolean direct) {

        float timeForKickOf = MatchSimulation.getTimeForDrag();
        if(id < 100 ){
        }
        MyMoveToAction dartBack = new MyMoveToAction();
        dartBack.setDuration(timeForKickOf * 0.4f);
        // A copy is needed because Vector2.X is a shared constant, and changing it would affect
        // every user.
        Vector2 dartBackVec = Vector2.X.cpy();
        dartBackVec.setAngle(revertAngleBetween(plrActionStarter, MatchSimulation.getNextPlayerInSequence()));
        dartBackVec.setLength(playerSpeed() * 0.8f * dartBack.getDuration());
        dartBackVec.add(plrActionStarter.getX(), plrActionStarter.getY());
        dartBack.setPosition(dartBackVec.x, dartBackVec.y);

        BallActor ball =    MatchSimulation.getBallActor();
        MyMoveToAction goToBall = new MyMoveToAction();
        goToBall.setDuration(timeForKickOf * 0.3f);
        goToBall.setPosition(ball.getX(), ball.getY());

        DelayAction delay = new MyDelayToAction(timeForKickOf * 0.1f);

        SequenceAction seq;
        seq = new SequenceAction(dartBack, delay, goToBall, new Action() {
            @Override
            public boolean act(float delta) {
                if(MatchSimulation.shouldKickBall())
                    kickBall();
                else {
                    // If the receiver is out of reach, another player may be made next; if none
                    // can be, the current next player's area becomes the whole field, and the pass
                    // still goes out.
                    if (!PlayerPositionManager.isInPassArea(id, plrActionStarter, MatchSimulation.getNextPlayerInSequenceID()))
                    {
                        if (!MatchSimulation.tryOtherPlayerToBeNext(id))
                            PlayerPositionManager.setAOPwholeField(MatchSimulation.getNextPlayerInSequenceID());
                    }
                    passBall(MatchSimulation.getNextPlayerInSequenceID(), direct);
                }
                PlayerPositionManager.removeExclusionCircle();
                return true;
            }
        }, new Action() {
            @Override
            public boolean act(float delta) {
                // This separate step runs after the pass or kick, so the starter and the first
                // players in the sequence only move once the ball has left.
                MatchSimulation.startPlayerMovement(id, plrActionStarter);
                MatchSimulation.activateInitialSequencePlayers();
                return true;
            }
        });

        plrActionStarter.addAction(seq);
    }

    /**
     * Same run-up as kickOffBall, but the ball always goes by a non-direct pass, and the ball
     * itself follows the thrower's run-up.
     */
    public static void throwInBall(Integer id, Actor plrActionStarter){

        float timeForKickOf = MatchSimulation.getTimeForDrag();
        if(id < 100 ){
        }
        MyMoveToAction dartBack = new MyMoveToAction();
        dartBack.setDuration(timeForKickOf * 0.4f);
        Vector2 dartBackVec = Vector2.X.cpy();
        dartBackVec.setAngle(revertAngleBetween(plrActionStarter, MatchSimulation.getNextPlayerInSequence()));
        dartBackVec.setLength(playerSpeed() * 0.8f * dartBack.getDuration());
        dartBackVec.add(plrActionStarter.getX(), plrActionStarter.getY());
        dartBack.setPosition(dartBackVec.x, dartBackVec.y);

        BallActor ball =    MatchSimulation.getBallActor();
        MyMoveToAction goToBall = new MyMoveToAction();
        goToBall.setDuration(timeForKickOf * 0.3f);
        goToBall.setPosition(ball.getX(), ball.getY());

        DelayAction delay = new MyDelayToAction(timeForKickOf * 0.1f);

        SequenceAction seq;
        seq = new SequenceAction(dartBack, delay, goToBall, new Action() {
            @Override
            public boolean act(float delta) {

                    passBall(MatchSimulation.getNextPlayerInSequenceID(), false);

                return true;
            }
        }, new Action() {
            @Override
            public boolean act(float delta) {
                MatchSimulation.startPlayerMovement(id, plrActionStarter);
                return true;
            }
        });

        // The ball follows the same back-off and run to the ball, offset by half a jersey width to
        // the right and a full jersey height up, with the same timings, so it stays next to the
        // thrower until the pass.
        float[] displace = new float[]{PlayerActor.getJerseyWidth() / 2 , PlayerActor.getJerseyHeight()};

        MyMoveToAction dartBack2 = new MyMoveToAction();
        dartBack2.setDuration(dartBack.getDuration());
        dartBack2.setPosition(dartBack.getX() + displace[0], dartBack.getY() + displace[1]);
        MyMoveToAction goToBall2 = new MyMoveToAction();
        goToBall2.setDuration(goToBall.getDuration());
        goToBall2.setPosition(goToBall.getX() + displace[0], goToBall.getY() + displace[1]);

        plrActionStarter.addAction(seq);
        ball.addAction(new MySequenceAction(dartBack2, new MyDelayToAction(timeForKickOf * 0.1f), goToBall2));
        ball.setZindexBelowGoal();
    }

    private static float revertAngleBetween(Actor plrActionStarter, Actor nextPlayerInSequence) {

        Vector2 plrVec = new Vector2(plrActionStarter.getX(), plrActionStarter.getY());
        Vector2 nextPlrVec = new Vector2(nextPlayerInSequence.getX(), nextPlayerInSequence.getY());
        nextPlrVec.sub(plrVec);
        // The result can exceed 360, which is fine because setAngle works as a rotation in
        // degrees.
        return nextPlrVec.angle() + 180;
    }

    /**
     * Moves toward the centre of the player's area over a fixed 0.8 seconds, a step of 0.44 cell
     * widths; a player already at the centre keeps a zero step and stays put.
     */
    public static Action backToAOP(Integer id, Actor player) {

        Rectangle aop = PlayerPositionManager.getAOP(id);
        MyMoveToAction backToAOP = new MyMoveToAction();
        backToAOP.setDuration(0.8f);
        Vector2 plrToAOPcenter = new Vector2(aop.getX() + aop.getWidth()/2 - player.getX(), aop.getY() + aop.getHeight()/2 - player.getY());
        plrToAOPcenter.setLength(playerSpeed() * backToAOP.getDuration());
        plrToAOPcenter.add(player.getX(), player.getY());
        backToAOP.setPosition(plrToAOPcenter.x, plrToAOPcenter.y);
        return backToAOP;
    }

    /**
     * Takes a random attacking run and, if its x lies ahead in the attack direction, reflects it
     * behind the player; for a right attacker at x 200 with a target at 230, the target becomes
     * 170. The y value is kept.
     */
    public static Action moveBack(Integer id, Actor player){

        boolean attackRight = false;
        MyMoveToAction action = (MyMoveToAction)moveAttack(id, player, false);
        if(id < 100)
            attackRight = true;
        float dif = player.getX() - action.getX();
        if(attackRight &&  dif < 0)
            action.setX(player.getX() + dif);
        else if (!attackRight && dif > 0)
            action.setX(player.getX() + dif);
        return  action;
    }
}
