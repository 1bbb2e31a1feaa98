/*
 * Wraps a list of WinCredit entries. The setter stores the given list itself, not a copy, so later
 * changes to that list show through the getter.
 */
package com.garrevan.ws.web.responsemodels;

import java.util.ArrayList;

public class WinCreditResponse {

    private ArrayList<WinCredit> winCredits;

    public ArrayList<WinCredit> getWinCredits() {
        return winCredits;
    }

    public void setWinCredits(ArrayList<WinCredit> winCredits) {
        this.winCredits = winCredits;
    }
}
