/*
 * Describes a live session (vid, perm, watching count, cover) that Gson fills from JSON and that
 * can cross component boundaries either as a Parcelable or through Java serialization. Parcel
 * reading and writing go through the four string fields in one fixed order.
 */
package com.brivatix.network.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LiveEntity() : Parcelable, Serializable {

    @SerializedName("vid")
    var vid: String? = null
    @SerializedName("perm")
    var perm: String? = null
    @SerializedName("watchingCount")
    var watchingCount: String? = null

    var cover: String? = null

    /**
     * Must mirror writeToParcel (vid, perm, watchingCount, cover); a mismatch silently swaps
     * values between fields.
     */
    constructor(parcel: Parcel) : this() {
        vid = parcel.readString()
        perm = parcel.readString()
        watchingCount = parcel.readString()
        cover = parcel.readString()
    }

    override fun toString(): String {
        return "LiveEntity(vid=$vid, perm=$perm, watchingCount=$watchingCount, cover=$cover)"
    }

    /**
     * flags is not used, since every field is written as a plain string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vid)
        parcel.writeString(perm)
        parcel.writeString(watchingCount)
        parcel.writeString(cover)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveEntity> {
        override fun createFromParcel(parcel: Parcel): LiveEntity {
            return LiveEntity(parcel)
        }

        override fun newArray(size: Int): Array<LiveEntity?> {
            return arrayOfNulls(size)
        }
    }
}
