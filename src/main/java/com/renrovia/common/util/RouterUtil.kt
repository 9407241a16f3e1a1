/*
 * Opens links as ACTION_VIEW intents. Links whose scheme equals the scheme of
 * SchemeType.HOME_TAB_HOT are pinned to this app's package, and all other links are left to the
 * system to resolve. Every entry point ends in the private startIntent, which adds NEW_TASK for
 * non-activity contexts and turns a missing handler into false. getSchemeType maps a Uri back to
 * its SchemeType by scheme, host and path, and buildShareScheme builds the reverse for the share
 * activity.
 */
package com.renrovia.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renrovia.common.enums.SchemeType

/**
 * Scheme 跳转：应用自己的 scheme（oupai://）交给本应用里接收它的页面，其它的（market://、http ...）交给系统
 */
object RouterUtil {

    /**
     * Tag used to log links that no activity could handle.
     */
    private const val TAG = "RouterUtil"

    /**
     * 打开一个 scheme 链接，返回是否有页面接收了它
     */
    @JvmStatic
    fun navigate(context: Context?, url: String?): Boolean {
        if (context == null || url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Setting the package keeps the app's own links inside this app, so another app that
        // claims the same scheme cannot receive them.
        if (uri.scheme == SchemeType.HOME_TAB_HOT.scheme) {
            intent.setPackage(context.packageName)
        }
        return startIntent(context, intent)
    }

    @JvmStatic
    fun jump(context: Context?, url: String?): Boolean = navigate(context, url)

    @JvmStatic
    fun open(context: Context?, url: String?): Boolean = navigate(context, url)

    @JvmStatic
    fun route(context: Context?, url: String?): Boolean = navigate(context, url)

    @JvmStatic
    fun openUrl(context: Context?, url: String?): Boolean = navigate(context, url)

    /**
     * 以给定的 action 打开链接（如用浏览器打开网页）
     */
    @JvmStatic
    fun startIntent(context: Context?, url: String?, action: String): Boolean {
        if (context == null || url.isNullOrEmpty()) return false
        return startIntent(context, Intent(action, Uri.parse(url)))
    }

    private fun startIntent(context: Context, intent: Intent): Boolean {
        // Starting an activity from a non-activity context, such as the application, requires
        // NEW_TASK. Without it, startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Only ActivityNotFoundException is caught. Any other exception from startActivity
        // propagates to the caller.
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            LogUtil.log(TAG, "no activity for ${intent.data}")
            false
        }
    }

    /**
     * 链接对应的跳转类型：scheme、host 与 path 都相同的那一项，没有则是 UNKNOWN
     */
    @JvmStatic
    fun getSchemeType(uri: Uri?): SchemeType {
        if (uri == null) return SchemeType.UNKNOWN
        // A Uri with no path compares as "", so it can only match a type whose path is "".
        val path = uri.path ?: ""
        return SchemeType.values().firstOrNull {
            // The first match in enum order wins, and the query string plays no part in matching.
            // UNKNOWN is skipped so it is returned only as the fallback.
            it != SchemeType.UNKNOWN && it.scheme == uri.scheme && it.host == uri.host && it.path == path
        } ?: SchemeType.UNKNOWN
    }

    /**
     * 分享活动的 scheme，scene 为分享到的平台（furoFriends、wechatTimeline、wechatSession）
     */
    @JvmStatic
    fun buildShareScheme(scene: String): String {
        val type = SchemeType.SHARE_ACTIVITY
        // The enum's path is appended straight after the host, and scene is URL-encoded so spaces
        // or "&" cannot break the query.
        return "${type.scheme}://${type.host}${type.path}?scene=${Uri.encode(scene)}"
    }
}
