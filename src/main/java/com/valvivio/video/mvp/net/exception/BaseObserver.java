package com.valvivio.video.mvp.net.exception;

import com.brivatix.video.mvp.net.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理网络请求的 Observer：任何异常都经 ExceptionEngine 转成 ApiException 交给 onApiError
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onApiError(ExceptionEngine.INSTANCE.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * The error is only printed unless a subclass shows it.
     */
    protected void onApiError(ApiException error) {
        error.printStackTrace();
    }
}
