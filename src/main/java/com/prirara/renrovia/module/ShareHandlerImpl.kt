/*
 * Routes each share request to the social client for its ShareType. share and shareWeb send a web
 * page. shareImage sends a bare image only for the WeChat types and otherwise falls back to
 * shareWeb, using the image as the thumbnail. A null or unlisted ShareType shares nothing.
 */
package com.prirara.renrovia.module

import android.app.Activity
import android.content.Context
import com.brivatix.social.SocialShareClient
import com.brivatix.ui.view.ShareType
import config.ConfigHolder

/**
 * 分享：分享面板与网页选中的平台交给各平台的分享客户端（YZBApplication 启动时注册到 ConfigHolder）。
 * 微信好友/朋友圈分享网页或图片，QQ/QQ空间与微博分享网页（图片作其缩略图）。
 */
class ShareHandlerImpl : ConfigHolder.ShareHandler {

    /**
     * Holds the shared SocialShareClient instance, from which each platform's client is fetched on
     * every call.
     */
    private val clients = SocialShareClient.getInstance()

    /**
     * The image URL becomes the thumbnail of a web share.
     */
    override fun share(activity: Activity?, title: String?, content: String?, imageUrl: String?, url: String?, shareType: ShareType?) =
        shareWeb(activity, title, content, imageUrl, url, shareType)

    override fun shareWeb(context: Context?, title: String?, content: String?, thumbPath: String?, url: String?, shareType: ShareType?) {
        // The POPULARIZE variants share exactly like their plain WeChat counterparts.
        when (shareType) {
            ShareType.WECHAT, ShareType.WECHAT_POPULARIZE ->
                clients.getWechatShareClient().shareWebPageToWechatSession(thumbPath, url, title, content)
            ShareType.WECHAT_MOMENTS, ShareType.WECHAT_MOMENTS_POPULARIZE ->
                clients.getWechatShareClient().shareWebPageToWechatTimeline(thumbPath, url, title, content)
            // The QQ client needs an Activity, so a non-Activity context is passed as null, and a
            // null url is sent as an empty string.
            ShareType.QQ -> clients.getQqShareClient().shareToQq(context as? Activity, url ?: "", thumbPath, title, content)
            ShareType.QQ_ZONE -> clients.getQqShareClient().shareToQzone(context as? Activity, url ?: "", thumbPath, title, content)
            // Weibo gets only the context; a null context skips the share.
            ShareType.WEI_BO -> context?.let { clients.getWeiBoShareClient().share(it) }
            else -> {}
        }
    }

    /**
     * Only the WeChat session and timeline send the bare image; every other type falls back to a
     * web share with the image as the thumbnail.
     */
    override fun shareImage(context: Context?, title: String?, content: String?, imagePath: String?, url: String?, shareType: ShareType?) {
        when (shareType) {
            ShareType.WECHAT, ShareType.WECHAT_POPULARIZE -> clients.getWechatShareClient().shareImageToWechatSession(imagePath)
            ShareType.WECHAT_MOMENTS, ShareType.WECHAT_MOMENTS_POPULARIZE ->
                clients.getWechatShareClient().shareImageToWechatTimeline(imagePath)
            else -> shareWeb(context, title, content, imagePath, url, shareType)
        }
    }
}
