/*
 * Groups two MatchKnockoutCL objects as first and second, set by the constructor and replaceable
 * by setters. It stores the references as given, accepts null for either and does not check the
 * two against each other.
 */
package com.garrevan.ws.web.responsemodels;

public class MatchKnockoutPair {

    private MatchKnockoutCL firstMatch;
    private MatchKnockoutCL secondMatch;

    public MatchKnockoutPair(MatchKnockoutCL m1, MatchKnockoutCL m2)
    {
        firstMatch = m1;
        secondMatch = m2;
    }

    public MatchKnockoutCL getFirstMatch() {
        return firstMatch;
    }

    public void setFirstMatch(MatchKnockoutCL firstMatch) {
        this.firstMatch = firstMatch;
    }

    public MatchKnockoutCL getSecondMatch() {
        return secondMatch;
    }

    public void setSecondMatch(MatchKnockoutCL secondMatch) {
        this.secondMatch = secondMatch;
    }
}
