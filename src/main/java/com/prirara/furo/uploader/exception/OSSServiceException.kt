package com.prirara.furo.uploader.exception

/**
 * 上传时存储服务返回的错误
 */
class OSSServiceException(val statusCode: Int, val errorCode: String?, message: String?) : Exception(message)
