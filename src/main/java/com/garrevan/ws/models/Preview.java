/*
 * Holds a price and a need_to_pay flag. The constructor sets only the price, so need_to_pay starts
 * false until setNeed_to_pay is called.
 */
package com.garrevan.ws.models;

import java.io.Serializable;

public class Preview implements Serializable {

    int price;

    boolean need_to_pay;

    public Preview(int price) {
        this.price = price;
    }

    public boolean isNeed_to_pay() {
        return need_to_pay;
    }

    public void setNeed_to_pay(boolean need_to_pay) {
        this.need_to_pay = need_to_pay;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
