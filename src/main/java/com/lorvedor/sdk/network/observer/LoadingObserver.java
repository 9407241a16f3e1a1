/*
 * Behaves exactly as AppgwObserver; the loading view appears only when passed to the one-argument
 * constructor.
 */
package com.lorvedor.sdk.network.observer;

import loading.LoadingView2;

/**
 * 网关接口观察者, see AppgwObserver
 */
public abstract class LoadingObserver<T> extends AppgwObserver<T> {

    public LoadingObserver() {
    }

    public LoadingObserver(LoadingView2 loadingView) {
        super(loadingView);
    }
}
