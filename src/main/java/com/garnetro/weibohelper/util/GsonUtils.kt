/*
 * Wraps one shared Gson instance in conversions that never throw: null or empty input and parse
 * failures give null, and a failed serialization gives "{}".
 */
package com.garnetro.weibohelper.util

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    private val mGson = Gson()

    /**
     * 将 JSON 字符串转换为 泛型类型
     */
    fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        if (null == json || json.isEmpty()) {
            return null
        }

        return try {
            mGson.fromJson(json, classOfT)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    /**
     * A null argument serializes to the text null, not to "{}".
     */
    fun toJson(any: Any?): String {
        return try {
            mGson.toJson(any)
        } catch (exception: Exception) {
            exception.printStackTrace()
            "{}"
        }
    }

    /**
     * 将 JSON 字符串 转换为 泛型类型
     * @param json 字符串
     * @param type 类型
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        if (null == json || json.isEmpty()) {
            return null
        }

        return try {
            mGson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
