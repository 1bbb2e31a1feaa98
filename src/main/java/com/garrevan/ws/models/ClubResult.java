/*
 * Pairs a club name and an emblem string with an integer points total; the constructor sets all
 * three, and setters can change them later.
 */
package com.garrevan.ws.models;

public class ClubResult {

    private String clubName;
    private String emblem;
    private int points;

    public ClubResult(String clubName, String emblem, int points) {
        this.clubName = clubName;
        this.emblem = emblem;
        this.points = points;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getEmblem() {
        return emblem;
    }

    public void setEmblem(String emblem) {
        this.emblem = emblem;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
