/*
 * Lists, one page at a time, the accounts that follow the user named in the intent extra, with an
 * empty state that offers to start a live broadcast. initViews reads the target from the intent
 * and the viewer from AppPrefs, and closes the screen when no target is given. setupRecyclerView
 * creates the shared list and adapter. loadPage posts one page request and turns each returned
 * NewUserEntity into a UserEntity appended to that list. Comparing the viewer with the target
 * decides whether the empty-state button appears.
 */
package com.valvivio.video.activity_new.activity.message;

import com.valvivio.video.activity.LivePrepareActivity;
import com.brivatix.video.activity_new.activity.message.AttentionActivity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.renrovia.network.bean.NewUserEntity;
import com.valvivio.video.bean.user.FansEntityArray;
import com.valvivio.video.bean.user.UserEntity;

import json.callback.StatusCodeCallback;
import app.net.ApiUrls;
import json.OkGoConfig;
import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansActivity extends BaseRefreshListActivity {
    /**
     * currentUserId is the stored account from AppPrefs, and targetUserId is the account whose
     * fans are listed.
     */
    private String currentUserId, targetUserId;
    private UserRvAdapter adapter;
    /**
     * Accumulates every page loaded since the last refresh, and the adapter is always handed this
     * whole list.
     */
    private List<UserEntity> fanList;

    @Override
    protected void initViews() {
        super.initViews();

        setTitleRes(R.string.fans);
        setEmptyImageRes(R.drawable.personal_follow_empty);
        setEmptyTitleRes(R.string.no_fans_tips);
        currentUserId = AppPrefs.getInstance(this).getName2();
        targetUserId = getIntent().getStringExtra("extra_user_id");

        AppPrefs.getInstance(this);
        emptyLayout.getmBtnEmpty().setText(R.string.live_start);
        // Opens LivePrepareActivity. The button is made visible only in onSuccess, when the
        // viewer's own fan list is empty.
        emptyLayout.getmBtnEmpty().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), LivePrepareActivity.class));
            }
        });
        // Without a target there is nothing to query, so the screen closes.
        if (TextUtils.isEmpty(targetUserId)) {
            finish();
        }
    }

    @Override
    protected void loadPage(final boolean loadMore, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("name", targetUserId);
        // The offset here is the page argument, and no session id is added to the request.
        params.put("start", page + "");
        params.put("count", "20");
        OkGoConfig.<FansEntityArray>post(ApiUrls.FANS_LIST)
                .tag(this)
                .params(params)
                .executeLotus(new StatusCodeCallback<FansEntityArray>() {
                    @Override
                    public void onError(Response<FansEntityArray> response) {
                        super.onError(response);
                        setNetworkError(loadMore);
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Response<FansEntityArray> response) {
                        FansEntityArray data = response.body();
                        // When the activity is finishing or the body is null, nothing is changed,
                        // and onFinish still stops the indicator.
                        if (isFinishing() || data == null) {
                            return;
                        }
                        if (!loadMore) { // 如果是刷新，则把list清空
                            fanList.clear();
                        }
                        if (data.getList() != null && data.getList().size() > 0) {
                            for (int i = 0; i < data.getList().size(); i++) {
                                NewUserEntity userEntity = data.getList().get(i);
                                UserEntity newUserEntity = new UserEntity();
                                // Boolean flags become 1 or 0, so isFollowed false gives
                                // setFollowed(0).
                                newUserEntity.setFaned(userEntity.isFaned() ? 1 : 0);
                                newUserEntity.setLogourl(userEntity.getLogoUrl());
                                newUserEntity.setName(userEntity.getName());
                                newUserEntity.setNickname(userEntity.getNickname());
                                newUserEntity.setGender(userEntity.getGender());
                                newUserEntity.setFollowed(userEntity.isFollowed() ? 1 : 0);
                                fanList.add(newUserEntity);
                            }
                        }

                        adapter.setList(fanList);
                        // Passes the server's next and count values on to the base paging logic.
                        updatePaging(loadMore, data.getNext(), data.getCount());
                        // For example, viewer "a" opening their own page with zero fans sees the
                        // start-live button, while an empty list for another user leaves the
                        // button's visibility as it is.
                        if (fanList.size() == 0 && currentUserId.equals(targetUserId)) {
                            emptyLayout.getmBtnEmpty().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so the refresh or
                        // load-more indicator stops either way.
                        finishRefresh(loadMore);
                    }
                });
    }

    @Override
    protected void setupRecyclerView(RecyclerView view) {
        // Created here, before any loadPage call can append to it.
        fanList = new ArrayList<>();
        adapter = new UserRvAdapter(this, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
