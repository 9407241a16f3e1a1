/*
 * Describes one feed entry as Gson parses it from JSON: text, city, images in two sizes, topics,
 * optional voice and video clips, counters, author and live info, and flags for liked, verified
 * and pinned.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson calls, and
 * keys absent from the JSON keep these defaults (null or false).
 */
data class DiscoverItemEntity(
    @SerializedName("tid") var tid: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("liked") var liked: Boolean = false,
    @SerializedName("images") var images: ArrayList<String>? = null,
    @SerializedName("highDefinitionImages") var highDefinitionImages: ArrayList<String>? = null,
    @SerializedName("topicList") var topicList: ArrayList<TalkEntity>? = null,
    @SerializedName("voice") var voice: String? = null,
    @SerializedName("voiceTime") var voiceTime: String? = null,
    @SerializedName("video") var video: String? = null,
    @SerializedName("cover") var videoCover: String? = null,
    @SerializedName("likes") var likes: String? = null,
    @SerializedName("replies") var replies: String? = null,
    @SerializedName("shares") var shares: String? = null,
    @SerializedName("publishTime") var publishTime: String? = null,
    @SerializedName("isVerify") var isVerify: Boolean = false,
    @SerializedName("userInfo")
    var userInfo: UserInfoEntity? = null,
    @SerializedName("livingInfo")
    var livingInfo: DiscoverEntity.LivingInfo? = null,
    @SerializedName("top")
    var top: Boolean = false
) : Serializable {
}
