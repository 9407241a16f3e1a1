/*
 * Wraps one shared Gson instance. fromJson turns null, empty or unparsable text into null instead
 * of throwing, and toJson serializes any object.
 */
package com.brivatix.network.zeus

import com.google.gson.Gson

/**
 * Zeus 配置的 JSON 读写，解析失败返回 null
 */
object GsonUtil {

    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
