/*
 * Carries three display strings for a comparison: one for our side, one for the opponent and a
 * heading title. The constructor sets all three at once, and each setter can replace one later
 * with no checks, so null passes through unchanged.
 */
package com.garrevan.ws.models.presentationmodels;

public class ComparePresentModel {
    private String myTitle;
    private String opponentTitle;
    private String title;

    public ComparePresentModel(String myTitle, String opponentTitle, String title) {
        this.myTitle = myTitle;
        this.opponentTitle = opponentTitle;
        this.title = title;
    }

    public String getMyTitle() {
        return myTitle;
    }

    public void setMyTitle(String myTitle) {
        this.myTitle = myTitle;
    }

    public String getOpponentTitle() {
        return opponentTitle;
    }

    public void setOpponentTitle(String opponentTitle) {
        this.opponentTitle = opponentTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
