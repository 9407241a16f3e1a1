/*
 * Receives JSON from the web page through the JS bridge, parses it into a GiftWebInfo carrying a
 * gift id, and publishes that object on the LiveDataBusX channel named "sendPresents" for whatever
 * observes that channel.
 */
package com.talteren.bridge.dialog.agentweb.bridgehandler

import com.talteren.bridge.livedata.LiveDataBusX
import com.renrovia.common.util.AppLogger
import com.renrovia.common.util.JsonUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.BridgeHandler
import java.io.Serializable

//赠送礼物回调
class GiftBridgeHandler : BridgeHandler {

    companion object {}

    override fun handler(data: String?, callback: CallBackFunction?) {
        AppLogger.log("BridgeHandler", "data= $data")
        // The parsed object is passed to the channel as it is, so observers must cope with
        // whatever JsonUtils returns for null or malformed data.
        val giftWebInfo = JsonUtils.fromJson(data, GiftWebInfo::class.java)
        LiveDataBusX.getInstance()
            .getOrCreateChannel("sendPresents", GiftWebInfo::class.java)
            .setValue(giftWebInfo)

    }

    /**
     * id: 礼物id
     */
    class GiftWebInfo : Serializable {
        var id: Int = -1
    }
}
