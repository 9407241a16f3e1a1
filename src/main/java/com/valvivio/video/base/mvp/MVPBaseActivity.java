/*
 * Activity base that builds its presenter by reflection from the subclass's generic arguments,
 * attaches itself as the presenter's view, and detaches it on destroy. It implements StateView by
 * switching an optional StateLayout between content, error and empty views; progress and refresh
 * calls do nothing here.
 */
package com.valvivio.video.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivio.video.view.StateLayout;

import java.lang.reflect.ParameterizedType;

public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenter<V>> extends EmptyActivity implements StateView {

    public T presenter;
    protected StateLayout stateLayout;

    public void showEmpty() {
        if (this.stateLayout != null) {
            this.stateLayout.showEmptyView();
        }
    }

    public void setRefreshing(boolean refreshing) {

    }

    /**
     * Reads the runtime class's direct generic superclass, so the concrete activity must declare
     * explicit type arguments whose entry at index is a class with a public no-argument
     * constructor. For example, FooActivity extends AbsMvpBaseActivity<FooView, FooPresenter>
     * yields FooPresenter for index 1. Any failure prints the trace and returns null.
     */
    public <E> E createTypeArgInstance(Object paramObject, int index) {
        try {
            return (E) ( ((Class) ((ParameterizedType) paramObject.getClass()
                    .getGenericSuperclass())
                    .getActualTypeArguments()[index]).newInstance());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void initStateLayout(int layoutId) {
        this.setStateLayout((StateLayout) this.findViewById(layoutId));

    }

    public void showProgress(boolean b) {

    }

    public void showError() {
        if (this.stateLayout != null) {
            this.stateLayout.showErrorView();
        }
    }

    public void showContent() {
        if (this.stateLayout != null) {
            this.stateLayout.showContentView();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter exists when the subclass's initView and
        // initData run from AbsMvpBaseActivity; attachView is called on the result directly.
        this.presenter = this.createTypeArgInstance(this, 1);
        this.presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.presenter != null) {
            this.presenter.detachView();
        }
        this.presenter = null;

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A null layout is ignored; a real one gets error and empty click listeners that take no
     * action.
     */
    protected void setStateLayout(StateLayout stateLayout) {
        if (null == stateLayout) {
            return;
        }
        this.stateLayout = stateLayout;
        this.stateLayout.setErrorClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        this.stateLayout.setEmptyClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

}
