/*
 * Subclasses AppgwObserver unchanged; its no-argument constructor reaches AppgwObserver(), so no
 * loading view is shown or hidden.
 */
package com.lorvedor.sdk.network.observer;

import loading.LoadingView2;

/**
 * 网关接口观察者, see AppgwObserver
 */
public abstract class BaseResponseObserver<T> extends AppgwObserver<T> {

    public BaseResponseObserver() {
    }

    public BaseResponseObserver(LoadingView2 loadingView) {
        super(loadingView);
    }
}
