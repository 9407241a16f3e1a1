/*
 * Maps each OneToOneEntity to a row binder: type-1 entities get a spacer whose height is the
 * action_bar_height dimension in pixels, and all others get a NearbyPrivateChatItem.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.PinnedHeightItem;
import com.valvivio.video.adapter.item.NearbyPrivateChatItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.talteren.network.bean.OneToOneEntity;

import java.util.List;

public class PrivateChatNearbyAdapter extends CommonRcvAdapter<OneToOneEntity> {

    /**
     * getItemView compares against this exact object with ==, which works because getItemViewType
     * returns this same reference.
     */
    public static final Object TYPE_SPACER = 1;
    private Context context;

    public PrivateChatNearbyAdapter(Context context, List<OneToOneEntity> dataSource) {
        super(dataSource);
        this.context = context;
    }

    @Override
    public Object getItemViewType(OneToOneEntity item) {
        // A null item or any other type returns null, so every non-spacer row shares one view
        // type.
        if (item != null && item.getType() == 1) {
            return TYPE_SPACER;
        }
        return null;
    }

    @Override
    @NonNull
    public ItemBinder<OneToOneEntity> getItemView(Object type) {
        if (type == TYPE_SPACER) {
            int pLH = context.getResources().getDimensionPixelSize(R.dimen.action_bar_height);
            return new PinnedHeightItem(pLH);
        } else {
            return new NearbyPrivateChatItem(context);
        }
    }
}
