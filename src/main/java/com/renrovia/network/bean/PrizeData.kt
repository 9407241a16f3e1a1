/*
 * Serializable container that holds a total worth and an optional list of Prize entries.
 */
package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
class PrizeData : Serializable {
    var prizeWorth: Int = 0
    var prizeList: ArrayList<Prize>? = null

    /**
     * Prize is not a data class, so its instances compare by identity.
     */
    @StabilityInferred(parameters = 0)
    class Prize(var name: String, var number: Int, var icon:String): Serializable
}
