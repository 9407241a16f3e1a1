/*
 * Drives the avatar screen: it fetches avatar lists and pages into LiveData, deletes or applies
 * avatars, and uploads a new picture. Every request runs on the io scheduler and calls back on the
 * main thread. An upload first goes through the upload manager; on success the first returned URL
 * is submitted by postAvatarUrl. A loading dialog bound to the calling Activity serves both the
 * upload and the submission, and it is released in onCleared.
 */
package com.brivatix.video.model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.AvatarApi
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.LoadingDialog2
import com.talteren.network.bean.PageBean
import com.renrovia.common.util.FileLocalCacheManager
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.TypeImageInfo
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.net.enums.MediaModule
import io.reactivex.disposables.Disposable
import java.io.File
import session.UserSession
import upload.UploadEntity
import upload.UploadResult
import callback.UploadCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class ChangeAvatarVModel : ViewModel() {

    /**
     * Filled by loadPage, while avatarListLiveData is filled by loadAvatarList, so observers of
     * one never see the other's results.
     */
    val pageLiveData = MutableLiveData<PageBean<TypeImageInfo>>()
    val avatarListLiveData = MutableLiveData<PageBean<TypeImageInfo>>()
    /**
     * Created only in uploadAvatar and reused by postAvatarUrl; dialogActivity records which
     * Activity it belongs to.
     */
    private var loadingDialog: LoadingDialog2? = null
    private var dialogActivity: Activity? = null

    /**
     * The dialog is shown on subscribe and dismissed in onFinish; failures toast the response
     * message, while exceptions are only logged.
     */
    private fun postAvatarUrl(avatar: String) {
        AvatarApi.submitAvatar(avatar)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.e("ChangeAvatarVModel", response?.message)
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onException(e: Throwable) {
                    LogUtil.e("ChangeAvatarVModel", e.message)
                }

                override fun onSuccess(t: Any) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "头像上传申请已提交，审核通过后即可使用")
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    loadingDialog?.showMessage("上传头像")
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingDialog?.dismiss()
                }
            })
    }

    /**
     * Failures and exceptions are only logged, so observers receive nothing and keep the last
     * posted list.
     */
    fun loadAvatarList() {
        AvatarApi.getAvatarList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageBean<TypeImageInfo>, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.e("ChangeAvatarVModel", response?.message)
                }

                override fun onException(e: Throwable) {
                    LogUtil.e("ChangeAvatarVModel", e.message)
                }

                override fun onSuccess(t: PageBean<TypeImageInfo>) {
                    avatarListLiveData.postValue(t)
                }
            })
    }

    /**
     * The result is reported by toast only; no LiveData changes, so nothing here reloads the list
     * after a removal.
     */
    fun deleteAvatar(avatarId: String) {
        AvatarApi.deleteAvatar(avatarId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.e("ChangeAvatarVModel", response?.message)
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onException(e: Throwable) {
                    LogUtil.e("ChangeAvatarVModel", e.message)
                }

                override fun onSuccess(t: Any) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "删除成功")
                }
            })
    }

    /**
     * callBack runs only on success; on failure or exception it is never invoked, so a caller
     * waiting on it gets no signal.
     */
    fun applyAvatar(type: String, avatarId: String, callBack: () -> Unit) {
        AvatarApi.applyAvatar(type, avatarId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.e("ChangeAvatarVModel", response?.message)
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onException(e: Throwable) {
                    LogUtil.e("ChangeAvatarVModel", e.message)
                }

                override fun onSuccess(t: Any) {
                  callBack()
                }
            })
    }

    /**
     * Page size is fixed at 10, so loadPage(2) asks for page 2 with ten items per page.
     */
    fun loadPage(page: Int) {
        AvatarApi.getAvatarPage(page, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageBean<TypeImageInfo>, Any>() {
                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.e("ChangeAvatarVModel", response?.message)
                }

                override fun onException(e: Throwable) {
                    LogUtil.e("ChangeAvatarVModel", e.message)
                }

                override fun onSuccess(t: PageBean<TypeImageInfo>) {
                    pageLiveData.postValue(t)
                }
            })
    }

    fun uploadAvatar(activity: Activity, file: File) {
        // The dialog is bound to the Activity passed in; a call with another Activity builds a
        // new one.
        if (loadingDialog == null || dialogActivity !== activity) {
            loadingDialog = LoadingDialog2(activity)
            dialogActivity = activity
        }
        // Uploads one file under the person-logo module for the current user, passing an empty id
        // when the session has none; start and progress callbacks rewrite the shared dialog's
        // text.
        UploadClient.getLazyInstance().uploadManager
            .upload(EVBaseNetworkClient.getInstanceLazy(), MediaModule.PERSON_LOGO, UserSession.getUserId() ?: "", null, object :
                UploadCallback {
                override fun onSuccess(data: ArrayList<UploadResult>) {
                    // Only the first result is submitted; an empty result list ends with no toast
                    // and no submission.
                    if (data.size > 0) {
                        postAvatarUrl(data[0].url)
                    }
                }

                override fun onFailure(
                    clientException: OSSClientException?,
                    serviceException: OSSServiceException?
                ) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "上传失败")
                }

                override fun onTotalProgress(percent: Int) {
                    // Shows total progress, so a percent of 42 ends the two-line message with
                    // "42%".
                    loadingDialog?.showMessage("上传头像...\n${percent}%")
                }

                override fun onStart() {
                    loadingDialog?.showMessage("上传头像...")
                }

                // Per-file progress is ignored; the dialog text follows onTotalProgress only.
                override fun onItemProgress(
                    index: Int,
                    uploadEntity: UploadEntity,
                    current: Long,
                    total: Long
                ) {

                }

                override fun onError(e: Throwable?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "上传错误")
                }

                // Dismisses the dialog after the upload; postAvatarUrl's own subscription can show
                // it again.
                override fun onFinish() {
                    loadingDialog?.dismiss()
                }
            }, UploadFileEntity(file))
    }

    /**
     * Adapts a File to UploadEntity by reporting its absolute path and a MIME type from
     * FileLocalCacheManager.
     */
    class UploadFileEntity(private val file: File) : UploadEntity {

        override fun getPath(): String {
            return file.absolutePath
        }

        override fun getType(): String {
            return FileLocalCacheManager.getMimeType(file)
        }
    }

    /**
     * Dismisses any open dialog and drops both references, so the ViewModel no longer holds the
     * Activity once it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loadingDialog?.dismiss()
        loadingDialog = null
        dialogActivity = null
    }
}
