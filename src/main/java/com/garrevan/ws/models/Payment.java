/*
 * Describes one purchasable credit offer: credit amount, cost, title, product id, offer text and
 * an attached ActionData, all set once through the constructor and read back by getters.
 */
package com.garrevan.ws.models;

public class Payment {
    String credits;
    String cost;
    String title;
    String product_id;
    String offer;
    ActionData action;

    public Payment(String credits, String cost, String title, String productId, String offer, ActionData action){
        this.credits = credits;
        this.cost = cost;
        this.title = title;
        this.product_id = productId;
        this.offer = offer;
        this.action = action;
    }

    /**
     * Parses the stored string on every call, so "50" returns 50, while null or non-numeric text
     * throws NumberFormatException.
     */
    public int getCredits() {
        return Integer.parseInt(credits);
    }

    public String getCost() {
        return cost;
    }

    public String getTitle() {
        return title;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getOffer() {
        return offer;
    }

    public ActionData getAction() {
        return action;
    }
}
