/*
 * Abstract profile base that adds display fields, social counters and constants for follow state,
 * title colours, gender strings and sign-in to the level data inherited from BaseLevelEntity.
 */
package com.talteren.network.bean

import android.text.TextUtils

abstract class BaseUserEntity constructor(
    var name: String? = null,
    var nickname: String = "",
    var logourl: String = "",
    var gender: String? = null,
    var signature: String? = null,
    var location: String? = null,
    var aclocation: String? = null,
    var title_name: String? = null,
    var title_color: Int = 0,
    var followed: Int = 0,
    var fans_count: Int = 0,
    var follow_count: Int = 0,
    var friend_count: Int = 0,
    var living_count: Int = 0,
    var images_count: Int = 0,
    var audio_count: Int = 0,
    var unread: Int = 0,
    var register_time: String? = null,
    var trendsCount: Int = 0,
    var userPendant: Int = 0,
) : BaseLevelEntity() {

    companion object {
        const val FOLLOWED: Int = 1

        const val UN_FOLLOWED: Int = 0

        const val IS_VIP: Int = 1

        /**
         * Codes stored in title_color.
         */
        const val TITLE_COLOR_RED: Int = 0
        const val TITLE_COLOR_BLUE: Int = 1
        const val TITLE_COLOR_BLACK: Int = 2
        const val TITLE_COLOR_PURPLE: Int = 3

        const val GENDER_MALE: String = "male"
        const val GENDER_FEMALE: String = "female"

        const val IS_SIGN_IN: Int = 1
    }

    var birthday: String? = null
        get() {
            // A non-empty birthday starting with "0" is replaced on read by a fixed date, so
            // "0000-00-00" reads as "1990-06-15"; null, empty and all other values come back
            // unchanged.
            if (!TextUtils.isEmpty(field) && field!!.startsWith("0")) {
                return "1990-06-15"
            }
            return field
        }
}
