/*
 * Runs the shared lifecycle of a call screen. onCreate reads the call details from intent extras
 * and starts RTC, heartbeats, a one-second call timer and a subscription to the room channel, and
 * onDestroy tears these down again. RTC events arrive through the RtcService.Listener overrides,
 * and server call messages arrive through onEVCallMessage. Most failure paths either ask CallModel
 * to end the call or go through showEndOfDialog, which leaves the channel, stops the timer and
 * resets the model. Subclasses draw the screen by implementing the abstract update hooks and by
 * supplying optional stats, gift and log views. A non-null endOfCallDialog marks the call as over,
 * and both onEndCall and onPause check it.
 */
package com.talteren.bridge.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVCallMessageReceiver
import com.lorvedor.sdk.im.bean.CallEntity
import com.lorvedor.sdk.im.bean.SocketReceiveEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.resources.view.GiftPlayerView
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.dialog.WarningDialog
import com.brivatix.ui.view.LoggerListView
import com.brivatix.ui.view.RtcStatsView
import com.prirara.renrovia.R
import com.talteren.bridge.dialog.CallRuleDialog
import com.talteren.bridge.dialog.EndOfCallDialog
import com.talteren.bridge.model.CallModel
import com.talteren.bridge.model.LogoutModel
import com.talteren.bridge.pay.RechargePayDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.CallLogger
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.CallEnvironment
import com.renrovia.common.util.CountdownTimer
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.GiftRepository
import config.ConfigHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import report.CallEventSender
import rtc.RtcService
import session.UserSession
import zeus.PublishEvent
import zeus.Subscription

abstract class BaseCallActivity : XBaseActivity(), RtcService.Listener {

    companion object {
        private val TAG = BaseCallActivity::class.java.simpleName
    }

    /**
     * Subclasses may return null for any of these three views, and every use goes through a safe
     * call, so a missing view just skips that display.
     */
    abstract val rtcStatsView: RtcStatsView?
    abstract val giftPlayerView:GiftPlayerView?
    abstract val loggerListView:LoggerListView?

    private var rtcToken: String? = null
    /**
     * The RTC channel id is passed to every CallModel report and is used as the target id of the
     * end-of-call dialog.
     */
    private var rtcChannel: String? = null
    /**
     * Holds the ten-second warning countdown so that a restart or onDestroy can dispose of it.
     */
    private var timerDisposable: Disposable? = null
    private var roomChannel: String? = null
    private var pushUrl: String? = null
    private var feeUser: String? = null
    protected var remoteName: String? = null
    private var remoteAvatar: String? = null
    private var remoteNickname: String? = null
    private var endOfCallDialog: EndOfCallDialog? = null
    private var warningDialog: WarningDialog? = null
    protected val rtcService = RtcService()
    /**
     * Both view models are created lazily on first use, so they bind to this activity's
     * ViewModelStore only after the activity exists.
     */
    protected val mCallModel by lazy { ViewModelProvider(this).get(CallModel::class.java) }
    private val mLogoutModel by lazy { ViewModelProvider(this).get(LogoutModel::class.java) }

    //elapsed call time
    private var elapsedSeconds = 0L

    //remaining time
    private var remainingTime:Long? = null
    /**
     * remainingTime above stays null until a type "11" message sets it, and only then does the
     * call timer count it down.
     */
    private val timer = CountdownTimer()
    private val logger = CallLogger()

    private val callEventSender = CallEventSender(EVBaseNetworkClient.instanceLazy)
    /**
     * Scales from 1x to 2x on both axes around the view's centre, over 200 ms.
     */
    protected val pulseAnimation:ScaleAnimation = ScaleAnimation(
            1F,2F,1F,2F, Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5f
        ).apply {
            repeatMode = Animation.RESTART
            duration = 200
        }

    /**
     * These five hooks are the subclass's display callbacks: the first two are driven by the call
     * timer and the last three by the warning countdown.
     */
    abstract fun updateElapsedSeconds(seconds: Long)
    abstract fun updateRemainingTime(time: Long)
    abstract fun showWarningCountdown(second: Long)
    abstract fun onWarningTimeout()
    abstract fun showWarningTimer()

