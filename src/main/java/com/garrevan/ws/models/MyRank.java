/*
 * Snapshot of a club's standing: total, bonus, league, cup and champions points, plus club name,
 * color, group with its points, two image references and ranking position. It is Serializable, so
 * Java serialization can write and restore it. It has only getters, and unfilled fields read 0 for
 * numbers and null for strings.
 */
package com.garrevan.ws.models;

import java.io.Serializable;

public class MyRank implements Serializable {
    /**
     * Points
     */
    int points;

    /**
     * Bonus points
     */
    int bonus_points;

    /**
     * League points
     */
    int league_points;

    /**
     * Cup points
     */
    int cup_points;

    /**
     * Champions points
     */
    int champions_points;

    /**
     * FC name
     */
    String fc_name;

    /**
     * FC color
     */
    String color;

    /**
     * Group
     */
    String group;

    /**
     * Group points
     */
    long group_points;

    /**
     * Sign image of FC
     */
    String sign_image;

    /**
     * Profile image of user
     */
    String profile_img;

    /**
     * Position in ranking
     */
    long rank;

    public int getPoints() {
        return points;
    }

    public int getBonus_points() {
        return bonus_points;
    }

    public int getLeague_points() {
        return league_points;
    }

    public int getCup_points() {
        return cup_points;
    }

    public int getChampions_points() {
        return champions_points;
    }

    public String getFc_name() {
        return fc_name;
    }

    public String getColor() {
        return color;
    }

    public String getGroup() {
        return group;
    }

    /**
     * Returns a long, as getRank does, while the other point getters return int; narrowing either
     * of these to int loses values beyond the int range.
     */
    public long getGroup_points() {
        return group_points;
    }

    public String getSign_image() {
        return sign_image;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public long getRank() {
        return rank;
    }
}
