/*
 * One ranking list for a single period type. It reads the type and the starting income/consume
 * mode from its arguments and asks its presenter to load the list. Pull-to-refresh reloads the
 * same type. Each loaded result is cached, so an IncomeModeEvent from EventBus can switch the
 * adapter between the income and consume lists without another request. It registers with EventBus
 * in onCreate and unregisters in onDestroy. A row click either plays the user's live video or
 * opens their user center, but only in income mode.
 */
package com.valvivio.video.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.base.mvp.MVPBaseFragment;
import com.valvivio.video.bean.NewRankListUserEntityArray;
import com.valvivio.video.mvp.adapter.RankAdapter;
import com.valvivio.video.mvp.event.IncomeModeEvent;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.StateLayout;

import app.feed.presenter.RankDetailsPresenter;
import app.feed.view.RankDetailsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class RankDetailsFragment extends MVPBaseFragment<RankDetailsView, RankDetailsPresenter> implements RankDetailsView {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    RankAdapter adapter;
    String type;
    /**
     * Defaults to true. It is replaced by the "isShowInCome" argument when arguments exist, and
     * later by IncomeModeEvent.
     */
    boolean showIncome = true;

    /**
     * Last loaded result; it holds both lists so a mode switch can redraw from it.
     */
    NewRankListUserEntityArray rankData;

    /**
     * The argument keys "type" and "isShowInCome" must match what onActivityCreated reads.
     */
    public static RankDetailsFragment newInstance2(String typeday, boolean showIncome) {
        Bundle args = new Bundle();
        args.putString("type", typeday);
        args.putBoolean("isShowInCome", showIncome);
        RankDetailsFragment fragment = new RankDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivered on the main thread. The mode is stored first, so an event that arrives before the
     * adapter or the first load still takes effect when data arrives. In that case nothing is
     * redrawn now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(IncomeModeEvent incomeEvent) {
        showIncome = incomeEvent.income;
        if (adapter == null || rankData == null) {
            return;
        }
        if (showIncome) {
            adapter.setData(rankData.getIncome().getList(),"income");
        } else {
            adapter.setData(rankData.getConsume().getList(),"consume");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so mode changes are received even before the view exists; this is
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_rank_details, container, false);

        recyclerView = layout.findViewById(R.id.recycler_view);
        refreshLayout = layout.findViewById(R.id.smart_refresh_layout);
        StateLayout stateLayout = layout.findViewById(R.id.state_layout);
        setStateLayout(stateLayout);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, type stays null and showIncome stays true.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
            showIncome = arguments.getBoolean("isShowInCome");
        }

        // init recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankAdapter();
        recyclerView.setAdapter(adapter);

        // First load. onRankListLoaded later fills the adapter that is created just above.
        presenter.loadRankList(type);

        // set refresh listener
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadRankList(type);
            }
        });
        // Rankings come in one load with no paging, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);

        // click
        adapter.setClickListener(rankAssetsRankUserEntity -> {
            // Plays the video only when the row has a live entry with a non-empty vid, its perm is
            // 0 or 7, and the fragment is in income mode. In income mode, every other row opens
            // the user center by name. In consume mode a click does nothing.
            if (rankAssetsRankUserEntity.getLive() != null
                    && !TextUtils.isEmpty(rankAssetsRankUserEntity.getLive().getVid())
                    && ((rankAssetsRankUserEntity.getLive().getPerm() == 0 || rankAssetsRankUserEntity.getLive().getPerm() == 7) && showIncome)) {
                ShareUtils.playVideo(getActivity(), rankAssetsRankUserEntity.getLive().getVid(), rankAssetsRankUserEntity.getLive().getPerm());
            } else {
                if (showIncome)
                UserHelper.startUserCenter(getContext(), rankAssetsRankUserEntity.getName());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRankListLoaded(String otherId, NewRankListUserEntityArray data) {
        rankData = data;
        if (showIncome) {
            adapter.setData(data.getIncome().getList(),"income");
        } else {
            adapter.setData(data.getConsume().getList(),"consume");
        }


        // Ends the pull-to-refresh animation; this method is the only place it is ended.
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
    }
}
