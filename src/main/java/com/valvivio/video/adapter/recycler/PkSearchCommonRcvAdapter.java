/*
 * Displays PK search results, binding each row with a PkSearchRcvAdapterItem that receives the
 * adapter's context and click listener.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.item.PkSearchRcvAdapterItem;
import com.valvivio.video.bean.pk.PkAssignEntity;

import java.util.List;

import app.listener.ItemClickListener;

public class PkSearchCommonRcvAdapter extends CommonRcvAdapter<PkAssignEntity> {

    private Context context;
    private ItemClickListener<PkAssignEntity> listener;

    public PkSearchCommonRcvAdapter(Context context, List<PkAssignEntity> data) {
        super(data);
        this.context = context;
    }

    /**
     * getItemView passes the field's value when it creates a binder, so only binders made after
     * this call get the new listener; binders made while it is null get null.
     */
    public void setListener(ItemClickListener<PkAssignEntity> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemBinder<PkAssignEntity> getItemView(Object o) {
        return new PkSearchRcvAdapterItem(context, listener);
    }
}
