/*
 * Groups the training session's settings into three TrainingType entries (stretching, running and
 * training game) and a TrainingTypeMoral for moral. The training_game key maps to a camel-case
 * field, and a key missing from the JSON leaves its field null.
 */
package com.garrevan.ws.models.treining;

import com.google.gson.annotations.SerializedName;

public class Training {

    private TrainingType stretching;
    private TrainingType running;
    @SerializedName("training_game")
    private TrainingType trainingGame;
    private TrainingTypeMoral moral;

    public Training() {
    }

    public TrainingType getStretching() {
        return stretching;
    }

    public void setStretching(TrainingType stretching) {
        this.stretching = stretching;
    }

    public TrainingType getRunning() {
        return running;
    }

    public void setRunning(TrainingType running) {
        this.running = running;
    }

    public TrainingType getTrainingGame() {
        return trainingGame;
    }

    public void setTrainingGame(TrainingType trainingGame) {
        this.trainingGame = trainingGame;
    }

    public TrainingTypeMoral getMoral() {
        return moral;
    }

    public void setMoral(TrainingTypeMoral moral) {
        this.moral = moral;
    }
}
