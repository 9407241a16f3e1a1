/*
 * Checks whether the com.sina.weibo package is installed by scanning all installed packages; any
 * exception is logged and counts as not installed.
 */
package com.garnetro.weibohelper.util

import android.annotation.SuppressLint
import com.garnetro.weibohelper.WeiBoHelper

object AppUtils {
    @JvmStatic
    @SuppressLint("QueryPermissionsNeeded")
    fun isSinaInstalled(): Boolean {
        try {
            // On Android 11 and later, package visibility rules can leave a package out of this
            // list.
            val packageInfos = WeiBoHelper.applicationContext.packageManager.getInstalledPackages(0)
            for (packageInfo in packageInfos) {
                if ("com.sina.weibo" == packageInfo.packageName) {
                    return true
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }
}
