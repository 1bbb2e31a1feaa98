/*
 * A Gson model of the stadium figures in the budget data. club_shop maps to clubShop, and the
 * other keys match their field names; each value is read through a getter.
 */
package com.garrevan.ws.budget;

import com.google.gson.annotations.SerializedName;

public class BudgetStadion {

    long level;

    long capacity;

    @SerializedName("club_shop")
    long clubShop;

    long parking;

    long restaurant;

    public long getLevel() {
        return level;
    }

    public long getCapacity() {
        return capacity;
    }

    public long getRestaurant() {
        return restaurant;
    }

    public long getClubShop() {
        return clubShop;
    }

    public long getParking() {
        return parking;
    }
}
