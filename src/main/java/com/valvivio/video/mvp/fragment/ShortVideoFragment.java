/*
 * Shows one category of short videos as a two-column grid with pull-to-refresh and load-more, and
 * opens TikTokActivity when an item is tapped. The category string comes from the fragment
 * arguments, and every load passes it to the presenter's loadMoreVideos together with an item
 * offset held in page. The presenter's results come back through onVideoListLoaded: offset 0
 * replaces the list and any other offset appends to it. An EventBus refresh event reloads from
 * offset 0, but only while the fragment is marked visible.
 */
package com.valvivio.video.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.adapter.ShortVideoAdapter;
import com.valvivio.video.base.mvp.MVPBaseFragment;
import com.valvivio.video.bean.ShortVideoListBean;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.valvivio.video.mvp.activity.TikTokActivity;

import app.feed.view.ShortVideoView;
import app.feed.presenter.ShortVideoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
public class ShortVideoFragment extends MVPBaseFragment<ShortVideoView, ShortVideoPresenter> implements ShortVideoView{
    /**
     * This is an item offset, not a page index: it takes the values 0, 10, 20 and so on, and it
     * goes back to 0 on refresh or on a bus event.
     */
    private int page = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShortVideoAdapter adapter;
    /**
     * Holds every item loaded so far and is the list handed to the adapter.
     */
    private ArrayList<ShortVideoListBean> dataList;
    /**
     * Only setUserVisibleHint changes this, so it stays false until that method is called with
     * true.
     */
    private boolean visible;

    /**
     * Read from the "type" argument; it is sent with every load and passed to TikTokActivity.
     */
    private String type;

    /**
     * Needs the views found in onCreateView, which is why onActivityCreated calls it.
     */
    private void initViews() {
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ShortVideoAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position and the category are enough for TikTokActivity to locate
                // the tapped video.
                Intent intent = new Intent(getActivity(), TikTokActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // the offset advances by one page of 10 items
                page = page + 10;
                // For example, after two load-mores the offset sent is 20.
                presenter.loadMoreVideos(null, type, page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onVideoListLoaded clear the list instead of appending.
                page = 0;
                presenter.loadMoreVideos(null, type, page);
            }
        });
        refreshLayout.setEnableLoadMore(true);
    }




    @Override
    public void showEmpty() {
        // The empty image is set before super.showEmpty so that the empty state uses it.
        stateLayout.setEmptyImageRes(R.drawable.video_no_message);
        super.showEmpty();
    }

    @Override
    protected void onRetryClick(int retryCount) {
        super.onRetryClick(retryCount);
        // A retry repeats the last request at the current offset.
        presenter.loadMoreVideos(null, type, page);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true closes the load-more footer and false closes the pull-to-refresh header.
        if (refreshing) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and listeners must exist before the first result arrives.
        initViews();
        Bundle bundle = getArguments();
        // Registration also happens in onStart; the isRegistered check stops a second
        // registration.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (bundle != null){
            type = bundle.getString("type");
        }

        // The first load uses offset 0; type is null if no arguments were set.
        presenter.loadMoreVideos(null, type, page);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video, container, false);
        setStateLayout(view.findViewById(R.id.state_layout));
       recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events are therefore delivered only between onStart and onStop.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentFragment(RefreshMainPageFragmentEvent event){
        // Only the page marked visible reloads, so hidden sibling pages ignore the event.
        if(visible && event != null){
            page = 0;
            presenter.loadMoreVideos(null, type, page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    public static ShortVideoFragment newInstance3(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showProgress(boolean show) {
        refreshLayout.setEnableLoadMore(show);
    }

    @Override
    public void onVideoListLoaded(List<ShortVideoListBean> list) {
        // With offset 10, for example, the new items are added after the first ten.
        if (page == 0){
            dataList.clear();
        }
        dataList.addAll(list);
        adapter.setList(dataList);
        adapter.notifyDataSetChanged();
    }

}
