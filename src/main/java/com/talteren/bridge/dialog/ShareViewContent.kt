/*
 * Holds one set of data to share: a title, a description, an image, a link and the channels it
 * serves. Each of the three factory methods fills it for one case: a link share with a resource
 * image, a link share with a URL or file image, or an image-only share. Each also sets imgType,
 * which tells the share dialog how to prepare the image: 1 for a drawable resource, 2 for a path
 * starting with "http", and 3 for anything else. It is Serializable, so it can be written into a
 * Bundle or Intent.
 */
package com.talteren.bridge.dialog

import androidx.compose.runtime.internal.StabilityInferred
import com.brivatix.ui.view.ShareType
import java.io.Serializable

//分享view
@StabilityInferred(parameters = 0)
class ShareViewContent : Serializable {
    /**
     * 分享的标题
     */
    var title: String? = null

    /**
     * 分享的描述
     */
    var content: String? = null

    /**
     * 图片url
     */
    var imgUrlOrFilePath: String? = null

    /**
     * 图片资源
     */
    var imgResources: Int? = null

    /**
     * 要分享出去的链接
     */
    var webUrl: String? = null

    /**
     * 分享图片还是分享链接，false->链接，true->图片
     */
    var isShareImg = false

    /**
     * 指定哪些分享渠道使用这组内容
     */
    var shareTypes: Array<out ShareType>? = null

    /**
     * 获取内容的图片类型，1是本地资源，2是网络，3是文件
     */
    var imgType = 0 //1 本地 2网络 3文件

    /**
     * Each factory leaves the fields it does not take as null. shareTypes takes the vararg array
     * as given, so a call with no channels stores an empty array, which the dialog treats as
     * fallback content for any channel.
     */
    companion object {
        @JvmStatic
        fun getWebContent(
            title: String,
            content: String,
            imgResources: Int,
            webUrl: String,
            vararg mShareType: ShareType
        ): ShareViewContent {
            val mShareViewContent =
                ShareViewContent()
            mShareViewContent.title = title
            mShareViewContent.content = content
            mShareViewContent.webUrl = webUrl
            mShareViewContent.isShareImg = false
            mShareViewContent.shareTypes = mShareType
            mShareViewContent.imgResources = imgResources
            // Resource images are type 1. imgUrlOrFilePath stays null until the dialog replaces it
            // with the path of the saved bitmap.
            mShareViewContent.imgType = 1
            return mShareViewContent
        }

        @JvmStatic
        fun getWebContent(
            title: String,
            content: String,
            imgUrlOrFilePath: String,
            webUrl: String,
            vararg mShareType: ShareType
        ): ShareViewContent {
            val mShareViewContent =
                ShareViewContent()
            mShareViewContent.title = title
            mShareViewContent.content = content
            mShareViewContent.imgUrlOrFilePath = imgUrlOrFilePath
            mShareViewContent.webUrl = webUrl
            mShareViewContent.isShareImg = false
            mShareViewContent.shareTypes = mShareType
            if (imgUrlOrFilePath.startsWith("http")) {
                mShareViewContent.imgType = 2
            } else {
                mShareViewContent.imgType = 3
            }
            return mShareViewContent
        }

        @JvmStatic
        fun getImgContent(
            title: String,
            content: String,
            imgUrlOrFilePath: String,
            vararg mShareType: ShareType
        ): ShareViewContent {
            val mShareViewContent =
                ShareViewContent()
            mShareViewContent.title = title
            mShareViewContent.content = content
            mShareViewContent.imgUrlOrFilePath = imgUrlOrFilePath
            // Image shares leave webUrl null and set isShareImg, which makes the dialog call
            // shareImage instead of shareWeb.
            mShareViewContent.isShareImg = true
            mShareViewContent.shareTypes = mShareType
            if (imgUrlOrFilePath.startsWith("http")) {
                mShareViewContent.imgType = 2
            } else {
                mShareViewContent.imgType = 3
            }
            return mShareViewContent
        }
    }

}
