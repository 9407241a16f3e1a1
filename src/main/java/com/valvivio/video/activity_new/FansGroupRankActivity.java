/*
 * Shows a paged fan ranking list with two tabs, a monthly one and a total one, and loads more rows
 * as the user scrolls. initViews sets up the adapter, the refresh layout and the tab styling.
 * loadData, onRefresh and the tab clicks all restart from the first page through requestRank,
 * while onLoadMore appends the next page. The request callbacks share rankList, nextStart and
 * loadError: onSuccess fills the list and stores the next offset, onLotusError flags a failure,
 * and onFinish stops the refresh or load-more spinner and chooses between the list and the empty
 * view. totalRankSelected decides which rank code each request sends.
 */
package com.valvivio.video.activity_new;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.FansRankAdapter;
import com.renrovia.network.bean.FansRankEntity;
import com.renrovia.network.bean.FansRankEntityArray;
import com.valvivio.video.utils.ClickUtils;
import com.valvivio.video.utils.NavigationUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view_new.EmptyLayout;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
public class FansGroupRankActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_month_rank)
    AppCompatTextView tvMonthRank;
    @BindView(R.id.tv_total_rank)
    AppCompatTextView tvTotalRank;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * The same instance is passed to the adapter at construction and on each setFansRanks call.
     * Requests clear and refill it in place instead of replacing it.
     */
    private List<FansRankEntity> rankList = new ArrayList<>();
    /**
     * False selects the monthly tab (rank code 2) and true selects the total tab (rank code 1).
     * Every request reads it.
     */
    private boolean totalRankSelected;
    private FansRankAdapter adapter;
    /**
     * Read once from the launching intent. It only affects the tab text colors.
     */
    private boolean fromLiving;
    /**
     * Offset sent as "start". It is reset to 0 for a fresh load and set from the response's next
     * value after each successful page.
     */
    private int nextStart;
    /**
     * Set by onLotusError, then read and cleared in onFinish, so it only affects the empty-view
     * choice for the request that failed.
     */
    protected boolean loadError;

    /**
     * Numbers the entries 1..n in list order and overwrites any earlier rank. For example, after a
     * load-more appends 20 rows to 20 existing ones, the whole list is renumbered 1 to 40. An
     * empty list is left untouched.
     */
    private void assignRanks() {
        if (rankList.size() > 0) {
            int rank = 0;
            for (FansRankEntity s : rankList) {
                s.setRank(++rank);
            }
        }
    }


    /**
     * Hides the list and fills the empty layout with the fans-rank icon and text. Used when a
     * request finished without error but the list is empty.
     */
    private void showNoDataEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.b(R.drawable.icon_empty_fans_rank, getString(R.string.fans_rank_empty));
    }

    /**
     * Used when a failed request leaves the list empty. It shows the same icon and text as the
     * no-data case.
     */
    private void showErrorEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.b(R.drawable.icon_empty_fans_rank, getString(R.string.fans_rank_empty));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_rank;
    }

    @Override
    protected void initViews() {

        // The adapter is built on rankList itself, so later clear and addAll calls on that list
        // are what reach the adapter through setFansRanks.
        adapter = new FansRankAdapter(mActivity, rankList);
        adapter.setOnUserClickListener(new FansRankAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(String user) {
                // Drops a tap that follows the previous one too quickly, so a double tap does not
                // open the user page twice.
                if (!ClickUtils.isFastClick()) {
                    NavigationUtils.startUserCenter(mActivity, user);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableRefresh(true);
        // Lets load-more trigger even when the first page does not fill the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);//刷新监听。
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);//加载监听。

        // The extra defaults to false when the activity is started without it.
        fromLiving = getIntent().getBooleanExtra("is_from_living", false);

        // The initial style marks the monthly tab as selected, which matches totalRankSelected
        // starting as false.
        tvMonthRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTotalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (fromLiving) {
            tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
            tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        } else {
            tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
            tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        }

    }

    @Override
    protected void loadData() {
        // The monthly tab requests rank code 2 and the total tab requests rank code 1. Passing
        // false starts from offset 0 and replaces the list.
        if (!totalRankSelected) {
            requestRank(false, 2);
        } else {
            requestRank(false, 1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData();
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.tv_month_rank, R.id.tv_total_rank})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_month_rank:
                // Switching tabs restyles both labels and reloads from the first page, which
                // discards the rows of the other tab.
                totalRankSelected = false;

                tvMonthRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTotalRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (fromLiving) {
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                } else {
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
                }
                loadData();
                break;
            case R.id.tv_total_rank:
                totalRankSelected = true;

                tvTotalRank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMonthRank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (fromLiving) {
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                } else {
                    tvTotalRank.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    tvMonthRank.setTextColor(ContextCompat.getColor(this, R.color.color_9));
                }
                loadData();
                break;
        }
    }

    /**
     * isRefresh true appends the next page (called from onLoadMore); false resets nextStart and
     * later clears rankList. Pages hold 20 rows: a first call sends start=0 and count=20, and if
     * the reply's next is 20, the following load-more sends start=20.
     */
    private void requestRank(final boolean isRefresh, int rank) {
        if (!isRefresh) {
            nextStart = 0;
        }
        Map<String, String> params = new HashMap<>();
        params.put("start", nextStart + "");
        params.put("rank", rank + "");
        params.put("count", "20");
        ApiHelper.getFansRank(this, params, new StatusCodeCallback<FansRankEntityArray>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the spinner that started the request: append requests close load-more,
                // and fresh loads close pull-to-refresh.
                if (isRefresh) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
                // Visibility depends on the whole accumulated list, so a failed or empty extra
                // page keeps the rows already loaded on screen.
                if (rankList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.a();
                } else {
                    if (loadError) {
                        showErrorEmpty();
                    } else {
                        showNoDataEmpty();
                    }
                }
                // Cleared here so the next request starts without a stale error flag.
                loadError = false;

            }

            @Override
            public void onLotusError(int errorCode, String errorMsg) {
                super.onLotusError(errorCode, errorMsg);
                loadError = true;
                ToastUtils.show(mActivity, errorMsg);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<FansRankEntityArray> response) {
                FansRankEntityArray rankEntityArray = response.body();
                // A null body or a finishing activity skips the update entirely, leaving rankList
                // and nextStart unchanged.
                if (rankEntityArray != null && !isFinishing()) {
                    // The list is cleared only after the reply arrives, so the old rows stay
                    // visible while a fresh load is in flight.
                    if (!isRefresh) {
                        rankList.clear();
                    }

                    if (rankEntityArray.getList() != null) {
                        rankList.addAll(rankEntityArray.getList());
                        // Renumbers after each append so ranks stay continuous across pages.
                        assignRanks();
                        adapter.setFansRanks(rankList);
                    }
                    // Stored even when the reply's list is null.
                    nextStart = rankEntityArray.getNext();
                }
            }
        });
    }

    //上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Uses the same tab-to-rank mapping as loadData, but passing true keeps nextStart and
        // appends.
        if (!totalRankSelected) {
            requestRank(true, 2);
        } else {
            requestRank(true, 1);
        }
    }
}
