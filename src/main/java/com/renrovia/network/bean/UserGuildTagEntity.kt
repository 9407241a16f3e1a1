/*
 * Serializable holder for a user's guild tag, all three fields nullable strings.
 */
package com.renrovia.network.bean

import java.io.Serializable

/**
 * 用户的公会标签：名称、类型图标与等级图标
 */
class UserGuildTagEntity : Serializable {
    var name: String? = null
    var type: String? = null
    var level: String? = null
}
