/*
 * Pairs a sign image with a win count. The count is 0 when not filled in.
 */
package com.garrevan.ws.models;

public class Wins {
    String sign_image;
    int wins;

    public int getWins() {
        return wins;
    }

    public String getSign_image() {
        return sign_image;
    }
}
