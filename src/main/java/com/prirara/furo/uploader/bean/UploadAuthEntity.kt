package com.prirara.furo.uploader.bean

import java.io.Serializable

/**
 * 上传授权：存储服务的地址、桶、临时凭证与本次上传的目录
 */
class UploadAuthEntity : Serializable {
    var endpoint: String? = null
    var bucketName: String? = null
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null

    /** 上传目录（对象名前缀） */
    var path: String? = null

    /** 文件访问地址前缀 */
    var domain: String? = null
    var attachId: String? = null

    /** 上传完成后的说明 */
    var completeInfo: String? = null
}
