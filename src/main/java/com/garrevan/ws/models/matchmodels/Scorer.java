package com.garrevan.ws.models.matchmodels;

/**
 * One goal: the scorer's name and the minute.
 */
public class Scorer {
    private String name;
    private int min;

    public String getName() {
        return name;
    }

    public int getMin() {
        return min;
    }
}
