/*
 * Models one calendar entry for a match: ids, type, time, both teams' managers, club names, sign
 * images and user types, plus scores, round and an optional replay preview. Gson maps the
 * snake_case keys onto these fields. Two constructors build partial entries by hand: one takes
 * just an id and a time, and one builds a preview card with scores, images and a price wrapped in
 * a new Preview. The preview methods only delegate to that Preview, so callers check havePreview
 * first.
 */
package com.garrevan.ws.models;

import android.text.TextUtils;

import com.garrevan.ws.TimeConstants;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchCalendar  implements Serializable{

    /**
     * Id of match
     */
    @SerializedName("match_id")
    private String matchId;

    /**
     * Type of match
     */
    @SerializedName("match_type")
    private String matchType;

    /**
     * Time of match
     */
    @SerializedName("match_time")
    private String matchTime;

    /**
     * Home image sign
     */
    @SerializedName("home_sign_image")
    private String homeSignImage;


    /**
     * Away image sign
     */
    @SerializedName("away_sign_image")
    private String awaySignImage;

    /**
     * States whether the match is finished
     */
    @SerializedName("finished_match")
    private String finishedMatch;

    /**
     * Score of home team
     */
    @SerializedName("score_home")
    private String scoreHome;


    /**
     *Score of away team
     */
    @SerializedName("score_away")
    private String scoreAway;


    /**
     * Round of the match
     */
    @SerializedName("round")
    private String round;




    @SerializedName("unixtimestamp")
    private String unixtimestamp;

    /**
     * Manager id of home team
     */
    @SerializedName("home_manager_id")
    private Integer homeManagerId;


    /**
     * FC name of home team
     */
    @SerializedName("home_fc_name")
    private String homeFcName;


    /**
     * Home user type
     */
    @SerializedName("home_user_type")
    private Integer homeUserType;


    /**
     * Away manager id
     */
    @SerializedName("away_manager_id")
    private Integer awayManagerId;


    /**
     * Away FC name
     */
    @SerializedName("away_fc_name")
    private String awayFcName;

    /**
     * Away user type
     */
    @SerializedName("away_user_type")
    private String awayUserType;

    /**
     * Stays null unless JSON supplies it or the six-argument constructor creates it; needToPay,
     * replayPrice and clearNeedToPay all assume it is present.
     */
    Preview preview;

    public MatchCalendar() {
    }

    /**
     * Leaves every other field null, including preview, so the time conversion works but the
     * preview methods do not.
     */
    public MatchCalendar(String id, String matchTime){
        this.matchId = id;
        this.matchTime = matchTime;

    }
    public MatchCalendar(String match_id, String homeSignImage, String awaySignImage, String scoreHome,
                         String scoreAway, int price){
        this.matchId = match_id;
        this.homeSignImage = homeSignImage;
        this.awaySignImage = awaySignImage;
        this.scoreHome = scoreHome;
        this.scoreAway = scoreAway;
        // The price is the only preview data passed in; whatever else Preview holds comes from its
        // own constructor.
        preview = new Preview(price);

    }
    public String getMatchId() {
        return matchId;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getFinishedMatch() {
        return finishedMatch;
    }

    public String getScoreHome() {
        return scoreHome;
    }

    public String getScoreAway() {
        return scoreAway;
    }


    public String getRound() {
        return round;
    }

    public String getUnixtimestamp() {
        return unixtimestamp;
    }

    public Integer getHomeManagerId() {
        return homeManagerId;
    }

    public String getHomeFcName() {
        return homeFcName;
    }

    public String getHomeSignImage() {
        return homeSignImage;
    }

    public Integer getHomeUserType() {
        return homeUserType;
    }

    public Integer getAwayManagerId() {
        return awayManagerId;
    }

    public String getAwayFcName() {
        return awayFcName;
    }

    public String getAwaySignImage() {
        return awaySignImage;
    }

    public String getAwayUserType() {
        return awayUserType;
    }

    /**
     * Returns -1 when matchTime is null or empty. Otherwise it parses matchTime as a whole number
     * and multiplies it by TimeConstants.MILISECONDS, so a value of "10" gives ten times that
     * constant. A non-numeric string makes Long.parseLong throw NumberFormatException.
     */
    public long getMatchTimeInMiliseconds() {
        long milliseconds = -1;
        if (null != matchTime && !TextUtils.isEmpty(matchTime)) {
            long matchTimeLong = Long.parseLong(matchTime);
            milliseconds = matchTimeLong * TimeConstants.MILISECONDS;
        }

        return milliseconds;
    }

    public boolean havePreview(){
        return null != preview;
    }

    /**
     * Reads the pay flag from the preview; with no preview this throws NullPointerException, which
     * is why havePreview is checked first.
     */
    public boolean needToPay(){
        return preview.isNeed_to_pay();
    }

    public int replayPrice(){
        return preview.getPrice();
    }

    public void clearNeedToPay() { preview.setNeed_to_pay(false); }
    public Preview getPreview(){
        return preview;
    }
}
