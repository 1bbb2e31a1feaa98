package com.garrevan.ws.models.stadionmodels;

import com.google.gson.annotations.SerializedName;

/**
 * One level of a stadium part: its cost, build time (days holds seconds), the bonuses it gives in
 * percent and its gift level (1 to 5).
 */
public class PartLevel {
    private int level;
    private long cost;
    private String desc;
    private int condition;
    private int health;
    private int moral;
    private String image;
    private int days;
    @SerializedName("gift_ammount")
    private int giftAmmount;

    public int getLevel() {
        return level;
    }

    public long getCost() {
        return cost;
    }

    public String getDesc() {
        return desc;
    }

    public int getCondition() {
        return condition;
    }

    public int getHealth() {
        return health;
    }

    public int getMoral() {
        return moral;
    }

    public String getImage() {
        return image;
    }

    public int getDays() {
        return days;
    }

    public int getGiftAmmount() {
        return giftAmmount;
    }
}
