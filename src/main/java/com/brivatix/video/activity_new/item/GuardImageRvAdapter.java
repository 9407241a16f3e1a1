/*
 * Lists Images rows, giving every ImageItemBinder it creates the adapter's context and the click
 * listener passed in at construction.
 */
package com.brivatix.video.activity_new.item;

import android.content.Context;

import b4.ImageItemBinder;

import com.brivatix.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.Images;

import itembinder.ItemViewBinder;

import java.util.List;

import listener.ImageClickListener;

public class GuardImageRvAdapter extends CommonBaseRvAdapter<Images> {
    ImageClickListener clickListener;
    public GuardImageRvAdapter(Context context, ImageClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected ItemViewBinder<Images> createDelegate(int viewType) {
        return new ImageItemBinder(context,clickListener);
    }
    /** Shows the given images in place of the current ones; null shows none. */
    public void setImages(List<Images> images) {
        // Clearing first makes the call a replacement rather than an append. notifyDataSetChanged
        // then redraws every row.
        data.clear();
        addData(images);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base adapter's view type unchanged.
        return super.getItemViewType(position);
    }
}
