package utils

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.net.enums.UploadType

/** 由 MIME 类型得到上传类型: video 视频, audio 语音, 其余图片 */
fun getUploadType(mimeType: String?): UploadType = when {
    mimeType?.startsWith("video") == true -> UploadType.VIDEO
    mimeType?.startsWith("audio") == true -> UploadType.VOICE
    else -> UploadType.IMAGE
}

/** 文件扩展名 (without the dot), or null when the file name has none */
fun suffix(path: String?): String? {
    val name = path?.substringAfterLast('/') ?: return null
    val dot = name.lastIndexOf('.')
    return if (dot < 0 || dot == name.length - 1) null else name.substring(dot + 1)
}

/** 上传完成: logs what the upload credentials said about the finished upload */
fun handleUploadComplete(completeInfo: String?) {
    UploadLogger.log("UploadComplete", "completeInfo = $completeInfo")
}

object UploadLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** The storage client's exceptions as the uploader's own */
object OssExceptionParser {
    fun parseClientException(e: ClientException): OSSClientException = OSSClientException(e.message, e)

    fun parseServiceException(e: ServiceException): OSSServiceException =
        OSSServiceException(e.statusCode, e.errorCode, e.rawMessage ?: e.message)
}
