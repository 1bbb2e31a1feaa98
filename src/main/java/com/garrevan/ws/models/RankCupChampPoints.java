/*
 * Holds five int values keyed by the JSON names F, S, 1, Q1 and Q2, with getters only. Missing
 * keys default to 0.
 */
package com.garrevan.ws.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankCupChampPoints implements Serializable {
    int F;
    int S;
    @SerializedName("1")
    int _1;
    int Q1;
    int Q2;

    public int get_1() {
        return _1;
    }

    public int getQ2() {
        return Q2;
    }

    public int getQ1() {
        return Q1;
    }

    public int getS() {
        return S;
    }

    public int getF() {
        return F;
    }
}
