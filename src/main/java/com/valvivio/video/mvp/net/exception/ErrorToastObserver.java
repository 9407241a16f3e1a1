/*
 * Shows an API error's message as a toast through the application context, and prints any
 * exception thrown while showing it; onNext does nothing by default.
 */
package com.valvivio.video.mvp.net.exception;

import com.brivatix.video.mvp.net.exception.ApiException;


import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.ToastUtils;

/**
 * 发生异常时,统一处理错误弹 Toast
 */
public abstract class ErrorToastObserver<T> extends SilentObserver<T> {
    @Override
    public void onNext(T response) {
    }

    @Override
    protected void onApiError(ApiException error) {
        try {
            ToastUtils.show(YZBApplication.getInstance(), error.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
