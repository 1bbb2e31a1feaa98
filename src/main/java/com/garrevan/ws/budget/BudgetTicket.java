/*
 * A Gson model of the four ticket prices, each a numeric string under a snake_case key.
 * BudgetSettingsDialog copies them into a list in league, champions, cup, friendly order, which
 * differs from the field order here.
 */
package com.garrevan.ws.budget;

import com.google.gson.annotations.SerializedName;

public class BudgetTicket {

    @SerializedName("league_matches")
    String leagueMatches;

    @SerializedName("cup_matches")
    String cupMatches;

    @SerializedName("champions_matches")
    String championsMatches;

    @SerializedName("friendly_matches")
    String friendlyMatches;

    public String getLeagueMatches() {
        return leagueMatches;
    }

    public String getCupMatches() {
        return cupMatches;
    }

    public String getChampionsMatches() {
        return championsMatches;
    }

    public String getFriendlyMatches() {
        return friendlyMatches;
    }
}
