package com.garrevan.ws.models;

import java.io.Serializable;

/**
 * One line of the commentary tab: the minute's joined comment text and the team it belongs to.
 */
public class Comment implements Serializable {
    private String text;
    private int min;
    private String team;

    public Comment(String text, int min, String team) {
        this.text = text;
        this.min = min;
        this.team = team;
    }

    public String getText() {
        return text;
    }

    public int getMin() {
        return min;
    }

    public String getTeam() {
        return team;
    }
}
