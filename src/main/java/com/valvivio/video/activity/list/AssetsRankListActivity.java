/*
 * Shows a paged ranking of users for a rank type given in the intent. "send", "weeksend",
 * "monthsend" and "yearsend" use the send list and the rich_man title; the four matching "receive"
 * types use the receive list and the rising_star title. loadData asks for 20 entries from offset
 * next, and appendRanks numbers the new entries after those already held. Tapping a row with a
 * name opens that user's center.
 */
package com.valvivio.video.activity.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.AssetsRankListAdapter;
import com.valvivio.video.base.BaseRvcActivity;
import com.valvivio.video.bean.AssetsRankEntityArray;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserHelper;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AssetsRankListActivity extends BaseRvcActivity {

    private AssetsRankListAdapter adapter;
    private List<RankUserEntity> rankUsers;
    private String rankType;


    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        // The offset sent is the current value of next as a decimal string.
        ApiHelper.getInstance(this).getAssetRank(rankType, String.valueOf(next), 20, new ApiCallback<AssetsRankEntityArray>() {
            @Override
            public void onSuccess(AssetsRankEntityArray assetsRankEntityArray) {
                if (assetsRankEntityArray != null) {
                    // A non-paging load clears the list, so appendRanks numbers the entries from 1
                    // again.
                    if (!loadMore) {
                        rankUsers.clear();
                    }
                    appendRanks(assetsRankEntityArray);
                    adapter.notifyDataSetChanged();
                    next = assetsRankEntityArray.getNext();
                }
                // A null response is reported to the paging logic as zero items.
                onDataLoaded(assetsRankEntityArray == null ? 0 : assetsRankEntityArray.getCount());
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                onDataLoaded(0);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.show(errorMsg);
                onRequestFailed(errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankType = getIntent().getStringExtra("extra_key_assets_rank_type");
        // Any other rank type leaves the title unset, and appendRanks then adds no entries.
        if ("send".equals(rankType) || "monthsend".equals(rankType)
                || "weeksend".equals(rankType) || "yearsend".equals(rankType)) {
            setTitle(R.string.rich_man);
        } else if ("receive".equals(rankType) || "monthreceive".equals(rankType)
                || "weekreceive".equals(rankType) || "yearreceive".equals(rankType)) {
            setTitle(R.string.rising_star);
        }
        setContentView(R.layout.activity_common_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        rankUsers = new ArrayList<>();
        adapter = new AssetsRankListAdapter(this, rankUsers);
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows open the user center only when the entry and its name are present.
                RankUserEntity user = rankUsers.get(position);
                if (user != null && !TextUtils.isEmpty(user.getName())) {
                    UserHelper.startUserCenter(AssetsRankListActivity.this, user.getName());
                }
            }
        });
        pullLoadView.getRecyclerView().setAdapter(adapter);
        pullLoadView.initLoad();
    }

    /**
     * Numbers continue from the current list size, e.g. 20 entries held plus a page of 3 gives
     * ranks 21, 22 and 23. Each entry also has the rank type set on it before it is added to
     * rankUsers.
     */
    private void appendRanks(AssetsRankEntityArray rankEntityArray) {
        int rank = rankUsers.size();
        List<RankUserEntity> rankEntities = null;
        if ("send".equals(rankType) || "monthsend".equals(rankType)
                || "weeksend".equals(rankType) || "yearsend".equals(rankType)) {
            rankEntities = rankEntityArray.getSend_rank_list();
        } else if ("receive".equals(rankType) || "monthreceive".equals(rankType)
                || "weekreceive".equals(rankType) || "yearreceive".equals(rankType)) {
            rankEntities = rankEntityArray.getReceive_rank_list();
        }
        if (rankEntities != null && rankEntities.size() > 0) {
            for (int i = 0; i < rankEntities.size(); i++) {
                RankUserEntity entity = rankEntities.get(i);
                entity.setType(rankType);
                entity.setRank(rank + i + 1);
                rankUsers.add(entity);
            }
        }
    }


}
