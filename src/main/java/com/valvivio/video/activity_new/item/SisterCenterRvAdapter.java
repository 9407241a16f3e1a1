/*
 * Shows PersonalListEntity rows through the shared base adapter, rendering each one with a new
 * PersonalInfoItem.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.PersonalListEntity;

public class SisterCenterRvAdapter extends CommonBaseRvAdapter<PersonalListEntity> {
    public SisterCenterRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<PersonalListEntity> getAdaperItem(int viewType) {
        // viewType is ignored, so every row uses the same item.
        return new PersonalInfoItem();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from CommonBaseRvAdapter.
        return super.getItemViewType(position);
    }
}
