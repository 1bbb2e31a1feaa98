/*
 * Wraps a list of PlayerAfterChange entries, stored as given at construction.
 */
package com.garrevan.ws.models;

import java.util.ArrayList;

public class Subs {

    private ArrayList<PlayerAfterChange> subs;

    public Subs(ArrayList<PlayerAfterChange> subs) {
        this.subs = subs;
    }
}
