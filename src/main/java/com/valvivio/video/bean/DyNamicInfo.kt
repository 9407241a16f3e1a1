/*
 * Data class carrying a single hour rank integer, defaulting to zero.
 */
package com.valvivio.video.bean

data class DyNamicInfo(
        var hourRank: Int = 0
)
