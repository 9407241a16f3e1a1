package com.lorvedor.sdk.im

/**
 * 私聊对方的用户信息 (from the local user table or the user API)
 *
 * @param accost 是否可以搭讪
 */
data class IMUserInfo(
    val imId: String?,
    val avatar: String,
    val userPendant: Int,
    val nickname: String,
    val name: String,
    val accost: Boolean
)
