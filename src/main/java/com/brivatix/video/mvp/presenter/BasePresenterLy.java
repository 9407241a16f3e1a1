/*
 * Keeps a view reference for a presenter and ties it to a lifecycle. attachView registers this
 * object as an observer of the owner's lifecycle and stores the view. When the owner is destroyed,
 * onDestroy logs and clears the view, and the other lifecycle callbacks do nothing.
 */
package com.brivatix.video.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.renrovia.common.lifecycle.ImpLifeCycleObserver;
import com.renrovia.common.lifecycle.LifecycleObserverAdapter;
import com.renrovia.common.util.AppLogger;

import mvp.BaseView;

public class BasePresenterLy<V extends BaseView> implements ImpLifeCycleObserver {
    /**
     * Null until attachView runs and again after detachView, so subclasses must check it before
     * each use.
     */
    V view = null;

    public void attachView(LifecycleOwner owner, V view) {
        owner.getLifecycle().addObserver(new LifecycleObserverAdapter(owner, this));
        this.view = view;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        AppLogger.info("BasePresenter", "onDestroy");
        detachView();
    }

    public void detachView() {
        this.view = null;
    }
}
