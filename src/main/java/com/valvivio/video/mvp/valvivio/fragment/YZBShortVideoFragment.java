/*
 * Shows one category of short videos in a two-column grid with pull-to-refresh and paged loading.
 * The category comes from the "type" argument set by newInstance5. Every load goes through the
 * presenter with that type and the current offset. The presenter answers through
 * onVideoListLoaded, setRefreshing and showProgress, and the shared offset decides whether a
 * result replaces the list or extends it. Tapping a cell opens YZBTikTokActivity at that position
 * for the same type.
 */
package com.valvivio.video.mvp.valvivio.fragment;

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
import com.valvivio.video.mvp.valvivio.activity.YZBTikTokActivity;
import com.valvivio.video.view.StateLayout;

import app.feed.presenter.ShortVideoPresenter;
import app.feed.view.ShortVideoView;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
public class YZBShortVideoFragment extends MVPBaseFragment<ShortVideoView, ShortVideoPresenter> implements ShortVideoView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private ArrayList<ShortVideoListBean> videoList;

    private ShortVideoAdapter adapter;

    /**
     * Start index of the page last requested. Pages are 10 items, so it goes 0, 10, 20 as
     * load-more fires and returns to 0 on refresh.
     */
    private int offset = 0;
    private String type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_short_video,container,false);
        StateLayout stateLayout = (StateLayout) view.findViewById(R.id.state_layout);
        setStateLayout(stateLayout);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list and adapter must exist before the first request, because onVideoListLoaded
        // writes into them.
        initList();

        // type stays null when the fragment was built without arguments, and that null is then
        // passed to the presenter.
        Bundle bundle = getArguments();
        if(bundle != null){
            type = bundle.getString("type");
        }

        presenter.loadMoreVideos(null, type, offset);
    }

    public static YZBShortVideoFragment newInstance5(String param){

        Bundle bundle = new Bundle();
        bundle.putString("type",param);

        YZBShortVideoFragment fragment = new YZBShortVideoFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }

    private void initList(){
        videoList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));

        adapter = new ShortVideoAdapter();

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ShortVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the grid index and the type go into the intent; the loaded list itself is
                // not passed.
                Intent intent = new Intent(getActivity(),YZBTikTokActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // load the next page of 10 items
                offset += 10;
                presenter.loadMoreVideos(null, type, offset);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onVideoListLoaded clear the list before adding the result,
                // instead of appending it.
                offset = 0;
                presenter.loadMoreVideos(null, type, offset);
            }
        });

        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void showEmpty() {
        // The image is set before the base class shows the empty state, so that state appears with
        // this image.
        stateLayout.setEmptyImageRes(R.drawable.icon_user_center_empty);
        super.showEmpty();
    }


    @Override
    protected void onRetryClick(int type) {
        super.onRetryClick(type);
        // this.type is the category, because the parameter named type belongs to the retry. The
        // request repeats at the current offset, for example 20 after two load-mores.
        presenter.loadMoreVideos(null, this.type, offset);
    }

    @Override
    public void setRefreshing(final boolean refresh) {
        // true ends the load-more animation and false ends the pull-to-refresh animation.
        if(refresh){
            refreshLayout.finishLoadMore();
        }else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showProgress(boolean enabled) {
        // The enabled flag switches load-more on or off for the refresh layout.
        refreshLayout.setEnableLoadMore(enabled);
    }

    @Override
    public void onVideoListLoaded(List<ShortVideoListBean> result) {
        // Example: a refresh sets offset to 0, so the old items are dropped. After one load-more
        // the offset is 10, and the new items are appended behind the existing ones in the same
        // list instance handed to the adapter.
        if(offset == 0){
            videoList.clear();
        }
        videoList.addAll(result);
        adapter.setList(videoList);
        adapter.notifyDataSetChanged();
    }
}
