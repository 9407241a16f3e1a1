/*
 * Generic list adapter built on BaseQuickAdapter that turns on its empty-state view and adds a
 * clear method; binding rows is left to subclasses that override convert.
 */
package com.talteren.bridge.adapter.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyBaseQuickAdapter<T,K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {


    public MyBaseQuickAdapter(int i, @Nullable List<T> list) {
        super(i, list);
        setUseEmpty(true);
    }

    @Override
    protected void convert(K helper, T item) {

    }

    /**
     * Empties the list from getData in place, then asks every row to redraw.
     */
    public void clear(){
        getData().clear();
        notifyDataSetChanged();
    }
}
