/*
 * Read-only list of PlayerTransfer entries with a num_players count that is stored, not derived
 * from the list's size.
 */
package com.garrevan.ws.web.responsemodels;

import com.garrevan.ws.models.transfermodels.PlayerTransfer;

import java.util.ArrayList;

public class InternationalStarsResponse {

	private ArrayList<PlayerTransfer> players;
	private int num_players;

	public ArrayList<PlayerTransfer> getPlayers() {
		return players;
	}

	public int getNumPlayers() {
		return num_players;
	}

}
