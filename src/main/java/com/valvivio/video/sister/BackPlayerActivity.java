/*
 * Shows a two-column grid of replay videos loaded page by page from the topic video request, with
 * a search shortcut in the title bar. The refresh-list base class calls loadPage, which forwards
 * to loadVideos. The request callback merges each page into videoList through appendVideos and
 * reports the next cursor through updatePaging. Errors go to setNetworkError, and onFinish calls
 * finishRefresh. Tapping a grid item opens the replay player, unless the application reports
 * isForeground.
 */
package com.valvivio.video.sister;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.brivatix.video.activity_new.SearchActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.VideoRcvAdapterEx;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.VideoEntity;
import com.renrovia.network.bean.VideoEntityArray;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.ShareUtils;

import app.net.ApiHelper;
import json.callback.RetvalCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 回播页面
 */
public class BackPlayerActivity extends BaseRefreshListActivity {
    /**
     * Backing list for the grid. It is created in setupRecyclerView and handed to the adapter's
     * constructor, and each change to it in appendVideos is followed by notifyDataSetChanged.
     */
    private List<VideoEntity> videoList;
    private VideoRcvAdapterEx videoAdapter;//适配器

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.selective_playback);
        //搜索按钮
        funIcon.setImageResource(R.drawable.ic_sister_search);
        funIcon.setVisibility(View.VISIBLE);
        // The search icon opens SearchActivity on top of this screen.
        funIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SearchActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止适配器中的轮播
        if (videoAdapter != null) {
            // videoAdapter is only assigned in setupRecyclerView, so it is null-checked in case
            // the activity is destroyed before that ran.
            videoAdapter.stopSliders();
        }
    }

    /**
     * Requests the page that starts at cursor next, always with tag "0" and preview off; isRefresh
     * is captured so every callback reports to the base class which kind of load ended.
     */
    private void loadVideos(final boolean isRefresh, int next) {
        String tagName = "0";
        boolean preview = false;

        ApiHelper.getInstance(mActivity).getTopicVideoByTopic(mActivity, tagName, preview, next, new RetvalCallback<VideoEntityArray>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<VideoEntityArray> response) {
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
            public void onSuccess(com.lzy.okgo.model.Response<VideoEntityArray> response) {
                VideoEntityArray videos = response.body();
                // A finishing activity or a null body leaves the list untouched and reports paging
                // as next -1, count 0; otherwise the page's own next and count are passed on.
                if (!isFinishing() && videos != null) {
                    appendVideos(isRefresh, videos);
                    updatePaging(isRefresh, videos.getNext(), videos.getCount());
                } else {
                    updatePaging(isRefresh, -1, 0);

                }
            }
        });
    }


    @Override
    protected void loadPage(boolean isRefresh, int next) {
        loadVideos(isRefresh, next);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        //视频数据
        videoList = new ArrayList<>();

        // Two columns, scrolling vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        //定义适配器
        videoAdapter = new VideoRcvAdapterEx(mActivity, videoList, null, 1);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(videoAdapter);

        //设置点击事件监听器
        videoAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {

            //点击item时，播放回放视频
            @Override
            public void onItemClick(View view, int position) {
                // A position at or beyond the list size is not looked up; it is reported through
                // UmengReporter with the position and current size instead.
                if (position < videoList.size()) {
                    // Playback is refused with a toast while the application reports isForeground;
                    // the same check is repeated below with the other message.
                    if (YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(mActivity, R.string.is_waiting_cant_watching);
                        return;
                    }
                    //获取videoList中视频的信息
                    VideoEntity entity = videoList.get(position);
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(mActivity, R.string.solo_waiting_cant_watching);
                        return;
                    }
                    // Only entries with a non-empty vid start playback, passing getVideoEntity2
                    // with start time 0L and the other flags false.
                    if (!TextUtils.isEmpty(entity.getVid())) {
                        if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                            ToastUtils.show(mActivity, R.string.is_waiting_cant_watching);
                            return;
                        }
                        //直接播放回放视频
                        ShareUtils.watchVideo(mActivity, entity.getVideoEntity2(), false, 0L, false, false);
                    }
                } else {
                    UmengReporter.reportCatchInfo("TimelineCategoryList", "invalid position: " + position + ", size: " + videoList.size());
                }
            }
        });
        // The first load starts only after videoAdapter exists, so appendVideos can notify it.
        loadData();
    }

    //标记新视频并合并到列表，然后刷新适配器
    protected void appendVideos(boolean isRefresh, VideoEntityArray videos) {
        // Every incoming video is stamped with pinned value 1028. A non-refresh load clears the
        // list first, and a refresh appends: with 10 rows and a 5-video page, a refresh gives 15
        // rows before deduplication and a non-refresh load gives 5.
        if (videos.getVideos() != null) {
            for (VideoEntity video : videos.getVideos()) {
                video.setPinned(1028);
            }
            if (!isRefresh) {
                videoList.clear();
            }
            videoList.addAll(videos.getVideos());
        }
        // Deduplication and the adapter notify run even when the page had no video list.
        removeDuplicateData(videoList);
        videoAdapter.notifyDataSetChanged();
    }
}
