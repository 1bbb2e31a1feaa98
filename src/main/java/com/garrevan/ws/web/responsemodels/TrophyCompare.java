/*
 * Holds cup, league and champions values as strings in a mutable bean, set field by field with no
 * validation, so any numeric use needs parsing.
 */
package com.garrevan.ws.web.responsemodels;

public class TrophyCompare
{
    private String cup;

    private String league;

    private String champions;

    public String getCup() {return cup;}

    public void setCup(String cup) {this.cup = cup;}

    public String getLeague() {return league;}

    public void setLeague(String league) {this.league = league;}

    public String getChampions() {return champions;}

    public void setChampions(String champions) {this.champions = champions;}
}
