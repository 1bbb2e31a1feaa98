/*
 * Holds four gift amounts: condition, moral and tokens as ints and money as a double. Each has a
 * plain getter and setter, and each is 0 until set.
 */
package com.garrevan.ws.models.stadionmodels;

public class StadionGifts {

    private int condition;
    private int moral;
    private double money;
    private int tokens;

    public int getTokens() {
        return tokens;
    }

    public void setTokens(int tokens) {
        this.tokens = tokens;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getMoral() {
        return moral;
    }

    public void setMoral(int moral) {
        this.moral = moral;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
