package com.prirara.furo.uploader

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.prirara.furo.uploader.bean.UploadAuthEntity
import upload.UploadEntity
import utils.suffix

/**
 * 按上传授权把一个文件写入存储服务（同步，调用方在工作线程）
 */
object OssUploadHelper {

    /**
     * Stores the file under the grant's directory as "<name>_<time>.<extension>". The callback parameters make the
     * storage hand back the business server's answer (url, filename, size) as serverCallbackReturnBody.
     */
    fun putObject(
        context: Context,
        mediaModule: String,
        auth: UploadAuthEntity,
        name: String?,
        uploadEntity: UploadEntity,
        progress: (PutObjectRequest, Long, Long) -> Unit
    ): PutObjectResult {
        val conf = ClientConfiguration.getDefaultConf().apply { maxErrorRetry = 0 }
        val credentials = OSSStsTokenCredentialProvider(auth.accessKeyId, auth.accessKeySecret, auth.securityToken)
        val client = OSSClient(context.applicationContext, auth.endpoint, credentials, conf)
        val extension = suffix(uploadEntity.filePath)?.let { ".$it" } ?: ""
        val objectKey = "${auth.path ?: ""}${name ?: ""}_${System.currentTimeMillis()}$extension"
        val request = PutObjectRequest(auth.bucketName, objectKey, uploadEntity.filePath)
        request.setProgressCallback { r, current, total -> progress(r, current, total) }
        request.callbackParam = mapOf(
            "callbackUrl" to (auth.domain ?: ""),
            "callbackBody" to "filename=\${object}&size=\${size}&module=$mediaModule"
        )
        return client.putObject(request)
    }

    fun getAttachId(auth: UploadAuthEntity): String = auth.attachId ?: ""
}
