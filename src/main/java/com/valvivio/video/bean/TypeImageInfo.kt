/*
 * Describes a typed image whose id and avatarUrl getters fall back to avatarId and url; only type
 * takes part in equals and copy.
 */
package com.valvivio.video.bean

import android.text.TextUtils

data class TypeImageInfo(
        var type: Int = 0,
) {
    @JvmField
    var avatarId = 0

    // Falls back to avatarId while no id has been set
    var id = 0
        get() = if (field == 0) avatarId else field

    @JvmField
    var url = ""


    var avatarUrl: String? = ""
        get() = if (TextUtils.isEmpty(field)) url else field

    /**
     * Sets avatarUrl, leaves url unchanged, and returns this so that calls can be chained.
     */
    fun seturl(url1: String): TypeImageInfo {
        this.avatarUrl = url1
        return this
    }

    var auditStatus = 0
    var active = false

}
