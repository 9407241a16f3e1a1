/*
 * Carries one live list item (vid, perm, watchingCount, cover) that Gson fills from JSON and that
 * can be passed between Android components as a Parcelable or a Serializable.
 */
package com.renrovia.network.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @description 在线直播列表
 */
@StabilityInferred(parameters = 0)
class LiveEntity() : Parcelable, Serializable {

    @SerializedName("vid")
    var vid:String? = null

    @SerializedName("perm")
    var perm: String? = null

    @SerializedName("watchingCount")
    var watchingCount: String? = null

    var cover:String? = null

    /**
     * Reads the four strings in the same order writeToParcel writes them; reordering either side
     * shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        vid = parcel.readString()
        perm = parcel.readString()
        watchingCount = parcel.readString()
        cover = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vid)
        parcel.writeString(perm)
        parcel.writeString(watchingCount)
        parcel.writeString(cover)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static field that Parcelable requires to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<LiveEntity> {
        override fun createFromParcel(parcel: Parcel): LiveEntity {
            return LiveEntity(parcel)
        }

        override fun newArray(size: Int): Array<LiveEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "LiveEntity(vid=$vid, perm=$perm, watchingCount=$watchingCount, cover=$cover)"
    }


}
