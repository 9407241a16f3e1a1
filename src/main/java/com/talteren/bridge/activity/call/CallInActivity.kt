/*
 * Shows an incoming-call screen. onCreate reads the caller name, call type and channel from the
 * intent, then runs three steps: it loads the caller's profile for the avatar and info line, asks
 * CallModel for call-in details, and starts a pulsing animation and a tick counter that closes the
 * screen after 60 ticks. Accepting first asks for camera and audio permissions, then asks
 * CallModel to accept and opens the video or voice call screen. Rejecting or pressing back goes
 * through rejectCall. Between onCreate and onDestroy the activity is registered with the IM
 * message monitor, so hang-up, cancel and timeout messages close it.
 */
package com.talteren.bridge.activity.call

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVCallMessageReceiver
import com.lorvedor.sdk.im.bean.CallEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.activity.BrowserActivity
import com.talteren.bridge.activity.CashInActivity
import com.talteren.bridge.activity.ExchangeActivity
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.databinding.ActivityCallInBinding
import com.talteren.bridge.model.CallModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.PermissionSettingUtils
import com.renrovia.common.util.ConstellationUtils
import com.renrovia.common.util.CountdownTimer
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.UserInfoRepository
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import permission.PermissionManager
import network.NetworkHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
class CallInActivity : XBaseActivity() {

    /**
     * Set in onCreate before any callback can use it; the profile, call-info and dialog callbacks
     * all write through it.
     */
    private lateinit var viewBinding: ActivityCallInBinding

    /**
     * Scoped to this activity through ViewModelProvider, so the same CallModel survives
     * configuration changes.
     */
    private val callModel: CallModel by lazy {
        val teacherVideoModelProviders = ViewModelProvider(this)
        teacherVideoModelProviders.get(CallModel::class.java)
    }



    /**
     * Copied from the extras in onCreate; remoteName and channelId identify the call in every
     * CallModel request.
     */
    private var remoteName: String? = null
    private var callType: String? = null
    private var channelId: String? = null
    /**
     * Filled by loadUserInfo; its nickname and avatar are forwarded to the call screen and are
     * null if the profile has not arrived.
     */
    private var userInfo: UserInfoEntity? = null
    /**
     * token, cfgChannelId and feeUser are set only by the getCallInInfo success callback;
     * acceptCall forwards whatever they hold at that moment.
     */
    private var token: String? = null
    private var cfgChannelId: String? = null
    private var feeUser: String? = null
    /**
     * Captured in doOnSubscribe so onDestroy can stop a profile request that is still pending.
     */
    private var userInfoDisposable: Disposable? = null


    /**
     * Drives startCountDown; endCall cancels it and onDestroy stops it.
     */
    private val timer = CountdownTimer()
    private val networkClient = NetworkHelper(EVBaseNetworkClient.getInstanceLazy())

    /**
     * 用于放置头像和水波动画的 AnimatorSet。
     */
    private val animatorSet = AnimatorSet().apply {
        // Each child animator is set to repeat forever, so the set only ends when onDestroy
        // cancels it.
        duration = 1000
        interpolator = LinearInterpolator()
    }

