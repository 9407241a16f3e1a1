/*
 * Shows videos grouped by topic, with a horizontal topic strip above a pager that holds one list
 * fragment per topic. The strip and pager are kept in step: tapping a topic turns the pager, and
 * turning the pager highlights and scrolls the strip. Topics come from one server call, and the
 * page to open is picked from the topic id passed in the intent. While the screen lives, the
 * visible page's fragment is reloaded every 60 seconds, and each page change or topic load
 * restarts that countdown.
 */
package com.valvivio.video.activity.version_new;

import com.valvivio.video.base.BaseActivity.SoftRefHandler;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.VideoCategoryAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.valvivio.video.base.BaseActivity;
import com.renrovia.network.bean.TopicEntity;
import com.valvivio.video.fragment.CategoryVideoListFragment;
import com.valvivio.video.utils.ToastUtils;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryVideoListActivity extends BaseActivity {
    /**
     * Shared with categoryAdapter and holds only topics with a positive id; index i here is page i
     * in the pager.
     */
    protected List<TopicEntity> topics;
    private SoftRefHandler<BaseActivity> refreshHandler;
    private VideoCategoryAdapter categoryAdapter;
    private RecyclerView topicsRecycler;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> fragmentTitles;
    private CommonFragmentPagerAdapter pagerAdapter;
    /**
     * Page to open after binding; scrollToCurrentTopic sets it from topicId and page selection
     * keeps it current.
     */
    private int currentIndex = 0;
    /**
     * Selected topic id: -1 when the intent carries none, 0 after an empty load.
     */
    private long topicId;
    private int liveType;
    private View topicsLayout, backButton, statusBarView;
    private TextView titleView;

    /**
     * Removing the pending message first keeps at most one refresh queued, so the 60-second
     * countdown restarts rather than stacking.
     */
    private void resetRefreshTimer() {
        if (refreshHandler != null) {
            refreshHandler.removeMessages(1);
            refreshHandler.sendEmptyMessageDelayed(1, 60000L);
        }
    }

    private void initAdapters() {
        topics = new ArrayList<>();
        fragments = new ArrayList<>();
        fragmentTitles = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicsRecycler.setLayoutManager(layoutManager); // 布局样式
        categoryAdapter = new VideoCategoryAdapter(this, 11, topicId);
        categoryAdapter.setList(topics);
        // Strip position equals pager page because both are built from topics in the same order;
        // onPageSelected then repeats the highlight and scroll.
        categoryAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<TopicEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, TopicEntity item, int position) {
                categoryAdapter.setCategoryId(item.getId());
                categoryAdapter.notifyDataSetChanged();
                topicId = item.getId();
                viewPager.setCurrentItem(position);
            }
        });
        topicsRecycler.setAdapter(categoryAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                categoryAdapter.setCategoryId(topics.get(position).getId());
                categoryAdapter.notifyDataSetChanged();
                topicsRecycler.smoothScrollToPosition(currentIndex);
                // Restarting the countdown keeps a freshly shown page from being reloaded right
                // away.
                resetRefreshTimer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }

    private void bindFragments() {
        // For a null or empty list it shows a retry toast and returns before touching the pager.
        if (topics == null || topics.size() == 0) {
            ToastUtils.show(mActivity, R.string.msg_server_exception_retry);
            return;
        }
        fragments.clear();
        fragmentTitles.clear();
        for (int i = 0; i < topics.size(); i++) {
            TopicEntity entity = topics.get(i);
            CategoryVideoListFragment fragment = CategoryVideoListFragment.newInstance(entity.getId(), liveType, entity.getRoll());
            fragments.add(fragment);
            fragmentTitles.add(entity.getTitle());
        }
        pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragmentTitles, fragments);
        // Keeps up to six pages on each side alive, so switching between nearby topics does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(pagerAdapter);
        // Opens the currentIndex that scrollToCurrentTopic set just before, during updateTopics.
        viewPager.setCurrentItem(currentIndex);
    }

    private void scrollToCurrentTopic() {
        // If topicId matches no topic, currentIndex keeps its previous value, which is 0 on the
        // first load.
        for (int i = 0; i < topics.size(); i++) {
            if (topicId == topics.get(i).getId()) {
                currentIndex = i;
                break;
            }
        }
        topicsRecycler.smoothScrollToPosition(currentIndex);
        // The second scroll is posted so it runs after the pending layout, once the strip holds
        // its new items; the immediate scroll may act on stale content.
        topicsRecycler.post(new Runnable() {
            @Override
            public void run() {
                topicsRecycler.smoothScrollToPosition(currentIndex);
            }
        });
    }

    private void initView() {
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.catagory_title);
        setStatusHeight(statusBarView);
        topicsLayout = findViewById(R.id.ll_topics_layout);
        backButton = findViewById(R.id.layout_video_category_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topicsRecycler = findViewById(R.id.rcv_topics_category);
        viewPager = findViewById(R.id.vp_category_video);
    }

    private void updateTopics(List<TopicEntity> topicsList) {
        if (topicsList != null && topicsList.size() > 0) {
            topicsLayout.setVisibility(View.VISIBLE);
            topics.clear();
            for (TopicEntity topic : topicsList) {
                // Example: with no intent id (topicId -1) and ids [0, 5, 9], topics becomes [5,
                // 9], topicId becomes 5, and currentIndex stays 0.
                if (topic.getId() > 0) {
                    topics.add(topic);
                }
            }
            if (topicId <= 0 && topics.size() > 0) {
                topicId = topics.get(0).getId();
                categoryAdapter.setCategoryId(topicId);
            }
        } else {
            // INVISIBLE keeps the strip's space in the layout, unlike GONE.
            topicsLayout.setVisibility(View.INVISIBLE);
            topicId = 0;
        }
        categoryAdapter.setList(topics);
        categoryAdapter.notifyDataSetChanged();
        scrollToCurrentTopic();
    }

    protected void loadTopics(boolean showLoading) {
        resetRefreshTimer();
        ApiHelper.getInstance(mActivity);

        ApiHelper.getTopicList(mActivity,  new StatusCodeCallback<List<TopicEntity>>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onSuccess(Response<List<TopicEntity>> response) {
                // This local list shadows the field. The isFinishing check stops a late response
                // from touching a closing screen.
                List<TopicEntity> topics = response.body();
                if (isFinishing() || topics == null) {
                    return;
                }
                // Order matters: updateTopics sets currentIndex, and bindFragments then opens that
                // page.
                updateTopics(topics);
                bindFragments();
            }

        });
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 1 is a refresh. The index check covers a timer firing before fragments are
        // bound, while the list is still empty.
        if (msg.what == 1) {
            if (isFinishing()) {
                return;
            }
            int index = viewPager.getCurrentItem();
            if (index < fragments.size()) {
                Fragment fragment = fragments.get(index);
                if (fragment instanceof CategoryVideoListFragment) {
                    ((CategoryVideoListFragment) fragment).reload();
                }
            }
            // Re-arming here makes the refresh repeat; the finishing check above skips it and so
            // ends the chain.
            resetRefreshTimer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catogory_video_list);
        setFullLightStatusBar();
        // A value of -1 means no topic was asked for, and updateTopics then picks the first topic.
        topicId = getIntent().getLongExtra("extra_topic_id", -1);
        liveType = getIntent().getIntExtra("extra_topic_live", 0);
        refreshHandler = new SoftRefHandler<>(this);
        getIntent().getStringExtra("extra_topic_title");
        // Views must be found before initAdapters wires them.
        initView();
        initAdapters();
        loadTopics(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the handler turns any later resetRefreshTimer call into a no-op.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

}
