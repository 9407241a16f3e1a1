/*
 * Binds every VideoTopicEntity to a VideoTopicItem. The protected constructor hands the base
 * adapter a null list, so only subclasses and classes in this package can create one.
 */
package com.valvivio.video.adapter.recycler;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.VideoTopicItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.VideoTopicEntity;

public class HomeTopicListAdapter extends CommonRcvAdapter<VideoTopicEntity> {

    @Override
    @NonNull
    public ItemBinder<VideoTopicEntity> getItemView(Object type) {
        return new VideoTopicItem();
    }

    protected HomeTopicListAdapter() {
        super(null);
    }
}
