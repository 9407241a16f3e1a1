/*
 * Serializable value holder that nests an optional list and an optional RedPackInfo beside its
 * plain fields.
 */
package com.renrovia.network.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class OpenRedEnvelopeInfo(
    val best: Int,
    val openList: List<OpenList>?,
    val redpackInfo: RedPackInfo?,
    val time: String,
    val value: Int
) : Serializable
