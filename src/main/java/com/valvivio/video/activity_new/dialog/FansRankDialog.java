/*
 * Shows a paged ranking of fans in a dialog anchored to the bottom-end corner, with a month tab
 * and a total tab. The constructor only builds the views, so showRankDialog must be called to load
 * the first page. Tab clicks and pull-to-refresh reload from offset zero, and load-more continues
 * from the offset the server last returned. onSuccess replaces or extends the shared entities
 * list, renumbers it and hands it to the adapter. onFinish then ends the refresh animation and
 * picks between the list and the empty layout, using the loadFailed flag that onLotusError set
 * during the same request.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.adapter_new.FansRankAdapter;
import com.renrovia.network.bean.FansRankEntity;
import com.renrovia.network.bean.FansRankEntityArray;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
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
public class FansRankDialog extends Dialog implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Owned by the dialog and handed to the adapter both at construction and after each successful
     * load.
     */
    private List<FansRankEntity> entities = new ArrayList<>();
    private FansRankAdapter adapter;
    /**
     * Server-supplied offset for the next page, read from each response and reset to 0 on every
     * non-load-more request.
     */
    private int nextStart;
    /**
     * false selects the month tab (rank type 2), true selects the total tab (rank type 1).
     */
    private boolean rankByTotal;
    AppCompatTextView monthRankText;
    AppCompatTextView totalRankText;
    RecyclerView rankList;
    SmartRefreshLayout refreshLayout;
    EmptyLayout emptyLayout;
    ImageView backButton;
    private Context context;
    /**
     * Set by onLotusError and read and cleared in onFinish, so it only describes the request that
     * just ended.
     */
    protected boolean loadFailed;

    public FansRankDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_landscape_fans_rank);
        this.context = context;
        initView();
    }

    /**
     * Maps the selected tab to its rank type and always requests the first page.
     */
    private void loadRank() {
        if (!rankByTotal) {
            loadFansRank(false, 2);
        } else {
            loadFansRank(false, 1);
        }
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The width is taken from the display's height in pixels, not its width.
            attributes.width = context.getResources().getDisplayMetrics().heightPixels;
            window.setGravity(Gravity.BOTTOM | Gravity.END);
            window.setAttributes(attributes);
        }
        adapter = new FansRankAdapter(context, entities);
        adapter.setOnUserClickListener((username) -> UserHelper.startUserCenter(this.context, username));
        backButton = (ImageView) findViewById(R.id.iv_common_back);
        monthRankText = (AppCompatTextView) findViewById(R.id.tv_month_rank);
        totalRankText = (AppCompatTextView) findViewById(R.id.tv_total_rank);
        rankList = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        rankList.setLayoutManager(new LinearLayoutManager(context));
        rankList.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableRefresh(true);
        // Lets a first page too short to fill the list still trigger a load-more.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        // The flag must be set before loadRank, because loadRank reads it to choose the rank type.
        monthRankText.setOnClickListener(v -> {
            rankByTotal = false;
            highlightTab(monthRankText, totalRankText);
            loadRank();
        });
        totalRankText.setOnClickListener(v -> {
            rankByTotal = true;
            highlightTab(totalRankText, monthRankText);
            loadRank();
        });
        backButton.setOnClickListener((v) -> dismiss());
    }

    /**
     * For example, the month tab's first page sends start=0, rank=2, count=20, and a later
     * load-more sends the start the previous response returned.
     */
    private void loadFansRank(boolean loadMore, int type) {
        if (!loadMore) {
            nextStart = 0;
        }
        Map<String, String> params = new HashMap<>();
        params.put("start", nextStart + "");
        params.put("rank", type + "");
        params.put("count", "20");
        ApiHelper.getFansRank(this, params, new StatusCodeCallback<FansRankEntityArray>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Ends whichever animation this request started, refresh or load-more.
                if (loadMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
                // Any rows already loaded keep the list visible, even when a load-more fails.
                if (entities.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    rankList.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else {
                    if (loadFailed) {
                        showEmptyViewAfterError();
                    } else {
                        showEmptyView();
                    }
                }
                // Cleared here so the next request starts with no error recorded.
                loadFailed = false;
            }

            @Override
            public void onLotusError(int errCode, String errMsg) {
                super.onLotusError(errCode, errMsg);
                loadFailed = true;
                ToastUtils.showToast(FansRankDialog.this.context, errMsg);
            }

            @Override
            public void onSuccess(Response<FansRankEntityArray> response) {
                FansRankEntityArray rank = response.body();
                // A response that arrives after the dialog is hidden is dropped, and nextStart is
                // not advanced.
                if (rank != null && FansRankDialog.this.isShowing()) {
                    if (!loadMore) {
                        // Rows are cleared only once a refresh body has arrived, so a failed
                        // refresh keeps the old rows.
                        entities.clear();
                    }
                    if (rank.getList() != null) {
                        entities.addAll(rank.getList());
                        // Ranks are renumbered before the adapter sees the list.
                        updateRanks();
                        adapter.setFansRanks(entities);
                    }
                    // Advanced even when the page list is null.
                    nextStart = rank.getNext();
                }
            }
        });
    }

    /**
     * Numbers the whole list from 1 by position. After a first page of 20 and a load-more of 20,
     * the rows read 1 to 40.
     */
    private void updateRanks() {
        if (entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                FansRankEntity rank = entities.get(i);
                rank.setRank(i + 1);
            }
        }
    }

    private void showEmptyView() {
        rankList.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_fans_rank, context.getString(R.string.fans_rank_empty));
    }

    private void showEmptyViewAfterError() {
        rankList.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_fans_rank, context.getString(R.string.fans_rank_empty));
    }

    /**
     * Bolds the selected tab and colours it violet, and resets the other tab to normal weight and
     * grey.
     */
    private void highlightTab(TextView selected, TextView unChecked) {
        selected.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        unChecked.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        selected.setTextColor(ContextCompat.getColor(context, R.color.fans_violet));
        unChecked.setTextColor(ContextCompat.getColor(context, R.color.color_9));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadRank();
    }

    /**
     * Starts loading the selected tab's first page, then shows the dialog. onSuccess ignores a
     * response if the dialog is not showing.
     */
    public void showRankDialog() {
        loadRank();
        super.show();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (!rankByTotal) {
            loadFansRank(true, 2);
        } else {
            loadFansRank(true, 1);
        }
    }
}
