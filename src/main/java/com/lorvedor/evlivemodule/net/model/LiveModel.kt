/*
 * A ViewModel that issues the anchor-side live requests through LiveRepository: fetching the
 * communication SDK sign, the two-step prepare-then-start sequence, and stopping a room. Each
 * public method subscribes the repository call on the io scheduler and switches results to the
 * Android main thread. It then hands them to a private ResponseObserver subclass that maps the
 * onSuccess, onFail and onError hooks onto the caller's lambdas. Results reach callers only
 * through those lambdas.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.renrovia.common.util.LogUtil

import api.LiveRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
/**
 * 直播间基本数据请求类
 * 1-TRTC SIGN获取
 */
class LiveModel : ViewModel() {
    private val liveData = MutableLiveData<Any>()

    /**
     * 获取直播沟通SDK所需要的Sign.
     * @param successListener Function1<String?, Unit>? 请求成功
     * @param failListener Function1<String?, Unit>? 请求失败
     */
    fun fetchTrtcSign(successListener: ((String?) -> Unit)?, failListener: ((String?) -> Unit)?) {
        // Both listeners are nullable and are called with ?.invoke in TRTCSignObserver, so a
        // caller may pass null to ignore either outcome.
        LiveRepository.getTrtcSign().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(TRTCSignObserver(successListener, failListener))
    }
    //启动直播
    fun startLive(title:String,
                  price:String?,
                  livePermission:LivePermission,
                  activityId:String?,
                  noticeId:String?,
                  isNotifyFans:Boolean,
                  isLiveTransform:Boolean,
                  prepareLiveListener:((PrepareLiveEntity)->Unit),
                  startLiveListener:((StartLiveEntity)->Unit),
                  startLiveFailListener:((String?,Throwable?)->Unit)) {
        // prepareLive's result is handed to prepareLiveListener and reduced to its vid, which
        // flatMap uses to send startLive, so startLive is never sent if prepareLive fails. An
        // error from either request, or an exception thrown by prepareLiveListener inside map,
        // ends the chain in StartLiveObserver. prepareLiveListener runs before observeOn, so it is
        // not switched to the main thread.
        LiveRepository.prepareLive(isLiveTransform).subscribeOn(Schedulers.io())
                .map { prepareLiveListener(it);it.vid }
                .flatMap { LiveRepository.startLive(it,title,livePermission,price,activityId,noticeId,isNotifyFans,isLiveTransform) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StartLiveObserver(startLiveListener,startLiveFailListener))
    }
    /**
     * 用户结束直播.
     * @param vid String 当前直播间id
     * @param stopSuccessListener Function0<Unit> 结束直播成功
     * @param stopFailListener Function0<Unit> 结束直播失败
     * @return Unit
     */
    fun stopLive(vid:String,
                 stopSuccessListener:(() -> Unit),
                 stopFailListener:(() -> Unit)) {
        LiveRepository.stopLive(vid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StopLiveObserver(stopSuccessListener,stopFailListener))
    }
    /**
     * 获取直播沟通SDK所需要的Sign.
     * @param successListener Function1<String?, Unit>? 获取到的TRTCSign
     * @param failListener Function1<String?, Unit>? 获取失败
     */
    private class TRTCSignObserver(private val successListener: ((String?) -> Unit)?,
                                   private val failListener: ((String?) -> Unit)?) : ResponseObserver<TRTCSignEntity,Any>() {
        override fun onSuccess(t: TRTCSignEntity) {
            LogUtil.log(LiveRepository.getTag(),"getTRTCSign = $t" )
            // sign is null when the response lacks the userSign field, and it is passed on
            // unchecked.
            successListener?.invoke(t.sign)
        }

        override fun onFail(response: FailResponse<Any>?) {
            // A failure response passes its message, which may be null, while onError passes the
            // exception's message, so callers receive only text and never the cause.
            failListener?.invoke(response?.message)
        }

        override fun onError(e: Throwable) {
            failListener?.invoke(e.message)
        }
    }
    /**
     * 主播端开启直播.
     * @param startLiveListener Function1<StartLiveEntity, Unit> 开启直播成功
     * @param startLiveFailListener Function2<String?, Throwable?, Unit> 开启直播失败
     */
    private class StartLiveObserver(private val startLiveListener:(StartLiveEntity)->Unit,
                                    private val startLiveFailListener:(String?,Throwable?)->Unit) : ResponseObserver<StartLiveEntity,Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            // onFail always passes null as the Throwable and onError always passes null as the
            // message, so a non-null Throwable marks the error path.
            startLiveFailListener(response?.message,null)
        }

        override fun onError(e: Throwable) {
            startLiveFailListener(null,e)
        }

        override fun onSuccess(t: StartLiveEntity) {
            startLiveListener(t)
        }
    }
    /**
     * 结束直播.
     * @param successListener Function0<Unit> 关闭当前直播间成功
     * @param failListener Function0<Unit> 关闭当前直播间失败
     */
    private class StopLiveObserver(private val successListener: (() -> Unit),
                                   private val failListener: (() -> Unit)) : ResponseObserver<Any, Any>() {
        override fun onFail(response: FailResponse<Any>?) {
            // Both failure paths call the same no-argument listener, so the caller cannot see the
            // message or exception of a failed stop.
            failListener()
        }

        override fun onError(e: Throwable) {
            failListener()
        }

        override fun onSuccess(t: Any) {
            // The response body is typed Any and ignored; reaching onSuccess alone counts as the
            // room being stopped.
            successListener()
        }
    }
}
