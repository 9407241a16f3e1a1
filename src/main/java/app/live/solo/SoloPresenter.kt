/*
 * Runs an anchor's one-to-one call ("solo") mode for a main activity. It checks camera and
 * microphone permissions before opening a live, shooting or price-picking flow, asks the server
 * for a call entry, and starts a heartbeat timer. For incoming user calls it rings, shows a
 * dialog, and reports the accept or decline to the server. State is shared through preferences
 * (solo id, heartbeat interval, tip flag), the CallTimer singleton and the static
 * LiveSoloActivity.isSoloRunning flag. The constructor registers with EventBus, so unregisterBus
 * must be called when the owner goes away.
 */
package app.live.solo

import android.Manifest
import android.app.Dialog
import android.content.Intent
import callback.IndexCallback
import callback.StateListener
import app.net.ApiHelper
import app.chat.AppPrefs
import app.live.base.solo.view.SoloControlView
import json.callback.StatusCodeCallback
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.valvivio.video.activity.LivePrepareActivity
import com.valvivio.video.activity.live.LiveSoloActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.solo2.AnchorAcceptSoloEntity2
import com.valvivio.video.bean.solo2.AnchorCallEntity2
import com.valvivio.video.chat.socket.WebSocketClient
import com.valvivio.video.dialog.CommonConfirmDialog
import com.valvivio.video.live.solo.CallTimer
import com.valvivio.video.live.solo.SoloCallPlayer
import com.valvivio.video.mvp.activity.FootheelsMainActivity
import com.valvivio.video.mvp.activity.ShootVideoActivity
import com.valvivio.video.utils.DialogUtils
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.permission.PermissionRequester2
import com.valvivio.video.utils.permission.PermissionResult
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SoloPresenter(
    private var soloView: SoloControlView,
    private var activityRef: WeakReference<FootheelsMainActivity>
) {

    /**
     * Each PermissionResult in checkPermissionsAndStart sets one of these two flags, and its
     * completion action reads both. They are not reset before a new request, so a value from an
     * earlier request remains if no result for that permission arrives.
     */
    private var cameraGranted = false
    private var audioGranted = false
    private var permissionDialog: Dialog? = null
    /**
     * checkPermissionsAndStart compares its type against LIVE_TYPE and SHOOT_TYPE. Any other value
     * opens the price picker instead.
     */
    @JvmField
    val LIVE_TYPE = 1
    @JvmField
    val SHOOT_TYPE = 4
    /**
     * The preferences are fetched once, using whatever activity the reference holds at
     * construction time.
     */
    private val preferences = AppPrefs.getInstance(activityRef.get())

    private lateinit var webSocketClient: WebSocketClient
    private lateinit var soloPlayer: SoloCallPlayer

    /**
     * The socket client is created before the bus registration, because events can be delivered as
     * soon as register returns.
     */
    init {
        initWebSocket()
        EventBus.getDefault().register(this)
        soloPlayer = SoloCallPlayer()
    }

    /**
     * MAIN mode delivers events on the UI thread, so the view callbacks run there. Codes other
     * than 22, 23 and 24 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventBusMessage) {
        if (messageEvent.what == 22) {
            startSolo()
        } else if (messageEvent.what == 23) {
            soloView.onSoloStarted()
        } else if (messageEvent.what == 24) {
            soloView.onSoloStopped()
        }
    }

    /**
     * This returns null once the activity has been collected, and most methods below return early
     * in that case.
     */
    private fun getActivity() = activityRef.get()

    fun initWebSocket() {
        webSocketClient = WebSocketClient.getInstance(getActivity())
        webSocketClient.init()
    }

    fun unregisterBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * The timer is stopped and the view is told right away. The stored solo id is only removed
     * after the server request succeeds, so a failed request leaves the id in place.
     */
    fun startSolo() {
        stopSolo()
        soloView.onSoloStopped()
        ApiHelper.getVideoTag(getActivity(), "", object : StatusCodeCallback<String>() {
            override fun onSuccess(response: Response<String>?) {
                preferences.remove("key_solo_id")
            }
        })
    }

    /**
     * Results arrive one permission at a time, and any result that is not CAMERA is counted as
     * audio. The error consumer swallows failures, and in RxJava an error ends the stream without
     * calling the completion Action, so nothing is opened in that case.
     */
    fun checkPermissionsAndStart(type: Int) {
        getActivity() ?: return
        PermissionRequester2(activityRef.get()!!).permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(Consumer<PermissionResult?> { permissionResult ->
                    permissionResult?.let {
                        if (it.permission == Manifest.permission.CAMERA) {
                            cameraGranted = it.granted
                        } else {
                            audioGranted = it.granted
                        }
                    }
                }, Consumer<Throwable> { }, Action {
                    if (cameraGranted && audioGranted) {
                        soloView.onPermissionsGranted()
                        preferences.putBoolean("key_show_live_tip", true)
                        if (type == LIVE_TYPE) {
                            getActivity()!!.startActivity(Intent(getActivity(), LivePrepareActivity::class.java))
                        } else if (type == SHOOT_TYPE) {
                            getActivity()!!.startActivity(Intent(getActivity(), ShootVideoActivity::class.java))
                        } else {
                            showHeartbeatPicker()
                        }
                    } else {
                        // The message names the missing permissions. If both are denied it lists
                        // camera and audio joined by a comma. If only audio is denied it names
                        // audio, and otherwise it names camera.
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(if (!audioGranted && !cameraGranted) getActivity()!!.getString(R.string.permission_camera) + "," + getActivity()!!.getString(R.string.permission_audio)
                        else if (!audioGranted) getActivity()!!.getString(R.string.permission_audio) else getActivity()!!.getString(R.string.permission_camera))
                        // This returns early while a tips dialog is already showing, so repeated
                        // denials do not stack dialogs.
                        if (permissionDialog?.isShowing == true) {
                            return@Action
                        }
                        permissionDialog = DialogUtils.createPermissionTipsDialog(getActivity(), String.format(getActivity()!!.getString(R.string.permission_audio_desc), stringBuilder.toString()))
                        permissionDialog!!.show()
                    }
                })
    }

    private fun showHeartbeatPicker() {
        // The index the user picks is passed on as the type for fetchCallEntity, and loading is
        // shown until that request finishes.
        DialogUtils.showSetSoloPriceDialog(getActivity(), 10, 0, object : IndexCallback {
            override fun onIndex(index: Int) {
                soloView.showLoading(true)
                fetchCallEntity(index)
            }
        })
    }

    /**
     * The interval is stored before the timer starts with the same value, so the stored value and
     * the running timer agree.
     */
    private fun saveHeartbeat(heartBeat: Int) {
        preferences.putInt("heart_beat_interval", heartBeat)
        CallTimer.getInstance().start(heartBeat)
    }

    /**
     * Loading is hidden in both onSuccess and onFinish. A null body stores nothing and leaves the
     * view in its stopped state. On success the solo id is stored as a string, the heartbeat
     * starts, and the badge count is set to the requested type.
     */
    fun fetchCallEntity(type: Int) {
        try {
            getActivity() ?: return
            ApiHelper.getAnchorCall(getActivity(), type, "", object : StatusCodeCallback<AnchorCallEntity2>() {
                override fun onFinish() {
                    super.onFinish()
                    soloView.showLoading(false)
                }

                override fun onSuccess(response: Response<AnchorCallEntity2>?) {
                    val callBean = response!!.body()
                    soloView.showLoading(false)
                    if (callBean != null) {
                        preferences.putString("key_solo_id", callBean.mlId.toString())
                        saveHeartbeat(callBean.heartBtInt)
                        soloView.onSoloStarted()
                        var app = YZBApplication.getApp()
                        app.setBadgeCount(type)
                    }
                }

                // A business error from the server is shown to the user as a toast.
                override fun onLotusError(code: Int, msg: String?) {
                    super.onLotusError(code, msg)
                    ToastUtils.show(getActivity(), msg)
                }

                override fun onError(response: Response<AnchorCallEntity2>?) {
                    super.onError(response)
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setCameraGranted(cameraGranted: Boolean) {
        this.cameraGranted = cameraGranted
    }

    fun setAudioGranted(audioGranted: Boolean) {
        this.audioGranted = audioGranted
    }

    fun isCameraGranted(): Boolean = cameraGranted
    fun isAudioGranted(): Boolean = audioGranted

    fun getWebSocketClient(): WebSocketClient = webSocketClient

    /**
     * If the activity is gone, the call is dropped without ringing or showing a dialog.
     */
    fun onUserCall(call: IMReceiveEntity.UserCall) {
        var activity = getActivity()
        activity?.let {
            it.runOnUiThread(CallRunnable(call))
        }
    }

    // type 1 accepts the call, 0 declines it
    private fun acceptSolo(clientName: String?, type: Int) {
        // A null or empty name returns before the running flag is touched.
        clientName ?: return
        if (clientName.isEmpty()) return
        // The flag is set before the request, so it is already true while the request is pending.
        // It is cleared on error, on a business error, or when an accept succeeds without a body.
        // For a decline, a successful response does nothing.
        if (type == 1) {
            LiveSoloActivity.isSoloRunning = true
        }

        ApiHelper.acceptSolo(getActivity(), clientName, (type == 1).toString(), object : StatusCodeCallback<AnchorAcceptSoloEntity2>() {
            override fun onSuccess(response: Response<AnchorAcceptSoloEntity2>?) {
                val data = response!!.body()
                if (type == 1 && data != null) {
                    data.clientName = clientName
                    openSoloActivity(data)
                } else if (type == 1) {
                    LiveSoloActivity.isSoloRunning = false
                    openSoloActivity(data)
                }
            }

            override fun onError(response: Response<AnchorAcceptSoloEntity2>?) {
                super.onError(response)
                LiveSoloActivity.isSoloRunning = false
            }

            override fun onLotusError(code: Int, msg: String?) {
                super.onLotusError(code, msg)
                LiveSoloActivity.isSoloRunning = false
                if (type == 1
                    && code == 60009
                    && getActivity() != null
                ) {//用户冻结判断
                    getActivity()?.apply {
                        if (!isFinishing) {
                            CommonConfirmDialog(this, getString(R.string.solo_active_is_freez)).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * The entity is marked as the anchor's before it is put into the intent, so LiveSoloActivity
     * gets it under the "data" extra with that flag set.
     */
    private fun openSoloActivity(acceptSoloEntity: AnchorAcceptSoloEntity2?) {
        val activity = getActivity() ?: return
        if (acceptSoloEntity == null) {
            ToastUtils.show(activity, R.string.network_error_cant_chat)
            return
        }
        val intent = Intent(activity, LiveSoloActivity::class.java)
        acceptSoloEntity.isAnchor = true
        intent.putExtra("data", acceptSoloEntity)
        activity.startActivity(intent)
    }

    /**
     * The ring tone starts before the dialog. If the activity has gone by then, the tone still
     * starts but no dialog is shown.
     */
    private inner class CallRunnable(val call: IMReceiveEntity.UserCall) : Runnable {
        override fun run() {
            soloPlayer.playCallTone(activityRef.get())
            activityRef.get()?.apply {
                showCallDialog(call, CallCallback())
            }
        }

        /**
         * Each outcome releases the tone. onStart accepts the call. onPause declines it and
         * restarts solo, which stops the timer and clears the stored id. onResume declines without
         * restarting. onStop only releases the tone and sends nothing to the server.
         */
        inner class CallCallback : StateListener {
            override fun onStart() {
                acceptSolo(call.user, 1)
                soloPlayer.release()
            }

            override fun onPause() {
                acceptSolo(call.user, 0)
                startSolo()
                soloPlayer.release()
            }

            override fun onResume() {
                acceptSolo(call.user, 0)
                soloPlayer.release()
            }

            override fun onStop() {
                soloPlayer.release()
            }
        }
    }

    /**
     * This stops only the heartbeat timer. The stored solo id and the view state are left as they
     * are.
     */
    fun stopSolo() {
        CallTimer.getInstance().stop()
    }
}
