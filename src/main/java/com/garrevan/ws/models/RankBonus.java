/*
 * Holds four int bonus values read from JSON by field name, exposed only through getters. Each
 * defaults to 0 when its key is absent.
 */
package com.garrevan.ws.models;

import java.io.Serializable;

public class RankBonus implements Serializable {
    int league_cup_champions;
    int league_champions;
    int cup_champions;
    int league_cup;

    public int getLeague_cup() {
        return league_cup;
    }

    public int getLeague_champions() {
        return league_champions;
    }

    public int getCup_champions() {
        return cup_champions;
    }

    public int getLeague_cup_champions() {
        return league_cup_champions;
    }
}
