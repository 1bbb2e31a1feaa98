/*
 * Groups ranking point settings. The cup and champions positions share the RankCupChampPoints
 * shape, while league positions use RankLeaguePoints. Three int win counts and a RankBonus sit
 * alongside them. All fields are package-private and exposed through getters only.
 */
package com.garrevan.ws.models;

import java.io.Serializable;

public class RankPoints implements Serializable{
    RankLeaguePoints league_position;
    RankCupChampPoints cup_position;
    RankCupChampPoints champions_position;
    int cup_wins;
    int champions_wins;
    int league_wins;
    RankBonus bonus;

    public int getLeague_wins() {
        return league_wins;
    }

    public int getCup_wins() {
        return cup_wins;
    }

    public int getChampions_wins() {
        return champions_wins;
    }

    public RankLeaguePoints getLeague_position() {
        return league_position;
    }

    public RankCupChampPoints getCup_position() {
        return cup_position;
    }

    public RankBonus getBonus() {
        return bonus;
    }

    public RankCupChampPoints getChampions_position() {
        return champions_position;
    }
}
