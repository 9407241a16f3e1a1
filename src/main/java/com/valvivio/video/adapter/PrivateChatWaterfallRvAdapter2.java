/*
 * Keeps a live list of the video rows now on screen, so the host can pause, resume or release all
 * their players at once. getAdaperItem builds a row for each position: an entry of type 1 gets a
 * fixed-height spacer, and any other entry gets a video item bound to the shared RecyclerView. The
 * attach and detach callbacks add video items to attachedVideos and remove them, and forward
 * onAttached and onDetached to each one. So the three bulk methods reach only the rows that are
 * attached when they are called.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.item.PinnedHeightItem2;
import com.valvivio.video.adapter.item.PrivateChatWaterfallHomeItem;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatWaterfallRvAdapter2 extends CommonBaseRvAdapter<OneToOneEntity> {

    /**
     * Holds only items whose view is attached; spacer items are never added.
     */
    private List<PrivateChatWaterfallHomeItem> attachedVideos = new ArrayList<>();

    private RecyclerView recyclerView;

    /**
     * The RecyclerView is kept to be handed to each video item created in getAdaperItem.
     */
    public PrivateChatWaterfallRvAdapter2(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewAttachedToWindow(holder);
        AdapterItem<OneToOneEntity> item = holder.getAdapterItem();
        if (item instanceof PrivateChatWaterfallHomeItem) {
            PrivateChatWaterfallHomeItem privateChatWaterfallHomeItem = (PrivateChatWaterfallHomeItem) item;
            attachedVideos.add(privateChatWaterfallHomeItem);
            privateChatWaterfallHomeItem.onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        AdapterItem<OneToOneEntity> item = holder.getAdapterItem();
        if (item instanceof PrivateChatWaterfallHomeItem) {
            PrivateChatWaterfallHomeItem privateChatWaterfallHomeItem = (PrivateChatWaterfallHomeItem) item;
            // Removing here keeps pauseVideos and resumeVideos from reaching items whose view has
            // left the screen.
            attachedVideos.remove(privateChatWaterfallHomeItem);
            privateChatWaterfallHomeItem.onDetached();
        }
    }

    public void pauseVideos() {
        LogUtils.log("resumeVideoInFisrtononPauseVideo", "onPauseVideo");
        if (attachedVideos != null) {
            for (PrivateChatWaterfallHomeItem item : attachedVideos) {
                item.pauseVideo();
            }
        }
    }

    @Override
    protected AdapterItem<OneToOneEntity> getAdaperItem(int i) {
        // type 1 items only reserve the action bar height
        if (1 == getList().get(i).getType()) {
            return new PinnedHeightItem2(mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height2));
        }

        return new PrivateChatWaterfallHomeItem(mContext, recyclerView);
    }

    public void resumeVideos() {
        LogUtils.log("resumeVideoInFisrtonResumeVideo", "onResumeVideo");
        if (attachedVideos != null) {
            for (PrivateChatWaterfallHomeItem item : attachedVideos) {
                item.resumeVideo();
            }
        }
    }

    /**
     * Detaches every tracked item and empties the list. Items still on screen then get no pause or
     * resume calls until the RecyclerView attaches their views again.
     */
    public void releaseVideos() {
        if (attachedVideos != null) {
            for (PrivateChatWaterfallHomeItem item : attachedVideos) {
                item.onDetached();
            }
            attachedVideos.clear();
        }
    }
}
