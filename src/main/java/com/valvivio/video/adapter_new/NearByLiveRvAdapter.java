/*
 * Shows nearby live videos with one item binder for every view type, built from the context the
 * adapter was created with.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.item.NearByLiveAdapterItem;
import com.valvivio.video.bean.VideoInfoEntity;

public class NearByLiveRvAdapter extends CommonBaseRvAdapter<VideoInfoEntity> {

    /**
     * Kept so each binder the base adapter requests can be built from it.
     */
    private Context context;

    public NearByLiveRvAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected AdapterItem<VideoInfoEntity> getAdaperItem(int viewType) {
        return new NearByLiveAdapterItem(context);
    }
}
