/*
 * Shows topic tabs above a list of videos laid out in one or two columns. When no topics are held,
 * loadPage requests the topic list and builds one tab per topic. Otherwise it reads the selected
 * tab's topic and requests a page from the recommendation endpoint or the per-topic endpoint.
 * Selecting a tab, or choosing a topic in the popup (onIndex), calls reload, which leads back to
 * loadPage. Every refresh rebuilds the full-row placeholder entries at the head of the shared
 * videos list before the fetched videos are appended.
 */
package com.valvivio.video.fragment.version_new.sister;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.brivatix.video.activity_new.SearchActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.VideoRcvAdapterEx;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.TopicEntity;
import com.renrovia.network.bean.VideoEntity;
import com.renrovia.network.bean.VideoEntityArray;
import com.valvivio.video.fragment.yaomei.TopicPopupWindow;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import app.net.ApiHelper;
import callback.IndexCallback;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.List;

public class SisterHomeMainFragment extends BaseRefreshListFragment implements IndexCallback {
    @BindView(R.id.home_tablayout)
    XTabLayout homeTablayout;
    @BindView(R.id.iv_home_more)
    View ivHomeMore;

    private VideoRcvAdapterEx videoAdapter;
    /**
     * The same list instance backs the adapter. Its first entries are full-row placeholders,
     * followed by the fetched videos.
     */
    private List<VideoEntity> videos = new ArrayList<>();
    /**
     * Created in setupRecyclerView; loadPage and the callbacks rely on it being non-null.
     */
    private List<TopicEntity> topics;

    private TopicPopupWindow topicPopup;
    /**
     * topicId, isRecommendTab and roll are copied from the selected topic in loadPage and passed
     * on to playVideo.
     */
    private long topicId;
    private boolean isRecommendTab;
    private int roll;

    @OnClick({R.id.iv_home_more, R.id.iv_home_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_home_more:
                // The popup exists only after a topic load has finished with topics; until then,
                // the button does nothing.
                if (topicPopup != null) {
                    if (topicPopup.isShowing()) {
                        topicPopup.dismiss();
                    } else {
                        topicPopup.showAnchoredTo(ivHomeMore);
                    }
                }
                break;
            case R.id.iv_home_search:
                mActivity.startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoAdapter != null) {
            // The adapter's sliders are stopped when the fragment is destroyed.
            videoAdapter.stopSliders();
        }
    }

    @Override
    protected void initRefreshLayout() {
        super.initRefreshLayout();
        homeTablayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Every newly selected tab triggers a reload; reselecting the current tab does
                // nothing.
                reload();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sister_home_main_layout;
    }


    protected void loadTopicTabs() {
        ApiHelper.getInstance(mActivity);
        ApiHelper.getTopicList(mActivity, new StatusCodeCallback<List<TopicEntity>>() {
            @Override
            public void onSuccess(Response<List<TopicEntity>> response) {
                List<TopicEntity> listEntity = response.body();
                // Leaves the existing topics and tabs untouched when the fragment is detached or
                // the body is null.
                if (!isAdded() || listEntity == null) {
                    return;
                }
                topics.clear();
                topics.addAll(listEntity);
                homeTablayout.setxTabDisplayNum(topics.size());
                homeTablayout.removeAllTabs();
                XTabLayout.Tab defTab;
                for (int i = 0; i < topics.size(); i++) {
                    TopicEntity item = topics.get(i);
                    if (i == 0) {
                        // A first topic with id 0 marks the recommendation tab.
                        isRecommendTab = item.getId() == 0;
                    }
                    defTab = homeTablayout.newTab();
                    defTab.setText(item.getTitle());
                    homeTablayout.addTab(defTab);
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAdded() && topics != null && !topics.isEmpty()) {
                    // The popup is built once and reused; only its topic list is replaced on each
                    // load.
                    if (topicPopup == null) {
                        ////创建父布局
                        View view = getLayoutInflater().inflate(R.layout.view_recyclerview, null);
                        topicPopup = new TopicPopupWindow(mActivity, view);
                        topicPopup.setListener(SisterHomeMainFragment.this);
                    }
                    topicPopup.setTopics(topics);
                }
                // With no topics no video page follows, so the refresh indicator is stopped here.
                if (isAdded() && topics != null && topics.isEmpty()) {
                    finishRefresh(false);
                }

            }
        });
    }

    /**
     * The paging, error and finish handling here match loadTopicPage; only the endpoint differs. A
     * null body reports a next page of -1 and a count of 0.
     */
    private void loadRecommendPage(final boolean loadMore, int page) {
        ApiHelper.getInstance(mActivity).getTopicVideo(mActivity, page, new RetvalCallback<VideoEntityArray>() {
            @Override
            public void onSuccess(Response<VideoEntityArray> response) {
                VideoEntityArray videoEntityArray = response.body();
                if (!isAdded() || videoEntityArray == null) {
                    updatePaging(loadMore, -1, 0);
                    return;
                }

                appendVideos(loadMore, videoEntityArray);
                updatePaging(loadMore, videoEntityArray.getNext(), videoEntityArray.getCount());
            }

            @Override
            public void onError(Response<VideoEntityArray> response) {
                super.onError(response);
                setNetworkError(loadMore);
            }

            @Override
            public void onErrorInfo(String code, String msg) {
                super.onErrorInfo(code, msg);
                setNetworkError(loadMore);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the refresh indicator always stops.
                finishRefresh(loadMore);
            }
        });
    }

