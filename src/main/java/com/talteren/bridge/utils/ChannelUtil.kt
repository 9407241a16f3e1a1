/*
 * Reads the manifest's channel meta-data, either bare or as a labelled line.
 */
package com.talteren.bridge.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * 渠道号：读取 AndroidManifest 中 meta-data UMENG_CHANNEL
 */
object ChannelUtil {

    private const val CHANNEL_KEY = "UMENG_CHANNEL"

    @JvmStatic
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // get with toString also accepts numeric meta-data values. A missing bundle or key gives
        // an empty string.
        return info.metaData?.get(CHANNEL_KEY)?.toString() ?: ""
    }

    @JvmStatic
    fun getChannelInfo(context: Context): String = "$CHANNEL_KEY = ${getChannel(context)}"
}
