/*
 * Carries one club's league-table row as Gson maps it from JSON: each field's @SerializedName
 * gives the exact JSON key, so a Java field can be renamed freely but changing an annotation
 * string changes which key it reads. All counts, goals and points are held as strings, so
 * arithmetic or ranking needs parsing first, and a null or non-numeric value passes through
 * unchanged. Instances come either from Gson, which sets fields directly, or from the 30-argument
 * constructor. Getters and setters read and write fields with no checks or copying.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.garrevan.ws.models.FormData;

import java.util.ArrayList;

public class Club {

    @SerializedName("full_name")
    private String fullName;
    @SerializedName("fc_name")
    private String fcName;
    @SerializedName("id")
    private String id;
    @SerializedName("manager_id")
    private String managerId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("league_id")
    private String leagueId;
    /**
     * Gson reads only the key mathces_played, spelled exactly so; changing the string here without
     * the JSON key changing too would leave this field null.
     */
    @SerializedName("mathces_played")
    private String mathcesPlayed;
    @SerializedName("goals_for")
    private String goalsFor;
    @SerializedName("goal_diff")
    private String goalDiff;
    @SerializedName("wins")
    private String wins;
    @SerializedName("draws")
    private String draws;
    @SerializedName("losses")
    private String losses;
    @SerializedName("points")
    private String points;
    @SerializedName("goals_for_home")
    private String goalsForHome;
    /**
     * The three against-goals keys are read with the againts spelling; the overall field is named
     * goalsAgainst while its key remains goals_againts.
     */
    @SerializedName("goals_againts_home")
    private String goalsAgaintsHome;
    @SerializedName("goals_for_away")
    private String goalsForAway;
    @SerializedName("goals_againts_away")
    private String goalsAgaintsAway;
    @SerializedName("goals_againts")
    private String goalsAgainst;
    @SerializedName("wins_home")
    private String winsHome;
    @SerializedName("wins_away")
    private String winsAway;
    /**
     * Accessor names follow the field names, so this one is getLosses_home, while the away field
     * uses getLosesAway; neither follows the JSON key.
     */
    @SerializedName("losses_home")
    private String losses_home;
    @SerializedName("losses_away")
    private String losesAway;
    @SerializedName("draws_home")
    private String draws_home;
    @SerializedName("draws_away")
    private String drawsAway;
    @SerializedName("points_home")
    private String pointsHome;
    @SerializedName("points_away")
    private String pointsAway;
    /**
     * form has no private modifier, so other classes in this package can read or replace it
     * without going through the accessors.
     */
    @SerializedName("form")
    ArrayList<FormData> form;
    /**
     * The up_down key fills positionUpDown, which the constructor takes as its last argument.
     */
    @SerializedName("up_down")
    private String positionUpDown;
    @SerializedName("sign_image")
    private String signImage;
    @SerializedName("user_type")
    private String userType;

    /**
     * Parameters are in a different order from the fields: mostly alphabetical by Java name, with
     * positionUpDown last. Because 29 of the 30 are Strings, swapping two arguments at a call site
     * compiles and silently stores values in the wrong fields. Each argument, null included, is
     * stored as given, and the form list is kept by reference, not copied.
     */
    public Club(String draws, String draws_home, String drawsAway, String fcName, ArrayList<FormData> form, String fullName, String goalDiff, String goalsAgainst, String goalsAgaintsAway, String goalsAgaintsHome, String goalsFor, String goalsForAway, String goalsForHome, String id, String leagueId, String losesAway, String losses, String losses_home, String managerId, String mathcesPlayed, String points, String pointsAway, String pointsHome, String signImage, String userId, String userType, String wins, String winsAway, String winsHome, String positionUpDown) {
        this.draws = draws;
        this.draws_home = draws_home;
        this.drawsAway = drawsAway;
        this.fcName = fcName;
        this.form = form;
        this.fullName = fullName;
        this.goalDiff = goalDiff;
        this.goalsAgainst = goalsAgainst;
        this.goalsAgaintsAway = goalsAgaintsAway;
        this.goalsAgaintsHome = goalsAgaintsHome;
        this.goalsFor = goalsFor;
        this.goalsForAway = goalsForAway;
        this.goalsForHome = goalsForHome;
        this.id = id;
        this.leagueId = leagueId;
        this.losesAway = losesAway;
        this.losses = losses;
        this.losses_home = losses_home;
        this.managerId = managerId;
        this.mathcesPlayed = mathcesPlayed;
        this.points = points;
        this.pointsAway = pointsAway;
        this.pointsHome = pointsHome;
        this.signImage = signImage;
        this.userId = userId;
        this.userType = userType;
        this.wins = wins;
        this.winsAway = winsAway;
        this.winsHome = winsHome;
        this.positionUpDown = positionUpDown;
    }

    public String getDraws() {
        return draws;
    }

    public void setDraws(String draws) {
        this.draws = draws;
    }

    public String getDraws_home() {
        return draws_home;
    }

    public void setDraws_home(String draws_home) {
        this.draws_home = draws_home;
    }

    public String getDrawsAway() {
        return drawsAway;
    }

    public void setDrawsAway(String drawsAway) {
        this.drawsAway = drawsAway;
    }

    public String getFcName() {
        return fcName;
    }

    public void setFcName(String fcName) {
        this.fcName = fcName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this Club.
     */
    public ArrayList<FormData> getForm() {
        return form;
    }

    /**
     * Keeps the reference as given; later changes to the passed list are seen through getForm.
     */
    public void setForm(ArrayList<FormData> form) {
        this.form = form;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * If the string holds a negative value such as "-3", Integer.parseInt returns -3; null or
     * non-numeric text makes it throw.
     */
    public String getGoalDiff() {
        return goalDiff;
    }

    public void setGoalDiff(String goalDiff) {
        this.goalDiff = goalDiff;
    }

    public String getGoalsAgainst() {
        return goalsAgainst;
    }

    public void setGoalsAgainst(String goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public String getGoalsAgaintsAway() {
        return goalsAgaintsAway;
    }

    public void setGoalsAgaintsAway(String goalsAgaintsAway) {
        this.goalsAgaintsAway = goalsAgaintsAway;
    }

    public String getGoalsAgaintsHome() {
        return goalsAgaintsHome;
    }

    public void setGoalsAgaintsHome(String goalsAgaintsHome) {
        this.goalsAgaintsHome = goalsAgaintsHome;
    }

    public String getGoalsFor() {
        return goalsFor;
    }

    public void setGoalsFor(String goalsFor) {
        this.goalsFor = goalsFor;
    }

    public String getGoalsForAway() {
        return goalsForAway;
    }

    public void setGoalsForAway(String goalsForAway) {
        this.goalsForAway = goalsForAway;
    }

    public String getGoalsForHome() {
        return goalsForHome;
    }

    public void setGoalsForHome(String goalsForHome) {
        this.goalsForHome = goalsForHome;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getLosesAway() {
        return losesAway;
    }

    public void setLosesAway(String losesAway) {
        this.losesAway = losesAway;
    }

    public String getLosses() {
        return losses;
    }

    public void setLosses(String losses) {
        this.losses = losses;
    }

    public String getLosses_home() {
        return losses_home;
    }

    public void setLosses_home(String losses_home) {
        this.losses_home = losses_home;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    /**
     * The count comes back as text; Integer.parseInt("12") gives 12, while null or non-numeric
     * content throws NumberFormatException.
     */
    public String getMathcesPlayed() {
        return mathcesPlayed;
    }

    public void setMathcesPlayed(String mathcesPlayed) {
        this.mathcesPlayed = mathcesPlayed;
    }

    /**
     * Comparing two clubs' points with String.compareTo orders them as text, so "9" sorts after
     * "10"; parse to numbers before ranking.
     */
    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPointsAway() {
        return pointsAway;
    }

    public void setPointsAway(String pointsAway) {
        this.pointsAway = pointsAway;
    }

    public String getPointsHome() {
        return pointsHome;
    }

    public void setPointsHome(String pointsHome) {
        this.pointsHome = pointsHome;
    }

    public String getSignImage() {
        return signImage;
    }

    public void setSignImage(String signImage) {
        this.signImage = signImage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    public String getWinsAway() {
        return winsAway;
    }

    public void setWinsAway(String winsAway) {
        this.winsAway = winsAway;
    }

    public String getWinsHome() {
        return winsHome;
    }

    public void setWinsHome(String winsHome) {
        this.winsHome = winsHome;
    }

    /**
     * Returns the raw up_down string; nothing in this class interprets it.
     */
    public String getPositionUpDown() {
        return positionUpDown;
    }

    public void setPositionUpDown(String positionUpDown) {
        this.positionUpDown = positionUpDown;
    }
}
