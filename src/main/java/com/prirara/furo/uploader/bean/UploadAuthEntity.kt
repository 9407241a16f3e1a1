package com.prirara.furo.uploader.bean

import java.io.Serializable

/**
 * 上传凭证: the object store's endpoint and bucket, temporary credentials, the object key to write, the attachment
 * id the server gives the file, where the store reports the upload, and what the server says about its completion
 */
class UploadAuthEntity : Serializable {
    var endpoint: String? = null
    var bucket: String? = null
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var objectKey: String? = null
    var attachId: String? = null
    var callbackUrl: String? = null
    var completeInfo: String? = null
}
