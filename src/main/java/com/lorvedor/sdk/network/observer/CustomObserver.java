/*
 * Same hooks as AppgwObserver; the one-argument constructor is the only way to attach a loading
 * view.
 */
package com.lorvedor.sdk.network.observer;

import loading.LoadingView2;

/**
 * 网关接口观察者, see AppgwObserver
 */
public abstract class CustomObserver<T> extends AppgwObserver<T> {

    public CustomObserver() {
    }

    public CustomObserver(LoadingView2 loadingView) {
        super(loadingView);
    }
}
