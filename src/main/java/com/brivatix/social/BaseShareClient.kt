/*
 * Gives share clients a helper that fetches a remote image as a Bitmap with Glide and passes it to
 * a callback.
 */
package com.brivatix.social

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

open class BaseShareClient {
    // Loads the image off the main thread and hands it to loadSuccess on the main thread.
    protected fun loadBitmap(url: String?, loadSuccess: ((thumb: Bitmap) -> Unit)?) {
        // The single emitted item only makes the map step below run once.
        Observable
            .just("")
            .subscribeOn(Schedulers.io())
            .map {
                // submit().get() blocks until Glide finishes, so it must stay on the io scheduler;
                // a failed load throws here and goes to onError, where it is only printed, so
                // loadSuccess is never called.
                Glide
                    .with(ShareContext.getInstance())
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    loadSuccess?.invoke(it)
                }
            )
    }
}
