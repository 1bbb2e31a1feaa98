/*
 * One group as Gson reads it: the group_name key fills groupName and clubs fills a list of ClubCL
 * entries, each null when its key is absent.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupCL {
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("clubs")
    private ArrayList<ClubCL> clubs;

    public ArrayList<ClubCL> getClubs() {
        return clubs;
    }

    public void setClubs(ArrayList<ClubCL> clubs) {
        this.clubs = clubs;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
