/*
 * Holds five technique skill values and a separate prosek value for a player. The annotations map
 * kick_precision and pass_precision to camel-case fields. Skills mirrors the same five names with
 * counters.
 */
package com.garrevan.ws.models.treining;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerTechnique implements Serializable {

    private int dribble;
    @SerializedName("kick_precision")
    private int kickPrecision;
    @SerializedName("pass_precision")
    private int passPrecision;
    private int hendling;
    private int heads;
    /**
     * prosek is stored on its own and is not recomputed when a skill setter runs.
     */
    private double prosek;


    public PlayerTechnique() {
    }

    public int getDribble() {
        return dribble;
    }

    public void setDribble(int dribble) {
        this.dribble = dribble;
    }

    public int getKickPrecision() {
        return kickPrecision;
    }

    public void setKickPrecision(int kickPrecision) {
        this.kickPrecision = kickPrecision;
    }

    public int getPassPrecision() {
        return passPrecision;
    }

    public void setPassPrecision(int passPrecision) {
        this.passPrecision = passPrecision;
    }

    public int getHendling() {
        return hendling;
    }

    public void setHendling(int hendling) {
        this.hendling = hendling;
    }

    public int getHeads() {
        return heads;
    }

    public void setHeads(int heads) {
        this.heads = heads;
    }

    public double getProsek() {
        return prosek;
    }

    public void setProsek(double prosek) {
        this.prosek = prosek;
    }
}
