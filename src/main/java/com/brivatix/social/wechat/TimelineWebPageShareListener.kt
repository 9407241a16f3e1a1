/*
 * Listener that WechatShareClient builds for each web-page share to the Timeline scene. Unlike the
 * Session variant, it logs nothing. A success response runs the optional caller callback, and
 * onNotInstall shows a fixed toast message through ShareContext.instance.
 */
package com.brivatix.social.wechat

import com.brivatix.social.ShareContext
import com.renrovia.common.util.ToastUtil2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import listener.WeChatShareListener

internal class TimelineWebPageShareListener(private val successListener: (() -> Unit)?) : WeChatShareListener {
    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp) {
        // A null successListener turns success into a no-op. Every other outcome is ignored.
        successListener?.invoke()
    }

    override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp) {
    }

    override fun onWeChatShareStart() {
    }

    override fun onWeChatShareError(resp: SendMessageToWX.Resp) {
    }

    override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp) {
    }

    override fun onWeChatShareCancel(resp: SendMessageToWX.Resp) {
    }

    override fun onNotInstall() {
        ToastUtil2.show(ShareContext.instance, "微信未安装")
    }
}
