/*
 * League view as Gson reads it: a current-round string, a manager_group string, a list of GroupCL
 * groups and a list of KnockoutCL stages. The group and knockout types are the same ones GroupsCL
 * and KnockoutsCL wrap, so all three share that shape.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeagueCL {
    /**
     * The JSON key is spelled curent_round; the annotation must match it exactly or Gson leaves
     * the field null.
     */
    @SerializedName("curent_round")
    private String curentRound;
    @SerializedName("manager_group")
    private String managerGroup;
    @SerializedName("groups")
    private ArrayList<GroupCL> groups;
    @SerializedName("knockouts")
    private ArrayList<KnockoutCL> knockouts;

    public String getCurentRound() {
        return curentRound;
    }

    public void setCurentRound(String curentRound) {
        this.curentRound = curentRound;
    }

    public ArrayList<GroupCL> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupCL> groups) {
        this.groups = groups;
    }

    public ArrayList<KnockoutCL> getKnockouts() {
        return knockouts;
    }

    public void setKnockouts(ArrayList<KnockoutCL> knockouts) {
        this.knockouts = knockouts;
    }

    public String getManagerGroup() {
        return managerGroup;
    }

    public void setManagerGroup(String managerGroup) {
        this.managerGroup = managerGroup;
    }
}
