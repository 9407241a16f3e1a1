/*
 * Shows a paged list of users fetched with ApiHelper.getNewUsers, 20 per request. Each
 * NewUserEntity is converted into the UserEntity that UserRvAdapter displays. The base
 * refresh-list activity drives loading through loadPage. This class builds the list and adapter in
 * setupRecyclerView, fills them from each response, and passes the paging values to updatePaging.
 */
package com.valvivio.video.activity_new.activity.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.activity_new.item.UserRvAdapter;
import com.renrovia.network.bean.NewUserEntity;
import com.valvivio.video.bean.NewUserEntityArray;
import com.valvivio.video.bean.user.UserEntity;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import java.util.ArrayList;
import java.util.List;

public class MyFriendsActivity extends BaseRefreshListActivity {
    private List<UserEntity> users;
    private UserRvAdapter adapter;


    @Override
    protected void initViews() {
        super.initViews();
        // The empty state keeps its image but hides its action button.
        emptyLayout.getmBtnEmpty().setVisibility(View.GONE);
        setEmptyImageRes(R.drawable.ic_no_firends);
        setTitleRes(R.string.friends);
    }

    @Override
    protected void setupRecyclerView(RecyclerView view) {
        // users and adapter are created only here, and the loadPage callback writes into both.
        users = new ArrayList<>();
        adapter = new UserRvAdapter(this, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadPage(final boolean refresh, int start) {
        // start is passed through unchanged as the offset, and 20 is the page size.
        ApiHelper.getNewUsers(this, start, 20, new StatusCodeCallback<NewUserEntityArray>() {
            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the refresh indicator stops even
                // when onSuccess returns early on a null body.
                super.onFinish();
                MyFriendsActivity.this.finishRefresh(refresh);
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                MyFriendsActivity.this.setNetworkError(refresh);
            }

            @Override
            public void onSuccess(Response<NewUserEntityArray> response) {
                NewUserEntityArray newUserArray = response.body();
                if (newUserArray == null) {
                    return;
                }

                // When refresh is false the list is replaced; when it is true the new page is
                // appended.
                if (!refresh) {
                    users.clear();
                }
                List<UserEntity> userList = new ArrayList<>();
                // A null or empty list adds nothing. On a fresh load the old entries are already
                // cleared, so the list ends up empty.
                if (newUserArray.getList() != null && newUserArray.getList().size() > 0) {
                    for (int i = 0; i < newUserArray.getList().size(); i++) {
                        UserEntity userEntity = new UserEntity();
                        // Only name, nickname, gender, signature, logo URL and certification are
                        // copied; every other UserEntity field keeps its default.
                        userEntity.setName(((NewUserEntity) newUserArray.getList().get(i)).getName());
                        userEntity.setNickname(((NewUserEntity) newUserArray.getList().get(i)).getNickname());
                        userEntity.setGender(((NewUserEntity) newUserArray.getList().get(i)).getGender());
                        userEntity.setSignature(((NewUserEntity) newUserArray.getList().get(i)).getSignature());
                        userEntity.setLogourl(((NewUserEntity) newUserArray.getList().get(i)).getLogoUrl());
                        userEntity.setCertification(((NewUserEntity) newUserArray.getList().get(i)).getCertification());
                        userList.add(userEntity);
                    }
                }
                users.addAll(userList);
                adapter.setList(users);
                // Hands the response's next offset and total count to the base class's paging.
                MyFriendsActivity.this.updatePaging(refresh, newUserArray.getNext(), newUserArray.getCount());
            }
        });
    }

}
