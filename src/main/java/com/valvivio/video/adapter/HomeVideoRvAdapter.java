/*
 * Feeds SoloEntity items to the shared base adapter, binding each row with a new SoloVideoItem.
 */
package com.valvivio.video.adapter;

import android.content.Context;

import com.valvivio.video.activity_new.item.SoloVideoItem;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.solo2.SoloEntity;

public class HomeVideoRvAdapter extends CommonBaseRvAdapter<SoloEntity> {
    public HomeVideoRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<SoloEntity> getAdaperItem(int i) {
        // The index is ignored; every row gets its own SoloVideoItem.
        return new SoloVideoItem();
    }
}
