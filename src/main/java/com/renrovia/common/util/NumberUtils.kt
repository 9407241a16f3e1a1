/*
 * Lenient number parsing for values that arrive as Number, string or null. Trimmed blank text, or
 * text that does not parse, falls back to a default (0 unless given). Most public members are
 * aliases that funnel into parseInt, parseLong or parseDouble. The file also holds amount, count,
 * file size and phone formatting, and input checks for phone numbers, captchas and passwords.
 */
package com.renrovia.common.util

import java.math.BigDecimal
import java.util.Locale

/**
 * 数字解析与格式化：服务端数值多为字符串，解析失败时取默认值
 */
object NumberUtils {

    /**
     * Trims the text and turns blank into null, so "  " behaves like a missing value.
     */
    private fun text(value: Any?): String? = value?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    @JvmStatic
    @JvmOverloads
    fun parseInt(value: Any?, default: Int = 0): Int = parseIntOrNull(value) ?: default

    @JvmStatic
    fun parseIntOrNull(value: Any?): Int? {
        // A Number is truncated, not rounded: 3.9 gives 3. A Long beyond the Int range wraps,
        // because only its low 32 bits are kept.
        if (value is Number) return value.toInt()
        val s = text(value) ?: return null
        // Decimal text is truncated too: "12.7" fails toIntOrNull and becomes 12 via the double.
        // "3000000000" clamps to Int.MAX_VALUE, because Double.toInt saturates.
        return s.toIntOrNull() ?: s.toDoubleOrNull()?.toInt()
    }

    @JvmStatic
    fun parseIntOrDefault(value: Any?, default: Int): Int = parseInt(value, default)

    @JvmStatic
    fun toInt(value: Any?): Int = parseInt(value)

    /**
     * Negative levels read as 0.
     */
    @JvmStatic
    fun toLevel(value: Any?): Int = parseInt(value).coerceAtLeast(0)

    @JvmStatic
    fun formatNumber(value: Any?): Int = parseInt(value)

    @JvmStatic
    fun count(value: Any?): Int = parseInt(value)

    /** 百分比 0..100 */
    @JvmStatic
    fun parsePercent(value: Any?): Int = parseInt(text(value)?.removeSuffix("%")).coerceIn(0, 100)

    @JvmStatic
    @JvmOverloads
    fun parseLong(value: Any?, default: Long = 0L): Long {
        if (value is Number) return value.toLong()
        val s = text(value) ?: return default
        // "99.9" gives 99. Text that is neither integer nor decimal gives the default.
        return s.toLongOrNull() ?: s.toDoubleOrNull()?.toLong() ?: default
    }

    @JvmStatic
    @JvmOverloads
    fun toLong(value: Any?, default: Long = 0L): Long = parseLong(value, default)

    @JvmStatic
    @JvmOverloads
    fun toLongOrDefault(value: Any?, default: Long = 0L): Long = parseLong(value, default)

    @JvmStatic
    fun parse(value: Any?): Long = parseLong(value)

    /** 去掉千分位等分隔符后取整 */
    @JvmStatic
    fun formatToLong(value: Any?): Long = parseLong(text(value)?.replace(",", ""))

    @JvmStatic
    @JvmOverloads
    fun parseDouble(value: Any?, default: Double = 0.0): Double {
        if (value is Number) return value.toDouble()
        // Unlike the Int and Long parsers, a parse failure here also returns the default.
        return text(value)?.toDoubleOrNull() ?: default
    }

    /** 元转为分 */
    @JvmStatic
    fun toAmount(value: Any?): Long =
        text(value)?.toBigDecimalOrNull()?.multiply(BigDecimal(100))?.toLong() ?: 0L

    /** 金额显示，整数不带小数 */
    @JvmStatic
    fun formatAmount(value: Any?): String {
        // Invalid text gives "0". "12.50" gives "12.5", and "100.00" becomes 1E+2 after
        // stripTrailingZeros, which toPlainString prints as "100".
        val number = text(value)?.toBigDecimalOrNull() ?: return "0"
        return number.stripTrailingZeros().toPlainString()
    }

    @JvmStatic
    fun amountPrefix(): String = "¥"

