/*
 * Holds one formation change: a minute, a team string and a list of Opponent entries. The fields
 * are package-private, so same-package code can bypass the accessors.
 */
package com.garrevan.ws.web.responsemodels;

import java.util.ArrayList;

public class FormationChange {
	 int min;
	 String team;
	 ArrayList<Opponent> formation;
	public int getMin() {
		return min;
	}
	public void setMin(int min) {
		this.min = min;
	}
	public String getTeam() {
		return team;
	}
	public void setTeam(String team) {
		this.team = team;
	}
	public ArrayList<Opponent> getFormation() {
		return formation;
	}
	public void setFormation(ArrayList<Opponent> formation) {
		this.formation = formation;
	}
	 
	 

}
