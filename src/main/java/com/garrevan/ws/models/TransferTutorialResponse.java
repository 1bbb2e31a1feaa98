/*
 * Wraps the list of tutorial players of type PlayerTransfer, read-only after deserialization.
 */
package com.garrevan.ws.models;

import com.garrevan.ws.models.transfermodels.PlayerTransfer;

import java.util.ArrayList;

public class TransferTutorialResponse {
    private ArrayList<PlayerTransfer> tutorial_players;

    public ArrayList<PlayerTransfer> getTutorial_players() {
        return tutorial_players;
    }
}
