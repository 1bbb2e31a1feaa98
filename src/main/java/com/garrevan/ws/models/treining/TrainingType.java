package com.garrevan.ws.models.treining;

import com.garrevan.ws.classes.CountDownItem;
import com.google.gson.annotations.SerializedName;

/**
 * One team training card: its type id (sent when started), whether it can be started now, the
 * seconds left until it can be started again and what it gives. The countdown runs from the time
 * this object was made or its left time last set.
 */
public class TrainingType extends CountDownItem {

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

    @Override
    public void setTarget(long target) {
    }

    /**
     * Training length in minutes and the condition and skill points it gives.
     */
    public static class Info {
        private long time;
        private int condition;
        private int points;

        public long getTime() {
            return time;
        }

        public int getCondition() {
            return condition;
        }

        public int getPoints() {
            return points;
        }
    }
}
