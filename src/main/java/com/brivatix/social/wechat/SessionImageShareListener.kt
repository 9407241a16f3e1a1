/*
 * Listener that WechatShareClient creates for each image share to the Session scene. The start of
 * the share and every outcome are written only to the debug log, under WechatShareClient.TAG and
 * with the response's string form. No result is passed back to the code that asked for the share.
 * onNotInstall instead shows a fixed toast message using ShareContext.instance.
 */
package com.brivatix.social.wechat

import com.brivatix.social.ShareContext
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.ToastUtil2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import listener.WeChatShareListener

internal class SessionImageShareListener : WeChatShareListener {
    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp) {
        // A new instance is built for every share, so nothing carries over between shares.
        AppLogger.d(WechatShareClient.TAG, "onWeChatShareSuccess($resp)")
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
