/*
 * Uploads a cover image and a video file in parallel through the upload client, then sends the
 * cover URL and the video upload result to the user info repository. uploadOssCustom builds one
 * Observable per file, and subscribing to it starts that file's upload. The two callback classes
 * turn upload events into emitter items and completion. zip waits for one item from each side
 * before submitVideoInfo runs. Both callbacks and the submit observer share the progressDialog
 * field, writing messages to it or dismissing it, and onCleared or the owning screen's destroy
 * releases it.
 */
package com.brivatix.video.model

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.LoadingDialog2
import com.brivatix.video.bean.VideoParameterEntity
import com.renrovia.common.util.FileLocalCacheManager
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.net.enums.MediaModule
import io.reactivex.disposables.Disposable
import java.io.File
import session.UserSession
import callback.UploadCallback
import upload.UploadEntity
import upload.UploadResult

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class UserCenterVModel : ViewModel() {

    /**
     * Holds the zip subscription so onCleared can dispose it.
     */
    private var subscription: Disposable? = null

    private var progressDialog: LoadingDialog2? = null

    /**
     * Set to true only after the server accepts the submitted video info.
     */
    val successLiveData = MutableLiveData<Boolean>()

    /**
     * A second call dismisses the first call's dialog and replaces the stored subscription
     * reference without disposing the earlier one.
     */
    fun uploadOssCustom(context: Context, coverFile: File, videoFile: File) {
        // A dialog is made for each call with the caller's context, and it is dropped when that
        // screen is destroyed or onCleared runs.
        progressDialog?.dismiss()
        val dialog = LoadingDialog2(context)
        progressDialog = dialog
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && progressDialog === dialog) {
                dialog.dismiss()
                progressDialog = null
            }
        })

        val coverUploadEntity = CoverUploadEntity(coverFile)
        // Inside the create lambda, this is the view model and it is the emitter, and the upload
        // starts only when zip subscribes.
        val coverUpload = Observable.create<String> {
            uploadCover(coverUploadEntity, this, it)
        }

        val videoUploadEntity = VideoUploadEntity(videoFile)
        val videoUpload = Observable.create<UploadResult> {
            uploadVideo(videoUploadEntity, this, it)
        }

        // Pairs the uploaded cover path with the video upload result
        subscription = Observable.zip(
            coverUpload,
            videoUpload,
            { coverOssPath: String, videoOssData: UploadResult ->
                VideoParameterEntity(coverOssPath, "", videoOssData)
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs only after both uploads have emitted, and passes the zipped entity's cover
                // and ossData on to the server call.
                it?.apply {
                    submitVideoInfo(cover, ossData)
                }
            }
    }

    /**
     * The helpers take the view model as a parameter so each callback can reach its
     * progressDialog.
     */
    companion object {
        private fun uploadCover(
            coverUploadEntity: CoverUploadEntity,
            model: UserCenterVModel,
            it: ObservableEmitter<String>
        ) {
            // Starts the cover upload under the cover media module with the current user's id, and
            // results arrive through CoverUploadCallback.
            UploadClient.getLazyInstance().uploadManager.upload(
                EVBaseNetworkClient.getApplicationContextStatic(),
                MediaModule.USER_COVER,
                UserSession.UserInfo.getUserId() ?: "",
                null,
                CoverUploadCallback(
                    model,
                    it
                ),
                coverUploadEntity
            )
        }

        private fun uploadVideo(
            uploadEntity: VideoUploadEntity,
            userCenterVModel: UserCenterVModel,
            emitter: ObservableEmitter<UploadResult>
        ) {
            // Makes the same upload call as for the cover, but under a different media module and
            // with VideoUploadCallback, which emits the whole UploadResult.
            UploadClient.getLazyInstance().uploadManager.upload(
                EVBaseNetworkClient.getApplicationContextStatic(),
                MediaModule.PERSON_IMAGE,
                UserSession.UserInfo.getUserId() ?: "",
                null,
                VideoUploadCallback(
                    userCenterVModel,
                    emitter
                ),
                uploadEntity
            )
        }
    }

    /**
     * The request runs on the io scheduler and the observer on the main thread, so the dialog
     * calls in onSubscribe and onFinish touch the UI on that thread; for example, a fileSize of
     * 2048 is sent as "2048".
     */
    private fun submitVideoInfo(cover: String, result: UploadResult) {
        // The size is sent as text built from fileSize.
        UserInfoRepository.instance.uploadFile(
            cover,
            "${result.fileSize}",
            result.url,
            result.filename,
            0
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onFinish() {
                    super.onFinish()
                    progressDialog?.dismiss()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    progressDialog?.showMessage("处理中...")
                }

                override fun onSuccess(t: Any) {
                    LogUtil.log("UserCenterVModel",t.toString())
                    // postValue delivers true to observers of successLiveData even when called off
                    // the main thread.
                    successLiveData.postValue(true)
                    ToastUtil2.show(EVBaseNetworkClient.getApplicationContextStatic(),"上传成功")
                }

                // Shows the server's message, and a null response gives the toast a null message.
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil2.show(
                        EVBaseNetworkClient.getApplicationContextStatic(),
                        response?.message
                    )
                }

                override fun onError(e: Throwable) {
                    LogUtil.log("UserCenterVModel",e.message)
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops zip from reaching submitVideoInfo if the uploads end after the view
        // model is cleared.
        subscription?.dispose()
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Gives the uploader the file's absolute path and a MIME type worked out from the file.
     */
    class CoverUploadEntity(private val file: File) : UploadEntity {
        override fun getPath(): String {
            return file.absolutePath
        }

        override fun getType(): String {
            return FileLocalCacheManager.getMimeType(file)
        }
    }

    class VideoUploadEntity(private val file: File) : UploadEntity {
        override fun getPath(): String {
            return file.absolutePath
        }

        override fun getType(): String {
            return FileLocalCacheManager.getMimeType(file)
        }
    }

    /**
     * Connects the uploader's callbacks to the video Observable: progress updates the shared
     * dialog, success emits an item, and finish completes the stream.
     */
    class VideoUploadCallback(
        private val userCenterVModel: UserCenterVModel,
        private val emitter: ObservableEmitter<UploadResult>
    ) : UploadCallback {
        override fun onTotalProgress(percentage: Int) {
            userCenterVModel.progressDialog?.showMessage("上传视频...\n$percentage%")
        }

        /**
         * Only the first result is emitted. With three results, result[0] goes to zip and the
         * other two are dropped, and an empty list emits nothing.
         */
        override fun onSuccess(result: ArrayList<UploadResult>) {
            if (result.size > 0) {
                emitter.onNext(result[0])
            }
        }

        /**
         * If onFinish arrives without an earlier onNext, the video stream completes empty, so zip
         * completes without calling submitVideoInfo.
         */
        override fun onFinish() {
            emitter.onComplete()
            userCenterVModel.progressDialog?.dismiss()
        }

        override fun onFailure(
            clientException: OSSClientException?,
            serverException: OSSServiceException?
        ) {
            // Only a toast is shown here, and the emitter receives no error.
            ToastUtil2.show(EVBaseNetworkClient.getApplicationContextStatic(), "上传失败")
        }

        /**
         * Per-item progress is ignored, and onTotalProgress alone drives the dialog text.
         */
        override fun onItemProgress(
            index: Int,
            uploadEntity: UploadEntity,
            currentSize: Long,
            totalSize: Long
        ) {
        }

        override fun onError(throwable: Throwable?) {
            ToastUtil2.show(EVBaseNetworkClient.getApplicationContextStatic(), "上传错误")
        }

        override fun onStart() {
            userCenterVModel.progressDialog?.showMessage("上传视频...")
        }
    }

    /**
     * Works the same way as VideoUploadCallback, but emits only the url of the first result, which
     * zip pairs with the video result as the cover path.
     */
    class CoverUploadCallback(
        private val userCenterVModel: UserCenterVModel,
        private val emitter: ObservableEmitter<String>
    ) : UploadCallback {
        override fun onFailure(
            clientException: OSSClientException?,
            serverException: OSSServiceException?
        ) {
            ToastUtil2.show(EVBaseNetworkClient.getApplicationContextStatic(), "上传失败")
        }

        override fun onTotalProgress(percentage: Int) {
            userCenterVModel.progressDialog?.showMessage("上传封面...\n$percentage%")
        }

        override fun onSuccess(result: ArrayList<UploadResult>) {
            if (result.size > 0) {
                emitter.onNext(result[0].url)
            }
        }

        override fun onFinish() {
            emitter.onComplete()
            // Dismisses the shared dialog as soon as the cover upload finishes, whether or not the
            // video upload is still running.
            userCenterVModel.progressDialog?.dismiss()
        }

        override fun onItemProgress(
            index: Int,
            uploadEntity: UploadEntity,
            currentSize: Long,
            totalSize: Long
        ) {
        }

        override fun onError(throwable: Throwable?) {
            ToastUtil2.show(EVBaseNetworkClient.getApplicationContextStatic(), "上传错误")
        }

        override fun onStart() {
            userCenterVModel.progressDialog?.showMessage("上传封面...")
        }
    }
}
