package com.garrevan.ws.web.responsemodels;

/**
 * Reply to signing a sponsor money contract: the contract length in seconds and the money granted,
 * or an error message.
 */
public class SignContractResponse {
    private String error;
    private long time;
    private double money;

    public String getError() {
        return error;
    }

    public long getTime() {
        return time;
    }

    public double getMoney() {
        return money;
    }
}
