/*
 * Backs the cover wall screen: it fetches the cover list into LiveData, deletes and selects
 * covers, checks whether any cover exists, and uploads an image file before submitting its URL.
 * Each request subscribes a ResponseObserver that shows a toast, runs a caller callback or posts
 * data, and logs the message on failure or error. Uploading runs in two stages: the upload client
 * sends the file under the video cover module, and the first returned URL then goes to the
 * repository's submit call. The loading dialog is the only state held across calls; it is replaced
 * for each upload and dismissed when the upload finishes or the ViewModel is cleared.
 */
package com.lorvedor.module.livestudio.model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.UploadCallback
import com.lorvedor.module.livestudio.util.CoverWallHelper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.LoadingDialog2
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.PageBean
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.FileLocalCacheManager
import com.renrovia.common.util.ToastUtil2
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.net.enums.MediaModule
import repository.CoverWallRepository
import session.UserSession
import upload.UploadEntity
import upload.UploadResult
import java.io.File

class CoverWallVModel : ViewModel() {

    /**
     * Exposed through getCoverWalls; only loadCoverWalls writes to it.
     */
    private val coverWallsLiveData = MutableLiveData<PageBean<CoverWall>>()

    /**
     * Holds a dialog built with an Activity, so it is dismissed and set to null in onFinish and in
     * onCleared.
     */
    private var loadingDialog: LoadingDialog2? = null

    /**
     * Called only after a successful file upload; SubmitCoverObserver reports the result.
     */
    private fun uploadCoverUrl(url: String) {
        CoverWallRepository.submitCoverUrl(url)
            .subscribe(SubmitCoverObserver())
    }

    /**
     * On success it shows the submitted-for-review toast; failures and errors are only logged, so
     * the user sees no message for them.
     */
    class SubmitCoverObserver : ResponseObserver<Any, Any>() {
        override fun onSuccess(t: Any) {
            ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "封面上传申请已提交,审核通过后即可使用")
        }

        override fun onFail(response: FailResponse<Any>?) {
            AppLogger.logError("CoverWallVModel", response?.message)
        }

        override fun onError(e: Throwable) {
            AppLogger.logError("CoverWallVModel", e.message)
        }
    }

    fun loadCoverWalls() {
        CoverWallRepository.fetchCoverWalls()
            .subscribe(object : ResponseObserver<PageBean<CoverWall>, Any>() {
                override fun onSuccess(t: PageBean<CoverWall>) {
                    // Runs on the list before posting, so observers receive the page after
                    // processCovers has handled it.
                    CoverWallHelper.processCovers(t.list)
                    // postValue may be called off the main thread; if several pages are posted
                    // before dispatch, observers see only the last one.
                    coverWallsLiveData.postValue(t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    AppLogger.logError("CoverWallVModel", response?.message)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logError("CoverWallVModel", e.message)
                }
            })
    }

    class DeleteCoverObserver : ResponseObserver<Any, Any>() {
        override fun onSuccess(t: Any) {
            ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "删除成功")
        }

        override fun onFail(response: FailResponse<Any>?) {
            AppLogger.logError("CoverWallVModel", response?.message)
        }

        override fun onError(e: Throwable) {
            AppLogger.logError("CoverWallVModel", e.message)
        }
    }

    fun deleteCover(coverId: String) {
        CoverWallRepository.deleteCover(coverId)
            .subscribe(DeleteCoverObserver())
    }

    /**
     * Reports whether the server returned at least one cover, and reports true on failure or
     * error, so the caller proceeds as if covers exist.
     */
    class CheckCoverObserver(private val callBack: (Boolean) -> Unit) :
        ResponseObserver<PageBean<CoverWall>, Any>() {
        override fun onSuccess(t: PageBean<CoverWall>) {
            CoverWallHelper.processCovers(t.list)
            // The elvis operator binds tighter than the comparison, so a null list counts as 0:
            // three items give true, and a null or empty list gives false.
            callBack(t.list?.size ?: 0 > 0)
        }

        override fun onFail(response: FailResponse<Any>?) {
            AppLogger.logError("CoverWallVModel", response?.message)
            callBack(true)
        }

        override fun onError(e: Throwable) {
            AppLogger.logError("CoverWallVModel", e.message)
            callBack(true)
        }

    }

    fun checkCoverWallsExist(callBack: (Boolean) -> Unit) {
        CoverWallRepository.fetchCoverWalls()
            .subscribe(CheckCoverObserver(callBack))
    }

    /**
     * Invokes the callback only on success; on failure or error it is never called.
     */
    class SelectCoverObserver(private val callBack: () -> Unit) :
        ResponseObserver<Any, Any>() {
        override fun onSuccess(t: Any) {
            callBack()
        }

        override fun onFail(response: FailResponse<Any>?) {
            AppLogger.logError("CoverWallVModel", response?.message)
        }

        override fun onError(e: Throwable) {
            AppLogger.logError("CoverWallVModel", e.message)
        }
    }

    fun selectCover(i: Int, vid: String, callBack: () -> Unit) {
        CoverWallRepository.selectCover(i, vid)
            .subscribe(SelectCoverObserver(callBack))
    }

    /**
     * Adapts a local file to the uploader's entity, giving its absolute path and a MIME type
     * looked up from the file.
     */
    class UploadFileEntity(private val file: File) : UploadEntity {

        override fun getPath(): String = file.absolutePath

        override fun getType(): String = FileLocalCacheManager.getMimeType(file)
    }

    fun uploadCover(activity: Activity, file: File) {

        // A new dialog is built for each upload with the activity passed in, so no earlier
        // activity is kept.
        loadingDialog?.dismiss()
        loadingDialog = LoadingDialog2(activity)

        val uploadFile = UploadFileEntity(file)
        // Wrapped in an array so it can be spread into the upload call's vararg parameter.
        val uploadEntities = arrayOf(uploadFile)
        UploadClient.getLazyInstance().uploadManager.upload(
            EVBaseNetworkClient.getInstanceLazy(),
            MediaModule.VIDEO_COVER,
            UserSession.getUserId().orEmpty(),
            null,
            object : UploadCallback {
                override fun onStart() {
                    loadingDialog?.setMessage("上传封面...")
                    loadingDialog?.show()
                }


                // Only the first result's URL is submitted; an empty result list submits nothing.
                override fun onSuccess(data: ArrayList<UploadResult>) {
                    if (data.size > 0) {
                        uploadCoverUrl(data[0].url)
                    }
                }

                override fun onFailure(clientException: OSSClientException?, serviceException: OSSServiceException?) {
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "上传失败")
                }

                // The dialog is dismissed and released only here, not in onSuccess, onFailure or
                // onError.
                override fun onFinish() {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }

                // The progress appears as a second line under the message, so 42 shows "42%".
                override fun onTotalProgress(progress: Int) {
                    loadingDialog?.setMessage("上传封面...\n$progress%")
                }

                override fun onItemProgress(index: Int, uploadEntity: UploadEntity, current: Long, total: Long) {

                }

                override fun onError(throwable: Throwable?) {
                    ToastUtil2.showToast(EVBaseNetworkClient.getInstanceLazy(), "上传错误")
                }

            },
            *uploadEntities
        )
    }

    /**
     * Dismisses a dialog that is still showing if the ViewModel is cleared before the upload
     * reports onFinish.
     */
    override fun onCleared() {
        super.onCleared()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Returns the MutableLiveData itself, so callers can also set values on it.
     */
    fun getCoverWalls(): MutableLiveData<PageBean<CoverWall>> {
        return coverWallsLiveData
    }
}
