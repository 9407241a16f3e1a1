/*
 * Checks whether the device's current local time of day lies inside a daily window.
 */
package s4

import java.util.Calendar

/**
 * 当前时刻是否落在每天的某个时段内
 */
object TimeRangeUtil {

    /**
     * 起止时刻按一天中的分钟比较；结束早于开始时表示跨过零点，例如 22:00-06:00
     */
    @JvmStatic
    fun isInTimeRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): Boolean {
        val now = Calendar.getInstance()
        val minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        val start = startHour * 60 + startMinute
        val end = endHour * 60 + endMinute
        // Start is inclusive and end is exclusive. For 22:00-06:00 (start 1320, end 360), 23:30
        // (1410) matches through the wrap branch. Equal start and end matches nothing.
        return if (start <= end) minute in start until end else minute >= start || minute < end
    }
}
