package com.lorvedor.evlivemodule.message.callback

import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * [Live] 需要被处理的监听函数拆解.
 */
class EVLiveStudioMessageMonitorMethod(var any: Any? = null,//方法所在的对象
    var vid: String? = null,//当前直播间vid，在每次调用经过处理的方法时，都会携带vid
    var method: Method?=null,//被注解的处理方法
    var clazz: KClass<*>?=null//方法上的注解类型
)
