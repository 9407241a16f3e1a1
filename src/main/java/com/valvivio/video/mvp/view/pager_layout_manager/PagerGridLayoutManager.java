package com.valvivio.video.mvp.view.pager_layout_manager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, filled row by row; the pages follow each other
 * horizontally (HORIZONTAL) or vertically (VERTICAL), each as large as the RecyclerView. The page
 * listener hears the page count when it changes and the page shown once scrolling stops.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    private int offsetX;
    private int offsetY;
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // A listener set after the first layout still hears the current state.
        if (pageListener != null && pageCount >= 0) {
            pageListener.onPageSizeChanged(pageCount);
            pageListener.onPageSelect(Math.max(pageIndex, 0));
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int perPage() {
        return rows * columns;
    }

    /** Where an item sits in the strip of all pages. */
    private Rect itemRect(int position) {
        int page = position / perPage();
        int index = position % perPage();
        int itemWidth = pageWidth() / columns;
        int itemHeight = pageHeight() / rows;
        int left = (index % columns) * itemWidth;
        int top = (index / columns) * itemHeight;
        if (orientation == HORIZONTAL) {
            left += page * pageWidth();
        } else {
            top += page * pageHeight();
        }
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            offsetY = 0;
            setPageCount(0);
            return;
        }
        if (state.isPreLayout() || pageWidth() <= 0 || pageHeight() <= 0) {
            return;
        }
        setPageCount((getItemCount() + perPage() - 1) / perPage());
        // The list may have shrunk: the offset stays within the last page.
        offsetX = Math.min(offsetX, getMaxOffsetX());
        offsetY = Math.min(offsetY, getMaxOffsetY());
        fill(recycler);
        if (pageIndex < 0) {
            setPageIndex(getCurrentPage());
        }
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(offsetX, offsetY, offsetX + pageWidth(), offsetY + pageHeight());
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = itemRect(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, pageWidth() - rect.width(), pageHeight() - rect.height());
            layoutDecorated(child, rect.left - offsetX + getPaddingLeft(), rect.top - offsetY + getPaddingTop(),
                    rect.right - offsetX + getPaddingLeft(), rect.bottom - offsetY + getPaddingTop());
        }
    }

    private int getMaxOffsetX() {
        return orientation == HORIZONTAL ? Math.max(0, (pageCount - 1) * pageWidth()) : 0;
    }

    private int getMaxOffsetY() {
        return orientation == VERTICAL ? Math.max(0, (pageCount - 1) * pageHeight()) : 0;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetX + dx, getMaxOffsetX()));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetY + dy, getMaxOffsetY()));
        int consumed = target - offsetY;
        offsetY = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            setPageIndex(getCurrentPage());
        }
    }

    /** The page most of which is shown. */
    int getCurrentPage() {
        if (orientation == HORIZONTAL) {
            return pageWidth() <= 0 ? 0 : (offsetX + pageWidth() / 2) / pageWidth();
        }
        return pageHeight() <= 0 ? 0 : (offsetY + pageHeight() / 2) / pageHeight();
    }

    /** The page a fling lands on: the next page in the fling's direction from the shown offset. */
    int getFlingPage(int velocity) {
        int offset = orientation == HORIZONTAL ? offsetX : offsetY;
        int size = orientation == HORIZONTAL ? pageWidth() : pageHeight();
        if (velocity == 0 || size <= 0) {
            return getCurrentPage();
        }
        int page = velocity > 0 ? offset / size + 1 : (offset + size - 1) / size - 1;
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }

    int getPageCount() {
        return Math.max(pageCount, 0);
    }

    int getPerPage() {
        return perPage();
    }

    /** Distance from the shown offset to the start of the page holding position. */
    int[] getSnapOffset(int position) {
        int page = position / perPage();
        if (orientation == HORIZONTAL) {
            return new int[]{page * pageWidth() - offsetX, 0};
        }
        return new int[]{0, page * pageHeight() - offsetY};
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int page = position / perPage();
        offsetX = orientation == HORIZONTAL ? page * pageWidth() : 0;
        offsetY = orientation == VERTICAL ? page * pageHeight() : 0;
        setPageIndex(page);
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        return new PointF(Integer.signum(offset[0]), Integer.signum(offset[1]));
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getMaxOffsetX() + pageWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return offsetY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return getMaxOffsetY() + pageHeight();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return pageHeight();
    }

    private void setPageCount(int count) {
        if (count == pageCount) {
            return;
        }
        pageCount = count;
        if (pageListener != null) {
            pageListener.onPageSizeChanged(count);
        }
    }

    private void setPageIndex(int index) {
        if (index == pageIndex) {
            return;
        }
        pageIndex = index;
        if (pageListener != null) {
            pageListener.onPageSelect(index);
        }
    }
}
