/*
 * Lists the users the current account follows, together with a live-push notification toggle, and
 * reports the toggle state back to the caller. onCreate reads the starting toggle value from the
 * "extra_key_is_live_push" extra, defaulting to true. It then builds the adapter around the shared
 * users list and starts the first load. loadData posts the account name and a paging offset to the
 * follow-list endpoint, converts each returned user into a UserEntity and advances start to the
 * server's next offset.
 */
package com.valvivio.video.activity.list;


import json.OkGoConfig;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.LiveMessageUserAdapter;
import com.valvivio.video.base.BaseListActivity;
import com.valvivio.video.bean.FollowersFansEntityArray;
import com.renrovia.network.bean.NewUserEntity;
import com.valvivio.video.bean.user.UserEntity;

import json.callback.StatusCodeCallback;
import app.chat.AppPrefs;
import app.net.ApiUrls;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageSetListActivity extends BaseListActivity {
    private List<UserEntity> users = new ArrayList<>();
    private LiveMessageUserAdapter messageAdapter;
    private CheckBox liveToggle;

    private void initViews(boolean checked) {
        liveToggle = (CheckBox) findViewById(R.id.location_toggle_tb);
        liveToggle.setChecked(checked);
        liveToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each change updates the adapter's push state and rewrites the activity result,
                // so the caller sees the latest toggle value when the screen closes.
                messageAdapter.setPushEnabled(b);
                setResult(RESULT_OK, new Intent().putExtra("extra_key_is_live_push", liveToggle.isChecked()));
            }
        });
        messageAdapter = new LiveMessageUserAdapter(this);
        // The adapter is handed the users list that loadData later clears and refills in place.
        messageAdapter.setData(users, liveToggle.isChecked());
        mRefreshListView.setAdapter(messageAdapter);
    }

    @Override
    protected void loadData(final boolean appendData) {
        super.loadData(appendData);
        final String myName = AppPrefs
                .getInstance(getApplicationContext()).getUserName();
        // Paging request: start is the offset saved from the previous response, and count is fixed
        // at 20.
        PostRequest request = OkGoConfig.post(ApiUrls.LIVE_PUSH_FOLLOW_LIST)
                .params("name", myName, new boolean[0])
                .params("start", start, new boolean[0])
                .params("count", 20, new boolean[0]);
        request.executeLotus(new StatusCodeCallback<FollowersFansEntityArray>() {
            @Override
            public void onError(Response<FollowersFansEntityArray> response) {
                super.onError(response);
                Throwable error = response.getException();
                // Passes an empty string when there is no exception or the exception has no
                // message.
                onLoadFailed(error != null && error.getMessage() != null ? error.getMessage() : "");
            }

            @Override
            public void onLotusError(int errorCode, String msg) {
                super.onLotusError(errorCode, msg);
                ToastUtil.show(msg);
                onLoadFailed(msg);
            }

            @Override
            public void onSuccess(Response<FollowersFansEntityArray> response) {
                FollowersFansEntityArray entity = response.body();
                // A response that arrives after the activity has begun finishing is not applied to
                // the list, though onLoadSuccess still runs.
                if (entity != null && !isFinishing()) {
                    // A fresh load replaces the list; an append keeps earlier pages and adds the
                    // new users after them.
                    if (!appendData) {
                        users.clear();
                    }
                    if (entity.getList() != null && entity.getList().size() > 0) {
                        for (int i = 0; i < entity.getList().size(); i++) {
                            UserEntity userEntity = new UserEntity();
                            NewUserEntity newUserEntity = entity.getList().get(i);
                            userEntity.setName(newUserEntity.getName());
                            userEntity.setNickname(newUserEntity.getNickname());
                            userEntity.setGender(newUserEntity.getGender());
                            userEntity.setSignature(newUserEntity.getSignature());
                            userEntity.setLogourl(newUserEntity.getLogoUrl());
                            userEntity.setCertification(newUserEntity.getCertification());
                            // Boolean flags from the response are stored as 1 or 0 in UserEntity.
                            userEntity.setFollowed(newUserEntity.isFollowed() ? 1 : 0);
                            userEntity.setFaned(newUserEntity.isFaned() ? 1 : 0);
                            userEntity.setSubscribed(newUserEntity.isSubscribed() ? 1 : 0);
                            users.add(userEntity);
                        }
                    }
                    messageAdapter.notifyDataSetChanged();
                    // The next page offset comes from the server, e.g. 20 after a first page of
                    // 20, and is used by the next append.
                    start = entity.getNext();
                }
                onLoadSuccess(entity == null ? 0 : entity.getCount());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_push_message_setting);
        setTitle(R.string.push_message_notice_live);
        // Assigned before initViews so that the adapter is built on this list.
        users = new ArrayList<>();
        initViews(getIntent().getBooleanExtra("extra_key_is_live_push", true));
        loadData(false);
    }
}
