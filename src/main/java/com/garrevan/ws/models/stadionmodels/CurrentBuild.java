package com.garrevan.ws.models.stadionmodels;

import com.google.gson.annotations.SerializedName;

/**
 * The stadium part being built (part is null when nothing is). Times are in seconds: left_time is
 * what remains, start/end dates are epoch seconds and rapidly is the time bought off by speeding up.
 */
public class CurrentBuild {
    private int id;
    private int manager_id;
    private String part;
    private String part_name;
    @SerializedName("start_date")
    private long startDate;
    @SerializedName("end_date")
    private long endDate;
    private long left_time;
    private int rapidly;
    private String error;

    public void setId(int id) {
        this.id = id;
    }

    public void setManager_id(int manager_id) {
        this.manager_id = manager_id;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getLeft_time() {
        return left_time;
    }

    public int getRapidly() {
        return rapidly;
    }

    public void setRapidly(int rapidly) {
        this.rapidly = rapidly;
    }

    public String getError() {
        return error;
    }
}
