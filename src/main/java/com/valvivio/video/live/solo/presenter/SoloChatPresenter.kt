/*
 * Drives one-to-one paid calls for a live-room screen by connecting view callbacks, server
 * requests made through ApiHelper, and EventBus messages. Construction registers the presenter
 * with EventBus, and onMessageEvent sends numbered messages to call start, timer teardown,
 * incoming-call dialogs or view reset. A caller-side request goes requestSolo, then permission and
 * balance checks, then the price dialog, then requestUserCall, whose success starts the heartbeat
 * and countdown timers. An incoming call goes through handleUserCall to acceptSolo and
 * deliverAcceptedSolo, while endSolo and requestAnchorCall share the CallTimer singleton and the
 * stored "key_solo_id" preference.
 */
package com.valvivio.video.live.solo.presenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.valvivio.video.activity.RecorderActivity
import com.valvivio.video.activity.live.LiveSoloActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.talteren.network.bean.OneToOneEntity
import com.valvivio.video.bean.solo2.AnchorAcceptSoloEntity2
import com.valvivio.video.bean.solo2.AnchorCallEntity2
import com.valvivio.video.bean.solo2.SoloInfoEntity
import com.valvivio.video.bean.solo2.UserCallEntity2
import com.valvivio.video.dialog.CommonConfirmDialog
import com.valvivio.video.live.solo.CallTimer
import com.valvivio.video.utils.DialogUtils
import com.valvivio.video.utils.FlavorConfig
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.permission.PermissionCallback
import com.valvivio.video.utils.permission.PermissionRequester
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import callback.ActionCallback
import callback.IndexCallback
import callback.StateListener
import app.net.ApiHelper
import app.chat.AppPrefs
import json.callback.StatusCodeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the activity only weakly, so every UI step re-reads it through getActivity() and has to
 * cope with null once the activity is gone; the view receives visibility, countdown and reset
 * calls.
 */
class SoloChatPresenter(private val weakActivity: WeakReference<Activity>, private val view: SoloCallback, isChatRoom: Boolean) {

    /**
     * Resolved once, from whatever activity the weak reference holds at construction time.
     */
    private val preferences: AppPrefs = AppPrefs.getInstance(weakActivity.get())
    /**
     * Time in milliseconds of the last successful user-call request; requestSolo compares against
     * it to throttle repeat calls, and 0 lets the first request through.
     */
    private var lastRequestTime: Long = 0
    /**
     * Set only through setSoloId and used by requestAnchorCall and endSolo, unlike the solo id
     * inside soloEntity, which requestUserCall sends.
     */
    private var soloId: String = ""

    /**
     * Replaced on each updateSoloInfo; requestSolo skips everything while it is null, which keeps
     * the non-null assertion in hasEnoughCoins from failing.
     */
    private var soloEntity: OneToOneEntity? = null

    // Timer disposables
    private var countdownDisposable: Disposable? = null
    /**
     * Null means no heartbeat is running; startHeartbeat relies on this to avoid starting a second
     * interval.
     */
    private var heartbeatDisposable: Disposable? = null

    init {
        // The presenter stays registered until release() is called, so callers must call release()
        // to stop EventBus from holding it.
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN thread mode delivers events on the UI thread, which the dialogs and view calls below
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMessage: EventBusMessage) {
        // Codes not listed here are ignored; the object payload is cast to the type each branch
        // expects.
        when (eventMessage.what) {
            // The payload is passed on to startSoloCall, which fetches session details and opens
            // the call screen.
            12 -> {
                startSoloCall(eventMessage.`object` as IMReceiveEntity.AnchorAccept)
            }
            11 -> {
                // Both timers are stopped before the call entry is hidden, so no countdown tick
                // can update a hidden view.
                disposeTimers()
                view.setSoloCallVisible(false)
                DialogUtils.showTipDialog(getActivity(), getActivity()?.getString(R.string.recorder_is_exit), object : ActionCallback.SimpleActionCallback() {
                    override fun onConfirm() {
                    }
                })
            }
            19 -> {
                // The tip dialog is shown only while the activity is alive and not finishing.
                if (getActivity() != null && !getActivity()!!.isFinishing) {

                    disposeTimers()
                    // Resets the displayed countdown to 0 after the timers stop, because the last
                    // tick may have left a non-zero value.
                    view.updateCountdown(0)
                    DialogUtils.showTipDialog(getActivity(), getActivity()?.getString(R.string.recorder_not_response), object : ActionCallback.SimpleActionCallback() {
                        override fun onConfirm() {
                        }
                    })
                }
            }
            11 -> {
                disposeTimers()
                view.setSoloCallVisible(false)
                DialogUtils.showTipDialog(getActivity(), getActivity()?.getString(R.string.recorder_is_exit), object : ActionCallback.SimpleActionCallback() {
                    override fun onConfirm() {
                    }
                })
            }
            13 -> {
                // The incoming-call payload goes to the same handler that external callers can use
                // directly.
                val entity = eventMessage.`object` as IMReceiveEntity.UserCall
                handleUserCall(entity)
            }
            22 -> {
                refreshSoloView()
            }
        }
    }

