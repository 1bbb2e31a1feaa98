/*
 * Extends libGDX's scale-to action with the same pattern. The start is stamped, and the action
 * registered with the match simulation, when it first runs. The actor's X scale is kept after each
 * update, so a scale that was cut short can end at the value reached. The five-argument
 * constructor restores a saved action that is already finished.
 */
package com.jalnetor.game.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.jalnetor.game.MatchSimulation;

import java.io.Serializable;

public class MyScaleToAction extends ScaleToAction implements Serializable, MyAction {

    private float curScale;
    private int parId = 0;
    private int seqId = 0;
    private int id;
    private float startTime;

    public MyScaleToAction() {
        id = this.hashCode();
    }

    public MyScaleToAction(float st, int si, int pi, float ex, float d) {
        startTime = st;

        seqId = si;
        parId = pi;
        // One value sets both axes here. Time equal to duration then makes isFinish true
        // immediately.
        setScale(ex);
        setDuration(d);
        setTime(d);
    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
    }

    @Override
    protected void begin() {
        super.begin();
        startTime = MatchSimulation.getTimeFromBeginning();
        MatchSimulation.saveData(this);

    }

    @Override
    protected void update(float percent) {
        super.update(percent);
        // Only the X scale is kept, and adjustCanceledAction applies it to both axes.
        curScale = target.getScaleX();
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
        setDuration(getTime());
        setScale(curScale);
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
        // Equal time and duration make isFinish true, so the next act completes.
        setDuration(getTime());
    }

    @Override
    public String toString() {
        return "Scall " + "[" + Math.round(getDuration() * 100) / 100f + "]";
    }

}
