package callback

import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import upload.UploadEntity
import upload.UploadResult

/**
 * 上传回调（UploadManager）: start, each file's progress, the total progress, then success with the results or a
 * failure (the storage client's or service's error) or another error, then finish
 */
interface UploadCallback {
    fun onStart()

    fun onItemProgress(index: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long)

    fun onTotalProgress(progress: Int)

    fun onSuccess(data: ArrayList<UploadResult>)

    fun onFailure(clientException: OSSClientException?, serviceException: OSSServiceException?)

    fun onError(throwable: Throwable?)

    fun onFinish()
}
