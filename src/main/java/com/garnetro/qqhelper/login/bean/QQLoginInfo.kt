/*
 * A serializable holder for a QQ login's openid, access token and expiry value.
 */
package com.garnetro.qqhelper.login.bean

import java.io.Serializable

/**
 * QQ 授权结果：openid 与 access_token
 */
class QQLoginInfo : Serializable {
    var openid: String? = null
    var access_token: String? = null
    var expires_in: Long = 0
}
