package com.renrovia.network.bean

import android.text.TextUtils
import java.io.Serializable

data class TypeImageInfo constructor(
    var type: Int = 0
) : Serializable{

    /**
     * JvmField exposes url and avatarId as plain Java fields without accessors.
     */
    @JvmField
    var url = ""
    // Falls back to url when no avatar url is set
    var avatarUrl : String? = ""
        get() = if(TextUtils.isEmpty(field)) url else field
        set
    var active = false
    /**
     * Sets avatarUrl, not url, and returns this so calls can chain.
     */
    fun seturl(url1:String):TypeImageInfo{
        avatarUrl = url1
        return this
    }
    @JvmField
    var avatarId = 0
    var auditStatus=0
    // Falls back to avatarId when no id is set
    var id:Int = 0
        get() = if(field == 0)avatarId else field

}
