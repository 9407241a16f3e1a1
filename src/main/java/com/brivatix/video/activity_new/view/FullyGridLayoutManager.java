/*
 * Lets a grid RecyclerView size itself from its items, so it can wrap its content inside a
 * scrolling parent. onMeasure asks measureItem for each position's size with margins, written into
 * the reused childSize array. It adds one item per row or column along the scroll axis and takes
 * the other axis from item 0, unless the parent's spec is EXACTLY.
 */
package com.brivatix.video.activity_new.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Reused by every onMeasure pass; index 0 holds width and index 1 holds height, both including
     * margins.
     */
    private final int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    private void measureItem(RecyclerView.Recycler recycler, int i, int widthSpec,
                             int heightSpec, int[] result) {
        // Out-of-range positions, and positions whose measuring throws, leave result holding the
        // previous item's values.
        if (i < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(i);
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Builds each child's spec from the parent spec, the padding on that axis and the
                // child's own layout width or height.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                result[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                result[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                //如果不加入到view当中只是测量一下避免view的缓存有不必要的开销
                recycler.recycleView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                // Only the first item of each row adds height, so that item's height stands for
                // the whole row. Example: vertical, span 3, 7 items adds at i = 0, 3 and 6, giving
                // three rows.
                if (i % span == 0) {
                    width = width + childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + childSize[1];
                }
                if (i == 0) {
                    // The width comes from item 0 alone, not from multiplying by the span.
                    width = childSize[0];
                }
            }
        }
        // Only an EXACTLY spec overrides the summed value; under AT_MOST the sum is used even if
        // it exceeds the bound.
        width = widthMode != View.MeasureSpec.EXACTLY ? width : widthSize;
        height = heightMode != View.MeasureSpec.EXACTLY ? height : heightSize;
        setMeasuredDimension(width, height);
    }
}
