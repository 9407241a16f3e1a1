/*
 * Singleton access point that returns the three platform share clients, each from that client's
 * own shared instance.
 */
package com.brivatix.social

import com.brivatix.social.qq.QQShareClient
import com.brivatix.social.wechat.WechatShareClient
import com.brivatix.social.weibo.WeiBoShareClient

class SocialShareClient private constructor() {

    companion object {
        /**
         * Kotlin's default synchronized lazy means concurrent first calls still create only one
         * instance.
         */
        private val instance: Lazy<SocialShareClient> = lazy { SocialShareClient() }

        fun getInstance() = instance.value
    }

    fun getQqShareClient() = QQShareClient.getInstance()

    fun getWechatShareClient() = WechatShareClient.instance

    fun getWeiBoShareClient() = WeiBoShareClient.getInstance()
}
