/*
 * Decodes a JSON array of chat messages, logs it re-serialized, then posts each message to the
 * subclass's onMessageReceived on the main thread.
 */
package com.renrovia.window.parser

import android.os.Handler
import android.os.Looper
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList

abstract class BaseMessageParser {

    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread calls
     * parseMessages.
     */
    private val handler = Handler(Looper.getMainLooper())

    abstract fun onMessageReceived(message: ChatMessageEntity)

    // 使用 Lazy 初始化 Type
    private val messageType: Type by lazy {
        object : TypeToken<ArrayList<ChatMessageEntity>>() {}.type
    }

    fun parseMessages(jsonString: String) {
        val arrayListType = messageType
        val messageList: ArrayList<ChatMessageEntity>? = JsonUtils.fromJson(jsonString, arrayListType)
        LogUtil.log(javaClass.simpleName,"fromJson ="+JsonUtils.toJson(messageList))
        // A null parse result posts nothing, and each message becomes its own queued task.
        messageList?.forEach { msg ->
            handler.post {
                onMessageReceived(msg)
            }
        }
    }
}