    /**
     * Each disposable is set back to null after disposal, which lets startHeartbeat create a fresh
     * heartbeat on the next successful call.
     */
    private fun disposeTimers() {
        countdownDisposable?.let {
            if (!it.isDisposed) it.dispose()
            countdownDisposable = null
        }
        heartbeatDisposable?.let {
            if (!it.isDisposed) it.dispose()
            heartbeatDisposable = null
        }
    }

    private fun startHeartbeat(interval: Int) {
        // The interval is saved even if a heartbeat is already running, so the stored value can
        // differ from the period of the live timer.
        preferences.putInt("heart_beat_interval", interval)
        if (heartbeatDisposable != null) return
        // The initial delay is 0, so the first request goes out at once, then every interval
        // seconds; with no observeOn, the ticks run on RxJava's default interval scheduler.
        heartbeatDisposable = Observable.interval(0L, interval.toLong(), TimeUnit.SECONDS)
            .subscribe(Consumer<Long> {
                ApiHelper.getRuleText(
                    this@SoloChatPresenter,
                    object : StatusCodeCallback<String>() {
                        override fun onSuccess(response: Response<String>) {
                        }
                    }
                )
            })
    }

    private fun hasEnoughCoins(): Boolean {
        // The balance is read from preferences on each check. For example, a price of 60 per
        // minute needs at least 180 available, otherwise the balance dialog opens.
        val lAvailable = AppPrefs.getInstance(getActivity()).getLong("key_param_asset_e_coin_account", 0L)
        val chargePerMinute = soloEntity!!.getPrice()
        if (lAvailable < chargePerMinute * 3) {
            DialogUtils.showBalanceDialog(getActivity(), false, true)
            return false
        }
        return true
    }

    private fun getActivity(): Activity? {
        return weakActivity.get()
    }

    /**
     * The solo id comes from soloEntity. Only a success with a body records the request time and
     * starts both timers; server error codes map to specific messages, and anything else falls
     * back to the network-retry toast.
     */
    private fun requestUserCall() {
        ApiHelper.getUserCall(
            getActivity(), soloEntity?.getSolo_id(),
            object : StatusCodeCallback<UserCallEntity2>() {
                override fun onError(response: Response<UserCallEntity2>) {
                    super.onError(response)
                    ToastUtils.showRes(getActivity(), R.string.msg_network_bad_check_retry)
                }

                override fun onSuccess(response: Response<UserCallEntity2>) {
                    val data = response.body()
                    if (data != null) {
                        lastRequestTime = System.currentTimeMillis()
                        startHeartbeat(data.getHeartBtInt())
                        startCountdown(data.getExpireTime())
                    }
                }

                override fun onLotusError(type: Int, text: String) {
                    super.onLotusError(type, text)
                    when (type) {
                        // This code alone opens a blocking confirm dialog instead of a toast, and
                        // only while the activity is not finishing.
                        60009 -> getActivity()?.let {
                            if (!it.isFinishing) CommonConfirmDialog(it, it.getString(R.string.anchor_cant_accept_solo)).show()
                        }
                        60013 -> ToastUtils.showRes(getActivity(), R.string.recorder_is_exit)
                        60015 -> ToastUtils.showRes(getActivity(), R.string.call_time_too_more)
                        60016 -> ToastUtils.showRes(getActivity(), R.string.recorder_is_call)
                        else -> ToastUtils.showRes(getActivity(), R.string.msg_network_bad_check_retry)
                    }
                }
            })
    }

    private fun requestAnchorCall(index: Int) {
        // This request uses the application context rather than the activity, so it does not
        // depend on the weak reference.
        ApiHelper.getAnchorCall(
            YZBApplication.getApp(), index, soloId,
            object : StatusCodeCallback<AnchorCallEntity2>() {
                override fun onError(response: Response<AnchorCallEntity2>) {
                    super.onError(response)
                }

                override fun onSuccess(response: Response<AnchorCallEntity2>) {
                    val data = response.body()
                    if (data != null) {
                        // Saves the heartbeat interval and solo id for later use: endSolo removes
                        // the saved solo id once its request succeeds.
                        preferences.putInt("heart_beat_interval", data.getHeartBtInt())
                        preferences.putString("key_solo_id", data.getMlId().toString())
                        CallTimer.getInstance().start(data.getHeartBtInt())
                        view.onAnchorCallSuccess()
                        // Other listeners learn through event 23 that the anchor call has started.
                        EventBus.getDefault().post(EventBusMessage(23))
                    }
                }

                override fun onLotusError(type: Int, text: String) {
                    super.onLotusError(type, text)
                    ToastUtils.showText(getActivity(), text)
                }
            })
    }

