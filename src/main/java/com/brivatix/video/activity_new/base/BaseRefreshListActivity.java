/*
 * Runs a shared pull-to-refresh list screen with a title bar, a RecyclerView and an empty layout.
 * initViews binds the views and routes both refresh and load-more to loadData, and initData2
 * starts with page 0. A subclass's loadData is expected to call updatePagingState on success or
 * markLoadFailed on error, then finishRefresh. finishRefresh stops the spinner and, after a
 * refresh, shows the list, the network-error view or the empty view. That choice depends on the
 * adapter's item count and on loadFailed.
 */
package com.brivatix.video.activity_new.base;


import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.ui.view.RefreshView;
import com.brivatix.video.view_new.EmptyLayout;
import com.prirara.renrovia.R;


import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public abstract class BaseRefreshListActivity extends BaseInjectActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    protected RecyclerView recyclerView;
    protected RefreshView refreshView;
    protected View contentLayout;
    /**
     * Reset to 0 on refresh and replaced by updatePagingState's currentTotalPage when that is
     * non-negative. onLoadMore passes it unchanged to loadData.
     */
    protected int page = 0;
    /**
     * Set by markLoadFailed and read only when a refresh ends with no items. It is cleared by
     * finishRefresh and updatePagingState so a failure does not carry into the next request.
     */
    protected boolean loadFailed = false;

    protected EmptyLayout emptyLayout;
    /**
     * Defaults for showEmptyView; the setters must run before a refresh finishes empty to take
     * effect.
     */
    private int emptyImageRes = R.drawable.personal_empty;
    private int emptyTextRes = R.string.empty_no_data_title;
    protected Space statusSpace;
    protected AppCompatImageView backButton;
    protected TextView titleView;
    protected ImageView titleFunButton;
    protected View titleBar;
    @Override
    protected int getLayoutId() {
        return R.layout.view_common_rectcler_layout;
    }

    @Override
    protected void initViews() {
        statusSpace = findViewById(R.id.v_status_space);
        refreshView = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        titleView = findViewById(R.id.tv_common_title);
        backButton = findViewById(R.id.iv_common_back);
        titleFunButton = findViewById(R.id.iv_title_fun);
        titleBar = findViewById(R.id.fl_common_title);
        contentLayout = findViewById(R.id.android_refresh_layout);
        initStatusBar();
        refreshView.setEnableRefresh(true);
        refreshView.setEnableLoadMore(true);
        // Auto load-more, even on a screen the content doesn't fill, lets a short first page
        // trigger page loading with no user scroll.
        refreshView.setEnableAutoLoadMore(true);
        refreshView.setEnableLoadMoreWhenContentNotFull(true);
        refreshView.setEnableOverScrollDrag(true);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
        backButton.setOnClickListener(this);
        setupRecyclerView(recyclerView);
        // Taps on the empty layout go to a static method with an empty body, so tapping does not
        // reload.
        emptyLayout.setOnClickListener(BaseRefreshListActivity::onEmptyClick);
    }

    @Override
    protected void initData2() {
        page = 0;
        loadData(false, page);
    }

    protected void finishRefresh(boolean isLoadMore) {
        // Returns without touching views or clearing loadFailed while the activity is closing.
        if (isFinishing()) {
            return;
        }
        if (!isLoadMore) {
            refreshView.finishRefresh();
        } else {
            refreshView.finishLoadMore();
        }
        // Only a refresh changes which view is visible; a finished load-more leaves the current
        // list as it is, even if it failed.
        if (!isLoadMore) {
            if (getAdapterItemCount() > 0) {
                refreshView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.hide();
            } else {
                if (loadFailed) {
                    showNetworkErrorView();
                } else {
                    showEmptyView();
                }
            }
        }
        loadFailed = false;
    }

    protected int getAdapterItemCount() {
        // Counts 0 before an adapter is attached, so a refresh that finishes then shows the empty
        // or error view.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 0;
        }
        return recyclerView.getAdapter().getItemCount();
    }

    protected void initStatusBar() {
        setLightStatusBar();
        setStatusHeight(statusSpace);
        setStatusBarColor(com.just.agentweb.R.color.white);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_back) {
            finish();
        }
    }

    /**
     * Example: (true, 2, 1) sets page to 2 and keeps load-more on. A currentPage of 0 turns
     * load-more off. A currentTotalPage of -1 also turns it off and leaves page unchanged.
     */
    protected void updatePagingState(boolean isFirstPage, int currentTotalPage, int currentPage) {
        loadFailed = false;
        if (currentTotalPage >= 0) {
            page = currentTotalPage;
        }
        if (currentPage > 0 && currentTotalPage >= 0) {
            refreshView.setEnableLoadMore(true);
        } else {
            refreshView.setEnableLoadMore(false);
        }
    }

    protected void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showContent(getEmptyImageRes(), getString(getEmptyTextRes()));
    }

    protected void showNetworkErrorView() {
        recyclerView.setVisibility(View.GONE);
        // Uses a fixed image and text, so setEmptyImageRes and setEmptyTextRes do not affect the
        // error view.
        emptyLayout.showContent(R.drawable.personal_empty, getString(R.string.Network_error));
    }

    private static void onEmptyClick(View view) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        loadData(false, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(true, page);
    }

    public int getEmptyImageRes() {
        return emptyImageRes;
    }

    public int getEmptyTextRes() {
        return emptyTextRes;
    }

    protected abstract void setupRecyclerView(RecyclerView mRecyclerView);

    protected abstract void loadData(boolean loadMore, int currentPage);

    /**
     * 设置标题文字
     *
     * @param title res
     */
    protected void setTitleRes(int title) {
        titleView.setText(title);
    }

    protected void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    public void setEmptyTextRes(int emptyTextRes) {
        this.emptyTextRes = emptyTextRes;
    }

    /**
     * Only records the failure; the next finishRefresh after a refresh reads it, and the loadMore
     * argument has no effect.
     */
    protected void markLoadFailed(boolean loadMore) {
        loadFailed = true;
    }
}
