/*
 * Pages server records into one shared list. initViews wires pull-to-refresh to loadRecords(false)
 * and the SwipeRecyclerView's auto load-more to loadRecords(true), and loadData makes the first
 * call. Every request reads nextPage and each successful response rewrites it. The adapter draws
 * straight from records, so responses change that list in place and then notify. Callbacks that
 * arrive once the activity is finishing are dropped.
 */
package com.valvivio.video.activity_new.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.PayCommonRecordEntityArray;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter.recycler.PayCommonRcvAdapter;
import com.valvivio.video.bean.pay.PayRecordListEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.EmptyView;

import app.net.ApiCallback;
import app.net.ApiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's recharge records ("cash_in_record") or cash-out records ("cash_out_record"), as the
 * "extra_activity_type" extra says, 20 a page: pull-to-refresh reloads from the start and scrolling to
 * the end appends the next page. The server's total heads the list.
 */
public class PayRecordActivity extends BaseInjectActivity {

    @BindView(R.id.swipe_recycler_view)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @BindView(R.id.total_amount_money_tv)
    TextView mTotalMoneyTv;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_common_title)
    TextView mTvTitle;
    @BindView(R.id.amount_total_ll)
    View mTotalView;

    /**
     * Read once in initViews. Any value other than "cash_out_record", null included, picks the
     * recharge title and endpoint. The value is also passed to the adapter.
     */
    private String recordType;
    private PayCommonRcvAdapter adapter;
    /**
     * The adapter holds this exact instance, so it is only cleared and appended to, never
     * reassigned.
     */
    private final List<PayRecordListEntity> records = new ArrayList<>();
    /**
     * Server cursor for the next request: 0 asks for the first page, and a refresh resets it there
     * before sending.
     */
    private int nextPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void initViews() {
        recordType = getIntent().getStringExtra("extra_activity_type");
        mTvTitle.setText("cash_out_record".equals(recordType) ? R.string.cash_out_record : R.string.e_coin_cash_in);
        adapter = new PayCommonRcvAdapter(mActivity, records, recordType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setLoadMoreListener(() -> loadRecords(true));
        mRecyclerView.setAdapter(adapter);
        // Paging is left to the SwipeRecyclerView's auto load-more, so the refresh layout handles
        // only the pull-down.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadRecords(false));
    }

    @Override
    protected void loadData() {
        loadRecords(false);
    }

    /**
     * Fetches one page: false starts again from the first page and replaces the rows, true appends
     * the page at the server's last cursor.
     */
    private void loadRecords(final boolean loadMore) {
        if (!loadMore) {
            nextPage = 0;
        }
        ApiCallback<PayCommonRecordEntityArray> callback = new ApiCallback<PayCommonRecordEntityArray>() {
            @Override
            public void onSuccess(PayCommonRecordEntityArray result) {
                // The request can finish after the user has left, so no view is touched once the
                // activity is finishing.
                if (isFinishing()) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                // A refresh clears the rows only when its response arrives, so the old rows stay
                // visible during the request and after a failed one.
                if (!loadMore) {
                    records.clear();
                }
                // Paging continues while a page has any rows. A page of 7 rows still sets hasMore,
                // so reaching the end asks again. Only an empty or missing list ends it, through
                // loadMoreFinish(true, false).
                boolean hasMore = false;
                if (result != null) {
                    if (result.getRecordlist() != null) {
                        records.addAll(result.getRecordlist());
                        hasMore = result.getRecordlist().size() > 0;
                    }
                    // The cursor and the total are taken from the response even when its list is
                    // null.
                    nextPage = result.getNext();
                    mTotalAmountTv.setText(String.valueOf(result.getTotal()));
                }
                adapter.notifyDataSetChanged();
                mRecyclerView.loadMoreFinish(!hasMore, hasMore);
                showEmptyState(records.isEmpty());
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                if (isFinishing()) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                // A failed page leaves the loader marked as having more, so scrolling to the end
                // retries with the same cursor.
                if (loadMore) {
                    mRecyclerView.loadMoreFinish(false, true);
                }
                ToastUtils.show(mActivity, message);
                showEmptyState(records.isEmpty());
            }
        };
        // Both endpoints take the same cursor and a page size of 20, and share the same callback.
        if ("cash_out_record".equals(recordType)) {
            ApiHelper.getInstance(this).getWithdrawRecord(nextPage, 20, callback);
        } else {
            ApiHelper.getInstance(this).getRechargeRecord(nextPage, 20, callback);
        }
    }

    /**
     * The total row is hidden along with the list, so an empty result shows only the empty view.
     */
    private void showEmptyState(boolean isEmpty) {
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mTotalView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    @OnClick({R.id.iv_common_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_common_back) {
            finish();
        }
    }
}
