/*
 * Shows cooperation entries: an item pinned with 1 gets a HeaderSubTitleBar45Item, and every other
 * item gets a CooperationItem built with argument 1.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CooperationItem;
import com.valvivio.video.adapter.item.HeaderSubTitleBar45Item;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.CooperationEntity;

import java.util.List;

public class CooperationRcvAdapter extends CommonRcvAdapter<CooperationEntity> {
    private Context context;
    private static final Object pinnedViewType = 1;

    public CooperationRcvAdapter(Context context, List<CooperationEntity> data) {
        super(data);
        this.context = context;
    }

    @Override
    public Object getItemViewType(CooperationEntity item) {
        // Other pinned values use the base adapter's type, which reaches the else branch in
        // getItemView unless it equals the boxed 1 key.
        if (item.getPinned() == 1) {
            return pinnedViewType;
        }
        return super.getItemViewType(item);
    }

    @Override
    @NonNull
    public ItemBinder<CooperationEntity> getItemView(Object type) {
        if (type == pinnedViewType) {
            return new HeaderSubTitleBar45Item();
        } else {
            // MultiTypeRvcAdapter builds the same item with argument 2.
            return new CooperationItem(context, 1);
        }
    }
}
