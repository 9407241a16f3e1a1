package upload

/**
 * 一个上传完成的文件: its place in the upload, module, MIME type, local path, link, attachment id and file name
 */
data class UploadResult(
    val position: Int,
    val module: String,
    val type: String,
    val path: String,
    val url: String,
    val attachId: String,
    val filename: String
) {
    /** 文件大小 (bytes) */
    var fileSize: Int = 0
}
