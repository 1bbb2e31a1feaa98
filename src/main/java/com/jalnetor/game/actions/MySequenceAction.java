/*
 * Chains actions to run one after another and tags each MyAction child with this sequence's hash
 * code as its sequence id. It reports its start as the earliest child start and its length as the
 * sum of its children. Like the parallel group, it never reports itself finished and ignores
 * cancel adjustment. It stops by stopping each MyAction child.
 */
package com.jalnetor.game.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;

import java.io.Serializable;

public class MySequenceAction extends SequenceAction implements Serializable, MyAction {
    /**
     * Starts at the largest float so that the first MyAction child added always lowers it. With no
     * such child it stays at that value.
     */
    private float startTime = Float.MAX_VALUE;
    private int seqId = 0;
    private int parId = 0;

    public MySequenceAction() {
        super();
    }

    /**
     * Adds the three actions in the order given, which is the order in which they run.
     */
    public MySequenceAction(Action action1, Action action2, Action action3) {
        this.addAction(action1);
        this.addAction(action2);
        this.addAction(action3);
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
    public void addAction(Action action) {
        super.addAction(action);
        if (action instanceof MyAction) {
            // the sequence starts with its earliest child
            if (startTime > ((MyAction) action).getStart())
                startTime = ((MyAction) action).getStart();
            ((MyAction) action).setSeqActId(this.hashCode());

        }

    }

    @Override
    public float getStart() {
        return startTime;
    }

    @Override
    public boolean isFinish() {
        return false;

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
    public float getDuration() {
        // Each child is cast to MyAction, so all must implement it. Children of 1.0 and 2.5 give
        // 3.5, and an empty sequence gives 0.
        Array<Action> act = getActions();
        float sum = 0;
        for (Action action : act) {
            sum += ((MyAction) action).getDuration();
        }
        return sum;
    }

    @Override
    public String toString() {
        return "Sequ " + "{" + childToString() + "} [" + Math.round(getDuration() * 100) / 100f + "]("
                + Math.round(startTime * 100) / 100f + ")";
    }

    private String childToString() {
        StringBuilder buffer = new StringBuilder(64);
        Array<Action> actions = getActions();
        for (int i = 0, n = actions.size; i < n; i++) {
            if (i > 0)
                buffer.append(", ");
            buffer.append(actions.get(i));
        }
        return buffer.toString();
    }

    @Override
    public void stopAction() {
        // Only MyAction children are stopped; any other child is left untouched.
        Array<Action> actions = getActions();
        for (Action act : actions)
            if (act instanceof MyAction)
                ((MyAction) act).stopAction();
    }

}
