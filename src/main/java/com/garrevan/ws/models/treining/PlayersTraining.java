/*
 * Groups a squad's players into first, sub and reserve lists of PlayerTraining. Nothing here
 * creates the lists, so each getter returns null until a setter or deserialization fills it, and
 * callers share the same list instance.
 */
package com.garrevan.ws.models.treining;

import java.util.ArrayList;

public class PlayersTraining {

    private ArrayList<PlayerTraining> first;
    private ArrayList<PlayerTraining> sub;
    private ArrayList<PlayerTraining> reserve;

    public PlayersTraining() {
    }

    public ArrayList<PlayerTraining> getFirst() {
        return first;
    }

    public void setFirst(ArrayList<PlayerTraining> first) {
        this.first = first;
    }

    public ArrayList<PlayerTraining> getSub() {
        return sub;
    }

    public void setSub(ArrayList<PlayerTraining> sub) {
        this.sub = sub;
    }

    public ArrayList<PlayerTraining> getReserve() {
        return reserve;
    }

    public void setReserve(ArrayList<PlayerTraining> reserve) {
        this.reserve = reserve;
    }
}
