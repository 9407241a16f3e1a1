/*
 * Holds a Gson-read page of GuardUserEntity items with four Int counters, each 0 when absent; list
 * starts empty rather than null, so a missing key gives no items.
 */
package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
class GuardUserInfoArrayEntity: Serializable {

    @SerializedName("count")
    var count:Int = 0

    @SerializedName("next")
    var next:Int = 0

    @SerializedName("start")
    var start:Int = 0

    @SerializedName("total")
    var total:Int = 0

    @SerializedName("list")
    var list:ArrayList<GuardUserEntity> = arrayListOf()

}
