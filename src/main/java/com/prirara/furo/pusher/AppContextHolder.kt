/*
 * Holds the process-wide Context and a few global flags and lookups that other modules read
 * through static calls. getContext prefers the application context given to setContext and falls
 * back to the Application from setApplication, so one of the two must be set before any call that
 * needs a context. The push-stopped flag is stored in a private SharedPreferences file next to the
 * JPush stop and resume calls, while the mic-muted flag lives only in memory. RTC support is
 * decided by whether the SDK's engine class can be loaded.
 */
package com.prirara.furo.pusher

import android.app.Application
import android.content.Context
import android.util.Size
import androidx.core.app.NotificationManagerCompat
import cn.jpush.android.api.JPushInterface
import com.renrovia.network.cache.AppConfigCache

/**
 * 保存 Application 的 ApplicationContext（用户同意隐私协议后由 SplashActivity 设置），
 * 以及推送开关、隐私协议状态、直播/连麦用到的全局状态
 */
object AppContextHolder {

    private const val PREFERENCES_NAME = "app_context_holder"
    private const val KEY_PRIVACY_AGREED = "privacy_agreed"
    private const val KEY_PUSH_STOPPED = "push_stopped"

    /**
     * 推流视频尺寸
     */
    private val videoSize = Size(720, 1280)

    lateinit var app: Application
        private set

    private var mContext: Context? = null

    private var micMuted = false

    @JvmStatic
    fun setApplication(application: Application) {
        app = application
    }

    @JvmStatic
    fun setContext(context: Context) {
        // Keeps the application context, not the passed one, so an Activity handed in here is not
        // held.
        mContext = context.applicationContext
    }

    @JvmStatic
    fun isInitialized(): Boolean = mContext != null || ::app.isInitialized

    /**
     * If neither setContext nor setApplication has run, reading the lateinit app throws
     * UninitializedPropertyAccessException; isInitialized tells the two cases apart.
     */
    @JvmStatic
    fun getContext(): Context = mContext ?: app

    @JvmStatic
    fun getAppContext(): Context = getContext()

    @JvmStatic
    fun appContext(): Context = getContext()

    @JvmStatic
    fun get(): Context = getContext()

    val versionName: String?
        get() = getContext().packageManager.getPackageInfo(getContext().packageName, 0).versionName

    /**
     * 记录用户是否同意隐私协议，同意前不初始化三方 SDK
     */
    @JvmStatic
    fun setPrivacyAgreed(context: Context, agreed: Boolean) {
        // Uses the context passed in rather than getContext, so it works before the holder has a
        // context; it writes to the same file as the push flag.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_PRIVACY_AGREED, agreed).apply()
    }

    @JvmStatic
    fun isPushStopped(): Boolean = preferences().getBoolean(KEY_PUSH_STOPPED, false)

    @JvmStatic
    fun startPush() {
        JPushInterface.resumePush(getContext())
        // The JPush call is made first and the stored flag then follows it; isPushStopped reads
        // false until stopPush has run.
        preferences().edit().putBoolean(KEY_PUSH_STOPPED, false).apply()
    }

    @JvmStatic
    fun stopPush() {
        JPushInterface.stopPush(getContext())
        preferences().edit().putBoolean(KEY_PUSH_STOPPED, true).apply()
    }

    @JvmStatic
    fun isNotificationEnabled(): Boolean = NotificationManagerCompat.from(getContext()).areNotificationsEnabled()

    @JvmStatic
    fun setMuted(muted: Boolean) {
        micMuted = muted
    }

    @JvmStatic
    fun isMicMuted(): Boolean = micMuted

    @JvmStatic
    fun getVideoSize(): Size = videoSize

    @JvmStatic
    fun getScreenSize(): Size {
        val metrics = getContext().resources.displayMetrics
        return Size(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * 声网 App ID，来自服务端配置
     */
    @JvmStatic
    fun getAppId(): String = AppConfigCache.AgoraSoloAppID ?: ""

    /**
     * RTC 引擎是否可用：以其 SDK 是否在应用中为准
     */
    @JvmStatic
    fun isSupportAgoraRTC(): Boolean = hasClass("io.agora.rtc.RtcEngine")

    @JvmStatic
    fun isSupportTRTC(): Boolean = hasClass("com.tencent.trtc.TRTCCloud")

    /**
     * Class.forName throws ClassNotFoundException when the SDK is absent, which is turned into
     * false; any other error is not caught.
     */
    private fun hasClass(name: String): Boolean = try {
        Class.forName(name)
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    /**
     * Every call opens the preferences through getContext, so it carries the same precondition.
     */
    private fun preferences() = getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}
