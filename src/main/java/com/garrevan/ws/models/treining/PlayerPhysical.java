/*
 * Holds five integer attributes, each with a getter and setter, plus a double average, and
 * implements Serializable so the whole block can be written out with Java serialization.
 */
package com.garrevan.ws.models.treining;

import java.io.Serializable;

/**
 * Physical attribute block of a player in training, with its average (prosek).
 */
public class PlayerPhysical implements Serializable {

    private int speed;
    private int strength;
    private int cardio;
    private int jump;
    private int power_kick;
    private double prosek;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getCardio() {
        return cardio;
    }

    public void setCardio(int cardio) {
        this.cardio = cardio;
    }

    public int getJump() {
        return jump;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public int getPower_kick() {
        return power_kick;
    }

    public void setPower_kick(int power_kick) {
        this.power_kick = power_kick;
    }

    /**
     * Nothing here derives prosek from the five attributes, so a caller that changes one of them
     * has to set the average again for the two to agree.
     */
    public void setProsek(double prosek) {
        this.prosek = prosek;
    }
}
