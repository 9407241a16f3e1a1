package callback

import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import upload.UploadEntity
import upload.UploadResult

/**
 * Events of one upload of one or more files, on the main thread (onStart on the caller's): the total progress in
 * percent, each file's bytes, the results of all files, a storage failure (client or service side) or another
 * error, and onFinish after success or failure alike.
 */
interface UploadCallback {

    fun onStart()

    fun onProgress(progress: Int)

    fun onItemProgress(index: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long)

    fun onSuccess(data: ArrayList<UploadResult>)

    fun onFailure(clientException: OSSClientException?, serviceException: OSSServiceException?)

    fun onError(throwable: Throwable?)

    fun onFinish()
}
