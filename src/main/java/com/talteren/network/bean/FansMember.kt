/*
 * Serializable, mutable data class for one member entry, paged as memberList inside
 * FansOptionsResponse.
 */
package com.talteren.network.bean

import java.io.Serializable

data class FansMember(
    var accompanyDay:Int,//陪伴天数
    var expOfAll:Int,
    var expOfMonth:Int,
    var followed:Boolean,
    var logoUrl:String?,
    var name:String?,
    var nickName:String?,
    var stealth:Boolean,//是否开启隐身
    var type:Int,
):Serializable
