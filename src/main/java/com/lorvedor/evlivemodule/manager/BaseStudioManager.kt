/*
 * An abstract base for live-room managers that ties one room's message channel, RTC and pusher
 * engines, and mic and PK view models to an Android lifecycle. Subclasses supply the role, the
 * room id and three connection switches, which the base calls while routing incoming custom
 * messages; PK events also go to the callback when it is a PusherCallback. The expected order is:
 * set the listeners, join (looper listening, then sender join, then onJoined), and register the
 * monitor. Resume and pause toggle looper activity for storeOwner; destroy unregisters, stops
 * heartbeats and resets the shared state, clearing the callback.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import api.ManagerApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.prirara.furo.pusher.AppContextHolder
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageSender
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener
import com.lorvedor.evlivemodule.net.model.LiveModel
import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.evlivemodule.net.model.PKModel
import com.brivatix.live.pusher.PusherManager
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.watcher.view.EVMediaPlayerView
import a2.PusherCallback
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lorvedor.evlivemodule.parser.mic.LinkMicCommandEntity
import com.renrovia.network.bean.pk.pk.PKCommandEntity
import com.renrovia.common.util.LogUtil
import pusher.StudioPusherListener
import rtc.RtcEngines
import rtc.RtcManager
import studio.StudioCallback

/**
 * Cleanup only runs if an instance is added as a lifecycle observer, because ON_DESTROY handling
 * lives in onStateChanged; storeOwner scopes the view models and keys every looper, sender and
 * monitor call made from inside this class.
 */
