/*
 * Keeps static tracking state for the match. Ids below 100 belong to one team and ids of 100 and
 * above to the other. tracking maps each player to the target it follows, with -1 meaning the
 * ball, and trackedBy maps each target to the players following it. The can* checks cap ball
 * trackers at three and trackers per opponent at two. The track* methods first remove a player's
 * current entry so it sits in one list at a time.
 */
package com.jalnetor.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckStatusHelper {

	private static CheckStatusHelper INSTANCE;
	/**
	 * Team boundary: ids below it are one side and ids at or above it are the other.
	 */
	public static final int MAGIC_NUMBER = 100;
	
	static HashMap<Integer,Integer> tracking = new HashMap<Integer, Integer>();
	static HashMap<Integer,ArrayList<Integer>> trackedBy = new HashMap<Integer,ArrayList<Integer>>();
	
	/**
	 * -1 means no player holds the ball.
	 */
	public static Integer playerWithBall = -1;
	
	public static CheckStatusHelper instance(){
		if(INSTANCE == null){
			INSTANCE = new CheckStatusHelper();
		}
		return INSTANCE;
	}
	
	public boolean haveBall(Integer id){
		return id == playerWithBall;
	}
	
	public boolean isPartOfAttackingTeam(Integer id){
		// True when id is on the same side as the player currently acting in the sequence.
		return ((id<MAGIC_NUMBER && MatchSimulation.getCurrentPlayerInSequenceID()< MAGIC_NUMBER) ||
				(id>=MAGIC_NUMBER && MatchSimulation.getCurrentPlayerInSequenceID()>= MAGIC_NUMBER));
	}
	
	public boolean canEnterOffside(Actor player){
		return false;
	}
	
	/**
	 * Goalkeepers are never allowed, and a player already listed always passes; for example, with
	 * trackers [3,5,7], id 9 gets false and id 5 gets true.
	 */
	public static boolean canTrackBall(Integer id) {
		if(PlayersManager.isGoalkeeper(id))
			return false;
	
		ArrayList<Integer> trackedByList = trackedBy.get(-1);
		if(trackedByList==null || trackedByList.size()<3 || trackedByList.contains(id))
			return true;
		else
			return false;
	}
	
	/**
	 * The ball carrier and teammates are refused; otherwise up to two players may follow one
	 * opponent.
	 */
	public static boolean canTrackOpponent(Integer id,int idT) {
		
		if(idT == playerWithBall || sameTeam(id,idT))
			return false;
		
		ArrayList<Integer> trackedByList = trackedBy.get(idT);
		if(trackedByList==null || trackedByList.size()<2 || trackedByList.contains(id))
			return true;
		else
			return false;
	
	}
	

	public static boolean sameTeam(Integer id, int idT) {
		
		return ((id<MAGIC_NUMBER && idT<MAGIC_NUMBER) || (id>=MAGIC_NUMBER && idT>=MAGIC_NUMBER));
	}
	
	/**
	 * The trackers' tracking entries are set to null rather than removed, and the list is emptied
	 * but kept in trackedBy.
	 */
	public static void removeBallTrackers() {
		
		ArrayList<Integer> trackedByList = trackedBy.get(-1);
		if(trackedByList != null){
		   for(Integer id : trackedByList){
			    tracking.put(id, null);
		   }
		   trackedByList.clear();
		}
		
		Log.print("TEST TRACK Clear\n");
	}
	


	public static void trackBall(Integer id) {
		removeCurrentTracking(id);
		ArrayList<Integer> trackedByList = trackedBy.get(-1);
		if(trackedByList == null){
			trackedByList = new ArrayList<Integer>();
			trackedBy.put(-1, trackedByList);
		}
		trackedByList.add(id);
		tracking.put(id, -1);
		
		Log.print("TEST TRACK B -1 - ");
		for(Integer sss : trackedByList)
			Log.print(sss+" ,");
		Log.print("\n");
	}
	
	/**
	 * Removes only the first matching entry; the tracking map is left for the caller to overwrite.
	 */
	private static void removeCurrentTracking(Integer id) {
		Integer trackedObject = tracking.get(id);
		if(trackedObject != null){
			ArrayList<Integer> trackedByList = trackedBy.get(trackedObject);
			if(trackedByList != null){
				for(Integer idTrck : trackedByList){
					if(idTrck == id){
						trackedByList.remove(idTrck);
						break;
					}
				}
			}
		}
	}

	public static void trackOpponent(Integer id,int opponentId) {
		removeCurrentTracking(id);
		ArrayList<Integer> trackedByList = trackedBy.get(opponentId);
		if(trackedByList == null){
			trackedByList = new ArrayList<Integer>();
			trackedBy.put(opponentId, trackedByList);
		}
		
		trackedByList.add(id);
		tracking.put(id, opponentId);
		Log.print("TEST TRACK O "+opponentId +" - ");
		for(Integer sss : trackedByList)
			Log.print(sss+" ,");
		Log.print("\n");
	}
	
	/**
	 * As with ball trackers, entries are nulled and the list is emptied but kept.
	 */
	public static void removeOpponentTrackers(int opponentId) {
		ArrayList<Integer> trackedByList = trackedBy.get(opponentId);
		if(trackedByList != null){
		   for(Integer id : trackedByList){
				tracking.put(id, null);
			}
			trackedByList.clear();
		}
	}
	
	
	
}
