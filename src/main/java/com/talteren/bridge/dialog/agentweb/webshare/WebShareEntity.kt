/*
 * Holds the platform number and content of a page's share request, and shareType maps that number
 * to a ShareType.
 */
package com.talteren.bridge.dialog.agentweb.webshare

import com.brivatix.ui.view.ShareType
import java.io.Serializable

/**
 * H5 通过 JS 桥发起的分享
 */
class WebShareEntity : Serializable {

    /**
     * 1-微信，2-朋友圈，3-QQ，4-QQ空间，5-微博，6-复制链接
     */
    var platform = 0

    var data: WebShareContent? = null

    /**
     * 1, the default 0 and any unlisted number all fall through to WECHAT.
     */
    val shareType: ShareType
        get() = when (platform) {
            2 -> ShareType.WECHAT_MOMENTS
            3 -> ShareType.QQ
            4 -> ShareType.QQ_ZONE
            5 -> ShareType.WEI_BO
            6 -> ShareType.COPY_LINK_URL
            else -> ShareType.WECHAT
        }
}
