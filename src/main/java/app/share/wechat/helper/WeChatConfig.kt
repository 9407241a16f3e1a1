package app.share.wechat.helper

import android.content.Context

/**
 * The app's WeChat open-platform credentials (placeholders, as everywhere in the app).
 */
object WeChatConfig {

    @JvmStatic
    fun appId(context: Context): String = "YOUR_WECHAT_APP_ID"

    @JvmStatic
    fun appSecret(context: Context): String = "YOUR_WECHAT_APP_SECRET"
}
