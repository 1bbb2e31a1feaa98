/*
 * One knockout match as Gson reads it, with the same fourteen String keys as MatchCL: home and
 * away names, sign images, user ids and user types, a finish value, two ids, the match time and
 * both scores. It is a separate class, so changes to MatchCL's mapping do not carry over;
 * MatchKnockoutPair holds two of these.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

public class MatchKnockoutCL {
    @SerializedName("away_fc_name")
    private String awayFcName;
    @SerializedName("away_sign_image")
    private String awaySignImage;
    @SerializedName("away_user_id")
    private String awayUserId;
    @SerializedName("away_user_type")
    private String awayUserType;
    /**
     * The finish value stays raw text; any boolean meaning is decided by the reader, not here.
     */
    @SerializedName("finished")
    private String finished;
    @SerializedName("home_fc_name")
    private String homeFcName;
    @SerializedName("home_sign_image")
    private String homeSignImage;
    @SerializedName("home_user_id")
    private String homeUserId;
    @SerializedName("home_user_type")
    private String homeUserType;
    /**
     * id and match_id are distinct keys, both stored, with nothing tying one to the other.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("match_id")
    private String matchId;
    /**
     * Kept as sent, with no time parsing or format check.
     */
    @SerializedName("match_time")
    private String matchTime;
    /**
     * Both scores are strings: absent keys read as null rather than 0, and numeric use needs
     * parsing first.
     */
    @SerializedName("score_away")
    private String scoreAway;
    @SerializedName("score_home")
    private String scoreHome;

    public String getAwayFcName() {
        return awayFcName;
    }

    /**
     * Setters store whatever they are given, null included, with no validation.
     */
    public void setAwayFcName(String awayFcName) {
        this.awayFcName = awayFcName;
    }

    public String getAwaySignImage() {
        return awaySignImage;
    }

    public void setAwaySignImage(String awaySignImage) {
        this.awaySignImage = awaySignImage;
    }

    public String getAwayUserId() {
        return awayUserId;
    }

    public void setAwayUserId(String awayUserId) {
        this.awayUserId = awayUserId;
    }

    public String getAwayUserType() {
        return awayUserType;
    }

    public void setAwayUserType(String awayUserType) {
        this.awayUserType = awayUserType;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public String getHomeFcName() {
        return homeFcName;
    }

    public void setHomeFcName(String homeFcName) {
        this.homeFcName = homeFcName;
    }

    public String getHomeSignImage() {
        return homeSignImage;
    }

    public void setHomeSignImage(String homeSignImage) {
        this.homeSignImage = homeSignImage;
    }

    public String getHomeUserId() {
        return homeUserId;
    }

    public void setHomeUserId(String homeUserId) {
        this.homeUserId = homeUserId;
    }

    public String getHomeUserType() {
        return homeUserType;
    }

    public void setHomeUserType(String homeUserType) {
        this.homeUserType = homeUserType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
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
