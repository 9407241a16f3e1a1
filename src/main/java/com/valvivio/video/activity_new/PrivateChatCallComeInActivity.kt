/*
 * Shows a full-screen incoming reverse private-chat call with the caller's avatar, nickname, age
 * badge, price and a muted video preview, plus a 60-second countdown. launch checks
 * PrivateChatRejectRecord before starting the screen. onCreate reads the call entity from the
 * intent, finishes at once if it is missing, wires the refuse and answer buttons, starts the
 * countdown and fills the views. Every exit path removes the "key_param_solo_reverse_call"
 * preference: rejecting calls refuseSolo and finishes when it ends, and answering forwards mlInfo
 * to LiveWaitingCallActivity and clears the reject records. Only the refuse button records a
 * rejection; back press, countdown end and timer errors reject without recording.
 */
package com.valvivio.video.activity_new

import com.valvivio.video.activity.LiveWaitingCallActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.prirara.renrovia.R
import com.brivatix.ui.view.ShowTimeVideoPlayerView
import com.lzy.okgo.model.Response
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.solo2.SoloReverseCallEntity
import com.valvivio.video.live.solo.SoloCallPlayer
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.utils.UserHelper

import app.chat.AppPrefs
import app.chat.PrivateChatRejectRecord
import app.net.ApiHelper
import json.callback.StatusCodeCallback

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class PrivateChatCallComeInActivity : AppCompatActivity() {

    companion object {
        private val TAG = PrivateChatCallComeInActivity::class.java.simpleName

        @JvmStatic
        fun launch(activity: Activity?, entity: SoloReverseCallEntity?) {
            // Does nothing when reverse invites should not be shown or when activity is null.
            if (!PrivateChatRejectRecord.shouldShowReverseInvite(YZBApplication.getInstance())) {
                return
            }
            // 弹出界面
            activity?.let {
                val intent = Intent(activity, PrivateChatCallComeInActivity::class.java)
                intent.putExtra(
                    "EXTRA_SOLO_REVERSE_CALL_ENTITY",
                    entity
                )
                it.startActivity(intent)
            }
        }
    }

    private var callEntity: SoloReverseCallEntity? = null // 订单信息

    /**
     * Holds only the countdown subscription, and it is cleared on restart, on answer and on
     * destroy.
     */
    private val disposables = CompositeDisposable()

    private fun initView() {
        // Without mlInfo the views stay unfilled.
        val mlInfo = callEntity?.mlInfo ?: return
        // 加载头像
        val drawAble = Glide.with(this)
            .asDrawable()
            .load(mlInfo.logoUrl)
            .override(100) as RequestBuilder<*>
        // The avatar and the video cover both use logoUrl, while the video itself plays from
        // imageUrl.
        drawAble.into(findViewById<CircleImageView>(R.id.civ_avatar)!!)
        // 昵称
        findViewById<AppCompatTextView>(R.id.tv_nickname)?.text = mlInfo.nickname

        // 年龄、性别
        UserHelper.setGenderAgeBadgeWithFallback(
            findViewById<AppCompatTextView>(R.id.tv_age)!!,
            mlInfo.gender,
            mlInfo.birthday
        )

        // 价格/分钟
        findViewById<AppCompatTextView>(R.id.tv_price)?.text =
            getString(com.prirara.renrovia.R.string.solo_price_every_minute, mlInfo.price)
        // 视频地址
        val videoUrl = mlInfo.imageUrl
        LogUtils.log(TAG, "视频：imageUrl = $videoUrl")
        // 封面地址
        val coverUrl = mlInfo.logoUrl
        LogUtils.log(TAG, "封面：logoUrl = $coverUrl")

        findViewById<ShowTimeVideoPlayerView>(R.id.video_player_view)
            ?.setMuted(true)
        findViewById<ShowTimeVideoPlayerView>(R.id.video_player_view)
            ?.playVideoWithCoverRes(videoUrl, com.prirara.renrovia.R.mipmap.bg_private_chat_call_come_in)
    }

    /**
     * interval emits 0..59, so count runs 59 down to 0; for example value 0 gives "59" and value
     * 59 gives "0".
     */
    private object CountdownFormatter :
        Function<Long, String> {
        @Throws(Exception::class)
        override fun apply(value: Long): String {
            val count = 60 - value - 1
            return count.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.prirara.renrovia.R.layout.activity_private_chat_call_come_in)

        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        val newUiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Assigning replaces any previous system UI flags with this single flag.
        this.window.decorView.systemUiVisibility = newUiOptions

        // 播放器播放状态和生命周期绑定，注意这里 SoloCallPlayer 使用全局 Context，而不是 Activity
        lifecycle.addObserver(callPlayer)

        // 订单信息
        callEntity = intent.getSerializableExtra(
            "EXTRA_SOLO_REVERSE_CALL_ENTITY"
        ) as? SoloReverseCallEntity
        // A missing or wrongly typed extra closes the screen before any listener or timer is set
        // up.
        if (callEntity == null) {
            finishAfterTransition()
            return
        }
        // 拒绝
        findViewById<AppCompatImageView>(R.id.iv_call_come_in_refuse)?.setOnClickListener {
            rejectCall(true)
        }
        // 接听
        findViewById<AppCompatImageView>(R.id.iv_call_come_in_answer)?.setOnClickListener {
            answerCall()
        }

        startCountDown()

        initView()
    }

    /**
     * Back press rejects without recording a rejection.
     */
    override fun onBackPressed() {
        rejectCall()
    }

    /**
     * Property initialisers run at construction, so this exists before onCreate registers it as a
     * lifecycle observer, even though it is declared below.
     */
    private val callPlayer = SoloCallPlayer(YZBApplication.getInstance())

    override fun onDestroy() {
        // Disposing the timer here stops a later tick or completion from calling rejectCall on a
        // destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * 开始倒计时，60 秒
     */
    private fun startCountDown() {
        // Clearing first keeps a second start from running two timers.
        disposables.clear()
        // The first tick arrives after one second, and take(60) ends the stream after 60 ticks, so
        // onComplete rejects the call about 60 seconds in.
        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .take(60)
            .subscribeOn(Schedulers.io())
            .map(CountdownFormatter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    findViewById<AppCompatTextView>(R.id.tv_time)!!.text = it
                },
                onError = {
                    it.printStackTrace()
                    rejectCall()
                },
                onComplete = {
                    rejectCall()
                }
            )
        disposable.addTo(disposables)
    }

    /**
     * 拒绝视频通话
     *
     * @param recordReject 记录一次拒绝动作
     */
    private fun rejectCall(recordReject: Boolean = false) {
        // The pending-call preference is removed before the refuse request, whatever the request's
        // outcome.
        AppPrefs.getInstance(applicationContext)
            .remove("key_param_solo_reverse_call")
        ApiHelper.refuseSolo(
            applicationContext,
            object :
                StatusCodeCallback<String?>() {
                // The screen closes only when the refuse request finishes, and only a
                // refuse-button rejection is recorded.
                override fun onFinish() {
                    super.onFinish()
                    if (recordReject) {
                        PrivateChatRejectRecord
                            .tryRecordReject(YZBApplication.getInstance())
                    }
                    this@PrivateChatCallComeInActivity.finishAfterTransition()
                }

                override fun onSuccess(response: Response<String?>?) {
                }
            })
    }

    /**
     * 接听视频通话
     */
    private fun answerCall() {
        // Pausing and clearing the timer first keeps the countdown from rejecting the call after
        // it is answered.
        callPlayer.pause()
        disposables.clear()
        AppPrefs.getInstance(applicationContext)
            .remove("key_param_solo_reverse_call")
        // If mlInfo is null, the method returns here with the timer already stopped and the screen
        // still open.
        val mlInfo = callEntity?.mlInfo ?: return
        mlInfo.isReverseCall = true
        val intent = Intent(this, LiveWaitingCallActivity::class.java)
        intent.putExtra("data", mlInfo)
        startActivity(intent)
        // After leaving for the waiting screen, the stored reject count is reset so later reverse
        // invites are shown again.
        finishAfterTransition()

        // 重置拒绝视频请求的次数
        PrivateChatRejectRecord.clearRejectRecords(YZBApplication.getInstance())
    }
}
