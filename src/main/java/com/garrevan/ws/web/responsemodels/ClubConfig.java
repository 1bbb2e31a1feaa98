/*
 * Groups three option lists: signs, jersey and boots, with jersey reusing ClubSigns as its element
 * type. Sign lookup goes by each entry's index field rather than by list position.
 */
package com.garrevan.ws.web.responsemodels;

import java.util.ArrayList;

public class ClubConfig {

    private ArrayList<ClubSigns> signs;
    private ArrayList<ClubSigns> jersey;
    private ArrayList<ClubBoots> boots;

    public ArrayList<ClubSigns> getSigns() {
        return signs;
    }

    public void setSigns(ArrayList<ClubSigns> signs) {
        this.signs = signs;
    }

    public ArrayList<ClubSigns> getJersey() {
        return jersey;
    }

    public void setJersey(ArrayList<ClubSigns> jersey) {
        this.jersey = jersey;
    }

    public ArrayList<ClubBoots> getBoots() {
        return boots;
    }

    public void setBoots(ArrayList<ClubBoots> boots) {
        this.boots = boots;
    }

    /**
     * Linear scan that returns the first entry whose getIndex() equals currentIndex, or null when
     * none matches. For example, entries with index 0, 2 and 5 and a currentIndex of 2 return the
     * second element. signs must be non-null, since the loop dereferences it.
     */
    public ClubSigns getSignsByIndex(int currentIndex) {

        ClubSigns sign=null;

        for(ClubSigns clubSigns:signs){

            if (currentIndex == clubSigns.getIndex()) {
                sign=clubSigns;
                break;
            }
        }
        return sign;
    }
}
