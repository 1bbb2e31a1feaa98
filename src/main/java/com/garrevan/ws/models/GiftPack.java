/*
 * Describes a gift bundle: counts of gifts, three kinds of busters and general points, plus a bank
 * money amount and a position index. Each count getter returns its number as a decimal string,
 * while setters take raw numbers. Only bank money also has a numeric getter.
 */
package com.garrevan.ws.models;

public class GiftPack {
    int gifts;
    int condition_busters;
    int health_busters;
    int moral_busters;
    int general_points;
    long bank_money;
    int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getGifts() {
        return Integer.toString(gifts);
    }

    public void setGifts(int gifts) {
        this.gifts = gifts;
    }

    public String getCondition_busters() {
        return Integer.toString(condition_busters) ;
    }

    public void setCondition_busters(int condition_busters) {
        this.condition_busters = condition_busters;
    }

    public String getHealth_busters() {
        return Integer.toString(health_busters);
    }

    public void setHealth_busters(int health_busters) {
        this.health_busters = health_busters;
    }

    public String getMoral_busters() {
        return Integer.toString(moral_busters);
    }

    public void setMoral_busters(int moral_busters) {
        this.moral_busters = moral_busters;
    }

    public String getGeneral_points() {
        return Integer.toString(general_points);
    }

    public void setGeneral_points(int general_points) {
        this.general_points = general_points;
    }

    public String getBank_money() {
        return Long.toString(bank_money);
    }
    /**
     * Takes an int but stores it into a long field, so any amount set through here stays within
     * int range even though getBank_moneyLong returns a long.
     */
    public void setBank_money(int bank_money) {
        this.bank_money = bank_money;
    }
    public long getBank_moneyLong() {
        return bank_money;
    }
}
