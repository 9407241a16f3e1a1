/*
 * Shows a two-column feed of videos, either recommended (videoType 1) or from one topic (videoType
 * 0), with header, banner, bottom and ad-slot entries mixed into the same list. A first-page load
 * runs a fixed chain: loadAds, then loadTopics from its onFinish, then loadByType from that
 * onFinish, and finally appendVideos, which rebuilds videoList. Appending loads call loadByType
 * directly. appendVideos reads the ads and loadTopicVideos reads the topic id gathered earlier in
 * the chain, so the order matters. For recommended videos, a Handler message reloads the feed 60
 * seconds after each first-page load, and EventBus events can also trigger reloads.
 */
package com.valvivio.video.fragment.version_new;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.VideoRcvAdapterEx;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.AdListEntity;
import com.renrovia.network.bean.TopicEntity;
import com.valvivio.video.bean.TopicVideoEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.eventbus.RefreshMainPageFragmentEvent;
import com.renrovia.network.bean.VideoEntity;
import com.renrovia.network.bean.VideoEntityArray;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import json.callback.StatusCodeCallback;
import app.chat.AppPrefs;
import app.net.ApiHelper;
import json.callback.RetvalCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends BaseRefreshListFragment {

    /**
     * 1 loads recommended videos and 0 loads the first topic's videos; read from the arguments
     * that newInstance sets.
     */
    private int videoType = 1;
    private int adapterType = 1;
    private VideoRcvAdapterEx videoAdapter;
    /**
     * Roll value of the topic with id 0; playback receives it as the flag topicRoll == 1.
     */
    private int topicRoll = 1;
    private List<TopicEntity> topicList = new ArrayList<>();
    private List<VideoEntity> videoList = new ArrayList<>();
    /**
     * Id of the first topic with a positive id, as found by cacheTopics; loadTopicVideos requests
     * this topic.
     */
    private long topicId;
    /**
     * Number of ad-slot entries inserted during the current rebuild; each one shifts later ad
     * indices by one. Reset in loadAds.
     */
    private int adInsertCount = 0;
    private List<TopicVideoEntity> topicVideoList = new ArrayList<>();
    /**
     * Ads from the latest first-page load. Placed ads are removed; ads whose position lies past
     * the current list stay for later pages.
     */
    private List<AdListEntity> adList;
    /**
     * When true, cacheTopics returns without touching the topic lists. Forced to false unless
     * FlavorConfig.isChannelMatch() holds.
     */
    private boolean cacheEnabled;
    private AppPrefs cacheManager;
    private static final int REFRESH_WHAT = 0;
    private static final long REFRESH_DELAY_TIME = 60 * 1000;
    /**
     * 2 when a first page carries both the 1024 header and the 150 banner entry, otherwise 0; ad
     * and bottom-entry indices are offset by it.
     */
    private int headerOffset;

    /**
     * Holds the fragment through a WeakReference, so a pending delayed message does not keep a
     * destroyed fragment in memory. If the fragment has been collected, the message is ignored.
     */
    private static class RefreshHandler extends Handler {
        private WeakReference<VideoListFragment> fragmentRef;

        public RefreshHandler(VideoListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            VideoListFragment fragment = fragmentRef.get();
            if (null == fragment) {
                return;
            }
            fragment.reload();
        }
    }

    private void restartRefreshTimer() {
        // Only the recommended feed refreshes itself. Removing the pending message first keeps a
        // single timer, so each first-page load pushes the next reload a full 60 seconds out.
        if (videoType == 1) {
            //60秒后自动刷新
            refreshHandler.removeMessages(REFRESH_WHAT);
            refreshHandler.sendEmptyMessageDelayed(REFRESH_WHAT, REFRESH_DELAY_TIME);
        }
    }

    private VideoListFragment.RefreshHandler refreshHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // videoType falls back to 1 when the key is missing, while adapterType takes getInt's
            // default of 0 in that case.
            videoType = bundle.getInt("key_video_type", 1);
            adapterType = bundle.getInt("key_video_type");
        }
        EventBus.getDefault().register(this);
        refreshHandler = new VideoListFragment.RefreshHandler(this);
        adList = new ArrayList<>();
        cacheManager = YZBApplication.getPrefs();
        cacheEnabled = YZBApplication.getInstance().isHomePageVideoEnabled();
        if (!FlavorConfig.isChannelMatch()) {
            cacheEnabled = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's sliders and drops every pending message, so no timed reload fires
        // after destroy.
        if (videoAdapter != null)
            videoAdapter.stopSliders();
        if (null != refreshHandler) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage event) {
        // Event code 44 triggers a full reload.
        if (isAdded() && event != null && event.getWhat() == 44) {
            reload();
        }
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrentFragment(RefreshMainPageFragmentEvent event) {
        // Only a fragment last marked visible through setUserVisibleHint responds, and it starts a
        // first-page load at 0, which runs the ads, topics and videos chain.
        if (visibleToUser && event != null) {
            loadPage(false, 0);
        }
    }

    private boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
    }

    /**
     * Loads one page of videos for topicId, starting at start. Both error paths call
     * setNetworkError, and onFinish always calls finishRefresh. A response without a body, or one
     * arriving after detach, still calls updatePaging with -1 and 0.
     */
    private void loadTopicVideos(final boolean append, final int start) {
        ApiHelper.getInstance(mActivity).getTopicVideoByTopic(mActivity, String.valueOf(topicId), false, start, new RetvalCallback<VideoEntityArray>() {
            @Override
            public void onError(Response<VideoEntityArray> response) {
                super.onError(response);
                setNetworkError(append);
            }

            @Override
            public void onErrorInfo(String code, String message) {
                super.onErrorInfo(code, message);
                setNetworkError(append);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(append);
            }

            @Override
            public void onSuccess(Response<VideoEntityArray> response) {
                VideoEntityArray entityArray = response.body();
                try {
                    if (isAdded() && entityArray != null) {
                        appendVideos(append, entityArray);
                        updatePaging(append, entityArray.getNext(), entityArray.getCount());
                    } else {
                        updatePaging(append, -1, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static VideoListFragment newInstance(int videoType) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_video_type", videoType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * First step of a first-page load. adList and adInsertCount are reset before the request, so
     * appendVideos places the new ads from scratch. onFinish calls loadTopics whether the ad
     * request succeeded or not, so a failed ad fetch still leads on to the videos.
     */
    private void loadAds(final boolean append, final int start) {
        adList.clear();
        adInsertCount = 0;
        Map<String, String> params = new ArrayMap<>();
        params.put("topicId", "0");

        ApiHelper.getAdList(mActivity, params, new StatusCodeCallback<List<AdListEntity>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    loadTopics(append, start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<List<AdListEntity>> response) {
                try {
                    if (null != response && isAdded()) {
                        List<AdListEntity> list = response.body();
                        // Ads are kept only for first-page loads, and only when the returned list
                        // is non-empty.
                        if (null != list && list.size() > 0) {
                            if (!append) {
                                adList.addAll(list);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLotusError(int errCode, String errMsg) {
                super.onLotusError(errCode, errMsg);
                ToastUtils.show(mActivity, errMsg);
            }
        });
    }

    /**
     * Same handling as loadTopicVideos, applied to the recommended feed.
     */
    private void loadRecommendVideos(final boolean append, final int start) {
        ApiHelper.getInstance(mActivity).getTopicVideo(mActivity, start, new RetvalCallback<VideoEntityArray>() {
            @Override
            public void onError(Response<VideoEntityArray> response) {
                super.onError(response);
                setNetworkError(append);
            }

            @Override
            public void onErrorInfo(String code, String message) {
                super.onErrorInfo(code, message);
                setNetworkError(append);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(append);
            }

            @Override
            public void onSuccess(Response<VideoEntityArray> response) {
                VideoEntityArray entityArray = response.body();
                try {
                    if (isAdded() && entityArray != null) {
                        appendVideos(append, entityArray);
                        updatePaging(append, entityArray.getNext(), entityArray.getCount());
                    } else {
                        updatePaging(append, -1, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step of the first-page chain. The topic list refreshes topicList, topicId and
     * topicRoll through cacheTopics unless refreshHomePageFlag() is true. onFinish moves on to
     * loadByType while the fragment is attached, and error toasts are switched off for this
     * request.
     */
    protected void loadTopics(final boolean append, final int start) {
        ApiHelper.getInstance(mActivity).getTopicList(mActivity, new StatusCodeCallback<List<TopicEntity>>() {
            @Override
            protected boolean enableErrorToast() {
                return false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (isAdded()) {
                        loadByType(append, start);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<List<TopicEntity>> response) {
                List<TopicEntity> list = response.body();
                try {
                    if (isAdded() && null != list) {
                        if (!YZBApplication.getInstance().refreshHomePageFlag()) {
                            cacheTopics(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void loadPage(final boolean append, final int start) {
        // First-page loads go through ads and topics first; appending loads fetch only the next
        // page of videos.
        if (!append) {
            restartRefreshTimer();
            loadAds(append, start);
        } else {
            loadByType(append, start);
        }
    }

    private void loadByType(boolean append, int start) {
        // Only types 1 and 0 load anything; any other videoType leaves the list as it is.
        switch (videoType) {
            case 1:
                //获取推荐视频
                loadRecommendVideos(append, start);
                break;
            case 0:
                //获取对应话题下的视频列表
                loadTopicVideos(append, start);

                break;
        }
    }

    /**
     * Rebuilds topic state from the server list unless cacheEnabled is true; an empty list changes
     * nothing. Every topic goes into topicVideoList, only positive ids go into topicList, the
     * first positive id becomes topicId, and id 0 supplies topicRoll. For ids [0, 5, 9] this gives
     * three stored entries, topicList [5, 9] and topicId 5. The JSON of topicVideoList then
     * replaces the value stored under key_param_topic_list_json.
     */
    private void cacheTopics(List<TopicEntity> list) {
        if (cacheEnabled) {
            return;
        }
        if (null != list && list.size() > 0) {
            topicList.clear();
            topicVideoList.clear();
            boolean isFirst = true;
            for (int i = 0; i < list.size(); i++) {
                TopicEntity categoryEntity = list.get(i);
                topicVideoList.add(new TopicVideoEntity(categoryEntity.getId(), categoryEntity.getTitle()));
                if (categoryEntity.getId() == 0) {
                    topicRoll = categoryEntity.getRoll();
                }
                if (categoryEntity.getId() > 0) {
                    topicList.add(categoryEntity);
                    if (isFirst) {
                        topicId = categoryEntity.getId();
                        isFirst = false;
                    }
                }
            }
            if (null != topicVideoList && topicVideoList.size() > 0) {
                cacheManager.remove("key_param_topic_list_json");
                String ret = JsonUtils.toJson(topicVideoList);
                cacheManager.putString("key_param_topic_list_json", ret);
            }
        }
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Only video entries (pinned 1025) take one column; headers, the banner, the bottom entry
        // and ad slots span both.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (null != videoAdapter && position < videoAdapter.getItemCount() && videoAdapter.getDataList().get(position).getPinned() == 1025) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        videoAdapter = new VideoRcvAdapterEx(mActivity, videoList, topicList, adapterType);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // On a first page, index 0 holds the 1024 header, so playback starts only from
                // index 1. Index 0 and out-of-range indices are reported and trigger a reload.
                if (position > 0 && position < videoList.size()) {
                    // While the application reports isForeground, playback is blocked with a
                    // toast.
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(mActivity, R.string.solo_waiting_cant_watching);
                        return;
                    }
                    final VideoEntity videoEntity = videoList.get(position);
                    if (!TextUtils.isEmpty(videoEntity.getVid())) {
                        // Entries without a vid are ignored.
                        ShareUtils.playVideo(mActivity, videoEntity.getVideoEntity2(), 1 == videoType, 0L, topicRoll == 1, true);
                    }
                } else {
                    UmengReporter.reportCatchInfo("TimelineCategoryList", "invalid position: " + position + ", size: " + videoList.size());
                    reload();
                }
            }
        });
    }

    /**
     * Rebuilds videoList (append false) or extends it, in a fixed order: header entries, videos
     * marked 1025, removeDuplicates, the 1026 bottom entry, then ad slots. The adapter is notified
     * once, at the end.
     */
    protected void appendVideos(boolean append, VideoEntityArray entity) {
        if (!append) {
            videoList.clear();
            headerOffset = 0;
            // A first page gets the 1024 header. When ads exist, the 150 banner follows and
            // headerOffset becomes 2.
            if (videoType == 0 || 1 == videoType) {
                videoAdapter.setMode(1);
                VideoEntity videoEntity = new VideoEntity();
                videoEntity.setPinned(1024);
                videoList.add(videoEntity);
                if (null != adList && adList.size() > 0) {
                    VideoEntity ad = new VideoEntity();
                    ad.setPinned(150);
                    videoList.add(ad);
                    headerOffset = 2;
                }
            }
        }
        if (null != entity.getVideos()) {
            for (VideoEntity videoEntity : entity.getVideos()) {
                videoEntity.setPinned(1025);
            }
            videoList.addAll(entity.getVideos());
        }
        // Runs before the bottom entry and the ad slots are inserted, so those entries do not pass
        // through it.
        removeDuplicates(videoList);
        if (!append) {
            VideoEntity bottomEntity = new VideoEntity();
            bottomEntity.setPinned(1026);
            // Bottom entry position: with a channel match it sits after the first four entries
            // past headerOffset, otherwise right at headerOffset; a list too short for that gets
            // it at the end. With headerOffset 2, a channel match and 10 entries, it lands at
            // index 6.
            if (FlavorConfig.isChannelMatch()) {
                if (videoList.size() > headerOffset + 4) {
                    videoList.add(headerOffset + 4, bottomEntity);
                } else {
                    videoList.add(bottomEntity);
                }
            } else {
                if (videoList.size() > headerOffset) {
                    videoList.add(headerOffset, bottomEntity);
                } else {
                    videoList.add(bottomEntity);
                }
            }
        }
        // Ad placement, for the recommended feed only. An ad at position p no greater than the
        // list size is shifted by headerOffset, and by one more once it reaches headerOffset + 4,
        // past the bottom entry. With headerOffset 2, adInsertCount 0 and p 5, p becomes 8 and
        // index 7 is checked. If index 7 is not a 157 slot, a new slot goes in at 8 and
        // adInsertCount becomes 1. A second ad with p 5 then finds that slot at index 8 and is
        // added to its list.
        if (adList.size() > 0 && 1 == videoType) {
            for (int i = 0; i < adList.size(); i++) {
                AdListEntity adEntity = adList.get(i);
                if (adEntity.getPosition() <= videoList.size()) {
                    int originalPosition = adEntity.getPosition();
                    adEntity.setPosition(adEntity.getPosition() + headerOffset);
                    if (adEntity.getPosition() >= headerOffset + 4) {
                        adEntity.setPosition(adEntity.getPosition() + 1);
                    }
                    if (adEntity.getPosition() + adInsertCount - 1 < videoList.size()) {
                        if (videoList.get(adEntity.getPosition() + adInsertCount - 1).getPinned() == 157) {
                            List<AdListEntity> slotList = videoList.get(adEntity.getPosition() + adInsertCount - 1).getAdList();
                            slotList.add(adEntity);
                            videoList.get(adEntity.getPosition() + adInsertCount - 1).setAdList(slotList);
                        } else {
                            VideoEntity item = new VideoEntity();
                            item.setPinned(157);
                            item.getAdList().add(adEntity);
                            videoList.add(adEntity.getPosition() + adInsertCount, item);
                            adInsertCount++;
                        }
                        // Decrementing i keeps the loop on the ad that shifted into this index
                        // after the removal.
                        adList.remove(i--);
                    } else {
                        // An ad that falls past the list gets its original position back, so a
                        // later page can place it.
                        adEntity.setPosition(originalPosition);
                    }
                }
            }
        }
        videoAdapter.notifyDataSetChanged();
    }


}
