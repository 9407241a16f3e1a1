package com.renrovia.window

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter

/**
 * 离开直播间后的悬浮小窗：由 [FloatWindowService] 显示，点击回到直播间，关闭时停止服务
 */
object FloatWindowManager2 {

    @JvmField
    val instance: FloatWindowManager2 = this

    private var appContext: Context? = null
    private var vid: String? = null

    /**
     * 启动悬浮窗服务播放 url，并记下 vid 供点击时回到直播间
     */
    @JvmStatic
    fun showFloatWindow(activity: Activity, vid: String?, url: String?, anchorAvatar: String?) {
        val context = activity.applicationContext
        appContext = context
        this.vid = vid
        context.startService(
            Intent(context, FloatWindowService::class.java)
                .putExtra("EXTRA_VID", vid)
                .putExtra("EXTRA_URL", url)
                .putExtra("EXTRA_ANCHOR_AVATAR", anchorAvatar)
        )
    }

    /** 回到悬浮窗对应的直播间 */
    @JvmStatic
    fun openLiveRoom() {
        val context = appContext ?: return
        val roomId = vid ?: return
        LiveStudioManager.openScrollableLiveStudio(context, roomId, ScrollableLiveStudioAdapter.StudioType.LIVE)
    }

    /** 关闭悬浮窗 (停止服务，服务销毁时移除窗口) */
    @JvmStatic
    fun dismiss() {
        val context = appContext ?: return
        appContext = null
        vid = null
        context.stopService(Intent(context, FloatWindowService::class.java))
    }

    @JvmStatic
    fun dismissFloat() = dismiss()

    @JvmStatic
    fun closeWindow() = dismiss()

    @JvmStatic
    fun hide() = dismiss()

    @JvmStatic
    fun hideFloatWindow() = dismiss()
}
