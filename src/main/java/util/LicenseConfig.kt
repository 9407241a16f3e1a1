package util

/**
 * 腾讯 LiteAV 推流 licence 的 key 与地址。本构建不带 licence：两者为空，TXLiveBase 的校验拒绝推流。
 */
object LicenseConfig {

    @JvmStatic
    fun licenseKey(): String = ""

    @JvmStatic
    fun licenseUrl(): String = ""
}
