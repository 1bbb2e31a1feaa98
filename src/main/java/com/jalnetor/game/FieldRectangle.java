/*
 * Adds right and top edge coordinates to the libGDX Rectangle used as the field bounds.
 */
package com.jalnetor.game;

import com.badlogic.gdx.math.Rectangle;

public class FieldRectangle extends Rectangle {

    public FieldRectangle(float x, float y, float w, float h) {
        super(x, y, w, h);
    }

    public float getRight() {
        return x + width;
    }

    public float getTop() {
        return y + height;
    }
}
