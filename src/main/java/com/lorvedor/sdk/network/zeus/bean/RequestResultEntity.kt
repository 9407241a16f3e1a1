package com.lorvedor.sdk.network.zeus.bean

import okhttp3.Response

import java.io.Serializable

/**
 * 最终请求结果
 */
class RequestResultEntity(
    val virtualHost: String
) : Serializable {

    // 请求完成成功的HOST
    var domain: String? = null

    // 网关
    var gateway: String? = null

    // 端口
    var port: Int? = null

    // 最终请求结果
    var response: Response? = null

    // 当前请求的协议
    var scheme: String? = null
}
