/*
 * Declares six callbacks that return nothing. Only onSuccess and onError carry data, and all of
 * their arguments are nullable.
 */
package r7

import com.garnetro.wechathelper.net.response.AccessTokenInfo
import com.garnetro.wechathelper.net.response.WeChatUserInfo

/**
 * 微信授权登录的回调
 */
interface WeChatAuthListener {
    fun onStart()

    fun onNotInstall()

    fun onSuccess(accessTokenInfo: AccessTokenInfo?, weChatUserInfo: WeChatUserInfo?)

    fun onError(code: Int?, message: String?)

    fun onCancel()

    fun onFinish()
}
