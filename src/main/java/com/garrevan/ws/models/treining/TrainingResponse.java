/*
 * Top-level reply for the training screen, combining the squad grouped in PlayersTraining, the
 * Training settings, a jersey string, an availability flag and a cron_time value. Each field is a
 * plain value with no checks of its own.
 */
package com.garrevan.ws.models.treining;

import com.google.gson.annotations.SerializedName;

public class TrainingResponse {

    private PlayersTraining players;
    private Training training;
    private String jersey;
    private boolean available;
    /**
     * The key cron_time maps to a long, so the JSON value must be a whole number.
     */
    @SerializedName("cron_time")
    private long cronTime;

    public TrainingResponse() {
    }

    public PlayersTraining getPlayers() {
        return players;
    }

    public void setPlayers(PlayersTraining players) {
        this.players = players;
    }

    public Training getTraining() {
        return training;
    }

    public void setTraining(Training training) {
        this.training = training;
    }

    public String getJersey() {
        return jersey;
    }

    public void setJersey(String jersey) {
        this.jersey = jersey;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public long getCronTime() {
        return cronTime;
    }

    public void setCronTime(long cronTime) {
        this.cronTime = cronTime;
    }
}
