package com.prirara.furo.uploader.exception

/**
 * 上传时客户端一侧的异常（网络、文件读取等）
 */
class OSSClientException(message: String?, cause: Throwable? = null) : Exception(message, cause)
