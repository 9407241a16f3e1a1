package com.talteren.network.bean

import com.renrovia.network.bean.RedPackInfo
import java.io.Serializable

/**
 * Answer of opening a room red envelope: the coins this user got (value), the envelope and who
 * opened it so far.
 */
data class PopularRedPackUser(
    var value: String? = null,
    var redPackInfo: RedPackInfo? = null,
    var openList: ArrayList<RedPackUser>? = null
) : Serializable
