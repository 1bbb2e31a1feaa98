/*
 * Holds WinCredit scores, CreditRewards data and an ad credit count, read-only through getters;
 * getAdCredits returns the ad_credits field.
 */
package com.garrevan.ws.web.responsemodels;

import com.garrevan.ws.models.CreditRewards;

import java.util.List;

public class WinCredits {

    private List<WinCredit> scores;

    private CreditRewards rewards;

    private int ad_credits;

    public List<WinCredit> getScores() {
        return scores;
    }

    public CreditRewards getRewards() {
        return rewards;
    }

    public int getAdCredits() {
        return ad_credits;
    }
}
