/*
 * Carries the per-player result of a training setup: an id, new general points and a condition
 * value, all listed in TrainingSetUpResponse. Unlike the PlayerTraining setter, setCondition here
 * stores any value without capping it.
 */
package com.garrevan.ws.models.treining;

import com.google.gson.annotations.SerializedName;

public class PlayerUpdate {

    private int id;
    @SerializedName("general_points")
    private double generalPoints;
    private int condition;

    public PlayerUpdate() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getGeneralPoints() {
        return generalPoints;
    }

    public void setGeneralPoints(double generalPoints) {
        this.generalPoints = generalPoints;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }
}
