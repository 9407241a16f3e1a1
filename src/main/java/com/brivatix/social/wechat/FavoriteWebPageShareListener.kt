/*
 * Listener that WechatShareClient creates for each web-page share to the Favorite scene. Every
 * outcome callback is empty. Only onNotInstall has an effect, which is a fixed toast message.
 */
package com.brivatix.social.wechat

import com.brivatix.social.ShareContext
import com.renrovia.common.util.ToastUtil2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import listener.WeChatShareListener

internal class FavoriteWebPageShareListener : WeChatShareListener {
    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp) {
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
        // The context comes from ShareContext.instance, because this listener is built with no
        // arguments.
        ToastUtil2.show(ShareContext.instance, "微信未安装")
    }
}
