/*
 * Uploads one local file to an object store with temporary credentials and asks the store to
 * report the upload to the business server. putObject builds a client from UploadAuthEntity,
 * writes the file at uploadEntity's path to the given bucket and key, passes progress to the
 * supplied callback and returns the store's result.
 */
package com.prirara.furo.uploader

import android.content.Context
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.prirara.furo.uploader.bean.UploadAuthEntity
import upload.UploadEntity
import java.net.URLEncoder

/**
 * Aliyun OSS 上传: one file to the bucket and key that its upload credentials name, with the store's callback to
 * the business server (whose answer comes back as serverCallbackReturnBody)
 */
object OssUploadHelper {

    fun putObject(
        context: Context,
        mediaModule: String,
        auth: UploadAuthEntity,
        name: String?,
        uploadEntity: UploadEntity,
        progress: OSSProgressCallback<PutObjectRequest>
    ): PutObjectResult {
        val credentials = OSSStsTokenCredentialProvider(auth.accessKeyId, auth.accessKeySecret, auth.securityToken)
        // A new client is built on every call from the STS key, secret and token, so each upload
        // uses its own credentials.
        val client = OSSClient(context, auth.endpoint, credentials, ClientConfiguration.getDefaultConf())
        val request = PutObjectRequest(auth.bucket, auth.objectKey, uploadEntity.getPath())
        request.progressCallback = progress
        // The escaped ${object}, ${size} and ${mimeType} stay literal for the store to fill in;
        // module, name and attachId are URL-encoded, so a name "a b.jpg" is sent as "a+b.jpg", and
        // a null name or attachId is sent empty.
        request.callbackParam = mapOf(
            "callbackUrl" to (auth.callbackUrl ?: ""),
            "callbackBody" to "object=\${object}&size=\${size}&mimeType=\${mimeType}&module=${URLEncoder.encode(mediaModule, "UTF-8")}&name=${URLEncoder.encode(name ?: "", "UTF-8")}&attachId=${URLEncoder.encode(auth.attachId ?: "", "UTF-8")}"
        )
        // The OSS client's putObject blocks until the upload ends, so callers must run this off
        // the main thread.
        return client.putObject(request)
    }

    fun getAttachId(auth: UploadAuthEntity): String = auth.attachId ?: ""
}