    /**
     * Checks run in order: camera and audio permission, a loaded soloEntity, balance, then the
     * throttle. Only when all pass does the price dialog open, and confirming it sends
     * requestUserCall.
     */
    fun requestSolo() {
        // The cast assumes the held activity is a FragmentActivity.
        PermissionRequester.requestCameraAndAudio(getActivity() as FragmentActivity,
            object : PermissionCallback {
                override fun onPermissionResult(hasPermission: Boolean) {
                    if (hasPermission && soloEntity != null) {
                        if (hasEnoughCoins()) {
                            // This is a 101-second window since the last successful request. For
                            // example, a success at t and a retry at t+60s shows the "too often"
                            // toast, while a retry at t+102s goes through.
                            if (System.currentTimeMillis() - lastRequestTime > 101000) {
                                DialogUtils.showSoloPriceDialog(getActivity(), soloEntity!!.getPrice(), object : ActionCallback.SimpleActionCallback() {
                                    override fun onConfirm() {
                                        requestUserCall()
                                    }
                                })
                            } else {
                                ToastUtils.showRes(getActivity(), R.string.request_time_so_often)
                            }
                        }
                    }
                }
            })

    }

    /**
     * expireTime is in epoch seconds. If it lies 30 s ahead, countTime is 30, take(31) lets ticks
     * 0 to 30 through, and the view shows 30 down to 0.
     */
    private fun startCountdown(expireTime: Int) {
        val countTime = expireTime - System.currentTimeMillis() / 1000
        // Any previous countdown is disposed first, so two countdowns never write to the view at
        // the same time.
        countdownDisposable?.dispose()
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(countTime + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Long> { time ->
                view.updateCountdown((countTime - time).toInt())
            })
    }

    /**
     * This pairs with the init block: it stops both timers and unregisters from EventBus.
     */
    fun release() {
        disposeTimers()
        EventBus.getDefault().unregister(this)
    }

    private fun refreshSoloView() {
        view.resetSoloView()
    }

    fun setSoloId(soloId: String) {
        this.soloId = soloId
    }

    /**
     * The dialog's listener callbacks are mapped as follows: onStart accepts with state 1,
     * onResume sends state 0, onPause ends the solo, and onStop does nothing.
     */
    fun handleUserCall(call: IMReceiveEntity.UserCall) {
        if (getActivity() != null && !getActivity()!!.isFinishing) {
            DialogUtils.showUserCallDialog(getActivity(), call, object : StateListener {
                override fun onResume() {
                    acceptSolo(call.getUser(), 0)
                }

                override fun onStop() {
                }

                override fun onStart() {
                    acceptSolo(call.getUser(), 1)
                }

                override fun onPause() {
                    endSolo()
                }
            })
        }
    }

    /**
     * A null or empty user aborts before any request. Only state 1 is sent as true, and only state
     * 1 hands the response to deliverAcceptedSolo.
     */
    private fun acceptSolo(user: String?, state: Int) {
        if (user == null || user.isEmpty()) return
        ApiHelper.acceptSolo(getActivity(), user, state == 1, object : StatusCodeCallback<AnchorAcceptSoloEntity2>() {
            override fun onSuccess(response: Response<AnchorAcceptSoloEntity2>) {
                val data = response.body()
                if (state == 1 && data != null) {
                    // The response is tagged with the calling user's name before it is passed on.
                    data.setClientName(user)
                    deliverAcceptedSolo(data)
                }
            }

            override fun onLotusError(type: Int, text: String) {
                super.onLotusError(type, text)
                // A freeze dialog appears only for the state 1 request with this error code.
                if (state == 1 && type == 60009 && getActivity() != null) {
                    getActivity()?.let {
                        if (!it.isFinishing) CommonConfirmDialog(it, it.getString(R.string.solo_active_is_freez)).show()
                    }
                }
            }
        })
    }

    /**
     * Only a RecorderActivity receives the accepted session; any other host activity drops the
     * data silently.
     */
    private fun deliverAcceptedSolo(data: AnchorAcceptSoloEntity2?) {
        val activity = getActivity() ?: return
        if (data == null) {
            ToastUtils.showRes(activity, R.string.network_error_cant_chat)
            return
        }
        if (activity is RecorderActivity) {
            activity.onSoloAccepted(data)
        }
    }

