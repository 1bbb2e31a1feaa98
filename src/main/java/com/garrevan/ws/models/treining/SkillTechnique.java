/*
 * Counts steps in general, which reset sets back to zero, beside a technique value that has no
 * setter and starts at 0.
 */
package com.garrevan.ws.models.treining;

public class SkillTechnique {
    private int technique;
    private int general;

    public SkillTechnique() {
    }

    public int getGeneral() {
        return general;
    }

    public int getTechnique() {
        return technique;
    }

    public void incrementGeneral(){
        general += 1;
    }

    public void reset(){
        general = 0;
    }
}
