/*
 * Adds nothing to AppgwObserver; the no-argument constructor reaches AppgwObserver(), which leaves
 * the loading view null.
 */
package com.lorvedor.sdk.network.observer;

import loading.LoadingView2;

/**
 * 网关接口观察者, see AppgwObserver
 */
public abstract class BaseObserver<T> extends AppgwObserver<T> {

    public BaseObserver() {
    }

    public BaseObserver(LoadingView2 loadingView) {
        super(loadingView);
    }
}
