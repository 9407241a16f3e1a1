/*
 * Adapts PersonalListEntity items for a RecyclerView by handing the shared base adapter a new
 * PersonalListAdapterItem for every view type, since getAdaperItem ignores viewType;
 * getItemViewType defers to the base class unchanged.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.PersonalListEntity;

public class BananaCenterRvAdapter extends CommonBaseRvAdapter<PersonalListEntity> {
    public BananaCenterRvAdapter(Context contexts) {
        super(contexts);
    }

    @Override
    protected AdapterItem<PersonalListEntity> getAdaperItem(int viewType) {
        return new PersonalListAdapterItem();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
