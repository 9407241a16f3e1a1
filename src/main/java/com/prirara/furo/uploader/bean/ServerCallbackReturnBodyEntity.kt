package com.prirara.furo.uploader.bean

import java.io.Serializable

/**
 * 上传完成后存储服务回调业务服务器返回的内容
 */
class ServerCallbackReturnBodyEntity : Serializable {

    /**
     * 文件链接
     */
    var url: String? = null

    /**
     * 文件名（含扩展名）
     */
    var filename: String? = null

    /**
     * 文件大小
     */
    var size: String? = null
}
