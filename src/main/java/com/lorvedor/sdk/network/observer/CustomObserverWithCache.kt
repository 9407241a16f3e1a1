/*
 * Adds an MMKV-backed JSON cache to ResponseObserver. The key is supplied by the caller. When a
 * subscription starts, the last stored value is read on an IO thread and passed to onCacheLoaded
 * on the main thread. Every value from onNext is serialized and stored under the same key. A null
 * or empty key disables the cache.
 */
package com.lorvedor.sdk.network.observer

import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil

/**
 * 带缓存功能的观察者，数据以 JSON 形式缓存到 MMKV
 */
abstract class CustomObserverWithCache<T1 : Any, T2>(private val cacheKey: String?) : ResponseObserver<T1, T2>() {

    companion object {
        private val TAG = CustomObserverWithCache::class.java.simpleName
    }

    /**
     * This store is separate from the one in AppgwObserverWithCache, so the same key used in both
     * classes does not clash.
     */
    private val mmkv = MMKV.mmkvWithID("CustomObserverWithCache")


    override fun onNext(t: T1) {
        super.onNext(t)
        LogUtil.log(
            TAG,
            "onNext($t)  mCacheKey = $cacheKey"
        )
        // Unlike the gateway variant, every emitted value is cached with no success check.
        if (!cacheKey.isNullOrEmpty()) {
            mmkv.encode(cacheKey, JsonUtils.toJson(t))
        }
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        LogUtil.log(
            TAG,
            "onSubscribe($d)"
        )
        loadCache()
    }

    private fun loadCache() {
        LogUtil.log(TAG, "loadCache()  mCacheKey = $cacheKey")
        if (cacheKey.isNullOrEmpty()) return

        // An empty entry delivers "" to onCacheLoaded. If the read fails, the error is only logged
        // and onCacheLoaded is not called.
        Observable.just("")
            .subscribeOn(Schedulers.io())// 先声明子线程
            .map { mmkv.decodeString(cacheKey, "") ?: "" }
            // 读取缓存在子线程执行
            .observeOn(AndroidSchedulers.mainThread())// 再声明主线程
            // 然后subscribeBy 主线程执行
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    LogUtil.log(TAG, "loadCache()  onError")
                },
                onComplete = {
                    LogUtil.log(TAG, "loadCache()  onComplete")
                },
                onNext = {
                    onCacheLoaded(it)
                })
    }

    /**
     * Receives the raw JSON string; turning it back into T1 is left to the subclass.
     */
    abstract fun onCacheLoaded(data: String?)

}
