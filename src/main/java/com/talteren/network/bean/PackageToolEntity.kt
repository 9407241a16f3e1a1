/*
 * Gson-mapped, Serializable pair of a tool name and its number. Both are read-only nullable
 * strings that default to null.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PackageToolEntity(
    @SerializedName(value = "name")
    val name: String? = null,

    @SerializedName(value = "number")
    val number: String? = null
) : Serializable {

}
