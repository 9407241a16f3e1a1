/*
 * Shows two tabs of fan groups: the groups the signed-in user has joined, loaded page by page, and
 * the user's own group with its top members. initViews gives each RecyclerView an adapter over a
 * list the activity owns. Every load then clears or fills joinGroups or mineGroups and notifies
 * the matching adapter. initData2 starts both loads. Pull-to-refresh, load-more and event-bus
 * messages reload whichever tab showingMine selects. Requests run on the io scheduler and their
 * callbacks on the main thread, so the lists and views are only touched on the main thread.
 */
package com.brivatix.video.activity_new;


import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.ui.view.RefreshView;
import com.brivatix.video.activity_new.base.BaseInjectActivity;
import com.brivatix.video.adapter_new.FansGroupRvAdapter;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.brivatix.video.view_new.EmptyLayout;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.FansGroupMember;
import com.renrovia.network.bean.FansOptionsEntity;
import com.renrovia.network.bean.MemberListEntity;
import com.prirara.renrovia.R;

import java.util.ArrayList;
import java.util.List;


import org.greenrobot.eventbus.ThreadMode;

import session.UserSession;

import api.FansApi;


import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
/**
 * The activity is its own click, refresh and load-more listener, and each handler branches on
 * showingMine to decide which tab it serves.
 */
public class MyFansGroupActivity extends BaseInjectActivity implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {

    AppCompatTextView tabJoin;
    AppCompatTextView tabMine;
    RefreshView refreshLayout;
    RecyclerView joinRecycler;
    RecyclerView mineRecycler;

    EmptyLayout emptyLayout;

    /**
     * Page index for the joined list. It is reset to 0 on a full reload and replaced by the
     * response's next value after each usable page. Once it is negative, loadJoinGroups treats the
     * data as ended.
     */
    private int nextPage = 0;
    private List<FansGroupMember> joinGroups;
    private List<FansGroupMember> mineGroups;
    /**
     * Members of the user's own group from the last options response that carried a member list.
     * They are kept across reloads until such a response replaces them.
     */
    private List<FansGroupMember> topMembers;
    private FansGroupRvAdapter joinAdapter;
    private FansGroupRvAdapter mineAdapter;
    /**
     * Header entry for the own-group tab. It is rebuilt from each non-null options response, or
     * created blank in onFinish when none exists yet.
     */
    private FansGroupMember mineGroupInfo;

    /**
     * True while the own-group tab is selected. It starts false, so the joined tab is the default.
     */
    private boolean showingMine;
    /**
     * Read from the is_from_living extra. It only changes the selected tab's text color in
     * updateTabStyle.
     */
    private boolean isFromLiving;

    /**
     * Set by the joined-list failure callbacks and read to choose between the two empty views. It
     * is reset to false at the end of each joined-list onFinish.
     */
    protected boolean loaded;//标记本次请求是否失败

