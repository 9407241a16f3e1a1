/*
 * Shows a ranking of users for either the sending or the receiving side, chosen by the int that
 * newInstance stores under "extra_type": 0 selects sending, any other value receiving. rankType
 * combines that side with a week, month or overall period. loadPage sends rankType in the request,
 * and onSuccess refills the shared rankUsers list and numbers every entry before notifying the
 * adapter. The period tabs, reached through either TopRankClickListener or the header's
 * AssetsRankListener, rewrite rankType and rankIndex and call reload(). onSuccess relies on
 * rankUsers and rankAdapter, which only setupRecyclerView creates.
 */
package com.valvivio.video.sister;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AssetsRankHeaderItem;
import com.valvivio.video.adapter.item.TopAssetsRankItem.TopRankClickListener;
import com.valvivio.video.adapter.recycler.AssetsRankListAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.AssetsRankEntityArray;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UserHelper;

import app.net.ApiHelper;
import json.callback.RetvalCallback;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseRefreshListFragment {

    /**
     * Key sent with the rank request. It is one of weeksend, monthsend or send when rankMode is 0,
     * and one of weekreceive, monthreceive or receive otherwise.
     */
    private String rankType;

    private AssetsRankListAdapter rankAdapter;
    /**
     * Fixed from the arguments: 0 reads the send list from the response, any other value reads the
     * receive list.
     */
    private int rankMode;
    private List<RankUserEntity> rankUsers;
    /**
     * Period index copied onto the first three entries: 0 for week, 1 for month and 2 for overall,
     * as set by the tab callbacks.
     */
    private int rankIndex = 0;
    /**
     * Limits the pinned flag to the first entry within one pass of onSuccess, and is reset to
     * false at the start of each successful load.
     */
    private boolean pinnedApplied;

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        // getArguments() is non-null only when the fragment was built through newInstance.
        // rankType must be set before reload() because loadPage passes it to the request.
        rankMode = getArguments().getInt("extra_type");
        if (rankMode == 0) {
            rankType = "weeksend";
        } else {
            rankType = "weekreceive";
        }
        reload();
    }

    /**
     * The side is kept in the fragment arguments, so it survives when the system re-creates the
     * fragment.
     */
    public static RankFragment newInstance(int type) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadPage(final boolean refresh, int page) {
        // The page argument is not used: every load asks for rankType with the same fixed 0 and 20
        // arguments, and a successful load replaces the whole list.
        ApiHelper.getAssetRankStatic(this, rankType, 0, 20, new RetvalCallback<AssetsRankEntityArray>() {

            @Override
            public void onError(com.lzy.okgo.model.Response<AssetsRankEntityArray> response) {
                // Both error paths report through setNetworkError with the refresh flag this load
                // started with.
                super.onError(response);
                setNetworkError(refresh);
            }

            @Override
            public void onErrorInfo(String msg, String errLog) {
                super.onErrorInfo(msg, errLog);
                setNetworkError(refresh);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after success and after failure, so the refresh indicator is
                // ended here rather than in each branch.
                finishRefresh(refresh);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<AssetsRankEntityArray> response) {
                AssetsRankEntityArray assetsRankEntityArray = response.body();
                // isAdded() skips updates once the fragment is detached. A null body leaves the
                // current list and adapter untouched.
                if (isAdded() && assetsRankEntityArray != null) {
                    // The list is cleared rather than replaced because rankAdapter holds this same
                    // List instance from setupRecyclerView.
                    rankUsers.clear();
                    pinnedApplied = false;
                    if (rankMode == 0) {
                        if (assetsRankEntityArray.getSend_rank_list() != null && assetsRankEntityArray.getSend_rank_list().size() > 0) {
                            rankUsers.addAll(assetsRankEntityArray.getSend_rank_list());
                        } else {
                            RankUserEntity userEntity = new RankUserEntity();
                            userEntity.setDefautData(true);
                            rankUsers.add(userEntity);
                        }
                    } else {
                        if (assetsRankEntityArray.getReceive_rank_list() != null && assetsRankEntityArray.getReceive_rank_list().size() > 0) {
                            rankUsers.addAll(assetsRankEntityArray.getReceive_rank_list());
                        } else {
                            RankUserEntity userEntity = new RankUserEntity();
                            userEntity.setDefautData(true);
                            rankUsers.add(userEntity);
                        }
                    }
                    // Example: three receive entries under the month tab all get type
                    // monthreceive, index 1 and ranks 1, 2 and 3, and only the first gets pinned
                    // 7.
                    if (rankUsers != null && rankUsers.size() > 0) {
                        for (int i = 0; i < rankUsers.size(); i++) {
                            if (i < 3) {
                                // pinnedApplied is false only at i == 0, so only the first entry
                                // is pinned.
                                if (!pinnedApplied)
                                    rankUsers.get(i).setPinned(7);
                                rankUsers.get(i).setIndex(rankIndex);
                                pinnedApplied = true;
                            }
                            rankUsers.get(i).setType(rankType);
                            rankUsers.get(i).setRank(i + 1);
                        }
                    }

                    rankAdapter.notifyDataSetChanged();
                    updatePaging(refresh, 0, 0);
                }
            }
        });
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // The adapter keeps this list, and later loads change it in place.
        rankUsers = new ArrayList<>();
        rankAdapter = new AssetsRankListAdapter(mActivity, rankUsers);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Seed entry, so the header row has a pinned placeholder before the first response
        // arrives.
        RankUserEntity userEntity = new RankUserEntity();
        userEntity.setPinned(7);
        userEntity.setIndex(rankIndex);
        userEntity.setDefautData(true);
        rankUsers.add(userEntity);
        mRecyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the header row holding the top three entries
                if (rankUsers != null && position > 0) {
                    // Adapter positions after the header map to list index position + 2, so
                    // position 1 opens the fourth entry (index 3). The bounds check drops clicks
                    // beyond the end of the list.
                    if (position + 2 < rankUsers.size()) {
                        RankUserEntity data = rankUsers.get(position + 2);
                        // Entries without a name are ignored. If the entry has a vid its video
                        // opens, otherwise the user's profile opens by name.
                        if (data != null && YZBApplication.getContext() != null && !TextUtils.isEmpty(data.getName())) {
                            if (!TextUtils.isEmpty(data.getVid())) {
                                ShareUtils.openVideoByVid(YZBApplication.getContext(), data.getVid(), data.getPermission());
                            } else {
                                UserHelper.startUserCenter(YZBApplication.getContext(), data.getName());
                            }
                        }
                    }
                }
            }
        });

        final TopRankClickListener tabs = new TopRankClickListener() {

            @Override
            public void onThirdClick() {
                // Overall period: rankType becomes send or receive and rankIndex becomes 2.
                if (rankMode == 0) {
                    rankType = "send";
                } else {
                    rankType = "receive";
                }
                reload();
                rankIndex = 2;
            }

            @Override
            public void onSecondClick() {
                if (rankMode == 0) {
                    rankType = "monthsend";
                } else {
                    rankType = "monthreceive";
                }
                reload();
                rankIndex = 1;
            }

            @Override
            public void onFirstClick() {
                if (rankMode == 0) {
                    rankType = "weeksend";
                } else {
                    rankType = "weekreceive";
                }
                // Week period, using the same keys that initRefreshLayout picks at start.
                rankIndex = 0;
                reload();
            }
        };
        rankAdapter.setTopRankClickListener(tabs);
        // The top row's week, month and total tabs make the same choices as the first, second and
        // third clicks above.
        rankAdapter.setAssetsRankListener(new AssetsRankHeaderItem.AssetsRankListener() {
            // Side and year selections do nothing here, because rankMode fixes the side.
            @Override
            public void onSendSelected() {
            }

            @Override
            public void onReceiveSelected() {
            }

            @Override
            public void onWeekSelected() {
                tabs.onFirstClick();
            }

            @Override
            public void onMonthSelected() {
                tabs.onSecondClick();
            }

            @Override
            public void onTotalSelected() {
                tabs.onThirdClick();
            }

            @Override
            public void onYearSelected() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sister_rank_layout;
    }
}
