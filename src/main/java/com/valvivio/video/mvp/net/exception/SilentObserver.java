package com.valvivio.video.mvp.net.exception;

/**
 * Observer that ignores subscription and completion events.
 */
public abstract class SilentObserver<T> extends BaseObserver<T> {
    /**
     * The subscription handle is dropped and never stored here.
     */
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
