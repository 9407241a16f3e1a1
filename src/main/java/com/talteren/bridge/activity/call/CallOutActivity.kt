/*
 * Runs the caller's side of an outgoing video or voice call while it waits for an answer. It reads
 * the extras packed by start and sends the call through CallModel. It shows the callee's avatar
 * and nickname, plays a looping pulse, and runs a counter that gives up after 60 ticks. It also
 * listens for IM call messages that accept or end the call. The waitingForReply flag is the shared
 * state: onDestroy sends cancelCall only while it is true, so every exit path goes through
 * exitCall and leaves cleanup to onDestroy.
 */
package com.talteren.bridge.activity.call

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVCallMessageReceiver
import com.lorvedor.sdk.im.bean.CallEntity
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.prirara.renrovia.R
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.databinding.ActivityCallOutBinding
import com.talteren.bridge.model.CallModel
import com.renrovia.common.util.CallNotifier
import com.renrovia.common.util.CountdownTimer
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.SoloCheckEntity
import com.renrovia.network.bean.UserInfoEntity
import com.renrovia.network.repository.hibi.UserInfoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import screen.ScreenAdapter

class CallOutActivity : XBaseActivity() {

    companion object {
        /**
         * Packs the arguments into extras under the same keys onCreate reads back. With a null
         * context nothing is started. Nickname and avatar may be left out, and initView then
         * fetches them by remoteName.
         */
        fun start(
            context: Context?,
            callMode: Int,
            soloCheckEntity: SoloCheckEntity,
            remoteName: String?,
            remoteNickname: String? = null,
            remoteAvatar: String? = null
        ) {
            context?.apply {
                this.startActivity(
                    Intent(this, CallOutActivity::class.java)
                        .putExtra("EXTRA_TYPE", callMode)
                        .putExtra("EXTRA_SOLO_CHECK_ENTITY", soloCheckEntity)
                        .putExtra("EXTRA_REMOTE_NAME", remoteName)
                        .putExtra("EXTRA_REMOTE_NICKNAME", remoteNickname)
                        .putExtra("EXTRA_REMOTE_AVATAR", remoteAvatar)
                )
            }
        }
    }

    /**
     * Assigned in onCreate before initView, so every later view access depends on that order.
     */
    private lateinit var mViewBinding: ActivityCallOutBinding

    //Intent 中携带的参数
    private var soloCheckEntity: SoloCheckEntity? = null
    /**
     * Sent as the callee in sendCall, cancelCall and notifyCall, and passed on to the call screen
     * when the call is accepted.
     */
    private var remoteName: String? = null
    private var remoteNickname: String? = null
    private var remoteAvatar: String? = null

    //服务器返回的推流 URL
    private var pushUrl: String? = null

    /**
     * Only picks the toolbar title: 1 gives the video title and any other value gives the voice
     * title. onCreate overwrites it with 0 when the extra is absent.
     */
    private var callMode: Int = 1

    /**
     * Ticks drive the elapsed-time text and the no-answer timeout. exitCall cancels it, and
     * onDestroy cancels and releases it.
     */
    private val countdownTimer = CountdownTimer()

    /**
     * Scoped to this activity through ViewModelProvider. The first access is the sendCall in
     * onCreate.
     */
    private val mCallModel: CallModel by lazy {
        ViewModelProvider(this).get(CallModel::class.java)
    }

    //是否等待接听中
    private var waitingForReply = true

    /**
     * The duration set here applies to every child animator added later by playTogether, so each
     * pulse cycle lasts 1000 ms.
     */
    private val waveAnimatorSet = AnimatorSet().apply {
        //设置动画执行的时间
        duration = 1000
        //设置动画的插值器
        interpolator = LinearInterpolator()
    }

    override fun onBackPressed() {
        //从页面返回时，自动尝试取消呼叫
        waitingForReply = true
        exitCall()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //布局延伸到状态栏下
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        mViewBinding = ActivityCallOutBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)

