/*
 * Counts steps in general, which reset sets back to zero, beside a mental value that has no setter
 * and starts at 0.
 */
package com.garrevan.ws.models.treining;

public class SkillMental {
    private int mental;
    private int general;

    public SkillMental() {
    }


    public int getGeneral() {
        return general;
    }

    public int getMental() {
        return mental;
    }

    public void incrementGeneral(){
        general += 1;
    }

    public void reset(){
        general = 0;
    }
}
