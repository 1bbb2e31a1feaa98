/*
 * Groups transfer-market players into bidding, regular and tutorial lists, alongside a current
 * time and a player count, all read-only through getters.
 */
package com.garrevan.ws.web.responsemodels;

import com.garrevan.ws.models.transfermodels.PlayerTransfer;

import java.util.ArrayList;

public class TransfersResponse {

    /**
     * Stored as a long, which holds values beyond the int range.
     */
    private long current_time;

    private ArrayList<PlayerTransfer> bidding_players;

    private ArrayList<PlayerTransfer> regular_players;

    private ArrayList<PlayerTransfer> tutorial_players;

    /**
     * Kept separately from the lists, so it need not equal their combined sizes.
     */
    private int num_players;

    public long getCurrent_time() {
        return current_time;
    }

    public ArrayList<PlayerTransfer> getBiddingPlayers(){
        return bidding_players;
    }

    public ArrayList<PlayerTransfer> getRegularPlayers(){
        return regular_players;
    }

    public ArrayList<PlayerTransfer> getTutorial_players() {
        return tutorial_players;
    }

    public int getNumPlayers(){
        return num_players;
    }
}
