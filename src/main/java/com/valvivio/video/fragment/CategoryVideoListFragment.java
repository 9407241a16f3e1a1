/*
 * Shows a two-column grid of videos for one topic, fetching the topic's ad list first and then a
 * page of videos, and placing the ads between the videos. requestData starts the chain, loadAds
 * fills adList and always goes on to loadVideos, and handleVideos merges the page into the videos
 * list that the adapter also reads. Items whose pinned value is 157 are ad items and span both
 * columns. Clicks either open playback for a video or, for entries with category type -1, open a
 * user's page.
 */
package com.valvivio.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.VideoRcvAdapterEx;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.AdListEntity;
import com.renrovia.network.bean.BaseEntityArray;
import com.renrovia.network.bean.VideoEntity;
import com.renrovia.network.bean.VideoEntityArray;
import com.valvivio.video.fragment.version_new.AbstractBaseRvFragment;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.ShareUtils;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;
import app.net.ApiCallback;
import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryVideoListFragment extends AbstractBaseRvFragment {

    /**
     * Read from the arguments set in newInstance; topicLive == 1 requests the live listing and
     * turns on caching and de-duplication in handleVideos.
     */
    private long topicId;
    private int topicLive;
    private int topicSwipe;

    /**
     * The same list object is handed to the adapter and to the span lookup, so it is only ever
     * changed in place and followed by notifyDataSetChanged.
     */
    private List<VideoEntity> videos;
    private VideoRcvAdapterEx adapter;

    /**
     * Ads still waiting for a slot; entries are removed once placed, and anything left over is
     * cleared when the next request starts in loadAds.
     */
    private List<AdListEntity> adList;
    /**
     * Number of ad items inserted into videos so far, added to each ad position so that earlier
     * insertions shift later ones.
     */
    private int adInsertCount = 0;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // The adapter's sliders are stopped here so they do not keep running after the
            // fragment is gone.
            adapter.stopSliders();
        }
    }

    public void reload() {
        // Skipped when the fragment is not attached, since requestData uses the activity and
        // views.
        if (isAdded()) {
            requestData(false);
        }
    }

    private void loadAds(final boolean loadMore) {
        // Reset on every request, including load-more, so leftover ads from an earlier page are
        // dropped.
        adList.clear();
        adInsertCount = 0;
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("topicId", topicId + "");
        ApiHelper.getAdList(activity, paramsMap, new StatusCodeCallback<List<AdListEntity>>() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onLotusError(int errorCode, String msg) {
                super.onLotusError(errorCode, msg);
                // A failed ad request only shows the message; the video page is still loaded
                // without ads.
                ToastUtils.showToast(activity, msg);
                loadVideos(loadMore, topicId);
            }


            @Override
            public void onSuccess(Response<List<AdListEntity>> response) {
                if (response != null && isAdded()) {
                    List<AdListEntity> adList = response.body();
                    // Ads are kept only for a fresh load; on load-more the list stays empty, so no
                    // ads are placed in later pages.
                    if (adList != null && !loadMore) {
                        CategoryVideoListFragment.this.adList.addAll(adList);
                    }
                }
                // Runs even when the fragment is detached or the body is null, so the video
                // request always follows the ad request.
                loadVideos(loadMore, topicId);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        topicId = getArguments().getLong("extra_topic_id");
        topicLive = getArguments().getInt("extra_topic_live");
        topicSwipe = getArguments().getInt("extra_topic_swipe");
        videos = new ArrayList<>();
        adList = new ArrayList<>();
        // Two columns; each item's width comes from spanFor below.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new VideoRcvAdapterEx(activity, videos, null, topicLive);
        adapter.setShowFlag(true);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Returns 2 for ad items and 1 for everything else, so an ad row fills the full
                // width.
                return spanFor(position, videos);
            }
        });
        mPullToLoadView.getRecyclerView().setLayoutManager(gridLayoutManager);
        mPullToLoadView.getRecyclerView().setAdapter(adapter);
        mPullToLoadView.getSwipeRefreshLayout().setProgressViewOffset(false, 0, 200);
        mPullToLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                // Image loads are paused while the user drags and resumed only at idle, so they
                // stay paused through a fling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (activity != null) {
                        Glide.with((Activity) activity).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (activity != null) {
                        Glide.with((Activity) activity).resumeRequests();
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position may not match videos after a refresh; in that case the error is
                // reported and the list reloaded.
                if (position >= 0 && position < videos.size()) {
                    final VideoEntity ve = videos.get(position);
                    // Category type -1 marks the user entries built in handleVideos; any other
                    // value is treated as a video.
                    if (ve.getCategoryType() != -1) {
                        if (!TextUtils.isEmpty(ve.getVid())) {
                            if (null != YZBApplication.getInstance() && YZBApplication.getInstance().isForeground()) {
                                ToastUtils.showToastRes(activity, R.string.is_waiting_cant_watching);
                                return;
                            }
                            ShareUtils.watchVideo(activity, ve.getVideoEntity2(),
                                    false, topicId, topicSwipe == 1, true);
                        } else {
                            ToastUtils.showToast(getContext(), getResources().getString(R.string.error_watch_video));
                        }
                    } else {
                        // User entries carry only a nickname, name and thumbnail, so the name is
                        // what identifies the user to the next screen.
                        Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                        intent.putExtra("EXTRA_NAME", ve.getName());
                        startActivity(intent);
                    }
                } else {
                    //上报位置越界错误
                    UmengReporter.reportCatchInfo("TimelineCategoryList",
                            "invalid position: " + position + ", size: " + videos.size());
                    requestData(false);
                }
            }
        });
    }

    private int spanFor(int position, List<VideoEntity> data) {
        VideoEntity data1 = data.get(position);
        // 157 is the marker handleVideos gives to ad items; videos and user entries are given
        // 1025.
        if (data1.getPinned() != 157) {
            return 1;
        }
        return 2;
    }

    @Override
    protected void requestData(final boolean loadMore) {
        super.requestData(loadMore);
        // A fresh load clears the load-more state before anything is fetched.
        if (!loadMore) {
            mPullToLoadView.resetLoadMore();
        }
        // Ads are requested before videos so that handleVideos already has them when the page
        // arrives.
        loadAds(loadMore);
    }


    /**
     * The three values are read back in initView under the same keys.
     */
    public static CategoryVideoListFragment newInstance(long topicId, int topicLive, int topicSwipe) {
        CategoryVideoListFragment fragment = new CategoryVideoListFragment();
        Bundle args = new Bundle();
        args.putLong("extra_topic_id", topicId);
        args.putInt("extra_topic_live", topicLive);
        args.putInt("extra_topic_swipe", topicSwipe);
        fragment.setArguments(args);
        return fragment;
    }


    protected void loadVideos(final boolean loadMore, long topicId) {
        int page = 0;
        // A fresh load always asks for page 0; a load-more uses the next value saved from the
        // previous response, as long as it is above 0.
        if (loadMore && pageNumber > 0) {
            page = pageNumber;
        }
        // Pages hold 20 items.
        ApiHelper.getInstance(activity).getTopicVideosLive("" + topicId, topicLive == 1, page, 20, new ApiCallback<VideoEntityArray>() {
            @Override
            public void onSuccess(VideoEntityArray videoEntityArray) {
                if (videoEntityArray != null) {
                    handleVideos(loadMore, true, topicLive == 1, videoEntityArray);
                }
                // Called even for a null response, with a count of 0.
                onDataLoaded(videoEntityArray != null ? videoEntityArray.getCount() : 0);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                onRequestError(msg);
            }

            @Override
            public void onFailure(String error) {
                onRequestError(error);
            }
        });
    }

    protected void handleVideos(final boolean loadMore, boolean fromNet, boolean needCache, final VideoEntityArray videoEntityArray) {
        // A fresh load replaces the list; a load-more appends to it.
        if (!loadMore) {
            videos.clear();
        }
        boolean lastVisited = false;
        List<VideoEntity> videoEntities = videoEntityArray.getVideos();
        if (null != videoEntities && !videoEntityArray.getVideos().isEmpty()) {
            for (VideoEntity videoEntity : videoEntityArray.getVideos()) {
                // Every incoming video is marked 1025 so spanFor gives it one column.
                videoEntity.setPinned(1025);

                if (needCache) {
                    // Only the first living video that has a play URL is stored, so the saved URL
                    // is the earliest one in this page.
                    if (!lastVisited && videoEntity.getLiving() == 1 && !TextUtils.isEmpty(videoEntity.getPlay_url())) {
                        AppPrefs.getInstance(activity).putString("key_latest_url", videoEntity.getPlay_url());
                        lastVisited = true;
                    }
                }
            }
        }

        // Only this build flavor appends the listed users after the videos, as extra one-column
        // entries.
        if (FlavorConfig.isFurongBuild()) {
            if (videoEntityArray.getVideos() != null)
                videos.addAll(videoEntityArray.getVideos());
            List<BaseEntityArray.VideoCategoryUser> users = videoEntityArray.getVideoCategoryUser();
            if (null != users && !users.isEmpty()) {
                for (int i = 0; i < users.size(); i++) {
                    VideoEntity videoEntity = new VideoEntity();
                    videoEntity.setCategoryType(-1);
                    videoEntity.setPinned(1025);
                    videoEntity.setNickname(users.get(i).getNickname());
                    videoEntity.setName(users.get(i).getName());
                    videoEntity.setThumb(users.get(i).getLogourl());
                    videos.add(videoEntity);
                }
            }
        } else {
            if (videoEntityArray.getVideos() != null)
                videos.addAll(videoEntityArray.getVideos());
        }
        if (needCache) {
            // Runs after this page is appended, so a video shown on an earlier page is dropped.
            removeDuplicates(videos);
        }
        // Place pending ads at their positions: join an existing ad item or insert a new one
        if (adList.size() > 0) {
            // Example: with positions 3 and 3, a count of 0 and 10 items, the first ad checks
            // index 2 and inserts a new ad item at index 3, which makes the count 1; the second ad
            // then checks index 3, finds that ad item and joins it.
            for (int i = 0; i < adList.size(); i++) {
                AdListEntity data = adList.get(i);
                if (data.getPosition() <= videos.size()) {
                    // An ad whose slot index falls past the end is skipped and stays pending.
                    if ((data.getPosition() + adInsertCount - 1) >= videos.size()) {
                        continue;
                    }
                    // If the item just before the slot is already an ad item, the ad is added to
                    // its list instead of creating another row.
                    if (videos.get(data.getPosition() + adInsertCount - 1).getPinned() == 157) {
                        List<AdListEntity> adList1 = videos.get(data.getPosition() + adInsertCount - 1).getAdList();
                        adList1.add(data);
                        videos.get(data.getPosition() + adInsertCount - 1).setAdList(adList1);
                    } else {
                        VideoEntity videoEntity = new VideoEntity();
                        videoEntity.setPinned(157);
                        videoEntity.getAdList().add(data);
                        // Inserted after the item at the ad's 1-based position, shifted by the ads
                        // already inserted.
                        videos.add(data.getPosition() + adInsertCount, videoEntity);
                        adInsertCount++;
                    }
                    // Stepping i back after the removal keeps the next entry from being skipped.
                    adList.remove(i);
                    i--;
                }
            }
        }
        // Saved for the next load-more request in loadVideos.
        pageNumber = videoEntityArray.getNext();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_category;
    }
}
