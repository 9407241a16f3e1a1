package com.lorvedor.evlivemodule.net.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 直播沟通SDK所需要的签名
 */
class TRTCSignEntity(@SerializedName("userSign") val sign:String?=null):Serializable
