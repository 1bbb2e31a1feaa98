/*
 * Read-only event wrapping a list of Opponent entries; the getter returns the same list reference,
 * so changes to it are seen by every holder.
 */
package com.garrevan.ws.eventbus;

import com.garrevan.ws.web.responsemodels.Opponent;

import java.util.ArrayList;

public class EventBusUpdateOpponentSquad {
    private ArrayList<Opponent> opponentList;

    public EventBusUpdateOpponentSquad(ArrayList<Opponent> opponentList) {
        this.opponentList = opponentList;
    }

    public ArrayList<Opponent> getOpponentList() {
        return opponentList;
    }
}
