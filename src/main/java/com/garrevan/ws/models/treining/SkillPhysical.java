/*
 * Counts steps in general, which reset sets back to zero, beside a physical value that has no
 * setter and starts at 0.
 */
package com.garrevan.ws.models.treining;

public class SkillPhysical {
    private int physical;
    private int general;

    public SkillPhysical() {
    }

    public int getGeneral() {
        return general;
    }

    public int getPhysical() {
        return physical;
    }

    public void incrementGeneral(){
        general += 1;
    }

    public void reset(){
        general = 0;
    }
}
