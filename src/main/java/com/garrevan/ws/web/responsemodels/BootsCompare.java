package com.garrevan.ws.web.responsemodels;

/**
 * The compared club's boots: their points and condition bonus (percent) and image URL ("" for
 * none).
 */
public class BootsCompare {
    private int points;
    private int condition;
    private String url;

    public int getPoints() {
        return points;
    }

    public int getCondition() {
        return condition;
    }

    public String getUrl() {
        return url;
    }
}
