/*
 * Looks up the zodiac sign for a month and day.
 */
package com.renrovia.common.util

/**
 * 由生日的月、日 (1 起) 得出星座名
 */
object ConstellationUtils {

    /**
     * Has 13 entries, with Capricorn at both ends, so a December date on or after the boundary day
     * maps to index 12.
     */
    private val names = arrayOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
    )

    /** 每月中星座交界的日子：当月该日及以后属下一个星座 */
    private val edgeDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    @JvmStatic
    fun getConstellation(month: Int, day: Int): String? {
        if (month !in 1..12 || day !in 1..31) return null
        // For March 20, 20 < edgeDays[2] = 21 gives names[2]; March 21 gives names[3].
        // Out-of-range values return null.
        return if (day < edgeDays[month - 1]) names[month - 1] else names[month]
    }
}
