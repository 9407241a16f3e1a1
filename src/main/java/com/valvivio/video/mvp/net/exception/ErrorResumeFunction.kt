package com.valvivio.video.mvp.net.exception

import io.reactivex.functions.Function
import io.reactivex.Observable
class ErrorResumeFunction<T> : Function<Throwable, Observable<T>> {
    /**
     * Passes every upstream error through ExceptionEngine before resuming with Observable.error.
     */
    override fun apply(e: Throwable): Observable<T> = Observable.error<T>(ExceptionEngine.handleException(e))
}
