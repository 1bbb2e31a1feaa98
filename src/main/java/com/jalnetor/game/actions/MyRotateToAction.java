/*
 * Extends libGDX's rotate-to action so that a rotation records its start and registers with the
 * match simulation on its first step. After each update it keeps the actor's rotation, so an
 * interrupted turn can be shortened to the angle actually reached. The five-argument constructor
 * rebuilds a saved rotation, already complete.
 */
package com.jalnetor.game.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.jalnetor.game.MatchSimulation;

import java.io.Serializable;

public class MyRotateToAction extends RotateToAction implements Serializable, MyAction {

    private float curRotation;
    private int seqId = 0;
    private int parId = 0;
    private int id;
    private float startTime;

    public MyRotateToAction() {
        id = this.hashCode();
    }

    public MyRotateToAction(float st, int si, int pi, float e, float d) {
        startTime = st;

        seqId = si;
        parId = pi;
        setRotation(e);
        setDuration(d);
        // Time equal to duration marks the rebuilt action as finished at once.
        setTime(d);

    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);
    }

    @Override
    protected void begin() {
        super.begin();
        // Set in begin, which runs on the first act, so the start reflects when the turn actually
        // began.
        startTime = MatchSimulation.getTimeFromBeginning();

        MatchSimulation.saveData(this);

    }

    @Override
    protected void update(float percent) {
        super.update(percent);
        curRotation = target.getRotation();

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
        // The duration becomes the elapsed time and the target becomes the last rotation seen in
        // update.
        setDuration(getTime());
        setRotation(curRotation);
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
        setDuration(getTime());
    }

    @Override
    public String toString() {
        return "Rott " + "[" + Math.round(getDuration() * 100) / 100f + "]";
    }


}
