/*
 * Serializable envelope details; the four text fields default to null, so only count, getNumber
 * and totalValue are required.
 */
package com.renrovia.network.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class RedPackInfo(
    val count: Int,
    val getNumber: Int,
    var logourl: String? = null,
    var nickname: String? = null,
    var sendTime: String? = null,
    var title: String? = null,
    val totalValue: Int
) : Serializable
