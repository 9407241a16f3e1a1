/*
 * Uploads local files one after another to OSS and reports back through an UploadCallback. For
 * each entry the chain requests upload authorization with a suffix taken from the path or the
 * upload type, then puts the object and parses the server callback body. It then records an
 * UploadResult for that entry. The work runs on the io scheduler. Per-file progress is posted to
 * the main thread through mainHandler, and the final success or failure callbacks arrive there
 * through observeOn. Position, progress and the current entity live in local variables of the
 * private upload call, and the chain's lambdas read and change them as each item passes.
 */
package com.prirara.furo.uploader

import android.content.Context
import android.os.Handler
import android.os.Looper
import api.requestUploadAuth
import callback.UploadCallback
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.prirara.furo.uploader.bean.ServerCallbackReturnBodyEntity
import com.prirara.furo.uploader.net.enums.MediaModule
import com.prirara.furo.uploader.net.enums.UploadType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import upload.UploadEntity
import upload.UploadResult
import com.renrovia.common.util.JsonUtils
import utils.OssExceptionParser
import utils.UploadLogger
import utils.getUploadType
import utils.handleUploadComplete
import utils.suffix

/**
 * <b>功能描述：管理oss_sdk上传，非给使用方</b><br> <br>
 */
class UploadManager private constructor() {

    /**
     * Progress callbacks come from the OSS progress thread, so they are re-posted through this
     * main-looper Handler before reaching the listener.
     */
    private val mainHandler = Handler(Looper.getMainLooper()) // 内部workThread，主线程流转

    /**
     * The varargs are copied into an ArrayList for the shared private upload. With no entities the
     * chain completes at once and reports onStart, onTotalProgress(100), an empty onSuccess, then
     * onFinish.
     */
    fun upload(context: Context, mediaModule: MediaModule, name: String?, extraParams: Map<String, String>?, listener: UploadCallback, vararg uploadEntities: UploadEntity) {
        val list = arrayListOf<UploadEntity>()
        uploadEntities.iterator().forEach {
            list.add(it)
        }
        upload(context, mediaModule.module, name, extraParams, listener, list)
    }

    /**
     * Takes the same path as the varargs overload, but passes the caller's list directly without
     * copying it.
     */
    fun uploadFileList(context: Context, mediaModule: MediaModule, name: String?, extraParams: Map<String, String>?, uploadEntities: ArrayList<UploadEntity>, listener: UploadCallback) {
        upload(context, mediaModule.module, name, extraParams, listener, uploadEntities)
    }

