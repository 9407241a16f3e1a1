package com.brivatix.video.base.mvp;

/**
 * Presenter base: holds the view between attachView and detachView; getView is null after.
 */
public class BasePresenterImpl<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
