/*
 * Read-only capacity and visit counts; no setter or constructor writes them, so each stays 0
 * unless set by reflection.
 */
package com.garrevan.ws.web.responsemodels;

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
