package com.valvivio.video.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The live topics' titles as the cells of the topic grid.
 */
public class LiveTopicAdapter extends ArrayAdapter<String> {

    public LiveTopicAdapter(Context context, String[] titles) {
        super(context, android.R.layout.simple_list_item_1, titles);
    }
}
