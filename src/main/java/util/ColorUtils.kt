/*
 * Converts a colour list into an IntArray, whether it comes as one delimited string, a string list
 * or an int list. It returns null rather than an empty array.
 */
package util

import android.graphics.Color

/**
 * 色值解析：字符串为逗号分隔的 "#RRGGBB"/"#AARRGGBB"，无法解析的项略过；结果为空时返回 null
 */
object ColorUtils {

    @JvmStatic
    fun fromString(colors: String?): IntArray? =
        fromStringList(colors?.split(',', ';', ' ')?.filter { it.isNotBlank() } ?: emptyList())

    @JvmStatic
    fun fromStringList(colors: List<String>?): IntArray? {
        val result = colors.orEmpty().mapNotNull {
            try {
                Color.parseColor(it.trim())
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        return if (result.isEmpty()) null else result.toIntArray()
    }

    @JvmStatic
    fun fromIntList(colors: List<Int>?): IntArray? =
        if (colors.isNullOrEmpty()) null else colors.toIntArray()
}
