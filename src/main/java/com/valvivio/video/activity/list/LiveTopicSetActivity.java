/*
 * Shows the topic titles passed in the "extra_key_classify_titles" extra in a grid and returns the
 * one the user picks. A tap stores the chosen title in AppPrefs under
 * "key_live_pre_last_setting_topic_title". It returns the title's grid index in
 * "extra_key_selected_topic_index" and then closes.
 */
package com.valvivio.video.activity.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.LiveTopicAdapter;
import com.valvivio.video.base.BaseActivity;

import app.chat.AppPrefs;

public class LiveTopicSetActivity extends BaseActivity {
    private GridView topicGrid;

    private void initTopicGrid(final String[] titles) {
        LiveTopicAdapter adapter = new LiveTopicAdapter(this, titles);
        topicGrid.setAdapter(adapter);
        topicGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The grid position indexes the same titles array the adapter was built from, so
                // the stored title and the returned index refer to the same item.
                String topicTitle = titles[i];
                AppPrefs.getInstance(LiveTopicSetActivity.this).putString("key_live_pre_last_setting_topic_title", topicTitle);

                Intent intent = new Intent();
                intent.putExtra("extra_key_selected_topic_index", i);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getResources().getString(R.string.live_topic);
        setTitle(title);
        setContentView(R.layout.activity_live_topic_set);
        // The grid has to be looked up before initTopicGrid, which sets its adapter and click
        // listener.
        topicGrid = (GridView) findViewById(R.id.live_topic_gv);
        String[] titles = getIntent().getStringArrayExtra("extra_key_classify_titles");
        initTopicGrid(titles);
    }
}
