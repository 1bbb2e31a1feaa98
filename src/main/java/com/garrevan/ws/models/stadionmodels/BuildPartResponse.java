/*
 * Carries the numbers of a part-build result as Gson reads them from JSON: sum, time and spent as
 * longs, an error string, an end date and a day count. endDate and leftDays are filled from the
 * keys end_date and left_days. The other fields are matched by their own names.
 */
package com.garrevan.ws.models.stadionmodels;

import com.google.gson.annotations.SerializedName;

public class BuildPartResponse {
    private long sum;
    private long time;
    private long spent;
    private String error;

    @SerializedName("end_date")
    private long endDate;

    @SerializedName("left_days")
    private int leftDays;

    public int getLeftDays() {
        return leftDays;
    }

    public void setLeftDays(int leftDays) {
        this.leftDays = leftDays;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getSpent() {
        return spent;
    }

    public void setSpent(long spent) {
        this.spent = spent;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
