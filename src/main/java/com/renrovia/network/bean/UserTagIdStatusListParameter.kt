/*
 * Holds one tag entry, with its type, id and status, for a tag operation request.
 */
package com.renrovia.network.bean

import java.io.Serializable

data class UserTagIdStatusListParameter(
    val type: Int,//标签类型
    val tagId: Int,//标签id
    val status: Int//标签状态
) : Serializable
