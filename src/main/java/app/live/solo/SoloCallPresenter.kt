/*
 * Runs the anchor side of one-to-one calls and reports call state to a SoloControlView. The
 * constructor reads preferences, sets up the socket client, registers with EventBus and creates
 * the call-tone player. An incoming call goes through onUserCall: a tone plays on the UI thread,
 * and the registered CallListener gets a StateListener whose methods accept the call, answer it
 * with type 0, or only stop the tone. Starting a call goes through checkPermissionsAndStart; once
 * camera and audio are granted, it opens an activity or the price dialog. The price dialog leads
 * to requestAnchorCall, which saves the solo id and heartbeat interval and starts CallTimer, while
 * startSolo stops the timer and clears the id.
 */
package app.live.solo

import com.valvivio.video.activity.LivePrepareActivity
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import callback.IndexCallback
import callback.StateListener
import app.live.base.solo.view.SoloControlView
import app.net.ApiHelper
import app.chat.AppPrefs
import com.lzy.okgo.model.Response
import com.prirara.renrovia.R
import com.valvivio.video.activity.live.LiveSoloActivity
import com.valvivio.video.activity_new.activity.userInfo.PulishDynamicActivity
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.chat.IMReceiveEntity
import com.valvivio.video.bean.eventbus.EventBusMessage
import com.valvivio.video.bean.solo2.AnchorAcceptSoloEntity2
import com.valvivio.video.bean.solo2.AnchorCallEntity2
import com.valvivio.video.chat.socket.WebSocketClient
import com.valvivio.video.dialog.CommonConfirmDialog
import com.valvivio.video.live.solo.CallTimer
import com.valvivio.video.live.solo.SoloCallPlayer
import com.valvivio.video.mvp.activity.ShootVideoActivity
import com.valvivio.video.utils.DialogUtils
import com.valvivio.video.utils.ToastUtils
import com.valvivio.video.utils.permission.PermissionRequester2
import com.valvivio.video.utils.permission.PermissionResult
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import json.callback.StatusCodeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * The activity is held only weakly, so methods read it again on each use and return early, or skip
 * the call, when it has been cleared.
 */
