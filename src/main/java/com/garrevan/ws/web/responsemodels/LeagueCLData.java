/*
 * Same keys and types as LeagueCL plus a qualified flag, as Gson reads them: current round and
 * manager group strings, GroupCL groups and KnockoutCL stages. It is a separate class, so a change
 * to one does not reach the other.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeagueCLData {

    @SerializedName("curent_round")
    private String curentRound;
    @SerializedName("manager_group")
    private String managerGroup;
    @SerializedName("groups")
    private ArrayList<GroupCL> groups;
    @SerializedName("knockouts")
    private ArrayList<KnockoutCL> knockouts;
    /**
     * No annotation, so Gson reads the key qualified; with no setter the flag stays false unless
     * the JSON sets it.
     */
    private boolean qualified;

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

    public boolean isQualified() {
        return qualified;
    }
}
