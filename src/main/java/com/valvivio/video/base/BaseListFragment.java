/*
 * Attaches a pull-to-refresh list to the shared list-fragment base. initViews sets up the empty
 * view, the refresh, touch and scroll listeners, and then the last-item loader. A subclass must
 * assign listView before initViews runs, because every step there uses it; the other methods do
 * nothing while it is null.
 */
package com.valvivio.video.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valvivio.video.view.EmptyView;

public abstract class BaseListFragment extends AbstractListFragment {

    protected PullToRefreshListView listView;

    /**
     * Each call replaces the last-item listener, so repeated true calls still leave only one
     * callback. Passing false removes it, and reaching the end then no longer calls loadData.
     */
    public void setLoadMoreEnabled(boolean enable) {
        if (listView == null) return;
        if (enable) {
            listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                @Override
                public void onLastItemVisible() {
                    loadData(true);
                }
            });
        } else {
            listView.setOnLastItemVisibleListener(null);
        }
    }


    @Override
    public void initViews() {
        emptyView = new EmptyView(getActivity());
        listView.setEmptyView(emptyView);
        // BOTH allows pulling from the top and from the bottom. The pull-down handler passes true
        // to loadData and the pull-up handler passes false.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }
        });

        ((ListView) listView.getRefreshableView()).setOnTouchListener(touchListener);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Records whether the first row was visible at the last scroll. The back-to-top view
            // is hidden only when scrolling stops at the top and showTapTop is set.
            boolean atTop;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == SCROLL_STATE_IDLE && atTop) {
                    if(tapTopView != null && showTapTop) {
                        tapTopView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                atTop = firstVisibleItem == 0;
            }
        });
        setLoadMoreEnabled(true);
    }

    @Override
    public boolean isListEmpty() {
        int itemCount = 0;
        if (listView != null) {
            ListView lv = (ListView) listView.getRefreshableView();
            // Header and footer rows are not data. For example, a count of 3 with one header and
            // two footers gives 0, so the list counts as empty.
            itemCount = lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
        }
        return itemCount == 0;
    }

    @Override
    protected void scrollToTop() {
        if (listView != null) {
            ((ListView) listView.getRefreshableView()).setSelection(0);
        }
    }

}
