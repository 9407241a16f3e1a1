/*
 * Shows a fan-group list in which each entry picks one of three row binders by its data type: 1
 * gives a header row, 2 a group row and 3 an empty-state row. getItemViewType maps each entity to
 * a boxed type key, and the base adapter hands that key to getItemView to build the matching
 * binder. The list passed in is shared with the base adapter and read again for the count.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter_new.item.EmptyFansItem;
import com.valvivio.video.adapter_new.item.FansGroupHeadItem;
import com.valvivio.video.adapter_new.item.FansGroupItem;
import com.valvivio.video.bean.MineFansGroupEntity;

import java.util.List;

public class FansGroupRvAdapter extends CommonRcvAdapter<MineFansGroupEntity> {
    private List<MineFansGroupEntity> fansGroups;
    private Context context;
    /**
     * getItemView compares keys by identity, so the constant objects returned by getItemViewType
     * must be the same ones tested there.
     */
    private static final Object VIEW_TYPE_ONE = 2;
    private static final Object VIEW_TYPE_TWO = 3;
    private static final Object VIEW_TYPE_THREE = 4;

    public FansGroupRvAdapter(Context context, List<MineFansGroupEntity> fansGroupEntities) {
        super(fansGroupEntities);
        this.context = context;
        this.fansGroups = fansGroupEntities;

    }

    @Override
    public Object getItemViewType(MineFansGroupEntity mineFansGroupEntity) {
        if (mineFansGroupEntity.getDataType() == 1) {
            return VIEW_TYPE_ONE;
        } else if (mineFansGroupEntity.getDataType() == 2) {
            return VIEW_TYPE_TWO;
        } else if (mineFansGroupEntity.getDataType() == 3) {
            return VIEW_TYPE_THREE;
        }
        // Any other data type falls back to the base adapter's key, which getItemView then maps to
        // a group row.
        return super.getItemViewType(mineFansGroupEntity);
    }

    @Override
    public int getItemCount() {
        return fansGroups.size() > 0 ? fansGroups.size() : 0;
    }

    @NonNull
    @Override
    public ItemBinder<MineFansGroupEntity> getItemView(Object type) {
        if (type == VIEW_TYPE_ONE) {
            return new FansGroupHeadItem(context);
        } else if (type == VIEW_TYPE_TWO) {
            return new FansGroupItem(context);
        } else if (type == VIEW_TYPE_THREE) {
            return new EmptyFansItem();
        }
        // Keys other than the three constants land here and get the ordinary group row.
        return new FansGroupItem(context);
    }


}
