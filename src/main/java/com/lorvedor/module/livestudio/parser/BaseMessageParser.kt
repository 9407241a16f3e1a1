/*
 * Turns a JSON array of chat messages into ChatMessageEntity objects and hands each one to a
 * subclass's handleMessage on the main thread. Parsing and logging happen on the caller's thread.
 * Each message is then posted to the main looper separately, in array order.
 */
package com.lorvedor.module.livestudio.parser

import android.os.Handler
import android.os.Looper
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

abstract class BaseMessageParser {

    // 主线程handler
    private val mainHandler = Handler(Looper.getMainLooper())

    // 用于类型缓存
    private val typeLazy = lazy { object : TypeToken<ArrayList<ChatMessageEntity>>() {}.type }

    // 消息列表的类型
    private val messageType: Type get() = typeLazy.value

    // 处理代码中接受IM消息的地方，分发到单独的收口方法中处理
    fun parseMessages(msgContent: String?) {
        val messages = JsonUtils.fromJson<ArrayList<ChatMessageEntity>>(msgContent, messageType)
        LogUtil.d(logTag(), "fromJson =${JsonUtils.toJson(messages)}")
        // A null parse result posts nothing; because each message is its own post, other
        // main-thread work may run between two messages.
        messages?.forEach {
            mainHandler.post {
                handleMessage(it) // 在主线程交给子类处理
            }
        }
    }

    // The room managers hand their JSON on under this name.
    fun parse(msgContent: String?) = parseMessages(msgContent)

    /**
     * This uses the runtime subclass's simple name, so each concrete parser logs under its own
     * tag.
     */
    private fun logTag(): String = javaClass.simpleName

    // 处理IM消息，由子类实现
    abstract fun handleMessage(message: ChatMessageEntity)

}
