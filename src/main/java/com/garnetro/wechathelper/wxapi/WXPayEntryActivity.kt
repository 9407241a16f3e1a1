/*
 * Receives the WeChat SDK's callbacks for pay requests and forwards the outcome to
 * WechatPay.callback. onCreate builds an API object with the configured app id and hands it the
 * launching intent, which is how onReq and onResp on this handler get called. onResp turns a pay
 * response's error code into one call on the shared callback and then clears it, while onResume
 * finishes the activity. Each step also passes a TAG-prefixed message to WeChatHelper.init.
 */
package com.garnetro.wechathelper.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.share.wechat.helper.WeChatConfig
import com.talteren.bridge.pay.WechatPay
import wechat.helper.WeChatHelper

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        WeChatHelper.init(TAG + " requestCode = " + requestCode + " resultCode = " + resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = WXAPIFactory.createWXAPI(this, WeChatConfig.appId(applicationContext), true)
        api.handleIntent(intent, this)
        WeChatHelper.init(TAG + " WeChatAppId = " + WeChatConfig.appId(applicationContext))
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(baseReq: BaseReq?) {
        WeChatHelper.init(TAG + " onReq  baseReq = " + baseReq)
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    override fun onResp(baseResp: BaseResp?) {
        WeChatHelper.init(TAG + " onResp baseResp = " + baseResp)

        // Responses of any other type are only passed to WeChatHelper.init and leave
        // WechatPay.callback untouched.
        if (null != baseResp && baseResp!!.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val errCode = baseResp!!.errCode
            // Code 0 goes to onPaySuccess, -2 to onCancel, and -4 as well as every other code to
            // onPayFailed, the last case also passing errStr to WeChatHelper.init; a null callback
            // means nothing is notified.
            when (errCode) {
                0 -> {
                    val callback = WechatPay.callback
                    if (null != callback) {
                        callback!!.onPaySuccess(null)
                    }
                }
                -2 -> {
                    val callback = WechatPay.callback
                    if (null != callback) {
                        callback!!.onCancel()
                    }
                }
                -4 -> {
                    val callback = WechatPay.callback
                    if (null != callback) {
                        callback!!.onPayFailed()
                    }
                }
                else -> {
                    val errStr = baseResp!!.errStr
                    WeChatHelper.init(TAG + " errCode = " + errCode + "  errStr = " + errStr)
                    val callback = WechatPay.callback
                    if (null != callback) {
                        callback!!.onPayFailed()
                    }
                }
            }
            // Cleared after every pay response, so a second response finds no callback and
            // notifies nobody.
            WechatPay.callback = null
        }
    }

    override fun onResume() {
        super.onResume()
        WeChatHelper.init(TAG + " onResume")
        // Finishing on resume keeps this entry screen from staying visible once it has handled the
        // intent.
        finish()
    }

    companion object {

        private val TAG = WXPayEntryActivity::class.java.simpleName
    }
}
