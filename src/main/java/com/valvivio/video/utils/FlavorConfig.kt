package com.valvivio.video.utils

object FlavorConfig {
    /**
     * 获取当前渠道号
     */
    @JvmStatic
    fun getFlavorCode(): String {
        // The channel code depends only on isFurongBuild(), so callers only ever see "6" or "0".
        return if (isFurongBuild()) {
            "6"
        } else {
            "0"
        }
    }

    @JvmStatic
    fun isFurongBuild(): Boolean {
        return "furongzhibo" == "furongzhibo"
    }

    @JvmStatic
    fun isChannelMatch(): Boolean {
        return "yzb" === "furongzhibo"
    }
}
