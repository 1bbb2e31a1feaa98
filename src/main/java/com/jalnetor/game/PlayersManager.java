/*
 * Keeps the match actors in static maps keyed by id and places them for each restart of play. Ids
 * below 100 belong to the side attacking right, ids from 100 up to the other side, with 0 and 100
 * as goalkeepers; negative ids are invisible goal target points. Each setInitialPosition method
 * reads the restart from MatchSimulation, pulls the outfield players toward a point, then puts the
 * player in action on that point. addGoalActors must run before the goal-centre lookups or a
 * corner kick.
 */
package com.jalnetor.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;

public class PlayersManager {
	/**
	 * Receives every actor passed to add, whatever its id, so the loops below skip negative keys.
	 */
	static HashMap<Integer, Actor> playerActors = new HashMap<Integer, Actor>();;
	/**
	 * Goal target points keyed -2..-15, filled by addGoalActors and by add for negative ids.
	 */
	static HashMap<Integer, Actor> playerActorsGoal = new HashMap<Integer, Actor>();;
	/**
	 * Kept so addGoalImages can take the previous images off the stage before adding new ones.
	 */
	private static Image leftGoalImg;
	private static Image rightGoalImg;

	public static void add(int position, Actor gdxSprite) {
		playerActors.put(position, gdxSprite);
		if (position >= 0) {
			playerActors.put(position, gdxSprite);
		} else if (position < 0) {
			playerActorsGoal.put(position, gdxSprite);
		}
	}

	/**
	 * Non-negative ids read the player map and negative ids the goal-point map; an unknown id
	 * yields null.
	 */
	public static Actor getPlayer(Integer pos) {
		return pos >= 0 ? playerActors.get(pos) : (pos < 0 ? playerActorsGoal.get(pos) : null);
	}

	public static void setInitialPositionCenter() {
		float fieldLeftSide = FieldManger.getField().getX();
		float fieldRightSide = FieldManger.getField().getRight();

		// Collects the moved outfield ids; once the kicker is removed this list is handed to
		// MatchSimulation.
		ArrayList<Integer> playersWithoutAnim = new ArrayList<Integer>();

		for (Entry<Integer, Actor> entry : playerActors.entrySet()) {
			if (entry.getKey() >= 0 && !isGoalkeeper(entry.getKey())) {
				playersWithoutAnim.add(entry.getKey());
				Actor actor = entry.getValue();

				float newX;
				// The side below 100 moves 7/15 of the way toward the left line, the other toward
				// the right; e.g. left edge 0 and x 300 gives 300 - 300*7/15 = 160.
				if (entry.getKey() < 100)
					newX = actor.getX() - (actor.getX() - fieldLeftSide) * 7 / 15;
				else
					newX = actor.getX() + (fieldRightSide - actor.getX()) * 7 / 15;
				// One random sign serves both axes, so the x and y offsets, each up to one
				// sub-cell width, always share a direction.
				int i = Math.random() > 0.5 ? 1 : -1;
				actor.setPosition((float) (newX + i * (Math.random() * FieldManger.getSubCellWidth())),
						(float) (actor.getY() + i * (Math.random() * FieldManger.getSubCellWidth())));

			}
		}
		Vector2 kickOffPlace = FieldManger.getFieldCenter();
		// Placed after the loop so these two override their jittered spots; the next player stands
		// one sub-cell width higher in y than the centre.
		getPlayer(MatchSimulation.getFirstInAction()).setPosition(kickOffPlace.x, kickOffPlace.y);
		MatchSimulation.getNextPlayerInSequence().setPosition(kickOffPlace.x, kickOffPlace.y + FieldManger.getSubCellWidth());

		// indexOf finds the kicker's slot so the id is removed by position.
		playersWithoutAnim.remove(playersWithoutAnim.indexOf(MatchSimulation.getFirstInAction()));

		MatchSimulation.setInitialSequenceActers(playersWithoutAnim);

	}