    private void loadTopicPage(final boolean loadMore, int page) {
        // Requests the page for the selected topic, passing its id as a decimal string.
        ApiHelper.getInstance(mActivity).getTopicVideoByTopic(mActivity, String.valueOf(topicId), true, page,
                new RetvalCallback<VideoEntityArray>() {
                    @Override
                    public void onSuccess(Response<VideoEntityArray> response) {
                        VideoEntityArray videoEntityArray = response.body();
                        if (!isAdded() || videoEntityArray == null) {
                            updatePaging(loadMore, -1, 0);
                            return;
                        }
                        appendVideos(loadMore, videoEntityArray);
                        updatePaging(loadMore, videoEntityArray.getNext(), videoEntityArray.getCount());
                    }

                    @Override
                    public void onError(Response<VideoEntityArray> response) {
                        super.onError(response);
                        setNetworkError(loadMore);
                    }

                    @Override
                    public void onErrorInfo(String code, String msg) {
                        super.onErrorInfo(code, msg);
                        setNetworkError(loadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(loadMore);
                    }
                });
    }

    @Override
    protected void loadPage(boolean loadMore, int page) {
        // With no topics yet, only the tab list is fetched, and no video page is requested in this
        // call.
        if (topics.size() == 0) {
            loadTopicTabs();
        } else {
            int curIndex = homeTablayout.getSelectedTabPosition();
            if (topicPopup != null) {
                // Keeps the popup's highlighted topic in line with the selected tab.
                topicPopup.selectTopic(curIndex);
            }
            if (topics.size() > 0 && topics.size() > curIndex) {
                topicId = topics.get(curIndex).getId();
                roll = topics.get(curIndex).getRoll();
                isRecommendTab = topics.get(curIndex).getId() == 0;
            }
            // The recommendation topic (id 0) uses the paged recommendation endpoint; every other
            // topic is fetched by its id.
            if (isRecommendTab) {
                loadRecommendPage(loadMore, page);
            } else {
                loadTopicPage(loadMore, page);
            }
        }
    }

    @Override
    public void onIndex(int index) {
        // Called by the popup. It selects the matching tab if one exists, closes the popup and
        // reloads.
        if (index < homeTablayout.getTabCount()) {
            XTabLayout.Tab tab = homeTablayout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
        if (topicPopup != null) {
            topicPopup.dismiss();
        }
        reload();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        topics = new ArrayList<>();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Entries marked 1025, which appendVideos sets on every fetched video, take one
                // column; all other entries take both. For example, [150, 1040, v, v] lays out as
                // two full rows, then two videos side by side.
                if (videoAdapter == null || position >= videoAdapter.getItemCount()) {
                    return 2;
                }
                if (videoAdapter.getDataList().get(position).getPinned() == 1025) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });

        //权限状态检查未通过时，加入一个占满整行的条目
        if (!YZBApplication.getInstance().checkPermissionState()) {
            VideoEntity noPermissionEntity = new VideoEntity();
            noPermissionEntity.setPinned(150);
            videos.add(noPermissionEntity);
        }

        //加入一个占满整行的头部条目
        VideoEntity bannerEntity = new VideoEntity();
        bannerEntity.setPinned(1040);
        videos.add(bannerEntity);


        // The adapter is built over the same list that appendVideos mutates, so
        // notifyDataSetChanged is enough to refresh it.
        videoAdapter = new VideoRcvAdapterEx(mActivity, videos, null, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Playback happens only when isForeground is false and the video has a non-empty
                // vid; otherwise a toast is shown instead.
                if (position > 0 && position < videos.size()) {
                    if (YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(mActivity, R.string.is_waiting_cant_watching);
                        return;
                    }
                    VideoEntity video = videos.get(position);
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(mActivity, R.string.solo_waiting_cant_watching);
                        return;
                    }
                    if (!TextUtils.isEmpty(video.getVid())) {
                        if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                            ToastUtils.show(mActivity, R.string.is_waiting_cant_watching);
                            return;
                        }
                        // The recommendation flag, topic id and roll == 1 are passed along with
                        // the video.
                        ShareUtils.playVideo(mActivity, video.getVideoEntity2(), isRecommendTab, topicId, roll == 1, false);
                    }
                } else {
                    // Unlike the high-definition page, an invalid position is only reported and
                    // triggers no refresh.
                    UmengReporter.reportCatchInfo("TimelineCategoryList", "invalid position: " + position + ", size: " + videos.size());
                }
            }
        });

        // Starts the first load once the list is set up.
        reload();
    }

    /**
     * Marks every fetched video 1025 so that it spans one column. On a refresh, the same head
     * placeholders as in setupRecyclerView are rebuilt before appending. A null video list leaves
     * the entries unchanged, but still runs removeDuplicates and notifies the adapter.
     */
    protected void appendVideos(boolean loadMore, VideoEntityArray videoEntityArray) {
        if (videoEntityArray.getVideos() != null) {
            for (VideoEntity video : videoEntityArray.getVideos()) {
                video.setPinned(1025);
            }

            if (!loadMore) {
                videos.clear();
                //权限状态检查未通过时，加入一个占满整行的条目
                if (!YZBApplication.getInstance().checkPermissionState()) {
                    VideoEntity noPermissionEntity = new VideoEntity();
                    noPermissionEntity.setPinned(150);
                    videos.add(noPermissionEntity);
                }
                //加入一个占满整行的头部条目
                VideoEntity bannerEntity = new VideoEntity();
                bannerEntity.setPinned(1040);
                videos.add(bannerEntity);
            }
            videos.addAll(videoEntityArray.getVideos());
        }
        removeDuplicates(videos);
        videoAdapter.notifyDataSetChanged();
    }


}
