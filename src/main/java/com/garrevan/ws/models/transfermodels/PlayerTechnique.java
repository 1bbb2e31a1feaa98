package com.garrevan.ws.models.transfermodels;

/**
 * Technique attribute block of a player; values are only read, never set here.
 */
public class PlayerTechnique {
    private int dribble;  //driblanje
    private int kick_precision; //udar sto e preciizen
    private int heads; //za top
    private int pass_precision; //kolku e precizen
    private int hendling; //ako e vratar
    private double prosek;

    public int getDribble() {
        return dribble;
    }

    public int getKick_precision() {
        return kick_precision;
    }

    public int getPass_precision() {
        return pass_precision;
    }

    public int getHendling() {
        return hendling;
    }

    public int getHeads() {
        return heads;
    }

    /**
     * Average of this block, supplied with the data rather than computed from the fields.
     */
    public double getProsek() {
        return prosek;
    }
}
