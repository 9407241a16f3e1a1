package com.valvivio.video.base;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.prirara.renrovia.R;
import com.valvivio.video.view.EmptyView;

/**
 * Base of the older list screens built on a pull-to-refresh ListView. The subclass's layout holds the
 * list (refresh_lv) and its empty view (empty_view); they are looked up as the layout is set. Pulling
 * down reloads the first page and reaching the end loads the next one.
 */
public abstract class BaseListActivity extends AbstractListActivity {

    protected PullToRefreshListView mRefreshListView;
    protected EmptyView statusView;

    @Override
    public void initRecyclerView() {
        mRefreshListView = findViewById(R.id.refresh_lv);
        statusView = findViewById(R.id.empty_view);
        emptyView = statusView;
        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(true);
            }
        });
        mRefreshListView.getRefreshableView().setOnTouchListener(touchListener);
    }

    /** Keeps pull-down refresh only, for lists that come in one page. */
    protected void disableLoadMore() {
        mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void loadData(boolean loadMore) {
        loading = true;
    }

    /** The server answered; count is the number of rows it reported. */
    protected void onLoadSuccess(int count) {
        loading = false;
        mRefreshListView.onRefreshComplete();
        if (isListEmpty() && count == 0) {
            showEmptyView(EmptyView.TYPE_EMPTY, getString(R.string.empty_title));
        } else {
            hideEmptyView();
        }
    }

    /** The request failed; rows already shown stay, an empty list shows the network error. */
    protected void onLoadFailed(String msg) {
        loading = false;
        mRefreshListView.onRefreshComplete();
        if (isListEmpty()) {
            showEmptyView(EmptyView.TYPE_NO_NETWORK, msg);
        }
    }

    @Override
    protected boolean isListEmpty() {
        ListView listView = mRefreshListView.getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        return adapter == null || adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount() <= 0;
    }

    @Override
    protected void scrollToTop() {
        mRefreshListView.getRefreshableView().setSelection(0);
    }
}
