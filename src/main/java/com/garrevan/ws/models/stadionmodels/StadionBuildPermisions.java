/*
 * Holds one boolean flag for each of eleven stadium parts as Gson reads them from JSON. Each flag
 * has an is-getter and a setter with no other logic. The three keys with underscores (club_shop,
 * score_board, sup_field) are mapped by @SerializedName, and the rest use the field name as the
 * key. A key missing from the JSON leaves its flag false, the Java default.
 */
package com.garrevan.ws.models.stadionmodels;

import com.google.gson.annotations.SerializedName;

public class StadionBuildPermisions {

    private boolean ambulance;
    private boolean bench;
    private boolean capacity;
    /**
     * The annotation fixes the JSON key, so this Java name can change freely. Renaming one of the
     * unannotated fields here changes the key Gson looks for.
     */
    @SerializedName("club_shop")
    private boolean clubShop;
    private boolean grass;
    private boolean lighting;
    private boolean parking;
    private boolean restaurant;
    @SerializedName("score_board")
    private boolean scoreBoard;
    private boolean stadium;
    @SerializedName("sup_field")
    private boolean supField;

    public boolean isAmbulance() {
        return ambulance;
    }

    public void setAmbulance(boolean ambulance) {
        this.ambulance = ambulance;
    }

    public boolean isBench() {
        return bench;
    }

    public void setBench(boolean bench) {
        this.bench = bench;
    }

    public boolean isCapacity() {
        return capacity;
    }

    public void setCapacity(boolean capacity) {
        this.capacity = capacity;
    }

    public boolean isClubShop() {
        return clubShop;
    }

    public void setClubShop(boolean clubShop) {
        this.clubShop = clubShop;
    }

    public boolean isGrass() {
        return grass;
    }

    public void setGrass(boolean grass) {
        this.grass = grass;
    }

    public boolean isLighting() {
        return lighting;
    }

    public void setLighting(boolean lighting) {
        this.lighting = lighting;
    }

    public boolean isParking() {
        return parking;
    }

    public void setParking(boolean parking) {
        this.parking = parking;
    }

    public boolean isRestaurant() {
        return restaurant;
    }

    public void setRestaurant(boolean restaurant) {
        this.restaurant = restaurant;
    }

    public boolean isScoreBoard() {
        return scoreBoard;
    }

    public void setScoreBoard(boolean scoreBoard) {
        this.scoreBoard = scoreBoard;
    }

    public boolean isStadium() {
        return stadium;
    }

    public void setStadium(boolean stadium) {
        this.stadium = stadium;
    }

    public boolean isSupField() {
        return supField;
    }

    public void setSupField(boolean supField) {
        this.supField = supField;
    }
}
