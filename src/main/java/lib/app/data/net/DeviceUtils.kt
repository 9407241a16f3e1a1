/*
 * Reports device capabilities. reqGlEsVersion keeps the major version in its upper 16 bits, so
 * 0x30000 is 3.0, and a 2.0 device (0x20000) fails the check.
 */
package lib.app.data.net

import android.app.ActivityManager
import android.content.Context

/**
 * 设备能力
 */
object DeviceUtils {

    /**
     * 美颜滤镜要在 OpenGL ES 3.0 及以上运行
     */
    @JvmStatic
    fun isBeautySupported(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.deviceConfigurationInfo.reqGlEsVersion >= 0x30000
    }
}
