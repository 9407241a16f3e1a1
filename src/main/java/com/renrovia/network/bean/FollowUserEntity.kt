/*
 * Holds a followed user's names, avatar URL and optional live data, filled by Gson and passed
 * between Android components as a Parcelable; the parcel constructor and writeToParcel must handle
 * the four fields in one order.
 */
package com.renrovia.network.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FollowUserEntity() : Parcelable {
        @SerializedName("name")
        var name: String? = null
        @SerializedName("nickname")
        var nickname: String? = null
        /**
         * The JSON key is logoUrl.
         */
        @SerializedName("logoUrl")
        var avatar: String? = null
        @SerializedName("live")
        var live: LiveEntity? = null

        /**
         * True whenever the JSON carried a live object, even an empty one.
         */
        fun isLiving(): Boolean {
                return live != null
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, or values shift between
         * fields.
         */
        constructor(parcel: Parcel) : this() {
                name = parcel.readString()
                nickname = parcel.readString()
                avatar = parcel.readString()
                // A null live written by writeParcelable reads back as null.
                live = parcel.readParcelable(LiveEntity.CREATOR.javaClass.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(nickname)
                parcel.writeString(avatar)
                parcel.writeParcelable(live, 0)
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun toString(): String {
                return "FollowUserEntity(name=$name, nickname=$nickname, avatar=$avatar, live=$live)"
        }

        /**
         * Must be named CREATOR so Android finds it when unparcelling; newArray returns empty
         * slots to fill.
         */
        companion object CREATOR : Parcelable.Creator<FollowUserEntity> {
                override fun createFromParcel(parcel: Parcel): FollowUserEntity {
                        return FollowUserEntity(parcel)
                }

                override fun newArray(size: Int): Array<FollowUserEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
