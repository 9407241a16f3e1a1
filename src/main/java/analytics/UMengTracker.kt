/*
 * Sends analytics events through MobclickAgent. init starts the agent with the manifest app key
 * and the channel it is given. onEvent, track and trackEvent each send only the event's id, so no
 * event attributes reach the analytics service.
 */
package analytics

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.analytics.UMengEvent
import android.content.Context
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent

/**
 * 友盟事件统计，事件 key 为 [UMengEvent.getId]
 */
object UMengTracker {

    /**
     * Returns the object itself, so Java callers can write UMengTracker.getInstance() as well as
     * use the static methods.
     */
    @JvmStatic
    val instance: UMengTracker get() = this

    /**
     * Starts the statistics with the app key of the manifest (UMENG_APPKEY) under [channel].
     */
    @JvmStatic
    fun init(context: Context, channel: String?) {
        MobclickAgent.startWithConfigure(
            MobclickAgent.UMAnalyticsConfig(context, AnalyticsConfig.getAppkey(context), channel)
        )
    }

    @JvmStatic
    fun onEvent(event: UMengEvent) {
        // The context comes from the network client, not from the one passed to init, so the two
        // can differ.
        MobclickAgent.onEvent(EVBaseNetworkClient.applicationContext, event.id)
    }

    @JvmStatic
    fun track(event: UMengEvent) = onEvent(event)

    @JvmStatic
    fun trackEvent(event: UMengEvent) = onEvent(event)
}
