package com.valvivio.video.view.recycler;

/**
 * What a PullToLoadView asks its owner: load the next page, reload from the start, and whether a load is
 * running or everything is loaded.
 */
public interface PullCallback {

    void onLoadMore();

    void onRefresh();

    boolean isLoading();

    default boolean hasLoadedAllItems() {
        return false;
    }

    default boolean canPullRefresh() {
        return true;
    }
}
