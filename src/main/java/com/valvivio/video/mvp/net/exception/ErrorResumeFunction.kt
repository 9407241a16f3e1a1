package com.valvivio.video.mvp.net.exception

import io.reactivex.l
import io.reactivex.w.h

class ErrorResumeFunction<T> : h<Throwable, l<T>> {
    /**
     * Passes every upstream error through ExceptionEngine before resuming with l.a.
     */
    override fun apply(e: Throwable) = l.a<T>(ExceptionEngine.handleException(e))
}
