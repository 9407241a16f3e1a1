/*
 * Holds a target object, one reflected method and its annotation class.
 */
package com.prirara.furo.pusher.annotation

import java.lang.reflect.Method
import kotlin.reflect.KClass

class CustomPushMessageMonitorMethod(var any: Any? = null, var method: Method? = null, var clazz: KClass<*>? = null)
