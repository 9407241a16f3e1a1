/*
 * Gson-read entity with thumb, title and h5 strings, compared and hashed by h5 only.
 */
package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

/**
 * @description 直播间活动配置
 */
@StabilityInferred(parameters = 0)
class LiveActivityEntity : Serializable {

    @SerializedName("thumb")
    var thumb: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("h5")
    var h5: String? = null

    /**
     * thumb and title are ignored, so entries sharing h5 are equal, including two with null h5;
     * subclasses never match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || LiveActivityEntity::class.java != other.javaClass) return false
        val entity = other as LiveActivityEntity
        return h5 == entity.h5
    }

    /**
     * Hashes h5 alone to match equals; a null h5 gives 31.
     */
    override fun hashCode(): Int {
        return Objects.hash(h5)
    }
}
