/*
 * Cup progress for a club: a qualified flag, the current round as a string (key current_round) and
 * a list of KnockoutCL entries (key knockouts). qualified has only a getter and stays false when
 * absent.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CupData {

    private boolean qualified;
    @SerializedName("current_round")
    private String curentRound;
    @SerializedName("knockouts")
    private ArrayList<KnockoutCL> knockouts;

    public String getCurentRound() {
        return curentRound;
    }

    public void setCurentRound(String curentRound) {
        this.curentRound = curentRound;
    }

    public ArrayList<KnockoutCL> getKnockouts() {
        return knockouts;
    }

    public void setKnockouts(ArrayList<KnockoutCL> knockouts) {
        this.knockouts = knockouts;
    }

    public boolean isQualified() {
        return qualified;
    }
}
