/*
 * Wraps one shared Gson and org.json so that no parse or serialization error escapes. Every
 * failure is logged with LogUtil.e and becomes null, or "" for toJson.
 */
package com.renrovia.common.util

import com.google.gson.Gson
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Gson 工具，解析失败返回 null
 */
object JsonUtils {

    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        // Null or empty input returns null without logging, so only real parse failures reach the
        // log.
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            LogUtil.e("JsonUtils", e.message)
            null
        }
    }

    /**
     * Overload for generic targets, such as a list type, where a Class object cannot carry the
     * element type.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type)
        } catch (e: Exception) {
            LogUtil.e("JsonUtils", e.message)
            null
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String {
        // A null obj does not fail: Gson writes it as the text null.
        return try {
            gson.toJson(obj)
        } catch (e: Exception) {
            LogUtil.e("JsonUtils", e.message)
            ""
        }
    }

    /** 取 JSON 对象中 key 的字符串值，不是 JSON 或没有该 key 时返回 null */
    @JvmStatic
    fun getString(json: String?, key: String): String? {
        if (json.isNullOrEmpty()) return null
        return try {
            // Non-string values come back as text, so {"n":5} gives "5". An absent key gives the
            // null fallback.
            JSONObject(json).optString(key, null)
        } catch (e: Exception) {
            LogUtil.e("JsonUtils", e.message)
            null
        }
    }
}
