/*
 * Carries a price, an amount of money, a User, and info and error messages as read-only values;
 * the class has only getters, with no setters or constructor.
 */
package com.garrevan.ws.models.transfermodels;

import com.garrevan.ws.models.User;

public class BuyWsStar {
    private int price;
    private long money;
    private User user;
    private String info;
    private String error;

    public User getUser() {
        return user;
    }

    public String getInfo() {
        return info;
    }

    public int getPrice() {
        return price;
    }

    public long getMoney() {
        return money;
    }

    public String getError() {
        return error;
    }
}
