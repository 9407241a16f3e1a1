/*
 * Pairs a current rank number with an optional HourUser in top1, which starts as null.
 */
package com.valvivio.video.bean

data class HourRank(
        var currentRank: Int = 0,
        var top1: HourUser? = null
)
