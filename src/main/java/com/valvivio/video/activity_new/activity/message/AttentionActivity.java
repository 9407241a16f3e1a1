/*
 * Lists the accounts that a given user follows, one page at a time, in a refreshable list.
 * initViews chooses the user and keeps the AppPrefs object. setupRecyclerView creates the backing
 * list and adapter. loadPage posts the query and turns each returned NewUserEntity into a
 * UserEntity appended to that shared list. Both initViews and setupRecyclerView must run before
 * loadPage, because it reads userManager, userId, userList and adapter.
 */
package com.valvivio.video.activity_new.activity.message;

import android.text.TextUtils;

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

public class AttentionActivity extends BaseRefreshListActivity {

    private UserRvAdapter adapter;
    /**
     * Accumulates every page loaded since the last refresh, and the adapter is always handed this
     * whole list.
     */
    private List<UserEntity> userList;
    private String userId;
    AppPrefs userManager;

    @Override
    protected void initViews() {
        super.initViews();

        setTitleRes(R.string.follow);

        // An absent or empty extra falls back to the stored account name below, so a caller that
        // passes nothing sees its own follow list.
        userId = getIntent().getStringExtra("extra_user_id");
        userManager = AppPrefs.getInstance(this);
        emptyLayout.getmBtnEmpty().setText(R.string.live_start);
        if (TextUtils.isEmpty(userId)) {
            userId = AppPrefs.getInstance(this).getName2();
        }
    }

    @Override
    protected void loadPage(final boolean loadMore, int page) {
        Map<String, String> params = new HashMap<>();
        String sessionid = userManager.getSessionId();
        // Only an exact empty string counts as having no session, and then a fixed guest value is
        // sent in its place.
        if (!"".equals(sessionid)) {
            params.put("sessionid", sessionid);
        } else {
            params.put("sessionid", "guestSessionid");
        }
        params.put("name", userId);
        // The offset sent is the inherited start field, not the page argument passed to this
        // method.
        params.put("start", start + "");
        params.put("count", "20");

        if (!userId.equalsIgnoreCase("")) {
            params.put("name", userId);
        }
        OkGoConfig.<FansEntityArray>post(ApiUrls.ATTENTION_LIST)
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

                        // When the activity is closing or the body is null, neither the list nor
                        // the views are touched, and onFinish still stops the indicator.
                        if (isFinishing() || data == null) {
                            return;
                        }
                        if (!loadMore) { // 如果是刷新，则把list清空
                            userList.clear();
                        }
                        if (data.getList() != null && data.getList().size() > 0) {
                            for (int i = 0; i < data.getList().size(); i++) {
                                NewUserEntity userEntity = data.getList().get(i);
                                UserEntity newUserEntity = new UserEntity();
                                // Boolean flags are stored as 1 or 0, so isFaned true becomes
                                // setFaned(1) and isFollowed false becomes setFollowed(0).
                                newUserEntity.setFaned(userEntity.isFaned() ? 1 : 0);
                                newUserEntity.setLogourl(userEntity.getLogoUrl());
                                newUserEntity.setName(userEntity.getName());
                                newUserEntity.setNickname(userEntity.getNickname());
                                newUserEntity.setGender(userEntity.getGender());
                                newUserEntity.setFollowed(userEntity.isFollowed() ? 1 : 0);
                                userList.add(newUserEntity);
                            }
                        }

                        adapter.setList(userList);
                        // Passes the server's next and count values on to the base paging logic,
                        // which decides whether more pages are loaded.
                        updatePaging(loadMore, data.getNext(), data.getCount());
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
        // Created here rather than in initViews, and it must exist before loadPage appends to it.
        userList = new ArrayList<>();
        adapter = new UserRvAdapter(this, 5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
