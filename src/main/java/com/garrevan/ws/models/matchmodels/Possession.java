package com.garrevan.ws.models.matchmodels;

/**
 * Ball possession of each team, in percent.
 */
public class Possession {
    private int home;
    private int away;

    public int getHome() {
        return home;
    }

    public int getAway() {
        return away;
    }
}
