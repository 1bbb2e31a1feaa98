package com.garrevan.ws.models.matchmodels;

/**
 * Visitors of a match and the stadium capacity.
 */
public class Attendance {
    private int capacity;
    private int visits;

    public int getCapacity() {
        return capacity;
    }

    public int getVisits() {
        return visits;
    }
}
