package com.lorvedor.sdk.im.annotation

import com.lorvedor.sdk.im.enums.IMSocketStatus

import java.lang.reflect.Method

import kotlin.reflect.KClass

/**
 * Description: 用户监听 IM 消息数据
 */

class EVIMChatMessageMonitorMethod(
    var any: Any? = null,
    var method: Method? = null,
    var monitorFilter: Array<MessageType>? = null,
    var socketStatus: Array<IMSocketStatus>? = null,
    var clazz: KClass<*>? = null,
)