    /** 计数显示：一万及以上显示为 x.xw */
    @JvmStatic
    fun formatCount(value: Any?): String {
        val count = parseLong(value)
        // Values under 10000, including negatives, are printed as they are.
        if (count < 10000) return count.toString()
        // 12345 gives "1.2w". 10000 gives "1.0w", which becomes "1w", and 99999 rounds to "10.0w",
        // which becomes "10w".
        return String.format(Locale.US, "%.1fw", count / 10000.0).replace(".0w", "w")
    }

    @JvmStatic
    fun formatFileSize(size: Long): String = when {
        // Units step by 1024 with two decimals: 1536 gives "1.50K", and 1048576 gives "1.00M".
        size >= 1024L * 1024 * 1024 -> String.format(Locale.US, "%.2fG", size / (1024.0 * 1024 * 1024))
        size >= 1024L * 1024 -> String.format(Locale.US, "%.2fM", size / (1024.0 * 1024))
        size >= 1024L -> String.format(Locale.US, "%.2fK", size / 1024.0)
        else -> "${size}B"
    }

    /** 用分隔符连接，skipEmpty 时略过空项 */
    @JvmStatic
    fun join(separator: String, skipEmpty: Boolean, vararg items: Any?): String =
        items.map { it?.toString() ?: "" }.filter { !skipEmpty || it.isNotBlank() }.joinToString(separator)

    /** 手机号中间四位打码 */
    @JvmStatic
    fun maskPhone(phone: String?): String {
        // Null gives "", and text shorter than 7 characters is returned unmasked.
        if (phone.isNullOrEmpty() || phone.length < 7) return phone ?: ""
        if (phone.length < 11) {
            // Centers four stars for lengths 7 to 10: "12345678" has head 2 and gives "12****78".
            val head = (phone.length - 4) / 2
            return phone.substring(0, head) + "****" + phone.substring(head + 4)
        }
        // At 11 or more characters, the first 3 and last 4 stay: "13812345678" gives
        // "138****5678". Longer input loses every middle character to just four stars.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }

    @JvmStatic
    fun formatPhoneNumber(phone: String?): String = maskPhone(phone)

    /** 国内手机号 11 位且以 1 开头，其它地区 5-15 位数字 */
    @JvmStatic
    fun isValidPhone(countryCode: Any?, phone: String?): Boolean {
        // Any non-digit, such as a space or a leading "+", fails the check.
        if (phone.isNullOrEmpty() || !phone.all { it.isDigit() }) return false
        // "+86", "86", null and blank country codes all take the mainland rule.
        val code = text(countryCode)?.removePrefix("+")
        return if (code.isNullOrEmpty() || code == "86") {
            phone.length == 11 && phone.startsWith("1")
        } else {
            phone.length in 5..15
        }
    }

    @JvmStatic
    fun isValidPhoneNumber(countryCode: Any?, phone: String?): Boolean = isValidPhone(countryCode, phone)

    @JvmStatic
    fun isPhoneValid(countryCode: Any?, phone: String?): Boolean = isValidPhone(countryCode, phone)

    /** 4 位短信验证码 */
    @JvmStatic
    fun isValidCaptcha(captcha: String?): Boolean = captcha != null && captcha.length == 4 && captcha.all { it.isDigit() }

    @JvmStatic
    fun isCaptchaValid(captcha: String?): Boolean = isValidCaptcha(captcha)

    @JvmStatic
    fun isValidCode(captcha: String?): Boolean = isValidCaptcha(captcha)

    /** 密码 6-20 位，不含空白 */
    @JvmStatic
    fun isValidPassword(password: String?): Boolean =
        password != null && password.length in 6..20 && password.none { it.isWhitespace() }

    @JvmStatic
    fun isPasswordValid(password: String?): Boolean = isValidPassword(password)
}

/** The room's message fields as numbers: unparsable or missing reads 0 (or the default). */
fun Any?.toIntOrZero(): Int = NumberUtils.toInt(this)

/**
 * Extension form of toLongOrDefault for any value, nullable included.
 */
fun Any?.toLongOrDefault(default: Long = 0L): Long = NumberUtils.toLongOrDefault(this, default)