    protected val pulseAnimationValue:ScaleAnimation get() = pulseAnimation

    protected fun getFeeUserValue():String? = feeUser

    protected fun getRtcServiceValue():RtcService = rtcService


    protected fun setRemoteAvatar(avatar:String?){
        remoteAvatar = avatar
    }

    protected fun getRemoteAvatarValue():String? = remoteAvatar

    protected fun getRemoteNameValue():String? = remoteName


    protected fun getRtcTokenValue():String? = rtcToken

    protected fun getRtcChannelValue():String? = rtcChannel


    /**
     * Cancelling first means a second call restarts the ticks instead of running two timers side
     * by side. The post-increment reports 0 on the first tick, then 1, and so on. The remaining
     * time is shown and then lowered, so a value of 60 from the server shows 60, then 59 on the
     * next tick.
     */
    private fun startTimer() {
        timer.cancel()
        timer.start(1000L) {
            updateElapsedSeconds(elapsedSeconds++)
            if(remainingTime!=null){
                updateRemainingTime(remainingTime ?: 0L)
                remainingTime = (remainingTime ?: 0L) - 1
            }
        }
    }

    /**
     * cancelWarningTimer already calls onWarningTimeout, so a restart first clears the old warning
     * UI and then shows it again.
     */
    private fun startWarningTime(){
        cancelWarningTimer()
        showWarningTimer()
        val duration = 10L
        // take(10) lets through the indexes 0..9, one second apart and starting after one second,
        // and the map turns them into 9..0, so the countdown shows 9 first and ends on 0 before
        // onComplete hides it.
        timerDisposable = Observable.interval(1,1,TimeUnit.SECONDS)
            .take(duration)
            .subscribeOn(Schedulers.io())
            .map {
                duration-it-1
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy ( // named arguments for lambda Subscribers
                    onNext = {
                        showWarningCountdown(it)
                    },
                    onComplete = {

                        onWarningTimeout()

                    },
                    onError =  {
                        it.printStackTrace()
                        onWarningTimeout()
                    }
            )
    }

    /**
     * onWarningTimeout is called even when no countdown was running, so this always puts the
     * warning UI back into its hidden state.
     */
    private fun cancelWarningTimer(){
        if(timerDisposable!=null && !timerDisposable!!.isDisposed) timerDisposable?.dispose()
        onWarningTimeout()
    }

    /**
     * This helper is shared by the end-of-call, network-loss and destroy paths. Leaving the
     * channel and stopping the timer here keep the elapsed time from growing after the call has
     * ended.
     */
    private fun resetCall(){
        rtcService.leaveChannel()
        cancelTimer()
        mCallModel.reset()
    }

    /**
     * The call is reset on every call, but the dialog is built only once. A later call keeps the
     * first message and the first isLogout value, because the listener captured them when it was
     * built.
     */
    fun showEndOfDialog(message:String?=null, isLogout:Boolean = false){
        warningDialog?.dismiss()
        resetCall()
        if(endOfCallDialog==null){
            endOfCallDialog = EndOfCallDialog.Builder(supportFragmentManager)
                .setTargetId(rtcChannel)
                .setTitle(message)
                .setListener {
                    // The activity closes first; the logout call, when it runs, uses this activity
                    // as its context.
                    finishAfterTransition()
                    if(isLogout){
                        mLogoutModel.logout(this, null)
                    }

                }.build()

            endOfCallDialog?.show()
        }
    }

    /**
     * The dialog is built once and reused, so repeated warnings only show it again.
     * showEndOfDialog dismisses it.
     */
    private fun showWarningDialog(){
        if(warningDialog==null){
            warningDialog = WarningDialog.Builder(supportFragmentManager)
                .setIconRes(R.drawable.ic_warning)
                .setTitle("请严格遵守平台通话规则")
                .setMessage("多次违反通话规则将被关闭通话，情形严重者将被永久冻结账号。")
                .setButton("知道了") {dialog ->
                    dialog.dismiss()
                }.build()
        }
        warningDialog?.show()
    }

    // ==================================Service Callback===============================================

    override fun onConnectionLost() {
        AppLogger.log(TAG,"onConnectionLost()")
        mCallModel.endCall(remoteName, rtcChannel, "网络连接断开！")
    }

    /**
     * Runs only if no end-of-call dialog exists yet, so a call the server has already ended gets
     * no second network-loss dialog. Both buttons just dismiss, and the dismiss listener then
     * closes the activity.
     */
    override fun onEndCall() {
        if(endOfCallDialog==null) {
            logger.log("网络断开且30秒未恢复！")
            mCallModel.endCall(remoteName, rtcChannel, "网络连接断开！")
            resetCall()
            CustomCenterDialog.Builder(supportFragmentManager)
                .setTitle("网络连接断开")
                .setMessage("请检查您的网络")
                .setFirstButton("关闭") { dialog ->
                    dialog.dismiss()
                }
                .setSecondButton("确定") { dialog ->
                    dialog.dismiss()
                }
                .setCancelable2(false)
                .setDismissListener {
                    finishAfterTransition()
                }
                .build().showSafely()
        }
    }

    /**
     * The init, join and remote-offline failures below only report the end through CallModel.
     * Closing the screen depends on what happens after that report.
     */
    override fun onRtcInitFail() {
        AppLogger.log(TAG,"onRtcInitFail()")
        mCallModel.endCall(remoteName, rtcChannel, "RTC 初始化失败")
        logger.log("RTC 初始化失败！")
    }

    override fun onKicked() {
        showEndOfDialog(null,false)
        logger.log("被服务端踢掉！")
    }

    override fun onJoinChannelFail(err: Int) {
        AppLogger.log(TAG,"onJoinChannelFail($err)")
        mCallModel.endCall(remoteName, rtcChannel, "加入Channel失败")
        logger.log("加入Channel失败！")
    }

    override fun onRtcStatus(cpuAppUsage: Int, cpuTotalUsage: Int, txBytes: Int, rxBytes: Int) {
        AppLogger.log(TAG,"onRtcStatus($cpuAppUsage, $cpuTotalUsage, $txBytes, $rxBytes)")
        rtcStatsView?.updateStats(cpuAppUsage, cpuTotalUsage, txBytes, rxBytes)
    }

    /**
     * On confirmation, the end dialog is shown whether the hang-up request succeeds or fails, so
     * the user can always leave.
     */
    protected fun hangUp(){
        CustomCenterDialog.Builder(supportFragmentManager)
            .setTitle("挂断")
            .setMessage("结束当前通话")
            .setFirstButton("取消") { dialog ->
                dialog.dismiss()
            }
            .setSecondButton("确定") { dialog ->
                mCallModel.hangUp(remoteName, rtcChannel, {
                    showEndOfDialog(null,false)
                }, {
                    showEndOfDialog(null,false)
                })
                dialog.dismiss()
            }
            .build().showSafely()

    }


    /**
     * The window flags, CallEnvironment.prepare and callEventSender.start all run before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

        CallEnvironment.prepare()
        callEventSender.start()
        super.onCreate(savedInstanceState)

        rtcToken = intent.getStringExtra("EXTRA_RTC_TOKEN")
        rtcChannel = intent.getStringExtra("EXTRA_RTC_CHANNEL")
        roomChannel = intent.getStringExtra("EXTRA_ROOM_CHANNEL")
        pushUrl = intent.getStringExtra("EXTRA_PUSH_URL")
        feeUser = intent.getStringExtra("EXTRA_FEE_USER")
        remoteName = intent.getStringExtra("EXTRA_REMOTE_NAME")
        remoteNickname = intent.getStringExtra("EXTRA_REMOTE_NICKNAME")
        remoteAvatar = intent.getStringExtra("EXTRA_REMOTE_AVATAR")

        // Both names come from separate calls to getCurrentUserInfo, and each is null when no user
        // info is stored.
        val userName = AppLocalConfig.getCurrentUserInfo()?.name
        val userNickname = AppLocalConfig.getCurrentUserInfo()?.nickname

        loggerListView?.visibility = View.GONE
        // Log lines from CallLogger are mirrored into the on-screen log view, which starts hidden.
        logger.setListener { logLine: String? -> loggerListView?.addLog(logLine) }
        logger.logJoinInfo(AppConfigCache.getUserId(), rtcToken, rtcChannel, pushUrl, userNickname, userName, remoteNickname, remoteName)
        AppLogger.log(TAG, "mPushUrl = $pushUrl    mRoomChannel = $roomChannel   mFeeUser = $feeUser")
        // The push URL is handed to initialize before this activity is registered as the callback.
        rtcService.initialize(pushUrl)
        rtcService.setCallback(this)
        // Registering enables delivery to the @EVCallMessageReceiver method below, and onDestroy
        // unregisters it.
        EVIMClient.instanceLazy.messageMonitor.register(this)
        mCallModel.startHeartbeats { success, msg -> logger.logHeartbeat(success, msg) }
        startTimer()

        // The first callback reports the subscription status and the second receives published
        // events. Both switch to the UI thread because they touch views and show toasts.
        EVIMClient.instanceLazy.subscribe(roomChannel, {
            runOnUiThread {
                ToastUtil.show(applicationContext, "subscribe -> $it")
                AppLogger.log(TAG,"subscribe -> $it")
                rtcStatsView?.setMessageServiceStatus(it)
            }
        },
            { sub: Subscription?, event: PublishEvent? ->
                // 可以用 runOnUiThread 转到主线程执行
                runOnUiThread {
                    // The payload bytes are decoded with Kotlin's default UTF-8 charset and parsed
                    // as JSON. Only messages whose module is "call" and that carry giftInfo are
                    // handled.
                    val data:String? = event?.data?.let { String(it) }
                    AppLogger.log(TAG,"publishListener [${sub?.channel()?:null}]-> $sub  $event  data = $data")
                    if(!data.isNullOrEmpty()){
                        val imReceiveEntity: SocketReceiveEntity? = JsonUtils.fromJson(data, SocketReceiveEntity::class.java)
                        if(imReceiveEntity?.module?:null == "call"){
                            val giftInfo = imReceiveEntity?.giftInfo
                            if (giftInfo != null) {
                                logger.logJson(JsonUtils.toJson(giftInfo))

                                // This toast is shown for every gift message, but the animation
                                // plays only when the recipient name matches the current session
                                // user.
                                ToastUtil.show(applicationContext, "显示礼物：" + giftInfo.giftName + "x" + giftInfo.giftCount)

                                // 自己得到了礼物。
                                if (giftInfo.toName == UserSession.getUserName()) {
                                    val giftId = NumberUtils.parseInt(giftInfo.giftId)
                                    // When the count can't be parsed, 1 is passed as the fallback.
                                    val giftCount = NumberUtils.parseIntOrDefault(giftInfo.giftCount, 1)
                                    giftPlayerView?.showGiftInfo(null, false, giftInfo.fromAvatar, giftInfo.fromName, giftInfo.fromNickname, giftId, giftCount)
                                    giftPlayerView?.addAnimation(giftId, giftCount)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * The IM subscription and the message monitor are released before super.onDestroy. The model,
     * timers and RTC service are released after it, with leaveChannel called before destroy.
     */
    override fun onDestroy() {
        EVIMClient.instanceLazy.unsubscribe(roomChannel)
        //移除监听
        EVIMClient.instanceLazy.messageMonitor.unregister(this)
        super.onDestroy()
        mCallModel.reset()
        cancelTimer()
        timerDisposable?.dispose()

        ToastUtil.show(applicationContext, "离开频道")

        rtcService.leaveChannel()
        rtcService.destroy()
    }

    /**
     * Messages with no type are ignored. Types "2", "5", "6", "7", "9", "10", "15" and "16" end
     * the call with the server's message, "11" sets the remaining time for the call timer, "14"
     * starts the warning countdown and shows the rules dialog, and "17" ends the call and logs out
     * when the dialog is closed. Any other type does nothing.
     */
    @EVCallMessageReceiver
    fun onEVCallMessage(callEntity: CallEntity) {
        AppLogger.log(TAG,"onEVCallMessage($callEntity)")
        logger.logJson(JsonUtils.toJson(callEntity))
        val type = callEntity.type ?: return
        type.apply {
            when(this){
                "2","5"-> showEndOfDialog(callEntity.msg,false)
                "6","7","9","10","15","16"-> showEndOfDialog(callEntity.msg,false)
                "11"-> remainingTime = NumberUtils.parseLong(callEntity.remainingTime)//剩余时间
                "14"-> {//警告倒计时并提示通话规则
                    startWarningTime()
                    showWarningDialog()
                }
                "17"-> showEndOfDialog(callEntity.msg,true)//结束通话后退出登录
            }
        }
    }

    private fun cancelTimer(){
        timer.cancel()
    }

    /**
     * Once the call has ended, leaving the foreground closes the activity instead of keeping the
     * end dialog open.
     */
    override fun onPause() {
        super.onPause()
        if(endOfCallDialog!=null){
            finishAfterTransition()
        }
    }

    /**
     * Back does not call super; it asks for hang-up confirmation, so the screen can't close
     * without ending the call.
     */
    override fun onBackPressed() {
        hangUp()
    }


    /**
     * Only the report of the join is logged here; a failed report is logged but does not end the
     * call.
     */
    override fun onJoinChannelSuccess() {
        mCallModel.joinChannel(rtcChannel, {
            logger.log("上报加入通话通道成功！")

        }, { msg: String ->
            logger.log("上报加入通话通道失败，$msg")
        })
    }

    override fun onRemoteOffline() {
        AppLogger.log(TAG,"onRemoteOffline()")
        mCallModel.endCall(remoteName, rtcChannel, "对方掉线！")
    }

    /**
     * Only the local quality is shown in the stats view, while both local and remote readings are
     * logged.
     */
    override fun onNetworkQuality(localQuality: Boolean, quality: Int) {
        AppLogger.log(TAG,"onNetworkQuality($quality)")
        if (localQuality)
            rtcStatsView?.setNetworkQuality(quality)
        logger.logNetworkQuality(localQuality, quality)
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        logger.logConnectionState(state, reason)
    }

    /**
     * Unlike leaveChannel in resetCall, this calls release on the RTC service.
     */
    protected fun releaseCall(){
        rtcService.release()
    }

    //==================================Dialog======================================================

    protected fun showRechargeDialog(){
        RechargePayDialog(supportFragmentManager).show()
    }

    protected fun showCallRuleDialog(){
        val dialog = CallRuleDialog.CallRuleDialogBuilder(supportFragmentManager).build()
        dialog.show()

    }

    /**
     * Nothing happens when no gift dialog is configured. A null remote name is passed as an empty
     * string.
     */
    protected fun showGiftDialog(){
        val giftDialog = ConfigHolder.giftDialog
        giftDialog?.show(supportFragmentManager, remoteName?: "", GiftRepository.SceneEnum.CALL,false) { giftEntity, count ->
            val userInfo: UserInfoEntity? = AppLocalConfig.getCurrentUserInfo()
            // The local user is shown as the sender. The animation below still plays when no user
            // info is stored.
            if (userInfo != null) {
                giftPlayerView?.showGiftInfo(null, false, userInfo.avatar, userInfo.name, userInfo.nickname, NumberUtils.parseInt(giftEntity.giftId), count)
            }
            giftPlayerView?.addAnimation(NumberUtils.parseInt(giftEntity.giftId), count)
        }
    }
}
