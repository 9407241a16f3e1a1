/*
 * Shows rows that are all SisterLivingItem views and ties their animation to attachment. A row
 * starts animating when its view is attached to the window and stops when it is detached.
 * attachedItems holds the items whose views are currently attached, so pauseAll and resumeAll
 * affect only those rows.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.item.SisterLivingItem;
import com.valvivio.video.bean.MultiTypeContentEntity;

import java.util.ArrayList;
import java.util.List;

public class YaomeiFollowsRvAdapter extends CommonBaseRvAdapter<MultiTypeContentEntity> {
    private List<SisterLivingItem> attachedItems = new ArrayList<>();

    public YaomeiFollowsRvAdapter(Context context) {
        super(context);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommonBaseRVHolder<MultiTypeContentEntity> holder) {
        super.onViewAttachedToWindow(holder);
        AdapterItem<MultiTypeContentEntity> item = holder.getAdapterItem();
        if (item instanceof SisterLivingItem) {
            SisterLivingItem yaomeiItem = (SisterLivingItem) item;
            yaomeiItem.startAnimation();
            attachedItems.add(yaomeiItem);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CommonBaseRVHolder<MultiTypeContentEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        AdapterItem<MultiTypeContentEntity> item = holder.getAdapterItem();
        if (item instanceof SisterLivingItem) {
            SisterLivingItem yaomeiItem = (SisterLivingItem) item;
            yaomeiItem.stopAnimation();
            // Removing the item on detach keeps pauseAll and resumeAll from touching rows that
            // have scrolled off.
            attachedItems.remove(yaomeiItem);
        }
    }

    @Override
    protected AdapterItem<MultiTypeContentEntity> getAdaperItem(int i) {
        // The view type is ignored, so every row uses the same item class regardless of its
        // content.
        return new SisterLivingItem();
    }

    /**
     * Stopping does not remove items from attachedItems, so a later resumeAll restarts the same
     * rows.
     */
    public void pauseAll() {
        for (SisterLivingItem item : attachedItems) {
            item.stopAnimation();
        }
    }

    public void resumeAll() {
        for (SisterLivingItem item : attachedItems) {
            item.startAnimation();
        }
    }
}
