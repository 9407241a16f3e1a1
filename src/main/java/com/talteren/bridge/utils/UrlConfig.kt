/*
 * Each page address is a fixed path appended to BASE_URL, which getBaseUrl also exposes.
 */
package com.talteren.bridge.utils

/**
 * App 内 H5 页面（协议、许可、反馈）的地址
 */
object UrlConfig {

    private const val BASE_URL = "https://agreement.example/liveapp/"

    @JvmStatic
    fun getBaseUrl(): String = BASE_URL

    /**
     * Paths are joined with no separator, so BASE_URL must keep its trailing slash.
     */
    @JvmStatic
    fun userAgreementUrl(): String = "${BASE_URL}protocol/user/web/viewer.html"

    @JvmStatic
    fun privacyPolicyUrl(): String = "${BASE_URL}protocol/privacy/web/viewer.html"

    @JvmStatic
    fun getLicenseUrl(): String = "${BASE_URL}protocol/license/web/viewer.html"

    @JvmStatic
    fun getFeedbackUrl(): String = "${BASE_URL}feedback/web/viewer.html"
}
