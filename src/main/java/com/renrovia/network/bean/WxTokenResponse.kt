/*
 * A Serializable data class of sixteen nullable, mutable strings with no defaults, so each must be
 * passed, even as null; `package` needs backticks because it is a Kotlin keyword.
 */
package com.renrovia.network.bean

import java.io.Serializable

data class WxTokenResponse(
    var appid: String?,
    var code_url: String?,
    var mch_id: String?,
    var mweb_url: String?,
    var noncestr: String?,
    var orderid: String?,
    var `package`: String?,
    var partnerid: String?,
    var prepay_id: String?,
    var prepayid: String?,
    var result_code: String?,
    var return_code: String?,
    var return_msg: String?,
    var sign: String?,
    var timestamp: String?,
    var trade_type: String?
) : Serializable
