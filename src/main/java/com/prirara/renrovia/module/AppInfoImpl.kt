/*
 * Answers ConfigHolder's app-info queries by delegating the user agent to ToastUtil and the app
 * name to ChannelUtils.
 */
package com.prirara.renrovia.module

import app.net.ToastUtil
import com.valvivio.video.utils.ChannelUtils
import config.ConfigHolder

/**
 * 网页的 User-Agent（启动时存下的那个，请求也用它）与分享、复制链接的 app_name（YZBApplication 启动时注册到 ConfigHolder）。
 */
class AppInfoImpl : ConfigHolder.AppInfo {

    override fun getUserAgent(): String? = ToastUtil.getUserAgent()

    override fun getAppName(): String? = ChannelUtils.getAppName()
}
