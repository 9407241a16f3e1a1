// Stand-in for the pager-layoutmanager library's PagerGridLayoutManager (not served; the code names it in this
// package): lays the items out page by page, each page a grid of rows x columns filled row by row, pages side by side
// (orientation 1, horizontal, as every caller asks); tells its PageListener the page count and the selected page.
package com.valvivio.video.mvp.view.pager_layout_manager;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int onePageSize;
    private int offsetX;
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    /**
     * The orientation argument is ignored, so pages always lie side by side; the library also lays
     * them out vertically when asked.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        pageCount = -1;
        pageIndex = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxOffset() {
        int pages = (getItemCount() + onePageSize - 1) / onePageSize;
        return Math.max(0, (pages - 1) * pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            setPageCount(0);
            return;
        }
        if (state.isPreLayout()) return;
        offsetX = Math.max(0, Math.min(offsetX, maxOffset()));
        fill(recycler);
        setPageCount((getItemCount() + onePageSize - 1) / onePageSize);
        setPageIndex(currentPage());
    }

    /** Lays out the items of the pages in view at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        if (width <= 0) return;
        int itemWidth = width / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int firstPage = offsetX / width;
        for (int position = firstPage * onePageSize; position < Math.min(getItemCount(), (firstPage + 2) * onePageSize); position++) {
            int page = position / onePageSize;
            int indexInPage = position % onePageSize;
            int left = page * width + (indexInPage % columns) * itemWidth - offsetX + getPaddingLeft();
            int top = (indexInPage / columns) * itemHeight + getPaddingTop();
            if (left + itemWidth <= 0 || left >= getWidth()) continue;
            View view = recycler.getViewForPosition(position);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offsetX + dx, maxOffset()));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        offsetX = Math.max(0, Math.min(position / onePageSize * pageWidth(), maxOffset()));
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) setPageIndex(currentPage());
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Integer.signum(targetPosition / onePageSize * pageWidth() - offsetX), 0);
    }

    int currentPage() {
        int width = pageWidth();
        return width <= 0 ? 0 : (offsetX + width / 2) / width;
    }

    int getOnePageSize() {
        return onePageSize;
    }

    /** Horizontal distance from the current offset to the start of the page holding position. */
    int distanceToPageOf(int position) {
        return position / onePageSize * pageWidth() - offsetX;
    }

    private void setPageCount(int count) {
        if (count == pageCount) return;
        pageCount = count;
        if (pageListener != null) pageListener.onPageSizeChanged(count);
    }

    private void setPageIndex(int index) {
        if (index == pageIndex) return;
        pageIndex = index;
        if (pageListener != null) pageListener.onPageSelect(index);
    }
}
