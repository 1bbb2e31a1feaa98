/*
 * Holds five integer physical ratings and a double named prosek, each exposed through a getter;
 * there are no setters, and nothing here derives prosek from the ratings.
 */
package com.garrevan.ws.models.transfermodels;

public class PlayerPhysical {
    private int speed;  //brzina
    private int strength; //forca
    private int cardio; //kondicija
    private int jump; //skoci za top
    private int power_kick; //silen udar
    private double prosek;

    public int getSpeed() {
        return speed;
    }

    public int getStrength() {
        return strength;
    }

    public int getCardio() {
        return cardio;
    }

    public int getJump() {
        return jump;
    }

    public int getPower_kick() {
        return power_kick;
    }

    public double getProsek() {
        return prosek;
    }
}
