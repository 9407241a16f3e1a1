/*
 * Shows a paged ranking of users by assets, switchable between an income and a consume side and
 * between week, month, year and total periods. rankType encodes the period and the side together,
 * while isIncome holds the side alone. Each filter callback rewrites rankType and calls
 * pullLoadView.initLoad to reload. loadData posts to ASSETS_RANK_LIST and fills entities with two
 * marker entries (pinned 5 and 6) followed by the ranked users. Taps on header avatars and on rows
 * both lead to openRankItem, which opens a live video or a user center.
 */
package com.valvivio.video.fragment;


import json.OkGoConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.list.AssetsRankListActivity;
import com.valvivio.video.adapter.NewAssetsRankListAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.AssetsRankHeader;
import com.valvivio.video.adapter.item.AssetsRankTopItem;
import com.valvivio.video.base.BaseRvcFragment;
import com.valvivio.video.bean.NewAssetsRankUserEntity;
import com.valvivio.video.bean.NewRankListUserEntityArray;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.recycler.PullToLoadView;

import json.callback.StatusCodeCallback;
import app.net.ApiUrls;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TabAssetsRankFragment extends BaseRvcFragment {

    private NewAssetsRankListAdapter adapter;
    private List<NewAssetsRankUserEntity> entities;
    /**
     * Always one of eight literals: weekincome, monthincome, yearincome and income, plus their
     * consume counterparts. The == comparisons below rely on it only ever being assigned these
     * literals.
     */
    private String rankType;
    /**
     * Starts on the income side, matching the initial rankType of weekincome.
     */
    private boolean isIncome = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_commen_recycler, container, false);
        entities = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        pullLoadView = (PullToLoadView) rootView.findViewById(R.id.pull_load_view);
        pullLoadView.getRecyclerView().setLayoutManager(manager);
        adapter = new NewAssetsRankListAdapter(getActivity(), entities);
        pullLoadView.getRecyclerView().setAdapter(adapter);

        rankType = "weekincome";
        // addRankEntries puts the two markers at indexes 0 and 1, so the first ranked user sits at
        // index 2. That is why the first, second and third avatars open entities 2, 3 and 4.
        adapter.setHeaderListener(new AssetsRankTopItem.AssetsRankClickListener() {

            @Override
            public void onThirdAvatarClick() {

                openRankItem(4);
            }

            @Override
            public void onSecondAvatarClick() {
                openRankItem(3);
            }

            @Override
            public void onFirstAvatarClick() {
                openRankItem(2);
            }
        });
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                NewAssetsRankUserEntity entity = entities.get(position);

                if (entity == null) {
                    return;
                }
                // Marker entries (pinned 5 or 6) ignore taps. Pinned 2 opens the full rank list
                // activity for that entry's type.
                if (entity.getPinned() == 5 || entity.getPinned() == 6) {
                    return;
                }
                if (entity.getPinned() == 2) {
                    Intent intent = new Intent(getActivity(), AssetsRankListActivity.class);
                    intent.putExtra("extra_key_assets_rank_type", entity.getType());
                    startActivity(intent);
                } else {
                    // Other rows open the entity three places further on. For example, position 2
                    // opens entities[5], and a target past the end does nothing.
                    int tempPosition = 3 + position;
                    if (tempPosition >= entities.size()) {
                        return;
                    }
                    openRankItem(tempPosition);
                }
            }
        });
        adapter.setRankListener(new AssetsRankHeader.RankFilterListener() {
            @Override
            public void onSendSelected() {
                // Switching to the sent side keeps the period: weekincome becomes weekconsume. If
                // rankType is already a consume value, it stays unchanged.
                isIncome = false;
                if (rankType == "weekincome") {
                    rankType = "weekconsume";
                } else if (rankType == "monthincome") {
                    rankType = "monthconsume";
                } else if (rankType == "yearincome") {
                    rankType = "yearconsume";
                } else if (rankType == "income") {
                    rankType = "consume";
                }

                pullLoadView.initLoad();
            }

            @Override
            public void onTotalSelected() {
                // Period buttons keep the current side. For example, with isIncome false, choosing
                // total gives "consume".
                if (isIncome) {
                    rankType = "income";
                } else {
                    rankType = "consume";
                }
                pullLoadView.initLoad();
            }

            @Override
            public void onWeekSelected() {
                if (isIncome) {
                    rankType = "weekincome";
                } else {
                    rankType = "weekconsume";
                }
                pullLoadView.initLoad();
            }

            @Override
            public void onMonthSelected() {
                if (isIncome) {
                    rankType = "monthincome";
                } else {
                    rankType = "monthconsume";
                }
                pullLoadView.initLoad();
            }

            @Override
            public void onReceiveSelected() {
                // Switching back to the received side maps each consume value to its income
                // counterpart, keeping the period.
                isIncome = true;
                if (rankType == "weekconsume") {
                    rankType = "weekincome";
                } else if (rankType == "monthconsume") {
                    rankType = "monthincome";
                } else if (rankType == "yearconsume") {
                    rankType = "yearincome";
                } else if (rankType == "consume") {
                    rankType = "income";
                }
                pullLoadView.initLoad();
            }

            @Override
            public void onYearSelected() {
                if (isIncome) {
                    rankType = "yearincome";
                } else {
                    rankType = "yearconsume";
                }
                pullLoadView.initLoad();
            }
        });
        // The first request follows initLoad, using the default weekincome type and a
        // non-appending load.
        pullLoadView.initLoad();
        loadData(false);
        return rootView;
    }

    public void openRankItem(int tempPosition) {

        // An index outside entities does nothing.
        if (tempPosition < 0 || tempPosition >= entities.size()) {
            return;
        }
        NewAssetsRankUserEntity rankUserEntity = entities.get(tempPosition);

        // Entries without a name, such as the markers, do nothing. A live entry with a vid and
        // perm 0 or 7 opens the video. Otherwise the user center opens only on the income side.
        if (!TextUtils.isEmpty(rankUserEntity.getName())) {
            if (rankUserEntity.getLive() != null && !TextUtils.isEmpty(rankUserEntity.getLive().getVid())
                    && (rankUserEntity.getLive().getPerm() == 0 || rankUserEntity.getLive().getPerm() == 7)) {
                ShareUtils.watchVideo(getActivity(), rankUserEntity.getLive().getVid(), rankUserEntity.getLive().getPerm());
            } else {
                if (isIncome) {
                    UserHelper.startUserCenter(getActivity(), rankUserEntity.getName());
                }
            }
        }
    }

    @Override
    protected void loadData(final boolean append) {
        super.loadData(append);
        // Pages of 20 start at the base class's next cursor. The request is tagged with the
        // activity.
        PostRequest request = OkGoConfig.post(ApiUrls.ASSETS_RANK_LIST)
                .tag(getActivity())
                .params("count", 20)
                .params("start", next)
                .params("type", rankType);
        request.executeLotus(new StatusCodeCallback<NewRankListUserEntityArray>() {
            @Override
            public void onSuccess(Response<NewRankListUserEntityArray> response) {
                NewRankListUserEntityArray result = response.body();
                if (result != null) {
                    try {
                        if (!append) {
                            entities.clear();
                        }
                        // Only the section matching the current side is read. A missing section
                        // sets next to -1 and reports 0 items.
                        if (isIncome) {

                            if (result.getIncome() != null && result.getIncome().getList() != null) {
                                addRankEntries(result.getIncome().getList());
                            }
                            next = result.getIncome() == null ? -1 : result.getIncome().getNext();
                            onDataLoaded(result.getIncome() == null ? 0 : result.getIncome().getCount());
                        } else {

                            if (result.getConsume() != null && result.getConsume().getList() != null) {
                                addRankEntries(result.getConsume().getList());
                            }
                            next = result.getConsume() == null ? -1 : result.getConsume().getNext();
                            onDataLoaded(result.getConsume() == null ? 0 : result.getConsume().getCount());
                        }
                        // The adapter is told which side is shown after each successful page.
                        adapter.setRankEnabled(isIncome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                ToastUtils.show(getActivity(), message);
            }

            @Override
            public void onError(Response<NewRankListUserEntityArray> response) {
                super.onError(response);
                try {
                    ToastUtil.show("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs after both success and error, so loading always stops here.
            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    pullLoadView.setLoading(false);
                    pullLoadView.finishLoad();
                    // If nothing was loaded, the marker pair alone is added and 1 is reported, so
                    // the header and footer rows still appear.
                    if (entities.size() < 1) {
                        NewAssetsRankUserEntity headerEntity = new NewAssetsRankUserEntity();
                        headerEntity.setPinned(5);
                        headerEntity.setType(rankType);
                        entities.add(headerEntity);
                        NewAssetsRankUserEntity footEntity = new NewAssetsRankUserEntity();
                        footEntity.setPinned(6);
                        footEntity.setType(rankType);
                        entities.add(footEntity);
                        adapter.notifyDataSetChanged();
                        onDataLoaded(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call starts with a header marker (pinned 5) and a footer marker (pinned 6), both tagged
     * with the current rankType. Each user object returned by getUser is then given the type, its
     * value as rice coin and its index as rank, and added in server order.
     */
    private void addRankEntries(List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> fromEntities) {

        NewAssetsRankUserEntity headerEntity = new NewAssetsRankUserEntity();
        headerEntity.setPinned(5);
        headerEntity.setType(rankType);
        entities.add(headerEntity);

        NewAssetsRankUserEntity footEntity = new NewAssetsRankUserEntity();
        footEntity.setPinned(6);
        footEntity.setType(rankType);
        entities.add(footEntity);
        for (int i = 0; i < fromEntities.size(); i++) {
            NewAssetsRankUserEntity temp = fromEntities.get(i).getUser();
            temp.setType(rankType);
            temp.setRiceCoin(fromEntities.get(i).getValue());
            temp.setRank(fromEntities.get(i).getIndex());
            entities.add(temp);
        }
    }

}
