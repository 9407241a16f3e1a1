/*
 * Lazily created single instance that starts and stops message loops per page through the
 * inherited provider methods. Both start methods get the page's provider record from
 * createMessageProvider and call startLoop only if that record is active. stop releases the page's
 * provider.
 */
package com.lorvedor.evlivemodule.message

import log.Logger

class EVLiveStudioMessageLooper private constructor() : EVLiveStudioMessageProvider() {
    companion object {
        private val TAG3: String = EVLiveStudioMessageLooper::class.java.simpleName

        /**
         * Kotlin's lazy defaults to synchronized mode, so one looper is built, on the first read
         * of instance.
         */
        private val lazyInstance = lazy { EVLiveStudioMessageLooper() }
        val instance: EVLiveStudioMessageLooper
            get() = lazyInstance.value
    }

    fun startListening(
        pageId: Any,
        vid: String,
        ip: String,
        port: String
    ) {
        //启动messageProvider
        val messageProviderInfo = createMessageProvider(pageId, vid, ip, port)
        if (messageProviderInfo.isActive) {
            startLoop(pageId)
            Logger.log("${TAG3}", "init(${pageId}, ${vid}, ${ip}, ${port})")
        }else{
            Logger.log("${TAG3}", "init(${pageId}, ${vid}, ${ip}, ${port}) 不活跃")
        }
    }

    fun updateAndStart(
        pageId: Any,
        vid: String,
        ip: String,
        port: String,
        isActive: Boolean
    ) {
        //启动messageProvider
        val messageProviderInfo = createMessageProvider(pageId, vid, ip, port)
        // Unlike startListening, the caller's flag overwrites the record's activity before the
        // check, so passing false skips startLoop even for a record that was active.
        messageProviderInfo.isActive = isActive
        if (messageProviderInfo.isActive) {
            startLoop(pageId)
        } else {
            Logger.log("${TAG3}", "init(${vid}, ${ip}, ${port}) 不活跃")
        }
    }

    fun stop(pageId: Any) {
        this.releaseMessageProvider(pageId)
    }


}
