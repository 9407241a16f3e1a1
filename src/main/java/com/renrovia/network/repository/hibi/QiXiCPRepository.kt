/*
 * Reports share events to the server. reportShare turns a Type into its integer code, and
 * queryByType puts that code and an optional name into the request parameters. A QiXiCPService
 * built on each call then sends them. reportShare subscribes on the IO scheduler and delivers to
 * the Android main thread into a callback that discards the result, so its caller gets no outcome.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.DataEntity
import s5.ServiceUrlBuilder
import t5.BaseRepository
import y5.QiXiCPService

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
object QiXiCPRepository : BaseRepository() {

    private fun createService(): QiXiCPService {
        val baseUrl = ServiceUrlBuilder.instance
            .build(EVBaseNetworkClient.applicationContext)
        return EVBaseNetworkClient.instance
            .getRetrofitWithCheck(baseUrl).create(QiXiCPService::class.java)
    }

    enum class Type(val type: Int) {
        // 微信好友
        WECHAT_SESSION(5),

        // 微信朋友圈
        WECHAT_TIMELINE(3),

        // furo好友
        FURO_FRIENDS(7);
    }

    /**
     * When name is null the "name" key is left out rather than sent empty, while "type" is always
     * sent. Because type is a plain Int here, a caller may pass any value, not only a Type code.
     */
    fun queryByType(name: String?, type: Int): Observable<DataEntity> {
        val params = createParams()
        name?.let {
            params["name"] = it
        }
        params["type"] = type

        return createService().query(params)
    }

    fun reportShare(
        type: Type,
        name: String? = null
    ) {
        queryByType(name, type.type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubscribeCallback())
    }

    // The request is fire-and-forget; every outcome is ignored.
    class SubscribeCallback internal constructor() : ResponseObserver<DataEntity, Any>() {
        override fun onFailure(failResponse: FailResponse<Any>?) {

        }

        override fun onError(e: Throwable) {

        }

        override fun onSuccess(t: DataEntity) {

        }

    }

}
