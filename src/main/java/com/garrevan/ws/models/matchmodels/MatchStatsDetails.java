/*
 * Gathers one match's stats, scorers, attendance, possession, score, club Details, match time,
 * info and error strings into one object, plus a map for extra named values. Each field is a plain
 * reference set on its own. Object fields start null and match_time starts at 0, so readers must
 * check them before use.
 */
package com.garrevan.ws.models.matchmodels;

import java.util.HashMap;
import java.util.Map;

public class MatchStatsDetails {

    private MatchStats stats;
    private Scorers scorers;
    private Attendance attendance;
    private Possession possesion;
    private Score score;
    private Details details;
    /**
     * Read and written through getMatchTime and setMatchTime, whose names differ from the field's
     * name.
     */
    private int match_time;
    private String info;
    private String error;


    /**
     * This is a live map: setAdditionalProperty overwrites the value for a repeated name, and
     * getAdditionalProperties returns the map itself.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public MatchStats getStats() {
        return stats;
    }

    public void setStats(MatchStats stats) {
        this.stats = stats;
    }

    public Scorers getScorers() {
        return scorers;
    }

    public void setScorers(Scorers scorers) {
        this.scorers = scorers;
    }

    public Attendance getAttendance() {
        return attendance;
    }

    public void setAttendance(Attendance attendance) {
        this.attendance = attendance;
    }

    public Possession getPossesion() {
        return possesion;
    }

    public void setPossesion(Possession possesion) {
        this.possesion = possesion;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public int getMatchTime() {
        return match_time;
    }

    public void setMatchTime(int matchTime) {
        this.match_time = matchTime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getError() {
        return error;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
