/*
 * Extends the gateway response observer with a key-based JSON cache stored in MMKV. On
 * subscription, onSubscribe reads the stored JSON on an IO thread and hands it to onCacheLoaded on
 * the main thread. onNext writes each successful response back under the same key. A null or empty
 * key turns off both the reading and the writing.
 */
package com.lorvedor.sdk.network.observer

import com.lorvedor.sdk.network.response.BaseResponse
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil

/**
 * 专用于处理网关接口中的Response数据结构，带缓存功能
 */
abstract class AppgwObserverWithCache<T1>(private val cacheKey: String?) : AppgwObserver<T1>() {

    companion object {
        private val TAG = AppgwObserverWithCache::class.java.simpleName
    }

    /**
     * Every instance shares one MMKV store, so callers of this class must use keys that do not
     * collide.
     */
    private val mmkv = MMKV.mmkvWithID("AppgwObserverWithCache")


    override fun onNext(t: BaseResponse<T1>) {
        super.onNext(t)
        LogUtil.log(
            TAG,
            "onNext($t)  mCacheKey = $cacheKey"
        )
        // Only successful responses are written, so a failed call never overwrites a good cached
        // copy.
        if (t.isSuccess()) {
            if (!cacheKey.isNullOrEmpty()) {
                mmkv.encode(cacheKey, JsonUtils.toJson(t))
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        LogUtil.log(
            TAG,
            "onSubscribe($d)"
        )
        // The cache read starts only after the parent class has handled the subscription.
        loadCache()
    }

    private fun loadCache() {
        LogUtil.log(TAG, "loadCache()  mCacheKey = $cacheKey")
        if (cacheKey.isNullOrEmpty()) return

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

    abstract fun onCacheLoaded(data: String?)

}
