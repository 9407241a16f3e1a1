package utils

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.net.enums.UploadType

/**
 * The storage SDK's exceptions as the uploader's own.
 */
object OssExceptionParser {

    fun parseClientException(e: ClientException): OSSClientException = OSSClientException(e.message, e)

    fun parseServiceException(e: ServiceException): OSSServiceException =
        OSSServiceException(e.statusCode, e.errorCode, e.rawMessage ?: e.message)
}

object UploadLogger {

    fun log(tag: String?, message: String?) {
        Log.d(tag ?: "Uploader", message ?: "")
    }
}

/** A video MIME type uploads as video, an audio one as voice, anything else as an image. */
fun getUploadType(mimeType: String?): UploadType = when {
    mimeType?.startsWith("video/") == true -> UploadType.VIDEO
    mimeType?.startsWith("audio/") == true -> UploadType.VOICE
    else -> UploadType.IMAGE
}

/** The file name extension of a path, without the dot; null when it has none. */
fun suffix(path: String?): String? {
    val name = path?.substringAfterLast('/') ?: return null
    val dot = name.lastIndexOf('.')
    return if (dot > 0 && dot < name.length - 1) name.substring(dot + 1) else null
}

/** The server's note on a finished upload (completeInfo of the upload grant) goes to the upload log. */
fun handleUploadComplete(completeInfo: String?) {
    if (!completeInfo.isNullOrEmpty()) {
        UploadLogger.log("UploadManager", "complete: $completeInfo")
    }
}
