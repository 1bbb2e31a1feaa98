/*
 * Carries one match result entry, holding the two team ids, the round and both scores, all as
 * strings. It is built whole through the constructor and can then be edited field by field with
 * setters. The SerializedName keys give the snake_case names Gson uses when this object is written
 * to or read from JSON.
 */
package com.garrevan.ws.models;

import com.google.gson.annotations.SerializedName;

public class FormData {
    @SerializedName("away_id")
    private String awayId;
    @SerializedName("home_id")
    private String homeId;

    @SerializedName("round")
    private String round;
    @SerializedName("score_away")
    private String scoreAway;
    @SerializedName("score_home")
    private String scoreHome;

    /**
     * Argument order is away before home, the reverse of the home-first field names, so swapping
     * two arguments silently swaps the teams or the scores.
     */
    public FormData(String awayId, String homeId, String round, String scoreAway, String scoreHome) {
        this.awayId = awayId;
        this.homeId = homeId;
        this.round = round;
        this.scoreAway = scoreAway;
        this.scoreHome = scoreHome;
    }

    public String getAwayId() {
        return awayId;
    }

    public void setAwayId(String awayId) {
        this.awayId = awayId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getScoreAway() {
        return scoreAway;
    }

    public void setScoreAway(String scoreAway) {
        this.scoreAway = scoreAway;
    }

    public String getScoreHome() {
        return scoreHome;
    }

    public void setScoreHome(String scoreHome) {
        this.scoreHome = scoreHome;
    }
}
