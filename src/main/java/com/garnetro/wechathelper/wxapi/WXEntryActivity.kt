/*
 * Receives WeChat SDK results for login and share requests and routes them to the callbacks held
 * in WeChatBase. onCreate passes the launching intent to the SDK, which calls back onReq or
 * onResp, and onResume then finishes the activity. A successful login exchanges the returned code
 * for an access token, then uses that token to fetch user info before reporting. The shared
 * callback is cleared after its result is reported so a later request does not trigger it.
 */
package com.garnetro.wechathelper.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.share.wechat.WeChatBase
import app.share.wechat.api.WeChatHelperRetrofitManager
import app.share.wechat.helper.WeChatConfig
import wechat.helper.WeChatHelper
import com.garnetro.wechathelper.net.response.AccessTokenInfo
import com.garnetro.wechathelper.net.response.WeChatUserInfo
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.Observable
/**
 * 微信客户端回调
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        WeChatHelper.deBug("WXEntryActivity requestCode = $requestCode  resultCode = $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent parses the launching intent and calls onReq or onResp on this handler.
        WXAPIFactory.createWXAPI(this, WeChatConfig.appId(applicationContext), true)
            .handleIntent(intent, this)
        WeChatHelper.deBug("WXEntryActivity onCreate  WeChatAppId = ${WeChatConfig.appId(applicationContext)}")
    }

    override fun onReq(baseReq: BaseReq?) {
        WeChatHelper.deBug("WXEntryActivity onReq  baseReq = $baseReq")
    }

    override fun onResume() {
        super.onResume()
        WeChatHelper.deBug("WXEntryActivity onCreate  onResume")
        // Network requests started from onResp keep running after the activity closes.
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        WeChatHelper.deBug("WXEntryActivity onResp  baseResp = $baseResp")
        when (baseResp?.type) {
            // 微信好友登录
            ConstantsAPI.COMMAND_SENDAUTH -> {

                when (baseResp.errCode) {
                    // 请求成功
                    BaseResp.ErrCode.ERR_OK -> {
                        // Captured by the filter so onSuccess can report the token together with
                        // the user info.
                        var accessToken: AccessTokenInfo? = null
                        // 请求 access_token
                        val accessTokenSubscribe =
                            WeChatHelperRetrofitManager.getAccessToken(
                                WeChatConfig.appId(applicationContext),
                                WeChatConfig.appSecret(applicationContext),
                                (baseResp as? SendAuth.Resp)?.code
                            )
                                .filter(Predicate<AccessTokenInfo> { accessTokenInfo ->
                                    accessToken = accessTokenInfo
                                    // A failed token response is reported here and filtered out,
                                    // so no user info request is made and the stream simply
                                    // completes.
                                    val success = accessTokenInfo.isSuccess
                                    if (!success) {
                                        WeChatBase.authCallback?.onError(accessTokenInfo.errcode, accessTokenInfo.errmsg)
                                        WeChatBase.authCallback = null
                                    }
                                    success
                                })
                                .flatMap(Function<AccessTokenInfo, Observable<WeChatUserInfo>> { accessTokenInfo ->
                                    WeChatHelperRetrofitManager.getUserInfo(accessTokenInfo.access_token, accessTokenInfo.openid)
                                })
                        // Arguments are onError, onComplete and onNext in that order; completion
                        // clears the callback after onNext has reported, while errors clear it
                        // themselves.
                        accessTokenSubscribe.subscribeBy({ error: Throwable ->
                            WeChatBase.authCallback?.onError(null, error.message)
                            WeChatBase.authCallback = null
                            error.printStackTrace()
                        }, {
                            // 取消订阅
                            WeChatBase.authCallback = null
                        }, { info: WeChatUserInfo ->
                            if (info.isSuccess) {
                                WeChatBase.authCallback?.onSuccess(accessToken, info)
                            } else {
                                WeChatBase.authCallback?.onError(info.errcode, info.errmsg)
                            }
                        })
                    }
                    // 请求失败
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        // Denied and cancelled logins skip the token request and report directly.
                        WeChatBase.authCallback?.onAuthDenied()
                        WeChatBase.authCallback = null
                    }
                    // 用户取消
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        WeChatBase.authCallback?.onCancel()
                        WeChatBase.authCallback = null
                    }
                    else -> {
                        WeChatBase.authCallback?.onError(null, null)
                        WeChatBase.authCallback = null
                    }
                }

            }

            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                // A response that isn't a SendMessageToWX.Resp gives a null code and falls through
                // to onUnsupported.
                when ((baseResp as? SendMessageToWX.Resp)?.errCode) {
                    BaseResp.ErrCode.ERR_OK -> WeChatBase.shareCallback?.onSuccess(baseResp as? SendMessageToWX.Resp)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> WeChatBase.shareCallback?.onCancel(baseResp as? SendMessageToWX.Resp)
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> WeChatBase.shareCallback?.onError(baseResp as? SendMessageToWX.Resp)
                    // A send failure is routed to onResponse rather than onError.
                    BaseResp.ErrCode.ERR_SENT_FAILED -> WeChatBase.shareCallback?.onResponse(baseResp as? SendMessageToWX.Resp)
                    else -> WeChatBase.shareCallback?.onUnsupported(baseResp as? SendMessageToWX.Resp)
                }
                // The share callback is cleared after any share result.
                WeChatBase.shareCallback = null
            }
        }
    }
}
