/*
 * Two flags for home and away, exposed only through getters; with no setters or constructor they
 * stay false unless written reflectively.
 */
package com.garrevan.ws.web.responsemodels;

public class Online {

    private boolean home;
    private boolean away;

    public boolean isHome() {
        return home;
    }

    public boolean isAway() {
        return away;
    }

}
