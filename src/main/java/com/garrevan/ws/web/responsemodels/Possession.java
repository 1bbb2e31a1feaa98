/*
 * Home and away possession values as ints, readable through getters but with no setters.
 */
package com.garrevan.ws.web.responsemodels;

public class Possession {

    private int home;
    private int away;

    public int getHome() {
        return home;
    }

    public int getAway() {
        return away;
    }
}
