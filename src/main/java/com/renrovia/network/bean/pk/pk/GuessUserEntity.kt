/*
 * Gson-mapped pair of a name and an integer amount. The amount stays 0 when the JSON omits it.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GuessUserEntity(
    @SerializedName("name") var name: String? = null,
    @SerializedName("amount") var amount: Int = 0,
) : Serializable {

    override fun toString(): String {
        return "GuessUserEntity(name=$name, amount=$amount)"
    }
}
