/*
 * Shows two tabs of fans-group data. One tab lists the groups the user has joined, fetched page by
 * page into joinList. The other shows the user's own group, fetched as one options response and
 * flattened into mineList. Each tab has its own RecyclerView with one FansGroupRvAdapter over a
 * list that is changed in place and then notified, so the adapters are never replaced. The
 * showingMine flag is set by the tab clicks and decides which loader a pull-to-refresh, load-more
 * or event-bus message triggers. loadData runs both loaders once, so both lists start filling
 * before the user switches tabs.
 */
package com.valvivio.video.activity_new;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.FansGroupRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.FansOptionsEntity;
import com.renrovia.network.bean.MemberListEntity;
import com.valvivio.video.bean.MineFansGroupEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view_new.EmptyLayout;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
public class MyFansGroupActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Rows of the own-group tab: one header entry with data type 1, followed by member entries
     * with type 2, or by a single type-3 row when there are no members.
     */
    private List<MineFansGroupEntity> mineList;
    private List<MineFansGroupEntity> joinList;
    /**
     * Staging list for the own group's members; it is copied into mineList only in onFinish, after
     * the header row.
     */
    private List<MineFansGroupEntity> memberList;
    private FansGroupRvAdapter joinAdapter;
    private FansGroupRvAdapter mineAdapter;

    @BindView(R.id.tv_join_groups)
    AppCompatTextView tvJoinGroup;
    @BindView(R.id.tv_mine_group)
    AppCompatTextView tvMineGroup;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.JoinRecycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.MineRecycler_view)
    RecyclerView MineRecyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Offset of the next joined-groups page. It is reset to 0 on refresh and replaced by the
     * response's next value after each page, and a negative value stops further paging.
     */
    private int nextStart = 0;
    /**
     * Set when the joined-groups request fails and cleared at the end of that request's onFinish,
     * so it only picks which empty state that one request shows.
     */
    protected boolean loadError;
    private boolean showingMine; // 是否加载的是我的粉丝团
    /**
     * Header row for the own-group tab; it is rebuilt on each options response with a body and
     * otherwise kept from the previous load.
     */
    private MineFansGroupEntity groupInfo;
    /**
     * Read from the is_from_living extra and used only to choose the selected tab's colour in
     * highlightTab.
     */
    private boolean fromLiving;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fans_group;
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        mineList = new ArrayList<>();
        joinList = new ArrayList<>();
        memberList = new ArrayList<>();
        joinAdapter = new FansGroupRvAdapter(mActivity, joinList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(joinAdapter);

        mineAdapter = new FansGroupRvAdapter(mActivity, mineList);
        MineRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        MineRecyclerView.setAdapter(mineAdapter);

        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableRefresh(true);
        // Lets load-more fire even when the first page does not fill the screen, so a short page
        // can still request the next offset.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // The casts select the OnRefreshListener and OnLoadMoreListener interfaces this class
        // implements.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        fromLiving = getIntent().getBooleanExtra("is_from_living", false);
    }

    @Override
    protected void loadData() {
        loadMembers(false);
        loadMyGroup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(final EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }
        if (message.getWhat() == 56 || message.getWhat() == 60) {
            if (!showingMine) {
                loadMembers(false);
            } else {
                loadMyGroup();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!showingMine) {
            loadMembers(false);
        } else {
            loadMyGroup();
        }
    }

    // Load more: only the joined-groups tab is paged
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (!showingMine) {
            loadMembers(true);
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.tv_mine_group, R.id.tv_join_groups, R.id.iv_common_back})
    @Override
    public void onViewClick(View view) {
        int vid = view.getId();
        switch (vid) {
            case R.id.tv_mine_group:
                showingMine = true;
                // The first argument is the tab being deselected and the second is the one
                // highlighted.
                highlightTab(tvJoinGroup, tvMineGroup);
                MineRecyclerView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            case R.id.tv_join_groups:
                showingMine = false;
                highlightTab(tvMineGroup, tvJoinGroup);
                MineRecyclerView.setVisibility(View.GONE);
                if (joinList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else {
                    if (loadError) {
                        showErrorEmpty();
                    } else {
                        showNoFansEmpty();
                    }
                }
                break;
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    /**
     * Both empty helpers hide both lists and show the same icon and text; loadError only chooses
     * which helper is called.
     */
    private void showErrorEmpty() {
        recyclerView.setVisibility(View.GONE);
        MineRecyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_fans, getString(R.string.empty_fans));
    }

    private void showNoFansEmpty() {
        recyclerView.setVisibility(View.GONE);
        MineRecyclerView.setVisibility(View.GONE);
        emptyLayout.showEmpty(R.drawable.icon_empty_fans, getString(R.string.empty_fans));
    }

    /**
     * Fetches the current user's own group by anchor name. onSuccess only fills groupInfo and
     * memberList, and onFinish builds mineList and ends the refresh spinner. mineList is cleared
     * before the request, so the old rows are gone until onFinish adds new ones.
     */
    private void loadMyGroup() {
        emptyLayout.hide();
        // Hides the empty layout's button for this load.
        emptyLayout.getmBtnEmpty().setVisibility(View.GONE);
        mineList.clear();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("anchorName", YZBApplication.getCurrentUser().getName());
        ApiHelper.getFansGroupOptions(MyFansGroupActivity.this, paramsMap, new StatusCodeCallback<FansOptionsEntity>() {

            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                if (response != null && !isFinishing()) {
                    FansOptionsEntity optionsEntity = response.body();
                    if (optionsEntity != null) {
                        groupInfo = new MineFansGroupEntity();
                        groupInfo.setGroupName(optionsEntity.getName());
                        groupInfo.setLogoUrl(YZBApplication.getCurrentUser().getLogourl());
                        groupInfo.setMonthRank(optionsEntity.getThisMonthRank());
                        groupInfo.setExpOfMonth(optionsEntity.getThisMonthExp());
                        groupInfo.setMemberCount(optionsEntity.getTotalMembers());
                        groupInfo.setLevel(optionsEntity.getLevel());
                        groupInfo.setDataType(1);
                        groupInfo.setFid(optionsEntity.getFid());
                        if (optionsEntity.getMemberList() != null && optionsEntity.getMemberList().getList() != null) {
                            memberList.clear();
                            // Each member row gets the group's level and name and data type 2
                            // before the rows are copied, so member rows carry the owning group's
                            // details.
                            for (MineFansGroupEntity memberList : optionsEntity.getMemberList().getList()) {
                                memberList.setLevel(optionsEntity.getLevel());
                                memberList.setGroupName(optionsEntity.getName());
                                memberList.setDataType(2);
                            }
                            memberList.addAll(optionsEntity.getMemberList().getList());
                        }
                    }
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                ToastUtils.show(MyFansGroupActivity.this.mActivity, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshLayout.finishRefresh();
                if (memberList.size() > 0) {
                    List<String> logoList = new ArrayList<>();
                    // Up to three member avatars go into the header, and a stealth member adds the
                    // marker string secret instead of a logo URL. With five members, only indices
                    // 0, 1 and 2 are used.
                    for (int i = 0; i < memberList.size() && i < 3; i++) {
                        if (memberList.get(i).getStealth()) {
                            logoList.add("secret");
                        } else {
                            logoList.add(memberList.get(i).getLogoUrl());
                        }
                    }
                    groupInfo.setLogoList(logoList);
                    mineList.add(groupInfo);
                    mineList.addAll(memberList);

                } else {
                    // With no members, a bare type-1 header is created if no options response has
                    // ever set groupInfo, so the tab still gets a header row.
                    if (groupInfo == null) {
                        groupInfo = new MineFansGroupEntity();
                        groupInfo.setDataType(1);
                    }
                    mineList.add(groupInfo);
                }
                // A lone header gets a type-3 row appended. For example, 0 members gives [header,
                // type 3], while 2 members gives [header, m1, m2] with no extra row.
                if (mineList.size() == 1) {
                    MineFansGroupEntity groupEntity = new MineFansGroupEntity();
                    groupEntity.setDataType(3);
                    mineList.add(groupEntity);
                }
                // removeDuplicateData is applied to the whole list, header included, before the
                // adapter is notified.
                removeDuplicateData(mineList);
                mineAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests 20 joined groups starting at nextStart. A refresh resets the offset to 0 but clears
     * joinList only when a list arrives, so a failed refresh keeps the old rows; load-more appends
     * to them.
     */
    private void loadMembers(final boolean loadMore) {
        if (!loadMore) {
            nextStart = 0;
        }
        // A negative nextStart means there is no further page. Both spinners are closed here
        // because no request callback will run to close them.
        if (nextStart < 0) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("start", nextStart + "");
        paramsMap.put("count", "20");

        ApiHelper.getJoinedFansGroups(MyFansGroupActivity.this, paramsMap, new StatusCodeCallback<MemberListEntity>() {

            @Override
            public void onSuccess(Response<MemberListEntity> response) {
                MemberListEntity listEntity = response.body();
                if (!isFinishing()) {
                    if (listEntity != null && listEntity.getList() != null) {
                        if (!loadMore) {
                            joinList.clear();
                        }
                        for (MineFansGroupEntity entity : listEntity.getList()) {
                            // Joined entries are marked data type 2 with the renew option shown,
                            // unlike own-group member rows.
                            entity.setShowRenew(true);
                            entity.setDataType(2);
                        }
                        joinList.addAll(listEntity.getList());
                        nextStart = listEntity.getNext();
                    }
                }
                // Deduplication and notify run even when the body or its list is null or the
                // activity is finishing.
                removeDuplicateData(joinList);
                joinAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                loadError = true;
                ToastUtils.show(MyFansGroupActivity.this.mActivity, message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the spinner that started this request is closed.
                if (loadMore) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishRefresh();
                }
                // The empty state is decided after every request. If there are rows, the refresh
                // layout and list are shown; otherwise loadError picks the empty helper.
                if (joinList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.hide();
                } else {
                    if (loadError) {
                        showErrorEmpty();
                    } else {
                        showNoFansEmpty();
                    }
                }
                // Resetting here keeps one failed request from affecting the empty state chosen by
                // the next one.
                loadError = false;
            }
        });
    }

    /**
     * The first view gets normal weight and color_9, and the second gets bold. The bold tab is
     * fans_violet when fromLiving is set and color_3 otherwise.
     */
    private void highlightTab(TextView mTabTextView1, TextView mTabTextView2) {
        mTabTextView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTabTextView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (fromLiving) {
            mTabTextView1.setTextColor(ContextCompat.getColor(this, R.color.color_9));
            mTabTextView2.setTextColor(ContextCompat.getColor(this, R.color.fans_violet));
        } else {
            mTabTextView1.setTextColor(ContextCompat.getColor(this, R.color.color_9));
            mTabTextView2.setTextColor(ContextCompat.getColor(this, R.color.color_3));
        }
    }
}
