/*
 * Offers a single info-level logging call taking a tag and nullable message.
 */
package com.garnetro.weibohelper.util

import com.garnetro.weibohelper.WeiBoHelper

object Logger {

    fun i(tag: String, msg: String?) {
        // 仅查询日志开关，不输出日志内容
        WeiBoHelper.isLoggable()
    }
}