abstract class BaseStudioManager(applicationContext: Context, private val storeOwner: ViewModelStoreOwner) :
    LifecycleEventObserver {

    /**
     *  主播 / 观众
     */
    enum class ClientRole {

        /**
         *  主播
         */
        ANCHOR,

        /**
         * 观众
         */
        WATCHER
    }

    val appContext = applicationContext

    /**
     * This is true only between ON_RESUME and ON_PAUSE; reset() also forces it back to false.
     */
    val isResumed get() = resumed
    private var resumed = false

    /**
     * This is set from the mic start message's micId and cleared only by reset(), not by a mic
     * stop message.
     */
    var sessionId: String? = null

    var isMicEnabled: Boolean = false

    abstract val clientRole: ClientRole

    abstract val studioId: String?

    var callback: StudioCallback? = null
        /**
         * Only setStudioListener assigns this and reset() nulls it, so after ON_DESTROY a new
         * listener must be set before PK events are forwarded again.
         */
        private set

    /**
     * This is notified by both join methods and is not cleared by reset().
     */
    private var pusherListener: StudioPusherListener? = null

    /**
     * 主播本地预览与观众端播放器；连麦、PK 时交给 RTC 引擎
     */
    protected var previewView: PusherPreviewView? = null
    protected var playerView: EVMediaPlayerView? = null

    /**
     * 连麦开始：推流交给 RTC 引擎
     */
    abstract fun prepareLinkMic()

    /**
     * 连麦、PK 结束：回到普通直播
     */
    abstract fun resetConnection()

    /**
     * PK 开始：推流交给 RTC 引擎
     */
    abstract fun preparePk()

    /**
     * 直播间透传消息（一组）：连麦开始时记下连麦 ID 并切到 RTC，连麦结束时切回普通直播；
     * PK 指令交给房间的 PusherCallback，PK 开始时切到 RTC，结束时切回普通直播
     */
    open fun onEVLiveStudioReceiveCustomMessage(json: String) {
        // Any parse failure, or JSON that is not an array such as a single object, makes
        // asJsonArray or the parser throw; the catch turns that into null and the method returns
        // with no effect.
        val messages = try {
            JsonParser.parseString(json).asJsonArray
        } catch (e: Exception) {
            null
        } ?: return
        // Each element is decoded twice, once as a mic command and once as a PK command, so one
        // element can trigger both; if it carries both mic start and stop, prepareLinkMic runs
        // first and the final state is isMicEnabled false after resetConnection.
        messages.forEach { message ->
            val command = Gson().fromJson(message, LinkMicCommandEntity::class.java)
            command.micStartEntity?.let {
                sessionId = it.micId
                isMicEnabled = true
                prepareLinkMic()
            }
            command.micStopEntity?.let {
                isMicEnabled = false
                resetConnection()
            }
            // pkInfo switches to RTC for either role, but pkEnd resets the connection only for
            // ANCHOR; a WATCHER still receives onPKEnded below when the callback is a
            // PusherCallback.
            val pk = Gson().fromJson(message, PKCommandEntity::class.java)
            pk.pkInfo?.let { preparePk() }
            pk.pkEnd?.takeIf { clientRole == ClientRole.ANCHOR }?.let { resetConnection() }
            (callback as? PusherCallback)?.run {
                pk.pkMatch?.let { onRandomPKReceived(it) }
                pk.pkAssignInvite?.let { onDesignatePKReceived(it) }
                pk.pkRevengeApply?.let { onPKReceivedRevengeApply(it) }
                pk.pkRevengeAccept?.let { onRevengeAccepted(it) }
                pk.pkReject?.let { onPKRefused(it) }
                pk.pkResult?.takeIf { it.isCanRevenge }?.let { onDecideRevenge(it.pkId) }
                pk.pkEndException?.let { onPKException(it) }
                pk.pkEnd?.let { onPKEnded(it) }
            }
        }
    }

    /**
     * These are created lazily on first use and scoped to storeOwner, so they return the same
     * instances any other ViewModelProvider on that owner gets.
     */
    protected val liveModel by lazy { ViewModelProvider(storeOwner)[LiveModel::class.java] }
    protected val micModel by lazy { ViewModelProvider(storeOwner)[MicModel::class.java] }
    protected val pkModel by lazy { ViewModelProvider(storeOwner)[PKModel::class.java] }

    /**
     * These getters re-read the singleton on every access, so after switchRtcEngine they return
     * the new engine; both may be null, which is why every use is a safe call.
     */
    protected val rtcEngine get() = RtcManager.getInstance().getEngine()

    protected val pusher get() = PusherManager.getInstance().getPusher()

    /**
     * Both are shared singletons; per-caller state inside them is keyed by the `any` or storeOwner
     * argument passed to each call.
     */
    val looper = EVLiveStudioMessageLooper.instance

    protected val sender = EVLiveStudioMessageSender.instance

    companion object {

        val TAG: String = BaseStudioManager::class.java.simpleName
    }

    fun setStudioListener(listener: StudioCallback) {
        callback = listener
    }

    fun setJoinListener(listener: StudioPusherListener) {
        pusherListener = listener
    }

    fun isSupportPK(
        anchorUid: String?,
        success: ((isSupported: Boolean) -> Unit)? = null,
        fail: ((message: String?) -> Unit)? = null
    ) {
        // A null anchorUid makes this a no-op, and neither success nor fail is invoked.
        anchorUid?.let {
            pkModel.isSupportPK(anchorUid, success, fail)
        }
    }

    /**
     * 开启直播间管理功能
     */
    fun joinStudioByVid(
        any: Any,
        vid: String,
        ip: String,
        port: String
    ) {
        // Listening starts before joining so room messages are captured from the join onward;
        // onJoined fires as soon as both calls return, the same sequence joinStudio uses.
        looper.startListening(
            any,
            vid,
            ip,
            port
        )
        sender.join(
            any,
            vid,
            ip,
            port
        )
        pusherListener?.onJoined()
    }

    /**
     * 关闭直播间信息流
     */
    fun unregisterMessages(any: Any, vid: String?) {
        // This stops and leaves for `any` only; unlike reset() it does not call sender.remove or
        // release engines.
        looper.stop(any)
        sender.leave(any)
    }

    /**
     * 初始化RTC对象
     */
    fun switchRtcEngine(rtcType: String?): Boolean {
        LogUtil.log(TAG, "switchRTCInit($rtcType)  " +
                "EVLiveClient.isSupportTRTC = ${AppContextHolder.isSupportTRTC() }  " +
                "EVLiveClient.isSupportAgoraRTC = ${AppContextHolder.isSupportAgoraRTC()}")
        // The result is true when some engine was set, not necessarily the requested one. For
        // example, "agora" on a device where only TRTC is supported installs TRTC and returns
        // true; null or any other string returns false and leaves the current engine untouched.
        val isRTC = when (rtcType) {
            "agora" -> {
                if (AppContextHolder.isSupportAgoraRTC()) {
                    RtcManager.getInstance().setEngine(RtcEngines.agora()) // Agora
                    true
                } else if (AppContextHolder.isSupportTRTC()) {
                    // 第三方不支持 Agora，默认 TRTC
                    RtcManager.getInstance().setEngine(RtcEngines.trtc()) // TRTC
                    true
                } else {
                    false
                }
            }
            "trtc" -> {
                if (AppContextHolder.isSupportTRTC()) {
                    RtcManager.getInstance().setEngine(RtcEngines.trtc()) // TRTC
                    true
                } else if (AppContextHolder.isSupportAgoraRTC()) {
                    RtcManager.getInstance().setEngine(RtcEngines.agora()) // Agora
                    true
                } else {
                    false
                }
            }
            else -> {
                false
            }
        }
        return isRTC
    }

    /**
     * 初始化连麦（live）的监听器
     */
    fun registerMessageMonitor() {

        // Both this manager and storeOwner are registered under the room id; with a null studioId
        // nothing is registered, mirroring unregisterMessageMonitor, which ON_DESTROY calls.
        studioId?.let {

            LogUtil.log(TAG, "BaseStudioManager registerMessageMonitor register($this, $it)")
            LogUtil.log(TAG, "BaseStudioManager registerMessageMonitor register($storeOwner, $it)")

            EVLiveStudioMessageMonitor.instance.register(this@BaseStudioManager, it)
            EVLiveStudioMessageMonitor.instance.register(storeOwner, it)
        }
    }

    /**
     * The source argument is ignored; storeOwner is always the key used for looper and sender
     * calls.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        when (event) {

            Lifecycle.Event.ON_CREATE -> {
                LogUtil.log(TAG, "BaseStudioManager onCreate()")
            }
            Lifecycle.Event.ON_RESUME -> {
                LogUtil.log(TAG, "BaseStudioManager onResume()")
                resumed = true
                // With a null studioId, resume and pause change only the resumed flag, not looper
                // activity.
                studioId?.let {
                    looper.setActive(storeOwner, it, true)
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtil.log(TAG, "BaseLiveManager onPause()")
                resumed = false
                studioId?.let {
                    looper.setActive(storeOwner, it, false)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                LogUtil.log(TAG, "BaseLiveManager onDestroy()")
                // Messages stop and monitors are unregistered before heartbeats stop; reset() then
                // stops and leaves again for storeOwner and finally removes it from the sender.
                unregisterMessages(storeOwner, studioId)
                unregisterMessageMonitor()

                // 心跳清空
                HeartbeatsManager.stopAllHeartbeats()

                reset(storeOwner)
            }
            else -> {
            }
        }
    }

    /**
     * 发送群组消息
     */
    fun sendMessage(
        msgType: String?,
        msg: String?,
        toUserId: String?,
        showLabel: String?,
        listener: ISendMessageListener?
    ) {
        // A null or empty type drops the message silently, and the listener is never called.
        if (msgType.isNullOrEmpty()) return

        sender.sendMessage(
            storeOwner,
            msgType,
            msg, toUserId, showLabel, listener
        )
    }

    /**
     * 上报离开房间，并设置必要的信息
     *
     * @param result [Function0] 成功，上报成功后执行
     * @param error [Function2] 失败，出现异常后调用
     */
    fun leaveStudio(
        result: (() -> Unit)? = null,
        error: ((message: String, ex: Throwable) -> Unit)? = null
    ) {
        studioId?.let {
            // studioId serves only as a guard here: when it is null, neither result nor error
            // runs. A null message becomes "" and a null ex becomes Throwable(message), which
            // still holds the original, possibly null, message.
            sender.leave(storeOwner, result) { message, ex -> error?.invoke(message ?: "", ex ?: Throwable(message)) }
        }
    }

    /**
     * 上报开始推欷或上报停止推流，并设置必要的信息
     *
     * @param streamId [String?] 流 ID
     * @param published [Boolean] 设置推流的状态
     * @param result [Function3] 成功，上报成功后执行 (streamId, url, published)
     * @param error [Function5] 失败，出现异常后调用 (streamId, url, published, message, ex)
     */
    fun reportStreamStatus(
        streamId: String?,
        published: Boolean,
        result: ((streamId: String, url: String, published: Boolean) -> Unit)?,
        error: ((streamId: String, url: String, published: Boolean, message: String, ex: Throwable) -> Unit)?
    ) {
        studioId?.let {
            // The sender's second callback argument, empty if null, becomes the first argument of
            // result and error, and its first argument becomes their second; a null studioId skips
            // the report and both callbacks.
            sender.updateVideoStatus(
                storeOwner,
                streamId,
                published,
                { vid, status, active -> result?.invoke(status.orEmpty(), vid, active) },
                { vid, status, active, message, ex -> error?.invoke(status.orEmpty(), vid, active, message.orEmpty(), ex ?: Throwable(message)) }
            )
        }
    }

    /**
     * 上报加入房间，并设置必要的信息
     *
     * @param any [Any]
     * @param vidOrAnchorName [String] 房间 vid 或主播名称
     * @param ip [String]
     * @param port [String]
     */
    fun joinStudio(
        any: Any,
        vidOrAnchorName: String,
        ip: String,
        port: String
    ) {
        looper.startListening(any, vidOrAnchorName, ip, port)
        sender.join(any, vidOrAnchorName, ip, port)
        pusherListener?.onJoined()
    }

    /**
     * 发送语音连麦申请
     *
     * @param userId [String?] 指定的用户
     */
    fun micStartConfirm(
        userId: String?,
        type: String,
        success: (() -> Unit)? = null,
        fail: ((errorMessage: String?) -> Unit)? = null
    ) {
        // studioId is passed through as is, possibly null; the handling of that case lies in
        // MicModel.
        micModel.micStartConfirm(studioId, userId, type, success, fail)
    }

    /**
     * 用户接受指定语音连麦
     */
    fun micUserConfirm(
        userId: String?,
        success: (() -> Unit)? = null,
        fail: ((errorMessage: String?) -> Unit)? = null
    ) {
        micModel.micUserConfirm(studioId, userId, success, fail)
    }

    /**
     * 删除监听
     *
     * [BaseStudioManager.registerMessageMonitor] 与 [LifecycleEventObserver.onStateChanged] 相辅相成
     *
     * 一个负责注册，一个负责反注册。
     */
    private fun unregisterMessageMonitor() {

        studioId?.let {

            LogUtil.log(TAG, "BaseStudioManager unregisterMessageMonitor unregister($this, $it)")
            LogUtil.log(TAG, "BaseStudioManager unregisterMessageMonitor unregister($storeOwner, $it)")

            EVLiveStudioMessageMonitor.instance.unregister(this@BaseStudioManager, it)
            EVLiveStudioMessageMonitor.instance.unregister(storeOwner, it)
        }
    }

    /**
     * 申请连麦
     */
    fun applyRandomPK(type: String, success: (() -> Unit)?, fail: ((String?) -> Unit)?) {
        // On success the PK heartbeat starts before the caller is notified; on failure the PK
        // status is cleared and the heartbeat stopped before fail runs.
        pkModel.applyRandomPK(studioId, type, { HeartbeatsManager.startPKHeartBeat(5);success?.invoke() },
            { clearPK();HeartbeatsManager.stopPKHeartBeat();fail?.invoke(it) })
    }

    /**
     * 离开房间后，清理与业务相关因素
     *
     * @param any [Any]
     */
    fun reset(any: Any) {

        // 停止推流
        pusher?.release()

        // 删除 RTC 监听回调
        rtcEngine?.removeCallbacks()
        // The pusher is released first, then the RTC callbacks are removed before the engine
        // itself is released.
        rtcEngine?.release()

        // The looper and sender entries for `any` are stopped, left and removed, then every flag
        // is reset so a reused manager starts from a clean state.
        looper.stop(any)
        sender.leave(any)
        sender.remove(any)

        resumed = false
        sessionId = null
        isMicEnabled = false
        callback = null
    }

    /**
     * Every PK failure path calls this; with a null studioId it does nothing.
     */
    protected fun clearPK() {
        studioId?.let {
            pkModel.updatePKStatus(it)
        }
    }

    /**
     * 指定连麦(被观众邀请倒计时时间大于3秒)，观众接受邀请
     *
     * @param suc [Function0?]
     * @param err [Function1?]
     */
    fun acceptDesignatePKInvite(suc: (() -> Unit)?, err: ((errorMessage: String?) -> Unit)?) {

        // Success is passed through unchanged; on failure the caller's err runs before the PK
        // status is cleared.
        pkModel.assignAccept(suc, {

            err?.invoke(it)
            clearPK()
        })
    }

    /**
     * 指定连麦(被观众邀请倒计时时间大于3秒)，观众拒绝邀请
     *
     * @param suc [Function0?]
     * @param err [Function1?]
     */
    fun rejectDesignatePKInvite(suc: (() -> Unit)?, err: ((errorMessage: String?) -> Unit)?) {

        pkModel.assignReject(suc, {
            err?.invoke(it)
            clearPK()
        })
    }

    /**
     * 指定邀请连麦
     *
     * @param anchorUid [String?]
     * @param success [Function0?]
     * @param fail [Function1?]
     */
    fun assignInvite(
        anchorUid: String?,
        success: Function0<Unit>?,
        fail: Function1<String?, Unit>?
    ) {

        pkModel.assignInvite(
            anchorUid,
            success,
            {
                fail?.invoke(it)
                clearPK()
            }
        )
    }

    /**
     * 指定连麦(被其他主播邀请倒计时时间小于3秒)，观众接受邀请
     *
     * @param suc [Function0?]
     * @param err [Function1?]
     */
    fun assignJoin(suc: (() -> Unit)?, err: ((errorMessage: String?) -> Unit)?) {

        // The PK heartbeat runs only while joined: it starts before suc on success and stops
        // before err on failure, after which the PK status is also cleared.
        pkModel.assignJoin(studioId, {
            HeartbeatsManager.startPKHeartBeat(5);
            suc?.invoke()
        }, {
            HeartbeatsManager.stopPKHeartBeat();
            err?.invoke(it)
            clearPK()
        })
    }

    /**
     * 快速随机-主播离开连麦
     *
     * @param success [Function0]
     * @param fail [Function1]
     */
    fun quitPK(success: (() -> Unit)?, fail: ((errorMessage: String?) -> Unit)?) {

        pkModel.quitPK(success, {
            fail?.invoke(it)
            clearPK()
        })
        // The RTC engine is released right after the quit request is issued, without waiting for
        // its success or failure.
        rtcEngine?.removeCallbacks()
        rtcEngine?.release()
    }

    /**
     * 指定连麦-主播与观众会话中，其中一人主动离开连麦
     *
     * @param success [Function0]
     * @param fail [Function1]
     */
    fun assignQuit(success: (() -> Unit)?, fail: ((errorMessage: String?) -> Unit)?) {

        pkModel.assignQuit(success, {
            fail?.invoke(it)
            clearPK()
        })
        // The heartbeat is stopped immediately, whatever the outcome of the request.
        HeartbeatsManager.stopPKHeartBeat()
    }

    /**
     * 快速随机-取消连麦申请
     *
     * @param success [Function0?]
     * @param fail [Function1?]
     */
    fun cancelRandomPKApply(success: (() -> Unit)?, fail: ((errorMessage: String?) -> Unit)?) {

        pkModel.cancelRandomPKApply(success, {
            fail?.invoke(it)
            clearPK()
        })
        // As in assignQuit, the heartbeat stops at once rather than in either callback.
        HeartbeatsManager.stopPKHeartBeat()
    }

    /**
     * 快速随机-接受连麦
     *
     * @param success [Function0?]
     * @param fail [Function1?]
     */
    fun acceptRandomPKInvite(success: (() -> Unit)?, fail: ((errorMessage: String?) -> Unit)?) {

        pkModel.acceptRandomInvite(success, {
            fail?.invoke(it)
            clearPK()
        })
    }

    /**
     * 快速随机-拒绝连麦
     *
     * @param success [Function0?]
     * @param fail [Function1?]
     */
    fun rejectRandomPKInvite(success: (() -> Unit)?, fail: ((errorMessage: String?) -> Unit)?) {

        // On success the caller is notified first and the random PK status is then set to NONE;
        // failure clears the PK status through clearPK instead.
        pkModel.rejectRandomInvite({
            success?.invoke()
            pkModel.updateRandomPKStatus(PKModel.PKStatus.NONE)
        }, {
            fail?.invoke(it)
            clearPK()
        })
    }

    /** 禁言 / 解除禁言 a viewer of this room (room managers) */
    fun shutUp(name: String?, shut: Boolean, successListener: (() -> Unit)?, failListener: ((String?) -> Unit)?) {
        // The request runs on the IO scheduler and its callbacks run on the main thread; a failure
        // passes the response message or the exception message, either of which may be null.
        ManagerApi.shutUp(studioId, name, shut)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    successListener?.invoke()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    failListener?.invoke(response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    failListener?.invoke(e.message)
                }
            })
    }
}
