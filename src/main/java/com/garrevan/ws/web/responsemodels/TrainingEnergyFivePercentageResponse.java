package com.garrevan.ws.web.responsemodels;

/**
 * Reply to the +5 % team condition booster; an empty error means it was applied.
 */
public class TrainingEnergyFivePercentageResponse {
    private String error;

    public String getError() {
        return error;
    }
}
