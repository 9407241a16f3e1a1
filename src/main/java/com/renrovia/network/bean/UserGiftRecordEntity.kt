/*
 * One gift record parsed by Gson, with goods fields kept as nullable strings.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserGiftRecordEntity : Serializable {

    @SerializedName("goodsCount")
    var goodsCount: String? = null
    @SerializedName("goodsIcon")
    var goodsIcon: String? = null
    @SerializedName("goodsId")
    var goodsId: String? = null
    @SerializedName("goodsName")
    var goodsName: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("showType")
    var showType: Int = 0
    /**
     * Defaults to empty, though a JSON null from Gson can still override it.
     */
    @SerializedName("name")
    var name:String=""
}
