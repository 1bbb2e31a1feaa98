/*
 * Holds one level's percentage as a double, which defaults to 0.0 when unset.
 */
package com.garrevan.ws.models;

public class Level {
    private double percentage;

    public double getPercentage() {
        return percentage;
    }
}
