/*
 * Shows the text messages of one message group as a chat-style list. loadPage fetches items 20 at
 * a time, keeps only content type 0, and turns each into a UserEntity with the text, the parsed
 * time and the group icon as avatar. For groups other than id 1, the items are reversed and the
 * list scrolls to its last row after each load: immediately the first time, then after one second
 * via handler. The offset is tracked in nextStart and in page, both taken from each response's
 * next value. handler and scrollRunnable are set up in initViews and used by onFinish.
 */
package com.valvivio.video.activity_new.activity.message;


import json.OkGoConfig;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.SecretaryRvAdapter;
import com.valvivio.video.base.BaseActivity;
import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import json.callback.RetvalCallback;
import app.chat.AppPrefs;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SecretaryActivity extends BaseRefreshListActivity {
    private String userId;
    /**
     * Posts the delayed scroll; created in initViews and cleared of scrollRunnable in onDestroy.
     */
    BaseActivity.SoftRefHandler handler;

    private List<UserEntity> users;
    private SecretaryRvAdapter adapter;
    private long groupId;
    private String groupIcon;
    protected int nextStart;//下一次偏移值
    /**
     * True until the first load finishes; it selects an immediate scroll over a delayed one.
     */
    private boolean firstLoad = true;

    /**
     * Built once in initViews so the same instance can be posted and later removed in onDestroy.
     */
    private Runnable scrollRunnable;

    @Override
    protected void loadPage(boolean refresh, int page) {
        new HashMap<>();

        // The page argument is unused. The offset is 0 for a non-refresh load; for a refresh it is
        // nextStart when positive, so nextStart 40 sends start=40 and nextStart 0 sends start=0.
        int next = 0;
        if(refresh && nextStart > 0){
            next = nextStart;
        }
        OkGoConfig.<NewMessageItemEntityArray>get(ApiUrls.MESSAGE_ITEMS)
                .tag(this)
                .params("groupid", groupId)
                .params("start", next)
                .params("count", 20)
                .execute(new RetvalCallback<NewMessageItemEntityArray>() {
                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onError(Response<NewMessageItemEntityArray> response) {
                        super.onError(response);
                        SecretaryActivity.this.setNetworkError(refresh);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Skips the refresh and scroll handling once the activity is closing.
                        if(SecretaryActivity.this.isFinishing()){
                            return;
                        }
                        SecretaryActivity.this.finishRefresh(refresh);
                        // Groups with id 1 are neither reversed nor scrolled.
                        if (groupId != 1) {
                            if (users.size() > 0) {
                                if (firstLoad) {//首次加载完成滚动到最底部
                                    firstLoad = false;
                                    scrollToBottom();
                                } else {//之后延迟滚动到最底部
                                    handler.postDelayed(scrollRunnable, 1000);
                                }
                            }else {
                                // With no rows the first-load flag is still cleared, so a later
                                // non-empty load scrolls after the delay.
                                firstLoad = false;
                            }
                        }

                    }

                    @Override
                    public void onSuccess(Response<NewMessageItemEntityArray> response) {


                        NewMessageItemEntityArray messageResult = response.body();
                        if (SecretaryActivity.this.isFinishing() || messageResult == null) {
                            return;
                        }
                        List<NewMessageItemEntityArray.ItemsEntity> itemsList = messageResult.getItems();
                        if (groupId != 1) {//groupId 为 1 时不做反转处理
                            Collections.reverse(itemsList);
                        }
                        if (!refresh) {
                            users.clear();
                        }
                        // nextStart is stored before filtering, so it follows the server offset
                        // even when no item here is of type 0.
                        nextStart = messageResult.getNext();
                        for (int i = 0; i < itemsList.size(); i++) {
                            NewMessageItemEntityArray.ItemsEntity itemsEntity = itemsList.get(i);
                            // Only type 0 items are shown. Each takes the group icon as its logo,
                            // and DateTimeUtil converts its time string to milliseconds.
                            if (itemsEntity.getContent().getType() == 0) {
                                NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity dataEntity = itemsList.get(i).getContent().getData();
                                UserEntity userEntity = new UserEntity();
                                userEntity.setContent(dataEntity.getText());
                                userEntity.setTime(DateTimeUtil.parseDateTimeMillis(itemsEntity.getTime()));
                                userEntity.setLogourl(groupIcon);
                                users.add(userEntity);
                            }
                        }
                        // The adapter always receives the full accumulated list.
                        adapter.setList(users);
                        SecretaryActivity.this.updatePaging(refresh, messageResult.getNext(), messageResult.getCount());
                    }
                });

    }


    @Override
    protected void setupRecyclerView(RecyclerView view) {
        users = new ArrayList<>();
        adapter = new SecretaryRvAdapter(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more gestures are turned off for this list.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void handleMessage(Message msg) {
        // Adds nothing to the base handling.
        super.handleMessage(msg);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both the refresh layout and the list use the color_f7 background.
        refreshLayout.setBackgroundResource(R.color.color_f7);
        recyclerView.setBackgroundResource(R.color.color_f7);
        handler = new BaseActivity.SoftRefHandler<>(this);
        userId = getIntent().getStringExtra("extra_user_id");
        AppPrefs.getInstance(this);
        String groupName = getIntent().getStringExtra("extra_message_group_name");
        setEmptyImageRes(R.drawable.ic_no_firends);

        if (!TextUtils.isEmpty(groupName)) {
            setTitle2(groupName);
        }

        EventBus.getDefault().post(new EventBusMessage(47));
        // An absent extra defaults to -1 and is rejected below with a toast and finish.
        groupId = getIntent().getLongExtra("extra_message_group_id", -1);
        groupIcon = getIntent().getStringExtra("extra_message_group_icon");
        if (groupId < 0) {
            ToastUtils.show(this, R.string.msg_error);
            // finish does not stop the rest of initViews, so scrollRunnable is still created.
            finish();
        }

        if (TextUtils.isEmpty(userId)) {
            userId = AppPrefs.getInstance(this).getName2();
        }
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
            }
        };
    }

    private void scrollToBottom() {
        if(isFinishing()){
            return;
        }
        // Posting to the RecyclerView's queue delays the scroll until work already queued on the
        // view has run, such as laying out the list just set.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(adapter.getItemCount()-1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed scroll so it does not run after the activity is destroyed.
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void updatePaging(boolean refresh, int next, int count) {
        // Replaces the base paging: it clears networkError and moves page to next only when next
        // is zero or more. next 40 sets page to 40, while next -1 leaves page unchanged; count is
        // ignored.
        networkError = false;
        if (next >= 0) {
            page = next;
        }
    }
}
