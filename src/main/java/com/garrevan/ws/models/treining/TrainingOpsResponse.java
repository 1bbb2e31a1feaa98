/*
 * Holds the info and error text of a training operation reply; with no setters, both stay null
 * unless deserialization fills them.
 */
package com.garrevan.ws.models.treining;

public class TrainingOpsResponse {
    private String info;
    private String error;

    public TrainingOpsResponse() {
    }

    public String getInfo() {
        return info;
    }

    public String getError() {
        return error;
    }
}
