/*
 * Singleton that turns share requests into WeChatShareHelper calls for the Session, Timeline and
 * Favorite scenes. Each public share method passes the image URL to loadBitmap and gives it a
 * callback that calls a private send method. Sending therefore happens only when a bitmap is
 * delivered. Each send method logs the request, then passes the bitmap, the scene and a newly
 * built listener to the helper. Web-page shares also pass url, title and desc, with null replaced
 * by an empty string. The Session and Timeline web-page shares carry an optional success callback
 * into their listener.
 */
package com.brivatix.social.wechat

import android.graphics.Bitmap
import com.brivatix.social.BaseShareClient
import com.renrovia.common.util.AppLogger
import com.garnetro.wechathelper.WeChatShareHelper
import com.garnetro.wechathelper.enums.Scene
import listener.WeChatShareListener
import r7.WeChatAuthListener

class WechatShareClient private constructor() : BaseShareClient() {
    companion object {
        /**
         * Internal so that the listener classes in this package log under the same tag.
         */
        internal val TAG = WechatShareClient::class.java.simpleName

        /**
         * Created on first access, and the private constructor keeps it the only instance.
         * Kotlin's default lazy initialisation is synchronized.
         */
        val instance: WechatShareClient by lazy { WechatShareClient() }
    }

    private fun sendImageToWechatFavorite(bitmap: Bitmap) {
        AppLogger.d(TAG, "shareImageToWechatFavorite($bitmap)")
        // Each call builds a fresh listener, so concurrent shares do not share callback objects.
        WeChatShareHelper.shareImage(bitmap, Scene.Favorite, FavoriteImageShareListener())
    }

    private fun sendImageToWechatSession(bitmap: Bitmap) {
        AppLogger.d(TAG, "shareImageToWechatSession($bitmap)")
        WeChatShareHelper.shareImage(bitmap, Scene.Session, SessionImageShareListener())
    }

    private fun sendImageToWechatTimeline(bitmap: Bitmap) {
        AppLogger.d(TAG, "shareImageToWechatTimeline($bitmap)")
        WeChatShareHelper.shareImage(bitmap, Scene.Timeline, TimelineImageShareListener())
    }

    private fun sendWebPageToWechatFavorite(bitmap: Bitmap, url: String?, title: String?, desc: String?) {
        AppLogger.d(TAG, "shareWebPageToWechatFavorite($bitmap, $url, $title, $desc)")
        // A null url, title or desc becomes an empty string here, so null never reaches WeChatShareHelper.shareWebPage.
        WeChatShareHelper.shareWebPage(bitmap, Scene.Favorite, url ?: "", title ?: "", desc ?: "", FavoriteWebPageShareListener())
    }

    private fun sendWebPageToWechatSession(bitmap: Bitmap, url: String?, title: String?, desc: String?,successListener: (() -> Unit)?) {
        AppLogger.d(TAG, "shareWebPageToWechatSession($bitmap, $url, $title, $desc)")
        // The caller's successListener moves into the Session listener, which runs it only on a
        // success response.
        WeChatShareHelper.shareWebPage(bitmap, Scene.Session, url ?: "", title ?: "", desc ?: "", SessionWebPageShareListener(successListener))
    }

    private fun sendWebPageToWechatTimeline(bitmap: Bitmap, url: String?, title: String?, desc: String?,successListener: (() -> Unit)?) {
        AppLogger.d(TAG, "shareWebPageToWechatTimeline($bitmap, $url, $title, $desc)")
        WeChatShareHelper.shareWebPage(bitmap, Scene.Timeline, url ?: "", title ?: "", desc ?: "", TimelineWebPageShareListener(successListener))
    }

    fun shareImageToWechatSession(imageUrl: String?) {
        AppLogger.d(TAG, "shareImageToWechatSession($imageUrl)")
        // Load the image first, then share the loaded bitmap
        loadBitmap(imageUrl) { bitmap ->
            AppLogger.d(TAG, "shareImageToWechatSession  bitmap = $bitmap")
            // Runs inside the loadBitmap callback, so the share starts only after the image is
            // available.
            sendImageToWechatSession(bitmap)
        }
    }

    fun shareImageToWechatTimeline(imageUrl: String?) {
        AppLogger.d(TAG, "shareImageToWechatTimeline($imageUrl)")
        loadBitmap(imageUrl) { bitmap ->
            sendImageToWechatTimeline(bitmap)
        }
    }

    fun shareWebPageToWechatSession(imageUrl: String?, url: String?, title: String?, desc: String?,successListener: (() -> Unit)? = null) {
        AppLogger.d(TAG, "shareWebPageToWechatSession($imageUrl, $url, $title, $desc)")
        // A web-page share also needs a bitmap, which is loaded from imageUrl and sent together
        // with the page url.
        loadBitmap(imageUrl) { bitmap ->
            sendWebPageToWechatSession(bitmap, url, title ?: "", desc ?: "", successListener)
        }
    }

    fun shareWebPageToWechatTimeline(imageUrl: String?, url: String?, title: String?, desc: String?,successListener: (() -> Unit)? = null) {
        AppLogger.d(TAG, "shareWebPageToWechatTimeline($imageUrl, $url, $title, $desc)")
        loadBitmap(imageUrl) { bitmap ->
            sendWebPageToWechatTimeline(bitmap, url, title ?: "", desc ?: "", successListener)
        }
    }

    /**
     * 微信授权登录
     */
    fun login(listener: WeChatAuthListener) {
        // Forwards the auth listener unchanged. This client keeps no login state itself.
        WeChatShareHelper.login(listener)
    }

    fun addShareListener(listener: WeChatShareListener) {
        // The listener is handed straight to WeChatShareHelper. This client stores no reference to
        // it.
        WeChatShareHelper.addListener(listener)
    }

    /**
     * The Favorite image send step as a (Bitmap) -> Unit function object, shaped like the callback
     * that loadBitmap takes. It holds the client explicitly because a nested, non-inner class has
     * no outer instance.
     */
    private class ShareImageToWechatFavoriteCallback(private val client: WechatShareClient) : Function1<Bitmap, Unit> {
        override fun invoke(bitmap: Bitmap) {
            client.sendImageToWechatFavorite(bitmap)
        }
    }

    /**
     * Captures the page fields when it is constructed, so the Favorite web-page send can later run
     * with only the bitmap.
     */
    private class ShareWebPageToWechatFavoriteCallback(
        private val client: WechatShareClient,
        private val url: String?,
        private val title: String?,
        private val desc: String?
    ) : Function1<Bitmap, Unit> {
        override fun invoke(bitmap: Bitmap) {
            client.sendWebPageToWechatFavorite(bitmap, url, title ?: "", desc ?: "")
        }
    }
}
