/*
 * Shows nearby users with one item binder for every view type, each built from the context kept at
 * construction.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.item.NearByPeopleAdapterItem;
import com.valvivio.video.bean.NearByUsersEntity;

public class NearByPeopleRvAdapter extends CommonBaseRvAdapter<NearByUsersEntity> {


    private Context context;

    public NearByPeopleRvAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected AdapterItem<NearByUsersEntity> getAdaperItem(int viewType) {
        // A new binder is created on each request, so binders share no state between rows.
        return new NearByPeopleAdapterItem(context);
    }
}