	public static void setInitialPositionGoalkeeperStartsAction() {
		float fieldLeftSide = FieldManger.getField().getX();
		float fieldRightSide = FieldManger.getField().getRight();

		for (Entry<Integer, Actor> entry : playerActors.entrySet()) {
			if (entry.getKey() >= 0 && !isGoalkeeper(entry.getKey())) {
				Actor actor = entry.getValue();

				float newX;
				// Same pull toward the own end line as at kick-off, but by a third and without
				// jitter; e.g. x 300 with left edge 0 becomes 200.
				if (entry.getKey() < 100)
					newX = actor.getX() - (actor.getX() - fieldLeftSide) * 1 / 3;
				else
					newX = actor.getX() + (fieldRightSide - actor.getX()) * 1 / 3;

				actor.setPosition(newX, actor.getY());
			}
		}

		// The most defensive player of the side attacking right takes the left kick-off spot,
		// otherwise the right one.
		if (MatchSimulation.isAttackToRight()) {
			Vector2 kickOffPlace = FieldManger.getKickoffLeft();
			getPlayer(MatchSimulation.mostDeffInFormation(true)).setPosition(kickOffPlace.x, kickOffPlace.y);
		} else {
			Vector2 kickOffPlace = FieldManger.getKickoffRight();
			getPlayer(MatchSimulation.mostDeffInFormation(false)).setPosition(kickOffPlace.x, kickOffPlace.y);
		}
	}

	public static void setInitialPositionFreeKick(int numInWall) {
		String pos = MatchSimulation.getStart()[1];
		boolean attackRight = MatchSimulation.getFirstInAction() < 100;

		float BASE;
		// Picks a third of the height as the y band; e.g. height 600: "middle" starts at 200,
		// "left" for the side attacking right at 400, "left" for the other side at 0, and the
		// labels swap for anything else.
		if (pos.equals("middle")) {
			BASE = FieldManger.getField().getHeight() / 3;
		} else if (pos.equals("left") == attackRight) {
			BASE = FieldManger.getField().getHeight() * 2 / 3;
		} else {
			BASE = 0;
		}
		Vector2 fkPosition = new Vector2(
				(float) (FieldManger.getField().getX()
						+ FieldManger.getField().getWidth() * (FieldManger.getFKcoef(attackRight)[0]
								+ (FieldManger.getFKcoef(attackRight)[1] - FieldManger.getFKcoef(attackRight)[0]) * (Math.random()))),
				FieldManger.getField().getY() + BASE + (float) Math.random() * FieldManger.getField().getHeight() / 3);

		// Registers a circle of half a cell width around the kick spot with PlayerPositionManager
		// before any player is placed.
		PlayerPositionManager.makeCircleExclusionArea(fkPosition, FieldManger.getCellWidth() / 2.0f);

		for (Entry<Integer, Actor> entry : playerActors.entrySet()) {
			if (entry.getKey() >= 0 && !isGoalkeeper(entry.getKey())) {
				Actor actor = entry.getValue();

				Vector2 vecToOutPosition = new Vector2(fkPosition.x - actor.getX(), fkPosition.y - actor.getY());
				// Players move 2/5 of the way to the spot, then one sub-cell width in a random
				// direction; e.g. (100,100) toward (200,100) becomes (140,100) plus that offset.
				vecToOutPosition.setLength(vecToOutPosition.len() * 2 / 5);
				vecToOutPosition.add(actor.getX(), actor.getY());
				Vector2 displace = new Vector2(Vector2.X);
				displace.setAngle((float) (360 * Math.random()));
				displace.setLength(FieldManger.getSubCellWidth());
				vecToOutPosition.add(displace);

				PlayerPositionManager.normalizeVectorInAndAOP(entry.getKey(), vecToOutPosition, -1, false);

				actor.setPosition(vecToOutPosition.x, vecToOutPosition.y);
			}
		}

		// wall
		ArrayList<Integer> wallPlayers = MatchSimulation.setInitialSequenceActers(getPlayersForWall(MatchSimulation.getFirstInAction(), numInWall));
		// The wall list comes back from setInitialSequenceActers and gets one spot per member from
		// calcWallVec, so it must hold at least numInWall ids.
		Vector2[] wallVector = calcWallVec(MatchSimulation.getFirstInAction(), fkPosition, numInWall);
		for (int i = 0; i < numInWall; i++) {
			getPlayer(wallPlayers.get(i)).setPosition(wallVector[i].x, wallVector[i].y);
		}

		// Set last so the kicker sits exactly on the spot.
		getPlayer(MatchSimulation.getFirstInAction()).setPosition(fkPosition.x, fkPosition.y);

	}

