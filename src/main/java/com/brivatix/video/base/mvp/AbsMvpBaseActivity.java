/*
 * Fixes the start order of MVP screens: after the parent onCreate, the subclass prepares, sets its
 * view, then builds views and loads data.
 */
package com.brivatix.video.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * MVP activity with a fixed start order: beforeSetContent, setContentView(getContentView()),
 * initView, initData.
 */
public abstract class AbsMvpBaseActivity<V, P extends BasePresenterImpl<V>> extends MVPBaseActivity<V, P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The parent runs first, so its setup is done before any hook below.
        super.onCreate(savedInstanceState);
        beforeSetContent();
        // The content is set before initView, so the views exist when initView looks them up.
        setContentView(getContentView());
        initView();
        initData();
    }

    protected void beforeSetContent() {
    }

    protected abstract View getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected Context getActivityContext() {
        return this;
    }
}
