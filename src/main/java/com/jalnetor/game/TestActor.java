package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;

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
	public void draw(Batch batch, float parentAlpha) {
		batch.end();
		renderer.begin(ShapeRenderer.ShapeType.Line);
		// A rectangle takes precedence; otherwise the polygon from the other constructor is drawn.
		if (rect != null) {
			renderer.rect(rect.x, rect.y, rect.width, rect.height, Color.BLUE, Color.BLUE, Color.BLUE, Color.BLUE);
		} else {
			renderer.polygon(polygon.getVertices());
		}
		renderer.end();
		batch.begin();
	}
}
