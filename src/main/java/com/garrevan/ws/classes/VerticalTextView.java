/*
 * Measuring and drawing swap the axes together. The text is laid out as a normal horizontal line,
 * and the view then reports and paints that line rotated.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView turned 90° anticlockwise: its text reads from bottom to top. */
public class VerticalTextView extends TextView {

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measured as a horizontal text with width and height swapped
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // After the swapped measure, the measured width is the text's length and the height its
        // thickness, so swapping them back makes the view tall and thin.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is drawn directly instead of through TextView.onDraw, so the paint's colour
        // and state have to be set here by hand.
        getPaint().setColor(getCurrentTextColor());
        getPaint().drawableState = getDrawableState();
        canvas.save();
        // Moving to the bottom-left corner and rotating by -90 makes the text's x axis run upward.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        // Padding is applied inside the rotated frame, so it still sits around the text.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        // Restoring the canvas keeps later drawing on it unrotated.
        canvas.restore();
    }
}
