/*
 * Shows one activity's detail page: a two-column grid of its videos, topped by a full-width header
 * row that the adapter fills from the activity's details. onCreate reads the activity id, builds
 * the grid and adapter, then calls loadActivityInfo. That request sets up the floating button
 * (vote page or live join) and records state, and only its callback calls loadData(false) for the
 * first page of videos. Further pages come through loadData(true) from offset next. The state and
 * pinnedCount fields are shared by the callbacks and the grid's span lookup.
 */
package com.valvivio.video.activity.list;

import com.valvivio.video.activity.LivePrepareActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.WebViewActivity;
import com.valvivio.video.adapter.recycler.ActivityDetailAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.app.AppSchemes;
import com.valvivio.video.base.BaseRvcActivity;
import com.renrovia.network.bean.ActivityEntity;
import com.renrovia.network.bean.VideoEntity;
import com.renrovia.network.bean.VideoEntityArray;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.recycler.PullToLoadView;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情界面
 */
public class ActivityDetailActivity extends BaseRvcActivity {

    /**
     * Activity state from the detail request; it stays -1 until that request succeeds, and the
     * floating tip is only revealed when it equals 1.
     */
    private int state = -1;
    private List<VideoEntity> videos;
    private ActivityDetailAdapter adapter;
    private String activityId;
    private TextView floatTipView;
    /**
     * Number of leading rows that span both columns; it is 0 until the first page arrives and then
     * set to 1 for the header placeholder.
     */
    private int pinnedCount;

    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        // Offset rule: the first page, or a follow-up when next is 0 or negative, starts at 0;
        // otherwise it starts at next, e.g. next = 20 gives start 20.
        int start = (!loadMore || next <= 0) ? 0 : next;
        ApiHelper.getInstance(this).getActivityVideos("" + activityId, start, 20,
                new ApiCallback<VideoEntityArray>() {
                    @Override
                    public void onSuccess(VideoEntityArray videoArray) {
                        // Responses arriving after the screen is finishing are dropped, so no
                        // views are touched.
                        if (isFinishing()) return;
                        if (!loadMore) {
                            // A first-page load replaces the list and puts the header placeholder
                            // back at index 0, so real videos start at position 1.
                            videos.clear();
                            // placeholder item for the pinned header row
                            VideoEntity videoEntity = new VideoEntity();
                            videoEntity.setPinned(2);
                            videos.add(videoEntity);
                            pinnedCount = 1;
                        }
                        videos.addAll(videoArray.getVideos());
                        adapter.notifyDataSetChanged();
                        // Keeps the server's offset for the next loadData(true).
                        next = videoArray.getNext();
                        onDataLoaded(videoArray.getCount());
                        // The placeholder makes the list non-empty after any first page, so in
                        // practice the tip appears once state is 1 and list_float_tv (the same
                        // view as floatTipView) is not already shown.
                        if (videos.size() > 0 && !findViewById(R.id.list_float_tv).isShown()&&state == 1) {
                            floatTipView.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        // An error is reported to the paging logic as an empty page.
                        onDataLoaded(0);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        onRequestFailed(errorMsg);
                        ToastUtil.show(errorMsg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = getIntent().getStringExtra("extra_key_activity_id");
        String title = getIntent().getStringExtra("extra_key_activity_title");
        // Links opened through a scheme carry the id in the "activityId" extra, which overrides
        // the normal extra.
        if (AppSchemes.isSchemeIntent(getIntent())) {
            activityId = getIntent().getStringExtra("activityId");
        }
        if (TextUtils.isEmpty(activityId)) {
            finish();
        } else if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setContentView(R.layout.activity_activity_detail);
        // While something is playing, the screen shows a toast and closes before the list is
        // built.
        if (YZBApplication.getInstance().isPlaying()) {
            ToastUtils.show(this, R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT);
            finish();
            return;
        }
        videos = new ArrayList<>();
        floatTipView = ((TextView) findViewById(R.id.list_float_tv));
        pullLoadView = ((PullToLoadView) findViewById(R.id.pull_load_view));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Positions below pinnedCount take both columns: with pinnedCount 1, position 0 fills a
        // row and positions 1 and 2 share the next.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < pinnedCount ? 2 : 1;
            }
        });
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new ActivityDetailAdapter(this, videos);
        pullLoadView.getRecyclerView().setAdapter(adapter);
        adapter.setOnItemClickListener(((view, position) -> {
            {
                // The header placeholder has no vid, so tapping it does nothing; only real videos
                // are opened.
                if (!TextUtils.isEmpty(videos.get(position).getVid())) {
                    ShareUtils.openVideo(getApplicationContext(), videos.get(position).getVideoEntity2());
                    UmengReporter.reportEvent("plaza_now_thumb");
                }
            }
        }));
        // Video loading is chained to this request's callback, so the header data and state are in
        // place before the first page.
        loadActivityInfo(this.activityId);
        pullLoadView.initLoad();
        // One header row, matching the single placeholder item at position 0.
        pullLoadView.setHeaderCount(1);
    }

    private void loadActivityInfo(String activityId) {
        ApiHelper.getInstance(this).getActivityDetail(activityId,
                new ApiCallback<ActivityEntity>() {
                    @Override
                    public void onSuccess(ActivityEntity activityEntity) {
                        if (activityEntity != null) {
                            // A non-empty vote URL makes the tip open that page in a web view;
                            // otherwise the tip opens the live preparation screen for this
                            // activity.
                            if(!TextUtils.isEmpty(activityEntity.getVote_url())){
                                floatTipView.setText(R.string.activity_info_vote_2_line);
                                floatTipView.setBackgroundResource(R.drawable.circle_base_yellow_30);
                                floatTipView.setOnClickListener(view -> {
                                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                                    intent.putExtra("extra_key_url",activityEntity.getVote_url());
                                    intent.putExtra("extra_title",activityEntity.getTitle());
                                    intent.putExtra("extra_key_type", 11);
                                    startActivity(intent);
                                });
                            }else{
                                floatTipView.setText(R.string.activity_info_join_2_line);
                                floatTipView.setBackgroundResource(R.drawable.circle_base_blue_30);
                                floatTipView.setOnClickListener(view -> {
                                    Intent intent = new Intent(getApplicationContext(), LivePrepareActivity.class);
                                    intent.putExtra("extra_live_activity_id", ActivityDetailActivity.this.activityId);
                                    intent.putExtra("extra_live_activity_title", activityEntity.getVideo_title());
                                    startActivity(intent);
                                    UmengReporter.reportEvent("activity_join_click");
                                });
                            }
                            setTitle(activityEntity.getTitle());
                            state = activityEntity.getState();
                            adapter.setActivity(activityEntity);
                        }
                        // The first page of videos is requested even when the detail is null or
                        // the request errors; a failure only shows a toast and loads no videos.
                        loadData(false);
                    }


                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        loadData(false);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                });
    }
}
