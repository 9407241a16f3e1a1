/*
 * Passes a web page's lottery-success call on to LiveDataBusX; null data is sent as an empty
 * string, and the page gets no callback answer.
 */
package jshandler

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talteren.bridge.livedata.LiveDataBusX

/**
 * 抽奖成功：把网页传来的数据发到 "onLotterySuccess" 频道，由网页所在的页面处理
 */
class LotterySuccessHandler : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        LiveDataBusX.getInstance().getOrCreateChannel("onLotterySuccess", String::class.java).setValue(data ?: "")
    }
}
