package com.lorvedor.sdk.network.observer;

/**
 * 网关接口观察者 that hands the data to onResult
 */
public abstract class LoadingResponseObserver<T> extends AppgwObserver<T> {

    @Override
    public void onSuccess(T data) {
        onResult(data);
    }

    public abstract void onResult(T data);
}
