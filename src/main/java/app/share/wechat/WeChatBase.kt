package app.share.wechat

import android.content.Context
import app.share.wechat.helper.WeChatConfig
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wechat.listener.WeChatAuthCallback
import wechat.listener.WeChatShareCallback

/**
 * The app's WeChat API handle and app id; authCallback / shareCallback receive the result of the login / share in progress.
 */
open class WeChatBase(context: Context) {

    private val appContext: Context = context.applicationContext
    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(appContext, getWeChatAppId(), true) }

    fun getWeChatApi(): IWXAPI = api

    fun getWeChatAppId(): String = WeChatConfig.appId(appContext)

    companion object {
        @JvmStatic
        var authCallback: WeChatAuthCallback? = null

        @JvmStatic
        var shareCallback: WeChatShareCallback? = null
    }
}
