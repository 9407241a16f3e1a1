/*
 * Connects one video upload to an RxJava emitter. The success callback pushes the first result URL
 * into the emitter, and onFinish completes it. The progress callbacks write into the view model's
 * shared loading dialog, while failures and errors only show a toast.
 */
package com.lorvedor.module.livestudio.util.screenshots

import callback.UploadCallback
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil2
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import upload.UploadEntity
import upload.UploadResult

import io.reactivex.ObservableEmitter
class VideoUploadCallback(
	private val model: ScreenRecordVModel,
	private val emitter: ObservableEmitter<String>
) : UploadCallback {
	override fun onStart() {
		model.loadingDialog?.showMessage("上传视频...")
	}

	override fun onTotalProgress(progress: Int) {
		model.loadingDialog?.showMessage("上传视频...\n${progress}%")
	}

	override fun onSuccess(data: ArrayList<UploadResult>) {
		// Only the first result's URL is used. An empty list emits no value, so the zip in
		// ScreenRecordVModel gets no video URL and never calls submitRecord.
		if (data.size > 0) emitter.onNext(data[0].url)
	}

	override fun onItemProgress(
		index: Int,
		uploadEntity: UploadEntity,
		currentSize: Long,
		totalSize: Long
	) {
	}

	override fun onFinish() {
		// Completing after the emitted URL lets the zip finish once the cover stream completes as
		// well.
		emitter.onComplete()
		model.loadingDialog?.dismiss()
	}

	override fun onFailure(
		clientException: OSSClientException?, serviceException: OSSServiceException?
	) {
		ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "上传失败")
	}

	override fun onError(reason: Throwable?) {
		ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "上传错误")
	}
}
