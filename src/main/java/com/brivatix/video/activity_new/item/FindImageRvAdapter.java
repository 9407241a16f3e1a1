/*
 * Lists plain strings, and every view type gets a new StringItemBinder, so all rows are bound the
 * same way.
 */
package com.brivatix.video.activity_new.item;

import android.content.Context;

import b4.StringItemBinder;

import com.brivatix.video.adapter.base_adapter.CommonBaseRvAdapter;

import itembinder.ItemViewBinder;

public class FindImageRvAdapter extends CommonBaseRvAdapter<String> {

    public FindImageRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected ItemViewBinder<String> createDelegate(int viewType) {
        return new StringItemBinder();
    }
}
