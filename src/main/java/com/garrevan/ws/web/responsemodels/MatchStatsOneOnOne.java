/*
 * Holds head-to-head match numbers as a mutable bean. Total and wins are kept as strings, while
 * credits won is an int and the win percentage a double, so any arithmetic on total or wins needs
 * parsing first.
 */
package com.garrevan.ws.web.responsemodels;

public class MatchStatsOneOnOne
{
    private String total;

    private String wins;

    private int credits_won;

    private double win_percentage;

    public String getTotal() {return total;}

    public void setTotal(String total) {this.total = total;}

    public String getWins() {return wins;}

    public void setWins(String wins) {this.wins = wins;}

    public double getWin_percentage() {return win_percentage;}

    public void setWin_percentage(double win_percentage) {this.win_percentage = win_percentage;}

    public int getCredits_won() {return credits_won;}

    public void setCredits_won(int credits_won) {this.credits_won = credits_won;}
}
