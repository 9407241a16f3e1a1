package com.lorvedor.evlivemodule

import api.SupplementPayApi
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.talteren.network.bean.studio.StudioEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import listener.PlaybackStatusListener
import liveplayer.LiveStudioStatusListener

/**
 * Loads a room by vid (studio info, counted as a watch) and tells the watcher screen whether it is
 * live, with the anchor, the stream and, for a paid room, the payment to ask for, or has ended.
 */
object StudioLoader {

    private const val TAG = "StudioLoader"

    fun load(vid: String, listener: LiveStudioStatusListener) {
        SupplementPayApi.getStudio(vid, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<StudioEntity, Any>() {
                override fun onSuccess(studio: StudioEntity) {
                    // The anchor's keys are the room answer's own.
                    val json = JsonUtils.toJson(studio)
                    val anchorInfo = JsonUtils.fromJson(json, AnchorInfo::class.java)
                    val permission = LivePermission.values().firstOrNull { it.value.toString() == studio.permission }
                        ?: LivePermission.PUBLIC
                    if (studio.living == 0) {
                        listener.onLiveComplete(studio.vid ?: vid, anchorInfo, null, studio.playUrl, false, false)
                    } else {
                        // The payment is asked for only while this viewer has not paid the room.
                        val payment = if (permission == LivePermission.PAID) studio.payInfo else null
                        listener.onLiving(permission, studio.vid ?: vid, anchorInfo, payment, studio.playUrl, false, false)
                    }
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogUtil.info(TAG, "load($vid) failed: ${response?.code} ${response?.message}")
                    if (response?.code == "E_KICKED") {
                        listener.onKickedOut()
                    } else {
                        listener.onLiveEndedByMessage(response?.message.orEmpty())
                    }
                }

                override fun onOtherError(e: Throwable) {
                    LogUtil.info(TAG, "load($vid) error: $e")
                    listener.onLiveStatusNoop()
                }
            })
    }

    /** A replay: its stream and anchor go to the replay screen, a failure as a message. */
    fun loadStudio(vid: String, listener: PlaybackStatusListener) {
        SupplementPayApi.getStudio(vid, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<StudioEntity, Any>() {
                override fun onSuccess(studio: StudioEntity) {
                    val anchorInfo = JsonUtils.fromJson(JsonUtils.toJson(studio), AnchorInfo::class.java)
                    listener.onPlaybackInfo(studio.vid ?: vid, anchorInfo, null, studio.playUrl, true, false)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    listener.onStudioMessage(response?.message.orEmpty())
                }

                override fun onOtherError(e: Throwable) {
                    LogUtil.info(TAG, "loadStudio($vid) error: $e")
                    listener.onStudioMessage(e.message.orEmpty())
                }
            })
    }
}
