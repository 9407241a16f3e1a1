/*
 * Answers build-flavor questions with constants. isFurongBuild compares two equal literals, so it
 * is true. isChannelMatch compares two different literals, so it is false. Every other check
 * delegates to one of these two.
 */
package com.valvivio.video.utils

object FlavorConfig {
    /**
     * 获取当前渠道号
     */
    @JvmStatic
    fun getFlavorCode(): String {
        // Since isFurongBuild is true, this returns "6".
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
        // === compares references, but the two literals differ in content, so the result is false
        // however strings are interned.
        return "yzb" === "furongzhibo"
    }

    /**
     * The checks of the furongzhibo flavor (this build) under the names their callers use.
     */
    @JvmStatic
    fun isCustomFlavor(): Boolean = isFurongBuild()

    @JvmStatic
    fun isAltFlavor(): Boolean = isFurongBuild()

    @JvmStatic
    fun isAlternateFlavor(): Boolean = isFurongBuild()

    @JvmStatic
    fun isFlavorBuild(): Boolean = isFurongBuild()

    @JvmStatic
    fun isSpecialFlavor(): Boolean = isFurongBuild()

    @JvmStatic
    fun useFlavorSkin(): Boolean = isFurongBuild()

    @JvmStatic
    fun isNewStyle(): Boolean = isFurongBuild()

    @JvmStatic
    fun isNewRechargeStyle(): Boolean = isFurongBuild()

    @JvmStatic
    fun usesGiftPopup(): Boolean = isFurongBuild()

    @JvmStatic
    fun useOnlineProtocol(): Boolean = isFurongBuild()

    @JvmStatic
    fun isPlayerRecharge(): Boolean = isFurongBuild()

    /**
     * The checks of the other flavors, which this build is not.
     */
    @JvmStatic
    fun isMainFlavor(): Boolean = isChannelMatch()

    @JvmStatic
    fun isLiteBuild(): Boolean = isChannelMatch()

    @JvmStatic
    fun isHometownFlavor(): Boolean = isChannelMatch()

    @JvmStatic
    fun isFixedTopicFlavor(): Boolean = isChannelMatch()
}
