/*
 * Pairs two TutorialTransferObject values, one for me and one for the opponent; each stays null
 * until it is set.
 */
package com.garrevan.ws.web.responsemodels;

public class Tutorial {

    private TutorialTransferObject me;

    private TutorialTransferObject opponent;

    public TutorialTransferObject getMe() {
        return me;
    }

    public void setMe(TutorialTransferObject me) {
        this.me = me;
    }

    public TutorialTransferObject getOpponent() {
        return opponent;
    }

    public void setOpponent(TutorialTransferObject opponent) {
        this.opponent = opponent;
    }
}
