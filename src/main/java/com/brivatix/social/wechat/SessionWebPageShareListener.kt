/*
 * Listener that WechatShareClient builds for each web-page share to the Session scene, holding the
 * caller's optional success callback. The start and every outcome are logged under
 * WechatShareClient.TAG. Only a success response also runs the callback. onNotInstall shows a
 * fixed toast message through ShareContext.instance.
 */
package com.brivatix.social.wechat

import com.brivatix.social.ShareContext
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import listener.WeChatShareListener

/**
 * successListener is null when the caller of shareWebPageToWechatSession leaves out its default
 * argument.
 */
internal class SessionWebPageShareListener(private val successListener: (() -> Unit)?) : WeChatShareListener {
    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp) {
        AppLogger.d(WechatShareClient.TAG, "onWeChatShareSuccess($resp)")
        // The callback runs after the log line. Cancel, denial, error and send failure never
        // invoke it.
        successListener?.invoke()
    }

    override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp) {
        AppLogger.d(WechatShareClient.TAG, "onWeChatShareAuthDenied($resp)")
    }

    override fun onWeChatShareStart() {
        AppLogger.d(WechatShareClient.TAG, "onWeChatShareStart()")
    }

    override fun onWeChatShareError(resp: SendMessageToWX.Resp) {
        AppLogger.d(WechatShareClient.TAG, "onWeChatShareError($resp)")
    }

    override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp) {
        AppLogger.d(WechatShareClient.TAG, "onWeChatShareSentFailed($resp)")
    }

    override fun onWeChatShareCancel(resp: SendMessageToWX.Resp) {
        AppLogger.d(WechatShareClient.TAG, "onWeChatShareCancel($resp)")
    }

    override fun onNotInstall() {
        ToastUtil2.show(ShareContext.instance, "微信未安装")
    }
}
