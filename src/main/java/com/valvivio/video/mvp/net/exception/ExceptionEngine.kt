/*
 * Turns any Throwable into an ApiException. For HTTP errors it parses the error body as JSON and
 * falls back to code -100 when that yields null. Every other error becomes code -1 with a fixed
 * message.
 */
package com.valvivio.video.mvp.net.exception

import com.brivatix.video.mvp.net.exception.ApiException


import com.valvivio.video.utils.JsonUtils
import retrofit2.HttpException

object ExceptionEngine {
    fun handleException(e: Throwable): ApiException {
        return if (e is HttpException) {
            val r: retrofit2.Response<*>? = e.response()
            val errStr: String? = r?.errorBody()?.string()
            val apiException: ApiException? = JsonUtils.fromJson(
                errStr,
                ApiException::class.java
            )
            apiException ?: ApiException(-100, "返回错误解析失败", e)
        } else {
            ApiException().apply {
                message = "网络不太给力"
                code = -1
            }
        }
    }
}
