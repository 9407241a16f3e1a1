/*
 * Reports whether a package is installed by asking PackageManager for its info.
 */
package com.renrovia.common.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * 已安装应用查询
 */
object PackageUtil {

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Flags 0 asks for basic info only. On Android 11 and later, a package not visible to
            // this app also throws and so reads as not installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
