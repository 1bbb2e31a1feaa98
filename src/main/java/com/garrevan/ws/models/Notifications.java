/*
 * Holds a set of notification markers: boolean flags for credits, budget, sign image and jersey
 * image, and integer values for points and stadium. Every field has a getter and setter and starts
 * at false or 0 until set. toString lists all six on separate lines.
 */
package com.garrevan.ws.models;

public class Notifications {
    private boolean credits;
    private boolean budget;
    private int points;
    private int stadium;
    private boolean sign_image;
    private boolean jersey_image;

    public boolean isCredits() {
        return credits;
    }

    public void setCredits(boolean credits) {
        this.credits = credits;
    }

    public boolean isBudget() {
        return budget;
    }

    public void setBudget(boolean budget) {
        this.budget = budget;
    }

    /**
     * Unlike the four boolean markers, points and stadium hold ints, so they carry an amount
     * rather than on or off; a fresh object reports 0 for each.
     */
    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getStadium() {
        return stadium;
    }

    public void setStadium(int stadium) {
        this.stadium = stadium;
    }

    public boolean isSign_image() {
        return sign_image;
    }

    public void setSign_image(boolean sign_image) {
        this.sign_image = sign_image;
    }

    public boolean isJersey_image() {
        return jersey_image;
    }

    public void setJersey_image(boolean jersey_image) {
        this.jersey_image = jersey_image;
    }

    @Override
    public String toString() {
        // Puts each field on its own line with a comma prefix after the first, for example
        // credits=false and then , budget=true on the next line.
        final StringBuilder sb = new StringBuilder("Notifications{");
        sb.append("credits=").append(credits).append("\n");
        sb.append(", budget=").append(budget).append("\n");
        sb.append(", points=").append(points).append("\n");
        sb.append(", stadium=").append(stadium).append("\n");
        sb.append(", sign_image=").append(sign_image).append("\n");
        sb.append(", jersey_image=").append(jersey_image).append("\n");
        sb.append('}');
        return sb.toString();
    }
}