    /**
     * When the app is in the foreground, only a confirm dialog appears, and cancelling it ends the
     * solo. Otherwise a selection dialog is built from 10 and the balance, and the chosen index is
     * passed to requestAnchorCall.
     */
    fun showRechargeDialog(balance: Int) {
        val activity = weakActivity.get()
        if (activity != null) {
            val mYZBApplication = YZBApplication.getApp()
            if (mYZBApplication.isForeground()) {
                DialogUtils.showSoloConfirmDialog(activity, object : ActionCallback {
                    override fun onConfirm() {
                    }

                    override fun onCancel() {
                        endSolo()
                    }
                })
            } else {
                DialogUtils.showSoloSelectDialog(activity, 10, balance, object : IndexCallback {
                    override fun onIndex(index: Int) {
                        requestAnchorCall(index)
                    }
                })
            }
        }
    }

    /**
     * The view reset, event 24 and CallTimer stop all happen locally before the server request;
     * the stored solo id is removed only if that request succeeds.
     */
    fun endSolo() {
        view.resetSoloView()
        EventBus.getDefault().post(EventBusMessage(24))
        CallTimer.getInstance().stop()
        ApiHelper.getVideoTag(getActivity(), soloId, object : StatusCodeCallback<String>() {
            override fun onSuccess(response: Response<String>) {
                preferences.remove("key_solo_id")
            }
        })
    }

    /**
     * The call entry is hidden when there is no entity, its solo id is empty, or its solo type is
     * 2. Outside the main flavor, the chat-room flag does not change the result.
     */
    fun updateSoloInfo(entity: OneToOneEntity?, isChatRoom: Boolean) {
        LogUtils.log("密聊LiveSoloPresenter", " --> " + entity?.toString())
        soloEntity = entity
        if (FlavorConfig.isMainFlavor()) {
            val allow = soloEntity?.getAllow()
            if (isChatRoom) {
                val showSoloCall = soloEntity == null || TextUtils.isEmpty(soloEntity!!.getSolo_id()) ||
                        entity != null && entity.getSoloType() == 2
                view.setSoloCallVisible(!showSoloCall)
            } else {
                // Outside a chat room, the main flavor additionally requires allow to contain
                // "renrovia".
                val showSoloCall = soloEntity == null || TextUtils.isEmpty(soloEntity!!.getSolo_id()) ||
                        entity != null && entity.getSoloType() == 2 ||
                        allow == null || !allow.contains("renrovia")
                view.setSoloCallVisible(!showSoloCall)
            }
        } else {
            val showSoloCall = soloEntity == null || TextUtils.isEmpty(soloEntity!!.getSolo_id()) ||
                    entity != null && entity.getSoloType() == 2
            view.setSoloCallVisible(!showSoloCall)
        }
    }

    fun startSoloCall(entity: IMReceiveEntity.AnchorAccept?) {
        // The request is made only for a non-empty solo id; a missing entity or id shows the
        // private-error toast instead.
        if (TextUtils.isEmpty(entity?.getSolo_id())) {
            ToastUtils.showRes(getActivity(), R.string.private_error)
            return
        }
        ApiHelper.getSoloInfo(weakActivity.get(), entity?.getSolo_id(), object : StatusCodeCallback<SoloInfoEntity>() {
            override fun onSuccess(response: Response<SoloInfoEntity>) {
                // The result is dropped if the activity is gone or finishing; comparing
                // isFinishing with false covers the null case too.
                if (getActivity()?.isFinishing != false) return
                val info = response.body() ?: return
                val intent = Intent(getActivity(), LiveSoloActivity::class.java)
                // Builds the payload for the non-anchor side. Caller name, type, solo id and the
                // follow flag (true only when is_followed is 1) come from the IM message,
                // connection details come from the server response, and the client name comes from
                // preferences.
                intent.putExtra("data", AnchorAcceptSoloEntity2().apply {
                    setAnchor(false)
                    setFollowed(entity != null && entity.getIs_followed() == 1)
                    setName(entity?.getUser())
                    setChannelId(info.getChannelId())
                    setToken(info.getToken())
                    setChatIp(info.getChatIp())
                    setChatPort(info.getChatPort())
                    setVid(info.getVid())
                    setType(entity?.getType())
                    setSoloId(entity?.getSolo_id())
                    setClientName(preferences.getName2())
                })
                getActivity()?.startActivity(intent)
                // The current screen closes right after LiveSoloActivity is started, so the call
                // screen replaces it.
                getActivity()?.finish()
            }
        })
    }
}
