/*
 * Mutable serializable gift record; its text fields and the nested BinaryValue are nullable, while
 * its numbers and flags are not.
 */
package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

/**
 * Every field is a var, so equals and hashCode change after edits such as toggling check.
 */
@StabilityInferred(parameters = 0)
data class PackageGift(
    var binary_value: BinaryValue?,
    var desc: String?,
    var icon_url: String?,
    var limit_end_time: String?,
    var number: Int,
    var recommend_time: Int,
    var target_value: String?,
    var tool_id: Int,
    var tool_name: String?,
    var transfer: Boolean,
    var type: Int,
    var use_number: Int,
    var check: Boolean,
    var fid: String?
) : Serializable
