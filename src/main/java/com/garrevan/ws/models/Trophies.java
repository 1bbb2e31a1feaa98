package com.garrevan.ws.models;

/**
 * Holds league, cup and champions counts, read-only and defaulting to 0.
 */
public class Trophies {
    int league;
    int cup;
    int champions;

    public int getLeague() {
        return league;
    }

    public int getCup() {
        return cup;
    }

    public int getChampions() {
        return champions;
    }
}
