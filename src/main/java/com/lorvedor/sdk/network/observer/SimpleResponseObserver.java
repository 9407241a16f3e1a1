/*
 * Renames AppgwObserver's three outcome hooks: a successful retinfo reaches the abstract onData, a
 * refused response onFailResponse, an error onThrowable. onFailure and onOtherError are then no
 * longer called, and no loading view is used.
 */
package com.lorvedor.sdk.network.observer;

import com.lorvedor.sdk.network.response.BaseResponse;

/**
 * 网关接口观察者 whose hooks are onData, onFailResponse and onThrowable
 */
public abstract class SimpleResponseObserver<T> extends AppgwObserver<T> {

    @Override
    public void onSuccess(T data) {
        onData(data);
    }

    @Override
    public void onFail(BaseResponse<T> response) {
        onFailResponse(response);
    }

    @Override
    public void onException(Throwable e) {
        onThrowable(e);
    }

    public abstract void onData(T data);

    public void onFailResponse(BaseResponse<T> response) {
    }

    public void onThrowable(Throwable e) {
    }
}
