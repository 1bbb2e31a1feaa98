/*
 * Keeps static per-player positioning state for a match simulation and answers position questions
 * about it. init builds, from the field's cell grid, each player's starting cell, an offensive
 * rectangle per player id, the two pass distances and four blind-spot polygons near the goal
 * lines. Ids below 100 form the team that attacks right, and ids from 100 up form the team that
 * attacks left. Movement targets are clamped into the player's rectangle, then the field bounds,
 * an optional exclusion circle and a maximum step. The query methods read the same static maps, so
 * the rectangles and polygons exist only after init has run.
 */
package com.jalnetor.game;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.game.FieldManger.FieldCell;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PlayerPositionManager {

    /**
     * The 100 defaults hold only until initConstants replaces them with cell-width multiples; both
     * stay public and mutable.
     */
    public static float PASS_DISTANCE_FORWARD = 100;
    public static float PASS_DISTANCE_BACKWARD = 100;

    /**
     * Result of isInShootArea, where a blind spot is checked before distance, so a blind-spot
     * position never reports LONG_DIST.
     */
    enum ShootAreaStatus {
        BLIND_SPOT,
        LONG_DIST,
        CAN_SHOOT
    }

    /**
     * These stay null until initConstants builds them; isInShootArea dereferences all four, so it
     * needs init to have run first.
     */
    public static Polygon BLIND_SPOT_RIGHT_TOP = null;
    public static Polygon BLIND_SPOT_RIGHT_BOTTOM = null;
    public static Polygon BLIND_SPOT_LEFT_TOP = null;
    public static Polygon BLIND_SPOT_LEFT_BOTTOM = null;

    /**
     * Keyed by player id; the rectangles can later be replaced per id by setAOPforCorrnerAttack
     * and setAOPwholeField.
     */
    private static HashMap<Integer,FieldCell> playerPositions = new HashMap<>();
    private static HashMap<Integer, Rectangle> AOPoffensive = new HashMap<>();
    /**
     * The map handed to init; only initPlayerPositions reads it, while the rectangle and polygon
     * code reads FieldManger.getCells() instead.
     */
    private static HashMap<Integer,FieldCell> cells;

    /**
     * Null means no exclusion zone; it is set and cleared by the two public methods below and
     * applied only in normalizeVectorInAndAOP.
     */
    private static Circle exclusionCircle;


    /**
     * cells is stored first because initPlayerPositions reads it, and every init step reads
     * FieldManger, so the field must already be laid out; a repeat call overwrites the same keys.
     */
    public static void init(HashMap<Integer, FieldCell> cells) {
        PlayerPositionManager.cells = cells;
        initAreaOfOperationsForPlayers();
        initPlayerPositions();

        initConstants();

    }

    private static void initConstants() {

        // With a cell width of 50, a backward pass may span 100 and a forward pass 175.
        PASS_DISTANCE_BACKWARD = FieldManger.getCellWidth() * 2f;
        PASS_DISTANCE_FORWARD = FieldManger.getCellWidth() * 3.5f;

        // Each polygon lists four x,y vertices; this one runs from the top-left corner of cell 25
        // to a point three quarters across and a quarter up cell 26, then along that height to the
        // cell's right edge, and closes at the field's top-right corner.
        BLIND_SPOT_RIGHT_TOP = new Polygon(new float[]{FieldManger.getCells().get(25).getX(), FieldManger.getCells().get(25).getY()+FieldManger.getCellHeight(),
                            FieldManger.getCells().get(26).getX()+FieldManger.getCellWidth()*0.75f, FieldManger.getCells().get(26).getY()+FieldManger.getCellHeight()*0.25f,
                            FieldManger.getCells().get(26).getX()+FieldManger.getCellWidth(), FieldManger.getCells().get(26).getY()+FieldManger.getCellHeight()*0.25f,
                            FieldManger.getField().getRight(), FieldManger.getField().getTop()});
        // Mirrors the top shape downward: from the bottom-left of cell 29 to three quarters across
        // and three quarters up cell 28, to its right edge, then to the bottom-right of cell 29.
        BLIND_SPOT_RIGHT_BOTTOM = new Polygon(new float[]{FieldManger.getCells().get(29).getX(), FieldManger.getCells().get(29).getY(),
                            FieldManger.getCells().get(28).getX()+FieldManger.getCellWidth()*0.75f, FieldManger.getCells().get(28).getY()+FieldManger.getCellHeight()*0.75f,
                            FieldManger.getCells().get(28).getX()+FieldManger.getCellWidth(), FieldManger.getCells().get(28).getY()+FieldManger.getCellHeight()*0.75f,
                            FieldManger.getCells().get(29).getX()+FieldManger.getCellWidth(), FieldManger.getCells().get(29).getY()});


        // Left-side counterparts use cells 0 and 1 with a quarter cell width, closing one cell
        // width in from the field's left edge at its top.
        BLIND_SPOT_LEFT_TOP = new Polygon(new float[]{FieldManger.getCells().get(0).getX(), FieldManger.getCells().get(0).getY()+FieldManger.getCellHeight(),
                            FieldManger.getCells().get(1).getX(), FieldManger.getCells().get(1).getY()+FieldManger.getCellHeight()*0.25f,
                            FieldManger.getCells().get(1).getX()+FieldManger.getCellWidth()*0.25f, FieldManger.getCells().get(1).getY()+FieldManger.getCellHeight()*0.25f,
                            FieldManger.getField().getX()+FieldManger.getCellWidth(), FieldManger.getField().getTop()});
        BLIND_SPOT_LEFT_BOTTOM = new Polygon(new float[]{FieldManger.getCells().get(4).getX(), FieldManger.getCells().get(4).getY(),
                            FieldManger.getCells().get(3).getX(), FieldManger.getCells().get(3).getY()+FieldManger.getCellHeight()*0.75f,
                            FieldManger.getCells().get(3).getX()+FieldManger.getCellWidth()*0.25f, FieldManger.getCells().get(3).getY()+FieldManger.getCellHeight()*0.75f,
                            FieldManger.getCells().get(4).getX()+FieldManger.getCellWidth(), FieldManger.getCells().get(4).getY()});

    }

    /**
     * Each entry spans from the lower-left corner of the first listed cell to the upper-right
     * corner of the second; home ids 0 to 23 and opponent ids 100 to 123 get entries.
     */
    private static void initAreaOfOperationsForPlayers() {
        AOPoffensive.put(0, makeRectangleFromCells(new int[]{3,1}));


        AOPoffensive.put(1, makeRectangleFromCells(new int[]{0,10}));
        AOPoffensive.put(2, makeRectangleFromCells(new int[]{2,11}));
        AOPoffensive.put(3, makeRectangleFromCells(new int[]{3,11}));
        AOPoffensive.put(4, makeRectangleFromCells(new int[]{3,12}));
        AOPoffensive.put(5, makeRectangleFromCells(new int[]{4,14}));

        AOPoffensive.put(6, makeRectangleFromCells(new int[]{1,25}));
        AOPoffensive.put(7, makeRectangleFromCells(new int[]{3,21}));
        AOPoffensive.put(8, makeRectangleFromCells(new int[]{3,21}));
        AOPoffensive.put(9, makeRectangleFromCells(new int[]{3,21}));
        AOPoffensive.put(10, makeRectangleFromCells(new int[]{4,28}));


        AOPoffensive.put(11, makeRectangleFromCells(new int[]{6,25}));
        AOPoffensive.put(12, makeRectangleFromCells(new int[]{8,26}));
        AOPoffensive.put(13, makeRectangleFromCells(new int[]{8,26}));
        AOPoffensive.put(14, makeRectangleFromCells(new int[]{8,26}));
        AOPoffensive.put(15, makeRectangleFromCells(new int[]{9,28}));

        AOPoffensive.put(16, makeRectangleFromCells(new int[]{11,25}));
        AOPoffensive.put(17, makeRectangleFromCells(new int[]{13,26}));
        AOPoffensive.put(18, makeRectangleFromCells(new int[]{13,26}));
        AOPoffensive.put(19, makeRectangleFromCells(new int[]{13,26}));
        AOPoffensive.put(20, makeRectangleFromCells(new int[]{14,28}));

        AOPoffensive.put(21, makeRectangleFromCells(new int[]{12,25}));
        AOPoffensive.put(22, makeRectangleFromCells(new int[]{18,26}));
        AOPoffensive.put(23, makeRectangleFromCells(new int[]{14,27}));


        // opponent team
        AOPoffensive.put(100, makeRectangleFromCells(new int[]{28,26}));

        AOPoffensive.put(101, makeRectangleFromCells(new int[]{19,29}));
        AOPoffensive.put(102, makeRectangleFromCells(new int[]{18,27}));
        AOPoffensive.put(103, makeRectangleFromCells(new int[]{18,26}));
        AOPoffensive.put(104, makeRectangleFromCells(new int[]{17,26}));
        AOPoffensive.put(105, makeRectangleFromCells(new int[]{15,25}));

        AOPoffensive.put(106, makeRectangleFromCells(new int[]{4,28}));
        AOPoffensive.put(107, makeRectangleFromCells(new int[]{8,26}));
        AOPoffensive.put(108, makeRectangleFromCells(new int[]{8,26}));
        AOPoffensive.put(109, makeRectangleFromCells(new int[]{8,26}));
        AOPoffensive.put(110, makeRectangleFromCells(new int[]{1,25}));

        AOPoffensive.put(111, makeRectangleFromCells(new int[]{4,23}));
        AOPoffensive.put(112, makeRectangleFromCells(new int[]{3,21}));
        AOPoffensive.put(113, makeRectangleFromCells(new int[]{3,21}));
        AOPoffensive.put(114, makeRectangleFromCells(new int[]{3,21}));
        AOPoffensive.put(115, makeRectangleFromCells(new int[]{1,20}));

        AOPoffensive.put(116, makeRectangleFromCells(new int[]{4,18}));
        AOPoffensive.put(117, makeRectangleFromCells(new int[]{4,16}));
        AOPoffensive.put(118, makeRectangleFromCells(new int[]{4,16}));
        AOPoffensive.put(119, makeRectangleFromCells(new int[]{3,16}));
        AOPoffensive.put(120, makeRectangleFromCells(new int[]{1,15}));

        AOPoffensive.put(121, makeRectangleFromCells(new int[]{4,17}));
        AOPoffensive.put(122, makeRectangleFromCells(new int[]{3,11}));
        AOPoffensive.put(123, makeRectangleFromCells(new int[]{2,15}));

    }

    /**
     * Only the first two indices are read. Example: first cell at (0,0), second at (100,60), cell
     * size 50 by 30, gives a rectangle at (0,0) of width 150 and height 90.
     */
    private static Rectangle makeRectangleFromCells(int[] cells) {
        Rectangle rect = new Rectangle();
        float x = FieldManger.getCells().get(cells[0]).getX(),
              y =FieldManger.getCells().get(cells[0]).getY(),
              sx = FieldManger.getCells().get(cells[1]).getX()+FieldManger.getCellWidth(),
            sy = FieldManger.getCells().get(cells[1]).getY()+FieldManger.getCellHeight();

        rect.set(x, y, sx-x, sy-y);
        return rect;
    }

    /**
     * Clamps each axis on its own into the player's rectangle, then into the field bounds, with no
     * offside, exclusion or length step. The copy made for deffNormalization is only read, so both
     * choices clamp the same way. Example: rectangle (0,0,150,90) and target (200,-10) give
     * (150,0).
     */
    public static void normalizeVectorInAndAOPopponent(Integer id, Vector2 moveVector , boolean deffNormalization) {
        Rectangle aop = deffNormalization ? new Rectangle(AOPoffensive.get(id)) : AOPoffensive.get(id);

        float aopRight = aop.getX() + aop.getWidth();
        float aopTop = aop.getY() + aop.getHeight();

        if(!aop.contains(moveVector)) {
            if(moveVector.x > aopRight)
                moveVector.x = aopRight;
            if(moveVector.x < aop.getX())
                moveVector.x = aop.getX();
            if(moveVector.y > aopTop)
                moveVector.y = aopTop;
            if(moveVector.y < aop.getY())
                moveVector.y = aop.getY();
        }

        moveVector.x = FieldManger.checkOutOfBoundX(moveVector.x);
        moveVector.y = FieldManger.checkOutOfBoundY(moveVector.y);


    }

    /**
     * Moves the point along the axis with the smaller offset from the centre, by that same offset
     * again, so it doubles. Example: centre (100,100) and point (110,130) give dx 10 and dy 30, so
     * x becomes 120. One shift is made without re-testing, and a point exactly at the centre does
     * not move.
     */
    private static void checkExclusionCircle(Vector2 moveVector) {
        if(exclusionCircle != null && exclusionCircle.contains(moveVector)) {
            float deltaX = (moveVector.x - exclusionCircle.x);
            float deltaY = (moveVector.y - exclusionCircle.y);

            if(Math.abs(deltaX) <= Math.abs(deltaY))
                moveVector.x += deltaX;
            else
                moveVector.y += deltaY;
        }
    }


    /**
     * Order of steps: rectangle clamp, offside for anyone but the ball holder, field bounds,
     * exclusion circle, then the length cap. Because the cap runs last, it shortens the final,
     * already adjusted target toward the player's current spot.
     */
    public static void normalizeVectorInAndAOP(Integer id, Vector2 moveVector, float maxLength, boolean deffNormalization) {

        // With deffNormalization the clamp works on a copy of the stored area; each axis is
        // clamped on its own, as for the opponent team.
        Rectangle aop = deffNormalization ? new Rectangle(AOPoffensive.get(id)) : AOPoffensive.get(id);
        if(!aop.contains(moveVector)) {
            if(moveVector.x > aop.getX() + aop.getWidth())
                moveVector.x = aop.getX() + aop.getWidth();
            if(moveVector.x < aop.getX())
                moveVector.x = aop.getX();
            if(moveVector.y > aop.getY() + aop.getHeight())
                moveVector.y = aop.getY() + aop.getHeight();
            if(moveVector.y < aop.getY())
                moveVector.y = aop.getY();
        }

        // Offside only limits x, and the ball holder is exempt.
        if(!CheckStatusHelper.playerWithBall.equals(id))
            moveVector.x = PlayersManager.checkOffside(id, moveVector.x);

        moveVector.x = FieldManger.checkOutOfBoundX(moveVector.x);
        moveVector.y = FieldManger.checkOutOfBoundY(moveVector.y);

        checkExclusionCircle(moveVector);


        // -1 is the sentinel that disables the length cap.
        if (maxLength != -1)
            normalizeLength(id, moveVector, maxLength);


    }

    /**
     * Measures from the actor's own x and y and, if the target is farther than maxLength, keeps
     * the direction but cuts the distance. Example: actor at (0,0), target (30,40), max 25: length
     * 50 is cut to 25, giving (15,20).
     */
    private static void normalizeLength(Integer id, Vector2 moveVector, float maxLength) {
        Actor act  = PlayersManager.getPlayer(id);
        Vector2 actV = new Vector2(act.getX(), act.getY());
        Vector2 directionVec = new Vector2(moveVector).sub(actV);

        if(directionVec.len()> maxLength) {
            directionVec.setLength(maxLength);
            // add changes actV, which is a local copy, so the actor is untouched.
            moveVector.set(actV.add(directionVec));
        }

    }

    /**
     * Home: id 0 gets cell 2, ids 1 to 20 get cell id+4 (5 to 24), and ids 21 to 23 get cell id+5
     * (26 to 28). Opponents mirror this: 100 gets cell 27, 101 to 120 get 125-id (24 down to 5),
     * and 121 to 123 get 124-id (3 down to 1).
     */
    private static void initPlayerPositions() {

        //players
        for (int i = 0; i < 25; i++) {
            // The loop reaches 24, but no case matches it, so id 24 gets no cell.
            switch (i) {
                case 0:
                    playerPositions.put(i, cells.get(2));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    playerPositions.put(i, cells.get(i + 4));
                    break;
                case 21:
                case 22:
                case 23:
                    playerPositions.put(i, cells.get(i + 5));
                    break;
            }
        }

        // enemy
        for (int i = 100; i <= 123; i++){
            switch (i) {
                case 100:
                    playerPositions.put(i, cells.get(27));
                    break;
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                case 110:
                case 111:
                case 112:
                case 113:
                case 114:
                case 115:
                case 116:
                case 117:
                case 118:
                case 119:
                case 120:
                    playerPositions.put(i, cells.get(125 - i));
                    break;
                case 121:
                case 122:
                case 123:
                    playerPositions.put(i, cells.get(  124  - i));
                    break;
            }
        }
    }

    /**
     * Returns null for an id init gave no cell, such as 24.
     */
    public static FieldCell getCell(int id) {
        return playerPositions.get(id);
    }


    /**
     * Returns the first opponent, in the players map's iteration order, that is strictly under two
     * cell widths away and that canTrackOpponent allows, or -1 if none is found.
     */
    public static int isNearOpponent(Integer id, Actor player) {
        Set<Map.Entry<Integer, Actor>> set = PlayersManager.getPlayers().entrySet();
        for(Map.Entry<Integer, Actor> entry : set) {
            int idT = entry.getKey();
            if(!isOpponentId(id,idT))
                continue;


            Actor act  = entry.getValue();
            if (Vector2.dst(player.getX(), player.getY(), act.getX(), act.getY())< FieldManger.getCellWidth()*2 &&
                    CheckStatusHelper.canTrackOpponent(id, idT))
            {
                Log.println("Near op == "+id+" N-"+idT);
                return idT;
            }
        }
        return -1;
    }

    /**
     * Teams split at 100: 5 against 105 is true, and 5 against 7 is false.
     */
    private static boolean isOpponentId(Integer id, int idToCheck) {
        return (id<100) != (idToCheck <100 );
    }


    /**
     * Unlike isNearOpponent, the two-cell-width limit here is inclusive.
     */
    public static boolean isNearBall(Integer id, Actor player) {
        BallActor ball = MatchSimulation.getBallActor();
        return (Vector2.dst(ball.getX(), ball.getY(), player.getX(), player.getY())<= FieldManger.getCellWidth()*2 &&
                CheckStatusHelper.canTrackBall(id));
    }

    /**
     * Compares only the x gap to the target, with forward meaning the passer's attacking
     * direction. Example: home passer at x=100 with cell width 50: a target at 250 (gap 150 ≤ 175)
     * or at 20 (gap 80 ≤ 100) passes. Equal x takes the else branch with gap 0.
     */
    public static boolean isInPassArea(Integer id, Actor player, Integer nextPlayerInSequenceID) {
        if(PlayersManager.isGoalkeeper(id))
            return true;

        boolean attackRight  = id<100;

        Actor trgPlayer = PlayersManager.getPlayer(nextPlayerInSequenceID);
        boolean result = true;

        if(attackRight) { // id playerRight
            if(player.getX()<trgPlayer.getX())
            result = trgPlayer.getX()- player.getX() <= PASS_DISTANCE_FORWARD;
            else
                result = player.getX()- trgPlayer.getX()<= PASS_DISTANCE_BACKWARD;
        }
        else { // id playerLeft
            if(player.getX()<trgPlayer.getX())
                result = trgPlayer.getX()- player.getX() <= PASS_DISTANCE_BACKWARD;
            else
                result = player.getX()- trgPlayer.getX() <= PASS_DISTANCE_FORWARD;
        }


        return result;
    }

    /**
     * True within one cell width, inclusive, of the position of the actor that stands for the
     * opponent goal centre.
     */
    public static boolean toCloseToGoal(Integer id, Actor player) {
        Actor center = PlayersManager.getOpponentGoalCenter(id);
        return (Vector2.dst(center.getX(),center.getY(), player.getX(), player.getY())<= FieldManger.getCellWidth());
    }

    public static boolean isOutOfAOP(Integer id, Actor player) {
        Rectangle aop = AOPoffensive.get(id);
        return !aop.contains(player.getX(), player.getY());

    }

    /**
     * Returns the stored rectangle itself, so changes made by a caller alter the shared area.
     */
    public static Rectangle getAOP(Integer id) {
        return AOPoffensive.get(id);
    }


    public static void makeCircleExclusionArea(Vector2 center, float radius) {
        exclusionCircle = new Circle(center, radius);
    }

    public static void  removeExclusionCircle() {
        exclusionCircle = null;
    }

    /**
     * Acts only for players on the same team as MatchSimulation's first in action; the new
     * rectangle stays until it is replaced again or init rebuilds the map.
     */
    public static void setAOPforCorrnerAttack(Integer plr) {


        if(!CheckStatusHelper.sameTeam(plr, MatchSimulation.getFirstInAction()))
            return;

        boolean attackRight  = plr<100;

        Rectangle newAOP;

        if(attackRight)
            newAOP = makeRectangleFromCells(new int[]{24,26});
        else
            newAOP = makeRectangleFromCells(new int[]{3,6});

        AOPoffensive.put(plr, newAOP);
    }

    /**
     * The direction comes from lastPlayerInAction's team, and the player must lead by more than a
     * quarter cell width. Example: width 40 gives a threshold of 10; with the last player at
     * x=100, a player at 111 counts as in front and one at 110 does not.
     */
    public static boolean isFrontOf(Actor player, Integer lastPlayerInAction) {
        boolean inFront = true;
        boolean frontResult = false;
        boolean attackRight  = lastPlayerInAction<100;


        Actor lastPlr = PlayersManager.getPlayer(lastPlayerInAction);


        if(lastPlr.equals(player))
            return false;

        float distX = player.getX() - lastPlr.getX();

        if(attackRight)
            inFront = distX> FieldManger.getCellWidth()/4f;
        else
            inFront = distX < -FieldManger.getCellWidth()/4f;


        frontResult = inFront;
        return frontResult;
    }


    /**
     * Replaces the rectangle with the span from cell 4 to cell 25 until something sets it again.
     */
    public static void setAOPwholeField(Integer nextPlayerInSequenceID) {
        AOPoffensive.put(nextPlayerInSequenceID, makeRectangleFromCells(new int[]{4,25}));
    }

    /**
     * referentIndex is the start of the player's group of five plus 6: ids 6 to 10 give 11, ids 1
     * to 5 give 6, and 101 gives 106. It is always above id, so only teammates with higher ids
     * than that index are checked. A match is a teammate no more than half a cell width ahead of
     * this player who sits past a third of the field's width toward the attacked side.
     */
    public static boolean isTooCloseOffensivePlayers (Integer id, Actor player) {

        boolean attackRight  = id<100;
        int referentIndex = id - (id % 5 == 0 ? 5 : id % 5) + 6;

        Set<Map.Entry<Integer, Actor>> set = PlayersManager.getPlayers().entrySet();

        for(Map.Entry<Integer, Actor> entry : set) {
            int idT = entry.getKey();

            if( isOpponentId(id,idT))
                continue;
            if (idT <= referentIndex || id>= referentIndex)
                continue;
            float destX = player.getX() - entry.getValue().getX();

            if(attackRight && destX > -FieldManger.getCellWidth()/2f && entry.getValue().getX() >=  FieldManger.getField().getX()+FieldManger.getField().getWidth()*2f/6f ) {
                Log.println("TOO CLOSE - "+ id+ " -> "+idT+" -- ["+destX+"] - "+entry.getValue().getX());
                return true;
            }
            if(!attackRight && destX < FieldManger.getCellWidth()/2f && entry.getValue().getX() <=  FieldManger.getField().getX()+FieldManger.getField().getWidth()*4f/6f) {
                Log.println("TOO CLOSE - "+ id+ " -> "+idT+" -- ["+destX+"] - "+entry.getValue().getX());
                return true;
            }
        }
        return false;

    }

    /**
     * Blind spots are checked for either team, before the distance test. LONG_DIST means the
     * player is short of cell 22's x when attacking right, or past cell 12's x when attacking
     * left; exactly that x still gives CAN_SHOOT.
     */
    public static ShootAreaStatus isInShootArea(Integer id, Actor player) {

        int nextInSequence = MatchSimulation.getNextPlayerInSequenceID();

        if(BLIND_SPOT_LEFT_BOTTOM.contains(player.getX(), player.getY()))
            return ShootAreaStatus.BLIND_SPOT;
        if(BLIND_SPOT_LEFT_TOP.contains(player.getX(), player.getY()))
            return ShootAreaStatus.BLIND_SPOT;
        if(BLIND_SPOT_RIGHT_BOTTOM.contains(player.getX(), player.getY()))
            return ShootAreaStatus.BLIND_SPOT;
        if(BLIND_SPOT_RIGHT_TOP.contains(player.getX(), player.getY()))
            return ShootAreaStatus.BLIND_SPOT;

        boolean attackRight  = id<100;

        // If the distance between goal cell x and player x
        //  is too long then shoot is unacceptable
        if(attackRight) {
            if(player.getX()< FieldManger.getCells().get(22).getX())
                return ShootAreaStatus.LONG_DIST;
        }
        else {
            if(player.getX() > FieldManger.getCells().get(12).getX())
                return ShootAreaStatus.LONG_DIST;
        }

        return ShootAreaStatus.CAN_SHOOT;
    }


}
