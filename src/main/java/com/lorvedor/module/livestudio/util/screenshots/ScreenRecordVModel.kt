/*
 * Uploads a recorded video and its cover, then submits both URLs to the server and publishes the
 * returned share URL. startRecordUpload builds one Observable per file, each fed by an upload
 * callback that emits the uploaded URL. Observable.zip pairs the two URLs into UpVideoData and
 * hands them to submitRecord. The loading dialog is shared state that both callbacks and the
 * submit observer write to, and onCleared disposes the subscription and drops the dialog.
 */
package com.lorvedor.module.livestudio.util.screenshots

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.LoadingDialog2
import com.brivatix.ui.view.ShareType
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.AppLogger
import com.renrovia.network.bean.PublicResult
import com.renrovia.network.repository.hibi.HibiRepository
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.net.enums.MediaModule
import io.reactivex.disposables.Disposable
import java.io.File
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
class ScreenRecordVModel : ViewModel() {
	/**
	 * Holds the zip subscription so onCleared can dispose it; each startRecordUpload call
	 * overwrites it.
	 */
	private var uploadDisposable: Disposable? = null

	/**
	 * Internal so the upload callbacks can show progress on it; created on each upload and
	 * dropped in onCleared.
	 */
	internal var loadingDialog: LoadingDialog2? = null

	// 录屏上传结果
	val videoUrlLiveData = MutableLiveData<VideoUrlAndShareType?>()

	/**
	 * Sends the uploaded URLs, vid and name to HibiRepository. It posts the returned share URL
	 * together with the caller's ShareType, and postValue lets the result be delivered from any
	 * thread.
	 */
	private fun submitRecord(
		type: ShareType, video: String, cover: String, vid: String, name: String
	) {
		HibiRepository.submitScreenRecord(video, cover, vid, name)
			.subscribe(object : ResponseObserver<PublicResult, Any>() {
				override fun onSuccess(t: PublicResult) {
					AppLogger.log(TAG, t.toString())
					videoUrlLiveData.postValue(VideoUrlAndShareType(t.shareUrl, type))
				}

				// Exceptions are logged, shown to the user, and reported as a null value on videoUrlLiveData.
				override fun onException(throwable: Throwable) {
					AppLogger.log(TAG, throwable.message)
					Toast.makeText(
						EVBaseNetworkClient.getInstanceLazy(), throwable.message, Toast.LENGTH_LONG
					).show()
					videoUrlLiveData.postValue(null)
				}

				// A failed response only shows its message and posts nothing, so observers of
				// videoUrlLiveData get no update in this case.
				override fun onFail(failResponse: FailResponse<Any>?) {
					Toast.makeText(
						EVBaseNetworkClient.getInstanceLazy(), failResponse?.message, Toast.LENGTH_LONG
					).show()
				}

				override fun onSubscribe(disposable: Disposable) {
					super.onSubscribe(disposable)
					// The shared dialog shows the processing message while the request runs and is
					// closed in onFinish.
					loadingDialog?.showMessage("处理中...")
				}

				override fun onFinish() {
					super.onFinish()
					loadingDialog?.dismiss()
				}
			})
	}

	/**
	 * 录屏上传
	 */
	fun startRecordUpload(
		type: ShareType,
		context: Context,
		coverFile: File,
		videoFile: File,
		vid: String
	) {
		// The dialog is rebuilt for each upload, so it holds the Context of the current call.
		loadingDialog?.dismiss()
		loadingDialog = LoadingDialog2(context)

		val coverUploadEntity = CoverUploadEntity(coverFile)
		// The upload starts only when zip subscribes, and CoverUploadCallback feeds this emitter.
		// The user name falls back to an empty name when getCurrentUserInfo returns null.
		val isCoverUpload = Observable.create<String> ObservableOnSubscribe@{
			UploadClient.getLazyInstance().uploadManager.upload(EVBaseNetworkClient.getInstanceLazy(),
				MediaModule.VIDEO_RECORD_COVER,
				AppLocalConfig.getCurrentUserInfo()?.name ?: "",
				null,
				CoverUploadCallback(this@ScreenRecordVModel, it),
				coverUploadEntity)
		}

		val videoUploadEntity = VideoUploadEntity(videoFile)
		// Same pattern for the video file, using the VIDEO_RECORD module and VideoUploadCallback.
		val isVideoUpload = Observable.create<String> ObservableOnSubscribe@{
			UploadClient.getLazyInstance().uploadManager.upload(EVBaseNetworkClient.getInstanceLazy(),
				MediaModule.VIDEO_RECORD,
				AppLocalConfig.getCurrentUserInfo()?.name ?: "",
				null,
				VideoUploadCallback(this@ScreenRecordVModel, it),
				videoUploadEntity)
		}

		// zip takes one value from each stream and combines them in argument order. If the cover
		// emits A and the video emits B, the result is UpVideoData(cover = A, video = B).
		uploadDisposable = Observable.zip(
			isCoverUpload, isVideoUpload, { coverUrl: String, videoUrl: String ->
				UpVideoData(coverUrl, videoUrl)
			}).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
			.subscribe ConsumerBiFunction@{
				it ?: return@ConsumerBiFunction
				// submitRecord takes the video before the cover, hence this order.
				submitRecord(
					type,
					it.video,
					it.cover,
					vid,
					AppLocalConfig.getCurrentUserInfo()?.name ?: ""
				)
			}
	}

	override fun onCleared() {
		super.onCleared()
		// Disposing stops a pending zip from reaching submitRecord. Nulling the dialog releases
		// the Context it was built with.
		uploadDisposable?.dispose()

		loadingDialog?.dismiss()
		loadingDialog = null
	}

	private companion object {
		const val TAG = "ScreenRecordPresenter"
	}
}
