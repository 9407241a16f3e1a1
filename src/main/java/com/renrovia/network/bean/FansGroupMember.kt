/*
 * Gson-style data holder for a fans group row or member. Every field is mutable and defaulted, so
 * missing JSON fields keep 0, false or null. itemType is a view of type, not separate storage.
 */
package com.renrovia.network.bean

import java.io.Serializable

/**
 * 粉丝团成员 / 粉丝团条目。type 区分列表中的条目种类 (1 我的粉丝团，2 已加入的粉丝团，3 空)，
 * itemType 与之为同一值。
 */
class FansGroupMember : Serializable {
    var fid: Long = 0
    var name: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var logoUrl: String? = null
    var groupName: String? = null
    var fansGroupName: String? = null
    var level: Int = 0
    var fansType: Int = 0
    var type: Int = 0
    var isFollowed: Boolean = false
    var isJoined: Boolean = false
    var isInFansGroup: Boolean = false
    var monthExp: Long = 0
    var monthRank: Int = 0
    var totalExp: Long = 0
    var totalMembers: Int = 0
    /**
     * expireTime and remainingTime are plain numbers, and no unit is fixed in this class.
     */
    var expireTime: Long = 0
    var remainingTime: Long = 0
    /** 隐身的成员：头像不公开 */
    var isSecret: Boolean = false
    /** 我的粉丝团条目上展示的前三名成员头像，隐身成员为 "secret" */
    var topAvatars: List<String>? = null

    /**
     * Reads and writes type directly, so setting either one changes both.
     */
    var itemType: Int
        get() = type
        set(value) {
            type = value
        }
}
