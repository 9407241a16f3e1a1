/*
 * A request body that pairs a name, "0" by default, with the list of tag entries to apply.
 */
package com.renrovia.network.bean

import java.io.Serializable

data class UserTagOperateParameter(
    val name: String = "0",
    val userTagIdStatusList: ArrayList<UserTagIdStatusListParameter>//标签操作集合
) : Serializable
