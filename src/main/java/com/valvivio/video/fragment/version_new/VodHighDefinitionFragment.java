/*
 * Shows a horizontal strip of topic titles above a two-column video grid. A refresh through
 * requestData(false) first loads every topic, selects one, and then loads page 0 of that topic's
 * videos. A load-more loads the next page straight away, using the pageNumber stored by
 * appendVideos. Tapping a title, event-bus messages and becoming visible all act on the shared
 * topicId and on the strip's translationY. A running slide animation is cancelled before the next
 * one starts.
 */
package com.valvivio.video.fragment.version_new;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.HighDefinationTitleAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.HighDefinitionVideoAdapter;
import com.renrovia.network.bean.TopicEntity;
import com.valvivio.video.bean.TopicEntityArray;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.VideoEntity;
import com.renrovia.network.bean.VideoEntityArray;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.UmengReporter;

import app.net.ApiCallback;
import app.net.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频点播 - 高清页
 */
public class VodHighDefinitionFragment extends AbstractBaseRvFragment {

    /**
     * The horizontal topic title strip. It is set by the generated view binding and read as null
     * after unbinding, which the callbacks check before touching views.
     */
    @BindView(R.id.recycler_title)
    RecyclerView mRecyclerView;
    protected HighDefinitionVideoAdapter videoAdapter;
    protected HighDefinationTitleAdapter titleAdapter;
    protected List<VideoEntity> videos;
    protected List<TopicEntity> topics;
    /**
     * Positions below this index span both grid columns. appendVideos inserts one placeholder at
     * index 0 and resets this to 1.
     */
    protected int pinnedCount = 1;
    /**
     * Empty means no topic has been chosen yet, so loadTopics selects the first topic. Otherwise
     * it holds the decimal id of the selected topic.
     */
    protected String topicId = "";

