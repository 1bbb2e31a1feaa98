/*
 * Holds five mental skill values and a separate prosek value for a player, each read and written
 * through its own getter and setter. Skills mirrors the same five names with counters.
 */
package com.garrevan.ws.models.treining;

import java.io.Serializable;

public class PlayerMental implements Serializable {

    private int persistence;
    private int creativity;
    private int inteligence;
    private int discipline;
    private int aggressive;
    /**
     * prosek is stored independently; nothing here derives it from the five skills, so changing
     * one of them leaves it unchanged.
     */
    private double prosek;

    public PlayerMental() {
    }

    public int getPersistence() {
        return persistence;
    }

    public void setPersistence(int persistence) {
        this.persistence = persistence;
    }

    public int getCreativity() {
        return creativity;
    }

    public void setCreativity(int creativity) {
        this.creativity = creativity;
    }

    public int getInteligence() {
        return inteligence;
    }

    public void setInteligence(int inteligence) {
        this.inteligence = inteligence;
    }

    public int getDiscipline() {
        return discipline;
    }

    public void setDiscipline(int discipline) {
        this.discipline = discipline;
    }

    public int getAggressive() {
        return aggressive;
    }

    public void setAggressive(int aggressive) {
        this.aggressive = aggressive;
    }

    public double getProsek() {
        return prosek;
    }

    public void setProsek(double prosek) {
        this.prosek = prosek;
    }
}
