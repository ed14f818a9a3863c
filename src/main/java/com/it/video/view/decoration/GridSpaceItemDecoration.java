/*
 * Gives every grid cell the same margin on all four sides.
 */
package com.it.video.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Half the gap on every side of a cell, so neighbouring cells stand space px apart.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public GridSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: space 9 gives 4 px a side, so neighbours stand 8 px apart, and the
        // outer edges get only half a gap.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
