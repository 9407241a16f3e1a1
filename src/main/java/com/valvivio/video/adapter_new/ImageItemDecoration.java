/*
 * Spaces a grid of images: each item gets a gap on the side facing its neighbour and a gap below,
 * and the bottom row gets a large bottom offset. The row count and the current item's row come
 * from the GridLayoutManager's span lookup. With any other layout manager no row is treated as
 * last.
 */
package com.valvivio.video.adapter_new;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ImageItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    /**
     * hasHeader is accepted but not stored.
     */
    public ImageItemDecoration(int spanCount, int spacing, boolean hasHeader) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    /**
     * Counts the items that start a row (span index 0), which equals the number of rows, and
     * returns 0 when the layout manager is not a GridLayoutManager. It walks every item on each
     * call, so its cost grows with the list.
     */
    private int countFirstColumnItems(RecyclerView.LayoutManager layoutManager, int itemCount) {
        int count = 0;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            for (int i = 0; i < itemCount; i++) {
                int spanIndex = spanSizeLookup.getSpanIndex(i, spanCount);
                if (spanIndex == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Falls back to the adapter position when no grid lookup exists, so a linear list treats each
     * item as its own row.
     */
    private int getRowIndex(RecyclerView.LayoutManager layoutManager, int adapterPosition) {
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            if (spanSizeLookup != null) {
                return spanSizeLookup.getSpanGroupIndex(adapterPosition, gridLayoutManager.getSpanCount());
            }
        }
        return adapterPosition;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount();
        if (itemCount <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int firstColumnTotal = countFirstColumnItems(layoutManager, itemCount);
        int rowIndex = getRowIndex(layoutManager, position);
        // Items whose position is a multiple of spanCount sit in the first column and get their
        // gap on the right, and the rest get it on the left, so with two columns one gap lies
        // between them. This uses the stored spanCount, not the layout manager's.
        if (parent.getChildAdapterPosition(view) % spanCount == 0) {
            outRect.left = 0;
            outRect.right = spacing;
        } else {
            outRect.left = spacing;
            outRect.right = 0;
        }
        outRect.top = 0;
        outRect.bottom = spacing;

        // With spanCount 2 and 5 items of span 1, the span indices are 0,1,0,1,0, so
        // firstColumnTotal is 3 and position 4 is in row 2; that equals 3 - 1, so position 4 gets
        // the 210 pixel bottom.
        if (rowIndex == (firstColumnTotal - 1)) {//最底部,往上offset
            outRect.bottom = 210;
        }

    }
}
