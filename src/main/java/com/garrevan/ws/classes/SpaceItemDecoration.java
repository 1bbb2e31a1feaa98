/*
 * The constructor converts the dimension resource to pixels once. getItemOffsets splits that space
 * into before and after amounts. It then places them left and right or top and bottom, depending
 * on the layout manager.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty space (a dimension resource) between the items of a linear list, along the list's
 * orientation; optionally also before the first item and after the last one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean showFirstSpace, showLastSpace;

    public SpaceItemDecoration(Context context, int spaceDimenRes, boolean showFirstSpace, boolean showLastSpace) {
        this.space = context.getResources().getDimensionPixelSize(spaceDimenRes);
        this.showFirstSpace = showFirstSpace;
        this.showLastSpace = showLastSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no space at all.
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        int before = position == 0 && showFirstSpace ? space : 0;
        // With 3 items and showLastSpace false, positions 0 and 1 get space after them and
        // position 2 gets none. Adjacent items are therefore separated by a single space, not two.
        int after = position < state.getItemCount() - 1 || showLastSpace ? space : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so horizontal grids also get left and right
        // spacing. Any other layout manager is treated as vertical.
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
