/*
 * Serializable Gson-mapped wrapper for one hourRank string, left null when the key is absent.
 */
package com.talteren.network.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AuthorHourRankEntity(
    @SerializedName("hourRank")
    val hourRank: String? = null
) : Serializable
