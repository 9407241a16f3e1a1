/*
 * Runs the waiting screen for a one-to-one video call with the entity passed in the "data" extra.
 * It shows either a profile preview with a looping video or a connecting view with a blurred
 * avatar, a ringtone and a countdown. Pressing call or arriving as a reverse call requests camera
 * and microphone, checks the coin balance and places the call. A successful call starts a
 * heartbeat and countdown timers. Busy, rejection and timeout outcomes, whether from API error
 * codes or EventBus messages, reset the screen and offer up to three other hosts. An EventBus
 * accept message fetches session details and hands off to LiveSoloActivity.
 */
package com.valvivio.video.activity


import com.valvivio.video.activity.live.LiveSoloActivity
import json.OkGoConfig
import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.brivatix.ui.view.BlurryImageView
import com.brivatix.ui.view.PrivateChatConnectingView
import com.brivatix.ui.view.ShowTimeVideoPlayerView
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.GetRequest
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.valvivio.video.base.BaseActivity
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.solo.OneToOneArrayEntity
import com.talteren.network.bean.OneToOneEntity
import com.valvivio.video.bean.solo.SoloMatchResult
import com.valvivio.video.bean.solo2.AnchorAcceptSoloEntity2
import com.valvivio.video.bean.solo2.SoloEntity
import com.valvivio.video.bean.solo2.SoloInfoEntity
import com.valvivio.video.bean.solo2.UserCallEntity2
import com.valvivio.video.dialog.CommonConfirmDialog
import com.valvivio.video.dialog.SoloMatchFailedDialog
import com.valvivio.video.live.solo.SoloCallPlayer
import com.valvivio.video.utils.DialogUtils
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.UserHelper
import com.valvivio.video.utils.permission.PermissionRequester2
import com.valvivio.video.utils.permission.PermissionResult
import com.valvivio.video.view.MyUserPhoto

