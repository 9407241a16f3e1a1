/*
 * Builds a RecyclerView list of OneToOneEntity rows in which type-1 entries become a fixed-height
 * spacer and all others become a PrivateChatWaterfallItem holding the RecyclerView. Attached
 * waterfall items are tracked in playerItems so the host can pause, resume or stop all visible
 * players together. Attaching a view adds its item and calls clearHolder, and detaching removes it
 * and calls pauseAndReset.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.item.PinnedHeightItem2;
import com.valvivio.video.adapter.item.PrivateChatWaterfallItem;
import com.talteren.network.bean.OneToOneEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 私密直播间列表适配器（瀑布流）
 */
public class PrivateChatWaterfallRvAdapter extends CommonBaseRvAdapter<OneToOneEntity> {
    /**
     * Lists only the items whose views are attached; the three bulk methods iterate this list, so
     * detached items are never touched by them.
     */
    private List<PrivateChatWaterfallItem> playerItems;
    private RecyclerView recyclerView;

    public PrivateChatWaterfallRvAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        playerItems = new ArrayList<>();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewAttachedToWindow(holder);
        AdapterItem<OneToOneEntity> adaperItem = holder.getAdapterItem();
        if(adaperItem instanceof PrivateChatWaterfallItem){
            PrivateChatWaterfallItem item = (PrivateChatWaterfallItem) adaperItem;
            playerItems.add(item);
            item.clearHolder();
        }
    }

    @Override
    public void onViewDetachedFromWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        AdapterItem<OneToOneEntity> adaperItem = holder.getAdapterItem();
        if(adaperItem instanceof PrivateChatWaterfallItem){
            PrivateChatWaterfallItem item = (PrivateChatWaterfallItem) adaperItem;
            playerItems.remove(item);
            item.pauseAndReset();
        }
    }

    /**
     * Calls updatePlayback on each attached item: the first fully visible one plays again.
     */
    public void resumeAll(){
        if(playerItems != null){
            for(PrivateChatWaterfallItem item : playerItems){
                item.updatePlayback();
            }
        }
    }

    /**
     * Unlike detachAll, this keeps the items listed, so a later resumeAll can still reach them.
     */
    public void pauseAll(){
        if(playerItems != null){
            for(PrivateChatWaterfallItem item : playerItems){
                item.pauseAndShowThumb();
            }
        }
    }

    public void detachAll(){
        if(playerItems != null){
            for(PrivateChatWaterfallItem item : playerItems){
                item.pauseAndReset();
            }
            // Emptying the list after the loop means later pauseAll or resumeAll calls do nothing
            // until views attach again.
            playerItems.clear();
        }
    }

    @Override
    protected AdapterItem<OneToOneEntity> getAdaperItem(int position) {
        // The type is read from the list entry at this position; the spacer's height comes from
        // action_bar_height2 converted to pixels.
        if(1 ==  getList().get(position).getType()){
            int pLH = mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height2);
            return new PinnedHeightItem2(pLH);
        }else{
            return new PrivateChatWaterfallItem(mContext, recyclerView);
        }
    }

}
