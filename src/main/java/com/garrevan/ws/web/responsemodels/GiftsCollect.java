package com.garrevan.ws.web.responsemodels;

/**
 * Balances after collecting a gift pack, as the numeric strings the preferences keep.
 */
public class GiftsCollect {
    private String error;
    private String bank_money;
    private String moral_busters;
    private String health_busters;
    private String condition_busters;

    public String getError() {
        return error;
    }

    public String getBank_money() {
        return bank_money;
    }

    public String getMoral_busters() {
        return moral_busters;
    }

    public String getHealth_busters() {
        return health_busters;
    }

    public String getCondition_busters() {
        return condition_busters;
    }
}