	private static Vector2[] calcWallVec(Integer kicker, Vector2 fkPosition, int numInWall) {
		Vector2[] ret = new Vector2[numInWall];
		// Spacing between wall members, e.g. 600 / 20 / 2 = 15 for a field 600 high.
		float step = FieldManger.getField().getHeight() / 20 / 2;

		Vector2[] goal = getOpponentGoal(kicker);
		Vector2 direction;
		// The y coordinate is compared with the field's vertical centre; this choice picks the
		// goal post and the side the wall extends to.
		if (fkPosition.y < FieldManger.getField().getY() + FieldManger.getField().getHeight() / 2) {
			direction = new Vector2(goal[0]);
		} else {
			direction = new Vector2(goal[1]);
		}
		direction.sub(fkPosition);
		// The first wall member stands 0.65 cell widths from the spot on the line toward the
		// chosen post.
		direction.setLength(FieldManger.getCellWidth() * 0.65f);

		Vector2 normalToDirection = new Vector2(direction);
		float angle = normalToDirection.angle();
		// The perpendicular turns +90 degrees for spots in the lower half and -90 in the upper
		// half.
		normalToDirection.setAngle(angle + (fkPosition.y < FieldManger.getField().getY() + FieldManger.getField().getHeight() / 2 ? 1 : -1) * 90);

		for (int wallIndex = 0; wallIndex < numInWall; wallIndex++) {
			Vector2 temp = new Vector2(normalToDirection.x, normalToDirection.y);
			// Member i sits i*step along the perpendicular, so member 0 is on the line to the
			// post.
			temp.setLength(wallIndex * step);
			ret[wallIndex] = new Vector2(fkPosition.x + direction.x + temp.x, fkPosition.y + direction.y + temp.y);
		}

		return ret;
	}

	private static Vector2[] getOpponentGoal(Integer id) {
		// Ids of 100 and up attack the left goal, smaller ids the right goal; each goal is two
		// post points.
		return id >= 100 ? FieldManger.getLeftGoal() : FieldManger.getRightGoal();
	}

	/**
	 * Scans the opposing side's ids downward from 123 or 23 and keeps the first num present, so
	 * the highest-numbered players form the wall; a short side yields fewer than num.
	 */
	private static ArrayList<Integer> getPlayersForWall(Integer id, int num) {
		ArrayList<Integer> ret = new ArrayList<Integer>(num);
		if (id < 100) {
			for (int i = 123; (i >= 100) && (ret.size() < num); i--) {
				if (playerActors.get(i) != null) {
					ret.add(i);
				}
			}
		} else {
			for (int i = 23; (i >= 0) && (ret.size() < num); i--) {
				if (playerActors.get(i) != null) {
					ret.add(i);
				}
			}
		}
		return ret;
	}

	public static void setInitialPositionActionFromOut() {
		String[] start = MatchSimulation.getStart();
		boolean attackRight = MatchSimulation.getFirstInAction() < 100;

		boolean top = start[1].equals("top"); // top or bottom
		boolean right = start[2].equals("right"); // left or right

		// For the side attacking left both labels are mirrored.
		if (!attackRight) {
			top = !top ? true : false;
			right = !right;
		}

		float x = FieldManger.getField().getX();

		// top selects the right half of the width and otherwise the left half; x is uniform within
		// that half.
		float outX = (float) (x + (top ? FieldManger.getField().getWidth() / 2 : 0) + FieldManger.getField().getWidth() / 2 * Math.random());
		// right puts the spot on the lower touchline at the field's y, otherwise on the upper one.
		float outY = (right ? FieldManger.getField().getY() : FieldManger.getField().getTop());
		Vector2 out = new Vector2(outX, outY);

		for (Entry<Integer, Actor> entry : playerActors.entrySet()) {
			if (entry.getKey() >= 0 && !isGoalkeeper(entry.getKey())) {
				Actor actor = entry.getValue();

				float dx = out.x - actor.getX();
				float dy = out.y - actor.getY();
				Vector2 vecToOutPosition = new Vector2(dx, dy);
				// Same 2/5 pull and one sub-cell random offset as at a free kick, aimed at the
				// throw spot.
				vecToOutPosition.setLength(vecToOutPosition.len() * 2 / 5);
				vecToOutPosition.add(actor.getX(), actor.getY());
				Vector2 displace = new Vector2(Vector2.X);
				displace.setAngle((float) (360 * Math.random()));
				displace.setLength(FieldManger.getSubCellWidth());
				vecToOutPosition.add(displace);

				PlayerPositionManager.normalizeVectorInAndAOP(entry.getKey(), vecToOutPosition, -1, false);

				actor.setPosition(vecToOutPosition.x, vecToOutPosition.y);
			}
		}

		getPlayer(MatchSimulation.getFirstInAction()).setPosition(out.x, out.y);
	}

