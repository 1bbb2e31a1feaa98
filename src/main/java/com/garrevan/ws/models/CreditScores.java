/*
 * Wraps a list of WinCredit entries stored under scores and returns it from getWinCreditsList.
 */
package com.garrevan.ws.models;

import com.garrevan.ws.web.responsemodels.WinCredit;

import java.util.List;

public class CreditScores {

    private List<WinCredit> scores;

    public List<WinCredit> getWinCreditsList() {
        return scores;
    }
}
