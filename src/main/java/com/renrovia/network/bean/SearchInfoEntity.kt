/*
 * Holds one page of combined search results, with separate lists and paging numbers for videos,
 * lives and users.
 */
package com.renrovia.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SearchInfoEntity : Serializable {
    /**
     * Each category has its own start, count and next values, so the three lists page
     * independently.
     */
    @SerializedName("liveStart")
    var liveStart: Int = 0
    @SerializedName("videoStart")
    var videoStart: Int = 0
    @SerializedName("videoCount")
    var videoCount: Int = 0
    @SerializedName("liveCount")
    var liveCount: Int = 0
    @SerializedName("userStart")
    var userStart: Int = 0
    @SerializedName("userCount")
    var userCount: Int = 0
    @SerializedName("videos")
    var videos: List<SearchVideoEntity> = ArrayList()
    /**
     * Lives reuse SearchVideoEntity as their item type.
     */
    @SerializedName("lives")
    var lives: List<SearchVideoEntity> = ArrayList()
    @SerializedName("users")
    var users: List<SearchUserEntity> = ArrayList()
    @SerializedName("userNext")
    var userNext: Int = 0
    @SerializedName("videoNext")
    var videoNext: Int = 0
    @SerializedName("liveNext")
    var liveNext: Int = 0

}
