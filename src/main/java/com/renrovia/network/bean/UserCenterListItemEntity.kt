package com.renrovia.network.bean

import java.io.Serializable

/**
 * 个人中心的入口项：specialType 标识入口种类 (3 邀请好友，4 守护，7 任务，12 充值，13 收益，14 贵族，15 粉丝团)，
 * url 为打开的页面
 */
class UserCenterListItemEntity : Serializable {
    var title: String? = null
    var icon: String? = null
    var thumb: String? = null
    var url: String? = null
    var specialType: Int = 0
    var isShare: Boolean = false
}
