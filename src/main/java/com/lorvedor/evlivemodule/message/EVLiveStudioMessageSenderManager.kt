/*
 * Keeps one sender record per page key and runs the network calls that need it: sending a message,
 * leaving and updating video status. Every method that touches the map is synchronized on the
 * instance and looks up the record by pageId, so createSenderInfo must run first for a page or
 * later calls find nothing. Requests subscribe on the io scheduler and deliver on the Android main
 * thread. Observer classes map each outcome to the caller's callbacks.
 */
package com.lorvedor.evlivemodule.message

import api.LiveStudioMessageApi
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageSenderInfo
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.renrovia.common.util.LogUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
open class EVLiveStudioMessageSenderManager {

    companion object {
        private val TAG: String = EVLiveStudioMessageSenderManager::class.java.simpleName

        private val lazyInstance = lazy { EVLiveStudioMessageSenderManager() }
    }

    private val senderInfos = hashMapOf<Any, LiveStudioMessageSenderInfo>()


    @Synchronized
    fun sendMessage(
        pageId: Any,
        text: String,
        senderType: String?,
        roomId: String?,
        nickName: String?,
        listener: ISendMessageListener?
    ) {
        doSend(pageId, text, senderType, roomId, nickName, listener)
    }

    @Synchronized
    private fun doSend(
        pageId: Any,
        text: String,
        senderType: String?,
        roomId: String?,
        nickName: String?,
        listener: ISendMessageListener?
    ) {
        // With no record for the page the send is skipped, and the listener gets no callback at
        // all.
        senderInfos[pageId]?.let { info ->
            LiveStudioMessageApi.sendMessage(info, text, senderType, roomId, nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendMessageObserver(listener))
        }
    }

    @Synchronized
    fun leave(pageId: Any, a_: (() -> Unit)?, p_: ((errMsg: String?, t: Throwable?) -> Unit)?) {
        // just plus flatMap builds the leave request only after subscription, so it is created on
        // the io thread. The record stays in the map after leaving.
        senderInfos[pageId]?.let { info ->
            Observable.just(info)
                .subscribeOn(Schedulers.io())
                .flatMap { LiveStudioMessageApi.leave(it, info.vid) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LeaveObserver(a_, p_))
        }
    }

    /**
     * 创建一个MessageProvider, 如果MessageProvider已经存在，则更新ip，port信息.
     */
    @Synchronized
    fun createSenderInfo(
        pageId: Any,
        vid: String,
        ip: String,
        port: String
    ): LiveStudioMessageSenderInfo {
        LogUtil.log("${TAG}", "createMessageProvider(${pageId}, ${vid}, ${ip}, ${port})   mMessageSenderInfoMap2.size = ${senderInfos.size}")
        // For an existing record only ip and port change; vid keeps its first value. Example:
        // joining page P with vid A, then with vid B and a new ip, leaves vid A with the new ip.
        return senderInfos[pageId]?.apply {
                this.ip = ip
                this.port = port
            } ?: LiveStudioMessageSenderInfo(vid, ip, port).also {
                senderInfos[pageId] = it
            }
    }

    /**
     * 移除一个MessageProvider.
     */
    @Synchronized
    fun remove(pageId: Any) {
        senderInfos.remove(pageId)
    }

    @Synchronized
    fun updateVideoStatus(
        pageId: Any,
        status: String?,
        isActive: Boolean,
        onSuccess: ((vid: String, status: String?, isActive: Boolean) -> Unit)?,
        onError: ((vid: String, status: String?, isActive: Boolean, errMsg: String?, t: Throwable?) -> Unit)?
    ) {
        // If this chain yields null (no record, or a record whose vid is null), the immediately
        // invoked lambda after the elvis calls onError with an empty vid.
        senderInfos[pageId]?.let { info ->
            info.vid?.let { vid ->
                LiveStudioMessageApi.updateVideoStatus(info, vid, status, isActive)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VideoStatusObserver(onSuccess, vid, status, isActive, onError))
            }
        } ?: {
            // 未找到Video
            onError?.invoke("", status, isActive, "video not existent", Throwable("video not existent"))
        }()
    }
}
