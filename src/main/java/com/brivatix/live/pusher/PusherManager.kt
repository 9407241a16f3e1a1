/*
 * A lazy singleton whose getPusher returns TXLiveEngine.instance afresh on every call, typed as
 * nullable.
 */
package com.brivatix.live.pusher

/**
 * 主播端当前使用的推流引擎（腾讯 LiteAV）
 */
class PusherManager private constructor() {

    companion object {
        private val instance = lazy { PusherManager() }

        @JvmStatic
        fun getInstance(): PusherManager = instance.value
    }

    fun getPusher(): LivePusher? = TXLiveEngine.instance
}
