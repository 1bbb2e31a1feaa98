/*
 * One knockout stage as Gson reads it: knockout_name fills knockoutName and matches fills a list
 * of MatchKnockoutCL entries. Either stays null when its key is absent, and setters replace them
 * without checks.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KnockoutCL {
    @SerializedName("knockout_name")
    private String knockoutName;
    @SerializedName("matches")
    private ArrayList<MatchKnockoutCL> matches;

    public String getKnockoutName() {
        return knockoutName;
    }

    public void setKnockoutName(String knockoutName) {
        this.knockoutName = knockoutName;
    }

    public ArrayList<MatchKnockoutCL> getMatches() {
        return matches;
    }

    public void setMatches(ArrayList<MatchKnockoutCL> matches) {
        this.matches = matches;
    }
}
