/*
 * One value of Match's comments map: Gson fills commentList from the comment key, plus stats, a
 * Live block, a minute and a team string. There are no setters.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

public class MatchMinute {
	
	@SerializedName("comment")
	private ArrayList<Comment> commentList;
	private Map<String, Integer> stats;
	Live live;
	int min;
	String team;
	
	public ArrayList<Comment> getCommentList() {
		return commentList;
	}
	
	public Map<String, Integer> getStats() {
		return stats;
	}
    
	public String getTeam() {
		return team;
	}
	
	public int getMin() {
		return min;
	}
	
	public Live getLive() {
		return live;
	}
	

}
