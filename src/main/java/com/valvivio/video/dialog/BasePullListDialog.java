/*
 * Builds on the empty-state base to drive a list with pull-to-refresh and load-more. initViews,
 * reached through setContentView, finds the PullToLoadView, takes its placeholder, and wires
 * refresh to loadData(false) and load-more to loadData(true). Subclasses call onLoadFinished or
 * onLoadFailed when a request ends. Both clear the loading flag and stop the list's indicators,
 * then choose between the rows, the no-data message and the retry placeholder by counting items
 * without headers.
 */
package com.valvivio.video.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.view.recycler.PullToLoadView;
import com.valvivio.video.view.recycler.PullCallback;

public abstract class BasePullListDialog extends BaseEmptyDialog {
    protected PullToLoadView pullLoadView;

    public BasePullListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViews() {
        // The layout must contain R.id.pull_load_view, because the next line uses the result
        // without a check.
        pullLoadView = (PullToLoadView) findViewById(R.id.pull_load_view);
        emptyView = pullLoadView.getEmptyView();
        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean atTop;
            boolean atBottom;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the back-to-top button once scrolling stops with the first item visible;
                // atTop comes from the latest onScrolled call.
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
                int firstVisibleItem =-1,lastVisibleItem = -1;
                // GridLayoutManager is tested first because it extends LinearLayoutManager. Any
                // other manager leaves both positions at -1, so atTop stays false.
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager manager = (GridLayoutManager) layoutManager;
                    firstVisibleItem = manager.findFirstVisibleItemPosition();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = manager.findFirstVisibleItemPosition();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                }
                atTop = firstVisibleItem == 0;
                atBottom = (lastVisibleItem == recyclerView.getAdapter().getItemCount() - 1);
            }
        });
        pullLoadView.getRecyclerView().setOnTouchListener(touchListener);
        pullLoadView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        pullLoadView.getRecyclerView().setHasFixedSize(true);
        pullLoadView.setRefreshEnabled(true);
        pullLoadView.setLoadMoreOffset(4);
        pullLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }

            @Override
            public boolean isLoading() {
                // isLoadingMore is reset to false in onLoadFinished and onLoadFailed; nothing in
                // this class sets it to true.
                return isLoadingMore;
            }

            @Override
            public void onRefresh() {
                loadData(false);
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Always false, so an end-of-data state never blocks load-more from this side.
                return false;
            }
        });
        setRefreshEnabled(true);
    }

    /**
     * notifyPos 0 marks a first-page result, which triggers onFirstPageLoaded on the list.
     */
    protected void onLoadFinished(int notifyPos) {
        isLoadingMore = false;
        if (pullLoadView == null) {
            return;
        }
        pullLoadView.setComplete();
        if (isEmptyList()) {
            // With headers present, an empty item list keeps showing the headers instead of the
            // no-data placeholder.
            if (pullLoadView.getHeaderCount() == 0) {
                showEmptyState(1, getContext().getString(R.string.empty_no_data_title));
            }
        } else {
            showLoading();
            if (notifyPos == 0) {
                pullLoadView.onFirstPageLoaded();
            }
        }
    }

    protected boolean isEmptyList() {
        int count = 0;
        if (pullLoadView != null && pullLoadView.getRecyclerView().getAdapter() != null) {
            // Example: 3 adapter items with 1 header gives 2, so the list is not empty; 1 item
            // with 1 header gives 0, so it is empty. A missing view or adapter also counts as
            // empty.
            count = pullLoadView.getRecyclerView().getAdapter().getItemCount() - pullLoadView.getHeaderCount();
        }
        return count == 0;
    }

    @Override
    protected void scrollToTop() {
        if (pullLoadView != null) {
            pullLoadView.getRecyclerView().scrollToPosition(0);
        }
    }

    protected void onLoadFailed(String message) {
        isLoadingMore = false;
        if (pullLoadView != null) {
            pullLoadView.setComplete();
        }
        // A failure while rows are already shown leaves them in place; only an empty list switches
        // to the tap-to-retry error state.
        if (isEmptyList()) {
            showEmptyState(4, getContext().getString(R.string.msg_network_bad_check_click_retry));
        }
    }

    protected void setRefreshEnabled(boolean refreshEnabled) {
        if (pullLoadView != null) {
            pullLoadView.setRefreshEnabled(refreshEnabled);
        }
    }
}
