/*
 * Callbacks for one WeChat share: a start, then outcomes that each carry the SDK's
 * SendMessageToWX.Resp, plus onNotInstall with no response.
 */
package listener

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 微信分享的回调
 */
interface WeChatShareListener {
    fun onWeChatShareStart()

    fun onWeChatShareSuccess(resp: SendMessageToWX.Resp)

    fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp)

    fun onWeChatShareError(resp: SendMessageToWX.Resp)

    fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp)

    fun onWeChatShareCancel(resp: SendMessageToWX.Resp)

    fun onNotInstall()
}
