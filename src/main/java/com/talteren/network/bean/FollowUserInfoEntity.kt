/*
 * Serializable user profile with relation flags; only its String fields default to null, so
 * certification and the three Booleans must be passed.
 */
package com.talteren.network.bean

import java.io.Serializable

data class FollowUserInfoEntity(
    var name:String?=null,
    var nickname:String?=null,
    var logoUrl:String?=null,
    var certification:Int,
    var gender:String?=null,
    var signature:String?=null,
    var subscribed:Boolean,
    var followed:Boolean,
    var faned:Boolean
):Serializable