    /**
     * Kept so that a slide still running can be cancelled before a new one starts from the current
     * translationY.
     */
    private ObjectAnimator animator;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_high_definition;
    }

    @Override
    protected void initData() {
        super.initData();
        registerEventBus();
    }

    @Override
    protected void initView() {
        super.initView();
        topics = new ArrayList<>();
        videos = new ArrayList<>();
        titleAdapter = new HighDefinationTitleAdapter(activity, topics);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions outside the current topic list, so a stale click can never
                // index past the end.
                if (topics.size() > position && position >= 0) {
                    topicId = topics.get(position).getId() + "";
                    mRecyclerView.smoothScrollToPosition(position);
                    titleAdapter.setSelectedIndex(position);
                    // Passing false restarts paging at page 0 and replaces the grid contents for
                    // the newly chosen topic.
                    loadVideos(false);
                }
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With pinnedCount 1, position 0 fills a whole row and positions 1 and 2 share the
                // next row.
                if (position < pinnedCount) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        mPullToLoadView.getRecyclerView().setLayoutManager(gridLayoutManager);
        videoAdapter = new HighDefinitionVideoAdapter(videos);
        mPullToLoadView.getRecyclerView().setAdapter(videoAdapter);

        // The refresh spinner starts just below the action bar height and travels 200 px further
        // down.
        mPullToLoadView.getSwipeRefreshLayout().setProgressViewOffset(false,
                getResources().getDimensionPixelSize(R.dimen.action_bar_height2),
                getResources().getDimensionPixelSize(R.dimen.action_bar_height2) + 200);

        videoAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the pinned placeholder, so it never starts playback. Out-of-range
                // taps are reported and then trigger a full refresh instead.
                if (position > 0 && position < videos.size()) {
                    VideoEntity video = videos.get(position);
                    if (!TextUtils.isEmpty(video.getVid())) {
                        ShareUtils.playVideo(activity, video.getVideoEntity2());
                    }
                } else {
                    UmengReporter.reportCatchInfo("TimelineCategoryList", "invalid position: " + position + ", size: " + videos.size());
                    requestData(false);
                }
            }
        });
    }

    @Override
    protected void requestData(boolean isLoadMore) {
        super.requestData(isLoadMore);
        // A refresh goes through loadTopics, which chains into loadVideos. A load-more skips the
        // topic request and fetches the next page of the current topic.
        if (!isLoadMore) {
            loadTopics(false);
            mPullToLoadView.resetState();
        } else {
            loadVideos(isLoadMore);
        }
    }

    private void loadTopics(boolean isLoadMore) {
        // Page 0 with size 10000 asks for the whole topic list in a single response.
        ApiHelper.getInstance(getActivity()).getTopicPage(0, 10000, new ApiCallback<TopicEntityArray>() {
            @Override
            public void onSuccess(TopicEntityArray topicEntityArray) {
                // The view may already be unbound when the response arrives, so the update is
                // dropped.
                if (mRecyclerView == null) {
                    return;
                }
                if (topicEntityArray != null && topicEntityArray.getTopics() != null && topicEntityArray.getTopics().size() > 0) {
                    topics.clear();
                    topics.addAll(topicEntityArray.getTopics());
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(topicId)) {
                        titleAdapter.setSelectedIndex(0);
                        topicId = topics.get(0).getId() + "";
                    } else {
                        // Restores the previously chosen topic. If its id is no longer in the
                        // list, indexOfTopic returns 0; for example, a saved "42" that is missing
                        // switches the selection to the first topic.
                        int index = indexOfTopic(Long.parseLong(topicId));
                        topicId = topics.get(index).getId() + "";
                        titleAdapter.setSelectedIndex(index);
                    }
                    titleAdapter.notifyDataSetChanged();
                    // The only caller passes false, so after the topics arrive the videos are
                    // always reloaded from page 0.
                    if (!isLoadMore) {
                        mPullToLoadView.resetState();
                        loadVideos(isLoadMore);
                    }
                } else {
                    // With no topics, the grid is cleared, the strip is hidden and zero items are
                    // reported, so the loading state still ends.
                    videos.clear();
                    videoAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                    onDataLoaded(0);
                }
            }

            @Override
            public void onError(String alert) {
                super.onError(alert);
                onRequestError(alert);
            }

            @Override
            public void onFailure(String onFailureMessage) {
                onRequestError(onFailureMessage);
            }
        });
    }

    private void loadVideos(final boolean isLoadMore) {
        // A load-more uses the page number stored by the last response, for example 3. A refresh,
        // or a stored value of 0 or less, requests page 0.
        int pageNum = isLoadMore && pageNumber > 0 ? pageNumber : 0;
        ApiHelper.getInstance(activity).getTopicVideos(topicId, pageNum, 20, new ApiCallback<VideoEntityArray>() {
            @Override
            public void onSuccess(VideoEntityArray videoEntityArray) {
                if (videoEntityArray != null) {
                    appendVideos(isLoadMore, videoEntityArray);
                }
                // Called even for a null body, with a count of 0, so that the paging state is
                // always settled.
                onDataLoaded(videoEntityArray == null ? 0 : videoEntityArray.getCount());
            }

            @Override
            public void onError(String alert) {
                super.onError(alert);
                onRequestError(alert);
            }

            @Override
            public void onFailure(String onFailureMessage) {
                // A failure also reports zero items before surfacing the message.
                onDataLoaded(0);
                onRequestError(onFailureMessage);
            }
        });
    }

    private void appendVideos(boolean isLoadMore, VideoEntityArray videoEntityArray) {
        if (mRecyclerView == null) {
            return;
        }
        // The value passed is a pixel sum: action_bar_height plus the strip's current measured
        // height.
        videoAdapter.setColumnCount(getResources().getDimensionPixelSize(R.dimen.action_bar_height) + mRecyclerView.getMeasuredHeight());
        if (!isLoadMore) {
            videos.clear();
            // On refresh the list is rebuilt with a single entity marked by setPinned(1024) at
            // index 0. It spans the full row because pinnedCount is 1.
            VideoEntity pinned = new VideoEntity();
            pinned.setPinned(1024);
            videos.add(pinned);
            pinnedCount = 1;
        }
        videos.addAll(videoEntityArray.getVideos());
        // The response's next page is stored for the following load-more request.
        pageNumber = videoEntityArray.getNext();
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by id. It returns 0 when the id is absent, so callers must ensure the list is
     * non-empty before indexing with the result.
     */
    protected int indexOfTopic(long topicId) {
        int index = 0;
        for (int i = 0; i < topics.size(); i++) {
            if (topics.get(i).getId() == topicId) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage msg) {
        super.onEventMessage(msg);
        // Ignores messages while the fragment is not attached.
        if (msg == null || !isAdded()) {
            return;
        }
        // What 3 restores the strip to its place; what 4 maps to case 2, which slides the strip
        // up.
        if (3 == msg.getWhat()) {
            animateRecyclerView(3);
        }
        if (4 == msg.getWhat()) {
            animateRecyclerView(2);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Whenever the fragment becomes visible while attached, the strip is brought back into
        // place.
        if (isVisibleToUser && isAdded()) {
            animateRecyclerView(3);
        }
    }

    private void animateRecyclerView(int msgType) {
        if (mRecyclerView == null) {
            return;
        }
        float actionBarHeight = getResources().getDimension(R.dimen.action_bar_height2);
        float viewHeight = mRecyclerView.getMeasuredHeight();
        // For example, a 120 px strip plus a 56 px action bar gives -176, which moves the strip
        // fully above the top.
        float transHeight = viewHeight + actionBarHeight;
        float transY = mRecyclerView.getTranslationY();
        // Cancelling first makes the new animation start from wherever the previous one stopped.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        switch (msgType) {
            case 3:
                // 移回原位
                animator = ObjectAnimator.ofFloat(mRecyclerView, "translationY", transY, 0);
                animator.setDuration(200);
                animator.start();
                break;
            case 2:
                // 向上移出
                animator = ObjectAnimator.ofFloat(mRecyclerView, "translationY", transY, -transHeight);
                animator.setDuration(200);
                animator.start();
                break;
            // Any other value starts nothing, although a running animation has already been
            // cancelled above.
            default:
                break;
        }
    }
}
