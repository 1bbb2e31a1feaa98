/*
 * Holds an int level for each of the same eleven parts that StadionBuildPermisions flags, as Gson
 * reads them from JSON, with plain getters and setters. club_shop, score_board and sup_field reach
 * their camel-case fields through @SerializedName, and the other keys match field names directly.
 * A part missing from the JSON reads as level 0, the int default, so it cannot be told apart from
 * a real 0.
 */
package com.garrevan.ws.models.stadionmodels;

import com.google.gson.annotations.SerializedName;

public class StadionCurrentLevels {
    private int ambulance;
    private int bench;
    private int capacity;
    /**
     * Mapped from club_shop. The JSON key and the field name differ, so keep the annotation when
     * editing this field.
     */
    @SerializedName("club_shop")
    private int clubShop;
    private int grass;
    private int lighting;
    private int parking;
    private int restaurant;
    @SerializedName("score_board")
    private int scoreBoard;
    private int stadium;
    @SerializedName("sup_field")
    private int supField;

    public int getAmbulance() {
        return ambulance;
    }

    public void setAmbulance(int ambulance) {
        this.ambulance = ambulance;
    }

    public int getBench() {
        return bench;
    }

    public void setBench(int bench) {
        this.bench = bench;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public int getClubShop() {
        return clubShop;
    }

    public void setClubShop(int clubShop) {
        this.clubShop = clubShop;
    }

    public int getGrass() {
        return grass;
    }

    public void setGrass(int grass) {
        this.grass = grass;
    }

    public int getLighting() {
        return lighting;
    }

    public void setLighting(int lighting) {
        this.lighting = lighting;
    }

    public int getParking() {
        return parking;
    }

    public void setParking(int parking) {
        this.parking = parking;
    }

    public int getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(int restaurant) {
        this.restaurant = restaurant;
    }

    public int getScoreBoard() {
        return scoreBoard;
    }

    public void setScoreBoard(int scoreBoard) {
        this.scoreBoard = scoreBoard;
    }

    public int getStadium() {
        return stadium;
    }

    public void setStadium(int stadium) {
        this.stadium = stadium;
    }

    public int getSupField() {
        return supField;
    }

    public void setSupField(int supField) {
        this.supField = supField;
    }
}
