/*
 * Serializable holder for what a web page asks to share: the share type, a title, a detail text, a
 * poster URL and a link.
 */
package com.talteren.bridge.dialog.agentweb.webshare

import java.io.Serializable

class WebShareContent : Serializable {

    /**
     * 1-链接，2-海报，3-分享图片入口
     */
    var type = 0

    /**
     * 分享的标题
     */
    var title: String? = null

    /**
     * 详细信息
     */
    var detail: String? = null

    /**
     *分享的内容
     */
    var posterUrl: String? = null

    /**
     *分享的链接
     */
    var link: String? = null


    companion object {
        //链接
        const val TYPE_LINK = 1
        //海报
        const val TYPE_POSTER = 2

        //分享图片入口
        const val TYPE_SHARE_LOGO_ICON = 3
    }
}
