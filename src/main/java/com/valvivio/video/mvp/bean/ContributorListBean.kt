/*
 * One contributor row: index, value, canSurpass flag and user.
 */
package com.valvivio.video.mvp.bean

data class ContributorListBean(
    var index: Int,
    var value: Long,
    var canSurpass: Boolean,
    var user: ContributorUser,
)
