/*
 * Holds one player's statistics as JSON delivers them: goals, assists, yellow cards and matches,
 * each split across league, champions and cup competitions, plus the player's id. Every value is
 * kept as a String rather than a number, so a caller that needs arithmetic must parse it and
 * handle text that is not numeric. The class does no checking or conversion of its own, and a key
 * missing from the JSON leaves its field null.
 */
package com.garrevan.ws.models.treining;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerStatistics implements Serializable {

    /**
     * The id arrives as text here, unlike the numeric id in PlayerTraining.
     */
    @SerializedName("player_id")
    private String playerId;
    /**
     * Goal counts per competition, each under its own JSON key.
     */
    @SerializedName("goals_league")
    private String goalsLeague;
    @SerializedName("goals_champions")
    private String goalsChampions;
    @SerializedName("goals_cup")
    private String goalsCup;
    /**
     * Assist counts per competition, following the same league, champions and cup split as goals.
     */
    @SerializedName("assist_league")
    private String assistLeague;
    @SerializedName("assist_champions")
    private String assistChampions;
    @SerializedName("assist_cup")
    private String assistCup;
    /**
     * Yellow card totals per competition; these are counts, unlike the card lists in
     * PlayerInfoTraining.
     */
    @SerializedName("yellow_cards_league")
    private String yellowCardsLeague;
    @SerializedName("yellow_cards_champions")
    private String yellowCardsChampions;
    @SerializedName("yellow_cards_cup")
    private String yellowCardsCup;
    /**
     * Match counts per competition; together with goals they allow per-match figures only after
     * the caller parses both strings.
     */
    @SerializedName("matches_league")
    private String matchesLeague;
    @SerializedName("matches_champions")
    private String matchesChampions;
    @SerializedName("matches_cup")
    private String matchesCup;

    public PlayerStatistics() {
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getGoalsLeague() {
        return goalsLeague;
    }

    public void setGoalsLeague(String goalsLeague) {
        this.goalsLeague = goalsLeague;
    }

    public String getGoalsChampions() {
        return goalsChampions;
    }

    public void setGoalsChampions(String goalsChampions) {
        this.goalsChampions = goalsChampions;
    }

    public String getGoalsCup() {
        return goalsCup;
    }

    public void setGoalsCup(String goalsCup) {
        this.goalsCup = goalsCup;
    }

    public String getAssistLeague() {
        return assistLeague;
    }

    public void setAssistLeague(String assistLeague) {
        this.assistLeague = assistLeague;
    }

    public String getAssistChampions() {
        return assistChampions;
    }

    public void setAssistChampions(String assistChampions) {
        this.assistChampions = assistChampions;
    }

    public String getAssistCup() {
        return assistCup;
    }

    public void setAssistCup(String assistCup) {
        this.assistCup = assistCup;
    }

    public String getYellowCardsLeague() {
        return yellowCardsLeague;
    }

    public void setYellowCardsLeague(String yellowCardsLeague) {
        this.yellowCardsLeague = yellowCardsLeague;
    }

    public String getYellowCardsChampions() {
        return yellowCardsChampions;
    }

    public void setYellowCardsChampions(String yellowCardsChampions) {
        this.yellowCardsChampions = yellowCardsChampions;
    }

    public String getYellowCardsCup() {
        return yellowCardsCup;
    }

    public void setYellowCardsCup(String yellowCardsCup) {
        this.yellowCardsCup = yellowCardsCup;
    }

    public String getMatchesLeague() {
        return matchesLeague;
    }

    public void setMatchesLeague(String matchesLeague) {
        this.matchesLeague = matchesLeague;
    }

    public String getMatchesChampions() {
        return matchesChampions;
    }

    public void setMatchesChampions(String matchesChampions) {
        this.matchesChampions = matchesChampions;
    }

    public String getMatchesCup() {
        return matchesCup;
    }

    public void setMatchesCup(String matchesCup) {
        this.matchesCup = matchesCup;
    }
}
