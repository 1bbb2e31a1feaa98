/*
 * Extends libGDX's move-to action so that each move records when it began and registers itself
 * with the match simulation on its first step. After every update it keeps the actor's position.
 * That kept position lets a move that was cut short be rewritten to end where the actor actually
 * stopped. The six-argument constructor rebuilds a move from stored values, already complete.
 */
package com.jalnetor.game.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.jalnetor.game.MatchSimulation;

import java.io.Serializable;

public class MyMoveToAction extends MoveToAction implements Serializable, MyAction {
    int pos =0;
    private float curX, curY;
    private int seqId = 0;
    private int parId = 0;
    private int id;
    private float startTime;

    public MyMoveToAction() {
        id = this.hashCode();
    }

    /**
     * Rebuilds a saved move. Its time is set equal to its duration, so isFinish is true
     * immediately.
     */
    public MyMoveToAction(float st, int si, int pi, float ex, float ey, float d) {
        startTime = st;

        seqId = si;
        parId = pi;
        setPosition(ex, ey);
        setDuration(d);
        setTime(d);

    }

    @Override
    public boolean act(float delta) {
        return super.act(delta);

    }

    @Override
    public void setActor(Actor actor) {
        super.setActor(actor);

    }


    @Override
    protected void begin() {
        super.begin();
        // begin runs only once, on the first act, so startTime is the clock value when the move
        // actually starts, not when it was created.
        startTime = MatchSimulation.getTimeFromBeginning();
        MatchSimulation.saveData(this);
    }

    @Override
    protected void update(float percent) {
        super.update(percent);
        curX = target.getX();
        curY = target.getY();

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
        // Trims the duration to the elapsed time and the target to the last position seen in
        // update, so the move describes only what was really done.
        setDuration(getTime());
        setPosition(curX, curY);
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
        return "Move " + "|" + getX() + "-" + getY() + "| [" + Math.round(getDuration() * 100) / 100f + "]("
                + Math.round(startTime * 100) / 100f + ")";
    }

    public float getCurX() {
        return curX;
    }

    public float getCurY() {
        return curY;
    }

    public static MyMoveToAction to(float x, float y, float duration) {
        MyMoveToAction toAction = new MyMoveToAction();
        toAction.setPosition(x, y);
        toAction.setDuration(duration);
        return toAction;
    }


}
