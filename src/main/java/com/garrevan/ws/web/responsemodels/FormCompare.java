package com.garrevan.ws.web.responsemodels;

/**
 * Result of one recent match: "win", "draw" or "lose".
 */
public class FormCompare {
    private String score;

    public String getScore() {
        return score;
    }
}
