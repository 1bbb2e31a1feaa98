/*
 * Holds four strings, one per match kind: league, cup, champions and friendly. Each has a plain
 * getter and setter. All four start null, and any value is stored exactly as given, with no
 * parsing.
 */
package com.garrevan.ws.models.presentationmodels;

public class Tickets {

    /**
     * Field names keep their underscores, and the accessors mirror them, for example
     * getLeague_matches.
     */
    private String league_matches;
    private String cup_matches;
    private String champions_matches;
    private String friendly_matches;

    /**
     * 
     * @return
     *     The league_matches
     */
    public String getLeague_matches() {
        return league_matches;
    }

    /**
     * 
     * @param league_matches
     *     The league_matches
     */
    public void setLeague_matches(String league_matches) {
        this.league_matches = league_matches;
    }

    /**
     * 
     * @return
     *     The cup_matches
     */
    public String getCup_matches() {
        return cup_matches;
    }

    /**
     * 
     * @param cup_matches
     *     The cup_matches
     */
    public void setCup_matches(String cup_matches) {
        this.cup_matches = cup_matches;
    }

    /**
     * 
     * @return
     *     The champions_matches
     */
    public String getChampions_matches() {
        return champions_matches;
    }

    /**
     * 
     * @param champions_matches
     *     The champions_matches
     */
    public void setChampions_matches(String champions_matches) {
        this.champions_matches = champions_matches;
    }

    public String getFriendly_matches() {
        return friendly_matches;
    }

    public void setFriendly_matches(String friendly_matches) {
        this.friendly_matches = friendly_matches;
    }
}
