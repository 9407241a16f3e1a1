/*
 * List of the notifications in one message group, with the group id and name taken from the
 * Intent. It offers pull-to-refresh, automatic load-more and a swipe menu with a delete item.
 * loadNotifications pages through AppgwRepository 20 entries at a time using the next page the
 * server returns, and a refresh restarts at page 0. Deletes go through MessageRepository: a single
 * delete removes the entry locally, while clearing all after a confirm dialog reloads the first
 * page. One list instance is shared with the adapter and changed in place. EventBusMessage 54 also
 * triggers a reload.
 */
package com.brivatix.video.activity_new.activity;


import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.ui.view.RefreshView;
import com.brivatix.video.activity_new.base.BaseInjectActivity;
import com.brivatix.video.adapter_new.NotificationTrendAdapter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.view.EmptyView;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.NotificationInfoEntity;
import com.renrovia.network.bean.NotificationInfoEntityArray;
import com.prirara.renrovia.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import com.renrovia.common.util.DensityUtil;


import repository.AppgwRepository;

import repository.MessageRepository;

import com.valvivio.video.dialog.ClearConfirmDialog;


import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
/**
 * 通知消息界面
 */
 public class NotificationTrendActivity extends BaseInjectActivity implements OnRefreshListener, View.OnClickListener {

    /**
     * Bound by findViewById in initViews.
     */
    RefreshView refreshLayout;
    SwipeRecyclerView recyclerView;
    EmptyView emptyView;
    AppCompatTextView titleText;

    // 消息列表Adapter--
    private NotificationTrendAdapter adapter;
    /**
     * The same list instance is passed to the adapter and to setNotifications. Removals here are
     * followed by notifyItemRemoved.
     */
    private List<NotificationInfoEntity> notifications;
    /**
     * Set from the last page response and used to turn load-more on or off after each load.
     */
    private boolean hasMore = false;
    /**
     * Page requested next: 0 for the first page, then the value from data.getNext().
     */
    private int nextPage = 0;
    /**
     * Defaults to -1 when the extra is missing, which the check below rejects.
     */
    private long groupId;
    private ClearConfirmDialog clearDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_trends;
    }

    // 初始化View
    @Override
    protected void initViews() {
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        titleText = findViewById(R.id.tv_common_title);
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        findViewById(R.id.tv_clear_up).setOnClickListener(this);
        // Registers this activity so that onEventMessage receives posts.
        registerEventBus();
        Intent intent = getIntent();
        groupId = intent.getLongExtra("extra_message_group_id", -1L);
        String groupName = intent.getStringExtra("extra_message_group_name");
        // groupId小于0，非法
        if (groupId < 0) {
            ToastUtil2.show(getApplicationContext(), R.string.msg_error);
            // finish() only schedules the close, so setup continues below.
            finish();
        }
        if (!TextUtils.isEmpty(groupName)) {
            titleText.setText(groupName);
        }
        notifications = new ArrayList<>();
        adapter = new NotificationTrendAdapter(activity, notifications);
        // The refresh layout handles only pull-to-refresh. Paging comes from the
        // SwipeRecyclerView's own auto load-more, which calls loadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setLoadMoreListener(this::loadMore);
        recyclerView.setSwipeMenuCreator(this::createSwipeMenu);
        recyclerView.setOnItemMenuClickListener(this::onItemMenuClick);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 dp above and below every item.
                outRect.bottom = outRect.top = DensityUtil.dp2px(activity, 10.0F);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_common_back) {
            finish();
        } else if (id == R.id.tv_clear_up) {
            // The clear dialog is offered only when the list has entries. It is created once, with
            // onClearConfirm as its confirm handler.
            if (notifications.size() > 0) {
                if (clearDialog == null) {
                    clearDialog = new ClearConfirmDialog(NotificationTrendActivity.this);
                    clearDialog.setConfirmListener(this::onClearConfirm);
                }
                clearDialog.show();
            }
        }
    }

    // 监听事件
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage msg) {
        // Only code 54 is handled, by reloading the first page.
        switch (msg.getWhat()) {
            case 54: {
                loadNotifications(false);
                break;
            }
        }
    }

    // 创建滑动菜单
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // Positions past the data, such as a footer row, get no menu.
        if (position >= notifications.size()) {
            return;
        }
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        deleteItem.setBackgroundColor(ContextCompat.getColor(activity, R.color.left_delete_color));
        deleteItem.setHeight(-1);
        deleteItem.setText(R.string.delete);
        deleteItem.setTextSize(12);
        // As a color int, -1 is opaque white.
        deleteItem.setTextColor(-1);
        deleteItem.setWidth(DensityUtil.dp2px(activity, 63));
        rightMenu.addMenuItem(deleteItem);
    }

    // 滑动菜单点击处理
    private void onItemMenuClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // The menu is closed before the delete is started.
        menuBridge.closeMenu();
        int itemCount = adapter.getItemCount();
        if (adapterPosition >= itemCount) {
            return;
        }
        NotificationInfoEntity entity = notifications.get(adapterPosition);
        NotificationInfoEntity.ContentEntity content = entity.getContent();
        if (content != null && content.getData() != null) {
            // Entries without content data cannot be deleted and are ignored.
            deleteNotification(false, content.getData().getMsgId());
        }
    }

    //  删除消息接口
    private void deleteNotification(final boolean clearUp, final int id) {
        MessageRepository.deleteMessage(clearUp, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object data) {
                // Clearing all reloads the first page. A single delete removes the entry locally
                // at its current position, looked up by message id.
                if (clearUp) {
                    ToastUtil2.show(getApplicationContext(), R.string.delete_notification_sucess);
                    loadNotifications(false);
                } else {
                    ToastUtil2.show(getApplicationContext(), R.string.delete_message_sucess);
                    // The entry may no longer be present, for example after a refresh replaced the
                    // list; then the index is -1 and nothing is removed.
                    int index = indexOfMessage(id);
                    if (index >= 0) {
                        notifications.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }
            }

            @Override
            public void onFailure(@Nullable FailResponse<Object> failResponse) {
                // On failure the list stays unchanged, and only the toast text depends on the
                // mode.
                if (clearUp) {
                    ToastUtil2.show(getApplicationContext(), R.string.delete_notification_fail);
                } else {
                    ToastUtil2.show(getApplicationContext(), R.string.delete_message_fail);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (clearUp) {
                    ToastUtil2.show(getApplicationContext(), R.string.delete_notification_fail);
                } else {
                    ToastUtil2.show(getApplicationContext(), R.string.delete_message_fail);
                }
            }
        });
    }

    /**
     * Linear scan that returns the first entry whose content data has this message id. Entries
     * without content are skipped, and -1 means no match.
     */
    private int indexOfMessage(int msgId) {
        for (int i = 0; i < notifications.size(); i++) {
            NotificationInfoEntity.ContentEntity content = notifications.get(i).getContent();
            if (content != null && content.getData() != null && content.getData().getMsgId() == msgId) {
                return i;
            }
        }
        return -1;
    }

    private void onClearConfirm(View view) {
        // With clearUp true, the id argument is not used by the success handler. The dialog is
        // dismissed without waiting for the reply.
        deleteNotification(true, 0);
        clearDialog.dismiss();
    }

    // 加载通知消息数据
    private void loadNotifications(final boolean isLoadMore) {
        // A refresh always restarts at page 0; load-more keeps the stored nextPage.
        if (!isLoadMore)
            nextPage = 0;
        // The page size is fixed at 20, matching the count check in onNext.
        AppgwRepository.INSTANCE.getNotificationList(groupId + "", nextPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<NotificationInfoEntityArray>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors after the activity starts finishing are ignored.
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtil2.show(getApplicationContext(), R.string.msg_error);
                        // Keeps the hasMore value from the last successful page.
                        refreshLayout.setEnableLoadMore(hasMore);
                        if (!isLoadMore) {
                            refreshLayout.finishRefresh();
                        } else {
                            recyclerView.loadMoreFinish(false, hasMore);
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<NotificationInfoEntityArray> response) {
                        // A non-success reply shows the server message and leaves the current list
                        // as it is.
                        if (response.isSuccess()) {
                            if (isFinishing()) {
                                return;
                            }
                            if (!isLoadMore) {
                                // The old entries are cleared only after a successful reply, so a
                                // failed refresh keeps them.
                                notifications.clear();
                            }
                            NotificationInfoEntityArray data = response.getData();
                            // A missing data body returns early and leaves hasMore and nextPage
                            // unchanged.
                            if (data == null) {
                                return;
                            }
                            List<NotificationInfoEntity> list = data.getList();
                            if (list != null) {
                                // New entries are appended, and the adapter is given the same list
                                // again.
                                notifications.addAll(list);
                                adapter.setNotifications(notifications);
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                            // A count below the page size ends paging. For example, a count of 7
                            // turns load-more off, while a count of 20 stores data.getNext() and
                            // expects another page.
                            if (data.getCount() < 20) {
                                hasMore = false;
                                refreshLayout.setEnableLoadMore(false);
                                recyclerView.loadMoreFinish(true, false);
                            } else {
                                nextPage = data.getNext();
                                recyclerView.loadMoreFinish(false, true);
                            }
                        } else {
                            ToastUtil2.showText(EVBaseNetworkClient.context, response.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava does not call onComplete after an error. On failure, onError
                        // ends the refresh state and the empty view is left as it was.
                        refreshLayout.finishRefresh();
                        // Load-more is turned on again only if the last page said more may follow.
                        refreshLayout.setEnableLoadMore(hasMore);
                        if (!isLoadMore) {
                            refreshLayout.finishRefresh();
                            // The empty view is updated only after a first-page load, not after
                            // load-more.
                            if (notifications.size() > 0) {
                                showEmpty(false);
                            } else {
                                showEmpty(true);
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Called by the SwipeRecyclerView's auto load-more and asks for the stored nextPage.
     */
    private void loadMore() {
        loadNotifications(true);
    }

    /**
     * Shows either the empty view or the list, never both.
     */
    private void showEmpty(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // 准备数据
    @Override
    protected void initData2() {
        // The first load fetches page 0.
        loadNotifications(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 0 and replaces the list.
        loadNotifications(false);
    }

}
