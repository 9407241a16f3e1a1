/*
 * Base for Retrofit repositories: the service interface a subclass names is built twice at
 * construction, once signed and once unsigned. applySchedulers runs calls on io and delivers
 * results on the main thread, and both wrappers map errors through ErrorResumeFunction.
 */
package app.data.http

import com.valvivio.video.mvp.net.exception.ErrorResumeFunction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseApiRepository<T> {

    // Service whose requests go through the signing interceptor
    protected val apiService: T = createService(sign = true)

    // Service whose requests carry the session and user-agent headers
    protected val fallbackApiService: T = createService(sign = false)

    protected fun createService(sign: Boolean = true): T = RetrofitFactory.createService(sign, serviceClass())

    protected open fun <E> applySchedulers(ob: Observable<E>): Observable<E> = ob
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(ErrorResumeFunction())

    protected open fun <E> handleError(ob: Observable<E>): Observable<E> = ob.onErrorResumeNext(ErrorResumeFunction())

    /**
     * Runs inside the base property initializers, before subclass fields are set, so it must
     * return a constant class.
     */
    protected abstract fun serviceClass(): Class<T>
}
