/*
 * Base list screen that wires a pull-to-refresh layout, a RecyclerView and an empty-state layout
 * from a shared layout. loadData and onRefresh reset the page to 0 and call loadPage(false, 0);
 * onLoadMore calls loadPage(true, page) with the stored page. Subclasses call updatePaging on
 * success and finishRefresh when a load ends. finishRefresh then shows the list, an error view or
 * an empty view based on the item count and the networkError flag.
 */
package com.valvivio.video.activity_new.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
/**
 * 基类主要对工具类刷新的操作
 */
public abstract class BaseRefreshListActivity extends BaseInjectActivity implements OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener {
    private int emptyImageRes = R.drawable.personal_empty;
    private int emptyTitleRes = R.string.empty_no_data_title;
    /**
     * Page passed to the next load-more. Only updatePaging moves it forward; refresh resets it to
     * 0.
     */
    protected int page;
    /**
     * Set by setNetworkError and read once by finishRefresh, which then clears it; updatePaging
     * also clears it.
     */
    protected boolean networkError;
    protected View refreshContainer;
    protected AppCompatImageView backIcon;
    protected View titleLayout;
    protected TextView titleView;
    protected ImageView funIcon;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EmptyLayout emptyLayout;
    protected Space statusSpace;

    /**
     * Returns 0 when there is no RecyclerView or adapter yet, so a load that ends before setup
     * counts as empty.
     */
    protected int getListItemCount() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            return recyclerView.getAdapter().getItemCount();
        }
        return 0;
    }

    protected abstract void setupRecyclerView(RecyclerView recyclerView);

    public int getEmptyImageRes() {
        return emptyImageRes;
    }

    public int getEmptyTitleRes() {
        return emptyTitleRes;
    }

    protected void initStatusBar() {
        setFullLightStatusBar();
        setStatusHeight(statusSpace);
        setStatusBarColor(R.color.white);
    }

    /**
     * Only the RecyclerView is hidden; the refresh layout stays visible around the empty view.
     */
    protected void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(getEmptyImageRes(), getString(getEmptyTitleRes()));
    }
    protected void showNetworkError() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.personal_empty, getString(R.string.Network_error));
    }

    protected abstract void loadPage(boolean isLoadMore, int page);

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadPage(true, this.page);
    }

    protected void setTitle2(String title) {
        titleView.setText(title);
    }

    protected void setTitleRes(int labelId) {
        titleView.setText(labelId);
    }

    /**
     * false ends the pull-to-refresh and then chooses what to show; true only ends the load-more
     * animation and leaves visibility as it is. For a refresh that returns 5 items the list shows;
     * with 0 items and networkError set, the error view shows. Skipped while finishing, so no
     * views are touched on a closing activity.
     */
    protected void finishRefresh(boolean success) {
        if (this.isFinishing()) {
            return;
        }
        if (!success) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (!success) {
            if (this.getListItemCount() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.hide();
            } else {
                if (networkError) {
                    showNetworkError();
                } else {
                    showEmptyView();
                }
            }
        }
        // Cleared on every path, so an error flag set for one load never carries into the next.
        networkError = false;
    }

    /**
     * Marks the current load as a network failure; the next finishRefresh reads the flag once and
     * clears it.
     */
    protected void setNetworkError(boolean networkError) {
        this.networkError = true;
    }

    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    public void setEmptyTitleRes(int emptyTitleRes) {
        this.emptyTitleRes = emptyTitleRes;
    }

    @Override
    protected void initViews() {
        // Every id below must exist in the layout; the default layout from getLayoutId supplies
        // them, so a subclass that overrides it needs the same ids.
        statusSpace = findViewById(R.id.v_status_space);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        titleView = findViewById(R.id.tv_common_title);
        backIcon = findViewById(R.id.iv_common_back);
        funIcon = findViewById(R.id.iv_title_fun);
        titleLayout = findViewById(R.id.fl_common_title);
        refreshContainer = findViewById(R.id.android_refresh_layout);

        initStatusBar();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts enabled here; updatePaging later turns it off when a response has no
        // items or a negative page.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        backIcon.setOnClickListener(this);
        // Called after the refresh layout is configured, so subclasses get the final RecyclerView
        // with its listeners already in place.
        setupRecyclerView(recyclerView);//设置recyclerview
        //空布局消费点击事件，不向下传递
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_common_rectcler_layout;
    }

    @Override
    protected void loadData() {
        page = 0;
        loadPage(false, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_common_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        this.page = 0;
        loadPage(false, 0);
    }

    /**
     * A negative page leaves the stored page as it is and disables load-more. For example, page 2
     * with totalCount 40 stores 2 and enables it, while page -1 or totalCount 0 disables it.
     * hasNext is not read.
     */
    protected void updatePaging(boolean hasNext, int page, int totalCount) {
        networkError = false;
        if (page >= 0) {
            this.page = page;
        }
        refreshLayout.setEnableLoadMore((totalCount > 0 && page >= 0));
    }


}
