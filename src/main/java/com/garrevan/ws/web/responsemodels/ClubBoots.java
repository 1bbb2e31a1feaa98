/*
 * Holds one boots offer with its price, count, condition and points values. Only isSelected has a
 * setter, so every other value keeps what it was given when the object was filled.
 */
package com.garrevan.ws.web.responsemodels;

/**
 * One purchasable boots model. Field names are the JSON keys; isSelected is set by the screen.
 */
public class ClubBoots {

    private int index;
    private boolean action;
    private boolean isSelected;
    private int price;
    private int new_price;
    private int num;
    private int condition;
    private int points;

    public int getIndex() {
        return index;
    }

    public boolean isAction() {
        return action;
    }

    public int getPrice() {
        return price;
    }

    public int getNew_price() {
        return new_price;
    }

    public int getNum() {
        return num;
    }

    public int getCondition() {
        return condition;
    }

    public int getPoints() {
        return points;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