import app.net.ApiCallback
import app.net.ApiHelper
import app.net.ApiUrls
import app.net.ServerParams
import app.chat.AppPrefs
import callback.ActionCallback
import callback.ResultCallback
import app.statusbar.StatusBarUtil
import json.callback.JsonResultCallback
import json.callback.StatusCodeCallback

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveWaitingCallActivity : BaseActivity() {

    /**
     * Read from the "data" extra in onCreate and replaced in onNewIntent; every view and request
     * reads it, so it must be assigned before initViews runs.
     */
    private lateinit var soloEntity: SoloEntity

    /** 连接状态，用于返回拦截 */
    enum class State {
        /**
         * IDLE is the only state in which back navigation, the profile click and a new call
         * request are allowed.
         */
        IDLE,
        CONNECTING,
        CONNECTED,
    }

    /**
     * Moves IDLE to CONNECTING in startCall and to CONNECTED on success; errors and showPreview
     * put it back to IDLE.
     */
    private var state: State = State.IDLE

    /**
     * Non-null while a heartbeat timer exists; startHeartBeat uses this to avoid starting a second
     * one.
     */
    private var heartBeatDisposable: Disposable? = null
    /**
     * Holds the one-second countdown subscription, which is replaced whenever startCountdown runs
     * again.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Kept so a permission tips dialog that is already visible is not stacked with a second one.
     */
    private var permissionDialog: Dialog? = null
    /**
     * Written by the permission result consumer and read once the permission request completes;
     * both must be true to start a call.
     */
    var isCameraGranted = false
    var isAudioGranted = false

    /**
     * Created in onCreate before initViews, because initViews may immediately play the call tone
     * through it.
     */
    private lateinit var soloPlayer: SoloCallPlayer

    /**
     * Requires a balance of at least three times the per-call price. For example, with price 10 a
     * cached balance of 29 opens the recharge dialog and returns false, while 30 passes; the
     * balance comes from preferences, defaulting to 0.
     */
    private fun checkCoinBalance(): Boolean {
        val eCoin = AppPrefs.getInstance(mActivity)
            .getLong("key_param_asset_e_coin_account", 0)
        if (eCoin < soloEntity.price * 3) {
            DialogUtils.showRechargeDialog(this)
            return false
        }
        return true
    }

    /**
     * Requests camera and microphone; the first consumer records each per-permission result and
     * the completion action decides, so the call starts only after both outcomes are known.
     */
    @SuppressLint("CheckResult")
    private fun requestCallPermissions() {
        PermissionRequester2(this)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe(object : Consumer<PermissionResult> {
                override fun accept(result: PermissionResult?) {
                    if (result == null) return
                    // Only these two permissions are requested, so any result that is not for the
                    // camera is taken as the microphone result.
                    if (Manifest.permission.CAMERA == result.permission) {
                        isCameraGranted = result.granted
                    } else {
                        isAudioGranted = result.granted
                    }
                }
            }, Consumer<Throwable> { }, object : Action {
                // Runs on completion: if both are granted the call is placed, otherwise the screen
                // returns to preview and a dialog names what is missing.
                override fun run() {
                    if (isCameraGranted && isAudioGranted) {
                        startCall()
                    } else {
                        resetCallState()
                        // Builds the list of missing permissions, for example "camera,audio" as
                        // text from the two string resources when both are denied.
                        val permissions: String = if (!isAudioGranted && !isCameraGranted) {
                            getString(R.string.permission_camera) + "," + getString(R.string.permission_audio)
                        } else if (!isAudioGranted) {
                            getString(R.string.permission_audio)
                        } else {
                            getString(R.string.permission_camera)
                        }
                        if (null != permissionDialog && permissionDialog!!.isShowing) {
                            return
                        }
                        permissionDialog = DialogUtils.createPermissionTipsDialog(
                            this@LiveWaitingCallActivity,
                            String.format(getString(R.string.permission_solo_desc), permissions)
                        )
                        permissionDialog!!.show()
                    }
                }
            })
    }

    /**
     * 呼叫成功后：释放预览视频，切换到连接中界面并播放铃声。
     */
    private fun showConnectingState() {
        // 停掉并释放播放器，不然背景视频还在跑
        val v = findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)!!
        v!!.releasePlayer()
        findViewById<RelativeLayout>(R.id.show_time_video_player_view)!!.visibility = View.GONE

        findViewById<ConstraintLayout>(R.id.cl_status_normal)?.visibility = View.GONE
        // 显示等待状态
        findViewById<ConstraintLayout>(R.id.cl_status_connecting)?.visibility =
            View.VISIBLE

        // 显示 blurry_image_view 作为连接动画背景
        findViewById<ImageView>(R.id.blurry_image_view)?.visibility = View.VISIBLE

        // Rings through the activity context after the preview player has been released and the
        // connecting layout shown.
        soloPlayer.playCallTone(this)
    }

    /**
     * Asks the server for a random match; a result with a non-empty name reopens this screen with
     * the matched entity, and anything else shows the match failed dialog.
     */
    private fun requestSoloMatch() {
        (OkGoConfig.get(ApiUrls.SOLO_MATCH_URL)
            .tag(this) as GetRequest<SoloMatchResult>)
            .execute(object : JsonResultCallback<SoloMatchResult>() {
                override fun onSuccess(response: Response<SoloMatchResult>?) {
                    val result: OneToOneEntity? = response?.body()?.retinfo
                    // A null body, null retinfo or empty name all count as no match.
                    if (null != result && !TextUtils.isEmpty(result.name)) {
                        ToastUtils.showToast(mActivity, R.string.solo_match_success)
                        val intent = Intent(
                            mActivity,
                            LiveWaitingCallActivity::class.java
                        )
                        intent.putExtra("data", result.soloEntity)
                        mActivity.startActivity(intent)
                    } else {
                        val dialog = SoloMatchFailedDialog(mActivity)
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }
            })
    }

    /**
     * 接口失败或主播忙/拒绝/取消后：释放铃声播放器，回到默认预览态。
     */
    private fun resetCallState() {
        soloPlayer.release()
        disposeTimers()
        // Clearing the reverse flag makes initViews take the preview branch; if it stayed set,
        // initViews would show the connecting UI and request permissions again.
        soloEntity.isReverseCall = false
        initViews()
    }

    /**
     * 余额充足时发起呼叫；成功后按返回的 heartBtInt / expireTime 启动心跳与倒计时。
     */
    private fun startCall() {
        // The balance is checked before the state guard, so a low balance always resets the screen
        // to preview even while a call is in progress.
        if (!checkCoinBalance()) {
            resetCallState()
            return
        }
        // Stops repeated clicks or a second permission completion from placing a duplicate call
        // while one is pending or active.
        if (state != State.IDLE) return
        state = State.CONNECTING
        showLoadingDialog(R.string.loading_data, false, true)

        // Places the call for the host's mlId; failures reset to preview, and on success the
        // timers are set from the server's heartbeat interval and expiry time.
        ApiHelper.getUserCall(
            mActivity,
            soloEntity.mlId.toString(),
            object : StatusCodeCallback<UserCallEntity2>() {
                override fun onError(response: Response<UserCallEntity2>?) {
                    super.onError(response)
                    // Returning to IDLE before resetCallState lets the preview button place a new
                    // call.
                    state = State.IDLE
                    resetCallState()
                }

                // Dismisses the loading dialog whatever the outcome.
                override fun onFinish() {
                    super.onFinish()
                    dismissLoadingDialog()
                }

                override fun onLotusError(code: Int, message: String?) {
                    super.onLotusError(code, message)
                    state = State.IDLE
                    resetCallState()
                    dismissLoadingDialog()
                    // Known codes each show a different path: two open alternative hosts with
                    // different texts, one shows a confirm dialog, one opens recharge, one shows a
                    // toast, and any other code shows a network retry toast.
                    when (code) {
                        60016 ->
                            showAlternativeMatches(R.string.recorder_is_call)
                        60013 ->
                            showAlternativeMatches(R.string.recorder_is_exit)
                        60009 -> {
                            // Skips the dialog if the activity is already closing.
                            if (!isFinishing) {
                                CommonConfirmDialog(
                                    this@LiveWaitingCallActivity,
                                    getString(R.string.anchor_cant_accept_solo),
                                ).show()
                            }
                        }
                        60012 ->
                            DialogUtils.showRechargeDialog(this@LiveWaitingCallActivity)
                        60015 ->
                            ToastUtils.showToast(
                                this@LiveWaitingCallActivity,
                                R.string.call_time_too_more,
                            )
                        else ->
                            ToastUtils.showToast(mActivity, R.string.msg_network_bad_check_retry)
                    }
                }

                // The body supplies heartBtInt, in seconds, and expireTime, a timestamp in
                // seconds, for the two timers.
                override fun onSuccess(response: Response<UserCallEntity2>?) {
                    response?.body()?.let { res ->
                        startHeartBeat(res.heartBtInt)
                        startCountdown(res.expireTime)
                        showConnectingState()
                    }
                    // Set even when the body is null, so the screen then blocks back navigation
                    // without running timers.
                    state = State.CONNECTED
                }
            },
        )
    }

    /**
     * Back navigation is ignored unless state is IDLE; the close button with its confirm dialog is
     * the way out during a call.
     */
    override fun onBackPressed() {
        // 呼叫中不允许返回
        if (state == State.IDLE) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refreshes the cached asset values that checkCoinBalance later reads from preferences.
        ServerParams.cacheMyAsset(this)
        // 初始化独自播放器
        soloPlayer = SoloCallPlayer()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Lays content out behind the status bar, which is then made transparent so the preview
        // video fills the screen.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.live_activity_waiting_call)
        StatusBarUtil.setLightStatusBar(this)
        soloEntity = intent.getSerializableExtra("data") as SoloEntity
        initViews()
        // Registered only after initViews, so events are handled once the entity and views are
        // ready; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Releases the preview player, stops event delivery, cancels both timers and releases the tone
     * player so nothing keeps running after the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 播放器生命周期
        findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)?.releasePlayer()
        EventBus.getDefault().unregister(this)
        disposeTimers()
        soloPlayer.release()
    }

    /**
     * Delivered on the main thread; messages with what 11 or 19 show alternative hosts with
     * different texts, 12 carries an accept payload, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: EventBusMessage) {
        // Ignores events while finishing so no dialogs open or activities start after closing.
        if (isFinishing) return
        when (message.what) {
            11 -> {
                showAlternativeMatches(R.string.recorder_want_cancel)
            }

            19 -> {
                showAlternativeMatches(R.string.recorder_not_response)
            }

            12 -> {
                // For what 12 the object is cast to AnchorAccept; any other type there throws a
                // ClassCastException.
                val accept = message.`object` as IMReceiveEntity.AnchorAccept
                handleAnchorAccept(accept)
            }

            else -> {}
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 刷新时，别忘了换新的 Entity
        soloEntity = intent?.getSerializableExtra("data") as SoloEntity
        // When an existing instance is reused with a new entity, the whole screen is rebuilt from
        // it, including a new permission request if it is a reverse call.
        initViews()
    }

    /**
     * Pausing both the ringtone and the video keeps sound from playing while the screen is in the
     * background.
     */
    override fun onPause() {
        super.onPause()
        // 1. 铃声暂停
        soloPlayer.pause()
        // 2. 播放器自身声音暂停，画面停住
        findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)?.pausePlayback()
    }

    /**
     * Also dismisses a loading dialog that may remain from a request that finished while paused.
     */
    override fun onResume() {
        super.onResume()
        // 1. 铃声继续
        soloPlayer.resume()
        // 2. 关闭可能残留的加载框
        dismissLoadingDialog()
        // 3. 播放器自身画面续播
        if (findViewById<ShowTimeVideoPlayerView>(
                R.id.show_time_video_player_view
            )?.visibility == View.VISIBLE) {
            // Playback resumes only if the preview is showing; in the connecting view the player
            // stays paused.
            findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)?.startPlayback()
        } else {
            findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)?.pausePlayback()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Resets to preview first, then loads up to 20 list entries, passing "2" and offset 0, and
     * offers them; a failed request does nothing more.
     */
    private fun showAlternativeMatches(@StringRes desc: Int) {
        resetCallState()
        ApiHelper.getInstance(this).getOneToOneList("2", 0, 20, object :
            ApiCallback<OneToOneArrayEntity>() {
            override fun onFailure(errorMessage: String) {
            }

            override fun onSuccess(result: OneToOneArrayEntity?) {
                if (null != result && null != result.list) {
                    val list = ArrayList<OneToOneEntity>()
                    if (result.list.size > 0 && null != result.list) {
                        for (entity in result.list) {
                            // 跳过当前主播，最多推荐 3 个
                            if (soloEntity.name == entity.name) {
                                continue
                            }
                            // Skips the current host by name and stops at three. For example, a
                            // list of [current, B, C, D, E] yields B, C and D.
                            if (list.size >= 3) {
                                break
                            }
                            list.add(entity)
                        }
                    }
                    // With at least one candidate, a choice dialog opens; with none, the match
                    // failed dialog opens and its retry button closes this screen.
                    if (list.size > 0) {
                        DialogUtils.showSoloChoiceDialog(
                            this@LiveWaitingCallActivity,
                            getString(desc),
                            list,
                            object :
                                ResultCallback<OneToOneEntity> {
                                // Picking a host opens this activity again with that host's
                                // entity.
                                override fun onResult(result: OneToOneEntity) {
                                    soloPlayer.release()
                                    val intent = Intent(
                                        this@LiveWaitingCallActivity,
                                        LiveWaitingCallActivity::class.java
                                    )
                                    intent.putExtra("data", result.soloEntity)
                                    startActivity(intent)
                                }
                            }, object : View.OnClickListener {
                                // The alternative button asks for a random match instead of a
                                // listed host.
                                override fun onClick(v: View) {
                                    soloPlayer.release()
                                    requestSoloMatch()
                                }
                            })
                    } else {
                        val dialog = SoloMatchFailedDialog(mActivity)
                        dialog.setRetryListener { v -> finish() }
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }
            }
        })
    }

    /**
     * 记录心跳间隔（秒），并按该间隔定时发送心跳请求。
     */
    private fun startHeartBeat(intervalSeconds: Int) {
        // The interval is saved on every call, even when a heartbeat timer is already running.
        AppPrefs.getInstance(this).putInt("heart_beat_interval", intervalSeconds)
        // Only one heartbeat runs at a time; disposeTimers clears the field so a later call can
        // start a new one.
        if (heartBeatDisposable != null) {
            return
        }
        // Fires immediately, then every intervalSeconds on RxJava's default computation scheduler,
        // with no errors handled in the subscription.
        heartBeatDisposable = Observable.interval(0, intervalSeconds.toLong(), TimeUnit.SECONDS)
            .subscribe(object : Consumer<Long> {
                @Throws(Exception::class)
                override fun accept(aLong: Long) {
                    ApiHelper.getRuleText(
                        this@LiveWaitingCallActivity,
                        object : StatusCodeCallback<String>() {
                            // The response is not used; the request itself serves as the
                            // heartbeat.
                            override fun onSuccess(response: Response<String>?) {}
                        })
                }
            })
    }

    /**
     * Counts down once per second to the expiry time. For example, expiry 30 s from now gives
     * remaining 30, take(31) emits 0 to 30, and the label shows 30 down to 1 before value 0
     * switches to the no response path.
     */
    private fun startCountdown(expireTime: Int) {
        // expireTime 为过期时间戳（秒），倒计时长度为距离过期的剩余秒数
        val remaining: Long = expireTime - System.currentTimeMillis() / 1000
        // Disposes any earlier countdown so two timers never update the label together.
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable!!.dispose()
        }
        // Observed on the main thread because every tick updates a view or opens a dialog.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(remaining + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long?> {
                @Throws(Exception::class)
                override fun accept(aLong: Long?) {
                    val current: Long = remaining - aLong!!
                    // Reaching zero opens alternative hosts, which also disposes this countdown
                    // through resetCallState.
                    if (current.toInt() == 0) {
                        // 倒计时结束，走「主播无响应」流程
                        showAlternativeMatches(R.string.recorder_not_response)
                    } else {
                        findViewById<TextView>(R.id.tv_connecting_time)?.text =
                            String.format(
                                "正在连接 (%ss)",
                                current
                            )
                    }
                }
            })
    }

    /**
     * Each subscription is disposed and its field set to null, so startHeartBeat's null guard
     * allows a new heartbeat after a reset.
     */
    private fun disposeTimers() {
        if (null != heartBeatDisposable) {
            if (!heartBeatDisposable!!.isDisposed) {
                heartBeatDisposable!!.dispose()
            }
            heartBeatDisposable = null
        }
        if (null != countdownDisposable) {
            if (!countdownDisposable!!.isDisposed) {
                countdownDisposable!!.dispose()
            }
            countdownDisposable = null
        }
    }

    /**
     * On an accept message, fetches the session info for solo_id and opens LiveSoloActivity with
     * an entity built from the message and the response.
     */
    private fun handleAnchorAccept(accept: IMReceiveEntity.AnchorAccept?) {
        // Null accept or an empty solo_id shows an error toast and leaves the call screen as it
        // is.
        if (TextUtils.isEmpty(accept?.solo_id)) {
            ToastUtils.showToast(this, getString(R.string.private_error))
            return
        }
        // The ringtone is released before the session request, so it stops even if that request
        // fails.
        soloPlayer.release()

        ApiHelper.getSoloInfo(
            mActivity,
            accept?.solo_id,
            object : StatusCodeCallback<SoloInfoEntity>() {
                override fun onSuccess(response: Response<SoloInfoEntity>?) {
                    // Skips launching the call screen if this activity closed while the request
                    // was in flight.
                    if (isFinishing) {
                        return
                    }
                    val info = response?.body() ?: return
                    val intent = Intent(this@LiveWaitingCallActivity, LiveSoloActivity::class.java)
                    val entity = AnchorAcceptSoloEntity2()
                    entity.isAnchor = false
                    entity.isFollowed = accept?.is_followed == 1
                    entity.name = accept?.user
                    entity.channelId = info.channelId
                    entity.token = info.token
                    entity.chatIp = info.chatIp
                    entity.chatPort = info.chatPort
                    entity.vid = info.vid
                    // Identity, follow status, type and solo id come from the accept message;
                    // channel, token, chat address and vid come from the server; the client name
                    // comes from preferences.
                    entity.type = accept?.type ?: 0
                    entity.soloId = accept?.solo_id
                    entity.clientName =
                        AppPrefs.getInstance(mActivity).name2
                    intent.putExtra("data", entity)
                    startActivity(intent)
                    // Closes the waiting screen so going back from the call does not return to it.
                    finish()
                }
            },
        )

    }

    /**
     * Shows the preview layout for the current entity, stops the connecting animation and
     * ringtone, sets state to IDLE and rebinds every click listener.
     */
    private fun showPreview(
        url: String?,
        cover: String?
    ) {
        // 暂停连接中的铃声
        soloPlayer.pause()
        findViewById<PrivateChatConnectingView>(R.id.connecting_view)?.stopAnimation()
        // 一旦切回这个页面，状态重置，肯定能再点通话
        state = State.IDLE
        // 布局切回来
        findViewById<RelativeLayout>(R.id.show_time_video_player_view)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.blurry_image_view)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_status_normal)?.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cl_status_connecting)?.visibility =
            View.GONE

        // The call button label is formatted from the one_to_one_face string with the per-call
        // price.
        findViewById<Button>(R.id.btn_startCall)!!.isSelected = true
        findViewById<Button>(R.id.btn_startCall)!!.text =
            String.format(getString(R.string.one_to_one_face), soloEntity.price)

        UserHelper.loadAvatar(this, soloEntity.logoUrl, findViewById(R.id.user_header))
        findViewById<TextView>(R.id.tv_name)!!.text = soloEntity.nickname
        UserHelper.setGenderAgeBadgeWithFallback(
            findViewById<TextView>(R.id.tv_age)!!,
            soloEntity.gender,
            soloEntity.birthday
        )
        findViewById<TextView>(R.id.tv_location)!!.text = soloEntity.location


        // Shows the connecting UI at once, before permissions or balance are known; a failure
        // later returns to preview through resetCallState.
        findViewById<Button>(R.id.btn_startCall)!!.setOnClickListener {
            showConnectingUi() // 绑定按钮切换等待动画
            // The permission request, and through it startCall, runs only while IDLE.
            if (state == State.IDLE) {
                requestCallPermissions()
            }
        }

        findViewById<AppCompatImageView>(R.id.iv_close)!!.setOnClickListener {
            // During a pending or active call, closing requires confirmation; when idle it closes
            // directly.
            if (state == State.CONNECTING || state == State.CONNECTED) {
                DialogUtils.showConfirmDialog(
                    this@LiveWaitingCallActivity,
                    getString(R.string.calling_want_exit),
                    false,
                    object : ActionCallback.SimpleActionCallback() {
                        override fun onConfirm() {
                            finish()
                        }
                    },
                )
                return@setOnClickListener
            }
            finish()
        }

        findViewById<MyUserPhoto>(R.id.user_header)!!.setOnClickListener {
            // The host profile cannot be opened during a call; a toast explains instead.
            if (state == State.CONNECTING || state == State.CONNECTED) {
                ToastUtils.showToast(mActivity, R.string.call_time_click_userinfo)
                return@setOnClickListener
            }
            val intent = Intent(
                mActivity,
                UserCenterActivity::class.java
            )
            intent.putExtra("EXTRA_NAME", soloEntity.name)
            startActivity(intent)
        }

        // 取消静音并播放预览视频
        findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)?.setMuted(false)
        // Starts the preview video with the entity's image url and uses logoUrl as the cover.
        findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)?.playVideo(
            url,
            cover
        )
    }

    /**
     * A reverse call goes straight to the connecting UI and a permission request, which places the
     * call; otherwise the preview is shown and waits for the call button.
     */
    private fun initViews() {
        if (soloEntity.isReverseCall) {
            // 如果不是正向呼叫，隐藏视频布局和播放器
            showConnectingUi()
            requestCallPermissions()
        } else {
            // 如果是正向呼叫，展示视频布局显示背景
            showPreview(soloEntity.imageUrl, soloEntity.logoUrl)
        }
    }

    /**
     * The player is paused and hidden rather than released, so showPreview can play it again
     * later.
     */
    private fun showConnectingUi() { // 切换到连接中的视图，播放器静音暂停并隐藏
        findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)?.setMuted(true)
        findViewById<ShowTimeVideoPlayerView>(R.id.show_time_video_player_view)?.pausePlayback()
        findViewById<RelativeLayout>( R.id.show_time_video_player_view)?.visibility = View.GONE
        findViewById<ImageView>(R.id.blurry_image_view)?.visibility = View.VISIBLE

        findViewById<ConstraintLayout>(R.id.cl_status_normal)?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_status_connecting)?.visibility =
            View.VISIBLE

        // 用头像作为打底的模糊背景
        findViewById<BlurryImageView>(R.id.blurry_image_view)
            ?.setBlurryImage(soloEntity.logoUrl)
        findViewById<PrivateChatConnectingView>(R.id.connecting_view)
            ?.setAvatar(soloEntity.logoUrl)
        // The avatar animation runs until showPreview stops it.
        findViewById<PrivateChatConnectingView>(R.id.connecting_view)?.startAnimation()
        findViewById<AppCompatTextView>(R.id.tv_connecting_nickname)?.text = soloEntity.nickname
        UserHelper.setGenderAgeBadgeWithFallback(
            findViewById<AppCompatTextView>(R.id.tv_connecting_age)!!,
            soloEntity.gender,
            soloEntity.birthday
        )
        // 播放呼叫铃声
        soloPlayer.playCallTone(applicationContext)
    }
}
