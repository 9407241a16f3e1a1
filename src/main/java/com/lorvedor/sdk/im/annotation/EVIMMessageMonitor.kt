/*
 * Routes IM events to subscriber objects through their annotated methods. register stores each
 * subscriber's method list in a shared map keyed by the subscriber. Each post method walks every
 * list, picks the entries whose clazz equals one annotation class, and queues a reflective invoke
 * on the main thread with the event values as arguments. register also calls
 * registerNetworkMonitor on the socket client, and unregister calls unregisterNetworkMonitor and
 * removes the subscriber's entry, so a subscriber is reached only between these two calls.
 */
package com.lorvedor.sdk.im.annotation

import android.os.Handler
import android.os.Looper

import com.lorvedor.sdk.im.EVIMSocketClient
import com.lorvedor.sdk.im.bean.CallEntity
import com.lorvedor.sdk.im.bean.GiftEntity
import com.lorvedor.sdk.im.bean.TaskRewardInfoEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.enums.SendMessageStatus

/**
@描述 配合注解使用
 */
class EVIMMessageMonitor private constructor() {

    /**
     * One lazily built monitor is exposed both as the instanceValue getter and as getInstance(),
     * so Kotlin and Java callers share the same object.
     */
    companion object {
        @JvmStatic
        @get:JvmName("instanceValue")
        val instance by lazy { EVIMMessageMonitor() }

        fun getInstance(): EVIMMessageMonitor = instance
        /**
         * Keyed by the subscriber object itself, so registering the same object again replaces its
         * method list instead of adding a second one.
         */
        private val mEVIMChatMessageMonitorMethodMap =  HashMap<Any, ArrayList<EVIMChatMessageMonitorMethod>>()
    }

    /**
     * Every delivery goes through this main-looper handler, so receivers run on the UI thread and
     * after the post method has already returned.
     */
    private val mUiHandler = Handler(Looper.getMainLooper())

    /**
     * 礼物消息
     */
    fun postEVCallGiftMessage(giftEntity: GiftEntity) {
        mEVIMChatMessageMonitorMethodMap.forEach {
            it.value.forEach { method ->
                if (method.clazz == EVCallGiftMessageReceiver::class) {
                    // The runnable captures the method entry, so a call queued before unregister
                    // still runs afterwards.
                    mUiHandler.post {
                        // An entry whose method is null is skipped silently; otherwise the event
                        // is passed as the single argument after the subscriber object.
                        method.method?.invoke(method.any, giftEntity)
                    }
                }
            }
        }
    }

    /**
     * 呼叫消息
     */
    fun postEVCallMessage(callEntity: CallEntity) {
        mEVIMChatMessageMonitorMethodMap.forEach {
            it.value.forEach { method ->
                if (method.clazz == EVCallMessageReceiver::class) {
                    mUiHandler.post {
                        method.method?.invoke(method.any, callEntity)
                    }
                }
            }
        }
    }

    /**
     * 聊天消息
     */
    fun postEVChatMessage(evChatMessageEntity: EVIMMessageEntity) {
        mEVIMChatMessageMonitorMethodMap.forEach {
            it.value.forEach { method ->
                if (method.clazz == EVIMMessageReceiver::class) {
                    val monitorFilter = method.monitorFilter
                    // A non-empty filter drops message types not in it: with filter [1, 2], a
                    // type-3 message is skipped, while a null or empty filter lets every type
                    // through. The return@forEach skips only this method and moves on to the next
                    // one.
                    if (monitorFilter != null && monitorFilter.isNotEmpty() && monitorFilter.contains(evChatMessageEntity.messageType) != true) return@forEach

                    mUiHandler.post {
                        method.method?.invoke(method.any, evChatMessageEntity)
                    }
                }
            }
        }
    }

    /**
     * 跑道推送
     */
    fun postEVRunwayMessage(message: String?) {
        mEVIMChatMessageMonitorMethodMap.forEach {
            it.value.forEach { method ->
                if (method.clazz == EVRunwayMessageReceiver::class) {
                    mUiHandler.post {
                        method.method?.invoke(method.any, message)
                    }
                }
            }
        }
    }

    /**
     * 发送消息状态
     */
    fun postSendMessageStatus(
        evChatMessageEntity: EVIMMessageEntity,
        sendMessageStatus: SendMessageStatus,
        evIMSendMessageExtraInfo: EVIMSendMessageExtraInfo
    ) {
        mEVIMChatMessageMonitorMethodMap.forEach {
            it.value.forEach { method ->
                if (method.clazz == EVIMMessageSendStatus::class) {
                    mUiHandler.post {
                        // The annotated method is called with three arguments in this order:
                        // message, status, extra info.
                        method.method?.invoke(
                            method.any,
                            evChatMessageEntity,
                            sendMessageStatus,
                            evIMSendMessageExtraInfo
                        )
                    }
                }
            }
        }
    }

    /**
     * 整个EVIMSocketClient socket状态发生变化
     */
    fun postSocketStatus(imSocketStatus: IMSocketStatus) {
        mEVIMChatMessageMonitorMethodMap.forEach {
            it.value.forEach { method ->
                if (method.clazz == EVIMSocketStatus::class) {
                    mUiHandler.post {
                        method.method?.invoke(method.any, imSocketStatus)
                    }
                }
            }
        }
    }

    /**
     * 未知类型消息
     */
    fun postUnknownChatMessageType(message: String?) {
        mEVIMChatMessageMonitorMethodMap.forEach {
            it.value.forEach { method ->
                if (method.clazz == EVIMUnknownMessageType::class) {
                    mUiHandler.post {
                        method.method?.invoke(method.any, message)
                    }
                }
            }
        }
    }

    /**
     * 任务推送
     */
    fun postEVTaskRewardMessage(redPacketInfo: ArrayList<TaskRewardInfoEntity>) {
        mEVIMChatMessageMonitorMethodMap.forEach {
            it.value.forEach { method ->
                if (method.clazz == EVTaskRewardMessageReceiver::class) {
                    mUiHandler.post {
                        method.method?.invoke(method.any, redPacketInfo)
                    }
                }
            }
        }
    }

    /**
     * 未读消息数量发生变化
     */
    fun postUnreadMessageCount(count: Int) {
        mEVIMChatMessageMonitorMethodMap.forEach {
            it.value.forEach { method ->
                if (method.clazz == EVIMUnreadMessageCountChanged::class) {
                    mUiHandler.post {
                        method.method?.invoke(method.any, count)
                    }
                }
            }
        }
    }

    /**
     * @param o      订阅者
     * @return 返回注册响应方法的数量
     */
    fun register(o: Any?): Int {
        // A null subscriber returns 0 before the network monitor is touched.
        if (o == null) return 0
        EVIMSocketClient.instance.registerNetworkMonitor()
        // The list built here becomes the subscriber's entry as-is, and its size is the count
        // returned; for example, two matching methods give 2.
        val messageMonitorMethods = AnnotationUtils.findAnnotationMethod(o)
        mEVIMChatMessageMonitorMethodMap[o] = messageMonitorMethods
        return messageMonitorMethods.size
    }

    fun unregister(o: Any?) {
        // This runs before the null check, so it also happens when o is null.
        EVIMSocketClient.instance.unregisterNetworkMonitor()
        if (o != null)
            mEVIMChatMessageMonitorMethodMap.remove(o)
    }
}
