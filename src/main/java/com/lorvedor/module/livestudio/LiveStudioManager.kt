/*
 * Opens the live-room screens and holds one process-wide streaming flag. Each watcher entry point
 * follows the same order: it finishes the caller if that is a BaseWatcherActivity, clears the
 * watcher registry, and then starts the target screen. The streamer entry point waits for
 * BeautyManager to be ready. It starts the streamer screen whether that setup succeeds or fails.
 */
package com.lorvedor.module.livestudio

import android.app.Activity
import android.content.Context
import com.brivatix.live.beauty.BeautyManager
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.activity.UserLiveStudioActivity
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.dialog.LoadingDialog
import com.renrovia.common.util.ToastUtil2
import com.prirara.furo.pusher.AppContextHolder
import streamer.StreamerPrep

object LiveStudioManager {
    @JvmStatic
    fun openLiveStudioWatcher(activity: Activity, vid: String) {

        if (activity is BaseWatcherActivity) {
            activity.finish()
        } else {
            (activity as? BaseWatcherActivity)?.finish()
        }
        BaseWatcherActivity.clearRegistry()
        LiveStudioWatcherActivity.start(activity, vid)
    }

    @JvmStatic
    fun openScrollableLiveStudio(activity: Context, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        }
        BaseWatcherActivity.clearRegistry()
        ScrollableLiveStudioActivity.start(activity, vid, studioType)
    }

    @JvmStatic
    fun openScrollableLiveStudioWithParams(
        activity: Context,
        vid: String,
        name: String?,
        avatar: String?,
        title: String?,
        studioType: ScrollableLiveStudioAdapter.StudioType
    ) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        }
        BaseWatcherActivity.clearRegistry()
        ScrollableLiveStudioActivity.startWithAnchor(
            activity,
            vid,
            name,
            avatar,
            title,
            studioType
        )
    }

    @JvmStatic
    fun startStreamerActivity(activity: Activity, dialog: LoadingDialog?) {
        val bm = BeautyManager.getInstance()
        // When beauty is already set up, the screen starts at once and the loading dialog is never
        // shown.
        if (bm.isReady) {
            StreamerActivity.start(activity)
        } else {
            dialog?.showWithMessage("直播准备中...")
            bm.init(
                EVBaseNetworkClient.instanceLazy,
                { success ->
                    if (success) {
                        // StreamerPrep is prepared only after a successful beauty init; on false
                        // the screen still starts, only without this step.
                        StreamerPrep.prepare(true)
                    }
                    StreamerActivity.start(activity)
                    dialog?.dismiss()
                },
                { e ->
                    activity.runOnUiThread {
                        // The error path switches to the UI thread before it shows the toast; a
                        // null exception appears as the text null in the message.
                        ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "美颜功能初始化异常，请重试。\n${e?.message}")
                        StreamerActivity.start(activity)
                        dialog?.dismiss()
                    }
                }
            )
        }
    }


    @JvmStatic
    fun openUserLiveStudio(activity: Activity, vid: String?) {
        if (activity is BaseWatcherActivity) {
            activity.finish()
        }
        BaseWatcherActivity.clearRegistry()
        UserLiveStudioActivity.start(activity, vid)
    }




    @JvmStatic
    fun applyStudioFlag(context: Context, applyFlag: Boolean) {
        // Passes applyFlag unchanged as the privacy-agreed value stored through AppContextHolder.
        AppContextHolder.setPrivacyAgreed(context, applyFlag)
    }


    /**
     * Process-wide flag on this singleton: true while the user streams, set by the streamer screen.
     */
    var isWatcherActive = false
        private set

    /**
     * Because the setter of isWatcherActive is private, this method is its only writer.
     */
    fun setStreaming(value: Boolean) {
        isWatcherActive = value
    }


}
