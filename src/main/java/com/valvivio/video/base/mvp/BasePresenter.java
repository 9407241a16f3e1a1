/*
 * Holds its view through a weak reference, so a presenter kept alive by pending work does not keep
 * the activity or fragment alive.
 */
package com.valvivio.video.base.mvp;


import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
public class BasePresenter<T extends BaseView> {
    private CompositeDisposable disposable;
    private WeakReference viewRef;


    public void attachView(BaseView baseView) {
        viewRef = new WeakReference<>(baseView);
    }


    public T getView() {
        // Null before attachView, after detachView, or once the view has been collected.
        return viewRef == null ? null : (T) viewRef.get();
    }

    public void detachView() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
