/*
 * Recycler adapter for guard image entries: whatever the view type, it supplies a
 * GuardImageAdapterItem built with the context and selection listener given at construction.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.Images;

import app.guard.image.listener.OnImageSelectListener;

public class GuardImageRvAdapter extends CommonBaseRvAdapter<Images> {

    private Context context;
    OnImageSelectListener actionListener;

    public GuardImageRvAdapter(Context mContext, OnImageSelectListener actionListener) {
        super(mContext);
        this.context = mContext;
        this.actionListener = actionListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected AdapterItem<Images> getAdaperItem(int viewType) {
        // Each call builds a fresh item sharing the same context and listener, so every row
        // reports its selection to one listener.
        return new GuardImageAdapterItem(context, actionListener);
    }
}
