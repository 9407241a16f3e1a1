/*
 * Shows a paged list of notifications for one message group, with the group id and name taken from
 * the launching intent, in a swipe-enabled list with pull-to-refresh. initViews wires up the
 * refresh layout, the list's auto load-more, a right-side swipe menu and row spacing, and then
 * loadData fetches the first page. Every fetch goes through loadNotifications, which keeps the
 * shared list, the next start offset and the has-more flag in step; the adapter shows that same
 * list. A single swiped item is sent through ApiHelper.setMessageRead and removed locally on
 * success, while the clear-all path reloads from the first page, as does an event bus message
 * whose what is 54.
 */
package com.valvivio.video.activity_new.activity;


import json.OkGoConfig;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.NotificationTrendAdapter;
import com.renrovia.network.bean.NotificationInfoEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.NotificationInfoEntityArray;
import com.valvivio.video.dialog.ClearConfirmDialog;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.EmptyView;

import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
public class NotificationTrendActivity extends BaseInjectActivity implements OnRefreshListener {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.tv_common_title)
    AppCompatTextView mTitleTv;

    private NotificationTrendAdapter mAdapter;
    /**
     * The one list the adapter was built with; loads clear it and append to it in place, so the
     * adapter keeps showing the same data.
     */
    private List<NotificationInfoEntity> mNotificationList;
    /**
     * Set by each successful page and read in onFinish to turn the refresh layout's load-more on
     * or off.
     */
    private boolean mHasMore = false;
    /**
     * Offset sent as the start parameter; reset to 0 for a full reload and moved to the server's
     * next value only when a full page of 20 arrives.
     */
    private int mNextStart = 0;
    /**
     * Defaults to -1 when the intent extra is absent, which initViews treats as an error.
     */
    private long mGroupId;

    /**
     * Created on the first clear-up tap and reused afterwards, so its confirm listener is attached
     * only once.
     */
    private ClearConfirmDialog mClearDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_trends;
    }

    @Override
    protected void initViews() {
        // Registration lets onEventMessage receive bus messages on the main thread.
        registerEventBus();
        mGroupId = getIntent().getLongExtra("extra_message_group_id", -1L);
        String groupName = getIntent().getStringExtra("extra_message_group_name");
        // Negative ids, including the -1 default, show an error toast and finish the activity.
        if (mGroupId < 0) {
            ToastUtils.show(this, R.string.msg_error);
            finish();
        }
        // The title keeps its layout text when the name extra is null or empty.
        if (!TextUtils.isEmpty(groupName)) {
            mTitleTv.setText(groupName);
        }
        mNotificationList = new ArrayList<>();
        mAdapter = new NotificationTrendAdapter(mActivity, mNotificationList);
        // Load-more on the refresh layout starts off, and onFinish enables it only while mHasMore
        // is true; the list's own auto load-more listener below drives paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(this);

        recyclerView.setAutoLoadMore(true);
        recyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Passing true keeps mNextStart, so the next page is appended to the current
                // items.
                loadNotifications(true);

            }
        });

        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // When viewType is not below the list size, no item is added and that row gets no
                // swipe menu.
                if (viewType >= mNotificationList.size()) {
                    return;
                }
                // The right-side menu gets one item built from the delete colour, white, the
                // delete string, 12, white again and a 63 dp width converted to pixels.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity);
                deleteItem.a(ContextCompat.getColor(mActivity, R.color.left_delete_color));
                deleteItem.d(Color.WHITE);
                deleteItem.c(R.string.delete);
                deleteItem.e(12);
                deleteItem.b(Color.WHITE);
                deleteItem.f(DensityUtil.dp2px(mActivity, 63));
                swipeRightMenu.a(deleteItem);
            }
        });
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.a();
                // Positions at or beyond the adapter's count are ignored.
                if (position >= mAdapter.getItemCount()) {
                    return;
                }

                // Items whose content or data is null have no message id to send, so the tap does
                // nothing.
                if (mNotificationList.get(position).getContent() == null || mNotificationList.get(position).getContent().getData() == null) {
                    return;
                }
                // false selects the single-item path, which removes this position from the list on
                // success.
                deleteNotification(false, mNotificationList.get(position).getContent().getData().getMsg_id(), position);


            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 10 dp above and below it, so neighbouring rows end up 20 dp apart.
                outRect.bottom = outRect.top = SmartUtil.dp2px(10.0F);
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void loadData() {
        loadNotifications(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        // Only a what of 54 reloads the list from the first page; all other messages are ignored.
        if (message.getWhat() == 54) {
            loadNotifications(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // A pull-to-refresh always restarts from offset 0 and replaces the list.
        loadNotifications(false);

    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.tv_clear_up})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_clear_up:
                // Clearing is offered only when the list has items; on an empty list the tap does
                // nothing.
                if (mNotificationList.size() > 0) {

                    if (mClearDialog == null) {
                        mClearDialog = new ClearConfirmDialog(this);
                        mClearDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // true selects the clear-all path, which does not read the
                                // position argument.
                                deleteNotification(true, 0, 0);
                                mClearDialog.dismiss();
                            }
                        });
                    }

                    mClearDialog.show();
                }
                break;
        }
    }

    // true appends the next page, false reloads from the first page
    private void loadNotifications(final boolean refresh) {
        // A reload (false) starts again at offset 0, while an append keeps the offset saved by the
        // last full page.
        if (!refresh) {
            mNextStart = 0;
        }
        // Requests 20 items for the group from mNextStart onward; tag(this) ties the request to
        // this activity.
        OkGoConfig.<NotificationInfoEntityArray>get(ApiUrls.NOTIFICATION_LIST)
                .tag(this)
                .params("groupid", mGroupId)
                .params("start", mNextStart)
                .params("count", 20)
                .execute(new RetvalCallback<NotificationInfoEntityArray>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so the spinner always stops and
                        // load-more always follows the latest mHasMore.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.setEnableLoadMore(mHasMore);
                        // Only a reload chooses between the empty view and the list, based on
                        // whether any items remain.
                        if (!refresh) {
                            mRefreshLayout.finishRefresh();
                            if (mNotificationList.size() <= 0) {
                                showEmptyState(true);
                            } else {
                                showEmptyState(false);
                            }

                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onErrorInfo(String code, String error) {
                        super.onErrorInfo(code, error);
                        // Errors only show a toast; the list and paging state stay as they were.
                        ToastUtils.show(mActivity, error);
                    }

                    @Override
                    public void onSuccess(Response<NotificationInfoEntityArray> response) {
                        NotificationInfoEntityArray result = response.body();
                        // A null body or a finishing activity leaves the list and paging state
                        // untouched.
                        if (result == null || isFinishing()) {
                            return;
                        }
                        if (!refresh) {
                            // A reload replaces the list, while an append keeps the existing
                            // items.
                            mNotificationList.clear();
                        }
                        if (result.getList() != null) {
                            mNotificationList.addAll(result.getList());
                            mAdapter.setNotifications(mNotificationList);
                            // A non-null page marks more as possible, but the count check below
                            // can still turn it off.
                            mHasMore = true;
                        } else {
                            mHasMore = false;
                        }
                        // Fewer than 20 items marks the last page: paging stops and mNextStart is
                        // left unchanged. A full page, for example count 20 with next 40, stores
                        // 40 as the next start.
                        if (result.getCount() < 20) {
                            mHasMore = false;
                            mRefreshLayout.setEnableLoadMore(false);
                            recyclerView.a(true, false);
                        } else {
                            mNextStart = result.getNext();
                            recyclerView.a(false, true);
                        }

                    }
                });
    }


    /**
     * Exactly one of the empty view and the list is visible after each call.
     */
    private void showEmptyState(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When isNotification is true, a success reloads everything from the first page. When it is
     * false, a success removes only the item at position and tells the adapter about that single
     * removal, with no refetch, so position must still point at the same item when the response
     * arrives.
     */
    private void deleteNotification(final boolean isNotification, final int messageId, final int position) {

        ApiHelper.setMessageRead(isNotification, messageId, new StatusCodeCallback<Object>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isNotification) {
                    ToastUtils.show(mActivity, R.string.delete_notification_sucess);
                    loadNotifications(false);
                } else {
                    ToastUtils.show(mActivity, R.string.delete_message_sucess);
                    mNotificationList.remove(position);
                    mAdapter.notifyItemRemoved(position);

                }


            }

            @Override
            public void onLotusError(int status, String response) {
                // Failures only show a toast that matches the path; nothing is removed or
                // reloaded.
                super.onLotusError(status, response);

                if (isNotification) {
                    ToastUtils.show(mActivity, R.string.delete_notification_fail);
                } else {
                    ToastUtils.show(mActivity, R.string.delete_message_fail);
                }
            }
        });
    }
}
