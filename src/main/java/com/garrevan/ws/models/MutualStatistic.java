/*
 * Head-to-head summary between the user and a friend: each side's Wins, the shared match list and
 * the Rewards, all returned as stored.
 */
package com.garrevan.ws.models;

import java.util.ArrayList;

public class MutualStatistic {
    Wins me;
    Wins friend;
    ArrayList<MatchData> matches;
    Rewards rewards;

    public Wins getMe() {
        return me;
    }

    public Wins getFriend() {
        return friend;
    }

    public ArrayList<MatchData> getMatches() {
        return matches;
    }

    public Rewards getRewards() {
        return rewards;
    }
}
