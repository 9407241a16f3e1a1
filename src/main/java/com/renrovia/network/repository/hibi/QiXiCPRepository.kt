package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.network.bean.DataEntity
import s5.ServiceUrlBuilder
import t5.BaseRepository
import ua.m_2
import y5.QiXiCPService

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

    fun queryByType(name: String?, type: Int): m_2<DataEntity> {
        val params = createParams()
        name?.let {
            params["name"] = it
        }
        params["type"] = type

        return createService().query(params)
    }

    fun requestData(
        type: Type,
        name: String? = null
    ) {
        queryByType(name, type.type)
            .N(db.a_2.c())
            .D(wa.a_2.a())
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
