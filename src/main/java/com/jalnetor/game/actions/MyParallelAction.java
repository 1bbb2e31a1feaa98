/*
 * Groups actions that run together and tags each MyAction child with this group's hash code as its
 * parallel id. It reports the group's start from its last MyAction child and its length as the
 * longest child. Stopping the group stops every MyAction child. isFinish always reports false, and
 * cancel adjustment does nothing.
 */
package com.jalnetor.game.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.Array;

import java.io.Serializable;

public class MyParallelAction extends ParallelAction implements Serializable, MyAction {
    private float startTime;
    private int seqId = 0;
    private int parId = 0;
    private final int id = this.hashCode();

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
        // Each add overwrites startTime, so it holds the start of the most recently added MyAction
        // child.
        super.addAction(action);
        if (action instanceof MyAction) {
            startTime = ((MyAction) action).getStart();
            ((MyAction) action).setParallelActId(this.hashCode());

        }

    }

    @Override
    public float getStart() {
        // Walks from the last child back and returns the first MyAction start it finds. The stored
        // startTime is used only when no child is a MyAction.
        Array<Action> actions = getActions();
        for (int i = actions.size - 1; i >= 0; i--)
            if (actions.get(i) instanceof MyAction)
                return ((MyAction) actions.get(i)).getStart();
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
        // Every child is cast to MyAction, so each must implement it. The result is the longest
        // child: children of 1.5 and 2.0 give 2.0, and an empty group gives 0.
        Array<Action> act = getActions();
        float max = 0;
        for (Action action : act) {
            if (max < ((MyAction) action).getDuration())
                max = ((MyAction) action).getDuration();
        }
        return max;
    }

    @Override
    public void stopAction() {
        Array<Action> actions = getActions();
        for (Action act : actions)
            if (act instanceof MyAction)
                ((MyAction) act).stopAction();
    }

    @Override
    public String toString() {
        // Times are rounded to two decimals, so 2.346 becomes 2.35.
        return "Parall " + "{" + childToString() + "} [" + Math.round(getDuration() * 100) / 100f + "]("
                + Math.round(getStart() * 100) / 100f + ")";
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

}
