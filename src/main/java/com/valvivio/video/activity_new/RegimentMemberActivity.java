/*
 * Lists the members of one fans group, chosen by the extra_user_id intent extra, in pages of 20
 * using BaseRefreshListActivity's refresh and paging calls. setupRecyclerView creates the members
 * list and its adapter, and loadPage fills that list. loadPage takes a loadMore flag and a start
 * offset; each response is appended to members, and the rows are stamped with the group's name and
 * level.
 */
package com.valvivio.video.activity_new;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter_new.FansGroupRvAdapter;
import com.renrovia.network.bean.FansMemberEntity;
import com.valvivio.video.bean.MineFansGroupEntity;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegimentMemberActivity extends BaseRefreshListActivity {

    private List<MineFansGroupEntity> members; // 所有的成员列表
    private FansGroupRvAdapter adapter;
    private String userId;

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.fans_member);
        setEmptyImageRes(R.drawable.icon_empty_fans);
        setEmptyTitleRes(R.string.mine_empty_fans);
        // The user id is sent as anchorName, and the screen finishes when none was passed.
        userId = getIntent().getStringExtra("extra_user_id");
        if (TextUtils.isEmpty(userId)) {
            finish();
        }
    }

    @Override
    protected void loadPage(final boolean loadMore, int start) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("anchorName", userId);
        paramsMap.put("count", "20");
        paramsMap.put("start", "" + start);
        ApiHelper.getFansMembers(this, paramsMap, new StatusCodeCallback<FansMemberEntity>() {
            @Override
            public void onSuccess(Response<FansMemberEntity> response) {
                FansMemberEntity fansMemberEntity = response.body();
                if (fansMemberEntity != null && !isFinishing()) {
                    if (!loadMore) {
                        members.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (fansMemberEntity.getMemberList() != null && fansMemberEntity.getMemberList().getList() != null) {
                        members.addAll(fansMemberEntity.getMemberList().getList());
                        for (MineFansGroupEntity entity : members) {
                            entity.setGroupName(fansMemberEntity.getGroupName());
                            entity.setLevel(fansMemberEntity.getLevel());
                        }
                        adapter.notifyDataSetChanged();
                        updatePaging(false, fansMemberEntity.getMemberList().getNext(), fansMemberEntity.getMemberList().getCount());
                    }
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                // Passes the loadMore flag on to setNetworkError, then shows the server's message.
                setNetworkError(loadMore);
                ToastUtils.show(RegimentMemberActivity.this.mActivity, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(loadMore);
                // The empty layout is shown whenever no members are held after a request, whether
                // it failed or returned none.
                if (members.size() == 0) {
                    emptyLayout.showEmpty();
                }
            }
        });
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        members = new ArrayList<>();
        adapter = new FansGroupRvAdapter(this, members);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }
}