	public static void setInitialPositionCornerKick() {
		boolean right = MatchSimulation.getStart()[1].equals("right"); // left or right
		boolean attackRight = MatchSimulation.getFirstInAction() < 100;

		float outX = attackRight ? FieldManger.getField().getRight() : FieldManger.getField().getX();
		// The corner is on the attacked goal's end line, at the bottom when right matches
		// attackRight and at the top otherwise.
		float outY = (right == attackRight ? (float) 0 : FieldManger.getField().getHeight())
				+ FieldManger.getField().getY();

		Vector2 out = new Vector2(outX, outY);

		// Done before the loop so each sequence player's AOP is updated before
		// normalizeVectorInAndAOP runs for them.
		adaptAOPforPlayersInSeq();

		for (Entry<Integer, Actor> entry : playerActors.entrySet()) {
			if (entry.getKey() >= 0 && !isGoalkeeper(entry.getKey())) {
				Actor actor = entry.getValue();

				Actor goalCen = getDefenderGoalCenter();
				float goalDx = goalCen.getX() - actor.getX();
				float goalDy = goalCen.getY() - actor.getY();
				Vector2 vecPlrToGoal = new Vector2(goalDx, goalDy);
				// Players move 4/5 of the way to the attacked goal centre; e.g. 100 units away
				// ends 20 away before the random offset.
				vecPlrToGoal.setLength(vecPlrToGoal.len() * 4 / 5);
				vecPlrToGoal.add(actor.getX(), actor.getY());
				Vector2 displace = new Vector2(Vector2.X);
				displace.setAngle((float) (360 * Math.random()));
				displace.setLength(FieldManger.getSubCellWidth());
				vecPlrToGoal.add(displace);

				PlayerPositionManager.normalizeVectorInAndAOP(entry.getKey(), vecPlrToGoal, -1, false);

				actor.setPosition(vecPlrToGoal.x, vecPlrToGoal.y);
			}
		}
		getPlayer(MatchSimulation.getFirstInAction()).setPosition(out.x, out.y);

	}

	private static void adaptAOPforPlayersInSeq() {
		Integer[] seq = MatchSimulation.getActionSequence();
		for (Integer plr : seq)
			PlayerPositionManager.setAOPforCorrnerAttack(plr);
	}

	/**
	 * The goal the kicker attacks, i.e. the one the defenders protect.
	 */
	private static Actor getDefenderGoalCenter() {
		return getOpponentGoalCenter(MatchSimulation.getFirstInAction());
	}

	public static void addGoalActors() {
		float fieldRightSide = FieldManger.getField().getRight();
		float fieldLeftSide = FieldManger.getField().getX();

		Vector2[] rightGoal = FieldManger.getRightGoal();
		Vector2[] leftGoal = FieldManger.getLeftGoal();

		// Seven target points are spread over the goal mouth from 1/8 to 7/8 in eighth steps; ids
		// -2..-8 are the right goal, -9..-15 the left, with -5 and -12 the centres.
		float step = (rightGoal[1].y - rightGoal[0].y) / 8;

		// Points lie on the end line at 1/8..7/8 of the goal mouth; e.g. posts at y 260 and 340
		// give step 10 and points at 270..330.
		for (int i = 0; i < 7; i++) {
			Actor goal = new Actor();
			goal.setPosition(fieldRightSide, rightGoal[0].y + (i + 1) * step);
			playerActorsGoal.put(-(i + 2), goal);
		}

		for (int i = 0; i < 7; i++) {
			Actor goal = new Actor();
			goal.setPosition(fieldLeftSide, leftGoal[0].y + (i + 1) * step);
			playerActorsGoal.put(-(i + 9), goal);

		}

		addGoalImages(leftGoal, rightGoal);

	}

	/**
	 * Skipped when noGui is set; the left image sits outside the left line, shifted by its own
	 * width, and the right starts at the right post, both one sub-cell wide and as tall as the
	 * goal.
	 */
	private static void addGoalImages(Vector2[] leftGoal, Vector2[] rightGoal) {
		if (!MatchSimulation.noGui) {
			Group sceeneRoot = MatchSimulation.getSceeneRoot();
			if (leftGoalImg != null) {
				leftGoalImg.remove();
			}
			if (rightGoalImg != null) {
				rightGoalImg.remove();
			}
			leftGoalImg = new Image(MatchSimulation.getLeftGoalTexture());
			leftGoalImg.setSize(FieldManger.getSubCellWidth(),
					leftGoal[1].y - leftGoal[0].y);
			leftGoalImg.setPosition(leftGoal[0].x - leftGoalImg.getWidth(),
					leftGoal[0].y);

			rightGoalImg = new Image(MatchSimulation.getRightGoalTexture());
			rightGoalImg.setSize(FieldManger.getSubCellWidth(),
					rightGoal[1].y - rightGoal[0].y);
			rightGoalImg.setPosition(rightGoal[0].x, rightGoal[0].y);
			leftGoalImg.toFront();
			rightGoalImg.toFront();
			sceeneRoot.addActor(leftGoalImg);
			sceeneRoot.addActor(rightGoalImg);
		}
	}

