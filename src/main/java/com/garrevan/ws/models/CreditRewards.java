/*
 * Holds two integer values, fb and tw; getTw widens tw to a long.
 */
package com.garrevan.ws.models;

public class CreditRewards {

    int fb;
    int tw;

    public int getFb() {
        return fb;
    }

    public long getTw() {
        return tw;
    }
}
