/*
 * Both constructors only pass through to RelativeLayout; all the change lives in measuring.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout whose height always equals its width (square grid cells). */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Handing the width spec in as the height spec makes the height follow the same constraint
        // as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
