/*
 * Shows a paged list of package records in a bottom-end dialog with two tabs, type 1 and type 2.
 * Each tab click, pull-to-refresh and showWithRefresh request page 0 and replace the list.
 * Reaching the bottom while scrolling, or the pull view's load-more callback, requests the next
 * page and appends it. The records list is shared by reference with PackageRecordAdapter and
 * changed in place, while nextPage and type carry state between requests. After each response,
 * onLoadFinished or onLoadFailed stops the spinner and switches between the list and the empty
 * view.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.PackageRecordAdapter;
import com.talteren.network.bean.PackageRecordEntity;
import com.valvivio.video.bean.PackageRecordEntityArray;
import com.valvivio.video.view.EmptyView;
import com.valvivio.video.view.recycler.PullCallback;
import com.valvivio.video.view.recycler.PullToLoadView;

import java.util.ArrayList;
import java.util.List;

public class PackageRecordDialog extends Dialog {
    private Context context;
    private ImageView backButton;
    private TextView getTab, useTab;
    /**
     * Record type sent with every request and passed to the adapter: 1 for the first tab, 2 for
     * the second.
     */
    private int type = 1;
    protected PullToLoadView pullView;
    private PackageRecordAdapter adapter;
    /**
     * Page to ask for on load-more, taken from the last successful response. A value of 0 or less
     * falls back to the first page while the list is empty, and otherwise means no more pages.
     */
    protected int nextPage;
    /**
     * Same list instance the adapter renders, so it is cleared and filled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<PackageRecordEntity> records;
    protected EmptyView emptyView;

    public PackageRecordDialog(Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_package_record);
        this.context = context;
        initViews();
    }

    private void refreshRecords(boolean isLoadmore) {
        requestRecords(isLoadmore);
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width is set to the display's height in pixels, not its width.
            lp.width = context.getResources().getDisplayMetrics().heightPixels;
            // Anchored to the bottom end corner.
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            window.setAttributes(lp);
        }

        // Must exist before the adapter is built below, since the adapter is given this list.
        records = new ArrayList<>();

        getTab = findViewById(R.id.record_tv_get);
        getTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                getTab.setTextColor(ContextCompat.getColor(context, R.color.color_3));
                useTab.setTextColor(ContextCompat.getColor(context, R.color.color_9));
                // The adapter is told the new type before refreshRecords(false) fetches page 0 of
                // that type, which clears the old rows on success.
                adapter.setType(type);
                refreshRecords(false);
            }
        });
        useTab = findViewById(R.id.record_tv_use);
        useTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 2;
                useTab.setTextColor(ContextCompat.getColor(context, R.color.color_3));
                getTab.setTextColor(ContextCompat.getColor(context, R.color.color_9));
                adapter.setType(type);
                refreshRecords(false);
            }
        });
        backButton = findViewById(R.id.user_info_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        pullView = findViewById(R.id.pull_load_view);
        pullView.getRecyclerView().setLayoutManager(mLayoutManager);
        adapter = new PackageRecordAdapter(context, records, type);
        pullView.getRecyclerView().setAdapter(adapter);
        initEmptyView();
        pullView.initLoad();
        // The refresh spinner starts at action_bar_height and ends 200 px lower.
        pullView.getSwipeRefreshLayout().setProgressViewOffset(false, context.getResources().getDimensionPixelSize(R.dimen.action_bar_height),
                context.getResources().getDimensionPixelSize(R.dimen.action_bar_height) + 200);

        pullView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        pullView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // atTop and atBottom are updated on every scroll step and read when scrolling stops.
            private boolean atTop = false;
            private boolean atBottom = false;

            // 当前状态
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                switch (state) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Load more only when the last item is visible and the first is not, so a
                        // list that fits entirely on screen does not trigger it here.
                        if (!atTop && atBottom) {
                            refreshRecords(true);
                        }

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            // 滚动中
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstCompleteVisibleItemPosition = -1;
                int lastCompleteVisibleItemPosition = -1;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // These calls count partly visible items too, so the last item only needs to
                    // show a little for atBottom to become true.
                    firstCompleteVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastCompleteVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                }

                // 判断是否滚动到顶部
                if (firstCompleteVisibleItemPosition == 0) {
                    atTop = true;
                } else {
                    atTop = false;
                }
                // 判断是否滚动到底部
                if (lastCompleteVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    atBottom = true;
                } else {
                    atBottom = false;
                }
            }
        });

        pullView.setPullCallback(new PullCallback() {

            @Override
            public boolean isLoading() {
                return false;
            }

            @Override
            public void onLoadMore() {
                refreshRecords(true);
            }

            @Override
            public void onRefresh() {
                refreshRecords(false);
            }

            @Override
            public boolean hasLoadedAllItems() {
                return false;
            }

        });
    }

    private void initEmptyView() {
        emptyView = pullView.getEmptyView();
        emptyView.setSubTitle("");
        emptyView.setEmptyIcon(R.drawable.ic_record_no_data);
        emptyView.setTitle("");
    }

    public void showWithRefresh() {
        refreshRecords(false);
        super.show();
    }

    protected boolean isListEmpty() {
        // Counts adapter items minus header rows; a missing view or adapter counts as empty.
        int count = 0;
        if (pullView != null && pullView.getRecyclerView() != null && pullView.getRecyclerView().getAdapter() != null) {
            count = pullView.getRecyclerView().getAdapter().getItemCount() - pullView.getHeaderCount();
        }

        return count == 0;
    }

    /**
     * Requests 20 records per page for the current type. Refresh uses page 0, and load-more uses
     * nextPage when it is above 0, otherwise page 0 if the list is empty and nothing otherwise.
     */
    private void requestRecords(boolean isLoadmore) {
        // Example: nextPage 3 requests page 3; nextPage 0 with 12 records loaded sends nothing and
        // reports 0, which marks no more data; nextPage 0 with no records requests page 0.
        if (isLoadmore && nextPage <= 0 && !records.isEmpty()) {
            onLoadFinished(0);
            return;
        }
        int page = 0;
        if (isLoadmore && nextPage > 0) {
            page = nextPage;
        }
        ApiHelper.getInstance(context).getPackageRecords(page, 20, type, new ApiCallback<PackageRecordEntityArray>() {
            @Override
            public void onSuccess(PackageRecordEntityArray array) {
                if (array != null) {
                    // Only a refresh clears; load-more appends after the rows already shown.
                    if (!isLoadmore) {
                        records.clear();
                    }
                    records.addAll(array.getList());
                    adapter.notifyDataSetChanged();
                    // The response's next page replaces nextPage, so a value of 0 or less stops
                    // later load-more requests once records exist.
                    PackageRecordDialog.this.nextPage = array.getNext();
                }

                // A null body keeps the list as it is and reports 0 found.
                onLoadFinished(array == null ? 0 : array.getCount());

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Server errors leave the list as it is and report 0, so a non-empty list is
                // marked as having no more data.
                onLoadFinished(0);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.show(msg);
                // Transport failures show the message as a toast, and the error view appears only
                // when nothing is listed.
                onLoadFailed(msg);
            }


        });
    }

    protected void onLoadFinished(int count) {
        if (pullView != null) {
            pullView.setComplete();

            // Emptiness is read from the adapter after the list update, so it reflects the records
            // just added.
            if (isListEmpty()) {
                showEmptyState(1, context.getString(R.string.empty_title));
            } else {
                hideEmptyState();

                // A count of 0 with rows still listed marks the end of the data.
                if (count == 0) {
                    pullView.setNoMoreData();
                }
            }
        }
    }

    protected void onLoadFailed(String msg) {
        if (pullView != null) {
            pullView.setComplete();
        }

        if (isListEmpty()) {
            showEmptyState(4, context.getString(R.string.msg_network_bad_check_click_retry));
        }
    }

    /**
     * State 1 shows no data, 2 no network and 4 an error; any other value leaves the empty view as
     * it is.
     */
    protected void showEmptyState(int state, String message) {
        if (emptyView == null) {
            return;
        }

        switch (state) {
            case 2:
                emptyView.showNoNetwork();
                break;
            case 1:
                emptyView.showNoData();
                break;
            case 4:
                emptyView.showError();
                break;
        }
    }

    protected void hideEmptyState() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }
}
