/*
 * Plain data holder for a user's names, logo URL, gender and start/end times, all defaulting to
 * empty or zero.
 */
package com.valvivio.video.bean

data class HourUser(
        var name: String? = "",
        var nickname: String? = "",
        var logoUrl: String? = "",
        var gender: String? = "",
        var startTime: Long = 0,
        var endTime: Long = 0
)
