/*
 * Gson fills the card from JSON but skips targetTime, which is transient and starts at the epoch
 * second the object is made; getTarget adds leftTime to that base to give the second the countdown
 * ends.
 */
package com.garrevan.ws.models.treining;

import com.garrevan.ws.classes.CountDownItem;
import com.google.gson.annotations.SerializedName;

/**
 * The moral training card; like TrainingType, but it gives moral instead of condition and points.
 */
public class TrainingTypeMoral extends CountDownItem {

    private boolean available;
    private int type;
    @SerializedName("left_time")
    private long leftTime;
    private Info info;
    private transient long targetTime = System.currentTimeMillis() / 1000L;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getType() {
        return type;
    }

    /**
     * Resets the base to now so the new left time counts from this call; set at second 1,000 with
     * 90, getTarget returns 1,090.
     */
    public void setLeftTime(long leftTime) {
        targetTime = System.currentTimeMillis() / 1000L;
        this.leftTime = leftTime;
    }

    public Info getInfo() {
        return info;
    }

    @Override
    public long getTarget() {
        return targetTime + leftTime;
    }

    /**
     * Ignored: the target is derived from targetTime and leftTime.
     */
    @Override
    public void setTarget(long target) {
    }

    /**
     * Training length in minutes and the moral it gives.
     */
    public static class Info {
        private long time;
        private int moral;

        public long getTime() {
            return time;
        }

        public int getMoral() {
            return moral;
        }
    }
}
