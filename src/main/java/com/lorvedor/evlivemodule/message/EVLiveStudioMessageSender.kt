/*
 * Lazily created single instance that adds a page's sender record on join and drops it on leave.
 */
package com.lorvedor.evlivemodule.message

class EVLiveStudioMessageSender private constructor() : EVLiveStudioMessageSenderManager() {
    companion object {
        private val lazyInstance2 = lazy { EVLiveStudioMessageSender() }
        val instance: EVLiveStudioMessageSender
            get() = lazyInstance2.value
    }

    /**
     * 进入直播间
     */
    fun join(pageId: Any, vid: String, ip: String, port: String) {
        this.createSenderInfo(pageId, vid, ip, port)
    }

    /**
     * 离开直播间
     */
    fun leave(pageId: Any) {
        // Only drops the local record; the inherited leave request is not sent.
        remove(pageId)
    }
}
