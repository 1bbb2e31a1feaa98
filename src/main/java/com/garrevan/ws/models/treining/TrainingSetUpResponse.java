/*
 * Reply to a training setup, carrying a sum, a list of PlayerUpdate results and a list of
 * PlayerInjury entries under the key injurys. Each list stays null when it is absent.
 */
package com.garrevan.ws.models.treining;

import java.util.ArrayList;

public class TrainingSetUpResponse {

    private int sum;
    private ArrayList<PlayerUpdate> players;
    private ArrayList<PlayerInjury> injurys;

    public TrainingSetUpResponse() {
    }

    public ArrayList<PlayerUpdate> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<PlayerUpdate> players) {
        this.players = players;
    }

    public ArrayList<PlayerInjury> getInjurys() {
        return injurys;
    }

    public void setInjurys(ArrayList<PlayerInjury> injurys) {
        this.injurys = injurys;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

}
