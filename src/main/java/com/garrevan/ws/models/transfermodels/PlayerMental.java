package com.garrevan.ws.models.transfermodels;

/**
 * Mental attribute block of a player; fields are only read through getters, never set here.
 */
public class PlayerMental {
    private int persistence; //uporno smema ako e pomalo
    private int creativity;  //primerno na sostojbata na irgos
    private int inteligence; //pametno igra
    private int discipline;  //popravi gi greshkite
    private int aggressive;  //sobori se
    private double prosek;

    public int getPersistence() {
        return persistence;
    }

    public int getCreativity() {
        return creativity;
    }

    public int getInteligence() {
        return inteligence;
    }

    public int getDiscipline() {
        return discipline;
    }

    public int getAggresive() {
        return aggressive;
    }

    /**
     * This getter is private, so the average is not reachable from outside the class.
     */
    private double getProsek() {
        return prosek;
    }
}
