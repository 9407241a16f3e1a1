/*
 * Wraps a RecyclerView in a SwipeRefreshLayout, with an EmptyView stacked over it, hidden until
 * the owner shows it. A pull calls PullCallback.onRefresh, and every scroll event runs
 * checkLoadMore, which calls onLoadMore once the last visible row is near the end. The internal
 * loading and hasMore flags are what stop repeat requests. The owner must report back through
 * setComplete, setNoMoreData or setLoading(false), or load-more stays blocked and the spinner
 * keeps turning. The many no-argument methods near the end are aliases for initLoad or
 * setComplete.
 */
package com.valvivio.video.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvivio.video.view.EmptyView;

/**
 * A list with pull-to-refresh and load-more: a pull asks the callback to refresh, scrolling within
 * loadMoreOffset items of the end asks it for the next page while it has more and is not loading.
 */
public class PullToLoadView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final EmptyView emptyView;
    private PullCallback callback;
    private boolean loadMoreEnabled = true;
    private boolean hasMore = true;
    /**
     * Set just before onLoadMore is called and cleared by setComplete, setLoading(false) or
     * resetLoadMore; until then, further scrolling asks for nothing more.
     */
    private boolean loading;
    /**
     * The number of items from the end at which load-more fires; with 20 items, an offset of 1
     * fires when position 19 shows, and an offset of 3 fires at position 17.
     */
    private int loadMoreOffset = 1;
    /**
     * Only stored for the owner to read back; checkLoadMore does not take it into account.
     */
    private int headerCount;

    public PullToLoadView(Context context) {
        this(context, null);
    }

    public PullToLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = new EmptyView(context);
        emptyView.hide();
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A refresh sets hasMore to true again, so that load-more can resume. If the callback is
        // missing or refuses the pull, the spinner is stopped here, since SwipeRefreshLayout would
        // otherwise keep showing it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (callback != null && callback.canPullRefresh()) {
                hasMore = true;
                callback.onRefresh();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        // Load-more is skipped if any of these blocks it: no callback, turned off, no more pages,
        // a load already started here, or the callback reporting that it is loading or finished.
        if (callback == null || !loadMoreEnabled || !hasMore || loading || callback.isLoading()
                || callback.hasLoadedAllItems()) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a LinearLayoutManager can be checked. If another manager is set through
        // getRecyclerView, load-more no longer fires.
        if (manager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            if (last >= manager.getItemCount() - loadMoreOffset) {
                loading = true;
                callback.onLoadMore();
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public void setPullCallback(PullCallback callback) {
        this.callback = callback;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void setLoadMoreOffset(int offset) {
        loadMoreOffset = offset;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Stops further load-more requests until a refresh, initLoad, resetState or resetLoadMore sets
     * hasMore again, and also ends the current load.
     */
    public void setNoMoreData() {
        hasMore = false;
        setComplete();
    }

    /**
     * Passing true only blocks load-more and does not start the spinner; passing false also stops
     * the spinner.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** Starts the first load as a refresh, with the spinner showing. */
    public void initLoad() {
        // Shows the spinner itself, because a call to setRefreshing does not trigger the pull
        // listener; the callback is therefore called directly.
        hasMore = true;
        swipeRefreshLayout.setRefreshing(true);
        if (callback != null) {
            callback.onRefresh();
        }
    }

    public void init() {
        initLoad();
    }

    public void setup() {
        initLoad();
    }

    public void startRefresh() {
        initLoad();
    }

    /** A load finished: the spinner stops and load-more may ask again. */
    public void setComplete() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void stopLoading() {
        setComplete();
    }

    public void finishLoading() {
        setComplete();
    }

    public void finishLoad() {
        setComplete();
    }

    public void loadComplete() {
        setComplete();
    }

    public void completeRefresh() {
        setComplete();
    }

    /**
     * Jumps back to the top, so a freshly loaded first page is seen from its start.
     */
    public void onFirstPageLoaded() {
        setComplete();
        recyclerView.scrollToPosition(0);
    }

    public void resetState() {
        hasMore = true;
        setComplete();
    }

    /**
     * Unlike resetState, this leaves the refresh spinner as it is.
     */
    public void resetLoadMore() {
        hasMore = true;
        loading = false;
    }
}
