/*
 * Gson-mapped reward entry with a name, a thumb and a number. Its fields are mutable, and each one
 * stays null or zero when its JSON key is absent.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChipReward(
    @SerializedName("name") var name: String? = null,
    @SerializedName("thumb") var thumb: String? = null,
    @SerializedName("number") var number: Int = 0
) : Serializable {

    override fun toString(): String {
        return "ChipReward(name=$name, thumb=$thumb, number=$number)"
    }
}
