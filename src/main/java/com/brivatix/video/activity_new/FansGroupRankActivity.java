/*
 * Shows a paged fan ranking with two tabs, a monthly list and an all-time list, loaded through
 * FansApi.getFansRank. The tab clicks and the refresh view's gestures all lead into loadRankList.
 * isTotalRank picks the list type, and the loadMore flag chooses between restarting at offset 0
 * and continuing from nextOffset. Results build up in rankList, which the adapter is created with
 * and is handed again after each page, and each entry is renumbered by its position. onComplete
 * ends the refresh or load-more animation and switches between the list and an empty state.
 */
package com.brivatix.video.activity_new;


import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.ui.view.RefreshView;
import com.brivatix.video.activity_new.base.BaseInjectActivity;
import com.brivatix.video.adapter_new.FansRankAdapter;
import com.brivatix.video.view_new.EmptyLayout;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.FansRankEntity;
import com.renrovia.network.bean.FansRankEntityArray;
import com.renrovia.network.repository.enums.FansGroupRankType;
import com.prirara.renrovia.R;

import java.util.ArrayList;
import java.util.List;

import api.FansApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class FansGroupRankActivity extends BaseInjectActivity implements OnRefreshLoadMoreListener, View.OnClickListener {
    RecyclerView recyclerView;

    RefreshView refreshView;
    EmptyLayout emptyLayout;

    AppCompatTextView monthRankTab;
    AppCompatTextView totalRankTab;

    /**
     * Shared with FansRankAdapter. It is cleared only on a successful response to a fresh load, so
     * it holds every page fetched since the last refresh.
     */
    private List<FansRankEntity> rankList = new ArrayList<>();
    private FansRankAdapter adapter;
    /**
     * Offset of the next page; reset to 0 on a fresh load and replaced by the server's getNext
     * value after each successful response.
     */
    private int nextOffset;
    /**
     * Set by onFail or onError, then read and cleared in onComplete, so it describes only the
     * request that has just finished.
     */
    protected boolean loadFailed;
    /**
     * False by default, so the first load and any refresh use the monthly list until the total tab
     * is tapped.
     */
    private boolean isTotalRank;
    private boolean isFromLiving;

    /**
     * Renumbers the whole list from 1 on each call, not just the new page. After two pages of 20
     * rows the entries read 1 to 40 in list order, which keeps the ranks contiguous across pages.
     */
    private void assignRankNumbers() {
        if (rankList.size() > 0) {
            for (int i = 0; i < rankList.size(); i++) {
                FansRankEntity rankEntity = rankList.get(i);
                rankEntity.setRank(i + 1);
            }
        }
    }


    private void loadRankList(boolean loadMore, int index) {
        // A fresh load restarts at offset 0, while load-more keeps the offset stored by the
        // previous response.
        if (!loadMore) nextOffset = 0;
        // Index 1 maps to ALL and 2 to MONTH, and any other value falls back to ALL; every request
        // asks for 20 rows.
        FansApi.getFansRank(1 == index ? FansGroupRankType.ALL : 2 == index ? FansGroupRankType.MONTH : FansGroupRankType.ALL, nextOffset, 20)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FansRankEntityArray, Object>() {
                    @Override
                    public void onSuccess(FansRankEntityArray fansRankEntities) {
                        // A null body, or a response that arrives while the activity is finishing,
                        // is ignored. Because the clear happens only here, a failed refresh leaves
                        // the previous rows on screen.
                        if (null != fansRankEntities && !isFinishing()) {
                            if (!loadMore) rankList.clear();
                            if (null != fansRankEntities.getList()) {
                                rankList.addAll(fansRankEntities.getList());
                                assignRankNumbers();
                                adapter.setEntities(rankList);
                            }
                            // Stored even when getList is null, so the next load-more continues
                            // from the offset the server returned.
                            nextOffset = fansRankEntities.getNext();
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        loadFailed = true;
                        // The server's message is shown only when a FailResponse is present; a
                        // null one just marks the failure.
                        if (failResponse != null) {
                            ToastUtil2.show(EVBaseNetworkClient.getApplicationContextStatic(), failResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadFailed = true;
                        ToastUtil2.show(EVBaseNetworkClient.getApplicationContextStatic(), "请求异常，请稍后重试。");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops whichever animation this request started, using the loadMore value
                        // captured by the observer.
                        if (loadMore) {
                            refreshView.finishLoadMore();
                        } else {
                            refreshView.finishRefresh();
                        }
                        // With rows present, the list is shown and the empty layout hidden. With
                        // none, the recycler view is hidden and the empty artwork and text are
                        // shown.
                        if (rankList.size() > 0) {
                            refreshView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.hide();
                        } else {
                            if (loadFailed) {
                                showNoRankDataAfterError();
                            } else {
                                showNoRankData();
                            }
                        }
                        // Cleared here so that a later successful request is not reported with
                        // this failure.
                        loadFailed = false;
                    }
                });
    }

    private void showNoRankData() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showContent(R.drawable.icon_empty_fans_rank,
                getString(R.string.fans_rank_empty));
    }

    private void showNoRankDataAfterError() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.showContent(R.drawable.icon_empty_fans_rank,
                getString(R.string.fans_rank_empty));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans_rank;
    }

    @Override
    protected void initViews() {
        monthRankTab = findViewById(R.id.tv_month_rank);
        monthRankTab.setOnClickListener(this);
        totalRankTab = findViewById(R.id.tv_total_rank);
        totalRankTab.setOnClickListener(this);

        refreshView = findViewById(R.id.refresh_view);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);

        findViewById(R.id.iv_common_back).setOnClickListener(this);

        // The adapter receives the same list instance that loadRankList fills and renumbers.
        adapter = new FansRankAdapter(activity, rankList);
        adapter.setOnNameClickListener(name -> {
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        refreshView.setOnRefreshLoadMoreListener(this);
        // Both the refresh gesture and the load-more gesture report to this activity through
        // OnRefreshLoadMoreListener.
        refreshView.setEnableLoadMore(true);

        final Intent sessionData = getIntent();
        // is_from_living changes only tab colors: the selected tab becomes fans_violet when it is
        // true and color_3 otherwise.
        isFromLiving = sessionData.getBooleanExtra("is_from_living", false);

        // The starting style marks the month tab as selected, which matches isTotalRank starting
        // as false.
        monthRankTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        totalRankTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        if (isFromLiving) {
            monthRankTab.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
            totalRankTab.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        } else {
            monthRankTab.setTextColor(ContextCompat.getColor(this, R.color.color_3));
            totalRankTab.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        }
    }

    @Override
    protected void initData2() {
        // Always a fresh load (loadMore false) of whichever list the current tab selects; refresh
        // and the tab taps reuse this path.
        if (!isTotalRank) {
            loadRankList(false, 2);
        } else {
            loadRankList(false, 1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData2();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Appends the next page of the currently selected list, starting from nextOffset.
        if (!isTotalRank) {
            loadRankList(true, 2);
        } else {
            loadRankList(true, 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_month_rank:
                // Selecting the month tab clears isTotalRank and swaps the bold style and colors
                // between the tabs. It then reloads from offset 0, so the other list's rows are
                // replaced rather than appended to.
                isTotalRank = false;
                monthRankTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                totalRankTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (isFromLiving) {
                    monthRankTab.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
                    totalRankTab.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                } else {
                    monthRankTab.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    totalRankTab.setTextColor(ContextCompat.getColor(this, R.color.color_9));
                }

                initData2();
                break;
            case R.id.tv_total_rank:
                // This mirrors the month case: the total tab becomes bold and highlighted, and the
                // all-time list is loaded fresh from offset 0.
                isTotalRank = true;
                totalRankTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                monthRankTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (isFromLiving) {
                    totalRankTab.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
                    monthRankTab.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                } else {
                    totalRankTab.setTextColor(ContextCompat.getColor(this, R.color.color_3));
                    monthRankTab.setTextColor(ContextCompat.getColor(this, R.color.color_9));
                }

                initData2();
                break;
        }
    }
}
