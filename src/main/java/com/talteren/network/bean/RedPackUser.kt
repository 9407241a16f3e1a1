package com.talteren.network.bean

import java.io.Serializable

/**
 * One user who opened a room red envelope: best marks the largest share, value the coins taken.
 */
data class RedPackUser(
    var best: Boolean = false,
    var liveStealth: Boolean = false,
    var logourl: String? = null,
    var nickname: String? = null,
    var time: String? = null,
    var value: String? = null
) : Serializable
