/*
 * Base list adapter that turns on item animations for every subclass and adds a clear method; the
 * row binding is empty, so subclasses override convert to fill rows.
 */
package com.valvivio.video.mvp.adapter.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public MyBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        setAnimationEnable(true);
    }

    @Override
    protected void convert(K helper, T item) {
    }

    /**
     * Empties the backing list in place and then redraws the whole list.
     */
    public void clear() {
        getData().clear();
        notifyDataSetChanged();
    }
}
