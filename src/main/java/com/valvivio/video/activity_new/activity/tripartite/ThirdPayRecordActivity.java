/*
 * Shows a paged list of payout records and opens a detail screen when a row is tapped. loadData
 * and pull-to-refresh request page 0 and replace the list. Reaching the end of the
 * SwipeRecyclerView appends the page at nextPage, which each successful response resets from
 * getNext(). The records list is shared by the adapter and the click listener, and only onSuccess
 * changes it before notifying the adapter. A tap posts the record id to the detail endpoint and
 * hands the returned entity to CashOutDetailActivity under "record_detail".
 */
package com.valvivio.video.activity_new.activity.tripartite;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.PayRecordDetailEntity;
import com.renrovia.network.bean.ThirdPayRecordListEntity;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.EmptyView;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class ThirdPayRecordActivity extends BaseInjectActivity {

    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.swipe_recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    /**
     * Built over the same records instance, so in-place list changes show after
     * notifyDataSetChanged.
     */
    private ThirdPayCommonRcvAdapter adapter;
    /**
     * Page index sent as "page". It is 0 for a refresh and is otherwise whatever the last
     * successful response returned from getNext().
     */
    private int nextPage = 0;
    private List<PayRecordDetailEntity> records;

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        // Without this registration, onEventBusMessage receives nothing.
        registerEventBus();
        mEmptyView.setEmptyIcon(R.drawable.icon_no_cash_record);
        mTvTitle.setText(R.string.cash_out_record);
        mEmptyView.setTitle(getString(R.string.have_no_cash_out));
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRecords(true);
            }
        });
        // The refresh layout only handles pull-down. Paging comes from the recycler view's own
        // load-more listener.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRecords(false);
            }
        });
        // Created before the adapter takes it below. The click listener reads it only when a tap
        // happens.
        records = new ArrayList<>();
        mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes records directly, which holds because the adapter
                // shows exactly this list.
                if (records.get(position) != null) {
                    loadRecordDetail(records.get(position).getId());
                }
            }
        });
        adapter = new ThirdPayCommonRcvAdapter(mActivity, records);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadRecords(true);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load counts as a refresh, so it resets paging and decides the empty view in
        // onFinish.
        loadRecords(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_pay_record_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage msg) {
        if (!isFinishing() && msg != null) {
            switch (msg.getWhat()) {
            }
        }
    }

    @Override
    @OnClick({R.id.iv_common_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one of the empty view and the list is visible after this call.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void loadRecords(boolean loadMore) {
        // A load-more keeps nextPage from the previous response, and a refresh starts again at
        // page 0.
        if (!loadMore) {
            nextPage = 0;
        }
        // Each request asks for 20 records with type 0. tag(this) groups it under the activity for
        // OkGo's tag-based cancelling.
        OkGoConfig.post(ApiUrls.THIRD_PAY_RECORD_LIST)
                .tag(this)
                .params("page", "" + nextPage)
                .params("type", 0)
                .params("size", "20")
                .executeLotus(new StatusCodeCallback<ThirdPayRecordListEntity>() {
                    // Set only when a response body was processed. onFinish reads it to end a
                    // load-more that never reached a success, for example after a network error.
                    private boolean pageHandled;

                    @Override
                    public void onStart(Request<ThirdPayRecordListEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<ThirdPayRecordListEntity> response) {
                        ThirdPayRecordListEntity cashInfo = response.body();
                        LogUtils.debug("ThirdPayRecordActivity", cashInfo + "==CashInfo");
                        // The isFinishing check keeps a late response from touching views of an
                        // activity that is closing.
                        if (cashInfo != null && !isFinishing()) {
                            // Clearing only on refresh makes page 0 replace the list while later
                            // pages append.
                            if (!loadMore) {
                                records.clear();
                            }
                            if (cashInfo.getList() != null) {
                                records.addAll(cashInfo.getList());
                            }
                            pageHandled = true;
                            adapter.notifyDataSetChanged();
                            nextPage = cashInfo.getNext();
                            // The arguments are the data-empty and has-more flags. A non-empty
                            // page reports (false, true) so scrolling can request more; a missing
                            // or empty list reports (true, false), which stops further auto
                            // loading.
                            if (cashInfo.getList() != null && cashInfo.getList().size() > 0) {
                                mRecyclerView.loadMoreFinish(false, true);
                            } else {
                                mRecyclerView.loadMoreFinish(true, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ThirdPayRecordListEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            ToastUtils.show(ThirdPayRecordActivity.this, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        if (!isFinishing()) {
                            ToastUtils.show(ThirdPayRecordActivity.this, message);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            if (!loadMore) {
                                mRefreshLayout.finishRefresh();
                                if (records.size() <= 0) {
                                    showEmptyState(true);
                                } else {
                                    showEmptyState(false);
                                }
                            } else if (!pageHandled) {
                                // Ends the footer's loading state and reports more data, so a
                                // failed page can be requested again.
                                mRecyclerView.loadMoreFinish(false, true);
                            }
                        }
                    }
                });
    }

    /**
     * putExtra with the entity requires PayRecordDetailEntity to be Parcelable or Serializable.
     * The detail screen is opened only when the body is non-null and the activity is not
     * finishing.
     */
    private void loadRecordDetail(int id) {
        OkGoConfig.post(ApiUrls.THIRD_PAY_RECORD_DETAIL)
                .tag(this).
                params("id", "" + id)
                .executeLotus(new StatusCodeCallback<PayRecordDetailEntity>() {
                    @Override
                    public void onStart(Request<PayRecordDetailEntity, ? extends Request> request) {
                        super.onStart(request);
                        showLoadingDialog(R.string.loading_data, false, true);
                    }

                    @Override
                    public void onSuccess(Response<PayRecordDetailEntity> response) {
                        PayRecordDetailEntity detailEntity = response.body();
                        if (detailEntity != null && !isFinishing()) {
                            startActivity(new Intent(ThirdPayRecordActivity.this, CashOutDetailActivity.class).putExtra("record_detail", detailEntity));
                        }
                    }

                    @Override
                    public void onError(Response<PayRecordDetailEntity> response) {
                        super.onError(response);
                        if (!isFinishing()) {
                            ToastUtils.show(ThirdPayRecordActivity.this, R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onLotusError(int code, String message) {
                        super.onLotusError(code, message);
                        if (!isFinishing()) {
                            ToastUtils.show(ThirdPayRecordActivity.this, message);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }
}
