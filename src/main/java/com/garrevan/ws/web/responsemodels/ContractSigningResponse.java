package com.garrevan.ws.web.responsemodels;

/**
 * Reply to signing a credits contract: the contract length in seconds and the credits granted, or
 * an error message.
 */
public class ContractSigningResponse {
    private String error;
    private long time;
    private int credits;

    public String getError() {
        return error;
    }

    public long getTime() {
        return time;
    }

    public int getCredits() {
        return credits;
    }
}
