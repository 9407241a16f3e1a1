/*
 * Abstract base for item binders that keeps the context given at construction and, once
 * onBindViews runs, the root view that findView searches for child views by id.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;

import com.valvivio.video.adapter.item2.ItemBinder;

public abstract class BaseViewItem<T> implements ItemBinder<T> {
    protected Context context;

    protected View rootView;

    BaseViewItem(Context context) {
        this.context = context;
    }

    protected <T extends View> T findView(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }

    /**
     * Overrides must call through here so rootView is set; until then findView would dereference a
     * null root.
     */
    @CallSuper
    @Override
    public void onBindViews(View rootView) {
        this.rootView = rootView;
    }
}
