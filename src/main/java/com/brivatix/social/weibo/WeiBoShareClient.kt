/*
 * Serves one lazily created instance. Both share and login only check whether the Weibo package is
 * installed. share shows a toast either way; when installed, login reports loading start, an error
 * with code -1, then loading end, synchronously and in that order.
 */
package com.brivatix.social.weibo

import android.content.Context
import com.brivatix.social.BaseShareClient
import com.brivatix.social.ShareContext
import com.garnetro.weibohelper.entity.WeiBoError
import com.garnetro.weibohelper.listener.WeiBoAuthListener
import com.renrovia.common.util.PackageUtil
import com.renrovia.common.util.ToastUtil2

/**
 * 微博授权登录与分享。微博 SDK 不在本应用里（登录服务不重建）：未装微博时回调 onNotInstall，装了也只能回调 onError，
 * 不会有人经此登录。
 */
class WeiBoShareClient private constructor() : BaseShareClient() {

    companion object {
        private const val WEIBO_PACKAGE = "com.sina.weibo"

        /**
         * lazy is synchronized by default, so concurrent first calls get the same instance.
         */
        private val instance: Lazy<WeiBoShareClient> = lazy { WeiBoShareClient() }

        fun getInstance() = instance.value
    }

    /** 分享到微博：未装微博时提示未安装；装了也没有 SDK 可交给它，提示分享失败 */
    fun share(context: Context) {
        val installed = PackageUtil.isAppInstalled(context, WEIBO_PACKAGE)
        ToastUtil2.show(context, if (installed) "微博分享失败" else "微博未安装")
    }

    fun login(listener: WeiBoAuthListener) {
        if (!PackageUtil.isAppInstalled(ShareContext.instance, WEIBO_PACKAGE)) {
            listener.onNotInstall()
            return
        }
        listener.onLoadingStart()
        listener.onError(WeiBoError("-1", "Weibo SDK unavailable"))
        listener.onLoadingEnd()
    }
}
