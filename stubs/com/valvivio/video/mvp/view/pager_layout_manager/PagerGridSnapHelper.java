// Stand-in for the pager-layoutmanager library's PagerGridSnapHelper (not served): a fling or drag on a
// PagerGridLayoutManager ends at the start of a page (the next or previous one after a fling).
package com.valvivio.video.mvp.view.pager_layout_manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        return new int[]{manager.distanceToPageOf(manager.getPosition(targetView)), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        return manager.findViewByPosition(manager.currentPage() * manager.getOnePageSize());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = manager.currentPage();
        int current = page * manager.getOnePageSize();
        int distance = manager.distanceToPageOf(current);
        if (velocityX > 0 && distance <= 0) page++;
        if (velocityX < 0 && distance >= 0) page--;
        int position = Math.max(0, page * manager.getOnePageSize());
        return position < manager.getItemCount() ? position : current;
    }
}
