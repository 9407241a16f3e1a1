package com.talteren.network.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * 粉丝团信息
 */
class FansOptionsResponse(
    var costList:ArrayList<Cost>?,
    var fid:String,
    var level:Int,
    var memberList:PageBean<FansMember>?,
    var name:String?,
    var thisMonthExp:Int,
    var thisMonthRank:Int,
    var totalExp:Int,
    var totalMembers:Int

):Serializable
