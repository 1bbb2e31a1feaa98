/*
 * Debug actor that outlines a FieldRectangle in blue or a Polygon with its own ShapeRenderer.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class TestActor extends Actor {

	private Polygon polygon;
	ShapeRenderer renderer;
	private FieldRectangle rect;

	public TestActor(Polygon polygon) {
		super();
		this.polygon = polygon;
		renderer = new ShapeRenderer();
	}

	public TestActor(FieldRectangle rectangle) {
		super();
		this.rect = rectangle;
		renderer = new ShapeRenderer();
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// Leaving the stage disposes the renderer; draw recreates it if the actor is drawn again.
		if (stage == null && renderer != null) {
			renderer.dispose();
			renderer = null;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (renderer == null) {
			renderer = new ShapeRenderer();
		}
		// The stage batch is ended first and restarted after, since a ShapeRenderer cannot draw
		// while a Batch is active.
		batch.end();
		renderer.begin(ShapeRenderer.ShapeType.Line);
		if (rect != null) {
			renderer.rect(rect.x, rect.y, rect.width, rect.height, Color.BLUE, Color.BLUE, Color.BLUE, Color.BLUE);
		} else {
			renderer.polygon(polygon.getVertices());
		}
		renderer.end();
		batch.begin();
	}
}
