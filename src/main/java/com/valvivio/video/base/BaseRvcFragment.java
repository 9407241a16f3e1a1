/*
 * Fragment version of the RecyclerView list base. initViews binds the back-to-top view, a scroll
 * listener, the touch listener and a PullToLoadView callback that sends refresh to loadData(false)
 * and load-more to loadData(true). pullLoadView must be assigned before initViews, which uses it
 * throughout. onDataLoaded and onRequestFailed return early once the fragment is detached;
 * otherwise they clear the loading flag, stop the pull indicators and update the empty view,
 * printing any exception.
 */
package com.valvivio.video.base;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.view.recycler.PullToLoadView;

public abstract class BaseRvcFragment extends AbstractListFragment {
    protected PullToLoadView pullLoadView;

    protected void onRequestFailed(String msg) {
        try {
            // getString throws on a fragment that is not attached, so callbacks that arrive late
            // are dropped here.
            if (!isAdded()) {
                return;
            }
            loading = false;
            if (pullLoadView != null) {
                pullLoadView.setComplete();
            }
            if (isListEmpty()) {
                // Shown only when no data rows remain, so a failed page leaves the loaded rows in
                // place.
                showEmptyView(4, getString(R.string.msg_network_bad_check_click_retry));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setFetchingLive(boolean fetching) {
        if(pullLoadView != null) {
            pullLoadView.setLoadMoreEnabled(fetching);
        }
    }

    protected void onDataLoaded(int page) {
        try {
            if (!isAdded()) {
                return;
            }
            loading = false;
            if (pullLoadView == null) {
                return;
            }
            pullLoadView.setComplete();
            // Unlike the activity version, this shows the empty view even when header rows exist,
            // because isListEmpty subtracts them.
            if (isListEmpty()) {
                showEmptyView(1, getString(R.string.empty_title));
            } else {
                hideEmptyView();
                if (page == 0) {
                    pullLoadView.onFirstPageLoaded();
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        View v = getView();
        // Null while the fragment has no view; the back-to-top view is then never hidden.
        tapTopView = v == null ? null : v.findViewById(R.id.tap_top_iv);

        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean atTop;
            boolean atBottom;

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                // Image loads pause while the user drags and resume only at idle, so a settling
                // fling keeps them paused.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if(activity != null) {
                        Glide.with(activity).pauseRequests();
                    }
                } else if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(activity != null) {
                        Glide.with(activity).resumeRequests();
                    }
                    // Hides the back-to-top view only when scrolling stops with the first item
                    // visible and showTapTop is set.
                    if (atTop) {
                        if (tapTopView != null && showTapTop) {
                            tapTopView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                int firstVisibleItem = -1;
                int lastVisibleItem = -1;
                // Layout managers other than grid or linear leave the positions at -1, so atTop is
                // false.
                if (layoutManager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                atTop = firstVisibleItem == 0;
                // The adapter is read without a check, so one must be attached before the list
                // scrolls.
                atBottom = lastVisibleItem == view.getAdapter().getItemCount() - 1;
            }
        });

        emptyView = pullLoadView.getEmptyView();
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
    protected boolean isListEmpty() {
        int itemCount = 0;
        if (pullLoadView != null) {
            // Item count minus header rows. For example, 5 items with 1 header leaves 4, so the
            // list is not empty. A missing recycler view or adapter counts as empty.
            if (pullLoadView.getRecyclerView() != null && pullLoadView.getRecyclerView().getAdapter() != null) {
                itemCount = pullLoadView.getRecyclerView().getAdapter().getItemCount() - pullLoadView.getHeaderCount();
            }
        }
        return itemCount == 0;
    }

    @Override
    protected void scrollToTop() {
        if (pullLoadView != null) {
            pullLoadView.getRecyclerView().scrollToPosition(0);
        }
    }
}
