/*
 * Routes each successful retinfo to the abstract onResult, so subclasses must implement it;
 * refused responses and errors keep AppgwObserver's default hooks.
 */
package com.lorvedor.sdk.network.observer;

import loading.LoadingView2;

/**
 * 网关接口观察者 that hands the data to onResult
 */
public abstract class LoadingResponseObserver<T> extends AppgwObserver<T> {

    public LoadingResponseObserver() {
    }

    public LoadingResponseObserver(LoadingView2 loadingView) {
        super(loadingView);
    }

    @Override
    public void onSuccess(T data) {
        onResult(data);
    }

    public abstract void onResult(T data);
}