        // A missing extra gives 0 here, not the field's default of 1, and 0 selects the voice
        // title.
        this.callMode = this.intent.getIntExtra("EXTRA_TYPE", 0)
        this.soloCheckEntity =
            this.intent.getSerializableExtra("EXTRA_SOLO_CHECK_ENTITY") as? SoloCheckEntity
        this.remoteName = intent.getStringExtra("EXTRA_REMOTE_NAME")
        this.remoteNickname = intent.getStringExtra("EXTRA_REMOTE_NICKNAME")
        this.remoteAvatar = intent.getStringExtra("EXTRA_REMOTE_AVATAR")
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            onBackPressed()
        }
        initView()

        // If sending fails, the screen closes while waitingForReply is still true, so onDestroy
        // then sends cancelCall for the same callee and channel.
        mCallModel.sendCall(remoteName, soloCheckEntity?.channelId, {
            //将推流URL 存起来，作为接听时数据字段
            this.pushUrl = it.pushUrl
            // The ring starts only after the server accepts the call. Both hangup message 2 and
            // onDestroy dismiss it.
            CallNotifier.show(applicationContext, R.raw.call)
        }, {
            exitCall()
        })
        //向IM 注册消息监听
        EVIMClient.getInstance().messageMonitor.register(this)
        //开始维持心跳
        mCallModel.startHeartbeats()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Heartbeats stop on every exit, accepted or not.
        mCallModel.stopHeartbeats()
        // Still true only if no call message or timeout arrived, or if the user backed out, so the
        // callee is told the call was withdrawn.
        if (waitingForReply) {
            mCallModel.cancelCall(this.remoteName, soloCheckEntity?.channelId) {}
        }
        //向IM 取消消息回调
        EVIMClient.getInstance().messageMonitor.unregister(this)
        //取消 所有动画
        waveAnimatorSet.cancel()
        //取消 计时
        countdownTimer.cancel()
        countdownTimer.release()
        CallNotifier.dismiss(R.raw.call)
    }

    private fun initView() {
        // A fetch is made if either the nickname or the avatar is missing. Otherwise both come
        // straight from the extras.
        if (this.remoteNickname.isNullOrEmpty() || this.remoteAvatar.isNullOrEmpty()) {
            //若未携带对方必要信息，则再次发起请求
            loadRemoteUserInfo(remoteName)
        } else {
            mViewBinding.avatarView.setAvatar(this.remoteAvatar)
            mViewBinding.tvNickname.text = this.remoteNickname
        }

        mViewBinding.customToolBar.setTitle(
            if (1 == this.callMode) "视频聊天" else "语音聊天"
        )

        startWaveAnimation()

        //开始计时，超过 60 秒无应答则退出
        countdownTimer.start(1000L) {
            // The strict comparison means a tick value of 60 still shows the time, and 61 is the
            // first value that gives up.
            if (60 < it) {
                waitingForReply = false
                mCallModel.notifyCall(this.remoteName, soloCheckEntity?.channelId) {
                    ToastUtil2.show(applicationContext, "对方无应答，请稍后重试。")
                    waitingForReply = false
                }
                // Runs right away, without waiting for notifyCall to answer; the flag is already
                // cleared, so onDestroy does not also cancel.
                exitCall()
            } else {
                mViewBinding.tvTime.text = DateFormatter.format(it)
            }
        }

        // Only decides whether the tip is shown. The tip text below is set either way.
        val isFeeUser = "1" == soloCheckEntity?.feeUser
        mViewBinding.tvTip.visibility = if (isFeeUser) View.VISIBLE else View.GONE

        //计算费用说明
        if (0L < NumberUtils.parseLong(this.soloCheckEntity?.callCardNum)) {
            mViewBinding.tvTip.text = ("对方接听后，每分钟消耗1张通话卡")
        } else {
            mViewBinding.tvTip.text = String.format(
                "对方接听后，每分钟消耗%s金币",
                NumberUtils.parseLong(this.soloCheckEntity?.ecoin)
            )
        }
    }

    /**
     * Leaves waitingForReply as the caller set it. Finishing then leads to onDestroy, which
     * decides on cancelCall and releases everything else.
     */
    private fun exitCall() {
        //停止计时
        countdownTimer.cancel()
        finishAfterTransition()
    }

    /**
     * 获取对方用户信息
     */
    private fun loadRemoteUserInfo(remoteName: String?) {
        // The request runs on the IO scheduler and the result is applied on the main thread. A
        // failure response is ignored, and an error is only printed, so the view keeps its layout
        // defaults.
        UserInfoRepository.getUserInfoByName(remoteName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                override fun onSuccess(data: UserInfoEntity) {
                    mViewBinding.avatarView.setAvatar(data.avatar)
                    mViewBinding.tvNickname.text = data.nickname
                }

                override fun onFailure(response: FailResponse<Any>?) {
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                }
            })
    }

    private fun startWaveAnimation() {
        // The avatar and first wave shrink to 95% and return, while the first wave also fades out
        // and back. The second wave grows to 110% and fades to nothing, then jumps back at
        // restart, which gives an outward ripple.
        val avatarViewScaleX = ObjectAnimator.ofFloat(mViewBinding.avatarView, "scaleX", 1f, 0.95f, 1f)
        val avatarViewScaleY = ObjectAnimator.ofFloat(mViewBinding.avatarView, "scaleY", 1f, 0.95f, 1f)
        val wave1ScaleX = ObjectAnimator.ofFloat(mViewBinding.ivWave1, "scaleX", 1f, 0.95f, 1f)
        val wave1ScaleY = ObjectAnimator.ofFloat(mViewBinding.ivWave1, "scaleY", 1f, 0.95f, 1f)
        val wave1Alpha = ObjectAnimator.ofFloat(mViewBinding.ivWave1, "alpha", 1f, 0f, 1f)
        val wave2ScaleX = ObjectAnimator.ofFloat(mViewBinding.ivWave2, "scaleX", 1f, 1.1f)
        val wave2ScaleY = ObjectAnimator.ofFloat(mViewBinding.ivWave2, "scaleY", 1f, 1.1f)
        val wave2Alpha = ObjectAnimator.ofFloat(mViewBinding.ivWave2, "alpha", 1f, 0f)

        //所有动画一起无限循环
        setRepeatAnimators(
            avatarViewScaleX,
            avatarViewScaleY,
            wave1ScaleX,
            wave1ScaleY,
            wave1Alpha,
            wave2ScaleX,
            wave2ScaleY,
            wave2Alpha
        )
        waveAnimatorSet.playTogether(
            avatarViewScaleX,
            avatarViewScaleY,
            wave1ScaleX,
            wave1ScaleY,
            wave1Alpha,
            wave2ScaleX,
            wave2ScaleY,
            wave2Alpha
        )
        waveAnimatorSet.start()
    }

    /**
     * Repeat has to be set on each child because AnimatorSet has no repeat count of its own.
     * RESTART replays every child from its first value.
     */
    private fun setRepeatAnimators(vararg animators: ObjectAnimator) {
        for (anim in animators) {
            anim.repeatCount = ValueAnimator.INFINITE
            anim.repeatMode = ValueAnimator.RESTART
        }
    }

    @EVCallMessageReceiver()
    fun onEVCallMessage(callEntity: CallEntity) {
        //接收到返回指令，则无需在Destroy 方法中主动取消呼叫。
        waitingForReply = false
        when (callEntity.type) {
            // 不做处理
            "1" -> {
            }
            // 对方已挂断
            "2" -> {
                CallNotifier.dismiss(R.raw.call)
                ToastUtil2.show(applicationContext, "对方已挂断")
                exitCall()
            }
            // 收到取消呼叫
            "3" -> {
                ToastUtil.show(
                    applicationContext,
                    "收到取消呼叫。 name = " + callEntity.name
                )
                exitCall()
            }
            // 收到接通
            "4" -> {
                ToastUtil.show(applicationContext, "收到接通。 name = " + callEntity.name)
                //启动通话
                val token = this.soloCheckEntity?.token
                // Token and channel data come from the check entity passed at start, and pushUrl
                // comes from the sendCall response. pushUrl is still null if that response has not
                // arrived.
                val channelId = this.soloCheckEntity?.channelId
                val cfgChannelId = this.soloCheckEntity?.cfgChannelId
                val feeUser = soloCheckEntity?.feeUser

                // The call screen is chosen by the message's callType, not by callMode. Any other
                // value opens no call screen, but this screen still closes.
                when (callEntity.callType) {
                    //1:视频 ，2：语音通话
                    "1" -> VideoCallActivity.start(
                        this,
                        token,
                        channelId,
                        cfgChannelId,
                        this.pushUrl,
                        feeUser,
                        this.remoteName,
                        "",
                        ""
                    )
                    "2" -> VoiceCallActivity.startCall(
                        this,
                        token,
                        channelId,
                        cfgChannelId,
                        this.pushUrl,
                        feeUser,
                        this.remoteName,
                        "",
                        ""
                    )
                }
                // Runs after the call screen has been started, so this waiting screen closes
                // behind it.
                exitCall()
            }
            // 收到正常通话结束
            "5" -> {
                ToastUtil.show(
                    applicationContext,
                    "收到正常通话结束。 name = " + callEntity.name
                )
                exitCall()
            }
            // 收到心跳超时退出
            "6" -> {
                ToastUtil.show(
                    applicationContext,
                    "收到心跳超时退出。 name = " + callEntity.name
                )
                exitCall()
            }
            //收到异常退出
            "7" -> {
                ToastUtil.show(
                    applicationContext,
                    "收到异常退出。 name = " + callEntity.name
                )
                exitCall()
            }
            "8" -> {
                // Types 7 to 10 are handled the same way: a toast with the sender name, then exit.
                ToastUtil.show(
                    applicationContext,
                    "收到异常退出。 name = " + callEntity.name
                )
                exitCall()
            }
            "9" -> {
                ToastUtil.show(
                    applicationContext,
                    "收到异常退出。 name = " + callEntity.name
                )
                exitCall()
            }
            "10" -> {
                ToastUtil.show(
                    applicationContext,
                    "收到异常退出。 name = " + callEntity.name
                )
                exitCall()
            }
        }
    }
}
