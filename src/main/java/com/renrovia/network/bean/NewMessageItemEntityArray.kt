/*
 * Models a message list read by Gson as three nested levels: each ItemsEntity holds time and a
 * follow flag plus a ContentEntity, whose Int type sits beside a DataEntity of name, text and
 * other strings and flags. The items list and every nested object are null when their keys are
 * absent, so readers must null-check down the chain.
 */
package com.renrovia.network.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
class NewMessageItemEntityArray : BaseEntityArray() {

    @SerializedName("items")
    var items:ArrayList<ItemsEntity>? = null

    @StabilityInferred(parameters = 0)
    class ItemsEntity : Serializable{
        @SerializedName("content")
        var content : ContentEntity? = null

        /**
         * isfollow is an Int separate from DataEntity.followed; both default to 0 when absent.
         */
        @SerializedName("isfollow")
        var isfollow: Int = 0

        @SerializedName("time")
        var time: String? = null

        @StabilityInferred(parameters = 0)
        class ContentEntity : Serializable{
            @SerializedName("data")
            var data: DataEntity? = null

            @SerializedName("type")
            var type: Int = 0

            @StabilityInferred(parameters = 0)
            class DataEntity : Serializable {
                @SerializedName("logourl")
                var logourl: String? = null

                @SerializedName("name")
                var name: String? = null

                @SerializedName("remarks")
                var remarks: String? = null

                @SerializedName("followed")
                var followed = 0

                @SerializedName("text")
                var text: String? = null

                @SerializedName("nickname")
                var nickname: String? = null

                @SerializedName("gender")
                var gender: String? = null

                @SerializedName("signature")
                var signature: String? = null

                @SerializedName("vip")
                var vip: Int = 0

                /**
                 * isSelected is also read from JSON under that key and defaults to false.
                 */
                @SerializedName("isSelected")
                var isSelected: Boolean = false

            }

        }

        /**
         * Codes 0 to 2; ContentEntity.type defaults to 0, so content without a type key compares
         * equal to TYPE_TEXT.
         */
        companion object {
            const val TYPE_TEXT = 0
            const val TYPE_PICTURE = 1
            const val TYPE_FOLLOW = 2
        }

    }
}
