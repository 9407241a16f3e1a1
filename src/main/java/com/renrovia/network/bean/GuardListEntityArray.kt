/*
 * Models a guard list response read by Gson: three lists of GuardEntity under the keys list,
 * managers and superManagers, each left null when its key is absent, alongside whatever
 * BaseEntityArray supplies. GuardEntity holds one person's fields, and two companion objects hold
 * plain Int codes.
 */
package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @description 镇守列表实体
 */
@StabilityInferred(parameters = 0)
class GuardListEntityArray : BaseEntityArray() {

    @SerializedName("list")
    var list: ArrayList<GuardEntity>? = null

    @SerializedName("managers")
    var managers: ArrayList<GuardEntity>? = null

    @SerializedName("superManagers")
    var superManagers: ArrayList<GuardEntity>? = null

    @StabilityInferred(parameters = 0)
    class GuardEntity : Serializable {
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("level")
        var level: Int = 0

        @SerializedName("name")
        var name: String? = null

        @SerializedName("nickname")
        var nickname: String? = null

        @SerializedName("isManager")
        var isManager: Boolean = false

        @SerializedName("isFollowed")
        var isFollowed: Boolean = false

        @SerializedName("logoUrl")
        var logoUrl: String? = null

        @SerializedName("guardianType")
        var guardianType: Int = 0

        @SerializedName("guardianLevel")
        var guardianLevel: Int = 0

        @SerializedName("guardianId")
        var guardianId: Int = 0

        /**
         * gender, certification and signature can be set only inside this class, but Gson writes
         * the backing fields by reflection, so JSON still fills them.
         */
        @SerializedName("gender")
        var gender: String? = null
            private set

        @SerializedName("certification")
        var certification: Int = 0
            private set

        @SerializedName("signature")
        var signature: String? = null
            private set

        @SerializedName("expireTime")
        var expireTime = 0L

        /**
         * Values 1 and 2; an Int field such as type stays 0 when its key is missing, which matches
         * neither.
         */
        companion object {
            const val TYPE_GUARD = 1
            const val TYPE_MANAGER = 2
        }


    }

    companion object {
        const val TYPE_GUARD_SILENT = 1
        const val TYPE_GUARD_LIFE = 2
        const val TYPE_GUARD_LOVE = 3
    }
}