    @Override
    protected void initViews() {
        tabJoin = findViewById(R.id.tv_join_groups);
        tabJoin.setOnClickListener(this);
        tabMine = findViewById(R.id.tv_mine_group);
        tabMine.setOnClickListener(this);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        joinRecycler = findViewById(R.id.JoinRecycler_view);
        mineRecycler = findViewById(R.id.MineRecycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        findViewById(R.id.iv_common_back).setOnClickListener(this);

        // Registration lets onEventBusMessage receive messages such as the one RenameFansActivity
        // posts after a rename.
        registerEventBus();
        mineGroups = new ArrayList<>();
        joinGroups = new ArrayList<>();
        topMembers = new ArrayList<>();

        // The adapters are given the same list objects that the load callbacks later clear and
        // fill before calling notifyDataSetChanged.
        joinAdapter = new FansGroupRvAdapter(activity, joinGroups);
        joinRecycler.setLayoutManager(new LinearLayoutManager(activity));
        joinRecycler.setAdapter(joinAdapter);

        mineAdapter = new FansGroupRvAdapter(activity, mineGroups);
        mineRecycler.setLayoutManager(new LinearLayoutManager(activity));
        mineRecycler.setAdapter(mineAdapter);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        Intent intent = getIntent();
        isFromLiving = intent.getBooleanExtra("is_from_living", false);
    }

    /**
     * Makes newTab bold and sets oldTab back to normal weight. The unselected color is color_9 in
     * both cases. The selected color is fans_violet when isFromLiving is set, otherwise color_3.
     */
    private void updateTabStyle(TextView oldTab, TextView newTab) {
        oldTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        newTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (isFromLiving) {
            oldTab.setTextColor(ContextCompat.getColor(this, R.color.color_9));
            newTab.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
        } else {
            oldTab.setTextColor(ContextCompat.getColor(this, R.color.color_9));
            newTab.setTextColor(ContextCompat.getColor(this, R.color.color_3));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fans_group;
    }

    @Override
    protected void initData2() {
        loadJoinGroups(false);
        loadMineGroup();
    }

    /**
     * A refresh value of true appends the next page for load-more. False resets nextPage to 0 and
     * replaces the list; this is used on first load, pull-to-refresh and event messages. For
     * example, after pages 0 and 1, a false call requests page 0 again and drops both pages on
     * success.
     */
    private void loadJoinGroups(boolean refresh) {
        if (!refresh) {
            nextPage = 0;
        }
        // Paging has ended, so no request is sent. refreshLayout.finishRefresh() and i() are still both
        // called, matching what onFinish calls for each mode.
        if (nextPage < 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Requests 20 entries starting at nextPage.
        FansApi.getJoinedGroups(nextPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<MemberListEntity, Object>() {

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        // Recorded for onFinish, which calls showMineEmpty instead of
                        // showJoinEmpty when the list is empty and this flag is set.
                        loaded = true;
                        if (failResponse != null) {
                            ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), failResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes whichever gesture started this call: load-more for an append,
                        // refresh for a reset.
                        if (refresh) {
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        // Views are only switched while the joined tab is showing, so a late
                        // response does not cover the own-group tab.
                        if (!showingMine && joinGroups.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            joinRecycler.setVisibility(View.VISIBLE);
                            emptyLayout.hide();
                        } else if (!showingMine) {
                            if (loaded) {
                                showMineEmpty();
                            } else {
                                showJoinEmpty();
                            }
                        }
                        loaded = false;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loaded = true;
                        ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "获取异常，请稍后重试。");
                    }

                    @Override
                    public void onSuccess(MemberListEntity joinGroupList) {
                        // When the activity is finishing or the body has no list, nothing changes
                        // and nextPage stays as it was, but the adapter is still notified.
                        if (!isFinishing() && joinGroupList != null && joinGroupList.getList() != null) {
                            // An append keeps earlier pages. A reset drops them only here, so the
                            // old list stays visible until a usable response arrives.
                            if (!refresh) {
                                joinGroups.clear();
                            }
                            for (FansGroupMember fansGroup : joinGroupList.getList()) {
                                // Every row from this endpoint is marked joined and given item
                                // type 2.
                                fansGroup.setJoined(true);
                                fansGroup.setItemType(2);
                            }
                            joinGroups.addAll(joinGroupList.getList());
                            // A negative next value makes later load-more calls stop before
                            // sending any request.
                            nextPage = joinGroupList.getNext();
                        }
                        onListUpdated(joinGroups);
                        joinAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Rebuilds the own-group tab in three steps. It clears the tab at once and fetches group stats
     * plus the first 20 members for the signed-in user. onSuccess stores the results, and onFinish
     * assembles the header, the members and any placeholder.
     */
    private void loadMineGroup() {
        // The empty layout and its button are hidden first, so the empty view does not sit over
        // the own-group list during the reload.
        emptyLayout.hide();
        emptyLayout.getmBtnEmpty().setVisibility(View.GONE);
        mineGroups.clear();
        mineAdapter.notifyDataSetChanged();
        FansApi.getFansOptions(UserSession.UserInfo.getUserId(), 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FansOptionsEntity, Object>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh();
                        // With members known, the header takes the avatars of the first three, and
                        // a secret member gives the literal "secret" instead of a URL. For
                        // example, members A, B (secret), C and D give [A's avatar, "secret", C's
                        // avatar], then the header and all four members are added. mineGroupInfo
                        // is set here because topMembers is only filled in the onSuccess branch
                        // that creates it.
                        if (topMembers.size() > 0) {
                            int i = 0;
                            List<String> topUrls = new ArrayList<>();
                            while (i < topMembers.size() && i < 3) {
                                if (topMembers.get(i).isSecret()) {
                                    topUrls.add("secret");
                                } else {
                                    topUrls.add(topMembers.get(i).getAvatar());
                                }
                                i++;
                            }
                            mineGroupInfo.setTopAvatars(topUrls);
                            mineGroups.add(mineGroupInfo);
                            mineGroups.addAll(topMembers);
                        } else {
                            // Without members, a stored header is reused. A blank type 1 header is
                            // made when no options response has succeeded yet.
                            if (mineGroupInfo == null) {
                                mineGroupInfo = new FansGroupMember();
                                mineGroupInfo.setItemType(1);
                            }
                            mineGroups.add(mineGroupInfo);
                        }
                        // If only the header is present, a type 3 entry is appended, so a finished
                        // load never leaves the tab holding just the header.
                        if (mineGroups.size() == 1) {
                            FansGroupMember emptyFans = new FansGroupMember();
                            emptyFans.setItemType(3);
                            mineGroups.add(emptyFans);
                        }
                        onListUpdated(mineGroups);
                        mineAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> failResponse) {
                        if (failResponse != null) {
                            ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), failResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtil2.showToast(EVBaseNetworkClient.getApplicationContextStatic(), "获取异常，请稍后重试。");
                    }

                    @Override
                    public void onSuccess(FansOptionsEntity fansOptionsEntity) {
                        // A null body leaves mineGroupInfo and topMembers as they were, so
                        // onFinish reuses them.
                        if (fansOptionsEntity != null) {
                            mineGroupInfo = new FansGroupMember();
                            mineGroupInfo.setGroupName(fansOptionsEntity.getName());
                            // The logo is the signed-in user's avatar, not a value from the
                            // response.
                            mineGroupInfo.setLogoUrl(UserSession.UserInfo.getAvatarUrl());
                            mineGroupInfo.setMonthRank(fansOptionsEntity.getThisMonthRank());
                            mineGroupInfo.setMonthExp(fansOptionsEntity.getThisMonthExp());
                            mineGroupInfo.setTotalMembers(fansOptionsEntity.getTotalMembers());
                            mineGroupInfo.setLevel(fansOptionsEntity.getLevel());
                            mineGroupInfo.setItemType(1);
                            mineGroupInfo.setFid(fansOptionsEntity.getFid());
                            if (fansOptionsEntity.getMemberList() != null && fansOptionsEntity.getMemberList().getList() != null) {
                                // Members are only replaced when the response has a list; a
                                // response without one keeps the previous members.
                                topMembers.clear();
                                for (FansGroupMember fansGroup : fansOptionsEntity.getMemberList().getList()) {
                                    // Each member row copies the group's level and name and is
                                    // given item type 2.
                                    fansGroup.setLevel(fansOptionsEntity.getLevel());
                                    fansGroup.setGroupName(fansOptionsEntity.getName());
                                    fansGroup.setItemType(2);
                                }
                                topMembers.addAll(fansOptionsEntity.getMemberList().getList());
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        if (!showingMine) {
            loadJoinGroups(false);
        } else {
            loadMineGroup();
        }
    }

    /**
     * Appends the next joined page. The own-group tab has no paging, so it only calls
     * refreshLayout.finishLoadMore().
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        if (!showingMine) {
            loadJoinGroups(true);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Hides both lists and shows the empty layout with the fans empty icon and text.
     */
    private void showJoinEmpty() {
        joinRecycler.setVisibility(View.GONE);
        mineRecycler.setVisibility(View.GONE);
        emptyLayout.showContent(R.drawable.icon_empty_fans, getString(R.string.empty_fans));
    }

    /**
     * Shows the same icon and text as showJoinEmpty, with both lists hidden.
     */
    private void showMineEmpty() {
        joinRecycler.setVisibility(View.GONE);
        mineRecycler.setVisibility(View.GONE);
        emptyLayout.showContent(R.drawable.icon_empty_fans, getString(R.string.empty_fans));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            // Switching to the joined tab redraws from joinGroups without a request. An empty list
            // falls back to the empty view that loaded selects.
            case R.id.tv_join_groups:
                showingMine = false;
                updateTabStyle(tabMine, tabJoin);
                mineRecycler.setVisibility(View.GONE);
                if (joinGroups.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    joinRecycler.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else {
                    if (loaded) {
                        showMineEmpty();
                    } else {
                        showJoinEmpty();
                    }
                }
                break;
            // The own-group tab is shown as it is, with the empty layout hidden. After each
            // finished load, mineGroups holds at least a header.
            case R.id.tv_mine_group:
                showingMine = true;
                updateTabStyle(tabJoin, tabMine);
                mineRecycler.setVisibility(View.VISIBLE);
                joinRecycler.setVisibility(View.GONE);
                emptyLayout.hide();
                break;
        }
    }

    /**
     * Runs on the main thread. RenameFansActivity posts what 56 after a successful rename. Either
     * 56 or 60 reloads the visible tab from its start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing()) {
            return;
        }
        if (message != null) {
            if (message.getWhat() == 56 || message.getWhat() == 60) {
                if (!showingMine) {
                    loadJoinGroups(false);
                } else {
                    loadMineGroup();
                }
            }

        }
    }

}
