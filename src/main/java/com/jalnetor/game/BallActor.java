/*
 * Image actor for the ball that registers itself with PlayersManager under its position id when
 * constructed. It reports a width shared by all instances and derived from the field height. Each
 * action added to it is logged.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.game.actions.MyAction;
import com.jalnetor.game.actions.MyMoveToAction;

public class BallActor extends Image{
    
    /**
     * The width is static, so the most recently constructed BallActor sets it for every instance.
     */
    private static  float width=0 ;

	private final int position;
	@Override
	public void act(float delta) {
		super.act(delta);	
	}

	
	public BallActor(Texture ball,int position){
		super(ball);
		width = FieldManger.getField().getHeight()/35;
		this.position = position;	
		PlayersManager.add(position, this);
	}
	
	public BallActor(int position){
		width = FieldManger.getField().getHeight()/35f;
		this.position = position;	
		PlayersManager.add(position, this);
	}
	
	
	@Override
	public float getWidth() {
		return width;
	}
	
	
	public int getPosition() {
		return position;
	}
	
	@Override
	public void addAction(Action action) {
		super.addAction(action);
		Log.println("ACTIONb- "+action.toString());
	}
	
	
	/**
	 *Stop all movements that are active
	 */
	public void stopActions(){

		Array<Action> actions = getActions();
		// Only MyAction instances are stopped; any other action keeps running.
		for(Action act: actions){
			if(act instanceof MyAction)
				((MyAction) act).stopAction();
		}
	}

	/**
	 * Besides moving at once, a 0.01 s MyMoveToAction is queued so the jump also appears as a
	 * logged action.
	 */
	@Override
	public void setPosition(float x, float y) {
		MyMoveToAction setPos = new MyMoveToAction();
		setPos.setPosition(x,y);
		setPos.setDuration(0.01f);
		addAction(setPos);
		super.setPosition(x,y);
	}
	/**
	 * Does nothing when noGui is set; otherwise it places the ball one z-level below the left
	 * goal.
	 */
	public void setZindexBelowGoal() {
		if(!MatchSimulation.noGui)
		   setZIndex(PlayersManager.getLeftGoal().getZIndex()-1);
		
	}
}
