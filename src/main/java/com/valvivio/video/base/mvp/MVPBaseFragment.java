/*
 * Fragment counterpart of MVPBaseActivity: it creates its presenter by reflection in onCreate,
 * after super.onCreate, attaches itself as the view and detaches it in onDestroy. A StateLayout
 * given to setStateLayout is driven by showLoading, showContent, showError and showEmpty. Taps on
 * its error or empty view call onRetryClick, which by default shows loading.
 */
package com.valvivio.video.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.valvivio.video.view.StateLayout;

import java.lang.reflect.ParameterizedType;

public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenter<V>> extends EmptyFragment implements BaseView {

    public T presenter;
    protected StateLayout stateLayout;

    public void showEmpty() {
        if (stateLayout != null) {
            stateLayout.showEmptyView();
        }
    }

    public <E> E createTypeArgInstance(Object paramObject, int index) {
        try {

            // Same lookup as the activity version: index 1 picks the presenter type argument of
            // the concrete fragment's direct superclass, and onCreate calls attachView on the
            // result directly, so that argument must be a class with a public no-argument
            // constructor.
            return (E) ((Class) ((ParameterizedType) paramObject.getClass()
                    .getGenericSuperclass())
                    .getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void onRetryClick(int id) {
        showLoading();
    }


    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showLoadingView();
        }
    }

    @Override
    public Context getContext() {
        // Fragment.getContext returns null while the fragment is not attached to a host.
        return super.getContext();
    }

    public void showError() {
        if (stateLayout != null) {
            stateLayout.showErrorView();
        }
    }

    public void showContent() {
        if (stateLayout != null) {
            stateLayout.showContentView();
        }
    }

    public void showProgress(boolean show) {

    }

    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createTypeArgInstance(this, 1);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter field keeps its value after detachView, so later getView calls on it
        // return null.
        if (presenter != null)
            presenter.detachView();
    }

    protected void setStateLayout(StateLayout stateLayout) {
        if (null == stateLayout) {
            return;
        }
        this.stateLayout = stateLayout;
        this.stateLayout.setErrorClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(1);
            }
        });
        this.stateLayout.setEmptyClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(1);
            }
        });

    }

}
