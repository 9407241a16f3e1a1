/*
 * Shows a single-column rank list whose rows come from rankList, which each load resets to the one
 * locally built RankUserEntity with rank 0; loadData makes no request. Landscape orientation is
 * forced when the "islandscape" extra is true. A tapped row opens that user's center only when the
 * name is non-empty and the user is not marked stealth.
 */
package com.valvivio.video.activity.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.NewRiceRollContributorAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ItemMarker;
import com.valvivio.video.base.BaseRvcActivity;
import com.valvivio.video.bean.user.RankUserEntity;
import com.valvivio.video.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 大米卷排行榜
 *
 */
public class NewRiceRollContributorListActivity extends BaseRvcActivity {

    private NewRiceRollContributorAdapter adapter;
    private boolean isLandscape;
    private TextView statusView;
    /**
     * The same list object is passed to the adapter constructor, so edits here are shown after
     * notifyDataSetChanged.
     */
    private List<RankUserEntity> rankList = new ArrayList<>();
    private RankUserEntity myEntity;

    /**
     * Null or empty text hides the status view and clears it. Any other text shows it.
     */
    private void showStatus(String text) {
        if (!TextUtils.isEmpty(text)) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(text);
        } else {
            statusView.setVisibility(View.GONE);
            statusView.setText("");
        }
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        // Refresh and load-more both rebuild the list with just myEntity, so it always shows one
        // row.
        rankList.clear();
        rankList.add(myEntity);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.rice_roll_contribute));
        setContentView(R.layout.activity_new_riceroll_contributor_list);

        String user = getIntent().getStringExtra("rice_roll_user_name");
        isLandscape = getIntent().getBooleanExtra("islandscape", false);
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        statusView = (TextView) this.findViewById(R.id.contributor_status);
        showStatus("");

        // Only the rank is set here, so the other fields keep the defaults of a new
        // RankUserEntity.
        myEntity = new RankUserEntity();
        myEntity.setRank(0);

        rankList.add(myEntity);

        // A GridLayoutManager with a span of 1 is held through its LinearLayoutManager supertype,
        // giving one vertical column.
        LinearLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new NewRiceRollContributorAdapter(NewRiceRollContributorListActivity.this, rankList);
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RankUserEntity entity = rankList.get(position);
                // Rows with a null entity or an empty name are ignored on click.
                if (null != entity && !TextUtils.isEmpty(entity.getName())) {
                    // 隐身状态的用户不跳转到个人主页
                    if (entity.getList_stealth() != 1) {
                        UserHelper.startUserCenter(getApplicationContext(), entity.getName());
                    }
                }
            }
        });
        adapter.setRankListener(new ItemMarker() {});
        pullLoadView.getRecyclerView().setAdapter(adapter);
        pullLoadView.startRefresh();
    }
}
