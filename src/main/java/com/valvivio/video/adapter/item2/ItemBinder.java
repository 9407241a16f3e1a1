/*
 * Item binder contract: a layout id, a view-binding hook, a setup hook, and per-item updates with
 * position.
 */
package com.valvivio.video.adapter.item2;

import android.view.View;

import androidx.annotation.LayoutRes;

public interface ItemBinder<T> {

    @LayoutRes
    int getLayoutResId();

    void onBindViews(View itemView);

    void onSetViews();

    void onUpdateViews(T o, int position);

}
