/*
 * Read-only record of a played match between two clubs: numeric ids, integer scores, a long time
 * value, club names and a result string for each side. Fields are package-private, with no setters
 * or constructor, so numbers read 0 and strings read null until code in this package or reflection
 * fills them.
 */
package com.garrevan.ws.models;

public class MatchData {
    int home_id;
    int away_id;
    int score_home;
    int score_away;
    long match_time;

    String home_fc_name;
    String away_fc_name;
    String result_home;
    String result_away;
    int match_id;

    public int getHome_id() {
        return home_id;
    }

    public int getAway_id() {
        return away_id;
    }

    public int getScore_home() {
        return score_home;
    }

    public int getScore_away() {
        return score_away;
    }

    public long getMatch_time() {
        return match_time;
    }

    public String getHome_fc_name() {
        return home_fc_name;
    }

    public String getAway_fc_name() {
        return away_fc_name;
    }

    public String getResult_home() {
        return result_home;
    }

    public String getResult_away() {
        return result_away;
    }

    public int getMatch_id() {
        return match_id;
    }
}
