/*
 * Lists the members of one fan group, chosen by the extra_user_id extra, on top of
 * BaseRefreshListActivity, which calls loadData with a refresh flag and a page index. Each usable
 * response is appended to memberList, and every entry is stamped with the response's group name
 * and level. The adapter is then notified and the paging values are passed back to the base class.
 * onFinish ends the gesture and shows the empty layout whenever the list is still empty.
 */
package com.brivatix.video.activity_new;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.video.activity_new.base.BaseRefreshListActivity;
import com.brivatix.video.adapter_new.FansGroupRvAdapter;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.FansGroupMember;
import com.renrovia.network.bean.FansMemberEntity;
import com.prirara.renrovia.R;

import java.util.ArrayList;
import java.util.List;

import api.FansApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
/**
 * 粉丝团成员
 */
public class RegimentMemberActivity extends BaseRefreshListActivity {

    /**
     * Sent as the first argument of getFansMembers. An empty or missing extra makes initViews call
     * finish().
     */
    private String userId;
    private List<FansGroupMember> memberList;
    private FansGroupRvAdapter memberAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.fans_member);
        setEmptyImageRes(R.drawable.icon_empty_fans);
        setEmptyTextRes(R.string.mine_empty_fans);
        userId = getIntent().getStringExtra("extra_user_id");
        if (TextUtils.isEmpty(userId)) {
            finish();
        }
    }
    @Override
    protected void setupRecyclerView(RecyclerView view) {
        memberList = new ArrayList<>();
        memberAdapter = new FansGroupRvAdapter(this, memberList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(memberAdapter);
    }

    @Override
    protected void loadData(boolean refresh, int nextPage) {
        // Asks for 20 members starting at nextPage.
        FansApi.getFansMembers(userId, nextPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FansMemberEntity, Object>() {
                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        // Tells the base class that this load failed, passing the same refresh
                        // flag the call was made with.
                        markLoadFailed(refresh);
                        if (failResponse != null) {
                            ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), failResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(refresh);
                        // Runs after either outcome, so an empty list shows the empty layout
                        // whether the request failed or returned nothing.
                        if (memberList.size() == 0) {
                            emptyLayout.show();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "获取异常，请稍后重试。");
                    }

                    @Override
                    public void onSuccess(FansMemberEntity fansMemberEntity) {
                        // A null body or a finishing activity changes nothing, and onFinish still
                        // ends the gesture.
                        if (fansMemberEntity == null || isFinishing()) {
                            return;
                        }
                        // When refresh is false the call is a full reload, so earlier pages are
                        // dropped before this one is added.
                        if (!refresh) {
                            memberList.clear();
                            memberAdapter.notifyDataSetChanged();
                        }
                        if (fansMemberEntity.getMemberList() != null && fansMemberEntity.getMemberList().getList() != null) {
                            memberList.addAll(fansMemberEntity.getMemberList().getList());
                            // Loops over the whole list, not just the new page, so earlier pages
                            // also take this response's group name and level.
                            for (FansGroupMember fansGroupMember : memberList) {
                                fansGroupMember.setGroupName(fansMemberEntity.getGroupName());
                                fansGroupMember.setLevel(fansMemberEntity.getLevel());
                            }
                            memberAdapter.notifyDataSetChanged();
                            // Hands the response's next and count values to the base class. This
                            // step is skipped when the body has no member list.
                            updatePagingState(false, fansMemberEntity.getMemberList().getNext(), fansMemberEntity.getMemberList().getCount());
                        }
                    }
                });
    }
}
