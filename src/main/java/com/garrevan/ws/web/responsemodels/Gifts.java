package com.garrevan.ws.web.responsemodels;

/**
 * Gift state of the club: gifts sent so far, seconds left until the next pack and the gift points.
 */
public class Gifts {
    private String error;
    private int num_sent;
    private int left_time;
    private int points;

    public String getError() {
        return error;
    }

    public int getNum_sent() {
        return num_sent;
    }

    public int getLeft_time() {
        return left_time;
    }

    public int getPoints() {
        return points;
    }
}
