/*
 * Shows the messages of one message group in a pull-to-refresh list, fetched 20 at a time through
 * ApiHelper. onCreate reads the group id, name and icon from the launching Intent and hands the
 * messages list to the adapter. onStart then reloads the first page on every start. For any group
 * other than 1, each page is reversed and the list is scrolled to its last row. Every successful
 * response, even an empty one, also resets the "is_ignore_update" preference and broadcasts
 * "action_hide_new_message_icon".
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.MessageQueueAdapter;
import com.valvivio.video.base.BaseListActivity;
import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;

import app.chat.AppPrefs;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息队列详细信息
 */
public class NewMessageQueueListActivity extends BaseListActivity {

    /**
     * Filled in place by loadData and given to the adapter once in onCreate, so every change must
     * be followed by notifyDataSetChanged; the click handler indexes it by adapter position minus
     * headers.
     */
    private List<NewMessageItemEntityArray.ItemsEntity> messages;
    private MessageQueueAdapter messageAdapter;
    private long groupId;

    /**
     * Posting defers the selection until the list has processed the pending data change; the
     * caller only calls it when the adapter holds at least one row, because with zero rows the
     * index would be -1.
     */
    private void scrollToBottom() {
        mRefreshListView.post(new Runnable() {
            @Override
            public void run() {
                ListView lv = mRefreshListView.getRefreshableView();
                // Scroll to bottom
                lv.setSelection(messageAdapter.getCount() - 1);
            }
        });
    }

    @Override
    protected void loadData(boolean loadMore) {
        super.loadData(loadMore);
        // A refresh always asks for page 0; load-more uses nextPage only when it is positive, so
        // loadMore with nextPage 0 also requests page 0.
        int page = 0;
        if (loadMore && nextPage > 0) {
            page = nextPage;
        }
        ApiHelper.getInstance(this).getNewMessageItems(page, 20, groupId + "",
                new ApiCallback<NewMessageItemEntityArray>() {
                    @Override
                    public void onSuccess(NewMessageItemEntityArray entity) {
                        if (null != entity && !isFinishing()) {
                            List<NewMessageItemEntityArray.ItemsEntity> array = entity.getItems();
                            // Reverses the returned list in place before it is stored, so items
                            // [a, b, c] are appended as [c, b, a]; group 1 keeps the server order
                            // and is not scrolled.
                            if (groupId != 1) {
                                Collections.reverse(array);
                            }
                            // A refresh replaces the current rows, and load-more appends after
                            // them.
                            if (!loadMore) {
                                messages.clear();
                            }
                            messages.addAll(array);
                            messageAdapter.notifyDataSetChanged();
                            nextPage = entity.getNext();
                            if (messageAdapter.getCount() > 0 && groupId != 1) {
                                scrollToBottom();
                            }
                        }
                        // A null response still completes the load, with a count of 0.
                        int mCount = 0;
                        if (null != entity) {
                            mCount = entity.getCount();
                        }
                        onLoadSuccess(mCount);
                        AppPrefs.getInstance(getApplicationContext()).putBoolean("is_ignore_update", false);
                        Intent intent = new Intent("action_hide_new_message_icon");
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onError(String msg) {
                        // A server-side error is handled like an empty page, so the empty state
                        // can show; a transport failure instead shows a toast and goes through
                        // onLoadFailed.
                        super.onError(msg);
                        onLoadSuccess(0);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        ToastUtil.show(errMsg);
                        onLoadFailed(errMsg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_queue);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        String groupName = getIntent().getStringExtra("extra_message_group_name");
        if (!TextUtils.isEmpty(groupName)) {
            setTitle(groupName);
        }
        // If the id extra is missing, it defaults to -1 and the activity finishes, but finish()
        // does not return, so the adapter setup below still runs.
        groupId = getIntent().getLongExtra("extra_message_group_id", -1);
        String groupIcon = getIntent().getStringExtra("extra_message_group_icon");
        if (groupId < 0) {
            ToastUtils.show(this, R.string.msg_error);
            finish();
        }
        messages = new ArrayList<NewMessageItemEntityArray.ItemsEntity>();
        messageAdapter = new MessageQueueAdapter(NewMessageQueueListActivity.this);
        messageAdapter.setMessages(messages);
        messageAdapter.setGroupIcon(groupIcon);
        mRefreshListView.setAdapter(messageAdapter);
        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = mRefreshListView.getRefreshableView();
                // The position counts the list's header views, so those are subtracted; with one
                // header, position 1 maps to messages[0]. Only content of type 2 opens a user
                // center, using the data name.
                final NewMessageItemEntityArray.ItemsEntity.ContentEntity entity = messages.get(position - listView.getHeaderViewsCount()).getContent();
                if (entity.getType() == 2) {
                    UserHelper.startUserCenter(getApplicationContext(), entity.getData().getName());
                }
            }
        });
        disableLoadMore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new EventBusMessage(10));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen discards loaded pages and fetches page 0
        // again.
        loadData(false);
    }

    @Override
    protected void onLoadSuccess(int count) {
        if (isFinishing()) {
            return;
        }
        mRefreshListView.onRefreshComplete();
        if (isListEmpty() && count == 0) {
            statusView.setTitle(getString(R.string.empty_title));
            statusView.showEmpty();
        } else {
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
