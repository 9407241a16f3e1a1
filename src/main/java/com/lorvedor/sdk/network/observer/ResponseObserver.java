package com.lorvedor.sdk.network.observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvedor.sdk.network.response.FailResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import listener.ResponseListener;
import loading.LoadingView2;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 网络请求观察者: the request emits its data directly; a refused request comes back as an HTTP error
 * whose body ({"code","message","data"}) is parsed with getType() and handed to onFail, also where a subclass
 * overrides onError (which then hears only of network and other errors).
 *
 * @param <T> data of a successful request
 * @param <E> data of the fail body
 */
public abstract class ResponseObserver<T, E> implements Observer<T> {

    static {
        // Every Observable subscribed with a ResponseObserver hands it refusals through refused(), errors through onError.
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) ->
                observer instanceof ResponseObserver ? ((ResponseObserver<?, ?>) observer).refusalsToOnFail() : observer);
    }

    /**
     * Shown while the request runs, hidden once it ends; may be null.
     */
    private final LoadingView2 loadingView;

    public ResponseObserver() {
        this(null);
    }

    public ResponseObserver(LoadingView2 loadingView) {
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
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
        hideLoading();
        onFinish();
    }

    /**
     * This observer as the request sees it: a refusal goes to onFail, any other error to onError.
     */
    private Observer<T> refusalsToOnFail() {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                ResponseObserver.this.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                ResponseObserver.this.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                if (!refused(e)) {
                    ResponseObserver.this.onError(e);
                }
            }

            @Override
            public void onComplete() {
                ResponseObserver.this.onComplete();
            }
        };
    }

    /**
     * Hands a refusal (an HTTP error with a fail body) to onFail; false when e is none.
     */
    private boolean refused(Throwable e) {
        FailResponse<E> failResponse = parseFail(e);
        if (failResponse == null) {
            return false;
        }
        // The listeners (the screens) hear of every refusal, and of a lost session.
        for (ResponseListener listener : new ArrayList<>(ResponseListener.listeners)) {
            if (failResponse.isInvalidSession()) {
                listener.onInvalidSession();
            } else {
                listener.onFailure(failResponse);
            }
        }
        onFail(failResponse);
        hideLoading();
        onFinish();
        return true;
    }

    @Override
    public void onComplete() {
        hideLoading();
        onFinish();
    }

    /**
     * The fail body of an HTTP error, or null when the error is not one or its body is no JSON.
     */
    private FailResponse<E> parseFail(Throwable e) {
        if (!(e instanceof HttpException) || ((HttpException) e).response() == null) {
            return null;
        }
        ResponseBody body = ((HttpException) e).response().errorBody();
        if (body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body.string(), getType());
        } catch (Exception parseError) {
            return null;
        }
    }

    /**
     * Type the fail body is read as; override to read its data as another class.
     */
    public Type getType() {
        return new TypeToken<FailResponse<Object>>() {}.getType();
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onFail(FailResponse<E> response) {
        onFailure(response);
    }

    public void onFailure(FailResponse<E> response) {
    }

    public void onException(Throwable e) {
        onOtherError(e);
    }

    public void onOtherError(Throwable e) {
    }

    /**
     * Runs once after success, failure or error.
     */
    public void onFinish() {
        onFinally();
    }

    public void onFinally() {
    }
}
