/*
 * Wrapper Gson fills from a JSON object whose groups key holds an array of GroupCL entries; the
 * list is null when the key is absent.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupsCL {
    @SerializedName("groups")
    private ArrayList<GroupCL> groups;

    public ArrayList<GroupCL> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupCL> groups) {
        this.groups = groups;
    }
}
