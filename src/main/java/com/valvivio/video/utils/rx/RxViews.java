package com.valvivio.video.utils.rx;

import android.view.View;

import io.reactivex.Observable;

/**
 * A view's clicks as an Observable; the click listener is removed when the subscription is disposed.
 */
public class RxViews {

    public static Observable<Object> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(v);
                }
            });
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
