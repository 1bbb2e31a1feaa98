/*
 * Holds a listing's end time, price and left time; price can be replaced through setPrice, while
 * end_time only moves by adding an amount to it.
 */
package com.garrevan.ws.models.transfermodels;

public class TransferDetails {
    private long end_time;
    private int price;
    private int left_time;

    public long getEnd_time() {
        return end_time;
    }

    public int getPrice() {
        return price;
    }

    public int getLeft_time() {
        return left_time;
    }

    public void setPrice(int _price) {
        price = _price;
    }

    public void incrementEnd_time(long amount) {
        end_time += amount;
    }
}
