/*
 * Player status that Gson fills from injury, injury_lasts, yellow_card and red_card;
 * shouldSkipMatch is its one piece of logic, searching the red-card strings for a match type.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Info implements java.io.Serializable {
    private boolean injury;
    @SerializedName("injury_lasts")
    private int injuryLast;
    @SerializedName("yellow_card")
    private ArrayList<String> yellowCards;
    @SerializedName("red_card")
    private ArrayList<String> redCards;

    public Info(boolean injury, int injuryLast, ArrayList<String> yellowCards, ArrayList<String> redCards) {
        this.injury = injury;
        this.injuryLast = injuryLast;
        this.yellowCards = yellowCards;
        this.redCards = redCards;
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

    /**
     * Returns true at the first red-card entry equal to match_type (compareTo == 0, so exact and
     * case-sensitive); yellow cards and injury play no part. E.g. red cards [cup] with cup gives
     * true, with league false.
     */
    public boolean shouldSkipMatch(String match_type) {
        boolean retVal = false;
        // A null list counts as no red cards, but a null entry, or a null match_type with a
        // non-empty list, throws NullPointerException.
        if (redCards != null)
            for (String cardMatchType : redCards)
                if (cardMatchType.compareTo(match_type) == 0)
                    return true;

        return retVal;
    }
}
