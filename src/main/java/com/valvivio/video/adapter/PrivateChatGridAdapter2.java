/*
 * Chooses one of two row items for each OneToOneEntity in a base adapter. Entities of type 1
 * become a fixed-height spacer, and all others become a PrivateChatItem that also receives the
 * RecyclerView. While a PrivateChatItem's view is attached it is kept in playerItems; attaching
 * calls release on it, and detaching removes it and calls pausePlayer.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.item.PinnedHeightItem2;
import com.valvivio.video.adapter.item.PrivateChatItem;
import com.talteren.network.bean.OneToOneEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 私密直播间列表适配器（瀑布流）
 */
public class PrivateChatGridAdapter2 extends CommonBaseRvAdapter<OneToOneEntity> {
    /**
     * Holds the chat items whose views are currently attached: each one is added on attach and
     * removed on detach.
     */
    private List<PrivateChatItem> playerItems = new ArrayList<>();
    private RecyclerView recyclerView;

    public PrivateChatGridAdapter2(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewAttachedToWindow(holder);
        AdapterItem<OneToOneEntity> adaperItem = holder.getAdapterItem();
        if(adaperItem instanceof PrivateChatItem){
            PrivateChatItem item = (PrivateChatItem) adaperItem;
            playerItems.add(item);
            item.release();
        }
    }

    @Override
    public void onViewDetachedFromWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        AdapterItem<OneToOneEntity> adaperItem = holder.getAdapterItem();
        if(adaperItem instanceof PrivateChatItem){
            PrivateChatItem item = (PrivateChatItem) adaperItem;
            playerItems.remove(item);
            item.pausePlayer();
        }
    }

    @Override
    protected AdapterItem<OneToOneEntity> getAdaperItem(int position) {
        if(1 ==  getList().get(position).getType()){
            // getDimensionPixelSize converts the dimension to whole pixels, so the spacer's height
            // follows the device's screen density.
            int pLH = mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_height2);
            return new PinnedHeightItem2(pLH);
        }else{
            return new PrivateChatItem(mContext, recyclerView);
        }
    }
}
