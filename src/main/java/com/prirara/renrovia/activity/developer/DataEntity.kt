package com.prirara.renrovia.activity.developer

import com.google.gson.annotations.SerializedName

/**
 * 测试服清除签到记录的返回：data 为 true 表示已清除
 */
class DataEntity {

    @SerializedName("data")
    val data: Boolean? = null
}
