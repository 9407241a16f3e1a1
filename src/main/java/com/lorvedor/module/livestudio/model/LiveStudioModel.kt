/*
 * Backs the live studio screen: each fetch method subscribes an API call on the IO scheduler,
 * observes it on the main thread, and on success pushes the result into one of the LiveData fields
 * for the UI to observe. Failures are logged, shown as a toast or ignored, depending on the call.
 * Beside the requests, two timers run: a per-second counter advances the shared elapsedMillis and
 * publishes it as clock text, and a per-minute tick fires hotRefreshData. getLiveDurationText
 * reads the same elapsedMillis, and onCleared disposes both timers when the ViewModel goes away.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.EntityResponseObserver
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.network.bean.RecommendUserEntity
import com.valvivio.video.bean.RoomInfoEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.StudioEntity
import com.renrovia.common.util.DigitUtils
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.TimeUtils
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.GiftWeeklyEntity
import com.renrovia.network.bean.TopicEntity
import io.reactivex.disposables.Disposable
import api.RoomApi
import api.SupplementPayApi
import api.FansApi
import api.LiveApi
import io.reactivex.Observer
import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
class LiveStudioModel : ViewModel() {

    /**
     * Each data field changes only when its request succeeds, so a failed refresh leaves the
     * previous value visible.
     */
    val studioData = MutableLiveData<StudioEntity>()
    val roomInfoData = MutableLiveData<RoomInfoEntity>()

    val seatInfoData = MutableLiveData<SeatInfoEntity>()
    val giftWeeklyData = MutableLiveData<GiftWeeklyEntity>()
    /**
     * Holds "mm:ss" text, or "hh:mm:ss" from one hour on, written on every tick of startCountdown.
     */
    val countdownText = MutableLiveData<String>()

    /**
     * 推荐用户数据
     */
    val recommendUsersData = MutableLiveData<ArrayList<RecommendUserEntity>>()

    /**
     * 话题列表
     */
    val topicsData = MutableLiveData<ArrayList<TopicEntity>>()

    /**
     * 每分钟热度刷新事件
     */
    val hotRefreshData = MutableLiveData<String>()

    /**
     * Public and assigned in onSubscribe of startCountdown, so callers can stop the clock without
     * clearing the ViewModel.
     */
    var countdownDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    private var hotRefreshDisposable: Disposable? = null

    /**
     * 直播已进行的毫秒数
     */
    var elapsedMillis = 0L

    /**
     * Failures are only logged, so recommendUsersData simply keeps its old list.
     */
    fun fetchRecommendUsers(roomId: String) {
        SupplementPayApi.getRecommendUsers(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ResponseObserver<ArrayList<RecommendUserEntity>, Any?>() {
                override fun onSuccess(data: ArrayList<RecommendUserEntity>) {
                    LogUtil.info("LiveStudioModel", JsonUtils.toJson(data))
                    recommendUsersData.postValue(data)
                }

                override fun onFail(response: FailResponse<Any?>?) {
                    LogUtil.error("LiveStudioModel", response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    LogUtil.error("LiveStudioModel", e.message)
                }
            })
    }

    /**
     * Unlike the recommend call, a server-side failure also shows the server message as a toast.
     */
    fun fetchWeeklyGifts(targetId: String) {
        LiveApi.getGiftWeekly(targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<GiftWeeklyEntity, Any?>() {
                override fun onSuccess(data: GiftWeeklyEntity) {
                    LogUtil.info("LiveStudioModel", JsonUtils.toJson(data))
                    giftWeeklyData.postValue(data)
                }

                override fun onFail(response: FailResponse<Any?>?) {
                    LogUtil.error("LiveStudioModel", response?.message)
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    LogUtil.error("LiveStudioModel", e.message)
                }
            })
    }

    /**
     * 分割时间
     * @param milliseconds Long 毫秒数
     * @return TimeUtils.Hms 小时、分钟、秒
     */
    private fun splitTime(milliseconds: Long): TimeUtils.Hms {
        // Strips whole hours, then whole minutes, leaving seconds; e.g. 125,000 ms gives 0 h, then
        // 2 min (120,000), then 5 s. Long division truncates toward zero, so a negative input such
        // as -5,000 gives seconds -5, which the final clamp turns into 0.
        var remainingMillis = milliseconds

        // 计算小时
        val hours = remainingMillis / (1000 * 60 * 60)
        remainingMillis -= hours * (1000 * 60 * 60)

        // 计算分钟
        val minutes = remainingMillis / (1000 * 60)
        remainingMillis -= minutes * (1000 * 60)

        // 计算秒
        val seconds = remainingMillis / 1000

        // 防止负数（极端情况兜底）
        return TimeUtils.Hms(
            if (hours >= 0) hours else 0,
            if (minutes >= 0) minutes else 0,
            if (seconds >= 0) seconds else 0
        )
    }

    fun getLiveDurationText(): String {
        val seconds = elapsedMillis / 1000
        // The 60-second boundary counts as seconds, and minutes are truncated: 60,000 ms gives
        // "直播60秒", while 119,000 ms gives 119 / 60 = 1, "直播1分钟".
        return if (seconds <= 60) {
            "直播${seconds}秒"
        } else {
            "直播${seconds / 60}分钟"
        }
    }

    /**
     * 开启直播间计时
     */
    fun startCountdown() {
        // Emits once, waits one second, then repeat resubscribes, so onNext runs roughly once a
        // second until the disposable is disposed; onError and onComplete are never expected from
        // this source.
        Observable.just("")
            .delay(1, TimeUnit.SECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    // Keeping the disposable is what lets onCleared, or a caller, stop the endless
                    // repeat.
                    countdownDisposable = d
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}

                override fun onNext(data: String) {
                    elapsedMillis += 1000 // 每次 +1 秒
                    val singleString = splitTime(elapsedMillis)
                    // Hours are shown only from one hour on. For example, 3,725,000 ms shows "01:02:05".
                    val hours = singleString.hours
                    val formattedTime = (if (hours > 0) DigitUtils.padZero(hours.toString()) + ":" else "") +
                        DigitUtils.padZero(singleString.minutes.toString()) + ":" + DigitUtils.padZero(
                            singleString.seconds.toString()
                        )
                    // postValue is used even though this runs on the main thread, so the text is
                    // applied on the next main-loop pass, not synchronously.
                    countdownText.postValue(formattedTime)
                }

            })
    }

    /**
     * 每分钟执行一次热度变化
     */
    fun refreshHotPerMinute() {
        // Disposing first means calling this again restarts the schedule instead of stacking a
        // second minute timer.
        hotRefreshDisposable?.dispose()
        // interval waits a full minute before its first tick, so nothing fires at the moment
        // refreshing starts.
        hotRefreshDisposable = Observable.interval(1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // setValue is used directly because observeOn has already moved delivery to the
                // main thread; observers should react to the event itself, not its content.
                hotRefreshData.value = ""
            }
    }

    /**
     * flag defaults to true and is passed to getStudio unchanged; failures only log, leaving
     * studioData untouched.
     */
    fun loadStudio(vid: String, flag: Boolean = true) {
        SupplementPayApi.getStudio(
            vid, flag
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<StudioEntity, Any?>() {
                override fun onSuccess(data: StudioEntity) {
                    studioData.postValue(data)
                }

                override fun onFail(response: FailResponse<Any?>?) {
                    LogUtil.info("konngwe333333", "onFail  --  ${response}")
                }

                override fun onOtherError(e: Throwable) {
                    LogUtil.info("konngwe333333", "onOtherError  --  ${e}")
                }
            })
    }

    /**
     * This observer type may deliver a null entity on success, which is dropped so roomInfoData
     * never receives null; a business failure toasts the server message, and a transport error
     * toasts a fixed notice.
     */
    fun fetchRoomInfo(anthorId: String, botId: String) {
        RoomApi.getRoomInfo(anthorId, botId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EntityResponseObserver<RoomInfoEntity>() {
                override fun onSuccess(data: RoomInfoEntity?) {
                    data?.let { roomInfoData.postValue(it) }
                }

                override fun onFail(response: BaseResponse<RoomInfoEntity>?) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), response?.message)
                }

                override fun onError(e: Throwable) {
                    ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(),"获取直播间信息异常")
                }
            })
    }

    /**
     * Both failure paths are empty, so a failed topic load gives no feedback and topicsData keeps
     * its last list.
     */
    fun fetchTopics() {
        SupplementPayApi.fetchTopics()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<TopicEntity>, Any?>() {
                override fun onSuccess(data: ArrayList<TopicEntity>) {
                    topicsData.postValue(data)
                }

                override fun onFail(response: FailResponse<Any?>?) {

                }

                override fun onOtherError(e: Throwable) {

                }
            })
    }

    /**
     * callBack fires only on success, with the Long taken from the response, and runs on the main
     * thread because of observeOn.
     */
    fun startFansTask(vid: String,callBack: (Long) -> Unit) {
        FansApi.startFansTask(vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StartFansTaskObserver(callBack))
    }


    /**
     * Only the timers are disposed here; the per-second counter and the minute tick would
     * otherwise keep posting into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        countdownDisposable?.dispose()
        timerDisposable?.dispose()
        hotRefreshDisposable?.dispose()
    }

    /**
     * A successful grab publishes the new seat state, and a null entity is ignored, as in
     * fetchRoomInfo.
     */
    fun grabSeat(anchorId: String, grabTargetId: String, index : Int, payType: Int) {
        RoomApi.grabSeat(anchorId,grabTargetId, index, payType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : EntityResponseObserver<SeatInfoEntity>(){
                override fun onSuccess(data: SeatInfoEntity?) {
                    data?.let { seatInfoData.postValue(it) }
                }

                override fun onFail(response: BaseResponse<SeatInfoEntity>?) {
                    // Two server codes get specific toasts: insufficient balance, and the target's
                    // VIP protection. Any other code, including a null response, falls to the
                    // generic "too slow, try again" message.
                    when (response?.code) {
                        "E_ECOIN_NOT_ENOUGH" ->
                            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(),"你的账户余额不足，请先充值")

                        "E_GRAB_SEAT_VIP_LIMIT_FAIL" ->
                            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(),"对方为尊贵用户，防抢功能已生效")

                        else ->
                            ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(),"手慢了，没能抢到座位，再试一下")
                    }
                }

                // Transport errors are swallowed, so the user sees no toast in that case.
                override fun onError(e: Throwable) {

                }

            })
    }

}
