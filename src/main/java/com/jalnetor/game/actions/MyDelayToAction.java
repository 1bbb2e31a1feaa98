/*
 * Wraps a libGDX delay so it takes part in the match record. It stamps its start from the
 * simulation clock and registers itself with the match simulation as soon as it is built. It can
 * be cut short by stopping.
 */
package com.jalnetor.game.actions;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.jalnetor.game.MatchSimulation;

import java.io.Serializable;

public class MyDelayToAction extends DelayAction implements Serializable, MyAction {
    private float curX, curY;
    private int seqId = 0;
    private int parId = 0;
    private float startTime;

    /**
     * Start and registration happen at construction rather than on the first act, so the recorded
     * start is the moment the delay was created.
     */
    public MyDelayToAction(float delay) {
        super(delay);
        startTime = MatchSimulation.getTimeFromBeginning();
        MatchSimulation.saveData(this);

    }

    @Override
    public float getStart() {
        return startTime;
    }

    @Override
    public boolean isFinish() {
        return getTime() >= getDuration();
    }

    @Override
    public void adjustCanceledAction() {
    }

    @Override
    public void setSeqActId(int complexActionId) {
        seqId = complexActionId;
    }

    @Override
    public void setParallelActId(int complexActionId) {
        parId = complexActionId;
    }

    @Override
    public int getSeqId() {
        return seqId;
    }

    @Override
    public int getParId() {
        return parId;
    }

    @Override
    public void stopAction() {
        // Setting the duration to the elapsed time makes isFinish true at once.
        setDuration(getTime());
    }

    @Override
    public String toString() {
        return "Delay [" + Math.round(getDuration() * 100) / 100f + "](" + Math.round(startTime * 100) / 100f + ")";
    }

}
