/*
 * Formats and parses timestamps in milliseconds, and formats durations in seconds. All timestamp
 * work uses the default locale and time zone.
 */
package com.renrovia.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期与时长格式化。时间戳为毫秒，时长与倒计时为秒。
 */
object DateFormatter {

    /**
     * Milliseconds in one day, used by toDays.
     */
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    @JvmStatic
    val instance: DateFormatter get() = this

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** 本机时间，与服务端时间未做校准 */
    @JvmStatic
    fun getServerTime(): Long = System.currentTimeMillis()

    @JvmStatic
    fun format(time: Long, format: TimeFormat): String =
        SimpleDateFormat(format.format, Locale.getDefault()).format(Date(time))

    @JvmStatic
    fun formatTime(time: Long, format: TimeFormat): String = format(time, format)

    /** 秒数格式化为 mm:ss，满一小时为 HH:mm:ss */
    @JvmStatic
    fun format(seconds: Long): String = formatDuration(seconds)

    @JvmStatic
    @JvmOverloads
    fun formatDuration(seconds: Long, separator: String = ":", suffix: String = ""): String {
        // 3725 seconds splits into [1, 2, 5] and gives "01:02:05", while 125 seconds gives
        // "02:05"; suffix is appended to the end.
        val parts = splitCountdown(seconds)
        val text = if (parts[0] > 0) {
            String.format(Locale.US, "%02d%s%02d%s%02d", parts[0], separator, parts[1], separator, parts[2])
        } else {
            String.format(Locale.US, "%02d%s%02d", parts[1], separator, parts[2])
        }
        return text + suffix
    }

    /** 倒计时 mm:ss */
    @JvmStatic
    fun formatCountdownTime(seconds: Long): String {
        // Negative values become 0, and minutes are not capped, so 3725 gives "62:05".
        val total = seconds.coerceAtLeast(0)
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60)
    }

    /**
     * 秒数拆为 [时, 分, 秒]
     */
    @JvmStatic
    fun splitCountdown(seconds: Long): LongArray {
        val total = seconds.coerceAtLeast(0)
        // The hours are not capped either, so 90000 seconds gives [25, 0, 0].
        return longArrayOf(total / 3600, total % 3600 / 60, total % 60)
    }

    /** 解析失败返回 0 */
    @JvmStatic
    fun parse(format: TimeFormat, text: String?): Long {
        if (text.isNullOrEmpty()) return 0L
        return try {
            // parse returning null also gives 0.
            SimpleDateFormat(format.format, Locale.getDefault()).parse(text)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    @JvmStatic
    fun parseTime(format: TimeFormat, text: String?): Long = parse(format, text)

    /** 今天的日期 yyyy-MM-dd */
    @JvmStatic
    fun today(): String? = format(System.currentTimeMillis(), TimeFormat.YYYY_MM_DD)

    @JvmStatic
    fun isToday(time: Long): Boolean {
        // Two times count as the same day when their year and day of year match in the default
        // time zone.
        val now = Calendar.getInstance()
        val other = Calendar.getInstance().apply { timeInMillis = time }
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }

    /** 距到期时间的天数，不足一天按一天，已过期为 0 */
    @JvmStatic
    fun remainingDays(expireTime: Long): Long = toDays(expireTime - System.currentTimeMillis())

    fun daysUntil(expireTime: Long): Long = remainingDays(expireTime)

    /** 毫秒时长折合天数，不足一天按一天 */
    fun toDays(millis: Long?): Long {
        val value = millis ?: return 0L
        if (value <= 0) return 0L
        // Rounds up: 1 ms gives 1, 86400000 gives 1, and 86400001 gives 2.
        return (value + DAY_MILLIS - 1) / DAY_MILLIS
    }

}
