/*
 * Base for every live-room screen. It sets up a full-screen, keep-awake, portrait window and ties
 * studio data, heartbeats and IM messages to the activity's lifetime. onDestroy undoes the setup
 * from onCreate: it removes the studio observer, the heartbeat listener and the IM registration,
 * and it restarts the download service stopped on entry. Studio data requested through loadStudio
 * reaches subclasses through the observer and onEntityChanged.
 */
package com.lorvedor.module.livestudio.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.module.livestudio.model.LiveStudioModel
import com.lorvedor.module.livestudio.model.NewUserAwardModel
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVTaskRewardMessageReceiver
import com.lorvedor.sdk.im.bean.TaskRewardInfoEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.live.notification.WatcherNotification
import com.brivatix.resources.ResourcesUtils
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.dialog.RegisterRedPacketDialog
import com.talteren.network.bean.studio.StudioEntity
import com.renrovia.common.util.ToastUtil
import com.renrovia.window.FloatWindowManager2
import screen.ScreenAdapter

abstract class BaseRoomActivity : AppCompatActivity(), HeartbeatsManager.HeartbeatListener {
    val newUserAwardModel: NewUserAwardModel by lazy {
        ViewModelProvider(this).get(
            NewUserAwardModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags and the hidden floating window are applied before super.onCreate, ahead
        // of any subclass setup.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        FloatWindowManager2.hide()
        super.onCreate(savedInstanceState)
        ScreenAdapter.adapt(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // initView runs before the studio observer is attached, so subclass views exist before any
        // entity is delivered.
        initView()
        liveStudioModel.studioData.observe(this, studioEntityObserver)
        ResourcesUtils.stopDownloadService()
        HeartbeatsManager.addListener(this)
        EVIMClient.instanceLazy.messageMonitor.register(this)
    }

    abstract fun initView()
    abstract fun releaseResources()
    override fun onDestroy() {
        // Subclasses release their resources first, while listeners and the studio observer are
        // still registered.
        releaseResources()
        liveStudioModel.studioData.removeObserver(studioEntityObserver)
        WatcherNotification.getInstance().cancel()
        HeartbeatsManager.removeListener(this)
        EVIMClient.instanceLazy.messageMonitor.unregister(this)
        super.onDestroy()
        // Restarted only after super.onDestroy, which undoes the stop made in onCreate.
        ResourcesUtils.startDownloadService()
    }

    protected val liveStudioModel: LiveStudioModel by lazy {
        ViewModelProvider(this).get(
            LiveStudioModel::class.java
        )
    }
    private val studioEntityObserver = StudioEntityChangedObserver()

    /**
     * True only between onResume and onPause, so reward dialogs appear only while this screen is
     * in the foreground.
     */
    private var resumed = false
    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    abstract fun getLiveStudioParams(): LiveStudioParams?

    fun loadStudio(vid: String) {
        // Returns nothing; the loaded entity arrives later through studioData and onEntityChanged.
        liveStudioModel.loadStudio(vid)
    }

    open fun onEntityChanged(studioEntity: StudioEntity) {}

    inner class StudioEntityChangedObserver : Observer<StudioEntity> {
        override fun onChanged(t: StudioEntity) {
            onEntityChanged(t)
        }
    }

    /**
     * Empty here; BasePusherActivity overrides it to dispatch by pusher state.
     */
    override fun onHeartbeat(isLive: Boolean, duration: Long) {

    }

    override fun finish() {
        super.finish()
    }

    @EVTaskRewardMessageReceiver
    fun onTaskRewardMessage(list: ArrayList<TaskRewardInfoEntity>) {
        // Reward messages that arrive while paused are dropped, with no toast and no dialog.
        if (resumed) {
            // The toast shows the reward count; an empty list still shows a count of 0 but opens
            // no dialog.
            ToastUtil.show(EVBaseNetworkClient.instanceLazy, "收到奖励:${list.size}")
            val first = list.firstOrNull()
            first?.let {
                // Only the first reward fills the dialog's image, title and button text; later
                // entries are not shown.
                RegisterRedPacketDialog.Builder(supportFragmentManager)
                    .setImageUrl(first.image)
                    .setTitle(first.num)
                    .setButtonText(first.desc)
                    .setDismissCallback {
                    }
                    .build()
                    .showSafely()

            }
        }
    }

    override fun onLiveHeartbeat(isLive: Boolean, duration: Long) {
    }
}
