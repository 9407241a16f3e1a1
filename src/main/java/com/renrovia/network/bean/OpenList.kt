/*
 * @Keep protects it from shrinking and renaming; Gson maps properties by their Kotlin names
 * because none carries @SerializedName.
 */
package com.renrovia.network.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class OpenList(
    val best: Int,
    val logourl: String,
    val name: String,
    val nickname: String,
    val time: String,
    val value: Int
):Serializable