    companion object {

        private val TAG = CallInActivity::class.java.simpleName
        /**
         * Tick limit for startCountDown; the screen closes on the first tick after this count.
         */
        private const val MAX_RETRIES = 60
        private const val EXTRA_REMOTE_NAME = "EXTRA_REMOTE_NAME"
        private const val EXTRA_CALL_TYPE = "EXTRA_CALL_TYPE"

        private const val EXTRA_CHANNEL_ID = "EXTRA_CHANNEL_ID"


        /**
         * 创建 Intent
         */
        fun createIntent(context: Context?, callType: String?, remoteName: String?, channelId: String?): Intent =
            Intent(context?.applicationContext, CallInActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                .also {
                    // Keys match the ones read back in onCreate. FLAG_ACTIVITY_NEW_TASK is needed
                    // because start launches from the application context.
                    val bundle = Bundle()
                    bundle.putString(EXTRA_CALL_TYPE, callType)
                    bundle.putString(EXTRA_REMOTE_NAME, remoteName)
                    bundle.putString(EXTRA_CHANNEL_ID, channelId)
                    it.putExtras(bundle)
                }

        /**
         * 启动 CallInActivity .
         */
        fun start(context: Context?, callType: String?, remoteName: String?, channelId: String?) {
            // With a null context nothing is launched and createIntent is not called.
            context?.applicationContext?.startActivity(createIntent(context, callType, remoteName, channelId))
        }

    }

    /**
     * 加载用户信息数据
     */
    private fun loadUserInfo() {
        // Fetches the profile on the io scheduler and delivers it on the main thread, so the view
        // updates in onSuccess run on the UI thread.
        UserInfoRepository
            .getUserInfoByName(remoteName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { userInfoDisposable = it }
            .subscribe(object : ResponseObserver<UserInfoEntity, Any?>() {
                override fun onSuccess(response: UserInfoEntity) {
                    userInfo = response
                    viewBinding.blurryImageView.setBlurryImage(response.avatar)
                    viewBinding.avatarView.setAvatar(response.avatar)

                    val birthday = response.birthday
                    // For a birthday of "1995-07-23" the split gives month 7 and day 23. getOrNull
                    // keeps a null or short birthday from throwing; parseInt then gets null with 1
                    // as its second argument.
                    val array = birthday?.split("-")

                    val month = NumberUtils.parseInt(array?.getOrNull(1), 1)
                    val day = NumberUtils.parseInt(array?.getOrNull(2), 1)
                    val constellation = ConstellationUtils.getConstellation(month, day)

                    // Joins age group, constellation and location with " | " into one line.
                    viewBinding.tvInfo.text = NumberUtils.join(" | ", true, response.social?.ageGroup, constellation, response.location)
                }

                override fun onFailure(response: FailResponse<Any?>?) {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })

    }

    /**
     * 重复动画
     */
    private fun ObjectAnimator.repeat() {
        // Makes the animator restart from its first value forever.
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
    }

    private fun repeatAnimators(vararg animators: ObjectAnimator) {
        animators.forEach {
            it.repeat()
        }
    }

    private fun endCall() {
        // Cancels the timer first so later ticks cannot call endCall again while the screen is
        // finishing.
        timer.cancel()
        finishAfterTransition()
    }

    /**
     * Called from onDestroy, so every exit path reports the ignore-today choice together with the
     * call type.
     */
    private fun reportCallStatus() {
        // 当时是否被忽略：1：是（忽略），2：否（未忽略）
        val type = if (viewBinding.cbIgnoreToday.isChecked) "1" else "2"
        // 呼叫类型：1：视频，2：语音
        val callType = callType
        callModel.soloDisturbing(type, callType)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend under the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        viewBinding = ActivityCallInBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)


        // Without extras all three fields stay null. A null callType leaves tvCallType empty, and
        // acceptCall then opens no call screen.
        intent.extras?.also {
            remoteName = it.getString(EXTRA_REMOTE_NAME)
            callType = it.getString(EXTRA_CALL_TYPE)
            channelId = it.getString(EXTRA_CHANNEL_ID)
        }
        ToastUtil.show(applicationContext, "CallInActivity  mRemoteName = " + remoteName)
        LogUtil.debug(TAG, "CallInActivitykong mRemoteName = " + remoteName + "  mCallType = " + callType + "  mChannelId = " + channelId)
        // Paired with unregister in onDestroy; while registered, onEVCallMessage receives call
        // signaling.
        EVIMClient.getInstanceLazy().getMessageMonitor().register(this)


        //拒绝呼叫
        viewBinding.ibReject.setOnClickListener { this@CallInActivity.onAcceptClick(it) }

        //接听来电
        viewBinding.ibAccept.setOnClickListener { onPermissionRequestClick(it) }


        viewBinding.tvCallType.text =
            when (callType) {
                "1" -> {
                    "Ta想与您视频通话"
                }
                "2" -> {
                    "Ta想与您语音通话"
                }
                else -> {
                    ""
                }
            }

        loadUserInfo()

        LogUtil.debug(TAG, "mRemoteName = " + remoteName)
        // The first lambda handles the call info and the second closes the screen. When feeUser is
        // "1", a callCardNum such as "3" shows the call-card cost; "0" shows the coin cost from
        // ecoin.
        callModel.getCallInInfo(remoteName, channelId, { soloCallInInfoEntity ->
            token = soloCallInInfoEntity.token
            cfgChannelId = soloCallInInfoEntity.cfgChannelId
            LogUtil.debug(TAG, "soloCallInInfoEntity.feeUser = " + soloCallInInfoEntity.feeUser)
            feeUser = soloCallInInfoEntity.feeUser
            if ("1" == soloCallInInfoEntity.feeUser) {
                if (0L < NumberUtils.parseLong(soloCallInInfoEntity.callCardNum)) {
                    viewBinding.tvPay.text = "每分钟消耗1张通话卡"
                } else {
                    viewBinding.tvPay.text = String.format("每分钟消耗%s金币", soloCallInInfoEntity.ecoin)
                }
                viewBinding.tvPay.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the label's space in the layout.
                viewBinding.tvPay.visibility = View.INVISIBLE
            }
        }, {
            LogUtil.debug(TAG, "通话已经不存在了")
            finishAfterTransition()
        })


        val currentUserInfo = AppLocalConfig.getCurrentUserInfo()
        // When the checkbox is hidden, its checked state still feeds reportCallStatus.
        if ("male" == currentUserInfo?.sex) {
            viewBinding.cbIgnoreToday.visibility = View.VISIBLE
        } else {
            viewBinding.cbIgnoreToday.visibility = View.GONE
        }

        startCountDown()
        startAvatarAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        networkClient.dispose()
        userInfoDisposable?.dispose()
        animatorSet.cancel()
        reportCallStatus()
        EVIMClient.getInstanceLazy().getMessageMonitor().unregister(this)
        timer.stop()
    }

    @EVCallMessageReceiver
    fun onEVCallMessage(entity: CallEntity) {
        // Types "2", "3" and "5" only finish the activity. Types "6", "7" and "8" use endCall,
        // which also cancels the timer. Types "1" and "4" leave the screen open, and unknown types
        // are ignored.
        when (entity.type) {
            "1" -> {
                // 收到呼叫，无需处理
            }
            "2" -> {
                ToastUtil.show(applicationContext, "收到对方挂断。 name = " + entity.name)
                finishAfterTransition()
            }
            "3" -> { // 收到取消呼叫信令。
                ToastUtil.show(applicationContext, "收到取消呼叫。 name = " + entity.name)
                finishAfterTransition()
            }
            "4" -> { // 收到接通信令。
                ToastUtil.show(applicationContext, "收到接通。 name = " + entity.name)
            }
            "5" -> { // 收到正常通话结束。
                ToastUtil.show(applicationContext, "收到正常通话结束。 name = " + entity.name)
                finishAfterTransition()
            }
            "6" -> { // 收到对方心跳超时挂断。
                ToastUtil.show(applicationContext, "收到心跳超时退出。 name = " + entity.name)
                endCall()
            }
            "7" -> { // 收到对方异常挂断。
                ToastUtil.show(applicationContext, "收到异常退出。 name = " + entity.name)
                endCall()
            }
            "8" -> {
                ToastUtil.show(applicationContext, "超时未接听。 name = " + entity.name)
                endCall()
            }

        }
    }


    private fun startAvatarAnimation() {
        // The avatar and the first wave shrink to 0.95 and return within each cycle, and the first
        // wave also fades out and back in. The second wave grows to 1.1 while fading out, then
        // jumps back to full size and opacity on restart.
        val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.avatarView, "scaleX", 1.0f, 0.95f, 1.0f) //先缩小后放大
        val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.avatarView, "scaleY", 1.0f, 0.95f, 1.0f) //先缩小后放大
        val waterOneXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.ivWave1, "scaleX", 1.0f, 0.95f, 1.0f) //先缩小后放大
        val waterOneYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.ivWave1, "scaleY", 1.0f, 0.95f, 1.0f) //先缩小后放大
        val waterOneAlphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.ivWave1, "alpha", 1.0f, 0.0f, 1.0f)
        val waterTwoXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.ivWave2, "scaleX", 1.0f, 1.1f)
        val waterTwoYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.ivWave2, "scaleY", 1.0f, 1.1f)
        val waterTwoAlphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(viewBinding.ivWave2, "alpha", 1.0f, 0.0f)

        // Repeat settings are applied before the animators join the set and start.
        repeatAnimators(
            scaleXAnimator, scaleYAnimator,
            waterOneXAnimator, waterOneYAnimator, waterOneAlphaAnimator,
            waterTwoXAnimator, waterTwoYAnimator, waterTwoAlphaAnimator
        )

        animatorSet.playTogether(
            scaleXAnimator, scaleYAnimator,
            waterOneXAnimator, waterOneYAnimator, waterOneAlphaAnimator,
            waterTwoXAnimator, waterTwoYAnimator, waterTwoAlphaAnimator
        )
        animatorSet.start()
    }

    private fun startCountDown() {
        // The lambda captures this local. Ticks 1 to 60 pass, and tick 61 exceeds MAX_RETRIES and
        // calls endCall.
        var count = 0
        timer.start(1000) {
            count++
            if (MAX_RETRIES < count) {
                endCall()
            }
        }

    }

    /**
     * 接受来电
     */
    private fun acceptCall(clickView: ImageButton) {
        // Judged by their bodies, the four lambdas handle success, a failure that simply closes
        // the screen, insufficient balance, and missing real-name verification.
        callModel.acceptCall(remoteName, channelId, clickView, { soloSendCallEntity ->

            when (callType) {
                "1" -> {
                    // Forwards the values stored by getCallInInfo and loadUserInfo plus the
                    // pushUrl from the accept response.
                    VideoCallActivity.start(this, token, channelId, cfgChannelId, soloSendCallEntity.pushUrl, feeUser, remoteName, userInfo?.nickname, userInfo?.avatar)
                }
                "2" -> {
                    //语音通话
                    VoiceCallActivity.startCall(this, token, channelId, cfgChannelId, soloSendCallEntity.pushUrl, feeUser, remoteName, userInfo?.nickname, userInfo?.avatar)
                }
            }
            // Runs for any callType, so a type other than "1" or "2" just closes the screen.
            finishAfterTransition()
        }, {
            finishAfterTransition()
        }, {
            // This dialog does not finish the activity; the tick counter keeps running behind it.
            CustomCenterDialog.Builder(
                supportFragmentManager
            ).setTitle("余额不足").setMessage("余额不足，您可通过做任务或充值继续通话").setFirstButton("兑换通话卡") {
                ExchangeActivity.start(this@CallInActivity)
                it.dismiss()
            }.setSecondButton("去充值") {
                CashInActivity.startWithProduct(this@CallInActivity)
                it.dismiss()
            }.build().show()
        }, {
            CustomCenterDialog.Builder(
                supportFragmentManager
            ).setTitle("实名认证").setMessage("您还没有实名认证").setFirstButton("关闭") {
                it.dismiss()
            }.setSecondButton("去认证") {
                BrowserActivity.start(this@CallInActivity, BrowserActivity.Params(AppConfigCache.getRealNameAuthUrl()))
                it.dismiss()
            }.setDismissListener {
                finishAfterTransition()
            }.build().show()
        })
    }

    /**
     * 拒绝来电
     */
    private fun onAcceptClick(view: View) {
        // Ignores the clicked view and passes ibReject to rejectCall.
        rejectCall(viewBinding.ibReject)

    }

    /**
     * 申请相机和录音权限后接听来电
     */
    private fun onPermissionRequestClick(view: View) {
        // Both permissions are requested even for a voice call.
        val requestPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )
        PermissionManager.requestPermissions(0, requestPermissions, object : OnRequestPermissionsListener {
            override fun onPermissionsAuthorized(requestCode: Int, grantResults: ArrayList<String>) {
                acceptCall(viewBinding.ibAccept)
            }

            override fun onPermissionsDeniedWithIgnore(requestCode: Int, deniedResults: ArrayList<String>) {
                // The other denial callback is empty, so in that case the screen stays open and
                // the user can tap again.
                PermissionSettingUtils.showOpenCallPermissionDialog(supportFragmentManager, deniedResults)
            }

            override fun onPermissionsNoAuthorization(requestCode: Int, deniedResults: ArrayList<String>) {
            }
        })
    }


    //点拒绝的api
    private fun rejectCall(clickView: ImageButton?) {
        // The screen closes only through this success callback. clickView is null when the call
        // comes from a back press.
        callModel.rejectCall(remoteName, channelId, clickView, {
            finishAfterTransition()
        })
    }


    /**
     * 返回键视为拒绝来电
     */
    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; it only starts a reject.
        rejectCall(null)
    }

}
