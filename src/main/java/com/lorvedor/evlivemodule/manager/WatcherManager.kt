/*
 * Watcher-side studio manager. startWatcher stores the vid, registers message monitoring,
 * activates the looper for that vid and joins the studio. That vid then serves as studioId and is
 * passed to every mic request on micModel. micApply asks for audio-recording permission first and
 * applies only once it is granted; a successful apply starts the link-mic heartbeat, and a
 * successful cancel or stop ends it.
 */
package com.lorvedor.evlivemodule.manager

import android.Manifest
import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import permission.PermissionManager

class WatcherManager(
    applicationContext: Context,
    storeOwner: ViewModelStoreOwner
) : WatcherRTCManager(applicationContext, storeOwner) {
    /**
     * The constructor parameter is kept as a field because both looper.setActive and joinStudio
     * need it after construction.
     */
    private val viewModelStoreOwner = storeOwner

    /**
     * Null until startWatcher runs. studioId and every mic request read it, so call startWatcher
     * first.
     */
    private var vid: String? = null

    fun startWatcher(
        any: Any,
        vid: String,
        ip: String,
        port: String,
        usePush: Boolean
    ) {
        LogUtil.log(TAG, "BaseLiveManager startWatcher($any, $vid, $ip, $port, $usePush)")
        this.vid = vid

        registerMessageMonitor()

        LogUtil.log(TAG, "BaseLiveManager mLiveStudioMessageLooper.setActive($vid, $isResumed)")

        looper.setActive(viewModelStoreOwner, vid, isResumed)
        // usePush picks the join path: joinStudioByVid takes the any argument, while joinStudio
        // takes the ViewModelStoreOwner; both receive vid, ip and port.
        if (usePush) {
            joinStudioByVid(any, vid, ip, port)
        } else {
            joinStudio(viewModelStoreOwner, vid, ip, port)
        }
    }

    override val clientRole: BaseStudioManager.ClientRole
        get() = BaseStudioManager.ClientRole.WATCHER


    override val studioId: String?
        get() = vid

    fun setPlayerView2(evMediaPlayerView: EVMediaPlayerView) {
        playerView = evMediaPlayerView
    }

    /**
     * Both denial callbacks only show the same authorisation toast and never call failListener; on
     * grant, the heartbeat starts after successListener runs.
     */
    fun micApply(successListener: (() -> Unit)?, failListener: ((String?) -> Unit)?) {
        PermissionManager.requestPermissions(0, arrayOf(Manifest.permission.RECORD_AUDIO),
            object : OnRequestPermissionsListener {
                override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
                    micModel.micApply(vid, {
                        successListener?.invoke()
                        HeartbeatsManager.startLinkMicHeartBeat(5L, false, true)
                    }, failListener)
                }

                override fun onPermissionsDeniedWithIgnore(requestCode: Int, lacksPermissions: ArrayList<String>) {
                    ToastUtil2.show(appContext, "请授权后再申请连麦")
                }

                override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
                    ToastUtil2.show(appContext, "请授权后再申请连麦")
                }
            })
    }

    fun micCancel(successListener: (() -> Unit)? = null, failListener: ((String?) -> Unit)? = null) {
        micModel.micCancel(vid, {
            successListener?.invoke()
            HeartbeatsManager.stopLinkMicHeartBeat()
        }, failListener)
    }

    fun micStop(successListener: (() -> Unit)? = null, failListener: ((String?) -> Unit)? = null) {
        // Unlike micCancel, stopping also sends sessionId from the base class alongside vid.
        micModel.micStop(vid, sessionId, {
            successListener?.invoke()
            HeartbeatsManager.stopLinkMicHeartBeat()
        }, failListener)
    }

    //成功接收直播间自定义消息
    @EVLiveStudioReceiveCustomMessage
    override fun onEVLiveStudioReceiveCustomMessage(json: String) {
        super.onEVLiveStudioReceiveCustomMessage(json)
    }
}
