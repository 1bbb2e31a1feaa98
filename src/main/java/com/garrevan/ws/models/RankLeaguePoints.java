/*
 * Gson fills seven int fields from numeric JSON keys; a key absent from the JSON leaves its field
 * at 0.
 */
package com.garrevan.ws.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Ranking points per final league position; the JSON keys are "1" to "7".
 */
public class RankLeaguePoints implements Serializable {
    /**
     * A Java name cannot begin with a digit, so each field carries an underscore and the
     * annotation maps it to its key.
     */
    @SerializedName("1")
    int _1;
    @SerializedName("2")
    int _2;
    @SerializedName("3")
    int _3;
    @SerializedName("4")
    int _4;
    @SerializedName("5")
    int _5;
    @SerializedName("6")
    int _6;
    @SerializedName("7")
    int _7;

    public int get_1() {
        return _1;
    }

    public int get_2() {
        return _2;
    }

    public int get_3() {
        return _3;
    }

    public int get_4() {
        return _4;
    }

    public int get_5() {
        return _5;
    }

    public int get_6() {
        return _6;
    }

    public int get_7() {
        return _7;
    }
}
