/*
 * Carries a player's injury flag, injury length and card lists as decoded from JSON. It is
 * Serializable, which PlayerTraining needs for its own serialization because it keeps one in its
 * info field.
 */
package com.garrevan.ws.models.treining;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayerInfoTraining implements Serializable {

    private boolean injury;
    /**
     * The annotation fixes the JSON key as injury_lasts, which differs from the field name.
     */
    @SerializedName("injury_lasts")
    private int injuryLast;
    /**
     * Nothing here creates the card lists, so each getter returns null until a setter or
     * deserialization fills it.
     */
    @SerializedName("yellow_card")
    private ArrayList<String> yellowCards;
    @SerializedName("red_card")
    private ArrayList<String> redCards;

    public PlayerInfoTraining() {
    }

    public boolean isInjury() {
        return injury;
    }

    public void setInjury(boolean injury) {
        this.injury = injury;
    }

    public int getInjuryLast() {
        return injuryLast;
    }

    public void setInjuryLast(int injuryLast) {
        this.injuryLast = injuryLast;
    }

    public ArrayList<String> getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(ArrayList<String> yellowCards) {
        this.yellowCards = yellowCards;
    }

    public ArrayList<String> getRedCards() {
        return redCards;
    }

    public void setRedCards(ArrayList<String> redCards) {
        this.redCards = redCards;
    }
}
