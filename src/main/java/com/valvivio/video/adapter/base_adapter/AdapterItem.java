package com.valvivio.video.adapter.base_adapter;

import androidx.annotation.LayoutRes;

/**
 * One row type of a CommonBaseRvAdapter: its layout, the one-time set-up of a new holder and the binding of
 * an entity at a position.
 */
public interface AdapterItem<T> {

    @LayoutRes
    int getLayoutRes();

    void onBindView(CommonBaseRVHolder<T> holder);

    void onBindData(CommonBaseRVHolder<T> holder, T entity, int position);
}
