/*
 * Common contract of the match actions: start time, finish state, stopping and cancel handling,
 * the ids of the enclosing sequence and parallel groups, and duration.
 */
package com.jalnetor.game.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface MyAction {

    public float getStart();

    public boolean isFinish();

    public void adjustCanceledAction();

    public void setSeqActId(int number);

    public void setParallelActId(int number);

    public int getSeqId();

    public int getParId();

    public float getDuration();

    public void stopAction();

    public void restart();

    public Actor getActor();
}
