/*
 * Shows the users carried by one message group. initViews reads the group id, name and user id
 * from the intent. loadPage requests that group's items 20 at a time, keeps only items of content
 * type 2, and turns each into a UserEntity for UserRvAdapter. The request offset comes from the
 * base class's page field. A missing or negative group id closes the activity with an error toast.
 */
package com.valvivio.video.activity_new.activity.message;


import json.OkGoConfig;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.renrovia.network.bean.NewMessageItemEntityArray;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import json.callback.RetvalCallback;
import app.chat.AppPrefs;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NewFriendsActivity extends BaseRefreshListActivity {
    private String userId;
    private List<UserEntity> users;
    private UserRvAdapter adapter;

    private long groupId;


    @Override
    protected void initViews() {
        super.initViews();
        // userId falls back to the stored name2 below when the intent carries none.
        userId = getIntent().getStringExtra("extra_user_id");
        AppPrefs.getInstance(this);
        String groupName = getIntent().getStringExtra("extra_message_group_name");
        setEmptyImageRes(R.drawable.ic_no_firends);

        // The title is replaced only when a non-empty group name was passed.
        if (!TextUtils.isEmpty(groupName)) {
            setTitle2(groupName);
        }
        // Posted every time this screen opens, before the group id is checked.
        EventBus.getDefault().post(new EventBusMessage(47));
        // -1 is the default when the extra is absent, so a missing extra takes the same error path
        // as a negative id.
        groupId = getIntent().getLongExtra("extra_message_group_id", -1);
        if (groupId < 0) {
            ToastUtils.show(this, R.string.msg_error);
            // finish does not return from initViews, so the userId lookup below still runs.
            finish();
        }

        if (TextUtils.isEmpty(userId)) {
            userId = AppPrefs.getInstance(this).getName2();
        }
    }

    @Override
    protected void loadPage(final boolean refresh, int start) {
        new HashMap<>();
        // 起始位置取自当前页码字段
        OkGoConfig.<NewMessageItemEntityArray>get(ApiUrls.MESSAGE_ITEMS)
                .tag(this)
                .params("groupid", groupId)
                .params("start", page)
                .params("count", 20)
                .execute(new RetvalCallback<NewMessageItemEntityArray>() {
                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onError(Response<NewMessageItemEntityArray> response) {
                        super.onError(response);
                        NewFriendsActivity.this.setNetworkError(refresh);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        NewFriendsActivity.this.finishRefresh(refresh);

                    }

                    @Override
                    public void onSuccess(Response<NewMessageItemEntityArray> response) {
                        NewMessageItemEntityArray messageResult = response.body();
                        if (NewFriendsActivity.this.isFinishing() || messageResult == null) {
                            return;
                        }
                        List<NewMessageItemEntityArray.ItemsEntity> itemsList = messageResult.getItems();
                        // Items from every group except id 1 are reversed before being added, so
                        // they are shown in the opposite order to the response.
                        if (groupId != 1) {
                            Collections.reverse(itemsList);
                        }
                        // When refresh is false the list is replaced; when it is true the new rows
                        // are appended.
                        if (!refresh) {
                            users.clear();
                        }
                        for (int i = 0; i < itemsList.size(); i++) {
                            NewMessageItemEntityArray.ItemsEntity itemsEntity = itemsList.get(i);
                            // Only type 2 items become rows. Each is marked as a fan with
                            // setFaned(1), and its follow flag comes from the item itself, not
                            // from its data.
                            if (itemsEntity.getContent().getType() == 2) {
                                NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity dataEntity = itemsList.get(i).getContent().getData();
                                UserEntity userEntity = new UserEntity();
                                userEntity.setNickname(dataEntity.getNickname());
                                userEntity.setName(dataEntity.getName());
                                userEntity.setLogourl(dataEntity.getLogourl());
                                userEntity.setFollowed(itemsEntity.getIsfollow());
                                userEntity.setSignature(dataEntity.getSignature());
                                userEntity.setGender(dataEntity.getGender());
                                userEntity.setFaned(1);
                                users.add(userEntity);
                            }else if (itemsEntity.getContent().getType() == 0) {
                                NewMessageItemEntityArray.ItemsEntity.ContentEntity.DataEntity dataEntity = itemsList.get(i).getContent().getData();
                                UserEntity userEntity = new UserEntity();
                                userEntity.setContent(dataEntity.getText());
                            }
                        }
                        // The adapter receives the whole accumulated list each time, not just the
                        // new page.
                        adapter.setList(users);
                        // Hands the response's next offset and total count to the base class's
                        // paging.
                        NewFriendsActivity.this.updatePaging(refresh, messageResult.getNext(), messageResult.getCount());
                    }
                });

    }

    @Override
    protected void setupRecyclerView(RecyclerView view) {
        users = new ArrayList<>();
        adapter = new UserRvAdapter(this, 6);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }
}