	/**
	 * Only the player map is touched; a goal point with the same id stays.
	 */
	public static Actor remove(int id) {
		return playerActors.remove(id);
	}

	/**
	 * Returns the live map, so changes by the caller affect every method here.
	 */
	public static HashMap<Integer, Actor> getPlayers() {
		return playerActors;
	}

	/**
	 * Caps a target x at the deepest opposing outfield player unless the ball is level or ahead of
	 * it; e.g. attacking right with opponents up to 500, ball at 400 and x 520 returns 500.
	 */
	public static float checkOffside(Integer id, float x) {
		boolean attackRight = id < 100;

		float offsideX = attackRight ? FieldManger.getField().getX() : FieldManger.getField().getRight();
		if (MatchSimulation.getBallActor() != null) {
			float ballX = MatchSimulation.getBallActor().getX();

			if (attackRight && (ballX >= x) || !attackRight && (ballX <= x)) {
				return x;
			}
		}

		if (attackRight) {
			// Only ids 101..110 or 1..10 count, so goalkeepers are never the offside line.
			for (int i = 101; i <= 110; i++) {
				Actor act = playerActors.get(i);
				if (act != null) {
					if (offsideX < act.getX()) {
						offsideX = act.getX();
					}
				}
			}
			if (x > offsideX) {
				x = offsideX;
			}
		} else {
			for (int i = 1; i <= 10; i++) {
				Actor act = playerActors.get(i);
				if (act != null) {
					if (offsideX > act.getX()) {
						offsideX = act.getX();
					}
				}
			}
			if (x < offsideX) {
				x = offsideX;
			}
		}
		return x;
	}

	public static Actor getPayerWithBall() {
		return playerActors.get(CheckStatusHelper.playerWithBall);
	}

	public static boolean isGoalkeeper(Integer id) {
		return id == 0 || id == 100;
	}

	public static Actor getGoalCenter(Integer id) {
		// Own goal centre: ids of 100 and up defend the right goal (-5), others the left (-12).
		return id >= 100 ? playerActorsGoal.get(-5) : playerActorsGoal.get(-12);
	}

	public static Actor getOpponentGoalCenter(Integer id) {
		return id >= 100 ? playerActorsGoal.get(-12) : playerActorsGoal.get(-5);
	}

	/**
	 * Keeps drawing from ActionSequenceHelper until the id differs from both arguments, so another
	 * candidate must exist; a null argument throws on unboxing.
	 */
	public static Integer getNextPlayerIdByFormation(Integer id, Integer curNextId, Integer mustDiffer) {

		int newNextPlr;
		do {
			newNextPlr = ActionSequenceHelper.getNextPlayer(id);
		} while (newNextPlr == curNextId || newNextPlr == mustDiffer);
		return newNextPlr;
	}

	public static boolean isGoalID(int target) {
		return playerActorsGoal.get(target) != null;
	}

	public static Integer getGoalLeftSide() {
		boolean targetRight = MatchSimulation.getFirstInAction() < 100;
		// One of the two highest goal points of the attacked goal, chosen 50/50; getGoalRightSide
		// picks among the two lowest.
		return Math.random() > 0.5 ? (targetRight ? -7 : -14) : (targetRight ? -8 : -15);
	}

	public static Integer getGoalMiddleSide() {
		boolean targetRight = MatchSimulation.getFirstInAction() < 100;
		return targetRight ? -5 : -12;
	}

	public static Integer getGoalRightSide() {
		boolean targetRight = MatchSimulation.getFirstInAction() < 100;
		return Math.random() > 0.5 ? (targetRight ? -2 : -9) : (targetRight ? -3 : -10);
	}

	public static Image getLeftGoal() {
		return leftGoalImg;
	}

	public static float[] getRandomGoalPoint(boolean attackRight) {
		Actor goal;
		if (attackRight) {
			// floor(random * 7) gives 0..6, so one of the seven points -2..-8 or -9..-15 is chosen
			// with equal chance.
			goal = playerActorsGoal.get(-((int) Math.floor(Math.random() * 7) + 2));
		} else {
			goal = playerActorsGoal.get(-((int) Math.floor(Math.random() * 7) + 9));
		}
		return new float[] { goal.getX(), goal.getY() };
	}

}
