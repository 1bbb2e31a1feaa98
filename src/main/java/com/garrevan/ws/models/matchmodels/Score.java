package com.garrevan.ws.models.matchmodels;

/**
 * Final score of a match.
 */
public class Score {
    private Integer home;
    private Integer away;

    public Integer getHome() {
        return home;
    }

    public Integer getAway() {
        return away;
    }
}
