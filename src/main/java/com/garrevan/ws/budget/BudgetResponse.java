/*
 * Groups the parts of a budget reply: a contract, a player list, ticket settings, budget figures,
 * the stadion and an availability flag. Only contract and available have setters. The getters
 * getBudgetTickets and getBudgetInfo return the fields named tickets and budget.
 */
package com.garrevan.ws.budget;

import com.garrevan.ws.web.responsemodels.OneContractResponse;

import java.util.ArrayList;

public class BudgetResponse {
	private OneContractResponse contract;
	private ArrayList<BudgetSettingsPlayer> players;
	private BudgetTicket tickets;
	private BudgetInfo budget;
	private boolean available;
	private BudgetStadion stadion;

	public OneContractResponse getContract() {
		return contract;
	}

	public void setContract(OneContractResponse contract) {
		this.contract = contract;
	}

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public BudgetTicket getBudgetTickets() {
		return tickets;
	}

	public ArrayList<BudgetSettingsPlayer> getPlayers() {
		return players;
	}

	public BudgetInfo getBudgetInfo() {
		return budget;
	}

	public BudgetStadion getStadion() {
		return stadion;
	}
}
