/*
 * Serializable data holder with two flags and a non-null share URL string.
 */
package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class PublicResult(
    var teenModel: Boolean,
    var data: Boolean,
    var shareUrl: String,
): Serializable
