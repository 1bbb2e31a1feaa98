/*
 * Read-only holder of a cost, a credits value and a date, all strings, with no constructor or
 * setters to assign them from code.
 */
package com.garrevan.ws.models;

public class ActionData {

    private String cost, credits;
    private String date;

    public String getDate() {
        return date;
    }

    public String getCost() {
        return cost;
    }

    public String getCredits() {
        return credits;
    }
}
