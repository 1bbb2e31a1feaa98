/*
 * Holds one budget's figures as Gson maps them from JSON. Each income and expense entry is a
 * String. Three fields use @SerializedName to take snake_case keys: fast_food, players_sold and
 * players_bought. The income and outcome totals are longs. There are only getters. Under Gson, a
 * key absent from the JSON leaves its String null and its long 0.
 */
package com.garrevan.ws.budget;

import com.google.gson.annotations.SerializedName;

public class BudgetInfo {
    String start;
    String sponsors;
    String tickets;
    @SerializedName("fast_food")
    String fastFood;
    @SerializedName("players_sold")
    String playersSold;
    String shop;
    String parking;
    String rewards;

    String capital;
    String salary;
    String investment;
    String bonuses;

    @SerializedName("players_bought")
    String playersBought;

    /**
     * These two totals are numeric, unlike the String fields above, so callers read them without
     * parsing.
     */
    long income;
    long outcome;

    public String getStart() {
        return start;
    }

    public String getSponsors() {
        return sponsors;
    }

    public String getTickets() {
        return tickets;
    }

    public String getFastFood() {
        return fastFood;
    }

    public String getPlayersSold() {
        return playersSold;
    }

    public String getShop() {
        return shop;
    }

    public String getParking() {
        return parking;
    }

    public String getRewards() {
        return rewards;
    }

    public String getCapital() {
        return capital;
    }

    public String getSalary() {
        return salary;
    }

    public String getInvestment() {
        return investment;
    }

    public String getBonuses() {
        return bonuses;
    }

    public String getPlayersBought() {
        return playersBought;
    }

    public long getIncome() {
        return income;
    }

    public long getOutcome() {
        return outcome;
    }
}
