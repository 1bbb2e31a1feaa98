package com.garrevan.ws.models.matchmodels;

/**
 * Statistics of both teams of a finished match.
 */
public class MatchStats {
    private Stats home;
    private Stats away;

    public Stats getHome() {
        return home;
    }

    public Stats getAway() {
        return away;
    }
}
