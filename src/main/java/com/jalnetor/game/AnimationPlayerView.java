/*
 * Empty libGDX application listener whose create and render do nothing.
 */
package com.jalnetor.game;

import com.badlogic.gdx.ApplicationAdapter;

public class AnimationPlayerView extends ApplicationAdapter {
	
	@Override
	public void create () {}

	@Override
	public void render () {}
}
