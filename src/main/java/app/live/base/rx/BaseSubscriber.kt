package app.live.base.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An observer whose subclasses override only the events they handle; an error is logged and ends
 * the stream.
 */
open class BaseSubscriber<T : Any> : Observer<T> {
    var disposable: Disposable? = null
        private set

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}
