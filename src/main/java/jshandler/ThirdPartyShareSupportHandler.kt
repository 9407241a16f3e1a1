/*
 * Answers the page at once with a fixed JSON array of all six platform codes, whatever data it
 * sent, and does nothing without a callback.
 */
package jshandler

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

/**
 * 网页查询支持的分享平台：1-微信，2-朋友圈，3-QQ，4-QQ空间，5-微博，6-复制链接
 */
class ThirdPartyShareSupportHandler : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        function?.onCallBack("[1,2,3,4,5,6]")
    }
}
