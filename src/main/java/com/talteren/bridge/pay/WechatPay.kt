/*
 * Builds a PayReq from the server's fields and sends it to WeChat. The outcome is reported later
 * through the stored callback, or at once as a failure.
 */
package com.talteren.bridge.pay

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付：把服务端下发的预支付参数交给微信客户端
 */
object WechatPay {

    /**
     * 等待微信返回结果的回调，微信未能拉起时立即以失败结束
     */
    var callback: PayCallback? = null

    fun pay(
        appId: String?, partnerId: String?, prepayId: String?, packageValue: String?,
        nonceStr: String?, timeStamp: String?, sign: String?, payCallback: PayCallback
    ) {
        val api = WXAPIFactory.createWXAPI(EVBaseNetworkClient.getApplicationContext(), appId, true)
        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        // The callback is set before sendReq so it is in place when a result returns. If sendReq
        // gives false, it is cleared and onPayFailed fires at once. A second pay replaces it.
        callback = payCallback
        if (!api.sendReq(req)) {
            callback = null
            payCallback.onPayFailed()
        }
    }
}
