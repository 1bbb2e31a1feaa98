/*
 * Wraps the opposing players read from the JSON key squad; the list is null when that key is
 * missing.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OpponentSquad 
{
    @SerializedName("squad")
    private ArrayList<Opponent> opponentList;

    public ArrayList<Opponent> getOpponentList() {return opponentList;}
}
