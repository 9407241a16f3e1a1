/*
 * Shows a horizontal strip of video topics and opens the category video list for the topic that is
 * tapped. The constructor creates the adapter and fills it with the topic list, so the adapter
 * outlives any single binding. onBindViews attaches the adapter to the RecyclerView and sets up
 * the click handler, and onUpdateViews refreshes the adapter from the same list reference.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.version_new.CategoryVideoListActivity;
import com.valvivio.video.adapter.VideoCategoryAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.TopicEntity;

import java.util.List;

public class VideoCategoryItem implements ItemBinder {
    private RecyclerView recyclerView;
    private VideoCategoryAdapter adapter;
    private Context context;
    private List<TopicEntity> topics;
    private int topicLive;

    public VideoCategoryItem(Context context, List<TopicEntity> topics, int topicLive) {
        // Keeps only the application context, so the click handler below has to add
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        this.context = context.getApplicationContext();
        this.topics = topics;
        this.topicLive = topicLive;
        // Created once per item and loaded with the list before any view exists, so a later
        // onBindViews just attaches the existing adapter.
        adapter = new VideoCategoryAdapter(this.context, 10, -10000L);
        adapter.setList(this.topics);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_video_category;
    }

    @Override
    public void onBindViews(View rootView) {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView = rootView.findViewById(R.id.lv_video_category);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // Disabled so the nested horizontal strip does not take part in the enclosing view's
        // nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<TopicEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, TopicEntity entry, int position) {
                Intent intent = new Intent(context, CategoryVideoListActivity.class);
                intent.putExtra("extra_topic_id", entry.getId());
                intent.putExtra("extra_topic_live", topicLive);
                // Required because the launch goes through the application context rather than an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_topic_title", entry.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    /**
     * Ignores its arguments, sets the same list again and redraws everything, so changes made to
     * that list from outside appear on the next update.
     */
    @Override
    public void onUpdateViews(Object data, int position) {
        adapter.setList(topics);
        adapter.notifyDataSetChanged();
    }
}
