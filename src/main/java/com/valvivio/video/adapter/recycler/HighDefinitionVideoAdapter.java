/*
 * Lays out high-definition videos. Rows pinned at 1024 are bound to a PinnedHeightItem built from
 * the column count, and all other rows to a HighDefinitionVideoItem.
 */
package com.valvivio.video.adapter.recycler;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.HighDefinitionVideoItem;
import com.valvivio.video.adapter.item.PinnedHeightItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.VideoEntity;

import java.util.List;

public class HighDefinitionVideoAdapter extends CommonRcvAdapter<VideoEntity> {
    /**
     * Each key is its own new Object, so the == checks in getItemView can only match these exact
     * instances.
     */
    public static Object hdViewType = new Object();
    public static Object defaultViewType = new Object();

    /**
     * Starts at 0 and is read when a pinned binder is built, so set it before the list is laid
     * out.
     */
    private int columnCount;

    public HighDefinitionVideoAdapter(List<VideoEntity> data) {
        super(data);
    }

    @Override
    public Object getItemViewType(VideoEntity item) {
        if (item.getPinned() == 1024) {
            return hdViewType;
        } else {
            return defaultViewType;
        }
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    @NonNull
    public ItemBinder<VideoEntity> getItemView(Object type) {
        if (type == hdViewType) {
            return new PinnedHeightItem(columnCount);
        }
        return new HighDefinitionVideoItem();
    }
}
