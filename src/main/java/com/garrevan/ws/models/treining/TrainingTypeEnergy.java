/*
 * Counts down to a target set leftTime seconds after a start stamp, both measured in whole seconds
 * since the epoch, and reports that target to CountDownItem through getTarget.
 */
package com.garrevan.ws.models.treining;

import com.garrevan.ws.classes.CountDownItem;

public class TrainingTypeEnergy extends CountDownItem {

    private long leftTime;
    /**
     * Transient, so a deserialized copy takes the time when its target is first read.
     */
    private transient long targetTime = System.currentTimeMillis() / 1000L;


    public TrainingTypeEnergy(long leftTime) {
        this.leftTime = leftTime;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        // Restamping here makes the new leftTime count from the moment of the call rather than
        // from the old start.
        targetTime = System.currentTimeMillis() / 1000L;
        this.leftTime = leftTime;
    }

    @Override
    public long getTarget() {
        // A zero stamp means none was taken yet, so the first read uses the current second as the
        // start.
        if (targetTime == 0L) {
            targetTime = System.currentTimeMillis() / 1000L;
        }
        // Example: a stamp of 1000 and a leftTime of 90 give a target of 1090.
        return targetTime + leftTime;
    }

    @Override
    public void setTarget(long target) {
    }
}
