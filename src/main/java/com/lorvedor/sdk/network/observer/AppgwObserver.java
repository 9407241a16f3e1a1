package com.lorvedor.sdk.network.observer;

import com.lorvedor.sdk.network.response.BaseResponse;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import listener.ResponseListener;
import loading.LoadingView2;

/**
 * 网关接口观察者: the response is wrapped in BaseResponse ({"retval","retinfo","reterr"}); "ok" goes to
 * onSuccess with its retinfo, any other retval to onFail.
 *
 * @param <T> retinfo of the response
 */
public abstract class AppgwObserver<T> implements Observer<BaseResponse<T>> {

    /**
     * Shown while the request runs, hidden once it ends; may be null.
     */
    private final LoadingView2 loadingView;

    public AppgwObserver() {
        this(null);
    }

    public AppgwObserver(LoadingView2 loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingView != null) {
            loadingView.showLoading();
        }
        onStart();
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        for (ResponseListener listener : new ArrayList<>(ResponseListener.listeners)) {
            if (response.isInvalidSession()) {
                listener.onInvalidSession();
            } else {
                listener.onSuccess(response);
            }
        }
        if (response.isSuccess()) {
            onSuccess(response.getData());
        } else {
            onFail(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
        hideLoading();
        onFinish();
    }

    @Override
    public void onComplete() {
        hideLoading();
        onFinish();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    public void onStart() {
    }

    public void onSuccess(T data) {
    }

    public void onFail(BaseResponse<T> response) {
        onFailure(response);
    }

    public void onFailure(BaseResponse<T> response) {
    }

    public void onException(Throwable e) {
        onOtherError(e);
    }

    public void onOtherError(Throwable e) {
    }

    /**
     * Runs once after the response or the error.
     */
    public void onFinish() {
    }
}
