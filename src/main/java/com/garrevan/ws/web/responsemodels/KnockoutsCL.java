/*
 * Wrapper Gson fills from a knockouts array of KnockoutCL entries, mirroring GroupsCL for groups;
 * the list is null if the key is absent.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KnockoutsCL {
    @SerializedName("knockouts")
    private ArrayList<KnockoutCL> knockouts;

    public ArrayList<KnockoutCL> getKnockouts() {
        return knockouts;
    }

    public void setKnockouts(ArrayList<KnockoutCL> knockouts) {
        this.knockouts = knockouts;
    }
}
