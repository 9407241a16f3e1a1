package com.brivatix.video.base.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valvivio.video.view.StateLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity base whose presenter is built from the second type argument before onCreate and
 * detached in onDestroy; an optional StateLayout shows the content once a load completes.
 */
public abstract class MVPBaseActivity<V, P extends BasePresenterImpl<V>> extends AppCompatActivity {

    public P presenter;
    protected StateLayout stateLayout;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (args.length < 2 || !(args[1] instanceof Class)) {
            return null;
        }
        try {
            return (P) ((Class<?>) args[1]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Context getContext() {
        return this;
    }

    protected void initStateLayout(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    /** A load ended: the state layout (if any) shows the content. */
    public void onLoadComplete() {
        if (stateLayout != null) {
            stateLayout.showContentView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
