package com.lorvedor.sdk.network.observer;

import com.lorvedor.sdk.network.response.BaseResponse;

/**
 * 网关接口观察者 that hands a refused response to onResponse
 */
public abstract class ResponseCallback<T> extends AppgwObserver<T> {

    @Override
    public void onFail(BaseResponse<T> response) {
        onResponse(response);
    }

    public void onResponse(BaseResponse<T> response) {
    }
}
