/*
 * Holds one graffiti point: its x and y position plus the picture, gift id, cost and draw id tied
 * to it. It can be carried in an Android Parcel.
 */
package com.valvivio.video.mvp.view.graffiti

import android.os.Parcel
import android.os.Parcelable

data class GraffitiPosition(
    val x: Int,
    val y: Int,
    var pic: String,
    var giftId: Int,
    var cost: Int,
    var drawId: Int
) :
    Parcelable {
    /**
     * Reads the fields back in the same order that writeToParcel writes them. A null string read
     * from the parcel becomes an empty pic.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(x)
        writeInt(y)
        writeString(pic)
        writeInt(giftId)
        writeInt(cost)
        writeInt(drawId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GraffitiPosition> = object : Parcelable.Creator<GraffitiPosition> {
            override fun createFromParcel(source: Parcel): GraffitiPosition = GraffitiPosition(source)
            override fun newArray(size: Int): Array<GraffitiPosition?> = arrayOfNulls(size)
        }
    }


}
