/*
 * Shows a ranked contributor list whose header tabs switch between rank periods. Each tab sets
 * rankType, the list requested, and rankIndex, stamped on the top rows, then calls loadData so the
 * base class runs loadPage again. setupRecyclerView seeds the list with one placeholder row. A
 * successful response rebuilds the list and recomputes rank, type and top-three markings over all
 * rows before notifying the adapter. Item taps are offset by two positions when looked up in the
 * list.
 */
package com.valvivio.video.sister;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AssetsRankHeaderItem;
import com.valvivio.video.adapter.item.TopAssetsRankItem;
import com.valvivio.video.adapter.recycler.AssetsRankListAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.bean.user.RiceRollContributorEntityArray;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;

import app.net.ApiHelper;
import json.callback.RetvalCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物榜页面
 */
public class GiftRankActivity extends BaseRefreshListActivity {

    /**
     * The defaults "1" and 0 match what onThirdClick sets.
     */
    private String rankType = "1"; //请求的榜单类型
    private int rankIndex = 0;  //传给榜首项的榜单下标

    private List<RankUserEntity> rankList;
    private AssetsRankListAdapter rankAdapter;
    /**
     * Cleared for each response and set after row 0, so only row 0 of a page receives pinned 7.
     */
    private boolean topThreeSet;

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.gift_list);
        loadData();
    }

    @OnClick(R.id.iv_common_back)
    @Override
    public void onClick(View view) {
        // Only the back view is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }

    @Override
    protected void loadPage(final boolean isRefresh, int next) {
        // Requests the page at cursor next for the current rankType, 100 entries at a time.
        ApiHelper.getRiceRollContributorList(this, rankType, next, 100, new RetvalCallback<RiceRollContributorEntityArray>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<RiceRollContributorEntityArray> response) {
                super.onError(response);
                setNetworkError(isRefresh);
            }

            @Override
            public void onErrorInfo(String error, String message) {
                super.onErrorInfo(error, message);
                setNetworkError(isRefresh);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(isRefresh);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<RiceRollContributorEntityArray> response) {
                RiceRollContributorEntityArray entityArray = response.body();
                if (!isFinishing() && entityArray != null) {
                    topThreeSet = false;
                    // A non-refresh load replaces the list, and a refresh appends to what is
                    // already there, including any placeholder row.
                    if (!isRefresh) {
                        rankList.clear();
                    }
                    // An empty or missing user list adds a row flagged as default data, so the
                    // list has at least one row after a successful response.
                    if (entityArray.getUsers() != null && entityArray.getUsers().size() > 0) {
                        rankList.addAll(entityArray.getUsers());
                    } else {
                        RankUserEntity rankUserEntity = new RankUserEntity();
                        rankUserEntity.setDefautData(true);//无数据了
                        rankList.add(rankUserEntity);
                    }

                    if (rankList != null && rankList.size() > 0) {
                        // Ranks follow list position, so 5 rows get ranks 1 to 5. Rows 0 to 2 get
                        // the current rankIndex and the center flag. Every row is typed "receive",
                        // with accumriceroll copied from riceroll.
                        for (int i = 0; i < rankList.size(); i++) {
                            if (i < 3) {
                                if (!topThreeSet) {
                                    rankList.get(i).setPinned(7);
                                }
                                rankList.get(i).setIndex(rankIndex);
                                rankList.get(i).setCenter(true);
                                topThreeSet = true;
                            }

                            rankList.get(i).setType("receive");
                            rankList.get(i).setAccumriceroll(rankList.get(i).getRiceroll());
                            rankList.get(i).setRank(i + 1);
                        }
                    }

                    rankAdapter.notifyDataSetChanged();

                    // Paging is always reported as 0, 0, whatever the response contained.
                    updatePaging(isRefresh, 0, 0);
                }
            }

        });
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        rankList = new ArrayList<>();
        RankUserEntity rankUserEntity = new RankUserEntity();
        rankUserEntity.setPinned(7);
        rankUserEntity.setIndex(rankIndex);
        rankUserEntity.setCenter(true);
        rankUserEntity.setDefautData(true);//无数据了
        rankList.add(rankUserEntity);
        rankAdapter = new AssetsRankListAdapter(mActivity, rankList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        recyclerView.setAdapter(rankAdapter);

        rankAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position p reads rankList[p + 2]: a tap at 1 opens row 3. Position 0, positions
                // past the end and rows without a name do nothing. A row with a vid opens that
                // video; otherwise it opens the user's page.
                if (rankList == null || position < 1) {
                    return;
                }
                if (position + 2 < rankList.size()) {
                    RankUserEntity entity = rankList.get(position + 2);
                    if (entity == null || YZBApplication.getInstance() == null || TextUtils.isEmpty(entity.getName()))
                        return;
                    if (!TextUtils.isEmpty(entity.getVid())) {
                        ShareUtils.watchVideoById(YZBApplication.getInstance(), entity.getVid(), entity.getPermission());
                    } else {
                        UserHelper.startUserCenter(YZBApplication.getInstance(), entity.getName());
                    }
                }
            }
        });

        // The three tab choices set rankType/rankIndex to "0"/2, "2"/1 and "1"/0 respectively,
        // then reload.
        final TopAssetsRankItem.TopRankClickListener tabs = new TopAssetsRankItem.TopRankClickListener() {
            @Override
            public void onFirstClick() {
                rankType = "0";
                rankIndex = 2;
                loadData();
            }

            @Override
            public void onSecondClick() {
                rankType = "2";
                rankIndex = 1;
                loadData();
            }

            @Override
            public void onThirdClick() {
                rankType = "1";
                rankIndex = 0;
                loadData();
            }
        };
        rankAdapter.setTopRankClickListener(tabs);
        // The top row's tabs pick the choice whose rankIndex highlights them: the first tab (index
        // 0) the third click, the second the second click, and total (index 2) the first click.
        rankAdapter.setAssetsRankListener(new AssetsRankHeaderItem.AssetsRankListener() {
            // The send, receive and year choices are left empty and change nothing.
            @Override
            public void onSendSelected() {
            }

            @Override
            public void onReceiveSelected() {
            }

            @Override
            public void onWeekSelected() {
                tabs.onThirdClick();
            }

            @Override
            public void onMonthSelected() {
                tabs.onSecondClick();
            }

            @Override
            public void onTotalSelected() {
                tabs.onFirstClick();
            }

            @Override
            public void onYearSelected() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sister_gift_layout;
    }
}
