/*
 * The constructor loads the divider drawable once. getItemOffsets reserves room below an item, and
 * onDraw paints the divider into that room for each attached child. Both use hasDivider, so the
 * reserved space and the drawing always agree. A subclass can pick another drawable through the
 * protected constructor.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrevan.ws.R;

/**
 * Draws the R.drawable.line_divider line (its own height) under every item of a vertical list
 * but the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public SimpleDividerItemDecoration(Context context) {
        this(context, R.drawable.line_divider);
    }

    protected SimpleDividerItemDecoration(Context context, int dividerRes) {
        divider = ContextCompat.getDrawable(context, dividerRes);
    }

    private boolean hasDivider(int position, RecyclerView.State state) {
        // NO_POSITION marks a view that is no longer bound to an item. With 4 items, positions 0
        // to 2 get a divider and position 3 does not.
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom offset equals the drawable's own height, so the divider fills that gap
        // exactly.
        outRect.set(0, 0, 0, hasDivider(parent.getChildAdapterPosition(view), state) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line runs the width of the list inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), state)) continue;
            // The line starts below the child's bottom margin, so it never covers the margin.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