    /**
     * 遍历执行上传
     * 注意：上传成功[UploadCallback.onSuccess]会返回成功的列表数据，无论成功或错误都会执行[UploadCallback.onFinish]
     */
    private fun upload(context: Context,
                       mediaModule: String,
                       name: String?,
                       extraParams: Map<String, String>?,
                       listener: UploadCallback,
                       uploadEntities: ArrayList<out UploadEntity>) {

        val count = uploadEntities.size // 总数量
        var currentUploadEntityPosition = 0 // 当前上传位置
        var totalProgress = 0.0f // 全部上传的平均进度
        // Each file's share of 100 is fixed here. For example, 4 files give 25.0 each. The zero
        // guard keeps the division from running when the list is empty.
        val singleProgress = if (count == 0) 100.0f else 100.0f / count // 单个上传进度
        var currentUploadEntity: UploadEntity? = null
        // Holds the last whole percentage sent, so repeated progress ticks within the same percent
        // are not re-posted.
        var lastCallBackTotalProgress = 0
        val successData = arrayListOf<UploadResult>() // 成功回调数据
        // onStart is called on the caller's thread before the upload is subscribed.
        listener.onStart() // 开始上传
        var currentUploadType: UploadType = UploadType.IMAGE
        var currentServerCallbackReturnBodyEntity: ServerCallbackReturnBodyEntity? = null

        uploadEntities.toObservable()
                .subscribeOn(Schedulers.io()) // 在io线程执行上传
                .flatMap { uploadEntity ->
                    currentUploadEntity = uploadEntity // 当前执行上传对象
                    currentUploadType = getUploadType(uploadEntity.type) // 上传类型
                    // The default extension is used only when suffix returns null for the path.
                    val fileSuffix = suffix(uploadEntity.path) ?: when (currentUploadType) { // 后缀 扩展名
                        UploadType.IMAGE -> "jpg"
                        UploadType.VIDEO -> "mp4"
                        UploadType.VOICE -> "mp3"
                    }
                    UploadLogger.log(TAG, "fileSuffix = $fileSuffix")
                    // Each authorization emitted here becomes `it` in the following doOnNext
                    // steps.
                    requestUploadAuth(currentUploadType, mediaModule, fileSuffix, extraParams)
                }
                .doOnNext { // 上传异步回调线程为workThread
                    // putObject returns its result directly, so each file finishes uploading
                    // inside this step on the io thread. The lambda receives the bytes sent so far
                    // and the total bytes.
                    val putObjectResult = OssUploadHelper.putObject(context, mediaModule, it, name, currentUploadEntity!!) { request, current, total ->
                        UploadLogger.log(TAG, "上传进度：$current / $total")
                        mainHandler.post {
                            listener.onItemProgress(currentUploadEntityPosition, currentUploadEntity!!, current, total)
                        }
                        // Worked example: with 4 files, on the second file totalProgress is 25. At
                        // 50 of 100 bytes this gives 25 + 50*25/100 = 37.5, which becomes 37.
                        val currentProgress = (totalProgress + (current * singleProgress / total)).toInt()
                        if (lastCallBackTotalProgress != currentProgress.toInt()) {
                            mainHandler.post {
                                listener.onTotalProgress(currentProgress)
                            }
                        }
                        lastCallBackTotalProgress = currentProgress
                    }
                    UploadLogger.log(TAG, "putObjectResult.serverCallbackReturnBody = " + putObjectResult.serverCallbackReturnBody)
                    // The parsed body is stored in a shared variable that the third doOnNext reads
                    // to fill in url, filename and size.
                    currentServerCallbackReturnBodyEntity = JsonUtils.fromJson(putObjectResult.serverCallbackReturnBody, ServerCallbackReturnBodyEntity::class.java)
                    // Adds this file's share once it is done, so the next file's progress starts
                    // from that base.
                    totalProgress += singleProgress
                    UploadLogger.log(TAG, "totalProgress = $totalProgress")
                }
                .doOnNext {
                    // The position is incremented before the result is built. The first file
                    // therefore reports 0 to onItemProgress but 1 in its UploadResult.
                    currentUploadEntityPosition++ // 进度到下一个文件
                }
                .doOnNext {
                    val attachId = OssUploadHelper.getAttachId(it)
                    handleUploadComplete(it.completeInfo)
                    UploadLogger.log(TAG, "单个上传完成 $attachId")
                    successData.add(UploadResult(currentUploadEntityPosition,
                            mediaModule,
                            currentUploadEntity!!.type, // 上传类型
                            currentUploadEntity!!.path, // 原路径
                            currentServerCallbackReturnBodyEntity?.url ?: "",  // 网站链接
                            attachId, // AttachId
                            currentServerCallbackReturnBodyEntity?.filename ?: "" // 文件名(含扩展名)
                    ).apply {
                        // A missing body or size gives 0, and any exception thrown while
                        // converting also gives 0.
                        fileSize = try {
                            currentServerCallbackReturnBodyEntity?.size?.toInt() ?: 0 // 文件大小
                        } catch (e: Exception) {
                            0
                        }
                    })
                }
                .observeOn(AndroidSchedulers.mainThread()) // 切回主线程
                .subscribeBy(onComplete = {
                    // 上传完成主线程
                    UploadLogger.log(TAG, "上传完成")
                    if (lastCallBackTotalProgress != 100) {
                        // Float shares can leave the last reported value below 100. For example, 3
                        // files give 33.33 each, so the total can end at 99.
                        listener.onTotalProgress(100) // 解决进度不是100%问题
                    }
                    listener.onSuccess(successData)
                    listener.onFinish()  // 上传结束
                }, onError = {
                    it.printStackTrace()
                    if (it is ClientException) {
                        listener.onFailure(OssExceptionParser.parseClientException(it), null)
                    } else if (it is ServiceException) {
                        listener.onFailure(null, OssExceptionParser.parseServiceException(it))
                    } else {
                        listener.onError(it)
                    }
                    listener.onFinish()  // 上传结束
                }, onNext = {

                })


    }

    companion object {
        private val TAG = UploadManager::class.java.simpleName

        /**
         * Created on first access. UploadClient.uploadManager returns this same object.
         */
        val instance: UploadManager by lazy {
            UploadManager()
        }

    }


}
