/*
 * Pairs a ChipReward with the user strings who joined that chip gift; both are nullable and stay
 * null when absent.
 */
package com.renrovia.network.bean.pk.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PkChipReward(
    @SerializedName("reward")
    var reward: ChipReward? = null,
    /**
     * 参与此次赠送筹码的用户
     */
    @SerializedName("users")
    var users: List<String>? = null,
) : Serializable {
    override fun toString(): String = "PkChipReward(reward=$reward, users=$users)"
}
