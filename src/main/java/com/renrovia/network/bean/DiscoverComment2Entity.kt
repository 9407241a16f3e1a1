package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 所有列表评论二级列表数据
 */
data class DiscoverComment2Entity(
    @SerializedName("tid") val tid: String? = null,
    @SerializedName("pcid") val pcid: String? = null,
    @SerializedName("cid") val cid: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("liked") var liked: Boolean = false,
    @SerializedName("likes") var likes: String? = null,
    @SerializedName("publishTime") val publishTime: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("logoUrl") val logoUrl: String? = null,
    @SerializedName("toName") val toName: String? = null,
    @SerializedName("toNickname") val toNickname: String? = null,
    @SerializedName("toLogoUrl") val toLogoUrl: String? = null,
    @SerializedName("verify") val verify: Boolean = false,
    @SerializedName("author") val author: Boolean = false,
    @SerializedName("oneself") val oneself: Boolean = false,
) : Serializable
