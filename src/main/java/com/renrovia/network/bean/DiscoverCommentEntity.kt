/*
 * Holds one comment record that Gson fills from JSON keys named like its properties; it implements
 * Serializable so whole instances can go through Java serialization.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and missing JSON keys
 * keep these defaults. Only liked and likes are var, so they can change after parsing.
 * childComment is Any?, so Gson stores whatever JSON shape arrives.
 */
data class DiscoverCommentEntity(
    @SerializedName("tid")
    val tid: String? = null,
    @SerializedName("cid")
    val cid: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("logoUrl")
    val logoUrl: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("replies")
    val replies: String? = null,
    @SerializedName("liked")
    var liked: Boolean = false,
    @SerializedName("likes")
    var likes: String? = null,
    @SerializedName("publishTime")
    val publishTime: String? = null,
    @SerializedName("childCount")
    val childCount: Int = 0,
    @SerializedName("childComment")
    val childComment: Any? = null,
    @SerializedName("verify")
    val verify: Boolean = false,
    @SerializedName("author")
    val author: Boolean = false,
    @SerializedName("oneself")
    val oneself: Boolean = false
) : Serializable