class SoloCallPresenter<T : FragmentActivity>(
    private val callView: SoloControlView,
    private val context: Context,
    private val activityWeakRef: WeakReference<T>
) {

    /**
     * Stores key_solo_id, heart_beat_interval and key_show_live_tip; requestAnchorCall, startSolo
     * and the permission flow read and write these keys.
     */
    private val preferences: AppPrefs
    /**
     * Set by initSocket during construction, so it is assigned before any caller can read it; only
     * this class can replace it.
     */
    lateinit var socketClient: WebSocketClient
        private set
    /**
     * Stays null until setListener runs; an incoming call before that still plays the tone, but
     * nobody can accept the call or stop the tone.
     */
    private var listener: CallListener? = null
    /**
     * Kept so that a repeated denial while the dialog is still showing does not open a second
     * dialog.
     */
    private var permissionDialog: Dialog? = null
    private lateinit var soloPlayer: SoloCallPlayer
    /**
     * Starts as the same reference as activityWeakRef, and none of the code here reassigns it.
     */
    private var currentActivityRef: WeakReference<T> = activityWeakRef

    /**
     * Action codes 1 to 4, checked in checkPermissionsAndStart; with both permissions granted, any
     * other value only updates the view and preferences.
     */
    @JvmField
    val actionLive = 0x1
    @JvmField
    val actionPickImage = 0x2
    @JvmField
    val actionPublishDynamic = 0x3
    @JvmField
    val actionShootVideo = 0x4

    /**
     * The implementer must call one method of the given callback to end the ringing; each of the
     * four methods releases the tone player.
     */
    interface CallListener {
        fun onCallReceived(userCall: IMReceiveEntity.UserCall, callback: StateListener)
    }

    /**
     * Registration keeps this presenter reachable from EventBus until unregister is called.
     */
    init {
        this.preferences = AppPrefs.getInstance(context)
        this.initSocket()
        EventBus.getDefault().register(this)
        this.soloPlayer = SoloCallPlayer()
    }

    // Solo call state events posted over the event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage) {
        // Runs on the main thread; 22 resets the solo state through startSolo, 23 and 24 only
        // forward to the view, and other codes are ignored.
        when (message.what) {
            22 -> this.startSolo()
            23 -> this.callView.onSoloStarted()
            24 -> this.callView.onSoloStopped()
        }
    }

    /**
     * The index chosen in the dialog becomes the callType of requestAnchorCall, and the loading
     * state is shown until that request answers.
     */
    private fun pickImage() {
        DialogUtils.showSetSoloPriceDialog(
            this.currentActivity(),
            10,
            0,
            object : IndexCallback {
                override fun onIndex(index: Int) {
                    callView.showLoading(true)
                    requestAnchorCall(index)
                }
            })

    }

    /**
     * Calls init() each time it runs, including the first run from the constructor.
     */
    fun initSocket() {
        this.socketClient = WebSocketClient.getInstance(this.context)
        this.socketClient.init()
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stops the timer and updates the view at once, but removes key_solo_id only if getVideoTag
     * succeeds, so a failed request leaves the old id stored.
     */
    fun startSolo() {
        this.stopSoloPlayer()
        this.callView.onSoloStopped()
        ApiHelper.getVideoTag(
            this@SoloCallPresenter.currentActivityRef.get(),
            "",
            object : StatusCodeCallback<String>() {
                override fun onSuccess(result: Response<String>?) {
                    preferences.remove("key_solo_id")
                }
            })
    }

    /**
     * Saves the interval first, then restarts CallTimer with that same value.
     */
    private fun saveHeartbeatInterval(interval: Int) {
        this.preferences.putInt("heart_beat_interval", interval)
        CallTimer.getInstance().start(interval)
    }

    /**
     * These are fields, so they keep the results of an earlier checkPermissionsAndStart call until
     * permissions() reports that permission again.
     */
    var isCameraGranted: Boolean = false
    var isAudioGranted: Boolean = false

    /**
     * Used as the error handler of the permission stream, so errors are dropped silently; under
     * RxJava rules the completion Action then does not run.
     */
    private class IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }

    /**
     * On success with a body, stores mlId as a string, starts the heartbeat timer, marks the view
     * started and passes callType to setBadgeCount. A null body only hides the loading state, and
     * onLotusError shows the message as a toast.
     */
    fun requestAnchorCall(callType: Int) {
        ApiHelper.getAnchorCall(
            this@SoloCallPresenter.currentActivityRef.get(),
            callType,
            "",
            object : StatusCodeCallback<AnchorCallEntity2>() {
                override fun onError(response: Response<AnchorCallEntity2>?) {
                    super.onError(response)
                }

                override fun onFinish() {
                    super.onFinish()
                }


                override fun onLotusError(errorCode: Int, message: String?) {
                    super.onLotusError(errorCode, message)
                    ToastUtils.show(this@SoloCallPresenter.currentActivityRef.get(), message)
                    callView.showLoading(false)
                }

                override fun onSuccess(response: Response<AnchorCallEntity2>?) {
                    val entity: AnchorCallEntity2? = response!!.body()
                    callView.showLoading(false)
                    if (entity != null) {
                        this@SoloCallPresenter.preferences.putString(
                            "key_solo_id",
                            entity.getMlId().toString()
                        )
                        this@SoloCallPresenter.saveHeartbeatInterval(entity.getHeartBtInt())
                        callView.onSoloStarted()
                        val yzbApplication: YZBApplication = YZBApplication.getInstance()
                        yzbApplication.setBadgeCount(callType)
                    }
                }
            })
    }

    private fun currentActivity(): FragmentActivity? {
        return this.currentActivityRef.get()
    }

    /**
     * Returns at once without an activity; otherwise the subscription collects one result per
     * permission into the two fields, and the completion Action acts on both together.
     */
    fun checkPermissionsAndStart(actionType: Int) {
        if (this.currentActivity() == null) {
            return
        }
        PermissionRequester2(activityWeakRef.get()!!)
            .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .subscribe(
                Consumer { permissionResult: PermissionResult? ->
                    if (permissionResult != null) {
                        // Any result that is not for CAMERA is treated as the audio result.
                        if (permissionResult.permission == Manifest.permission.CAMERA) {
                            this.isCameraGranted = permissionResult.isGranted
                        } else {
                            this.isAudioGranted = permissionResult.isGranted
                        }
                    }
                }, IgnoreErrorConsumer(), Action {
                    // Runs once, after permissions() has reported both permissions.
                    if (this.isCameraGranted && this.isAudioGranted) {
                        this.callView.onPermissionsGranted()
                        // Set on every fully granted run, whatever the action type.
                        this.preferences.putBoolean("key_show_live_tip", true)
                        if (actionType == this.actionLive) {
                            this.currentActivity()?.startActivity(
                                Intent(this.currentActivity()!!, LivePrepareActivity::class.java)
                            )
                        } else if (actionType == this.actionPickImage) {
                            this.pickImage()
                        } else if (actionType == this.actionPublishDynamic) {
                            this.currentActivity()?.startActivity(
                                Intent(
                                    this.currentActivity(),
                                    PulishDynamicActivity::class.java
                                )
                            )
                        } else if (actionType == this.actionShootVideo) {
                            this.currentActivity()?.startActivity(
                                Intent(
                                    this.currentActivity(),
                                    ShootVideoActivity::class.java
                                )
                            )
                        }
                    } else {
                        // Names the missing permissions: if only audio is granted, the message is
                        // the camera text; if both are denied, it is the camera text, a comma,
                        // then the audio text.
                        var message: String
                        message = if (this.isAudioGranted || this.isCameraGranted) {
                            if (this.isAudioGranted) this.currentActivity()!!
                                .getString(R.string.permission_camera) else
                                this.currentActivity()!!
                                    .getString(R.string.permission_audio)
                        } else {
                            this.currentActivity()!!.getString(R.string.permission_camera) + "," + this
                                .currentActivity()!!
                                .getString(R.string.permission_audio)
                        }
                        // A dialog that is still showing is reused as it is, while a closed one is
                        // replaced by a new dialog.
                        if (this.permissionDialog?.isShowing == true) {
                            return@Action
                        }
                        this.permissionDialog = DialogUtils.createPermissionTipsDialog(
                            this.currentActivity(),
                            String.format(
                                this.currentActivity()!!
                                    .getString(R.string.permission_audio_desc),
                                message
                            )
                        )
                        this.permissionDialog!!.show()
                    }
                })
    }

    /**
     * May be called from any thread; the work is posted to the activity's UI thread, and if the
     * activity is gone the call is dropped with no tone and no listener call.
     */
    fun onUserCall(userCall: IMReceiveEntity.UserCall) {
        this.currentActivity()?.runOnUiThread(IncomingCallRunnable(userCall))
    }

    fun setListener(listener: CallListener) {
        this.listener = listener
    }

    /**
     * A null anchor shows a network error toast; otherwise the entity is marked as the anchor and
     * passed to LiveSoloActivity as the "data" extra.
     */
    private fun openSoloActivity(anchor: AnchorAcceptSoloEntity2?) {
        if (this.currentActivity() == null) {
            return
        }
        if (anchor == null) {
            ToastUtils.show(this.currentActivity()!!, R.string.network_error_cant_chat)
            return
        }
        val intent = Intent(this.currentActivity(), LiveSoloActivity::class.java)
        anchor.setAnchor(true)
        intent.putExtra("data", anchor)
        this.currentActivity()?.startActivity(intent)
    }

    /**
     * Type 1 joins the call and sets the running flag before the request, and both error paths
     * clear the flag. The server gets "true" or "false", and only a type 1 success opens
     * LiveSoloActivity.
     */
    private fun acceptSoloCall(user: String?, actionType: Int) {
        if (user.isNullOrEmpty()) {
            return
        }
        if (actionType == 1) {
            LiveSoloActivity.isSoloRunning = true
        }
        ApiHelper.acceptSolo(this.currentActivityRef.get(), user, (actionType == 1).toString(),
            object : StatusCodeCallback<AnchorAcceptSoloEntity2>() {
                override fun onSuccess(response: Response<AnchorAcceptSoloEntity2>?) {
                    val entity: AnchorAcceptSoloEntity2? = response!!.body()
                    if (actionType == 1 && entity != null) {
                        entity.setClientName(user)
                        this@SoloCallPresenter.openSoloActivity(entity)
                    }
                }

                override fun onError(response: Response<AnchorAcceptSoloEntity2>?) {
                    super.onError(response)
                    LiveSoloActivity.isSoloRunning = false
                }

                override fun onLotusError(errorCode: Int, message: String?) {
                    super.onLotusError(errorCode, message)
                    LiveSoloActivity.isSoloRunning = false
                    if (actionType == 1) {
                        // The freeze dialog appears only for error code 60009 on a type 1 accept,
                        // and only while the activity exists and is not finishing.
                        if (errorCode == 60009 && currentActivity() != null && !currentActivity()!!.isFinishing) {
                            val dialog: CommonConfirmDialog = CommonConfirmDialog(
                                currentActivity()!!,
                                currentActivity()?.getString(R.string.solo_active_is_freez)
                            )
                            dialog.show()
                        }
                    }
                }
            })
    }

    /**
     * Only stops CallTimer; it does not touch the tone player.
     */
    fun stopSoloPlayer() {
        CallTimer.getInstance().stop()
    }

    /**
     * Inner class so it can reach the presenter's player, listener and activity when it runs on
     * the UI thread.
     */
    private inner class IncomingCallRunnable(private val userCall: IMReceiveEntity.UserCall) :
        Runnable {
        override fun run() {
            this@SoloCallPresenter.soloPlayer.playCallTone(
                this@SoloCallPresenter.currentActivityRef.get()
            )
            this@SoloCallPresenter.listener?.onCallReceived(this.userCall, CallActionCallback())
        }

        /**
         * onStart accepts with type 1; onPause answers with type 0 and then resets via startSolo;
         * onResume answers with type 0 only; onStop sends no request. Each method releases the
         * tone after its request has been issued.
         */
        private inner class CallActionCallback : StateListener {
            override fun onStart() {
                this@SoloCallPresenter.acceptSoloCall(userCall.user, 1)
                this@SoloCallPresenter.soloPlayer.release()
            }

            override fun onPause() {
                this@SoloCallPresenter.acceptSoloCall(userCall.user, 0)
                this@SoloCallPresenter.startSolo()
                this@SoloCallPresenter.soloPlayer.release()
            }

            override fun onResume() {
                this@SoloCallPresenter.acceptSoloCall(userCall.user, 0)
                this@SoloCallPresenter.soloPlayer.release()
            }

            override fun onStop() {
                this@SoloCallPresenter.soloPlayer.release()
            }
        }
    }
}
