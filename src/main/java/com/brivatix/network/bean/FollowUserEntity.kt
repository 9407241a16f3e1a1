/*
 * Carries a followed user's names, avatar URL and optional live session, filled by Gson from JSON
 * and passed between Android components as a Parcelable. The parcel constructor and writeToParcel
 * must handle the fields in the same order, and the nested LiveEntity travels through its own
 * Parcelable code.
 */
package com.brivatix.network.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FollowUserEntity() : Parcelable {

    @SerializedName("name")
    var name: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    /**
     * The JSON key logoUrl maps to avatar, so renaming the property does not change the key Gson
     * reads.
     */
    @SerializedName("logoUrl")
    var avatar: String? = null
    @SerializedName("live")
    var live: LiveEntity? = null

    /**
     * Reads in exactly the order writeToParcel writes (name, nickname, avatar, live); reordering
     * either side shifts every field.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        nickname = parcel.readString()
        avatar = parcel.readString()
        // The class loader lets the parcel resolve the LiveEntity class recorded by
        // writeParcelable; a null written there comes back as null.
        live = parcel.readParcelable(LiveEntity.CREATOR.javaClass.classLoader)
    }

    /**
     * True whenever a live object is present, whatever its contents.
     */
    val isLiving: Boolean
        get() = live != null

    override fun toString(): String {
        return "FollowUserEntity(name=$name, nickname=$nickname, avatar=$avatar, live=$live)"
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

    companion object CREATOR : Parcelable.Creator<FollowUserEntity> {
        override fun createFromParcel(parcel: Parcel): FollowUserEntity {
            return FollowUserEntity(parcel)
        }

        override fun newArray(size: Int): Array<FollowUserEntity?> {
            return arrayOfNulls(size)
        }
    }
}
