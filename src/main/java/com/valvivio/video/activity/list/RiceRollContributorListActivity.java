/*
 * Shows a ranking of contributors for the user id passed as "extra_user_id", loaded through
 * ApiHelper 20 per page from nextPage. A refresh replaces rankList and numbers its first three
 * entries 1 to 3, while load-more appends entries unchanged. The adapter shares rankList and is
 * told to redraw after each change. Tapping a row with a name opens that user's center, and
 * landscape orientation is forced when "islandscape" is true.
 */
package com.valvivio.video.activity.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.RiceRollContributorAdapter;
import com.valvivio.video.base.BaseRvcActivity;
import com.valvivio.video.bean.user.NewRankUserEntity;
import com.valvivio.video.bean.user.NewRiceRollContributorEntityArray;
import com.valvivio.video.utils.UserHelper;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大米卷排行榜
 *
 */
public class RiceRollContributorListActivity extends BaseRvcActivity {
    private List<NewRankUserEntity> rankList;
    private RiceRollContributorAdapter adapter;
    private boolean isLandscape;
    private String userId;

    /**
     * Sets ranks only on the first three entries at most. With 2 users they get 1 and 2, and with
     * 10 users only the first three are numbered. An empty list is left unchanged.
     */
    private void assignTopRanks() {
        if (rankList.size() > 0) {
            int size = rankList.size() > 3 ? 3 : rankList.size();
            for (int i = 0; i < size; i++) {
                rankList.get(i).setRank(i + 1);
            }
        }
    }

    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        // nextPage is sent as the page for both refresh and load-more. The new value from the
        // response is stored only after a non-null reply.
        ApiHelper.getInstance(this).getRiceRollContributors(userId, nextPage, 20, new ApiCallback<NewRiceRollContributorEntityArray>() {
            @Override
            public void onSuccess(NewRiceRollContributorEntityArray entity) {
                if (null != entity) {
                    // Ranks are assigned only on refresh, so appended pages keep whatever rank
                    // their entities already carry.
                    if (!loadMore) {
                        rankList.clear();
                        rankList.addAll(entity.getUsers());
                        assignTopRanks();
                    } else {
                        rankList.addAll(entity.getUsers());
                    }
                    adapter.notifyDataSetChanged();
                    nextPage = entity.getNext();
                    onDataLoaded(entity.getCount());
                } else {
                    onDataLoaded(0);
                }
            }

            @Override
            public void onError(String msg) {
                // A server-side error ends the load with a count of 0. A failure instead shows a
                // toast and calls onRequestFailed, not onDataLoaded.
                super.onError(msg);
                onDataLoaded(0);
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtil.show(errMsg);
                onRequestFailed(errMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.rice_roll_contribute));
        setContentView(R.layout.activity_common_recycler);
        userId = getIntent().getStringExtra("extra_user_id");
        isLandscape = getIntent().getBooleanExtra("islandscape", false);
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The list is created before the adapter so the adapter is given this instance, which
        // loadData then changes in place.
        rankList = new ArrayList<>();
        LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new RiceRollContributorAdapter(RiceRollContributorListActivity.this, rankList);
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position is used directly as the list index, since no header offset
                // is applied here. Rows with a null entity or an empty name do nothing.
                NewRankUserEntity entity = rankList.get(position);
                if (null != entity && !TextUtils.isEmpty(entity.getName())) {
                    UserHelper.startUserCenter(getApplicationContext(), entity.getName());
                }
            }
        });
        pullLoadView.getRecyclerView().setAdapter(adapter);
        pullLoadView.startRefresh();
    }
}
