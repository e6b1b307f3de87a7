/*
 * The column comes from the item's adapter position, so spanCount must be above zero and must
 * match the grid's real column count.
 */
package com.welbevik.india.ui.products;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the product cards: horizontal and vertical gaps in pixels, the outer edges of a
 * spanCount-column grid getting the same gap as the inner ones.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal, vertical, spanCount;

    private RecyclerItemDecoration(int horizontal, int vertical, int spanCount) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.spanCount = spanCount;
    }

    public static RecyclerView.ItemDecoration newInstance(int horizontal, int vertical, int spanCount) {
        return new RecyclerItemDecoration(horizontal, vertical, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // E.g. horizontal 24 and spanCount 3 give left/right of 24/8, 16/16 and 8/24, so every gap
        // between and beside items is 24.
        outRect.left = horizontal - column * horizontal / spanCount;
        outRect.right = (column + 1) * horizontal / spanCount;
        // Half above and half below puts rows a full vertical gap apart but gives the top and
        // bottom edges only half; an odd value loses 1 to integer division.
        outRect.top = vertical / 2;
        outRect.bottom = vertical / 2;
    }
}
