/*
 * showFloatWindow keeps the application context and a copy of the room activity's intent, then
 * starts FloatWindowService with vid, url and avatar as extras. openLiveRoom reuses both to reopen
 * that room. dismiss clears both before stopping the service. Until showFloatWindow runs,
 * openLiveRoom and dismiss return without doing anything.
 */
package com.renrovia.window

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * 离开直播间后的悬浮小窗：由 [FloatWindowService] 显示，点击回到直播间，关闭时停止服务
 */
object FloatWindowManager2 {

    @JvmField
    val instance: FloatWindowManager2 = this

    private var appContext: Context? = null
    private var roomIntent: Intent? = null

    /**
     * 启动悬浮窗服务播放 url，并记下直播间页面的 Intent 供点击时回到直播间
     */
    @JvmStatic
    fun showFloatWindow(activity: Activity, vid: String?, url: String?, anchorAvatar: String?) {
        val context = activity.applicationContext
        appContext = context
        roomIntent = Intent(activity.intent)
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
        val intent = roomIntent ?: return
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** 关闭悬浮窗 (停止服务，服务销毁时移除窗口) */
    @JvmStatic
    fun dismiss() {
        val context = appContext ?: return
        appContext = null
        roomIntent = null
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
