package com.garrevan.ws.web.responsemodels;

/**
 * The club's match record: wins, draws and total matches, and the win percentage.
 */
public class MatchStats {
    private int wins;
    private int draws;
    private int total;
    private double win_percentage;

    public int getWins() {
        return wins;
    }

    public int getDraws() {
        return draws;
    }

    public int getTotal() {
        return total;
    }

    public double getWin_percentage() {
        return win_percentage;
    }
}
