/*
 * Builds a recommendation list from two requests run one after the other: followed users first,
 * then videos. loadPage starts loadFollows, whose onFinish starts loadVideos. The onFinish of
 * loadVideos hands both lists to the adapter and builds headerItems with one section marker per
 * non-empty list. The three lists are created in setupRecyclerView and reused across loads. Every
 * load fetches the first 100 of each, whatever refresh and page are.
 */
package com.valvivio.video.fragment.yaomei;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter_new.YaomeiRecommedRvAdapter;
import com.valvivio.video.bean.AttentionEntity;
import com.valvivio.video.bean.AttentionEntityArray;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.bean.video.VideoLiveArrayEntity;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class YaomeiRecommendListFragment extends BaseRefreshListFragment {


    private YaomeiRecommedRvAdapter recommendAdapter;
    /**
     * Holds section type markers, not data. Each entry makes the adapter show one section.
     */
    private List<Object> headerItems;
    private List<AttentionEntity> followItems;
    private List<VideoEntity> videoItems;

    private void loadFollows() {
        // The request is tagged with this fragment, not with its activity.
        OkGoConfig.<AttentionEntityArray>get(ApiUrls.ATTENTION_LIST)
                .tag(this)
                .params("start", "0", new boolean[0])
                .params("count", "100", new boolean[0])
                .execute(new RetvalCallback<AttentionEntityArray>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // videos are requested once the user list is done, whether it succeeded or not
                        if (isAdded()) {
                            loadVideos();
                        }
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<AttentionEntityArray> response) {
                        AttentionEntityArray arrays = response.body();
                        // The list is cleared only on success. After a failed request, the users
                        // from the previous load stay in the list and are still shown.
                        followItems.clear();
                        if (arrays != null && arrays.getList() != null) {
                            followItems.addAll(arrays.getList());
                        }
                    }
                });
    }

    private void loadVideos() {
        OkGoConfig.<VideoLiveArrayEntity>get(ApiUrls.VIDEO_LIVE_LIST)
                .tag(this)
                .params("start", "0", new boolean[0])
                .params("count", "100", new boolean[0])
                .execute(new RetvalCallback<VideoLiveArrayEntity>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<VideoLiveArrayEntity> response) {
                        VideoLiveArrayEntity arrays = response.body();
                        // The video list follows the same rule: after a failed request, the
                        // previous videos stay in the list.
                        videoItems.clear();
                        if (arrays != null && arrays.getVideos() != null) {
                            videoItems.addAll(arrays.getVideos());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isAdded()) {
                            // For example, with 3 users and 0 videos, headerItems becomes
                            // [USER_TYPE] and the list is shown. With both lists empty, the empty
                            // view is shown.
                            headerItems.clear();
                            // The fragment's own list objects are passed to the adapter, and they
                            // are cleared and refilled on the next load.
                            recommendAdapter.setUserList(followItems);
                            recommendAdapter.setVideoList(videoItems);
                            if (!followItems.isEmpty()) {
                                headerItems.add(YaomeiRecommedRvAdapter.USER_TYPE);
                            }

                            if (!videoItems.isEmpty()) {
                                headerItems.add(YaomeiRecommedRvAdapter.VIDEO_TYPE);
                            }
                            recommendAdapter.setList(headerItems);
                            // The refresh layout is finished directly here rather than through
                            // finishRefresh.
                            mRefreshLayout.finishRefresh();
                            if (headerItems.isEmpty()) {
                                showEmptyView();
                            } else {
                                showList();
                            }
                        }
                    }
                });
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
    }

    @Override
    protected void loadPage(boolean refresh, int page) {
        // Neither argument is used; every call restarts the full two-request chain.
        loadFollows();

    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // The lists must exist before reload, because the request callbacks clear and fill them.
        headerItems = new ArrayList<>();
        followItems = new ArrayList<>();
        videoItems = new ArrayList<>();
        recommendAdapter = new YaomeiRecommedRvAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(recommendAdapter);
        // Starts the first load once the adapter is attached to the list.
        reload();
    }
}
