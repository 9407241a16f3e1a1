package com.renrovia.common.util

/**
 * Time helpers of the room screens.
 */
object TimeUtils {
    /** A duration split into hours, minutes and seconds */
    data class Hms(val hours: Long, val minutes: Long, val seconds: Long)
}
