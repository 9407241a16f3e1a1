/*
 * Connects a PullToLoadView's RecyclerView to the shared list-activity base. initRecyclerView
 * finds the view, takes its empty view, and routes refresh to loadData(false) and load-more to
 * loadData(true). Subclasses call onDataLoaded or onRequestFailed when a load ends. Both clear the
 * loading flag, stop the pull indicators, and show or hide the empty view from the adapter count
 * minus header rows.
 */
package com.valvivio.video.base;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.view.recycler.PullToLoadView;

public abstract class BaseRvcActivity extends AbstractListActivity {
    protected PullToLoadView pullLoadView;

    @Override
    public void initRecyclerView() {
        // The activity's layout must already contain pull_load_view; otherwise pullLoadView is
        // null and the next line throws.
        pullLoadView = (PullToLoadView) findViewById(R.id.pull_load_view);
        emptyView = pullLoadView.getEmptyView();

        // 列表停在顶部时隐藏回到顶部按钮
        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean atTop;
            boolean atBottom;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && atTop) {
                    if (tapTopView != null && showTapTop) {
                        tapTopView.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int firstVisibleItem = -1;
                int lastVisibleItem = -1;
                // Both branches read the same positions. Any other layout manager leaves them at
                // -1, so atTop stays false and this listener never hides the back-to-top view.
                if (layoutManager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                atTop = firstVisibleItem == 0;
                // The count is read without a null check, so an adapter must be attached before
                // the list scrolls.
                atBottom = lastVisibleItem == recyclerView.getAdapter().getItemCount() - 1;
            }
        });

        pullLoadView.getRecyclerView().setOnTouchListener(touchListener);
        pullLoadView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        pullLoadView.getRecyclerView().setHasFixedSize(true);
        pullLoadView.setLoadMoreEnabled(true);
        pullLoadView.setLoadMoreOffset(4);
        pullLoadView.setPullCallback(new com.valvivio.video.view.recycler.PullCallback() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }

            @Override
            public boolean isLoading() {
                // Lets the pull view skip a new load while one is still running.
                return loading;
            }

            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }
        });
        setFetchingLive(true);
    }


    @Override
    protected void scrollToTop() {
        if(pullLoadView != null) {
            pullLoadView.getRecyclerView().scrollToPosition(0);
        }
    }

    protected boolean isListEmpty() {
        int itemCount = 0;
        if (pullLoadView != null) {
            if(pullLoadView.getRecyclerView().getAdapter() != null) {
                // Header rows are not data. An adapter with 2 items and 2 headers counts as empty,
                // and so does a missing adapter.
                itemCount = pullLoadView.getRecyclerView().getAdapter().getItemCount() - pullLoadView.getHeaderCount();
            }
        }
        return itemCount == 0;
    }

    protected void onRequestFailed(String msg) {
        loading = false;
        if (pullLoadView != null) {
            pullLoadView.setComplete();
        }
        // The retry message appears only when nothing is listed, so a failed load-more keeps the
        // existing rows.
        if (isListEmpty()) {
            showEmptyView(4, getString(R.string.msg_network_bad_check_click_retry));
        }
    }

    protected void onDataLoaded(int page) {
        loading = false;
        if (pullLoadView == null) return;
        pullLoadView.setComplete();
        if (isListEmpty()) {
            // When header rows exist, the empty view is neither shown nor hidden.
            if (pullLoadView.getHeaderCount() == 0) {
                showEmptyView(1, getString(R.string.empty_no_data_title));
            }
        } else {
            hideEmptyView();
            // Only page 0 triggers onFirstPageLoaded.
            if (page == 0) {
                pullLoadView.onFirstPageLoaded();
            }
        }
    }

    protected void setFetchingLive(boolean fetching) {
        if (pullLoadView != null) {
            pullLoadView.setLoadMoreEnabled(fetching);
        }
    }
}
